/*
 * Runs the ERP Client against one server per class, started by StandInServer, with two accounts: A
 * (the provider) and B (the payer). Each account has a key file under the home folder. Helpers
 * build minimal UBL invoices, wrap bytes as DataHandler or Base64 text, and zip and unzip
 * payloads. sesion logs in with the key and fails the test on any error. Each test covers one area
 * and uses its own invoice numbers, because all tests share the server's data. The assertions
 * expect guids to be _ plus the invoice number and draft codes to be BORR- plus the number.
 */
package selrorel.efactura.ws.clients.erp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import efactura.standin.StandInServer;
import efactura.standin.Store;
import selrorel.efactura.util.RAPTripleDes;
import selrorel.efactura.ws.bean.AttachmentFileBean;
import selrorel.efactura.ws.bean.AttachmentFileBeanSet;
import selrorel.efactura.ws.bean.CommentsBeanSet;
import selrorel.efactura.ws.bean.DataHandlerBean;
import selrorel.efactura.ws.bean.FixedAssetAttachmentDataBean;
import selrorel.efactura.ws.bean.InvoiceDataBeanSet;
import selrorel.efactura.ws.bean.InvoiceReceivedBean;
import selrorel.efactura.ws.bean.InvoiceReceivedBeanSet;
import selrorel.efactura.ws.bean.InvoiceStatusDataBeanSet;
import selrorel.efactura.ws.bean.LoginBean;
import selrorel.efactura.ws.bean.MetaDataBeanSet;
import selrorel.efactura.ws.bean.ReimbursableExpenseBean;
import selrorel.efactura.ws.bean.ReimbursableExpenseStatusBeanSet;
import selrorel.efactura.ws.bean.SendFileBeanSet;
import selrorel.efactura.ws.bean.SendInvoicesWithAttachmentsBean;

/**
 * Client contra el servidor sustituto: sesión, envíos, descargas, estados, adjuntos, metadatos,
 * comentarios, gastos reembolsables y activos fijos. A envía a B.
 */
public class ClientTest {

	static final String A = "B00000001", B = "B00000002";
	static File home;
	static SimpleAxisServer server;
	static String url;
	/**
	 * One hour (3600000 ms) either side of class loading, so every invoice sent during the run
	 * falls inside the range.
	 */
	static final Date DESDE = new Date(System.currentTimeMillis() - 3600000), HASTA = new Date(System.currentTimeMillis() + 3600000);

	@BeforeClass
	public static void arrancar() throws Exception {
		home = new File("target/home-ClientTest").getAbsoluteFile();
		System.setProperty("user.home", home.getPath());
		// Port 0 lets the system choose the port, which is read back for url. Each account is
		// given as CIF:password:key-file path, and llave reads those files.
		server = StandInServer.start(0, A + ":claveA:" + home + "/a.key", B + ":claveB:" + home + "/b.key");
		url = "http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/eFacturaWS";
	}

	@AfterClass
	public static void parar() {
		server.stop();
	}

	static String llave(String cif) throws Exception {
		// Any CIF other than A reads b.key; sesion picks the password the same way.
		return new String(Files.readAllBytes(new File(home, (A.equals(cif) ? "a" : "b") + ".key").toPath()), StandardCharsets.UTF_8);
	}

	static Client sesion(String cif) throws Exception {
		Client c = new Client();
		LoginBean l = c.login(url, llave(cif), A.equals(cif) ? "claveA" : "claveB");
		assertFalse(l.getMessage(), l.getError());
		return c;
	}

	/** Factura UBL mínima de A con ese número para el pagador indicado. */
	public static byte[] factura(String id, String pagador) {
		// The first cbc:ID carries the invoice number and the customer party ID carries the payer.
		// Tests compare downloads byte for byte against a fresh call, so the output must stay the
		// same for the same arguments.
		return ("<Invoice xmlns:cbc=\"urn:cbc\" xmlns:cac=\"urn:cac\"><cbc:ID>" + id + "</cbc:ID><cac:AccountingCustomerParty><cac:Party><cbc:ID>"
				+ pagador + "</cbc:ID></cac:Party></cac:AccountingCustomerParty></Invoice>").getBytes(StandardCharsets.UTF_8);
	}

	static DataHandler dh(byte[] b) {
		return new DataHandler(new ByteArrayDataSource(b, "application/octet-stream"));
	}

