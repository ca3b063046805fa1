/*
 * Drives GestorEventos through its menu commands against the local server that
 * EntornoPruebas.iniciar starts once for the class. It then checks the resulting files in the
 * Settings folders and what the other account sees through its own Client session. Every invoice
 * id ends in ID, so repeated runs against the same server don't collide. After each test every
 * window is disposed, so a dialog from one test can't satisfy another test's checks. menu() waits
 * for the GestorEventos threads, so the assertions that follow see the finished operation.
 */
package conector.selrorel.efactura.desktop.model;

import static conector.selrorel.efactura.desktop.model.EntornoPruebas.CIF;
import static conector.selrorel.efactura.desktop.model.EntornoPruebas.CIF_OTRO;
import static conector.selrorel.efactura.desktop.model.EntornoPruebas.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import selrorel.efactura.ws.bean.InvoiceReceivedBean;
import selrorel.efactura.ws.clients.erp.Client;

/**
 * Menús de tramitación (emisión, recepción y ambas) contra el servidor sustituto.
 */
public class GestorEventosTest {

	/**
	 * Current time written in base 36, a short alphanumeric suffix; with prefixes such as E1 or R1
	 * it gives ids unique to this run.
	 */
	private static final String ID = Long.toString(System.currentTimeMillis(), 36);

	@BeforeClass
	public static void iniciar() throws Exception {
		// Starts the server with both accounts and saves and reloads config.xml once for all the
		// tests in the class.
		EntornoPruebas.iniciar("GestorEventosTest");
	}

	@After
	public void cerrar() {
		// Disposes every window, including any "No disponible" dialog, so the next test's
		// noDisponible() search starts with none showing.
		EntornoPruebas.cerrarVentanas();
	}

	/** Deja en Sent/Invoices/Pending una factura para la otra cuenta */
	private static File pendienteDeEnvio(String id) throws Exception {
		// The invoice's payer is CIF_OTRO and it is written under getPendingSent(), where the
		// emission menu picks it up.
		return EntornoPruebas.escribir(new File(Settings.getSettings().getPendingSent(), id + ".xml"), EntornoPruebas.factura(id, CIF_OTRO));
	}

	/** Facturas que la otra cuenta ha recibido de la empresa */
	private static List<String> recibidasPorElOtro(Client c) {
		List<String> ids = new ArrayList<String>();
		// The date range runs from the epoch to now, so every invoice received so far is listed
		// and matched by its invoice name.
		for (InvoiceReceivedBean b : c.getInvoicesReceivedFilter(new Date(0), new Date(), false, 2).getInvoiceReceivedBeans())
			ids.add(b.getNameInvoice());
		return ids;
	}

	@Test
	public void tramitarEmision() throws Exception {
		File sola = pendienteDeEnvio("E1" + ID);
		File conAdjunto = pendienteDeEnvio("E2" + ID);
		// Attachments sit in a sibling folder named Att- plus the invoice id; the test expects the
		// whole folder to end up under the processed folder.
		File adjuntos = new File(conAdjunto.getParentFile(), "Att-E2" + ID);
		EntornoPruebas.escribir(new File(adjuntos, "anexo.txt"), "anexo");
		// Turns on automatic PDF and signed copies on sending; the loop below checks for them as
		// .pdf and .p7b files.
		Settings.getSettings().setAutoPDFEnvio(true);
		Settings.getSettings().setAutoFirmadaEnvio(true);
		menu("Tramitar emisión de facturas");

		String procesadas = Settings.getSettings().getProcessedSent();
		for (String id : Arrays.asList("E1" + ID, "E2" + ID))
			assertTrue(id, new File(Settings.getSettings().getPDFSent(), id + ".pdf").exists()
					&& new File(Settings.getSettings().getSignedSent(), id + ".p7b").exists());
		// After sending, both pending invoices and the attachment folder must be gone from the
		// pending folder.
		assertFalse(sola.exists() || conAdjunto.exists() || adjuntos.exists());
		assertTrue(new File(procesadas, sola.getName()).exists());
		assertTrue(new File(procesadas, "Att-E2" + ID + "/anexo.txt").exists());
		Client c = EntornoPruebas.otro();
		assertTrue(recibidasPorElOtro(c).containsAll(Arrays.asList("E1" + ID, "E2" + ID)));
		// The attachment lookup takes the id with a leading underscore plus the sender's CIF;
		// element 0 must be the anexo.txt sent with E2.
		assertEquals("anexo.txt", c.listAttachments("_E2" + ID, CIF).getElement(0).getNombre());
		c.logout();
	}

