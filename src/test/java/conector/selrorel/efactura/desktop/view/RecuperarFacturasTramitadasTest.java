package conector.selrorel.efactura.desktop.view;

import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.axis.encoding.Base64;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import conector.selrorel.efactura.desktop.model.EntornoPruebas;
import conector.selrorel.efactura.desktop.model.GestorEventos;
import conector.selrorel.efactura.desktop.model.Settings;
import selrorel.efactura.ws.clients.erp.Client;

/**
 * Ventana de recuperación de facturas ya tramitadas, abierta desde su menú, contra el servidor
 * sustituto.
 */
public class RecuperarFacturasTramitadasTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		EntornoPruebas.iniciar("RecuperarFacturasTramitadasTest");
	}

	@After
	public void cerrar() {
		EntornoPruebas.cerrarVentanas();
	}

	/** Componente con ese nombre, o botón con ese texto */
	private static Component buscar(Container c, String nombre) {
		for (Component h : c.getComponents()) {
			if (nombre.equals(h.getName()) || h instanceof AbstractButton && nombre.equals(((AbstractButton) h).getText()))
				return h;
			Component r = h instanceof Container ? buscar((Container) h, nombre) : null;
			if (r != null)
				return r;
		}
		return null;
	}

	/** Rellena los campos dados (nombre, texto, ...) y pulsa el botón, en el hilo de Swing */
	private static void pulsar(final Container v, final String boton, final String... campos) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (int n = 0; n < campos.length; n += 2)
					((JTextComponent) buscar(v, campos[n])).setText(campos[n + 1]);
				((AbstractButton) buscar(v, boton)).doClick();
			}
		});
	}

	/** Textos de las VentanaInformacion abiertas */
	private static String mensajes() {
		StringBuilder sb = new StringBuilder();
		for (Window w : Window.getWindows())
			if (w instanceof VentanaInformacion && w.isDisplayable())
				sb.append(((JTextArea) ((JFrame) w).getContentPane().getComponent(0)).getText()).append('\n');
		return sb.toString();
	}

	@Test
	public void recuperarPorFechasYPorIdentificador() throws Exception {
		final String id = Long.toString(System.currentTimeMillis(), 36);
		EntornoPruebas.enviarALaEmpresa("R" + id);
		Client c = EntornoPruebas.empresa();
		c.sendInvoicesBase64("380", "UBL10", 102, false, false, null,
				Base64.encode(EntornoPruebas.factura("E" + id, EntornoPruebas.CIF_OTRO).getBytes(StandardCharsets.UTF_8)));
		c.logout();

		new GestorEventos(new JFrame()).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Recuperar facturas ya tramitadas"));
		EntornoPruebas.esperarGestor();
		RecuperarFacturasTramitadas v = null;
		for (Window w : Window.getWindows())
			if (w instanceof RecuperarFacturasTramitadas && w.isShowing())
				v = (RecuperarFacturasTramitadas) w;
		assertNotNull(v);

		// Recibidas de hoy, por fechas
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		pulsar(v, "Recuperar por fechas", "desde", f.format(new Date()), "hasta", f.format(new Date(System.currentTimeMillis() + 86400000L)));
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
