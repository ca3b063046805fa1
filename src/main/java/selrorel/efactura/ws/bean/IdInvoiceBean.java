/*
 * Carries one invoice id as a string, stored and returned unchanged; toString prints null when no
 * id was set.
 */
package selrorel.efactura.ws.bean;

/**
 * The id of one invoice.
 */
public class IdInvoiceBean extends Bean {

	private static final long serialVersionUID = -7602687386916868537L;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String toString() {
		return new StringBuffer("IdInvoiceBean [")
			.append("id: ").append(id).append("]").toString();
	}
}
