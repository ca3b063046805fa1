package selrorel.efactura.ws.bean;

import java.io.Serializable;

/**
 * Base for the service beans. It carries an outcome flag plus a subcode and a message. error
 * defaults to false, so a bean reads as OK until setError(true) is called.
 */
public class Bean implements Serializable
{
    /**
     * getClass() runs at construction, so this holds the concrete subclass, not Bean.
     */
    protected  Class thisClass = getClass();
    
    private boolean error;
    private String subCode;
    private String message;
    
    public void setError( boolean error )
    {
        this.error = error;
    }

    /**
     * @return Devuelve el atributo error.
     */
    public boolean getError()
    {
        return error;
    }

    public void setSubCode( String subCode )
    {
        this.subCode = subCode;
    }

    /**
     * @return Devuelve el atributo subCode.
     */
    public String getSubCode()
    {
        return subCode;
    }

    public void setMessage( String message )
    {
        this.message = message;
    }

    /**
     * @return Devuelve el atributo message.
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * @return Una cadena que representa el contenido de este Objeto
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // subCode and message are printed only for an error outcome. On success they are left out
        // even if set.
        if ( error )
            sb.append( "[" ).append( "End: Error: " ).append( "SubCode=" ).append( subCode ).append( ", Message=" ).append( message ).append( "]" );
        else
            sb.append( "[" ).append( "End: OK" ).append( "]" );

        return sb.toString();
    }
}
