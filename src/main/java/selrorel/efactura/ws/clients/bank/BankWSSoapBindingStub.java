/*
 * Sends BankWS operations over Axis: each public method passes its operation name, parameter name,
 * argument and expected return type to the shared private invoke, which builds a fresh Call per
 * request against the stored endpoint. Only descargarFacturasByBank asks for a DataHandler; the
 * other three return strings. The stub keeps no state between calls beyond the endpoint and
 * service set in the constructor.
 */
package selrorel.efactura.ws.clients.bank;

import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory;
import org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory;

/**
 * Client stub of BankWS: each method is an RPC call in namespace urn:BankWS with the same name and
 * one xsd:string argument. A DataHandler result comes back as an attachment.
 */
public class BankWSSoapBindingStub extends Stub implements BankWS {

    private static final String NAMESPACE = "urn:BankWS";
    private static final QName DATA_HANDLER = new QName("http://bean.ws.efactura.selrorel", "DataHandler");

    public BankWSSoapBindingStub(URL endpointURL, Service service) throws AxisFault {
        super.cachedEndpoint = endpointURL;
        // A null service falls back to a new default Axis Service, so a stub can be built from
        // just an endpoint URL.
        super.service = service == null ? new org.apache.axis.client.Service() : service;
    }

    /**
     * Builds a new Call (kept as the stub's current call) and invokes the operation with its single
     * string argument.
     */
    private Object invoke(String operation, String name, String arg, QName returnType) throws RemoteException {
        Call call;
        try {
            call = super._createCall();
        } catch (ServiceException e) {
            // Wraps the checked ServiceException in an AxisFault, which is a RemoteException, so
            // callers see a single exception type.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        call.setTargetEndpointAddress(super.cachedEndpoint);
        call.setOperationName(new QName(NAMESPACE, operation));
        // Registered on each Call before invoking so the response can be turned into a DataHandler
        // when the return type is DATA_HANDLER.
        call.registerTypeMapping(DataHandler.class, DATA_HANDLER,
                JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
        call.addParameter(name, XMLType.XSD_STRING, ParameterMode.IN);
        // Compares by reference: only the DATA_HANDLER constant selects DataHandler.class; an
        // equal but separate QName would map the result to String.
        call.setReturnType(returnType, returnType == DATA_HANDLER ? DataHandler.class : String.class);
        return call.invoke(new Object[] {arg});
    }

    public String ejecutarTest(String parametro) throws RemoteException {
        return (String) invoke("ejecutarTest", "parametro", parametro, XMLType.XSD_STRING);
    }

    public String consultarTest(String parametro) throws RemoteException {
        return (String) invoke("consultarTest", "parametro", parametro, XMLType.XSD_STRING);
    }

    public String listarIdsFacturasByBank(String facturasListBankBeanSet) throws RemoteException {
        return (String) invoke("listarIdsFacturasByBank", "facturasListBankBeanSet", facturasListBankBeanSet, XMLType.XSD_STRING);
    }

    public DataHandler descargarFacturasByBank(String facturasListBankBeanSet) throws RemoteException {
        return (DataHandler) invoke("descargarFacturasByBank", "facturasListBankBeanSet", facturasListBankBeanSet, DATA_HANDLER);
    }

}
