/*
 * Builds Axis stubs for the single eFacturaXMLWS port. It holds a default endpoint address and a
 * port name, and each geteFacturaXMLWS or getPort call creates a new EFacturaXMLWSSoapBindingStub
 * bound to this service. A changed address affects only stubs built after the change, because each
 * stub gets its URL when it is created. ClientXML does not read the address from here: it passes
 * its own URL to the stub constructor along with this locator, whose maintain-session setting it
 * switches on.
 */
package selrorel.efactura.ws.clients.erp;

/**
 * Clase contenedora de referencia al servicio
 *
 */
public class ServiceXMLServiceLocator extends org.apache.axis.client.Service implements ServiceXMLService {

    public ServiceXMLServiceLocator() {
    }


    /**
     * Lets a caller supply the Axis engine configuration instead of the default one.
     */
    public ServiceXMLServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public ServiceXMLServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for eFacturaXMLWS
    private java.lang.String eFacturaXMLWS_address = "http://localhost:7000/efactura/eFacturaXMLWS";

    public java.lang.String geteFacturaXMLWSAddress() {
        return eFacturaXMLWS_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String eFacturaXMLWSWSDDServiceName = "eFacturaXMLWS";

    public java.lang.String geteFacturaXMLWSWSDDServiceName() {
        return eFacturaXMLWSWSDDServiceName;
    }

    public void seteFacturaXMLWSWSDDServiceName(java.lang.String name) {
        eFacturaXMLWSWSDDServiceName = name;
    }

    /**
     * Parses the stored address on every call. A malformed address becomes a ServiceException that
     * wraps the MalformedURLException.
     */
    public ServiceXML geteFacturaXMLWS() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(eFacturaXMLWS_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return geteFacturaXMLWS(endpoint);
    }

    public ServiceXML geteFacturaXMLWS(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            EFacturaXMLWSSoapBindingStub _stub = new EFacturaXMLWSSoapBindingStub(portAddress, this);
            // The port name comes from the WSDD service name field, which starts as eFacturaXMLWS
            // and can be replaced through seteFacturaXMLWSWSDDServiceName.
            _stub.setPortName(geteFacturaXMLWSWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub is swallowed and null is returned, so callers
            // must test the result for null rather than catch an exception.
            return null;
        }
    }

    public void seteFacturaXMLWSEndpointAddress(java.lang.String address) {
        eFacturaXMLWS_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // isAssignableFrom accepts ServiceXML itself or any type that ServiceXML can be
            // assigned to. Any other interface skips the block and reaches the exception at the
            // end.
            if (ServiceXML.class.isAssignableFrom(serviceEndpointInterface)) {
                EFacturaXMLWSSoapBindingStub _stub = new EFacturaXMLWSSoapBindingStub(new java.net.URL(eFacturaXMLWS_address), this);
                _stub.setPortName(geteFacturaXMLWSWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure in building the stub is wrapped as a ServiceException, including a
            // malformed address or a null interface, for which isAssignableFrom throws.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to looking up the port by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a QName in any namespace with local part
        // eFacturaXMLWS takes this path, and the interface argument is then never checked.
        if ("eFacturaXMLWS".equals(inputPortName)) {
            return geteFacturaXMLWS();
        }
        else  {
            // For any other local part, the stub is looked up by interface and then renamed to the
            // requested port. An unsupported interface throws inside getPort before the cast.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // Each call builds a new QName in the namespace urn:eFacturaXMLWS.
        return new javax.xml.namespace.QName("urn:eFacturaXMLWS", "ServiceXMLService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // The port set is built on the first call and holds one QName. Later calls reuse it.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("urn:eFacturaXMLWS", "eFacturaXMLWS"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Only the exact string eFacturaXMLWS is accepted. The new address is used by stubs that
// geteFacturaXMLWS() or getPort build afterwards.
if ("eFacturaXMLWS".equals(portName)) {
            seteFacturaXMLWSEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Delegates using the local part only, so the namespace of the QName has no effect.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
