package selrorel.efactura.ws.bean;

/**
 * Result of removing an attachment: only the Bean outcome.
 */
public class RemoveAttachmentBean extends Bean {

	private static final long serialVersionUID = -1402654442889429672L;
}
