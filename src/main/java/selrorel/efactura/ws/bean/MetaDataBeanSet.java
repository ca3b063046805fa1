package selrorel.efactura.ws.bean;

/**
 * Metadata pairs.
 */
public class MetaDataBeanSet extends Bean {

	private static final long serialVersionUID = 4295641017261361455L;

	private MetaDataBean[] metaDataBeans;

	public MetaDataBean[] getMetaDataBeans() {
		return metaDataBeans;
	}

	public void setMetaDataBeans(MetaDataBean[] metaDataBeans) {
		this.metaDataBeans = metaDataBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public MetaDataBean getElement(int pos) {
		return pos >= 0 && pos < metaDataBeans.length ? metaDataBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return metaDataBeans != null ? metaDataBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (metaDataBeans != null) {
			sb.append("\nEn lista: " + metaDataBeans.length);
			for (int i = 0; i < metaDataBeans.length; i++)
				sb.append("\n").append(metaDataBeans[i].toString());
			if (metaDataBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
