/*
 * Declares the eFacturaXMLWS operations as a JAX-RPC remote interface, implemented by
 * EFacturaXMLWSSoapBindingStub, which offers further operations not listed here. Every method
 * returns a String or a DataHandler and throws RemoteException when the call fails; apart from
 * login, each takes the ticket text as its first argument.
 */
package selrorel.efactura.ws.clients.erp;

/**
 * Operaciones del servicio eFacturaXMLWS: cada una recibe y devuelve texto XML.
 */
public interface ServiceXML extends java.rmi.Remote {
    /**
     * The only method without xmlTicketIn; the stub sends its argument under the name xmlIn.
     */
    public java.lang.String login(java.lang.String xmlIn) throws java.rmi.RemoteException;
    /**
     * Takes only the ticket, with no xmlIn.
     */
    public java.lang.String logout(java.lang.String xmlTicketIn) throws java.rmi.RemoteException;
    /**
     * Ticket, XML text and file always come in this order, matching the stub's TICKET_IN_FILE
     * names.
     */
    public java.lang.String sendFile(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException;
    /**
     * The file comes as a String here instead of a DataHandler, so the stub sends it as xsd:string
     * within the message.
     */
    public java.lang.String sendInvoicesBase64(java.lang.String xmlTicketIn, java.lang.String xmlIn, java.lang.String ficheroEntrada) throws java.rmi.RemoteException;
    public java.lang.String sendInvoices(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException;
    public java.lang.String sendInvoicesWithSeries(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException;
    public java.lang.String sendFileWithAttachments(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException;
    public java.lang.String sendInvoicesWithAttachments(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException;
    public java.lang.String sendInvoicesWithAttachmentsAndSeries(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException;
    public java.lang.String getDefinitiveGUIDs(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    /**
     * Returns a DataHandler instead of text; the stub reads it through the JAF deserializer it
     * registers on each call.
     */
    public javax.activation.DataHandler getInvoicesData(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    public java.lang.String getInvoicesReceived(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    public java.lang.String getInvoicesStatus(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    public java.lang.String setInvoicesStatus(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    public java.lang.String getLatestUpdatedInvoices(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    /**
     * Takes the same three arguments in the same order as sendFile.
     */
    public java.lang.String addAttachment(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException;
    public java.lang.String listAttachments(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    public java.lang.String removeAttachment(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    /**
     * Like getInvoicesData, returns the content as a DataHandler rather than a string.
     */
    public javax.activation.DataHandler downloadAttachment(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    public java.lang.String getComments(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
    public java.lang.String setComments(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException;
}
