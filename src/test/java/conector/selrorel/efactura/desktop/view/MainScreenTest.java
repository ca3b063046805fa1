/*
 * Starts Main twice under the home set by hogar and inspects the resulting Swing frame. Between
 * the two starts, arrancar fills the empty cif element of config.xml and drops an XML, a text and
 * a one-page PDF file into the data folders, so the second frame shows them. Tests find components
 * by type or action command, touch Swing only through edt(), and wait for GestorEventos threads
 * after each button press. The printing test is skipped where no print service exists.
 */
package conector.selrorel.efactura.desktop.view;

import static conector.selrorel.efactura.desktop.model.EntornoPruebas.*;
import static org.junit.Assert.*;

import conector.selrorel.efactura.desktop.model.Main;

import java.awt.Frame;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Arranca Main dos veces con un home vacio, como un usuario: el primer arranque crea la
 * estructura, luego se escribe el CIF en config.xml y el segundo arranque lo muestra.
 */
public class MainScreenTest {

	/**
	 * Static initializers run in order, so hogar clears the folder and sets user.home before
	 * anything reads it.
	 */
	private static final File HOME = hogar("MainScreenTest");
	private static final File BASE = new File(HOME, "SistemaeFactura");
	private static final File DATA = new File(BASE, "DataExchange");
	private static final String CIF = "B12345678";
	/**
	 * Subfolders expected under both Received and Sent.
	 */
	private static final String[] CARPETAS = { "Invoices/Pending", "Invoices/Processed", "Invoices/Signed",
			"Invoices/PDF", "Invoices/Recovery", "Status/Pending", "Status/Processed" };
	private static JFrame frame;

	@BeforeClass
	public static void arrancar() throws Exception {
		// The first start creates SistemaeFactura with Config/config.xml and DataExchange, still
		// without a CIF.
		JFrame primero = arrancarMain();
		File config = new File(BASE, "Config/config.xml");
		String xml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		// Matches either <cif></cif>, with optional whitespace inside, or <cif/>, whichever form
		// the first start wrote.
		Files.write(config.toPath(), xml.replaceFirst("<cif>\\s*</cif>|<cif/>", "<cif>" + CIF + "</cif>")
				.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(DATA, "Received/Invoices/Pending/f1.xml").toPath(),
				"<Invoice><ID>FAC-001</ID></Invoice>".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(DATA, "Received/Status/Pending/e1.txt").toPath(),
				"Estado aceptada".getBytes(StandardCharsets.UTF_8));
		// A one-page PDF, so the viewer has something to show as JPanelPDF.
		PDDocument pdf = new PDDocument();
		pdf.addPage(new PDPage());
		pdf.save(new File(DATA, "Sent/Invoices/PDF/f2.pdf"));
		pdf.close();
		// The first frame is disposed on the EDT; the second arrancarMain skips frames that
		// already existed, so frame is the new window.
		edt(() -> primero.dispose());
		frame = arrancarMain();
	}

	/** Trabajo 1: el arranque crea la estructura y la ventana lleva el CIF en el titulo */
	@Test
	public void arranque() throws Exception {
		for (String f : new String[] { "application_config.xml", "Config/config.xml", "Config/log4j.xml" }) {
			assertTrue(f, new File(BASE, f).isFile());
		}
		for (String io : new String[] { "Received", "Sent" }) {
			for (String c : CARPETAS) {
				assertTrue(io + "/" + c, new File(DATA, io + "/" + c).isDirectory());
			}
		}
		// The title comes from the second start, which read the CIF written into config.xml.
		assertTrue(frame.getTitle(), frame.getTitle().contains(CIF));
	}

	/** Trabajo 2: arbol, visor de XML, .txt y PDF, y Actualizar */
	@Test
	public void arbolYVisor() throws Exception {
		JTree tree = (JTree) buscar(frame, c -> c instanceof JTree);
		// The right side of the split pane is a scroll pane whose view is the panel holding the
		// viewer at index 0.
		JPanel editor = (JPanel) ((JScrollPane) ((JSplitPane) buscar(frame, c -> c instanceof JSplitPane))
				.getRightComponent()).getViewport().getView();
		edt(() -> {
			// The root's children compared by toString, in order: Received, then Sent.
			assertEquals("[Received, Sent]", hijos(nodo(tree)));
			for (String io : new String[] { "Received", "Sent" }) {
				assertEquals("[Pending, Processed, Signed, PDF, Recovery]", hijos(nodo(tree, io, "Invoices")));
				assertEquals("[Pending, Processed]", hijos(nodo(tree, io, "Status")));
			}
			seleccionar(tree, "Received", "Invoices", "Pending", "f1.xml");
			assertTrue(((JTextPane) editor.getComponent(0)).getText().contains("FAC-001"));
			seleccionar(tree, "Received", "Status", "Pending", "e1.txt");
			assertTrue(((JTextPane) editor.getComponent(0)).getText().contains("Estado aceptada"));
			seleccionar(tree, "Sent", "Invoices", "PDF", "f2.pdf");
			assertTrue(editor.getComponent(0) instanceof JPanelPDF);
		});
		// A file written after startup must show in the tree only after the Actualizar button is
		// pressed.
		Files.write(new File(DATA, "Sent/Invoices/Processed/f3.xml").toPath(), "<a/>".getBytes(StandardCharsets.UTF_8));
		pulsar("Actualizar");
		edt(() -> assertEquals("[f3.xml]", hijos(nodo(tree, "Sent", "Invoices", "Processed"))));
	}

