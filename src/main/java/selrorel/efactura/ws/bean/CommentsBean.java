/*
 * Holds one comment's title and text as plain properties. toString prints both fields, with null
 * for an unset one, and does not include the superclass toString.
 */
package selrorel.efactura.ws.bean;

/**
 * One comment: title and text.
 */
public class CommentsBean extends Bean {

	private static final long serialVersionUID = 1796961762776625668L;

	private String titulo;
	private String comentario;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	public String toString() {
		return new StringBuffer("CommentsBean [")
			.append("titulo: ").append(titulo)
			.append(", comentario: ").append(comentario).append("]").toString();
	}
}
