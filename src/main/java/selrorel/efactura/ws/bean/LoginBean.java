package selrorel.efactura.ws.bean;

/**
 * Result of login: the session ticket and the encrypted key. toString leaves both out.
 */
public class LoginBean extends Bean {

	private static final long serialVersionUID = -821763780228348770L;

	private String ticket;
	private String llaveCifrada;

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getLlaveCifrada() {
		return llaveCifrada;
	}

	public void setLlaveCifrada(String llaveCifrada) {
		this.llaveCifrada = llaveCifrada;
	}
}