	@Test
	public void tramitarRecepcionConEstados() throws Exception {
		String id = "R1" + ID;
		// The other account first sends R1, with anexo.txt, to the company, so reception has an
		// invoice to download.
		EntornoPruebas.enviarALaEmpresa(id);
		// Fichero de estado que acepta la factura (6), con la plantilla del programa
		Document estado = new SAXReader().read(getClass().getResourceAsStream("/conector/selrorel/efactura/desktop/view/resources/Fichero_Base_Consulta_Estado.xml"));
		// Fills the program's template: the sender is the other account, the referenced document
		// is this invoice, and the response code is set.
		estado.selectSingleNode("//ApplicationResponse/cac:SenderParty/cac:PartyIdentification/cbc:ID").setText(CIF_OTRO);
		estado.selectSingleNode("//ApplicationResponse/cac:DocumentResponse/cac:DocumentReference/cbc:ID").setText(id);
		estado.selectSingleNode("//ApplicationResponse/cac:DocumentResponse/cac:Response/cbc:ResponseCode").setText("6");
		// Named id-status.xml in the received status pending folder; after reception it must move
		// to the processed status folder.
		File fichero = new File(Settings.getSettings().getStatusPendingReceived(), id + "-status.xml");
		// The writer is closed before the menu runs, so the whole document is on disk when
		// reception reads it.
		XMLWriter w = new XMLWriter(new FileOutputStream(fichero));
		w.write(estado);
		w.close();
		Settings.getSettings().setAutoPDFRecibir(true);
		Settings.getSettings().setAutoFirmadaRecibir(true);
		menu("Tramitar recepción de facturas");

		String pendientes = Settings.getSettings().getPendingReceived();
		assertTrue(new File(pendientes, id + ".xml").exists());
		assertTrue(new File(Settings.getSettings().getPDFReceived(), id + ".pdf").exists());
		assertTrue(new File(Settings.getSettings().getSignedReceived(), id + ".p7b").exists());
		// The attachment is unpacked next to the invoice in Att-id and holds the text that
		// enviarALaEmpresa zipped.
		assertEquals("anexo " + id, new String(Files.readAllBytes(new File(pendientes, "Att-" + id + "/anexo.txt").toPath()), StandardCharsets.UTF_8));
		assertFalse(fichero.exists());
		assertTrue(new File(Settings.getSettings().getStatusProcessedReceived(), fichero.getName()).exists());
		Client c = EntornoPruebas.otro();
		// The status reaches the sender: a query by ID_FISCAL for this id, from the other account,
		// returns code 6.
		assertEquals("6", c.getInvoicesDataStatus("ID_FISCAL", Arrays.asList(id), CIF_OTRO).getElement(0).getCodigoEstado());
		c.logout();
	}

	@Test
	public void segundaOperacionSeRechazaMientrasDuraLaPrimera() throws Exception {
		// Both clicks go to one GestorEventos instance, so the second one meets the first
		// operation still running.
		GestorEventos gestor = new GestorEventos(new JFrame());
		ActionEvent recibir = new ActionEvent(new Object(), ActionEvent.ACTION_PERFORMED, "Tramitar recepción de facturas");
		// Dos pulsaciones seguidas: la segunda llega antes de que arranque el hilo de la primera
		SwingUtilities.invokeLater(() -> {
			gestor.actionPerformed(recibir);
			gestor.actionPerformed(recibir);
		});
		// Passes as soon as a showing dialog titled "No disponible" appears; after 15 s it fails
		// with the message.
		EntornoPruebas.esperar("La segunda operación no se rechazó", 15000, () -> noDisponible() != null);
		// Lets the first reception thread finish, so it doesn't overlap the next test.
		EntornoPruebas.esperarGestor();
	}

	/** Aviso de operación no disponible, o null */
	private static Window noDisponible() {
		// Returns the first showing Dialog with exactly that title; hidden or disposed windows are
		// skipped.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof Dialog && "No disponible".equals(((Dialog) w).getTitle()))
				return w;
		return null;
	}

	@Test
	public void tramitarEmisionYRecepcion() throws Exception {
		// One invoice pending to send and one waiting on the server, so the single combined
		// command must handle both directions.
		File enviar = pendienteDeEnvio("E3" + ID);
		EntornoPruebas.enviarALaEmpresa("R2" + ID);
		menu("Tramitar emisión y recepción de facturas");

		assertTrue(new File(Settings.getSettings().getProcessedSent(), enviar.getName()).exists());
		assertTrue(new File(Settings.getSettings().getPendingReceived(), "R2" + ID + ".xml").exists());
	}
}
