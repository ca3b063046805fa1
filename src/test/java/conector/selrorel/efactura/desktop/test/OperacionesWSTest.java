/*
 * Runs the receiving and sending operations of OperacionesWS against a StandInServer on localhost,
 * checking the files each one leaves in the configured folders. The first setUp points user.home
 * and the Settings base folder at target/operaciones-ws-test, starts the server with two accounts
 * and saves the settings. That state lives in static fields and is reused by every later test.
 * Before each test the second account sends one fresh invoice to the test company, so every
 * receive has something to download, and PDF, signed and recovery files can be found by its
 * idFiscal. Sending tests drop invoices into the pending sent folder and expect them moved to
 * processed, with no temporary copies left behind.
 */
package conector.selrorel.efactura.desktop.test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import conector.selrorel.efactura.desktop.controller.Constantes;
import conector.selrorel.efactura.desktop.controller.OperacionesWS;
import conector.selrorel.efactura.desktop.model.Settings;
import efactura.standin.StandInServer;
import selrorel.efactura.ws.bean.SendFileBeanSet;
import selrorel.efactura.ws.clients.erp.Client;

import junit.framework.TestCase;

public class OperacionesWSTest extends TestCase {

	/** CIF de la empresa de los tests y CIF de la otra cuenta del servidor sustituto, que le envia facturas */
	private static final String CIF = "B00000001";
	private static final String CIF_OTRO = "A00000002";
	/**
	 * Base-36 millisecond time at class load, so invoice ids differ between runs that reuse the
	 * same folders and server data.
	 */
	private static final String INICIO = Long.toString(System.currentTimeMillis(), 36);
	/**
	 * Static because JUnit 3 builds a new instance for every test method. It goes up once per
	 * setUp, so the third setUp sends "R" + INICIO + "-3".
	 */
	private static int enviadas;
	private static String url;
	private static File llaveOtro;

