/*
 * Sends eFacturaXMLWS operations over Axis: every public method forwards its XML text arguments,
 * plus an optional file, to the private invoke with a fixed operation name, a parameter-name array
 * and the expected return type, and invoke builds a fresh Call for each request. The stub holds no
 * ticket or session; each call carries xmlTicketIn as an argument. Besides the ServiceXML methods
 * it offers more, such as loginPWD and rejectInvoices, reachable only through a reference of this
 * class's type. Only getInvoicesData and downloadAttachment return a DataHandler; the rest return
 * strings.
 */
package selrorel.efactura.ws.clients.erp;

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
 * Stub del servicio eFacturaXMLWS: cada método es una llamada RPC del espacio de nombres
 * urn:eFacturaXMLWS con el mismo nombre. Los DataHandler viajan como adjuntos.
 *
 */
public class EFacturaXMLWSSoapBindingStub extends Stub implements ServiceXML {

    private static final String NAMESPACE = "urn:eFacturaXMLWS";
    private static final QName DATA_HANDLER = new QName("http://bean.ws.efactura.selrorel", "DataHandler");

    // Parameter names of the operations, in call order.
    private static final String[] IN = {"xmlIn"};
    /**
     * Shared by every call and never changed; logout uses this one-element form, so its only
     * parameter is named xmlTicketIn.
     */
    private static final String[] TICKET = {"xmlTicketIn"};
    /**
     * Used by the operations that send a ticket and one XML text, such as getInvoicesStatus and
     * setComments.
     */
    private static final String[] TICKET_IN = {"xmlTicketIn", "xmlIn"};
    /**
     * Used by every operation with a file argument, whether the file is a DataHandler or a String,
     * so the third parameter is always named ficheroEntrada.
     */
    private static final String[] TICKET_IN_FILE = {"xmlTicketIn", "xmlIn", "ficheroEntrada"};

    public EFacturaXMLWSSoapBindingStub(URL endpointURL, Service service) throws AxisFault {
        super.cachedEndpoint = endpointURL;
        // A null service falls back to a new default Axis Service, so only the endpoint URL is
        // required.
        super.service = service == null ? new org.apache.axis.client.Service() : service;
    }

