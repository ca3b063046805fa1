/*
 * Carries a single GUID string. The field is guid but the accessors are getGUID and setGUID, and
 * toString prints null when unset.
 */
package selrorel.efactura.ws.bean;

/**
 * The GUID of one invoice (bean property GUID).
 */
public class GUIDFacturaBean extends Bean {

	private static final long serialVersionUID = 2785594934908226851L;

	private String guid;

	public String getGUID() {
		return guid;
	}

	public void setGUID(String guid) {
		this.guid = guid;
	}

	public String toString() {
		return new StringBuffer("GUIDFacturaBean [")
			.append("GUID: ").append(guid).append("]").toString();
	}
}
