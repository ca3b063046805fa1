/*
 * Declares the remote BankWS operations, each taking one string and throwing RemoteException when
 * the call fails; BankWSSoapBindingStub implements them as SOAP calls.
 */
package selrorel.efactura.ws.clients.bank;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * Operations of the BankWS service.
 */
public interface BankWS extends Remote {
    public String ejecutarTest(String parametro) throws RemoteException;

    public String consultarTest(String parametro) throws RemoteException;

    public String listarIdsFacturasByBank(String facturasListBankBeanSet) throws RemoteException;

    public DataHandler descargarFacturasByBank(String facturasListBankBeanSet) throws RemoteException;
}
