/*
 * Holds one received invoice as eight independent get/set properties with no validation, so any of
 * them may be null until set. Its toString lists every field in declaration order and, unlike
 * InvoiceStatusDataBean, leaves out the superclass text.
 */
package selrorel.efactura.ws.bean;

/**
 * One received invoice as listed by the platform.
 */
public class InvoiceReceivedBean extends Bean {

	private static final long serialVersionUID = -8375401781902674751L;

	private String guid;
	private String cifProveedor;
	private String cifPagador;
	private String codigoEstado;
	private String literalEstado;
	private String nameInvoice;
	private String documentType;
	/**
	 * java.util.Date is mutable and neither the getter nor the setter copies it, so changing the
	 * returned or passed Date also changes this bean's value.
	 */
	private java.util.Date fechaEmision;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getCifProveedor() {
		return cifProveedor;
	}

	public void setCifProveedor(String cifProveedor) {
		this.cifProveedor = cifProveedor;
	}

	public String getCifPagador() {
		return cifPagador;
	}

	public void setCifPagador(String cifPagador) {
		this.cifPagador = cifPagador;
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

	public String getNameInvoice() {
		return nameInvoice;
	}

	public void setNameInvoice(String nameInvoice) {
		this.nameInvoice = nameInvoice;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public java.util.Date getFechaEmision() {
		return fechaEmision;
	}

	public void setFechaEmision(java.util.Date fechaEmision) {
		this.fechaEmision = fechaEmision;
	}

	/**
	 * StringBuffer prints an unset field as null and the date through Date.toString in the JVM's
	 * default time zone; a fresh bean gives InvoiceReceivedBean [guid: null, cifProveedor: null
	 * and so on.
	 */
	public String toString() {
		return new StringBuffer("InvoiceReceivedBean [")
			.append("guid: ").append(guid)
			.append(", cifProveedor: ").append(cifProveedor)
			.append(", cifPagador: ").append(cifPagador)
			.append(", codigoEstado: ").append(codigoEstado)
			.append(", literalEstado: ").append(literalEstado)
			.append(", nameInvoice: ").append(nameInvoice)
			.append(", documentType: ").append(documentType)
			.append(", fechaEmision: ").append(fechaEmision).append("]").toString();
	}
}
