/*
 * Holds an array of reimbursable-expense data beans plus a flag telling whether every item
 * matching a filter was downloaded. Elements are read by position with bounds checking, and the
 * size is reported as -1 when no array is set. toString lists each element and ends with a fixed
 * sentence chosen by the flag.
 */
package selrorel.efactura.ws.bean;

import java.io.Serializable;

public class ReimbursableExpenseDataBeanSet extends Bean implements Serializable{

	private static final long serialVersionUID = 1013150452966701573L;
	private ReimbursableExpenseDataBean[] reimbursableExpenseDataBean;
	private boolean allDownload;

    /**
     * Returns null for any position outside 0..length-1: on a 3-element array, getElement(3) and
     * getElement(-1) both give null. The array must be set before calling.
     */
    public ReimbursableExpenseDataBean getElement(int pos){
    	ReimbursableExpenseDataBean res = null;
    	if(pos>=0 && pos<reimbursableExpenseDataBean.length) res = reimbursableExpenseDataBean[pos];
    	return res;
    }

    public int getSize(){
    	// -1 tells a missing array apart from an empty one, which gives 0.
    	return reimbursableExpenseDataBean!=null?reimbursableExpenseDataBean.length:-1;
    }

	public ReimbursableExpenseDataBean[] getReimbursableExpenseDataBean() {
		return reimbursableExpenseDataBean;
	}

	public void setReimbursableExpenseDataBean(ReimbursableExpenseDataBean[] reimbursableExpenseDataBean) {
		this.reimbursableExpenseDataBean = reimbursableExpenseDataBean;
	}

	public boolean isAllDownload() {
		return allDownload;
	}

	public void setAllDownload(boolean allDownload) {
		this.allDownload = allDownload;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(getClass().getName()+": [");
		sb.append(super.toString());
		if (reimbursableExpenseDataBean != null) {
			sb.append("\nEn lista: " + reimbursableExpenseDataBean.length);
			for (int i = 0; i < reimbursableExpenseDataBean.length; i++) {
				sb.append("\n").append(reimbursableExpenseDataBean[i].toString());
			}
			if (reimbursableExpenseDataBean.length > 0) {
				sb.delete(sb.length()-2, sb.length());
			}
		}
		sb.append("\nObjeto DataHandler: ");
		// The flag alone picks which of the two closing sentences is printed.
		if(allDownload){
			sb.append("\n Se han descargado todos los suplidos que cumplen el filtro. \n");
		}else{
			sb.append("\n No se han descargado todos los suplidos que cumplen el filtro. \n");
		}
		sb.append("]");
		return sb.toString();
	}
}
