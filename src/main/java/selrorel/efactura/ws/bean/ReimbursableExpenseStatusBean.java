/*
 * Extends the invoice status bean with a seller identifier. toString wraps the parent's text and
 * appends the seller id, printing "null" when it is unset.
 */
package selrorel.efactura.ws.bean;

import java.io.Serializable;

public class ReimbursableExpenseStatusBean extends InvoiceStatusBean implements Serializable{

	private static final long serialVersionUID = -1703365832771710227L;

	private String sellerId;

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ReimbursableExpenseStatusBean [ ").append(super.toString())
			.append(", sellerId: ").append(this.sellerId).append("]");
		return sb.toString();
	}

}