	public static String b64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	static byte[] leer(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	public static Map<String, byte[]> unzip(InputStream in) throws Exception {
		Map<String, byte[]> m = new HashMap<String, byte[]>();
		ZipInputStream z = new ZipInputStream(in);
		// The ZipInputStream reports the end of each entry, so leer reads one entry at a time. An
		// entry whose name repeats overwrites the earlier one in the map.
		for (ZipEntry e; (e = z.getNextEntry()) != null;)
			m.put(e.getName(), leer(z));
		return m;
	}

	static byte[] zip(String[] nombres, byte[]... datos) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(b);
		// nombres[n] is paired with datos[n], so datos needs at least as many elements as nombres.
		for (int n = 0; n < nombres.length; n++) {
			z.putNextEntry(new ZipEntry(nombres[n]));
			z.write(datos[n]);
		}
		// The zip is only complete once closed, so close comes before toByteArray.
		z.close();
		return b.toByteArray();
	}

	static InvoiceReceivedBean buscar(InvoiceReceivedBeanSet s, String guid) {
		// An error set fails the test here instead of being reported as a missing guid; the method
		// returns null only when the guid is absent.
		assertFalse(s.getMessage(), s.getError());
		for (int n = 0; n < s.getSize(); n++)
			if (guid.equals(s.getElement(n).getGuid()))
				return s.getElement(n);
		return null;
	}

	static List<String> ids(String id) {
		return Arrays.asList(id);
	}

	/** Envía como A la factura id a B por la vía del programa y devuelve su guid definitivo. */
	static String enviar(Client a, String id) throws Exception {
		SendFileBeanSet s = a.sendInvoicesBase64("380", "UBL10", 102, Boolean.FALSE, Boolean.FALSE, null, b64(factura(id, B)));
		assertEquals("Correcta. " + id, s.getElement(0).getEstadoImportacion());
		// Sending returns a draft code, which getDefinitiveGUIDs turns into the guid the other
		// operations use.
		return a.getDefinitiveGUIDs(new String[] { s.getElement(0).getGuidBorrador() }).getGUIDFacturaBeans()[0].getGUID();
	}

	@Test
	public void sesion() throws Exception {
		Client c = new Client();
		LoginBean l = c.login(url, llave(A), "claveA");
		assertFalse(l.getError());
		// La llave que devuelve es la misma, cifrada de nuevo con la clave
		assertEquals(RAPTripleDes.descifra3DES(llave(A), "claveA"), RAPTripleDes.descifra3DES(l.getLlaveCifrada(), "claveA"));
		assertFalse(c.getInvoicesReceived(DESDE, HASTA, false).getError());
		// Clave errónea (sobre una llave fija, para que el descifrado falle siempre): WS_ERROR_008
		// sin llegar a pedir nada, la URL no tiene servidor
		LoginBean mal = new Client().login("http://127.0.0.1:1/axis", Store.cifra3DES("llave", "claveA"), "otra");
		assertEquals("WS_ERROR_008", mal.getSubCode());
		// Con CIF y contraseña
		Client d = new Client();
		assertFalse(d.login(url, A, "", "claveA").getError());
		assertEquals("WS_ERROR_006", new Client().login(url, A, "", "otra").getSubCode());
		// Tras el logout el ticket que se sigue enviando ya no vale
		assertFalse(c.logout().getError());
		// Each login has its own ticket: c fails with WS_ERROR_003 after logging out, while d
		// still works.
		assertEquals("WS_ERROR_003", c.getInvoicesReceived(DESDE, HASTA, false).getSubCode());
		assertFalse(d.getInvoicesReceived(DESDE, HASTA, false).getError());
	}

