/*
 * Wraps an array of InvoiceReceivedBean with bounds-checked access by position and a size that
 * tells an unset array from an empty one; toString prints the class name, the superclass text, the
 * count and each element on its own line.
 */
package selrorel.efactura.ws.bean;

/**
 * Received invoices.
 */
public class InvoiceReceivedBeanSet extends Bean {

	private static final long serialVersionUID = -8027430314373269483L;

	/**
	 * Stored and returned by reference, so edits made to the array through either the caller or
	 * this set show on both sides.
	 */
	private InvoiceReceivedBean[] invoiceReceivedBeans;

	public InvoiceReceivedBean[] getInvoiceReceivedBeans() {
		return invoiceReceivedBeans;
	}

	public void setInvoiceReceivedBeans(InvoiceReceivedBean[] invoiceReceivedBeans) {
		this.invoiceReceivedBeans = invoiceReceivedBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public InvoiceReceivedBean getElement(int pos) {
		return pos >= 0 && pos < invoiceReceivedBeans.length ? invoiceReceivedBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return invoiceReceivedBeans != null ? invoiceReceivedBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (invoiceReceivedBeans != null) {
			sb.append("\nEn lista: " + invoiceReceivedBeans.length);
			for (int i = 0; i < invoiceReceivedBeans.length; i++)
				sb.append("\n").append(invoiceReceivedBeans[i].toString());
			if (invoiceReceivedBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
