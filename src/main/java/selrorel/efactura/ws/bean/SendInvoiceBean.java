/*
 * Same shape as SendFileBean but keyed by codExterno instead of guidBorrador; both fields are
 * unchecked strings that may be null until set.
 */
package selrorel.efactura.ws.bean;

/**
 * Import outcome of one sent invoice, keyed by its external code.
 */
public class SendInvoiceBean extends Bean {

	private static final long serialVersionUID = 7246030913025173258L;

	private String estadoImportacion;
	private String codExterno;

	public String getEstadoImportacion() {
		return estadoImportacion;
	}

	public void setEstadoImportacion(String estadoImportacion) {
		this.estadoImportacion = estadoImportacion;
	}

	public String getCodExterno() {
		return codExterno;
	}

	public void setCodExterno(String codExterno) {
		this.codExterno = codExterno;
	}

	/**
	 * Leaves out super.toString(), so only the two fields appear, each printed as null when unset.
	 */
	public String toString() {
		return new StringBuffer("SendInvoiceBean [")
			.append("estadoImportacion: ").append(estadoImportacion)
			.append(", codExterno: ").append(codExterno).append("]").toString();
	}
}
