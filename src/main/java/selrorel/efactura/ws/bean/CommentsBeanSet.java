package selrorel.efactura.ws.bean;

/**
 * Comments.
 */
public class CommentsBeanSet extends Bean {

	private static final long serialVersionUID = -5322586609696027126L;

	private CommentsBean[] commentsBeans;

	public CommentsBean[] getCommentsBeans() {
		return commentsBeans;
	}

	public void setCommentsBeans(CommentsBean[] commentsBeans) {
		this.commentsBeans = commentsBeans;
	}

	/**
	 * null when pos is out of range; the array must be set.
	 */
	public CommentsBean getElement(int pos) {
		return pos >= 0 && pos < commentsBeans.length ? commentsBeans[pos] : null;
	}

	/**
	 * -1 when no array was set, 0 when it is empty.
	 */
	public int getSize() {
		return commentsBeans != null ? commentsBeans.length : -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName() + ": [");
		sb.append(super.toString());
		if (commentsBeans != null) {
			sb.append("\nEn lista: " + commentsBeans.length);
			for (int i = 0; i < commentsBeans.length; i++)
				sb.append("\n").append(commentsBeans[i].toString());
			if (commentsBeans.length > 0)
				sb.delete(sb.length() - 2, sb.length());
		}
		return sb.append("]").toString();
	}
}
