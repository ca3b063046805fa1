/*
 * Carries one invoice's guid with its status code and literal as three nullable string properties;
 * toString prints them in that order without the superclass text.
 */
package selrorel.efactura.ws.bean;

/**
 * Status of one invoice, by GUID.
 */
public class InvoiceStatusBean extends Bean {

	private static final long serialVersionUID = -5359673870906139630L;

	private String guid;
	private String codigoEstado;
	private String literalEstado;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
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
	 * An empty bean prints InvoiceStatusBean [guid: null, codigoEstado: null, literalEstado:
	 * null].
	 */
	public String toString() {
		return new StringBuffer("InvoiceStatusBean [")
			.append("guid: ").append(guid)
			.append(", codigoEstado: ").append(codigoEstado)
			.append(", literalEstado: ").append(literalEstado).append("]").toString();
	}
}
