package selrorel.efactura.ws.bean;

import java.util.Date;

/**
 * Data for one invoice. It extends Bean, so each invoice carries its own error flag, subcode and
 * message besides the invoice fields. Every field starts as null, and nothing here checks that a
 * value is present or agrees with another.
 */
public class InvoiceDataBean extends Bean
{
    private String guid;

    private String idFactura;
    
    private String tipo;
    
    /**
     * The supplier, payer and buyer each have a CIF field; only the supplier also has a name. The
     * buyer has a departamento but no delegacion field.
     */
    private String cifProveedor;
    
    private String cifPagador;
    
    private String nombreProveedor;
    
    private String cifComprador;

    private String delegacionProveedor;
    
    private String delegacionPagador;
    
    private String departamentoProveedor;
    
    private String departamentoPagador;
    
    private String departamentoComprador;

    private String codSerie;
    
    private String numfactura;

    private String documentType;
    
    /**
     * codigoEstado and literalEstado are set independently; nothing here keeps the code and its
     * literal in step.
     */
    private String codigoEstado;
    
    private String literalEstado;
    
    /**
     * All dates are java.util.Date, which is mutable. Setters store and getters return the same
     * instance.
     */
    private Date fechaEmision;
    
    private String versionWS;
    
    private Date fechaDevengo;
    
    private Date fechaProForma;
    
    private Date fechaFirma;
    
    /**
     * Amounts are Double objects, so null means the amount was not given, as distinct from 0.0. No
     * relation among bruto, neto, tasas and total is enforced or computed here.
     */
    private Double importeBruto;
    
    private Double importeNeto;
    
    private Double totalTasas;
    
    private Double importeTotal;
    
    private String observacionesEmision;
    
    private String observacionesRecepcion;
    
    private String observacionesConcepto;

    private String observacionesRectificacion;

    private String codLocalizador;
    
    private String oficinaContable;
    
    private String organoGestor;
    
    private String unidadTramitadora;
    
    private String organoProponente;
    
    /**
     * A Boolean, so it has three states: true, false, and null for not known.
     */
    private Boolean tieneAdjuntos;
    
    /**
     * pedidos and albaranes hold the array exactly as given. Null and an empty array are different
     * values, and toString prints neither.
     */
    private String[] pedidos;
    
    private String[] albaranes;

    private String formatoEmisor;

    private String formatoReceptor;

