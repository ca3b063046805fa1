package selrorel.efactura.ws.bean;

/**
 * Invoice statuses by GUID.
 */
public class InvoiceStatusBeanSet extends Bean {

	private static final long serialVersionUID = 6134864497937844080L;

	private InvoiceStatusBean[] invoiceStatusBeans;

	public InvoiceStatusBean[] getInvoiceStatusBeans() {
		return invoiceStatusBeans;
	}

	public void setInvoiceStatusBeans(InvoiceStatusBean[] invoiceStatusBeans) {
		this.invoiceStatusBeans = invoiceStatusBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public InvoiceStatusBean getElement(int pos) {
		return pos >= 0 && pos < invoiceStatusBeans.length ? invoiceStatusBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return invoiceStatusBeans != null ? invoiceStatusBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (invoiceStatusBeans != null) {
			sb.append("\nEn lista: " + invoiceStatusBeans.length);
			for (int i = 0; i < invoiceStatusBeans.length; i++)
				sb.append("\n").append(invoiceStatusBeans[i].toString());
			if (invoiceStatusBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
