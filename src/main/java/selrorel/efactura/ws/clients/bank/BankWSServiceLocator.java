/*
 * Axis client service locator for the BankWS port. It keeps an endpoint address and a WSDD port
 * name, and builds BankWSSoapBindingStub instances bound to them. The no-argument getBankWS parses
 * the stored address into a URL and delegates to getBankWS(URL). The generic getPort methods serve
 * the same stub when asked for the BankWS interface or the "BankWS" port name. Changing the
 * endpoint address, directly or by port name, only affects stubs created afterwards.
 */
package selrorel.efactura.ws.clients.bank;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class BankWSServiceLocator
    extends Service
    implements BankWSService
{

    public BankWSServiceLocator() {
    }


    public BankWSServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public BankWSServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    /**
     * The address is parsed into a URL only when a stub is created, so an invalid value fails at
     * that point rather than when it is set.
     */
    private String BankWS_address = "http://localhost:7000/efactura/BankWS";

    public String getBankWSAddress() {
        return BankWS_address;
    }

    // The WSDD service name defaults to the port name.
    private String BankWSWSDDServiceName = "BankWS";

    public String getBankWSWSDDServiceName() {
        return BankWSWSDDServiceName;
    }

    public void setBankWSWSDDServiceName(String name) {
        BankWSWSDDServiceName = name;
    }

    /**
     * A malformed stored address is rethrown as ServiceException, with the parse error as its
     * cause.
     */
    public BankWS getBankWS() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(BankWS_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getBankWS(endpoint);
    }

    /**
     * The stub gets this locator as its service and the current WSDD name as its port name. If the
     * stub constructor throws AxisFault, the method returns null, so callers must check the
     * result.
     */
    public BankWS getBankWS(URL portAddress) throws ServiceException {
        try {
            BankWSSoapBindingStub _stub = new BankWSSoapBindingStub(portAddress, this);
            _stub.setPortName(getBankWSWSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    public void setBankWSEndpointAddress(String address) {
        BankWS_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // True when the argument is BankWS or a subtype of it. Any failure here, including a
            // malformed address, is wrapped in ServiceException. A class not assignable to BankWS
            // falls through to the exception below.
            if (BankWS.class.isAssignableFrom(serviceEndpointInterface)) {
                BankWSSoapBindingStub _stub =
                    new BankWSSoapBindingStub(new URL(BankWS_address), this);
                _stub.setPortName(getBankWSWSDDServiceName());
                return _stub;
            }
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " +
                                   (serviceEndpointInterface == null ? "null" :
                                    serviceEndpointInterface.getName()));
    }

    /**
     * For the given port name and interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // With no port name, the lookup goes by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        if ("BankWS".equals(inputPortName)) {
            return getBankWS();
        } else {
            // For any other port name, the stub is found by interface and then given the requested
            // QName, so its port name differs from the WSDD name.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub)_stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("urn:BankWS", "BankWSService");
    }

    /**
     * Created on the first getPorts call and reused afterwards; it holds the single BankWS port
     * QName.
     */
    private HashSet ports = null;

    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("urn:BankWS", "BankWS"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(String portName, String address) throws ServiceException {

        // Only the name "BankWS" is recognised; any other name raises ServiceException.
        if ("BankWS".equals(portName)) {
            setBankWSEndpointAddress(address);
        } else { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }


    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // The QName's namespace is ignored; only its local part is matched.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