    /**
     * @return Devuelve el atributo guid.
     */
    public String getGuid()
    {
        return guid;
    }
    /**
     * @param guid Actualiza el atributo guid con el valor dado.
     */
    public void setGuid( String guid )
    {
        this.guid = guid;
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
     * @return Devuelve el atributo tipo.
     */
    public String getTipo()
    {
        return tipo;
    }
    /**
     * @param tipo Actualiza el atributo tipo con el valor dado.
     */
    public void setTipo( String tipo )
    {
        this.tipo = tipo;
    }
    /**
     * @return Devuelve el atributo cifProveedor.
     */
    public String getCifProveedor()
    {
        return cifProveedor;
    }
    /**
     * @param cifProveedor Actualiza el atributo cifProveedor con el valor dado.
     */
    public void setCifProveedor( String cifProveedor )
    {
        this.cifProveedor = cifProveedor;
    }
    /**
     * @return Devuelve el atributo codigoEstado.
     */
    public String getCodigoEstado()
    {
        return codigoEstado;
    }
    /**
     * @param codigoEstadoFactura Actualiza el atributo codigoEstado con el valor dado.
     */
    public void setCodigoEstado( String codigoEstadoFactura )
    {
        this.codigoEstado = codigoEstadoFactura;
    }
    /**
     * @return Devuelve el atributo literalEstado.
     */
    public String getLiteralEstado()
    {
        return literalEstado;
    }
    /**
     * @param literalEstadoFactura Actualiza el atributo literalEstado con el valor dado.
     */
    public void setLiteralEstado( String literalEstadoFactura )
    {
        this.literalEstado = literalEstadoFactura;
    }
    /**
     * @return Devuelve el atributo fechaEmision.
     */
    public Date getFechaEmision()
    {
        return fechaEmision;
    }
    /**
     * @param fechaEmision Actualiza el atributo fechaEmision con el valor dado.
     */
    public void setFechaEmision( Date fechaEmision )
    {
        this.fechaEmision = fechaEmision;
    }
    
    /**
     * Asigna el cif del Pagador
     * @param cifPagador
     */
    public void setCifPagador( String cifPagador )
    {
        this.cifPagador = cifPagador;
    }
    /**
     * @return Devuelve el cif del Pagador
     */
    public String getCifPagador()
    {
        return cifPagador;
    }
    

	/**
	 * @return Devuelve el atributo documentType.
	 */
	public String getDocumentType() {
		return documentType;
	}
	/**
	 * @param documentType Actualiza el atributo documentType con el valor dado.
	 */
	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}
    /**
     * @return Devuelve el atributo nombreProveedor.
     */
    public String getNombreProveedor ()
    {
        return nombreProveedor;
    }
    /**
     * @return Devuelve el atributo codSerie.
     */
    public String getCodSerie ()
    {
        return codSerie;
    }
    /**
     * @return Devuelve el atributo numfactura.
     */
    public String getNumfactura ()
    {
        return numfactura;
    }
    /**
     * @param nombreProveedor Actualiza el atributo nombreProveedor con el valor dado.
     */
    public void setNombreProveedor ( String nombreProveedor  )
    {
        this.nombreProveedor  = nombreProveedor;
    }
    /**
     * @param codSerie Actualiza el atributo codSerie con el valor dado.
     */
    public void setCodSerie ( String codSerie  )
    {
        this.codSerie  = codSerie;
    }
    /**
     * @param numfactura Actualiza el atributo numfactura con el valor dado.
     */
    public void setNumfactura ( String numfactura  )
    {
        this.numfactura  = numfactura;
    }
    /**
     * @return Devuelve el atributo cifComprador.
     */
    public String getCifComprador()
    {
        return cifComprador;
    }
    /**
     * @param cifComprador Actualiza el atributo cifComprador con el valor dado.
     */
    public void setCifComprador( String cifComprador )
    {
        this.cifComprador = cifComprador;
    }
    
    
	/**
	 * @return Devuelve el atributo delegacionProveedor.
	 */
	public String getDelegacionProveedor() {
		return delegacionProveedor;
	}
	/**
	 * @param delegacionProveedor Actualiza el atributo delegacionProveedor con el valor dado.
	 */
	public void setDelegacionProveedor(String delegacionProveedor) {
		this.delegacionProveedor = delegacionProveedor;
	}
	/**
	 * @return Devuelve el atributo delegacionPagador.
	 */
	public String getDelegacionPagador() {
		return delegacionPagador;
	}
	/**
	 * @param delegacionPagador Actualiza el atributo delegacionPagador con el valor dado.
	 */
	public void setDelegacionPagador(String delegacionPagador) {
		this.delegacionPagador = delegacionPagador;
	}
	/**
	 * @return Devuelve el atributo departamentoProveedor.
	 */
	public String getDepartamentoProveedor() {
		return departamentoProveedor;
	}
	/**
	 * @param departamentoProveedor Actualiza el atributo departamentoProveedor con el valor dado.
	 */
	public void setDepartamentoProveedor(String departamentoProveedor) {
		this.departamentoProveedor = departamentoProveedor;
	}
	/**
	 * @return Devuelve el atributo departamentoPagador.
	 */
	public String getDepartamentoPagador() {
		return departamentoPagador;
	}
	/**
	 * @param departamentoPagador Actualiza el atributo departamentoPagador con el valor dado.
	 */
	public void setDepartamentoPagador(String departamentoPagador) {
		this.departamentoPagador = departamentoPagador;
	}
	/**
	 * @return Devuelve el atributo departamentoComprador.
	 */
	public String getDepartamentoComprador() {
		return departamentoComprador;
	}
	/**
	 * @param departamentoComprador Actualiza el atributo departamentoComprador con el valor dado.
	 */
	public void setDepartamentoComprador(String departamentoComprador) {
		this.departamentoComprador = departamentoComprador;
	}
	/**
	 * @return Devuelve el atributo fechaDevengo.
	 */
	public Date getFechaDevengo() {
		return fechaDevengo;
	}
	/**
	 * @param fechaDevengo Actualiza el atributo fechaDevengo con el valor dado.
	 */
	public void setFechaDevengo(Date fechaDevengo) {
		this.fechaDevengo = fechaDevengo;
	}
	/**
	 * @return Devuelve el atributo fechaProForma.
	 */
	public Date getFechaProForma() {
		return fechaProForma;
	}
	/**
	 * @param fechaProForma Actualiza el atributo fechaProForma con el valor dado.
	 */
	public void setFechaProForma(Date fechaProForma) {
		this.fechaProForma = fechaProForma;
	}
	/**
	 * @return Devuelve el atributo fechaFirma.
	 */
	public Date getFechaFirma() {
		return fechaFirma;
	}
	/**
	 * @param fechaFirma Actualiza el atributo fechaFirma con el valor dado.
	 */
	public void setFechaFirma(Date fechaFirma) {
		this.fechaFirma = fechaFirma;
	}
	/**
	 * @return Devuelve el atributo importeBruto.
	 */
	public Double getImporteBruto() {
		return importeBruto;
	}
	/**
	 * @param importeBruto Actualiza el atributo importeBruto con el valor dado.
	 */
	public void setImporteBruto(Double importeBruto) {
		this.importeBruto = importeBruto;
	}
	/**
	 * @return Devuelve el atributo importeNeto.
	 */
	public Double getImporteNeto() {
		return importeNeto;
	}
	/**
	 * @param importeNeto Actualiza el atributo importeNeto con el valor dado.
	 */
	public void setImporteNeto(Double importeNeto) {
		this.importeNeto = importeNeto;
	}
	/**
	 * @return Devuelve el atributo totalTasas.
	 */
	public Double getTotalTasas() {
		return totalTasas;
	}
	/**
	 * @param totalTasas Actualiza el atributo totalTasas con el valor dado.
	 */
	public void setTotalTasas(Double totalTasas) {
		this.totalTasas = totalTasas;
	}
	/**
	 * @return Devuelve el atributo importeTotal.
	 */
	public Double getImporteTotal() {
		return importeTotal;
	}
	/**
	 * @param importeTotal Actualiza el atributo importeTotal con el valor dado.
	 */
	public void setImporteTotal(Double importeTotal) {
		this.importeTotal = importeTotal;
	}
	/**
	 * @return Devuelve el atributo observacionesEmision.
	 */
	public String getObservacionesEmision() {
		return observacionesEmision;
	}
	/**
	 * @param observacionesEmision Actualiza el atributo observacionesEmision con el valor dado.
	 */
	public void setObservacionesEmision(String observacionesEmision) {
		this.observacionesEmision = observacionesEmision;
	}
	/**
	 * @return Devuelve el atributo observacionesRecepcion.
	 */
	public String getObservacionesRecepcion() {
		return observacionesRecepcion;
	}
	/**
	 * @param observacionesRecepcion Actualiza el atributo observacionesRecepcion con el valor dado.
	 */
	public void setObservacionesRecepcion(String observacionesRecepcion) {
		this.observacionesRecepcion = observacionesRecepcion;
	}
	/**
	 * @return Devuelve el atributo observacionesConcepto.
	 */
	public String getObservacionesConcepto() {
		return observacionesConcepto;
	}
	/**
	 * @param observacionesConcepto Actualiza el atributo observacionesConcepto con el valor dado.
	 */
	public void setObservacionesConcepto(String observacionesConcepto) {
		this.observacionesConcepto = observacionesConcepto;
	}
	/**
	 * @return Devuelve el atributo observacionesRectificacion.
	 */
	public String getObservacionesRectificacion() {
		return observacionesRectificacion;
	}
	/**
	 * @param rectificacion Actualiza el atributo observacionesRectificacion con el valor dado.
	 */
	public void setObservacionesRectificacion(String rectificacion) {
		this.observacionesRectificacion = rectificacion;
	}
	/**
	 * @return Devuelve el atributo codLocalizador.
	 */
	public String getCodLocalizador() {
		return codLocalizador;
	}
	/**
	 * @param codLocalizador Actualiza el atributo codLocalizador con el valor dado.
	 */
	public void setCodLocalizador(String codLocalizador) {
		this.codLocalizador = codLocalizador;
	}
	/**
	 * @return Devuelve el atributo oficinaContable.
	 */
	public String getOficinaContable() {
		return oficinaContable;
	}
	/**
	 * @param oficinaContable Actualiza el atributo oficinaContable con el valor dado.
	 */
	public void setOficinaContable(String oficinaContable) {
		this.oficinaContable = oficinaContable;
	}
	/**
	 * @return Devuelve el atributo organoGestor.
	 */
	public String getOrganoGestor() {
		return organoGestor;
	}
	/**
	 * @param organoGestor Actualiza el atributo organoGestor con el valor dado.
	 */
	public void setOrganoGestor(String organoGestor) {
		this.organoGestor = organoGestor;
	}
	/**
	 * @return Devuelve el atributo unidadTramitadora.
	 */
	public String getUnidadTramitadora() {
		return unidadTramitadora;
	}
	/**
	 * @param unidadTramitadora Actualiza el atributo unidadTramitadora con el valor dado.
	 */
	public void setUnidadTramitadora(String unidadTramitadora) {
		this.unidadTramitadora = unidadTramitadora;
	}
	/**
	 * @return Devuelve el atributo organoProponente.
	 */
	public String getOrganoProponente() {
		return organoProponente;
	}
	/**
	 * @param organoProponente Actualiza el atributo organoProponente con el valor dado.
	 */
	public void setOrganoProponente(String organoProponente) {
		this.organoProponente = organoProponente;
	}
	/**
	 * @return Devuelve el atributo tieneAdjuntos.
	 */
	public Boolean getTieneAdjuntos() {
		return tieneAdjuntos;
	}
	/**
	 * @param tieneAdjuntos Actualiza el atributo tieneAdjuntos con el valor dado.
	 */
	public void setTieneAdjuntos(Boolean tieneAdjuntos) {
		this.tieneAdjuntos = tieneAdjuntos;
	}
	/**
	 * @return Devuelve el atributo versionWS.
	 */
	public String getVersionWS() {
		return versionWS;
	}
	/**
	 * @param versionWS Actualiza el atributo versionWS con el valor dado.
	 */
	public void setVersionWS(String versionWS) {
		this.versionWS = versionWS;
	}
	/**
	 * @return Devuelve el atributo pedidos.
	 */
	public String[] getPedidos() {
		// Returns the stored array itself, so a caller writing into it changes this bean.
		return pedidos;
	}
	/**
	 * @param pedidos Actualiza el atributo pedidos con el valor dado.
	 */
	public void setPedidos(String[] pedidos) {
		// Stores the caller's array reference; later writes to that array show up here.
		this.pedidos = pedidos;
	}
	/**
	 * @return Devuelve el atributo albaranes.
	 */
	public String[] getAlbaranes() {
		return albaranes;
	}
	/**
	 * @param albaranes Actualiza el atributo albaranes con el valor dado.
	 */
	public void setAlbaranes(String[] albaranes) {
		this.albaranes = albaranes;
	}
	/**
	 * @return Devuelve el atributo formatoEmisor.
	 */
	public String getFormatoEmisor() {
		return formatoEmisor;
	}
	/**
	 * @param formatoEmisor Actualiza el atributo formatoEmisor con el valor dado.
	 */
	public void setFormatoEmisor(String formatoEmisor) {
		this.formatoEmisor = formatoEmisor;
	}
	/**
	 * @return Devuelve el atributo formatoReceptor.
	 */
	public String getFormatoReceptor() {
		return formatoReceptor;
	}
	/**
	 * @param formatoReceptor Actualiza el atributo formatoReceptor con el valor dado.
	 */
	public void setFormatoReceptor(String formatoReceptor) {
		this.formatoReceptor = formatoReceptor;
	}

    public String toString()
    {
        // Prints only identification, status and routing fields. Names, departments, amounts, the
        // other dates, observations and the pedidos and albaranes arrays are left out. Unset
        // fields print as null.
        StringBuilder sb = new StringBuilder( "[" );

        sb.append( "GUID: " ).append( guid );
        sb.append( ", ID_FACTURA: " ).append( idFactura );
        sb.append( ", tipo: " ).append( tipo );
        sb.append( ", cifProveedor: " ).append( cifProveedor );
        sb.append( ", cifPagador: " ).append( cifPagador );
        sb.append( ", codigoEstado: " ).append( codigoEstado );
        sb.append( ", literalEstado: " ).append( literalEstado );
        // Printed with Date.toString, which uses the JVM default time zone, so the same instant
        // can read differently on other machines.
        sb.append( ", fechaEmision: " ).append( fechaEmision );
        sb.append( ", codLocalizador: " ).append( codLocalizador );
        sb.append( ", oficinaContable: " ).append( oficinaContable );
        sb.append( ", organoGestor: " ).append( organoGestor );
        sb.append( ", unidadTramitadora: " ).append( unidadTramitadora );
        
        sb.append( "]" );
        
        return sb.toString();
    }
}
