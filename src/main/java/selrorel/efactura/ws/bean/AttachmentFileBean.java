package selrorel.efactura.ws.bean;

import java.io.Serializable;

/**
 * Clase que contiene los datos sobre un fichero adjunto.
 */
public class AttachmentFileBean
    implements Serializable
{
    /**
     * All fields are wrapper types or strings, so each starts as null and null means not set; an
     * unset size stays null instead of reading as 0.
     */
    private Long    idAdjunto;
    private String  idFactura;
    private String  cifPropietario;
    private String  sBoxPath;
    private String  descripcion;
    private Long    tamano;
    private String  nombre;

    public String getCifPropietario ()
    {
        return cifPropietario;
    }
    
    public void setCifPropietario ( String cifPropietario )
    {
        this.cifPropietario = cifPropietario ;
    }
    /**
     * @return Devuelve el atributo descripcion.
     */
    public String getDescripcion()
    {
        return descripcion;
    }
    /**
     * @param descripcion Actualiza el atributo descripcion con el valor dado.
     */
    public void setDescripcion( String descripcion )
    {
        this.descripcion = descripcion;
    }
    /**
     * @return Devuelve el atributo idAdjunto.
     */
    public Long getIdAdjunto()
    {
        return idAdjunto;
    }
    /**
     * @param idAdjunto Actualiza el atributo idAdjunto con el valor dado.
     */
    public void setIdAdjunto( Long idAdjunto )
    {
        this.idAdjunto = idAdjunto;
    }
    
    /**
     * @return Devuelve el atributo sBoxPath.
     */
    public String getSBoxPath () {
        // JavaBeans introspection names this property SBoxPath, not sBoxPath, because the first
        // two letters after get are both uppercase. Anything that binds by property name must use
        // that form.
        return sBoxPath;
    }
    
    /**
     * @param boxPath Actualiza el atributo sBoxPath con el valor dado.
     */
    public void setSBoxPath ( String boxPath ) {
        this.sBoxPath = boxPath;
    }
    
    /**
     * @return Devuelve el atributo idFactura.
     */
    public String getIdFactura()
    {
        return idFactura;
    }
    /**
     * @param idFactura Actualiza el atributo idFactura con el valor dado.
     */
    public void setIdFactura( String idFactura )
    {
        this.idFactura = idFactura;
    }
    /**
     * @return Devuelve el atributo nombre.
     */
    public String getNombre()
    {
        return nombre;
    }
    /**
     * @param nombre Actualiza el atributo nombre con el valor dado.
     */
    public void setNombre( String nombre )
    {
        this.nombre = nombre;
    }
    /**
     * @return Devuelve el atributo tamano.
     */
    public Long getTamano()
    {
        return tamano;
    }
    /**
     * @param tamano Actualiza el atributo tamano con el valor dado.
     */
    public void setTamano( Long tamano )
    {
        this.tamano = tamano;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Prints every field except sBoxPath. Null fields appear as the text null, because that is
        // how StringBuffer.append writes a null.
        StringBuffer sb = new StringBuffer( "AttachmentFileBean [" );
        
        sb.append( "idAdjunto: " ).append( idAdjunto );
        sb.append( ", idFactura: " ).append( idFactura );
        sb.append( ", cifPropietario: " ).append( cifPropietario );
        sb.append( ", descripcion: " ).append( descripcion );
        sb.append( ", tamaño: " ).append( tamano );
        sb.append( ", nombre: " ).append( nombre );
        sb.append( "]" );

        return sb.toString();
    }
}
