/*
 * Checks that Settings survives a save and load of config.xml. It checks that the startup order,
 * Main.initSettings then Planificador.initSettings, restores saved values even without
 * application_config.xml. It also checks which malformed values load() refuses with a
 * DocumentException. A static block points user.home at a fresh target/home-SettingsTest before
 * any test touches Settings. All tests work through Settings.getSettings() and the one config file
 * it names, so each test saves what it needs before reading it back.
 */
package conector.selrorel.efactura.desktop.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.dom4j.DocumentException;
import org.junit.Test;

/**
 * Guardado y carga de config.xml y las reglas de Settings.load().
 */
public class SettingsTest {

	static {
		// Runs when the class loads, before the first Settings.getSettings() call in any test, so
		// every folder derives from the cleaned home.
		EntornoPruebas.hogar("SettingsTest");
	}

	@Test
	public void guardarYCargar() throws Exception {
		Settings s = Settings.getSettings();
		// Absolute path under the system base folder, so the loaded value can be compared as an
		// exact string.
		String datos = new File(s.getSystemBaseFolder(), "Datos").getAbsolutePath();
		s.setUrl("http://servidor:9/ws");
		s.setCIF("B12345678");
		s.setNormalProxy(true);
		s.setMagnitudPlanificadorEnvio("Horas");
		s.setTiempoPlanificadorEnvio(3);
		s.setMagnitudPlanificadorRecepcion("Días");
		s.setTiempoPlanificadorRecibir(2);
		s.setTipoFacturaEnviar("CCIAEAT");
		s.setDataFolder(datos);
		// Las unidades pasan a minutos al fijar el tiempo
		assertEquals(180, s.getTiempoEnvioEnMinutos());
		// 3 hours give 3 × 60 = 180 minutes; 2 days give 2 × 24 × 60 = 2880.
		assertEquals(2880, s.getTiempoRecepcionEnMinutos());
		assertTrue(s.save());

		// Every saved field gets a different value, so the asserts below can pass only if load()
		// restores them from disk.
		s.setUrl("x");
		s.setCIF("y");
		s.setNormalProxy(false);
		s.setMagnitudPlanificadorEnvio("Minutos");
		s.setTiempoPlanificadorEnvio(1);
		s.setMagnitudPlanificadorRecepcion("Minutos");
		s.setTiempoPlanificadorRecibir(1);
		s.setTipoFacturaEnviar("UBL10");
		// The data folder is cleared too, so the saved path has to come back from the file.
		s.setDataFolder(null);
		s.load();

		assertEquals("http://servidor:9/ws", s.getUrl());
		assertEquals("B12345678", s.getCIF());
		assertTrue(s.isNormalProxy());
		assertEquals("Horas", s.getMagnitudPlanificadorEnvio());
		assertEquals(180, s.getTiempoEnvioEnMinutos());
		assertEquals(3, s.getTiempoPlanificadorEnvio());
		assertEquals("Días", s.getMagnitudPlanificadorRecepcion());
		assertEquals(2880, s.getTiempoRecepcionEnMinutos());
		assertEquals(2, s.getTiempoPlanificadorRecibir());
		assertEquals("CCIAEAT", s.getTipoFacturaEnviar());
		assertEquals(datos, s.getDataFolder());

		// Lo cargado se guarda y se vuelve a cargar igual, también en días
		assertTrue(s.save());
		s.load();
		assertEquals("Días", s.getMagnitudPlanificadorRecepcion());
	}

	@Test
	public void arrancarConConfigSinApplicationConfig() throws Exception {
		Settings s = Settings.getSettings();
		s.setUrl("http://servidor:9/ws");
		assertTrue(s.save());
		// application_config.xml is deleted after saving, so startup finds only config.xml.
		assertTrue(s.getApplicationInitConfigFile().delete());
		// This value must be replaced by the saved URL if the two initSettings calls reload
		// config.xml.
		s.setUrl("x");
		// Como al arrancar: la configuración visual y después la del planificador
		Main.initSettings();
		Planificador.initSettings();
		assertEquals("http://servidor:9/ws", s.getUrl());
	}

	@Test
	public void reglasDeLoad() throws Exception {
		Settings s = Settings.getSettings();
		s.setNormalProxy(false);
		assertTrue(s.save());
		// Text of the saved config with normal-proxy off; each rechaza call edits one element of
		// this same text.
		String xml = new String(Files.readAllBytes(s.getConfigFile().toPath()), StandardCharsets.UTF_8);

		assertTrue("flag no True/False", rechaza(xml, "normal-proxy", "si"));
		// TRUE is accepted, so the flag is read without regard to case, and loading it turns the
		// proxy flag on, as the next line checks.
		assertFalse("TRUE vale", rechaza(xml, "normal-proxy", "TRUE"));
		assertTrue(s.isNormalProxy());
		// An unknown unit, a zero time and a non-numeric time are each refused.
		assertTrue("unidad desconocida", rechaza(xml, "magnitud-envio", "Semanas"));
		assertTrue("tiempo 0", rechaza(xml, "tiempo-envio", "0"));
		assertTrue("tiempo no numérico", rechaza(xml, "tiempo-recibir", "diez"));

		// Un tipo de factura desconocido se ignora y queda el que había
		s.setTipoFacturaEnviar("UBL10EU");
		assertFalse(rechaza(xml, "tipoSend", "XYZ"));
		assertEquals("UBL10EU", s.getTipoFacturaEnviar());
	}

	/** Escribe config.xml con el elemento cambiado y dice si load() lo rechaza. */
	private static boolean rechaza(String xml, String elemento, String valor) throws Exception {
		// Replaces only the text of the first such element, e.g. normal-proxy ends up holding si,
		// while every other element keeps its saved value.
		String nuevo = xml.replaceFirst("<" + elemento + ">[^<]*<", "<" + elemento + ">" + valor + "<");
		Settings s = Settings.getSettings();
		Files.write(s.getConfigFile().toPath(), nuevo.getBytes(StandardCharsets.UTF_8));
		try {
			// Only a DocumentException counts as refusal; any other exception propagates and fails
			// the test.
			s.load();
			return false;
		} catch (DocumentException e) {
			return true;
		}
	}
}
