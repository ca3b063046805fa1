/*
 * Checks the window for recovering already processed invoices against the test server. It first
 * stores one invoice received by the company and one the company issued, then opens the window
 * from its menu. It recovers by date range, then by identifier among the issued invoices, and
 * finally with an unknown identifier. Each result is confirmed by polling for the recovered file
 * in the folder Settings names, or for the message text in an open VentanaInformacion.
 */
package conector.selrorel.efactura.desktop.view;

import static conector.selrorel.efactura.desktop.model.EntornoPruebas.buscar;
import static conector.selrorel.efactura.desktop.model.EntornoPruebas.edt;
import static org.junit.Assert.assertNotNull;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.apache.axis.encoding.Base64;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import conector.selrorel.efactura.desktop.model.EntornoPruebas;
import conector.selrorel.efactura.desktop.model.Settings;
import selrorel.efactura.ws.clients.erp.Client;

/**
 * Ventana de recuperación de facturas ya tramitadas, abierta desde su menú, contra el servidor
 * sustituto.
 */
public class RecuperarFacturasTramitadasTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		// Runs once for the class, before the menu and windows are used.
		EntornoPruebas.iniciar("RecuperarFacturasTramitadasTest");
	}

	@After
	public void cerrar() {
		// Closes the windows after each test so later lookups and mensajes do not find ones left
		// over.
		EntornoPruebas.cerrarVentanas();
	}

	/** Rellena los campos dados (nombre, texto, ...) y pulsa el botón, en el hilo de Swing */
	private static void pulsar(final Container v, final String boton, final String... campos) throws Exception {
		edt(() -> {
			// The fields come as pairs: campos[n] is the component name and campos[n + 1] its
			// text. With no fields, pulsar only clicks the button.
			for (int n = 0; n < campos.length; n += 2)
				((JTextComponent) buscar(v, campos[n])).setText(campos[n + 1]);
			((AbstractButton) buscar(v, boton)).doClick();
		});
	}

	/** Textos de las VentanaInformacion abiertas */
	private static String mensajes() {
		StringBuilder sb = new StringBuilder();
		// Only displayable windows count, so disposed ones are skipped. The text is read from
		// component 0 of the content pane, which has to be a JTextArea.
		for (Window w : Window.getWindows())
			if (w instanceof VentanaInformacion && w.isDisplayable())
				sb.append(((JTextArea) ((JFrame) w).getContentPane().getComponent(0)).getText()).append('\n');
		return sb.toString();
	}

	@Test
	public void recuperarPorFechasYPorIdentificador() throws Exception {
		// The id is built from the current time, so files left by earlier runs cannot satisfy the
		// waits below. The prefixes R, E and X mark the received, issued and unknown invoices.
		final String id = Long.toString(System.currentTimeMillis(), 36);
		EntornoPruebas.enviarALaEmpresa("R" + id);
		Client c = EntornoPruebas.empresa();
		// The company issues the E invoice to the other CIF, so it can only be found among issued
		// invoices.
		c.sendInvoicesBase64("380", "UBL10", 102, false, false, null,
				Base64.encode(EntornoPruebas.factura("E" + id, EntornoPruebas.CIF_OTRO).getBytes(StandardCharsets.UTF_8)));
		c.logout();

		EntornoPruebas.menu("Recuperar facturas ya tramitadas");
		RecuperarFacturasTramitadas v = EntornoPruebas.ventana(RecuperarFacturasTramitadas.class);
		assertNotNull(v);

		// Recibidas de hoy, por fechas
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		// Using today for both ends of the range covers the R invoice sent a moment before.
		pulsar(v, "Recuperar por fechas", "desde", f.format(new Date()), "hasta", f.format(new Date()));
		final Settings s = Settings.getSettings();
		EntornoPruebas.esperar(() -> new File(s.getRecoveryReceived(), "R" + id + ".xml").exists());

		// Emitida, por identificador
		pulsar(v, "emitidas");
		pulsar(v, "Recuperar por identificador", "id", "E" + id);
		EntornoPruebas.esperar(() -> new File(s.getRecoverySent(), "E" + id + ".xml").exists());

		// Identificador desconocido
		pulsar(v, "Recuperar por identificador", "id", "X" + id);
		EntornoPruebas.esperar(() -> mensajes().contains("No existe ninguna factura con el [Código Identificador = X" + id + "] suministrado"));
	}
}
