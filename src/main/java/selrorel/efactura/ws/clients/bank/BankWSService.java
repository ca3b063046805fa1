/*
 * Extends the JAX-RPC Service with an address getter and two ways to obtain a BankWS port: at the
 * default address or at a given URL.
 */
package selrorel.efactura.ws.clients.bank;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Service giving access to the BankWS port.
 */
public interface BankWSService extends Service {
    public String getBankWSAddress();

    public BankWS getBankWS() throws ServiceException;

    public BankWS getBankWS(URL portAddress) throws ServiceException;
}
