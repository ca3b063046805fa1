/*
 * Runs the generated BankWS client against a server that StandInServer starts on a free port.
 * Account B00000001 first sends two invoices through the ERP Client. The bank operations then list
 * invoice ids by CIF, download a zip by id, and record and look up a numbered test run.
 */
package selrorel.efactura.ws.clients.bank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Test;

import efactura.standin.StandInServer;
import selrorel.efactura.ws.clients.erp.Client;
import selrorel.efactura.ws.clients.erp.ClientTest;

/**
 * Cliente del servicio BankWS (BankWSServiceLocator y su stub) contra el servidor sustituto.
 */
public class BankWSTest {

	@Test
	public void facturasPorCifYTests() throws Exception {
		File home = new File("target/home-BankWSTest").getAbsoluteFile();
		System.setProperty("user.home", home.getPath());
		// Port 0 lets the system pick a free port, which is read back for the URL. The account is
		// given as CIF:password:key-file path, and that key file is read for the login.
		SimpleAxisServer server = StandInServer.start(0, "B00000001:claveA:" + home + "/a.key");
		try {
			String base = "http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/";
			Client a = new Client();
			a.login(base + "eFacturaWS", new String(java.nio.file.Files.readAllBytes(new File(home, "a.key").toPath()), "UTF-8"), "claveA");
			a.sendInvoicesBase64(ClientTest.b64(ClientTest.factura("K1", "B00000002")), "UBL10");
			a.sendInvoicesBase64(ClientTest.b64(ClientTest.factura("K2", "B00000003")), "UBL10");
			BankWSServiceLocator locator = new BankWSServiceLocator();
			locator.setBankWSEndpointAddress(base + "BankWS");
			BankWS bank = locator.getBankWS();
			// Solo las facturas de los CIF pedidos
			assertEquals("<ids><id>_K2</id></ids>", bank.listarIdsFacturasByBank("<facturas><cif>B00000003</cif></facturas>"));
			assertEquals("<ids><id>_K1</id><id>_K2</id></ids>", bank.listarIdsFacturasByBank("<facturas><cif>B00000001</cif></facturas>"));
			Map<String, byte[]> zip = ClientTest.unzip(bank.descargarFacturasByBank("<facturas><id>_K1</id></facturas>").getInputStream());
			assertEquals(1, zip.size());
			assertArrayEquals(ClientTest.factura("K1", "B00000002"), zip.get("K1.xml"));
			String n = bank.ejecutarTest("prueba");
			assertTrue(bank.consultarTest(n).contains("prueba"));
			// Appending 9 to the run number asks for a run that does not exist; run 1, for
			// example, becomes 19.
			assertTrue(bank.consultarTest(n + "9").startsWith("Error"));
		} finally {
			server.stop();
		}
	}
}
