package selrorel.efactura.ws.bean;

/**
 * Outcomes of the sent files.
 */
public class SendFileBeanSet extends Bean {

	private static final long serialVersionUID = 8144335228589602396L;

	private SendFileBean[] sendFileBeans;

	public SendFileBean[] getSendFileBeans() {
		return sendFileBeans;
	}

	public void setSendFileBeans(SendFileBean[] sendFileBeans) {
		this.sendFileBeans = sendFileBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public SendFileBean getElement(int pos) {
		return pos >= 0 && pos < sendFileBeans.length ? sendFileBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return sendFileBeans != null ? sendFileBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (sendFileBeans != null) {
			sb.append("\nEn lista: " + sendFileBeans.length);
			for (int i = 0; i < sendFileBeans.length; i++)
				sb.append("\n").append(sendFileBeans[i].toString());
			if (sendFileBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
