/*
 * Same structure as SendInvoicesForStorageBean: one nested SendInvoiceBean held by reference,
 * printed after the superclass text through its own toString, or as null when unset.
 */
package selrorel.efactura.ws.bean;

/**
 * Result of sending an invoice with attachments.
 */
public class SendInvoicesWithAttachmentsBean extends Bean {

	private static final long serialVersionUID = -3015855823227600964L;

	private SendInvoiceBean sendInvoiceBean;

	public SendInvoiceBean getSendInvoiceBean() {
		return sendInvoiceBean;
	}

	public void setSendInvoiceBean(SendInvoiceBean sendInvoiceBean) {
		this.sendInvoiceBean = sendInvoiceBean;
	}

	public String toString() {
		return new StringBuffer("SendInvoicesWithAttachmentsBean [").append(super.toString())
			.append(", sendInvoiceBean: ").append(sendInvoiceBean).append("]").toString();
	}
}
