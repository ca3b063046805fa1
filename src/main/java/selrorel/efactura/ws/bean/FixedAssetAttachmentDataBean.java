/*
 * Pairs a FixedAssetAttachmentBean, which describes a fixed-asset attachment, with the state
 * inherited from DataHandlerBean, and renders both as one line of text.
 */
package selrorel.efactura.ws.bean;

import java.io.Serializable;

public class FixedAssetAttachmentDataBean extends DataHandlerBean
    implements Serializable
{

    private static final long serialVersionUID = -6063475802550063373L;

    /**
     * Package-private, so classes in this package can read and set it directly as well as through
     * the accessors.
     */
    FixedAssetAttachmentBean fixedAssetAttachmentBean;

    /**
     * @return Devuelve el atributo fixedAssetAttachmentBean.
     */
    public FixedAssetAttachmentBean getFixedAssetAttachmentBean()
    {
        return fixedAssetAttachmentBean;
    }

    /**
     * @param fixedAssetAttachmentBean Actualiza el atributo fixedAssetAttachmentBean con el valor dado.
     */
    public void setFixedAssetAttachmentBean( FixedAssetAttachmentBean fixedAssetAttachmentBean )
    {
        this.fixedAssetAttachmentBean = fixedAssetAttachmentBean;
    }

    /* (non-Javadoc)
     * @see selrorel.efactura.ws.bean.DataHandlerBean#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // The inherited text and the attachment bean are joined with no separator, and a null bean
        // appears as the text null.
        sb.append( "FixedAssetAttachmentDataBean [ " )
            .append( super.toString() )
            .append( fixedAssetAttachmentBean )
            .append( "]" );

        return sb.toString();
    }

}
