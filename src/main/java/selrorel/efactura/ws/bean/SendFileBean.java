/*
 * Pairs estadoImportacion with guidBorrador as two plain nullable string properties; toString
 * shows only these two fields and not the superclass text.
 */
package selrorel.efactura.ws.bean;

/**
 * Import outcome of one sent file, keyed by its draft GUID.
 */
public class SendFileBean extends Bean {

	private static final long serialVersionUID = 7408142916441925933L;

	private String estadoImportacion;
	private String guidBorrador;

	public String getEstadoImportacion() {
		return estadoImportacion;
	}

	public void setEstadoImportacion(String estadoImportacion) {
		this.estadoImportacion = estadoImportacion;
	}

	public String getGuidBorrador() {
		return guidBorrador;
	}

	public void setGuidBorrador(String guidBorrador) {
		this.guidBorrador = guidBorrador;
	}

	/**
	 * Unset fields print as null, e.g. SendFileBean [estadoImportacion: null, guidBorrador: null].
	 */
	public String toString() {
		return new StringBuffer("SendFileBean [")
			.append("estadoImportacion: ").append(estadoImportacion)
			.append(", guidBorrador: ").append(guidBorrador).append("]").toString();
	}
}
