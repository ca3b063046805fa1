package conector.selrorel.efactura.desktop.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.axis.encoding.Base64;

import efactura.standin.StandInServer;
import selrorel.efactura.ws.clients.erp.Client;

/**
 * Ayudas comunes de las pruebas. Contra el servidor sustituto: lo arranca con la cuenta de la
 * empresa y otra cuenta, y deja config.xml apuntando a él.
 */
public final class EntornoPruebas {

	public static final String CIF = "B00000001";
	public static final String CIF_OTRO = "A00000002";
	private static String url;
	private static File llaveOtra;

	/** user.home limpio en target/home-nombre, servidor sustituto y Settings guardados y cargados */
	public static void iniciar(String nombre) throws Exception {
		File home = hogar(nombre);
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

	/** Borra target/home-nombre y apunta user.home a esa carpeta */
	public static File hogar(String nombre) {
		File home = new File("target/home-" + nombre).getAbsoluteFile();
		borrar(home);
		System.setProperty("user.home", home.getPath());
		return home;
	}

	/** Borra un fichero o una carpeta con su contenido. */
	private static void borrar(File f) {
		File[] hijos = f.listFiles();
		if (hijos != null)
			for (File h : hijos)
				borrar(h);
		f.delete();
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
		esperar("Tiempo de espera agotado", 60000, condicion);
	}

	/** Espera hasta ms a que se cumpla la condición; si no, falla con el mensaje */
	public static void esperar(String mensaje, long ms, Callable<Boolean> condicion) throws Exception {
		long fin = System.currentTimeMillis() + ms;
		while (!condicion.call()) {
			assertTrue(mensaje, System.currentTimeMillis() < fin);
			Thread.sleep(200);
		}
	}

	/** Lanza el menú como lo hace MenuBar y espera a su hilo */
	public static void menu(String texto) throws Exception {
		new GestorEventos(new JFrame()).actionPerformed(new ActionEvent(new Object(), ActionEvent.ACTION_PERFORMED, texto));
		esperarGestor();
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

	/** Ejecuta r en el hilo de Swing y relanza sus fallos */
	public static void edt(Runnable r) throws Exception {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw e;
		}
	}

	/** Primer componente dentro de c que cumple p */
	public static Component buscar(Container c, Predicate<Component> p) {
		for (Component h : c.getComponents()) {
			Component r = p.test(h) ? h : h instanceof Container ? buscar((Container) h, p) : null;
			if (r != null)
				return r;
		}
		return null;
	}

	/** Componente con ese nombre, o botón con ese texto */
	public static Component buscar(Container c, String nombre) {
		return buscar(c, h -> nombre.equals(h.getName()) || h instanceof AbstractButton && nombre.equals(((AbstractButton) h).getText()));
	}

	/** Última ventana visible de ese tipo, o null */
	public static <T extends Window> T ventana(Class<T> tipo) {
		T v = null;
		for (Window w : Window.getWindows())
			v = tipo.isInstance(w) && w.isShowing() ? tipo.cast(w) : v;
		return v;
	}
}