    /**
     * Builds a new Call (kept as the stub's current call, see _getCall) and invokes the operation.
     * A DataHandler argument is sent as an attachment, any other as xsd:string; a null argument
     * goes as a nil xsd:string.
     */
    private Object invoke(String operation, String[] names, Object[] args, QName returnType) throws RemoteException {
        Call call;
        try {
            call = super._createCall();
        }
        catch (ServiceException e) {
            // The checked ServiceException becomes an AxisFault, a RemoteException subclass,
            // matching the declared throws clause.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        call.setTargetEndpointAddress(super.cachedEndpoint);
        call.setOperationName(new QName(NAMESPACE, operation));
        // Registered on every Call before invoke, so both a DataHandler argument and a DataHandler
        // result have a serializer and deserializer on this Call.
        call.registerTypeMapping(DataHandler.class, DATA_HANDLER,
                JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
        // Pairs names[i] with args[i], so args must have at least as many entries as names or an
        // ArrayIndexOutOfBoundsException is thrown; because the type comes from the runtime value,
        // one operation may declare ficheroEntrada with different types from one call to the next.
        for (int i = 0; i < names.length; i++) {
            call.addParameter(names[i], args[i] instanceof DataHandler ? DATA_HANDLER : XMLType.XSD_STRING, ParameterMode.IN);
        }
        // Reference comparison: only the DATA_HANDLER constant selects DataHandler.class, any
        // other QName maps the result to String.
        call.setReturnType(returnType, returnType == DATA_HANDLER ? DataHandler.class : String.class);
        // The whole args array is sent, not only the named entries; every caller here passes args
        // and names of equal length.
        return call.invoke(args);
    }

    /**
     * Takes no ticket; login and loginPWD both send a single parameter named xmlIn and return the
     * server's reply text unchanged.
     */
    public String login(String xmlIn) throws RemoteException {
        return (String) invoke("login", IN, new Object[] {xmlIn}, XMLType.XSD_STRING);
    }

    /**
     * loginPWD is not declared in ServiceXML, so code typed as ServiceXML can only call login.
     */
    public String loginPWD(String xmlIn) throws RemoteException {
        return (String) invoke("loginPWD", IN, new Object[] {xmlIn}, XMLType.XSD_STRING);
    }

    public String logout(String xmlTicketIn) throws RemoteException {
        return (String) invoke("logout", TICKET, new Object[] {xmlTicketIn}, XMLType.XSD_STRING);
    }

    /**
     * The seven methods from here to addAttachment differ only in operation name; each sends
     * ticket, XML text and a DataHandler file in that order.
     */
    public String sendFile(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws RemoteException {
        return (String) invoke("sendFile", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    public String sendInvoices(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws RemoteException {
        return (String) invoke("sendInvoices", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    public String sendInvoicesWithSeries(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws RemoteException {
        return (String) invoke("sendInvoicesWithSeries", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    public String sendFileWithAttachments(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws RemoteException {
        return (String) invoke("sendFileWithAttachments", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    public String sendInvoicesWithAttachments(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws RemoteException {
        return (String) invoke("sendInvoicesWithAttachments", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    public String sendInvoicesWithAttachmentsAndSeries(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws RemoteException {
        return (String) invoke("sendInvoicesWithAttachmentsAndSeries", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    public String addAttachment(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws RemoteException {
        return (String) invoke("addAttachment", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    /**
     * Passes the file as a String, so it is declared xsd:string and carried inside the message
     * rather than as an attachment.
     */
    public String sendInvoicesBase64(String xmlTicketIn, String xmlIn, String ficheroEntrada) throws RemoteException {
        return (String) invoke("sendInvoicesBase64", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    /**
     * Not part of ServiceXML; same inline String file handling as sendInvoicesBase64.
     */
    public String sendInvoicesForStorageBase64(String xmlTicketIn, String xmlIn, String ficheroEntrada) throws RemoteException {
        return (String) invoke("sendInvoicesForStorageBase64", TICKET_IN_FILE, new Object[] {xmlTicketIn, xmlIn, ficheroEntrada}, XMLType.XSD_STRING);
    }

    /**
     * From here the string-returning methods differ only in operation name: each sends the ticket
     * then xmlIn, and returns the reply text.
     */
    public String getDefinitiveGUIDs(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getDefinitiveGUIDs", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getInvoicesDataBase64(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getInvoicesDataBase64", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getInvoicesReceived(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getInvoicesReceived", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getInvoicesStatus(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getInvoicesStatus", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String setInvoicesStatus(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("setInvoicesStatus", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getLatestUpdatedInvoices(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getLatestUpdatedInvoices", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String listAttachments(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("listAttachments", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String removeAttachment(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("removeAttachment", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    /**
     * The String counterpart of downloadAttachment: same arguments, but the result is read as
     * xsd:string instead of a DataHandler.
     */
    public String downloadAttachmentBase64(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("downloadAttachmentBase64", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getComments(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getComments", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String setComments(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("setComments", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getInvoicesBase64(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getInvoicesBase64", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getInvoicesDataFilterBase64(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getInvoicesDataFilterBase64", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getInvoicesDataStatus(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getInvoicesDataStatus", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getInvoicesReceivedFilter(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getInvoicesReceivedFilter", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getLatestUpdatedInvoicesByRol(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getLatestUpdatedInvoicesByRol", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    /**
     * getMetaData, setMetaData and removeMetaData are reachable only through this class's type,
     * since ServiceXML does not declare them.
     */
    public String getMetaData(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getMetaData", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getReceivedInvoicesBase64(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getReceivedInvoicesBase64", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String getSentInvoicesBase64(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("getSentInvoicesBase64", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String rejectInvoices(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("rejectInvoices", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String removeMetaData(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("removeMetaData", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String setInvoicesDataStatus(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("setInvoicesDataStatus", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    public String setMetaData(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (String) invoke("setMetaData", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, XMLType.XSD_STRING);
    }

    /**
     * Reads the reply as a DataHandler through the JAF deserializer registered in invoke;
     * getInvoicesDataBase64 sends the same arguments but expects a string.
     */
    public DataHandler getInvoicesData(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (DataHandler) invoke("getInvoicesData", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, DATA_HANDLER);
    }

    /**
     * Casts invoke's result to DataHandler, matching the DataHandler.class that setReturnType maps
     * to DATA_HANDLER.
     */
    public DataHandler downloadAttachment(String xmlTicketIn, String xmlIn) throws RemoteException {
        return (DataHandler) invoke("downloadAttachment", TICKET_IN, new Object[] {xmlTicketIn, xmlIn}, DATA_HANDLER);
    }
}
