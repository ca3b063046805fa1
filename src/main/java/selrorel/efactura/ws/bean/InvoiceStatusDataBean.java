/*
 * Same shape as InvoiceStatusBean but keyed by a string id instead of a guid; all three properties
 * are unchecked and may be null.
 */
package selrorel.efactura.ws.bean;

/**
 * Status of one invoice, by id, with its own outcome.
 */
public class InvoiceStatusDataBean extends Bean {

	private static final long serialVersionUID = -4372627801677899121L;

	private String id;
	private String codigoEstado;
	private String literalEstado;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCodigoEstado() {
		return codigoEstado;
	}

	public void setCodigoEstado(String codigoEstado) {
		this.codigoEstado = codigoEstado;
	}

	public String getLiteralEstado() {
		return literalEstado;
	}

	public void setLiteralEstado(String literalEstado) {
		this.literalEstado = literalEstado;
	}

	/**
	 * Puts super.toString() directly after the opening bracket, before the id, so whatever the
	 * superclass reports comes first.
	 */
	public String toString() {
		return new StringBuffer("InvoiceStatusDataBean [").append(super.toString())
			.append(", id: ").append(id)
			.append(", codigoEstado: ").append(codigoEstado)
			.append(", literalEstado: ").append(literalEstado).append("]").toString();
	}
}