	@Test
	public void enviarRecibirYDescargar() throws Exception {
		Client a = sesion(A), b = sesion(B);
		// E1 goes through enviar, and E2 to E5 each use another send operation, which must all
		// report success.
		String guid = enviar(a, "E1");
		byte[] otra = factura("E2", B);
		assertEquals("Correcta. E2", a.sendInvoices(dh(otra), "UBL10").getElement(0).getEstadoImportacion());
		assertEquals("Correcta. E3", a.sendInvoices("380", "UBL10", 102, Boolean.FALSE, Boolean.FALSE, null, dh(factura("E3", B))).getElement(0).getEstadoImportacion());
		assertEquals("Correcta. E4", a.sendFile(dh(factura("E4", B)), "380", "UBL10").getElement(0).getEstadoImportacion());
		assertEquals("E5", a.sendInvoicesSign("380", "UBL10", dh(factura("E5", B)), "XADES").getElement(0).getNumeroFactura());
		// Sending E1 again is rejected, because the number is already taken.
		assertTrue(a.sendInvoicesBase64(b64(factura("E1", B)), "UBL10").getElement(0).getEstadoImportacion().startsWith("Incorrecta. "));
		// B la ve recibida y pendiente; A solo como emitida
		InvoiceReceivedBean r = buscar(b.getInvoicesReceivedFilter(DESDE, HASTA, true, 2), guid);
		assertEquals(A, r.getCifProveedor());
		assertEquals("380", r.getDocumentType());
		assertEquals("3", r.getCodigoEstado());
		assertNotNull(buscar(b.getInvoicesReceived(DESDE, HASTA, true), "_E2"));
		assertEquals(null, buscar(a.getInvoicesReceivedFilter(DESDE, HASTA, false, 2), guid));
		assertNotNull(buscar(a.getInvoicesReceivedFilter(DESDE, HASTA, false, 1), guid));
		// La descarga trae lo enviado; después ya no está pendiente y queda leída
		DataHandlerBean d = b.getInvoicesDataFilter(new String[] { guid }, new String[] { "" }, "UBL10", 2);
		assertArrayEquals(factura("E1", B), unzip(d.getDataHandler().getInputStream()).get("E1.xml"));
		assertEquals(null, buscar(b.getInvoicesReceived(DESDE, HASTA, true), guid));
		assertEquals("5", buscar(b.getLatestUpdatedInvoicesByRol(DESDE, 2), guid).getCodigoEstado());
		d = b.getInvoicesData(new String[] { "_E2" }, new String[] { A }, "UBL10");
		assertArrayEquals(otra, unzip(d.getDataHandler().getInputStream()).get("E2.xml"));
		// An unknown guid gives WS_ERROR_004 instead of an empty zip.
		assertEquals("WS_ERROR_004", b.getInvoicesData(new String[] { "_NO" }, new String[] { "" }, "UBL10").getSubCode());
		// Listados con descarga
		InvoiceDataBeanSet l = b.getReceivedInvoices(DESDE, HASTA, 5, "UBL10", true);
		for (int n = 0; n < l.getSize(); n++)
			assertEquals("5", l.getElement(n).getCodigoEstado());
		assertArrayEquals(otra, unzip(l.getInvoiceData().getInputStream()).get("E2.xml"));
		// ID_FISCAL looks invoices up by their number, so "E1" finds the guid returned by enviar.
		l = a.getInvoices("UBL10", "ID_FISCAL", ids("E1"), false, "");
		assertEquals(guid, l.getElement(0).getGuid());
		assertArrayEquals(factura("E1", B), unzip(l.getInvoiceData().getInputStream()).get("E1.xml"));
		// State 0 applies no filter. The Base64 variant returns the zip as text, which is decoded
		// before unzipping.
		l = a.getSentInvoicesBase64(DESDE, HASTA, 0, "UBL10", true);
		assertTrue(unzip(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(l.getInvoiceDataBase64()))).containsKey("E2.xml"));
	}

	@Test
	public void estados() throws Exception {
		Client a = sesion(A), b = sesion(B);
		enviar(a, "S1");
		// An invoice sent for storage is in state 30, as seen by B.
		assertEquals("Correcta. S2", a.sendInvoicesForStorage("S2.xml", "380", "UBL10", 102, Boolean.FALSE, dh(factura("S2", B))).getSendInvoiceBean().getEstadoImportacion());
		assertEquals("30", b.getInvoicesDataStatus("ID_FISCAL", ids("S2"), A).getElement(0).getCodigoEstado());
		InvoiceStatusDataBeanSet s = b.setInvoicesDataStatus(6, "ID_FISCAL", ids("S1"), A);
		assertEquals("6", s.getElement(0).getCodigoEstado());
		// ID_INTERNO looks invoices up by guid. Each id gets its own element, so the unknown _NO
		// carries WS_ERROR_004 while _S1 still answers with state 6 (Aceptada).
		s = b.getInvoicesDataStatus("ID_INTERNO", Arrays.asList("_S1", "_NO"), "");
		assertEquals("Aceptada", s.getElement(0).getLiteralEstado());
		assertEquals("WS_ERROR_004", s.getElement(1).getSubCode());
		// The guid, CIF and state arrays are matched by position.
		assertEquals("13", b.setInvoicesStatus(new String[] { "_S1" }, new String[] { A }, new int[] { 13 }).getElement(0).getCodigoEstado());
		assertEquals("13", a.getInvoicesStatus(new String[] { "_S1" }, new String[] { "" }).getElement(0).getCodigoEstado());
		// Rechazo: estado 7 y el motivo como comentario
		assertEquals("7", b.rejectInvoices("Importe erróneo", "ID_EXTERNO", ids("BORR-S1"), A).getElement(0).getCodigoEstado());
		CommentsBeanSet c = a.getComments("_S1", B);
		assertEquals("Importe erróneo", c.getElement(c.getSize() - 1).getComentario());
	}

	@Test
	public void adjuntos() throws Exception {
		Client a = sesion(A), b = sesion(B);
		byte[] nota = "nota".getBytes(StandardCharsets.UTF_8), pdf = { 37, 80, 68, 70, 0, -1 };
		// The first argument names the zip entry that holds the invoice; every other entry, here
		// nota.txt, becomes an attachment.
		SendInvoicesWithAttachmentsBean s = a.sendInvoicesWithAttachmentsBase64("J1.xml", "380", "UBL10", 102, Boolean.FALSE, Boolean.FALSE, null,
				b64(zip(new String[] { "J1.xml", "nota.txt" }, factura("J1", B), nota)));
		assertEquals("BORR-J1", s.getSendInvoiceBean().getCodExterno());
		Long id = a.addAttachmentBase64("_J1", b64(pdf), "Albarán", "albaran.pdf", A).getIdAdjunto();
		Long id2 = a.addAttachment("_J1", dh(nota), "Copia", "copia.txt", "").getIdAdjunto();
		AttachmentFileBeanSet l = b.listAttachments("_J1", A);
		// The list holds nota.txt from the zip first, then the two attachments added after it: 1 +
		// 2 = 3.
		assertEquals(3, l.getSize());
		assertEquals("nota.txt", l.getElement(0).getNombre());
		AttachmentFileBean e = l.getElement(1);
		assertEquals(id, e.getIdAdjunto());
		// The size of 6 is the length of the pdf array.
		assertEquals("albaran.pdf|Albarán|6", e.getNombre() + "|" + e.getDescripcion() + "|" + e.getTamano());
		assertArrayEquals(pdf, leer(b.downloadAttachment("_J1", id, A).getDataHandler().getInputStream()));
		assertArrayEquals(nota, leer(b.downloadAttachment("_J1", id2, "").getDataHandler().getInputStream()));
		assertFalse(a.removeAttachment("_J1", id, A).getError());
		assertEquals(2, b.listAttachments("_J1", "").getSize());
		// Once removed, the attachment is down to 2 in the list and downloading it gives
		// WS_ERROR_011.
		assertEquals("WS_ERROR_011", b.downloadAttachment("_J1", id, A).getSubCode());
	}

	@Test
	public void metadatosYComentarios() throws Exception {
		Client a = sesion(A), b = sesion(B);
		enviar(a, "M1");
		// The result echoes back the id as it was given.
		assertEquals("M1", a.setMetaData("pedido", "P-77", "ID_FISCAL", ids("M1"), A).getElement(0).getId());
		a.setMetaData("centro", "C2", "ID_FISCAL", ids("M1"), "");
		MetaDataBeanSet m = b.getMetaData("pedido", "ID_INTERNO", ids("_M1"), "");
		assertEquals(1, m.getSize());
		assertEquals("P-77", m.getElement(0).getMetadataValue());
		// Removing by draft code leaves only centro, and an empty name lists all metadata.
		assertFalse(a.removeMetaData("pedido", "ID_EXTERNO", ids("BORR-M1"), "").getError());
		m = b.getMetaData("", "ID_FISCAL", ids("M1"), A);
		assertEquals(1, m.getSize());
		assertEquals("centro=C2", m.getElement(0).getMetadataName() + "=" + m.getElement(0).getMetadataValue());
		b.setComments("_M1", A, "Duda", "¿Precio?");
		CommentsBeanSet c = a.getComments("M1", "");
		// B writes the comment on _M1, and A reads it using the invoice number.
		assertEquals("Duda ¿Precio?", c.getElement(0).getTitulo() + " " + c.getElement(0).getComentario());
	}

	@Test
	public void gastosYActivosFijos() throws Exception {
		Client a = sesion(A), b = sesion(B);
		byte[] nota = "activo".getBytes(StandardCharsets.UTF_8);
		// G1 carries activo.txt as an attachment. G2 has no attachments and is used for the error
		// at the end.
		a.sendInvoicesWithAttachments("G1.xml", "380", "UBL10", 102, Boolean.FALSE, Boolean.FALSE, null,
				dh(zip(new String[] { "G1.xml", "activo.txt" }, factura("G1", B), nota)));
		enviar(a, "G2");
		ReimbursableExpenseBean g = null;
		for (ReimbursableExpenseBean r : b.getReimbursableExpenseReceived(DESDE, HASTA, 0, false).getReimbursableExpenseBean())
			if ("_G1".equals(r.getReimbursableExpenseId()))
				g = r;
		assertEquals(A, g.getCifProveedor());
		DataHandlerBean d = b.getReimbursableExpenseData(new String[] { "_G1" }, new String[] { A }, "UBL10").getElement(0);
		assertArrayEquals(factura("G1", B), unzip(d.getDataHandler().getInputStream()).get("G1.xml"));
		ReimbursableExpenseStatusBeanSet s = b.setReimbursableExpenseStatus(new String[] { "_G1" }, new String[] { A }, 6);
		assertEquals(A, s.getElement(0).getSellerId());
		assertEquals("6", b.getReimbursableExpenseStatus(new String[] { "_G1" }, new String[] { "" }).getElement(0).getCodigoEstado());
		AttachmentFileBean adj = b.listReimbursableExpenseAttachments("_G1").getElement(0);
		assertEquals("activo.txt", adj.getNombre());
		assertArrayEquals(nota, leer(b.downloadReimbursableExpenseAttachment("_G1", adj.getIdAdjunto()).getDataHandler().getInputStream()));
		assertEquals("c", b.setReimbursableExpenseComments("_G1", A, "t", "c").getElement(0).getComentario());
		// Activo fijo: el primer adjunto; sin adjuntos, error
		FixedAssetAttachmentDataBean f = b.getFixedAssetAttachment("_G1", A);
		assertEquals(adj.getIdAdjunto(), f.getFixedAssetAttachmentBean().getIdAdjunto());
		assertArrayEquals(nota, leer(f.getDataHandler().getInputStream()));
		assertArrayEquals(nota, leer(b.getReimbursableFixedAssetAttachment("_G1", "").getDataHandler().getInputStream()));
		assertEquals("WS_ERROR_011", b.getReimbursableFixedAssetAttachment("_G2", A).getSubCode());
		// Con el ticket ya cerrado el error del servidor llega al que llama
		b.logout();
		// After logout the ticket is refused, and the server's subcode reaches the caller.
		assertEquals("WS_ERROR_003", b.getReimbursableExpenseData(new String[] { "_G1" }, new String[] { A }, "UBL10").getSubCode());
	}

	@Test
	public void clientXML() throws Throwable {
		// The XML service lives next to eFacturaWS under its own name.
		String xmlUrl = url.replace("eFacturaWS", "eFacturaXMLWS");
		// La dirección del constructor se cambia con setWsAddress y con la de login; en el puerto 1 no hay nadie
		String sinServidor = "http://localhost:1/axis/services/eFacturaXMLWS";
		ClientXML x = new ClientXML(sinServidor);
		x.setWsAddress(xmlUrl);
		// Without a login there is no ticket, so the server answers WS_ERROR_003.
		assertTrue(x.getInvoicesReceived("<peticionErp/>").contains("WS_ERROR_003"));
		x.setWsAddress(sinServidor);
		// Although setWsAddress points back at the empty port, the address given to login is the
		// one used for this call and the calls that follow.
		assertTrue(x.login(xmlUrl, llave(A), "claveA", "1.0", null, null, null, null).contains("<ticket>"));
		String r = x.sendInvoices("<peticionErp><tipoFactura>380</tipoFactura><formato>UBL10</formato></peticionErp>", b64(factura("X1", B)));
		assertTrue(r, r.contains("Correcta. X1"));
		// Lo enviado vuelve como adjunto
		DataHandler d = x.getInvoicesData("<peticionErp><guidsDefinitivos>_X1</guidsDefinitivos><formato>UBL10</formato></peticionErp>");
		assertArrayEquals(factura("X1", B), unzip(d.getInputStream()).get("X1.xml"));
		assertTrue(x.logout().contains("<error>false</error>"));
		assertTrue(x.getInvoicesReceived("<peticionErp/>").contains("WS_ERROR_003"));
	}
}
