/*
 * Drives the Parámetros form end to end on the Swing thread: it opens the form through
 * GestorEventos with the same command a menu entry sends, fills every text field, combo and check
 * box by component name, then presses Guardar twice. The first press, with tiempoEnvio at 0, must
 * show a modal dialog and leave config.xml byte for byte as it was read. The second press, with 2,
 * must close the form and write the file. The file is then checked both as raw text and by loading
 * it into a new Settings.
 */
package conector.selrorel.efactura.desktop.view;

import static conector.selrorel.efactura.desktop.model.EntornoPruebas.*;
import static org.junit.Assert.*;

import conector.selrorel.efactura.desktop.model.GestorEventos;
import conector.selrorel.efactura.desktop.model.Main;
import conector.selrorel.efactura.desktop.model.Settings;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Trabajo 8: el formulario de Parámetros guarda en config.xml lo escrito y rechaza un tiempo 0.
 */
public class ParametrosFormTest {

	/**
	 * Folder under which the key, data and log paths typed into the form are built.
	 */
	private static final File HOME = hogar("ParametrosFormTest");

	@Test
	public void guardarYRechazarTiempoCero() throws Exception {
		// Settings must be set up before its config file is asked for, and the bytes read next are
		// what the rejected save is compared against.
		Main.initSettings();
		File config = Settings.getSettings().getConfigFile();
		byte[] inicial = Files.readAllBytes(config.toPath());
		JFrame frame = new JFrame();
		// Opens the form through the program's own event handler rather than by building it.
		edt(() -> new GestorEventos(frame).actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Parámetros")));
		ParametrosForm f = ventana(ParametrosForm.class);
		assertNotNull("no se abre el formulario", f);
		String k = new File(HOME, "K").getPath(), d = new File(HOME, "D").getPath(), l = new File(HOME, "L").getPath();
		// Pairs of component name and value; the tiempoEnvio value of 0 is the one the first save
		// must reject.
		String[] textos = { "url", "http://localhost:9/ws", "password", "clave", "cif", "B87654321", "ip", "10.0.0.1",
				"port", "3128", "userProxy", "usu", "passwordProxy", "pp", "tiempoEnvio", "0", "tiempoRecibir", "3",
				"keyFolder", k, "dataFolder", d, "logFolder", l };
		String[] listas = { "magnitudEnvio", "Horas", "magnitudRecibir", "Días", "tipoFacturaEnviar", "UBL10EU",
				"tipoFacturaRecibir", "CCIAEAT" };
		edt(() -> {
			// The step of 2 walks the pairs: index i is the component name and i + 1 its value.
			for (int i = 0; i < textos.length; i += 2) {
				((JTextComponent) buscar(f, textos[i])).setText(textos[i + 1]);
			}
			for (int i = 0; i < listas.length; i += 2) {
				((JComboBox<?>) buscar(f, listas[i])).setSelectedItem(listas[i + 1]);
			}
			for (String m : new String[] { "normalProxy", "advancedProxy", "autoPlanificadorEnvio", "autoPlanificadorRecibir",
					"autoFirmadaEnvio", "autoPDFEnvio", "autoFirmadaRecibir", "autoPDFRecibir", "preservarIdFiscal" }) {
				((AbstractButton) buscar(f, m)).setSelected(true);
			}
		});

		// Tiempo 0: aviso modal y config.xml sin tocar
		SwingUtilities.invokeLater(() -> ((AbstractButton) buscar(f, "Guardar")).doClick());
		// The click is queued with invokeLater because doClick shows a modal dialog that does not
		// return until closed. The test thread therefore waits, with a limit of 10000, for a
		// JDialog to appear.
		esperar("tiempo 0 sin aviso", 10000, () -> ventana(JDialog.class) != null);
		JDialog aviso = ventana(JDialog.class);
		edt(() -> aviso.dispose());
		// Equal bytes prove that the rejected save wrote nothing to config.xml.
		assertTrue(Arrays.equals(inicial, Files.readAllBytes(config.toPath())));

		edt(() -> {
			((JTextComponent) buscar(f, "tiempoEnvio")).setText("2");
			((AbstractButton) buscar(f, "Guardar")).doClick();
		});
		// An accepted save closes the form.
		assertFalse(f.isShowing());
		String xml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		// The file stores both times in minutes: 2 Horas gives 2 × 60 = 120, and 3 Días gives 3 ×
		// 24 × 60 = 4320.
		assertTrue(xml, xml.contains("<cif>B87654321</cif>") && xml.contains("<tiempo-envio>120</tiempo-envio>")
				&& xml.contains("<tiempo-recibir>4320</tiempo-recibir>"));

		// Loading the file again must give back the typed amount and unit (2 and Horas), not the
		// stored minutes.
		Settings s = new Settings(config);
		assertEquals(Arrays.asList("http://localhost:9/ws", "clave", "B87654321", "10.0.0.1", "3128", "usu", "pp",
				2, "Horas", 3, "Días", "UBL10EU", "CCIAEAT", k, d),
				Arrays.asList(s.getUrl(), s.getPassword(), s.getCIF(), s.getIp(), s.getPort(), s.getUserProxy(),
						s.getPasswordProxy(), s.getTiempoPlanificadorEnvio(), s.getMagnitudPlanificadorEnvio(),
						s.getTiempoPlanificadorRecibir(), s.getMagnitudPlanificadorRecepcion(), s.getTipoFacturaEnviar(),
						s.getTipoFacturaRecibir(), s.getKey(), s.getData()));
		// The log path is only checked to begin with the typed folder, since getLog may return a
		// longer path.
		assertTrue(s.getLog(), s.getLog().startsWith(l));
		assertTrue(s.isNormalProxy() && s.isAdvancedProxy() && s.isAutoPlanificadorEnvio() && s.isAutoPlanificadorRecibir()
				&& s.isAutoFirmadaEnvio() && s.isAutoPDFEnvio() && s.isAutoFirmadaRecibir() && s.isAutoPDFRecibir()
				&& s.isPreservarIdFiscal());
	}
}
