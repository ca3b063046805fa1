/*
 * Server-side implementation of the BankWS interface in which each of the four operations ignores
 * its string argument and returns null. Callers therefore receive null from the test operations as
 * well as from the invoice listing and download operations.
 */
package selrorel.efactura.ws.clients.bank;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

public class BankWSSoapBindingImpl implements selrorel.efactura.ws.clients.bank.BankWS{

	@Override
	public String ejecutarTest(String parametro) throws RemoteException {
		return null;
	}

	@Override
	public String consultarTest(String parametro) throws RemoteException {
		return null;
	}

	@Override
	public String listarIdsFacturasByBank(String facturasListBankBeanSet) throws RemoteException {
		return null;
	}

	@Override
	public DataHandler descargarFacturasByBank(String facturasListBankBeanSet)
			throws RemoteException {
		return null;
	}

}
