/* Stand-in for the e-invoicing platform: in-memory BankWS for tests, not the platform itself. */
package efactura.standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

import selrorel.efactura.ws.WSConstants;

/**
 * BankWS: invoice ids and downloads by CIF over the shared Store, and numbered test runs.
 */
public class BankService {

	/** What each test run recorded; run n is element n - 1. */
	private static final List<String> TESTS = new ArrayList<String>();

	/** Records a test run (date, parameter, invoices in the store) and answers its number. */
	public String ejecutarTest(String parametro) {
		synchronized (TESTS) {
			TESTS.add(new Date() + " " + parametro + ": " + Store.INSTANCE.invoices().size() + " facturas");
			return String.valueOf(TESTS.size());
		}
	}

	public String consultarTest(String parametro) {
		synchronized (TESTS) {
			try {
				return TESTS.get(Integer.parseInt(parametro.trim()) - 1);
			} catch (RuntimeException e) {
				return "Error: no existe el test " + parametro;
			}
		}
	}

	/** &lt;ids&gt;&lt;id&gt;guid&lt;/id&gt;...&lt;/ids&gt; of the invoices whose provider or payer CIF is a &lt;cif&gt; of the request. */
	public String listarIdsFacturasByBank(String facturasListBankBeanSet) throws Exception {
		List<String> cifs = texts(facturasListBankBeanSet, "cif");
		Element ids = DocumentHelper.createElement("ids");
		for (Store.Invoice i : Store.INSTANCE.invoices()) {
			if (cifs.contains(i.cifProveedor) || cifs.contains(i.cifPagador)) {
				ids.addElement("id").setText(i.guid);
			}
		}
		return ids.asXML();
	}

	/** Zip (main format) of the invoices whose guid is an &lt;id&gt; of the request. */
	public DataHandler descargarFacturasByBank(String facturasListBankBeanSet) throws Exception {
		List<String> ids = texts(facturasListBankBeanSet, "id");
		List<Store.Invoice> list = new ArrayList<Store.Invoice>();
		for (Store.Invoice i : Store.INSTANCE.invoices()) {
			if (ids.contains(i.guid)) {
				list.add(i);
			}
		}
		return new DataHandler(new ByteArrayDataSource(Store.INSTANCE.zip(list, WSConstants.WS_INVOICE_FORMAT_UBL10), "application/zip"));
	}

	private static List<String> texts(String xml, String name) throws Exception {
		List<String> l = new ArrayList<String>();
		for (Node n : DocumentHelper.parseText(xml).selectNodes("//" + name)) {
			l.add(n.getText().trim());
		}
		return l;
	}
}
