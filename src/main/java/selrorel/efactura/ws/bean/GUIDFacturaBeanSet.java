package selrorel.efactura.ws.bean;

/**
 * GUIDs of invoices.
 */
public class GUIDFacturaBeanSet extends Bean {

	private static final long serialVersionUID = -7261717930184732701L;

	private GUIDFacturaBean[] guidFacturaBeans;

	public GUIDFacturaBean[] getGUIDFacturaBeans() {
		return guidFacturaBeans;
	}

	public void setGUIDFacturaBeans(GUIDFacturaBean[] guidFacturaBeans) {
		this.guidFacturaBeans = guidFacturaBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public GUIDFacturaBean getElement(int pos) {
		return pos >= 0 && pos < guidFacturaBeans.length ? guidFacturaBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return guidFacturaBeans != null ? guidFacturaBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (guidFacturaBeans != null) {
			sb.append("\nEn lista: " + guidFacturaBeans.length);
			for (int i = 0; i < guidFacturaBeans.length; i++)
				sb.append("\n").append(guidFacturaBeans[i].toString());
			if (guidFacturaBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
