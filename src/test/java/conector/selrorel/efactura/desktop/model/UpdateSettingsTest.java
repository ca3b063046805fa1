/*
 * Builds a config.xml in the older in/out layout and runs
 * SettingsFactory.loadGlobalSettingsFromPath. It checks that the file is rewritten to the
 * received/sent layout, with version 1.0.9 and a date. It also checks that the old folders are
 * moved and the new status and recovery folders are created. A second load must leave the file
 * byte for byte identical, so the update runs only once. Expected paths use File.separator because
 * they are compared as exact strings.
 */
package conector.selrorel.efactura.desktop.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Actualización de un config.xml de la versión 1.0.7 (carpetas data/in y data/out) al formato actual.
 */
public class UpdateSettingsTest {

	/**
	 * Platform separator, since the rewritten paths are compared literally.
	 */
	private static final String S = File.separator;

	@BeforeClass
	public static void hogar() {
		EntornoPruebas.hogar("UpdateSettingsTest");
	}

	@Test
	public void actualizaDesde107YNoRepite() throws Exception {
		Settings s = Settings.getSettings();
		// Primera ejecución: application_config.xml y config.xml actual
		assertTrue(s.save());
		File config = s.getConfigFile();
		String d = new File(s.getBaseFolder(), "v107").getAbsolutePath();
		// Root of the exchange folders with a trailing separator, e.g. .../v107/DataExchange/ on
		// Unix.
		String ex = d + S + "DataExchange" + S;

		// config.xml de la 1.0.7 con las facturas en DataExchange/In y DataExchange/Out
		StringBuilder xml = new StringBuilder("<config><folders><data><data-folder>" + d + "</data-folder>");
		// For each side it writes the invoices folder and four subfolders under <in> or <out>. It
		// also creates the Invoices directory on disk, so the update has real folders to move.
		for (String lado : new String[] { "In", "Out" }) {
			String inv = ex + lado + S + "Invoices";
			xml.append("<" + lado.toLowerCase() + "><invoices-folder>" + inv + "</invoices-folder>");
			for (String sub : new String[] { "pending", "pdf", "signed", "processed" })
				xml.append("<" + sub + "-folder>" + inv + S + sub + "</" + sub + "-folder>");
			xml.append("</" + lado.toLowerCase() + ">");
			// mkdirs returns true only when it creates the folder, so this also proves it didn't
			// exist before.
			assertTrue(new File(inv).mkdirs());
		}
		xml.append("</data></folders></config>");
		Files.write(config.toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));

		// Performs the update and must still return settings rather than null.
		assertNotNull(SettingsFactory.loadGlobalSettingsFromPath());

		Document doc = new SAXReader().read(config);
		// In maps to Received and Out maps to Sent. The old subfolder name pdf keeps its spelling,
		// while the added folders are Recovery and Status/Pending or Status/Processed.
		assertNull(doc.selectSingleNode("//config/folders/data/in"));
		assertNull(doc.selectSingleNode("//config/folders/data/out"));
		assertEquals(ex + "Received" + S + "Invoices" + S + "pdf", doc.valueOf("//data/received/pdf-folder"));
		assertEquals(ex + "Sent" + S + "Invoices", doc.valueOf("//data/sent/invoices-folder"));
		assertEquals(ex + "Received" + S + "Invoices" + S + "Recovery", doc.valueOf("//data/received/recovery-folder"));
		assertEquals(ex + "Sent" + S + "Status" + S + "Pending", doc.valueOf("//data/sent/status-pending-folder"));
		assertEquals(ex + "Received" + S + "Status" + S + "Processed", doc.valueOf("//data/received/status-processed-folder"));
		assertEquals("1.0.9", doc.valueOf("//config/version"));
		// A date only: four-digit year, month and day separated by dashes.
		assertTrue(doc.valueOf("//persistencia/parametros/ultimaFechaConsultaCambioEstados").matches("\\d{4}-\\d\\d-\\d\\d"));
		// Las carpetas se mueven y se crean las nuevas
		assertFalse(new File(ex + "In").exists());
		assertTrue(new File(ex + "Sent" + S + "Invoices" + S + "Recovery").isDirectory());
		assertTrue(new File(ex + "Received" + S + "Status" + S + "Pending").isDirectory());

		// Una segunda ejecución no cambia nada y la configuración se lee en el formato nuevo
		byte[] antes = Files.readAllBytes(config.toPath());
		assertNotNull(SettingsFactory.loadGlobalSettingsFromPath());
		assertArrayEquals(antes, Files.readAllBytes(config.toPath()));
		// Settings itself now reads the new-format entry for the sent processed status folder.
		assertEquals(ex + "Sent" + S + "Status" + S + "Processed", s.getStatusProcessedSent());
	}
}
