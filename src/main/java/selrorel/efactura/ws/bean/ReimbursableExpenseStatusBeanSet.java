/*
 * Wraps an array of reimbursable-expense status beans, with a null-safe size and bounds-checked
 * access by position. toString prints each element on its own line, followed by a comma separator.
 */
package selrorel.efactura.ws.bean;

import java.io.Serializable;

public class ReimbursableExpenseStatusBeanSet extends Bean implements Serializable{

	private static final long serialVersionUID = 6117528683275282381L;
	private ReimbursableExpenseStatusBean[] reimbursableExpenseStatusBean;

	public ReimbursableExpenseStatusBean[] getReimbursableExpenseStatusBean() {
		return reimbursableExpenseStatusBean;
	}

	public void setReimbursableExpenseStatusBean(
			ReimbursableExpenseStatusBean[] reimbursableExpenseStatusBean) {
		this.reimbursableExpenseStatusBean = reimbursableExpenseStatusBean;
	}

	/**
	 * Out-of-range positions yield null instead of an exception, e.g. pos 2 on a 2-element array.
	 * The array must be non-null.
	 */
	public ReimbursableExpenseStatusBean getElement(int pos){
    	ReimbursableExpenseStatusBean res = null;
    	if(pos>=0 && pos<reimbursableExpenseStatusBean.length)res=reimbursableExpenseStatusBean[pos];
    	return res;
    }

    public int getSize(){
    	// Starts at -1, so a missing array reports -1 while an empty array reports 0.
    	int res=-1;
    	if(reimbursableExpenseStatusBean!=null){
    		res=reimbursableExpenseStatusBean.length;
    	}
    	return res;
    }

	public String toString(){
		StringBuffer sb = new StringBuffer(getClass().getName()+": [");
		sb.append(super.toString());
		if (reimbursableExpenseStatusBean != null) {
			for (int i = 0; i < reimbursableExpenseStatusBean.length; i++) {
				sb.append("\n").append(reimbursableExpenseStatusBean[i].toString()).append(", ");
			}
			if (reimbursableExpenseStatusBean.length > 0) {
				// Trims the separator after the last element, only when there is one.
				sb.delete(sb.length()-2, sb.length());
			}
		}
		sb.append("]");
		return sb.toString();
	}
}