	/** Trabajo 3: Imprimir manda el PDF mostrado a la impresora (cola PDF de cups-pdf en CI) */
	@Test
	public void imprimir() throws Exception {
		// Skipped, not failed, when the machine has no print service.
		Assume.assumeTrue(PrinterJob.lookupPrintServices().length > 0);
		// Uses the HOME environment variable, not user.home, which hogar changed; printing passes
		// when one more file appears there within 30 s.
		File salida = new File(System.getenv("HOME"), "PDF");
		int antes = cuantos(salida);
		JTree tree = (JTree) buscar(frame, c -> c instanceof JTree);
		edt(() -> seleccionar(tree, "Sent", "Invoices", "PDF", "f2.pdf"));
		pulsar("Imprimir");
		esperar("sin PDF nuevo en " + salida, 30000, () -> cuantos(salida) > antes);
	}

	/** Lanza Main.main en un hilo aparte (el planificador no vuelve) y espera su ventana */
	private static JFrame arrancarMain() throws Exception {
		// Frames that exist before this start, so the new window is the one not in this list.
		List<Frame> antes = Arrays.asList(Frame.getFrames());
		// Main.main doesn't return, so it runs on a daemon thread that won't keep the JVM alive.
		Thread t = new Thread(() -> Main.main(null));
		t.setDaemon(true);
		t.start();
		// La ventana ya esta cuando el planificador duerme en su bucle
		esperar("Main no llega al planificador", 60000, () -> {
			// A dead thread means Main stopped before the loop; the assert fails at once instead
			// of waiting the full 60 s.
			assertTrue("Main no llega al planificador", t.isAlive());
			// Ready once the thread is in a timed wait with Planificador.run on its stack.
			return t.getState() == Thread.State.TIMED_WAITING && Arrays.toString(t.getStackTrace()).contains("Planificador.run");
		});
		for (Frame f : Frame.getFrames()) {
			if (!antes.contains(f) && f.isVisible()) {
				return (JFrame) f;
			}
		}
		throw new AssertionError("Main no abre la ventana");
	}

	/** Pulsa el boton de la barra y espera a que termine el hilo que lanza GestorEventos */
	private static void pulsar(String comando) throws Exception {
		// The button is matched by action command, not by its label, and clicked on the EDT.
		edt(() -> ((JButton) buscar(frame, c -> c instanceof JButton
				&& comando.equals(((JButton) c).getActionCommand()))).doClick());
		esperarGestor();
	}

	private static void seleccionar(JTree tree, String... ruta) {
		// Selects the path from the root to the named node; the asserts after each call read what
		// the viewer then shows.
		tree.setSelectionPath(new TreePath(nodo(tree, ruta).getPath()));
	}

	private static DefaultMutableTreeNode nodo(JTree tree, String... ruta) {
		// Walks from the root one label at a time; if several children share a label the last one
		// wins, and a missing label fails with that label as the message.
		DefaultMutableTreeNode n = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (String r : ruta) {
			DefaultMutableTreeNode h = null;
			for (int i = 0; i < n.getChildCount(); i++) {
				if (r.equals(n.getChildAt(i).toString())) {
					h = (DefaultMutableTreeNode) n.getChildAt(i);
				}
			}
			assertNotNull(r, h);
			n = h;
		}
		return n;
	}

	private static String hijos(DefaultMutableTreeNode n) {
		// The children enumeration turned into a list, which prints like [Pending, Processed].
		return Collections.list(n.children()).toString();
	}

	private static int cuantos(File dir) {
		String[] l = dir.list();
		// A missing folder counts as zero files, since list() returns null for it.
		return l == null ? 0 : l.length;
	}
}
