package selrorel.efactura.ws.bean;

/**
 * Result of adding an attachment: the id the platform gave it.
 */
public class AddAttachmentBean extends Bean {

	private static final long serialVersionUID = 8408702391909499125L;

	private Long idAdjunto;

	public Long getIdAdjunto() {
		return idAdjunto;
	}

	public void setIdAdjunto(Long idAdjunto) {
		this.idAdjunto = idAdjunto;
	}

	public String toString() {
		return new StringBuffer("AddAttachmentBean [").append(super.toString())
			.append(", idAdjunto: ").append(idAdjunto).append("]").toString();
	}
}
