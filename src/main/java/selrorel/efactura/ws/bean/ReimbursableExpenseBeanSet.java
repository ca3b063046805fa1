/*
 * Carries an array of ReimbursableExpenseBean records along with the error flag, subcode and
 * message inherited from Bean. It offers access by position with a bounds check, a size that tells
 * a missing array from an empty one, and a multi-line text dump.
 */
package selrorel.efactura.ws.bean;

import java.io.Serializable;

public class ReimbursableExpenseBeanSet extends Bean
    implements Serializable {
    
    private static final long serialVersionUID = -6991414625308664727L;
    
    private ReimbursableExpenseBean[] reimbursableExpenseBean;
    
    /**
     * @return Devuelve el atributo reimbursableExpenseBean.
     */
    public ReimbursableExpenseBean[] getReimbursableExpenseBean () {
        return reimbursableExpenseBean;
    }
    /**
     * @param reimbursableExpenseBean Actualiza el atributo reimbursableExpenseBean con el valor dado.
     */
    public void setReimbursableExpenseBean ( ReimbursableExpenseBean[] reimbursableExpenseBean ) {
        this.reimbursableExpenseBean = reimbursableExpenseBean;
    }

    public ReimbursableExpenseBean getElement( int pos ) {
        ReimbursableExpenseBean res = null;

        // Positions outside 0..length-1, such as -1 or length, return null instead of throwing,
        // but the array must already be set.
        if ( pos >= 0 && pos < reimbursableExpenseBean.length ) {
            res = reimbursableExpenseBean[pos];
        }

        return res;
    }
    /**
     * @return El numero de elementos, o -1 si no hay lista
     */
    public int getSize() {
        // -1 marks an unset array, so callers can tell it apart from an empty array, which returns
        // 0.
        int res = -1;
        if ( reimbursableExpenseBean != null ) {
            res = reimbursableExpenseBean.length;
        }

        return res;
    }
    /**
     * @return the description
     */
    public String toString() {
        StringBuffer sb = new StringBuffer( this.getClass().getName() + ": [" );

        sb.append( super.toString() );

        if ( reimbursableExpenseBean != null ) {
            for ( int i = 0; i < reimbursableExpenseBean.length; i++ )
            {
                ReimbursableExpenseBean bean = reimbursableExpenseBean[i];
                sb.append( "\n" ).append( bean.toString() ).append( ", " );
            }

            // Removes the trailing ", " left after the last element; it is skipped for an empty
            // array so the inherited text is not cut.
            if ( reimbursableExpenseBean.length > 0 )
                sb.delete( sb.length() - 2, sb.length() );

        }

        sb.append( "]" );

        return sb.toString();
    }
}
