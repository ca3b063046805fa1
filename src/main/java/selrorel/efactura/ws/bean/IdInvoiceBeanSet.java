package selrorel.efactura.ws.bean;

/**
 * Invoice ids.
 */
public class IdInvoiceBeanSet extends Bean {

	private static final long serialVersionUID = -1606340251223952435L;

	private IdInvoiceBean[] idInvoiceBeans;

	public IdInvoiceBean[] getIdInvoiceBeans() {
		return idInvoiceBeans;
	}

	public void setIdInvoiceBeans(IdInvoiceBean[] idInvoiceBeans) {
		this.idInvoiceBeans = idInvoiceBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public IdInvoiceBean getElement(int pos) {
		return pos >= 0 && pos < idInvoiceBeans.length ? idInvoiceBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return idInvoiceBeans != null ? idInvoiceBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (idInvoiceBeans != null) {
			sb.append("\nEn lista: " + idInvoiceBeans.length);
			for (int i = 0; i < idInvoiceBeans.length; i++)
				sb.append("\n").append(idInvoiceBeans[i].toString());
			if (idInvoiceBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
