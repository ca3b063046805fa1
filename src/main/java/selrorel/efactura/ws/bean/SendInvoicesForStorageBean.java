/*
 * Wraps a single SendInvoiceBean rather than an array, so it has no size or position access;
 * toString adds the superclass text and then the nested bean's own toString, or null when none is
 * set.
 */
package selrorel.efactura.ws.bean;

/**
 * Result of sending an invoice for storage.
 */
public class SendInvoicesForStorageBean extends Bean {

	private static final long serialVersionUID = 1607226243217036893L;

	private SendInvoiceBean sendInvoiceBean;

	public SendInvoiceBean getSendInvoiceBean() {
		return sendInvoiceBean;
	}

	public void setSendInvoiceBean(SendInvoiceBean sendInvoiceBean) {
		this.sendInvoiceBean = sendInvoiceBean;
	}

	public String toString() {
		return new StringBuffer("SendInvoicesForStorageBean [").append(super.toString())
			.append(", sendInvoiceBean: ").append(sendInvoiceBean).append("]").toString();
	}
}
