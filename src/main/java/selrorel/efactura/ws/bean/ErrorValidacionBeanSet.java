package selrorel.efactura.ws.bean;

public class ErrorValidacionBeanSet extends Bean
{
    private ResultBean resultBean;
    
    private ErrorValidacionBean[] erroresValidacion;
    
    
    /**
     * @return Devuelve el atributo erroresValidacion.
     */
    public ErrorValidacionBean[] getErroresValidacion()
    {
        return erroresValidacion;
    }


    /**
     * @param erroresValidacion Actualiza el atributo erroresValidacion con el valor dado.
     */
    public void setErroresValidacion( ErrorValidacionBean[] erroresValidacion )
    {
        this.erroresValidacion = erroresValidacion;
    }


    /**
     * A position outside 0..length-1 returns null rather than throwing. The array must be set
     * first, because length is read with no null check.
     */
    public ErrorValidacionBean getElement( int pos )
    {
        ErrorValidacionBean res = null;

        if ( pos >= 0 && pos < erroresValidacion.length )
        {
            res = erroresValidacion[pos];
        }

        return res;
    }
    
    /**
     * @return El numero de errores, o -1 si no hay lista
     */
    public int getSize()
    {
        // -1 means no array was set and 0 means an empty array, so callers can tell the two apart.
        int res = -1;
        if ( erroresValidacion != null )
            res = erroresValidacion.length;

        return res;
    }
    
    /**
     * @return the description
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer( this.getClass().getName() + ": [" );

        sb.append( super.toString() );
        
        if ( erroresValidacion != null )
        {
            for ( int i = 0; i < erroresValidacion.length; i++ )
            {
                ErrorValidacionBean bean = erroresValidacion[i];
                // Elements must be non-null. Each one prints only its Bean outcome.
                sb.append( "\n" ).append( bean.toString() ).append( ", " );
            }
            
            if ( erroresValidacion.length > 0 )
                sb.delete( sb.length() - 2, sb.length() );
                
        }

        sb.append( "]" );

        return sb.toString();
    }


	/**
	 * @param resultBean Actualiza el atributo resultBean con el valor dado.
	 */
	public void setResultBean(ResultBean resultBean) {
		this.resultBean = resultBean;
	}


	/**
	 * @return Devuelve el atributo resultBean.
	 */
	public ResultBean getResultBean() {
		return resultBean;
	}
    
}
