/*
 * Implements the ServiceXML operations with bodies that ignore every argument and return null, so
 * no call yields a ticket, status, file or data. The methods share no state and need no order of
 * calls. Each one declares RemoteException, but none of the shown bodies throws it.
 */
package selrorel.efactura.ws.clients.erp;

public class EFacturaXMLWSSoapBindingImpl implements ServiceXML{
    /**
     * Login gives back null instead of a response XML, so there is no ticket element to read from
     * the result.
     */
    public java.lang.String login(java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * Logout also returns null, whatever ticket XML it is given.
     */
    public java.lang.String logout(java.lang.String xmlTicketIn) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * Each send operation that takes a DataHandler returns null without reading the attached file.
     */
    public java.lang.String sendFile(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * This variant takes the file as a Base64 String instead of a DataHandler, and it also returns
     * null.
     */
    public java.lang.String sendInvoicesBase64(java.lang.String xmlTicketIn, java.lang.String xmlIn, java.lang.String ficheroEntrada) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String sendInvoices(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String sendInvoicesWithSeries(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String sendFileWithAttachments(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String sendInvoicesWithAttachments(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String sendInvoicesWithAttachmentsAndSeries(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String getDefinitiveGUIDs(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * Returns a null DataHandler rather than an empty one, so a caller must check for null before
     * opening its stream.
     */
    public javax.activation.DataHandler getInvoicesData(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String getInvoicesReceived(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String getInvoicesStatus(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * Requests to change status, comments or attachments are not applied anywhere here, and each
     * returns null.
     */
    public java.lang.String setInvoicesStatus(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String getLatestUpdatedInvoices(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String addAttachment(java.lang.String xmlTicketIn, java.lang.String xmlIn, javax.activation.DataHandler ficheroEntrada) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String listAttachments(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String removeAttachment(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * The attachment download also returns a null DataHandler for any ticket and request.
     */
    public javax.activation.DataHandler downloadAttachment(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String getComments(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.String setComments(java.lang.String xmlTicketIn, java.lang.String xmlIn) throws java.rmi.RemoteException {
        return null;
    }

}
