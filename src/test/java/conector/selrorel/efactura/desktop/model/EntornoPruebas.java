package conector.selrorel.efactura.desktop.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.axis.encoding.Base64;

import efactura.standin.StandInServer;
import selrorel.efactura.ws.clients.erp.Client;

/**
 * Pruebas contra el servidor sustituto: lo arranca con la cuenta de la empresa y otra cuenta, y
 * deja config.xml apuntando a él.
 */
public final class EntornoPruebas {

	public static final String CIF = "B00000001";
	public static final String CIF_OTRO = "A00000002";
	private static String url;
	private static File llaveOtra;

	/** user.home limpio en target/home-nombre, servidor sustituto y Settings guardados y cargados */
	public static void iniciar(String nombre) throws Exception {
		File home = new File("target/home-" + nombre).getAbsoluteFile();
		UpdateSettingsTest.borrar(home);
		System.setProperty("user.home", home.getPath());
		Settings s = Settings.getSettings();
		s.setCIF(CIF);
		s.setPassword("clave");
		llaveOtra = new File(home, "llaveOtra.txt");
		url = "http://localhost:" + StandInServer.start(0, CIF + ":clave:" + s.getKeyFile(), CIF_OTRO + ":otra:" + llaveOtra)
				.getServerSocket().getLocalPort() + "/axis/services/eFacturaWS";
		s.setUrl(url);
		assertTrue(s.save());
		s.load();
	}

	/** Sesión de la otra cuenta */
	public static Client otro() throws Exception {
		return sesion(llaveOtra, "otra");
	}

	/** Sesión de la empresa */
	public static Client empresa() throws Exception {
		return sesion(Settings.getSettings().getKeyFile(), "clave");
	}

	private static Client sesion(File llave, String clave) throws Exception {
		Client c = new Client();
		assertFalse(c.login(url, new String(Files.readAllBytes(llave.toPath()), StandardCharsets.UTF_8), clave).getError());
		return c;
	}

	/** Factura UBL mínima */
	public static String factura(String id, String cifPagador) {
		return "<Invoice xmlns=\"urn:oasis:names:specification:ubl:schema:xsd:Invoice-2\""
				+ " xmlns:cac=\"urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2\""
				+ " xmlns:cbc=\"urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2\">"
				+ "<cbc:ID>" + id + "</cbc:ID><cac:AccountingCustomerParty><cac:Party><cac:PartyIdentification><cbc:ID>"
				+ cifPagador + "</cbc:ID></cac:PartyIdentification></cac:Party></cac:AccountingCustomerParty></Invoice>";
	}

	/** La otra cuenta envía a la empresa la factura id con el adjunto anexo.txt */
	public static void enviarALaEmpresa(String id) throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(zip);
		z.putNextEntry(new ZipEntry(id + ".xml"));
		z.write(factura(id, CIF).getBytes(StandardCharsets.UTF_8));
		z.putNextEntry(new ZipEntry("anexo.txt"));
		z.write(("anexo " + id).getBytes(StandardCharsets.UTF_8));
		z.close();
		Client c = otro();
		String estado = c.sendInvoicesWithAttachmentsBase64(id + ".xml", "380", "UBL10", 102, false, false, null,
				Base64.encode(zip.toByteArray())).getSendInvoiceBean().getEstadoImportacion();
		assertTrue(estado, estado.startsWith("Correcta"));
		c.logout();
	}

	/** Escribe el texto en el fichero, creando su carpeta */
	public static File escribir(File f, String texto) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), texto.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** Espera hasta 60 s a que se cumpla la condición */
	public static void esperar(Callable<Boolean> condicion) throws Exception {
		long fin = System.currentTimeMillis() + 60000;
		while (!condicion.call()) {
			assertTrue("Tiempo de espera agotado", System.currentTimeMillis() < fin);
			Thread.sleep(200);
		}
	}

	/** Espera a que acaben los hilos que arranca GestorEventos */
	public static void esperarGestor() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof GestorEventos)
				t.join(60000);
	}

	/** Cierra todas las ventanas */
	public static void cerrarVentanas() {
		for (Window w : Window.getWindows())
			w.dispose();
	}
}
