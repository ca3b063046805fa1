package selrorel.efactura.ws.bean;

import java.io.Serializable;
import java.util.Date;

/**
 *  Clase para contener información de Inmovilizado
 */
public class FixedAssetAttachmentBean extends AttachmentFileBean 
    implements Serializable {
    
    private static final long serialVersionUID = 2696864083908458707L;

    private String                      tipoAdjunto;

    private Date                        fechaAdjunto;
    
    /** Constructores
     */
    public FixedAssetAttachmentBean () {
        
    }
    /**
     * Copies the seven attachment fields from padre by reference; tipoAdjunto and fechaAdjunto
     * stay null. A null padre gives the same all-null bean as the no-argument constructor.
     */
    public FixedAssetAttachmentBean (AttachmentFileBean padre) {
        if ( padre != null ) {
            this.setIdAdjunto( padre.getIdAdjunto() );
            this.setIdFactura( padre.getIdFactura() );
            this.setCifPropietario( padre.getCifPropietario() );
            this.setSBoxPath( padre.getSBoxPath() );
            this.setDescripcion( padre.getDescripcion() );
            this.setTamano( padre.getTamano() );
            this.setNombre( padre.getNombre() );
        }
    }
    /**
     * @return Devuelve el atributo tipoAdjunto.
     */
    public String getTipoAdjunto () {
        return tipoAdjunto;
    }
    /**
     * @param tipoAdjunto Actualiza el atributo tipoAdjunto con el valor dado.
     */
    public void setTipoAdjunto ( String tipoAdjunto ) {
        this.tipoAdjunto = tipoAdjunto;
    }
    /**
     * @return Devuelve el atributo fechaAdjunto.
     */
    public Date getFechaAdjunto () {
        return fechaAdjunto;
    }
    /**
     * @param fechaAdjunto Actualiza el atributo fechaAdjunto con el valor dado.
     */
    public void setFechaAdjunto ( Date fechaAdjunto ) {
        // Keeps the caller's Date instance, so later changes to that Date show through this bean.
        this.fechaAdjunto = fechaAdjunto;
    }
    
    /**
     * @return Una cadena que representa el contenido de este Objeto
     */
    public String toString () {
        StringBuffer sb = new StringBuffer( "[" );

        // super.toString() is appended last, so the attachment fields print after the two fields
        // of this class.
        sb.append( "FixedAssetAttachmentBean: [" )
            .append( "tipoAdjunto: " ).append( this.tipoAdjunto )
            .append( ", fechaAdjunto: " ).append( this.fechaAdjunto )
            .append( " ").append( super.toString() )
            .append( "]" );

        return sb.toString();
    }
}
