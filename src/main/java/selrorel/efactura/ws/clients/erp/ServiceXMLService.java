/*
 * Declares the JAX-RPC service for the eFacturaXMLWS port: its default address, and a ServiceXML
 * stub at that address or at a given URL.
 */
package selrorel.efactura.ws.clients.erp;

/**
 * Servicio que da acceso al puerto eFacturaXMLWS
 *
 */
public interface ServiceXMLService extends javax.xml.rpc.Service {
    public java.lang.String geteFacturaXMLWSAddress();

    public ServiceXML geteFacturaXMLWS() throws javax.xml.rpc.ServiceException;

    public ServiceXML geteFacturaXMLWS(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
