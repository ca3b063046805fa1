/*
 * Summarises the validation of one invoice file: its id, file name, invoice number, supplier and
 * payer names, and total amount. It also holds flags for three validation stages (document,
 * syntax, semantics), an overall error flag, the set of validation errors and an attached result
 * bean. Every field is a plain property, and nothing here cross-checks one field against another.
 */
package selrorel.efactura.ws.bean;

public class ResumenValidacionBean
    extends Bean
{

    /**
     * Stored by reference, unlike ResultBean.setResultBean, which copies fields into an existing
     * instance.
     */
    private ResultBean resultBean;
    private Long id;
    private String nombreFichero;
    private String numeroFactura;
    private String nombreProveedor;
    private String nombrePagador;
    /**
     * A boxed Double, so an unset total is null rather than 0.0. Callers that unbox it must check
     * for null first.
     */
    private Double importeTotal;
    /**
     * The stage flags and hayError are Boolean objects, so each one can be null as well as true or
     * false. Unboxing an unset flag in a condition throws NullPointerException.
     */
    private Boolean hayErrorValidacion1Documento;
    private Boolean hayErrorValidacion2Sintaxis;
    private Boolean hayErrorValidacion3Semantica;
    private ErrorValidacionBeanSet errores;
    /**
     * Stored independently: nothing in this class derives it from the three stage flags or from
     * errores. Whoever sets the fields must keep them consistent.
     */
    private Boolean hayError;

    public ResumenValidacionBean() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setNombreFichero(String nombreFichero) {
        this.nombreFichero = nombreFichero;
    }

    public String getNombreFichero() {
        return nombreFichero;
    }

    public void setNumeroFactura(String numeroFactura) {
        this.numeroFactura = numeroFactura;
    }

    public String getNumeroFactura() {
        return numeroFactura;
    }

    public void setNombreProveedor(String nombreProveedor) {
        this.nombreProveedor = nombreProveedor;
    }

    public String getNombreProveedor() {
        return nombreProveedor;
    }

    public void setNombrePagador(String nombrePagador) {
        this.nombrePagador = nombrePagador;
    }

    public String getNombrePagador() {
        return nombrePagador;
    }

    public void setImporteTotal(Double importeTotal) {
        this.importeTotal = importeTotal;
    }

    public Double getImporteTotal() {
        return importeTotal;
    }

    public void setHayErrorValidacion1Documento(Boolean hayErrorValidacion1Documento) {
        this.hayErrorValidacion1Documento = hayErrorValidacion1Documento;
    }

    public Boolean getHayErrorValidacion1Documento() {
        return hayErrorValidacion1Documento;
    }

    public void setHayErrorValidacion2Sintaxis(Boolean hayErrorValidacion2Sintaxis) {
        this.hayErrorValidacion2Sintaxis = hayErrorValidacion2Sintaxis;
    }

    public Boolean getHayErrorValidacion2Sintaxis() {
        return hayErrorValidacion2Sintaxis;
    }

    public void setHayErrorValidacion3Semantica(Boolean hayErrorValidacion3Semantica) {
        this.hayErrorValidacion3Semantica = hayErrorValidacion3Semantica;
    }

    public Boolean getHayErrorValidacion3Semantica() {
        return hayErrorValidacion3Semantica;
    }

    public void setErrores(ErrorValidacionBeanSet errores) {
        this.errores = errores;
    }

    public ErrorValidacionBeanSet getErrores() {
        return errores;
    }

    public void setHayError(Boolean hayError) {
        this.hayError = hayError;
    }

    public Boolean getHayError() {
        return hayError;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public ResultBean getResultBean() {
        return resultBean;
    }

}
