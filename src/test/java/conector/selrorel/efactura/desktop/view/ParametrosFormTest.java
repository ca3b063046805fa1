package conector.selrorel.efactura.desktop.view;

import static org.junit.Assert.*;

import conector.selrorel.efactura.desktop.model.GestorEventos;
import conector.selrorel.efactura.desktop.model.Main;
import conector.selrorel.efactura.desktop.model.Settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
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

	private static final File HOME = new File("target/home-ParametrosFormTest").getAbsoluteFile();

	static {
		borrar(HOME);
		System.setProperty("user.home", HOME.getPath());
	}

	@Test
	public void guardarYRechazarTiempoCero() throws Exception {
		Main.initSettings();
		File config = Settings.getSettings().getConfigFile();
		byte[] inicial = Files.readAllBytes(config.toPath());
		JFrame frame = new JFrame();
		edt(() -> new GestorEventos(frame).actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Parámetros")));
		ParametrosForm form = null;
		for (Window w : Window.getWindows()) {
			form = w instanceof ParametrosForm && w.isShowing() ? (ParametrosForm) w : form;
		}
		assertNotNull("no se abre el formulario", form);
		String k = new File(HOME, "K").getPath(), d = new File(HOME, "D").getPath(), l = new File(HOME, "L").getPath();
		String[] textos = { "url", "http://localhost:9/ws", "password", "clave", "cif", "B87654321", "ip", "10.0.0.1",
				"port", "3128", "userProxy", "usu", "passwordProxy", "pp", "tiempoEnvio", "0", "tiempoRecibir", "3",
				"keyFolder", k, "dataFolder", d, "logFolder", l };
		String[] listas = { "magnitudEnvio", "Horas", "magnitudRecibir", "Días", "tipoFacturaEnviar", "UBL10EU",
				"tipoFacturaRecibir", "CCIAEAT" };
		ParametrosForm f = form;
		edt(() -> {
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
		SwingUtilities.invokeLater(() -> boton(f, "Guardar").doClick());
		JDialog aviso = null;
		for (long fin = System.currentTimeMillis() + 10000; aviso == null && System.currentTimeMillis() < fin; Thread.sleep(50)) {
			for (Window w : Window.getWindows()) {
				aviso = w instanceof JDialog && w.isShowing() ? (JDialog) w : aviso;
			}
		}
		assertNotNull("tiempo 0 sin aviso", aviso);
		JDialog a = aviso;
		edt(() -> a.dispose());
		assertTrue(Arrays.equals(inicial, Files.readAllBytes(config.toPath())));

		edt(() -> {
			((JTextComponent) buscar(f, "tiempoEnvio")).setText("2");
			boton(f, "Guardar").doClick();
		});
		assertFalse(f.isShowing());
		String xml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<cif>B87654321</cif>") && xml.contains("<tiempo-envio>120</tiempo-envio>")
				&& xml.contains("<tiempo-recibir>4320</tiempo-recibir>"));

		Settings s = new Settings(config);
		assertEquals(Arrays.asList("http://localhost:9/ws", "clave", "B87654321", "10.0.0.1", "3128", "usu", "pp",
				2, "Horas", 3, "Días", "UBL10EU", "CCIAEAT", k, d),
				Arrays.asList(s.getUrl(), s.getPassword(), s.getCIF(), s.getIp(), s.getPort(), s.getUserProxy(),
						s.getPasswordProxy(), s.getTiempoPlanificadorEnvio(), s.getMagnitudPlanificadorEnvio(),
						s.getTiempoPlanificadorRecibir(), s.getMagnitudPlanificadorRecepcion(), s.getTipoFacturaEnviar(),
						s.getTipoFacturaRecibir(), s.getKey(), s.getData()));
		assertTrue(s.getLog(), s.getLog().startsWith(l));
		assertTrue(s.isNormalProxy() && s.isAdvancedProxy() && s.isAutoPlanificadorEnvio() && s.isAutoPlanificadorRecibir()
				&& s.isAutoFirmadaEnvio() && s.isAutoPDFEnvio() && s.isAutoFirmadaRecibir() && s.isAutoPDFRecibir()
				&& s.isPreservarIdFiscal());
	}

	private static Component buscar(Container c, String nombre) {
		for (Component h : c.getComponents()) {
			Component r = nombre.equals(h.getName()) ? h : h instanceof Container ? buscar((Container) h, nombre) : null;
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	private static AbstractButton boton(Container c, String texto) {
		for (Component h : c.getComponents()) {
			AbstractButton r = h instanceof AbstractButton && texto.equals(((AbstractButton) h).getText()) ? (AbstractButton) h
					: h instanceof Container ? boton((Container) h, texto) : null;
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	private static void edt(Runnable r) throws Exception {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw e;
		}
	}

	private static void borrar(File f) {
		File[] l = f.listFiles();
		for (int i = 0; l != null && i < l.length; i++) {
			borrar(l[i]);
		}
		f.delete();
	}
}