	/** idFiscal de la factura que la otra cuenta envia en este setUp */
	private String idFiscal;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		Settings settings = Settings.getSettings();
		// url stays null until the first setUp, so the server start and the settings save happen
		// once per JVM.
		if (url == null) {
			// El servidor sustituto se arranca una vez, con la cuenta de los tests y otra cuenta
			File base = new File("target/operaciones-ws-test").getAbsoluteFile();
			System.setProperty("user.home", base.getPath());
			settings.setBaseFolder(base);
			settings.setCIF(CIF);
			settings.setPassword("clave-test");
			llaveOtro = new File(base, "OtraCuenta/llaveERP.txt");
			// Port 0 lets the system pick a free port, which is read back from the server socket.
			// Each account is given as CIF, password and key file path, separated by colons.
			int puerto = StandInServer.start(0, CIF + ":clave-test:" + settings.getKeyFile().getPath(),
					CIF_OTRO + ":clave-otro:" + llaveOtro.getPath()).getServerSocket().getLocalPort();
			url = "http://localhost:" + puerto + "/axis/services/eFacturaWS";
			settings.setUrl(url);
			settings.setPendingReceivedFolder(settings.getPendingReceived());
			settings.setRecoveryReceivedFolder(settings.getRecoveryReceived());
			settings.setProcessedSentFolder(settings.getProcessedSent());
			settings.setRecoverySentFolder(settings.getRecoverySent());
			settings.save();
		}
		// La otra cuenta envia una factura nueva a la empresa, para que cada recepcion descargue algo
		idFiscal = "R" + INICIO + "-" + (++enviadas);
		Client client = new Client();
		// Logs in as the other account, using the key text read from the file whose path was
		// handed to the server.
		assertFalse(client.login(url, new String(Files.readAllBytes(llaveOtro.toPath()), StandardCharsets.UTF_8), "clave-otro").getError());
		SendFileBeanSet envio = client.sendInvoicesBase64("380", "UBL10", new Integer(102), Boolean.FALSE, Boolean.FALSE, null,
				org.apache.axis.encoding.Base64.encode(factura(idFiscal, CIF).getBytes(StandardCharsets.UTF_8)));
		// Passes the import status as the assertion message, so a failure shows why the server
		// rejected the invoice.
		assertTrue(envio.getElement(0).getEstadoImportacion(), envio.getElement(0).getEstadoImportacion().startsWith("Correcta"));
		client.logout();
	}

	/** Factura UBL minima con su idFiscal y el CIF del pagador */
	private static String factura(String id, String cifPagador) {
		// Holds only the invoice ID and the payer's party identification, which is enough to
		// address the invoice to cifPagador.
		return "<Invoice xmlns=\"urn:oasis:names:specification:ubl:schema:xsd:Invoice-2\""
				+ " xmlns:cac=\"urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2\""
				+ " xmlns:cbc=\"urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2\">"
				+ "<cbc:ID>" + id + "</cbc:ID><cac:AccountingCustomerParty><cac:Party><cac:PartyIdentification><cbc:ID>"
				+ cifPagador + "</cbc:ID></cac:PartyIdentification></cac:Party></cac:AccountingCustomerParty></Invoice>";
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testRecibirFacturasUBL10() {
		Settings.getSettings().setTipoFacturaEnviar("UBL10");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
	}
	
	public void testRecibirFacturasCCIAEAT() {
		Settings.getSettings().setTipoFacturaEnviar("CCIAEAT");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
	}

	public void testRecibirFacturasUBL10EU() {
		Settings.getSettings().setTipoFacturaEnviar("UBL10EU");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
	}
	
	public void testRecibirFacturasUBL10PDF() {
		Settings.getSettings().setTipoFacturaEnviar("UBL10EU");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(true);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
		// Files produced by receiving are named after the idFiscal sent in setUp.
		assertTrue(new File(Settings.getSettings().getPDFReceived(), idFiscal + ".pdf").exists());
	}
	
	public void testRecibirFacturasUBL10Signed() {
		Settings.getSettings().setTipoFacturaEnviar("UBL10EU");
		Settings.getSettings().setAutoFirmadaRecibir(true);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
		assertTrue(new File(Settings.getSettings().getSignedReceived(), idFiscal + ".p7b").exists());
	}

	public void testRecibirFacturasSinCarpetaDeEstados() {
		// Sin la carpeta de estados pendientes la recepción sigue
		File estados = Settings.getSettings().getFolder(Settings.getSettings().getStatusPendingReceived());
		// File.delete only removes an empty directory, so this assertion also needs the folder to
		// be empty. The finally block recreates the folder for later tests.
		assertTrue(estados.delete());
		try {
			assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
		} finally {
			estados.mkdir();
		}
	}
	
	public void testRecibirFacturasDateDate() {
		// The window runs from 86,400,000 ms (24 hours) before now to 60,000 ms after, covering
		// the invoice just sent in setUp.
		Date desde = new Date(System.currentTimeMillis() - 24 * 3600 * 1000L);
		Date hasta = new Date(System.currentTimeMillis() + 60 * 1000L);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR, desde, hasta,
				Constantes.FACTURA_EMITIDA_COMO_PAGADOR, false, true));
		assertTrue(new File(Settings.getSettings().getRecoveryReceived(), idFiscal + ".xml").exists());
	}

	public void testEnviarFacturas() throws Exception {
		// Reuses the current enviadas count without raising it. The E prefix keeps this id apart
		// from the received R ids.
		String id = "E" + INICIO + "-" + enviadas;
		File pendiente = new File(Settings.getSettings().getPendingSent(), id + ".xml");
		Files.write(pendiente.toPath(), factura(id, CIF_OTRO).getBytes(StandardCharsets.UTF_8));
		assertTrue(OperacionesWS.getInstance().enviarFacturas(Constantes.MODO_PLANIFICADOR));
		assertFalse(pendiente.exists());
		assertTrue(new File(Settings.getSettings().getProcessedSent(), id + ".xml").exists());
		assertEquals(0, copiasTemporales(id));
	}

	public void testEnviarFacturasPlanificadorConCarpetaDeAdjuntos() throws Exception {
		// El planificador envía la factura sin adjuntos y deja su carpeta
		String id = "P" + INICIO + "-" + enviadas;
		File pendiente = new File(Settings.getSettings().getPendingSent(), id + ".xml");
		Files.write(pendiente.toPath(), factura(id, CIF_OTRO).getBytes(StandardCharsets.UTF_8));
		File adjuntos = new File(pendiente.getParentFile(), "Att-" + id);
		assertTrue(adjuntos.mkdir());
		Files.write(new File(adjuntos, "anexo.txt").toPath(), "anexo".getBytes(StandardCharsets.UTF_8));
		assertTrue(OperacionesWS.getInstance().enviarFacturasPlanificador(Constantes.MODO_PLANIFICADOR));
		assertTrue(new File(Settings.getSettings().getProcessedSent(), id + ".xml").exists());
		assertEquals(0, copiasTemporales(id));
	}

	/** Copias temporales de la factura id que quedan en la carpeta temporal */
	private static int copiasTemporales(String id) {
		// Counts files in java.io.tmpdir whose names begin with the id followed by ".xml".
		return new File(System.getProperty("java.io.tmpdir")).list((d, n) -> n.startsWith(id + ".xml")).length;
	}
}
