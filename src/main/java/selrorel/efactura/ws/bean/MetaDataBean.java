package selrorel.efactura.ws.bean;

import java.io.Serializable;

/**
 * A metadata name and value pair. The IdInvoiceBean part prints first in toString.
 */
public class MetaDataBean
    extends IdInvoiceBean
    implements Serializable
{
    private String metadataName;

    private String metadataValue;

    /** Constructores
     */
    public MetaDataBean ()
    {
    }

    /**
     * Sets only the name and the value; nothing inherited from IdInvoiceBean is assigned here.
     */
    public MetaDataBean(  String metadataName,  String metadataValue )
    {
        this.metadataName = metadataName;
        this.metadataValue = metadataValue;
    }

    /**
     * @return Devuelve el atributo metadataName.
     */
    public String getMetadataName()
    {
        return metadataName;
    }

    /**
     * @param metadataName Actualiza el atributo metadataName con el valor dado.
     */
    public void setMetadataName( String metadataName )
    {
        this.metadataName = metadataName;
    }

    /**
     * @return Devuelve el atributo metadataValue.
     */
    public String getMetadataValue()
    {
        return metadataValue;
    }

    /**
     * @param metadataValue Actualiza el atributo metadataValue con el valor dado.
     */
    public void setMetadataValue( String metadataValue )
    {
        this.metadataValue = metadataValue;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer( this.getClass().getName() + ": [" );

        sb.append( super.toString() );
        sb.append( "metadataName: " ).append( metadataName );
        sb.append( ",metadataValue: " ).append( metadataValue );
        sb.append( "]" );

        return sb.toString();
    }
}
