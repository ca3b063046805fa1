package selrorel.efactura.ws.bean;

import javax.activation.DataHandler;

/**
 * Result of an invoice query: the matching invoices, optionally one invoice document as a
 * DataHandler or as a Base64 string, and whether every invoice matching the filter was downloaded.
 */
public class InvoiceDataBeanSet extends Bean
{
    private InvoiceDataBean[] invoiceDataBean;

    private DataHandler invoiceData;
    private String invoiceDataBase64;

    /**
     * Defaults to false, so a set built without calling setAllDownload reports that not every
     * matching invoice was downloaded.
     */
    private boolean allDownload;
    
    /**
     * @return Devuelve el atributo invoiceDataBean.
     */
    public InvoiceDataBean[] getInvoiceDataBean()
    {
        return invoiceDataBean;
    }
    /**
     * @param invoiceDataBean Actualiza el atributo invoiceDataBean con el valor dado.
     */
    public void setInvoiceDataBean( InvoiceDataBean[] invoiceDataBean )
    {
        this.invoiceDataBean = invoiceDataBean;
    }

    public InvoiceDataBean getElement( int pos )
    {
        InvoiceDataBean res = null;

        // A position outside 0..length-1 returns null. The array must be set before this is
        // called, because length is read with no null check.
        if ( pos >= 0 && pos < invoiceDataBean.length )
        {
            res = invoiceDataBean[pos];
        }

        return res;
    }

    /**
     * @return El numero de facturas, o -1 si no hay lista
     */
    public int getSize()
    {
        // -1 for no array, 0 for an empty one.
        return invoiceDataBean != null ? invoiceDataBean.length : -1;
    }

    /**
     * @return Devuelve el atributo invoiceData.
     */
    public DataHandler getInvoiceData()
    {
        return invoiceData;
    }
    /**
     * @param invoiceData Actualiza el atributo invoiceData con el valor dado.
     */
    public void setInvoiceData( DataHandler invoiceData )
    {
        this.invoiceData = invoiceData;
    }

    /**
     * @return Recupera el objeto Base64 con la factura
     */
    public String getInvoiceDataBase64()
    {
        return invoiceDataBase64;
    }

    /**
     * Asigna el objeto Base64 con la factura
     * @param invoiceDataBase64
     */
    public void setInvoiceDataBase64( String invoiceDataBase64 )
    {
        this.invoiceDataBase64 = invoiceDataBase64;
    }

    /**
     * @return Devuelve true o false dependiendo de si se han descargado todas las facturas que cumplen el filtro o no.
     */
    public boolean isAllDownload()
    {
        return allDownload;
    }

    /**
     * @param allDownload - Actualiza el atributo con el valor dado.
     */
    public void setAllDownload( boolean allDownload )
    {
        this.allDownload = allDownload;
    }
    
    /**
     * @return the description
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer( this.getClass().getName() + ": [" );

        sb.append( super.toString() );

        if ( invoiceDataBean != null )
        {
            // The count is printed before the elements, so it appears even when the array is
            // empty.
            sb.append( "\nEn lista: " + invoiceDataBean.length );
            
            for ( int i = 0; i < invoiceDataBean.length; i++ )
            {
                InvoiceDataBean bean = invoiceDataBean[i];
                sb.append( "\n" ).append( bean.toString() );
            }

            if ( invoiceDataBean.length > 0 )
                sb.delete( sb.length() - 2, sb.length() );

        }

        // Only the DataHandler's name is printed, not its content. The Base64 string below is
        // printed whole, so its length sets the size of this text.
        sb.append( "Objeto DataHandler: " );
        if ( invoiceData != null )
            sb.append( invoiceData.getName() );
        else
            sb.append( "null" );
        sb.append( "Objeto Base64: " );
        if ( invoiceDataBase64 != null )
            sb.append( invoiceDataBase64 );
        else
            sb.append( "null" );
        
        if ( allDownload )
            sb.append( "Se han descargado todas las facturas que cumplen el filtro" );
        else
            sb.append( "No se han descargado todas las facturas que cumplen el filtro" );
        
        sb.append( "]" );

        return sb.toString();
    }

}
