package selrorel.efactura.ws.bean;

/**
 * Attachments of an invoice.
 */
public class AttachmentFileBeanSet extends Bean {

	private static final long serialVersionUID = 5268487686997572001L;

	private AttachmentFileBean[] attachmentFileBeans;

	public AttachmentFileBean[] getAttachmentFileBeans() {
		return attachmentFileBeans;
	}

	public void setAttachmentFileBeans(AttachmentFileBean[] attachmentFileBeans) {
		this.attachmentFileBeans = attachmentFileBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public AttachmentFileBean getElement(int pos) {
		return pos >= 0 && pos < attachmentFileBeans.length ? attachmentFileBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return attachmentFileBeans != null ? attachmentFileBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (attachmentFileBeans != null) {
			sb.append("\nEn lista: " + attachmentFileBeans.length);
			for (int i = 0; i < attachmentFileBeans.length; i++)
				sb.append("\n").append(attachmentFileBeans[i].toString());
			if (attachmentFileBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
