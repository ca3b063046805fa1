package selrorel.efactura.ws.bean;

/**
 * One validation error. It has the outcome fields from Bean and keeps its own ResultBean reference
 * next to them. It has no toString of its own, so printing it shows only the Bean outcome and none
 * of the error fields.
 */
public class ErrorValidacionBean extends Bean
{
	private ResultBean resultBean;
	
    /**
     * categoriaError and lineaError are Integer, so null marks an unknown category or line, as
     * distinct from 0.
     */
    private Integer categoriaError;
    private String tipoError;
    private Integer lineaError;
    private String descripcionError;
    private String codigoError;
	/**
	 * @return Devuelve el atributo resultBean.
	 */
	public ResultBean getResultBean() {
		return resultBean;
	}
	/**
	 * @param resultBean Actualiza el atributo resultBean con el valor dado.
	 */
	public void setResultBean(ResultBean resultBean) {
		this.resultBean = resultBean;
	}
	
	public void setCategoriaError( Integer categoriaError )
	{
	    this.categoriaError = categoriaError;
	}
	
	/**
	 * @return Devuelve el atributo categoriaError.
	 */
	public Integer getCategoriaError()
	{
	    return categoriaError;
	}
	
	public void setTipoError( String tipoError )
	{
	    this.tipoError = tipoError;
	}
	
	/**
	 * @return Devuelve el atributo tipoError.
	 */
	public String getTipoError()
	{
	    return tipoError;
	}
	
	public void setLineaError( Integer lineaError )
	{
	    this.lineaError = lineaError;
	}
	
	/**
	 * @return Devuelve el atributo lineaError.
	 */
	public Integer getLineaError()
	{
	    return lineaError;
	}
	
	public void setDescripcionError( String descripcionError )
	{
	    this.descripcionError = descripcionError;
	}
	
	/**
	 * @return Devuelve el atributo descripcionError.
	 */
	public String getDescripcionError()
	{
	    return descripcionError;
	}
	
	public void setCodigoError( String codigoError )
	{
	    this.codigoError = codigoError;
	}
	
	/**
	 * @return Devuelve el atributo codigoError.
	 */
	public String getCodigoError()
	{
	    return codigoError;
	}
	
	
	
}
