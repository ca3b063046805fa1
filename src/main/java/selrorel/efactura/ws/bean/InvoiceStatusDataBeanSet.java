package selrorel.efactura.ws.bean;

/**
 * Invoice statuses by id.
 */
public class InvoiceStatusDataBeanSet extends Bean {

	private static final long serialVersionUID = -6433139479916008974L;

	private InvoiceStatusDataBean[] invoiceStatusDataBeans;

	public InvoiceStatusDataBean[] getInvoiceStatusDataBeans() {
		return invoiceStatusDataBeans;
	}

	public void setInvoiceStatusDataBeans(InvoiceStatusDataBean[] invoiceStatusDataBeans) {
		this.invoiceStatusDataBeans = invoiceStatusDataBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public InvoiceStatusDataBean getElement(int pos) {
		return pos >= 0 && pos < invoiceStatusDataBeans.length ? invoiceStatusDataBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return invoiceStatusDataBeans != null ? invoiceStatusDataBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (invoiceStatusDataBeans != null) {
			sb.append("\nEn lista: " + invoiceStatusDataBeans.length);
			for (int i = 0; i < invoiceStatusDataBeans.length; i++)
				sb.append("\n").append(invoiceStatusDataBeans[i].toString());
			if (invoiceStatusDataBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
