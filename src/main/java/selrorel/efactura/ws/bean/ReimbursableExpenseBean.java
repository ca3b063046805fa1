package selrorel.efactura.ws.bean;

import java.io.Serializable;

/**
 *  Clase para contener información de Imputable
 */
public class ReimbursableExpenseBean extends InvoiceDataBean 
    implements Serializable {
    
    private static final long serialVersionUID = -4427416323642054916L;

    /**
     * Adds one identifier to the full invoice data from InvoiceDataBean, including its Bean
     * outcome fields.
     */
    private String                      reimbursableExpenseId;

    
    /**
     * @return Devuelve el atributo reimbursableExpenseId.
     */
    public String getReimbursableExpenseId () {
        return reimbursableExpenseId;
    }
    /**
     * @param reimbursableExpenseId Actualiza el atributo reimbursableExpenseId con el valor dado.
     */
    public void setReimbursableExpenseId ( String reimbursableExpenseId ) {
        this.reimbursableExpenseId = reimbursableExpenseId;
    }
    
    /**
     * @return Una cadena que representa el contenido de este Objeto
     */
    public String toString () {
        StringBuffer sb = new StringBuffer();

        // InvoiceDataBean.toString prints first, so its subset of invoice fields comes before
        // reimbursableExpenseId.
        sb.append( "ReimbursableExpenseBean [ " )
            .append( super.toString() )
            .append( ", reimbursableExpenseId: " ).append( this.reimbursableExpenseId )
            .append( "]" );

        return sb.toString();
    }
}
