package conector.selrorel.efactura.desktop.controller;

/**
 * Fallo al conectar con el servidor: proxy, fichero de clave o login.
 */
public class LoginException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoginException(String message, boolean critico) {
		super(message);
	}
}
