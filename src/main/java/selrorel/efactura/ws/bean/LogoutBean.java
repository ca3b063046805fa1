package selrorel.efactura.ws.bean;

/**
 * Result of logout: only the Bean outcome.
 */
public class LogoutBean extends Bean {

	private static final long serialVersionUID = 5256872451442786962L;
}
