package selrorel.efactura.ws.clients.erp;

import selrorel.efactura.util.RAPTripleDes;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.activation.DataHandler;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Cliente WS para eFactura Mantiene en memoria el ticket que es tramitado a
 * cada h de acceso de forma transparente si se usa el login de esta clase
 *
 */
public class ClientXML {

	/**
	 * These three fields are static, so every ClientXML instance shares one endpoint, locator and
	 * stub. Constructing another instance replaces them for all existing instances.
	 */
	private static URL endpointURL;
	private static ServiceXMLServiceLocator service;
	private static EFacturaXMLWSSoapBindingStub eFacturaXMLWSSoapBindingStub;
	private static final String VERSION = "version";
	private static final String PETICIONERP = "peticionErp";
	private static final String LLAVE = "llave";
	private static final String CODBANCO = "codBanco";
	private static final String LOGIN = "login";
	private static final String CIFREPRESENTADA = "cifRepresentada";
	private static final String ALIASINDIVIDUO = "aliasIndividuo";
	private static final String DELEGACIONREPRESENTADA = "delegacionRepresentada";
	private static final String DELEGACIONGESTORA = "delegacionGestora";

	/**
	 * The session ticket is static and shared by all instances. loadTicket sets it, logout clears
	 * it, and every session call reads it through getXMLTicket.
	 */
	private static String ticket;
	private static DocumentBuilder builder;
	private static final String TICKET = "ticket";

	
	/**
	 * Constructor 
	 * @param wsAddress Endpoint
	 */
	public ClientXML(String wsAddress) {

		try {

			// The stub built below is given this URL. It is the address the calls go to.
			endpointURL = new URL(wsAddress);

			/* Create the service locator object */
			service = new ServiceXMLServiceLocator();

			/* Set maintainsession on services */
			service.setMaintainSession(true);
			
			// This sets a JVM-wide system property. It affects URL handler lookup for the whole
			// process, not just this client.
			System.setProperty("java.protocol.handler.pkgs","com.sun.net.ssl.internal.www.protocol");
			/* Create a binding helper stub */
			eFacturaXMLWSSoapBindingStub = new EFacturaXMLWSSoapBindingStub(endpointURL, service);
			
			new RAPTripleDes();
		}
		catch (Throwable t) {
			// Any failure is only printed. The object is still returned, and the static fields
			// keep whatever they held before, which is null on a first construction.
			t.printStackTrace();
		}
	}

	/**
	 * Cambia la URL del endpoint guardada en esta clase
	 * @param wsAddressValue
	 */
	public void setWsAddress(String wsAddressValue) {
		// The stub is rebuilt on the new URL, so later calls go to it.
		try {

			endpointURL = new URL(wsAddressValue);
			eFacturaXMLWSSoapBindingStub = new EFacturaXMLWSSoapBindingStub(endpointURL, service);
		}
		catch (Throwable t) {
			// A malformed address is only printed, and the previous URL stays in place.
			t.printStackTrace();
		}
	}

	/**
	 * Devuelve el host de la URL del endpoint guardada en esta clase
	 * @return
	 */
	public String getWsAddress() {
		// This returns just the host part, without scheme, port or path. It throws
		// NullPointerException if no URL was ever parsed.
		return endpointURL.getHost();
	}

	/**
	 * The builder is created lazily and shared by all instances. There is no synchronisation, so
	 * it must not be used from several threads at once.
	 */
	private static DocumentBuilder getBuilder() {
		if (builder == null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// Responses are parsed without DOCTYPE, so no external entities are resolved
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception e) {
				// This is the fallback when the parser rejects the feature above. Entity
				// references are left unexpanded instead of DOCTYPE being refused.
				factory.setExpandEntityReferences(false);
			}
			try {
				// A failure here is swallowed. The method then returns null, and callers fail with
				// NullPointerException.
				builder = factory.newDocumentBuilder();
			} catch (Exception e) {
			}
		}
		return builder;
	}
	
	
	/**
	 * Devuelve el XML del ticket usado en muchas interfaces del WEb Service
	 * @return
	 * @throws Exception
	 */
	private String getXMLTicket() throws Exception {
		// This builds the ticket element sent with every session call. For example, a stored
		// ticket "abc" becomes an XML string containing <ticket>abc</ticket>.
		Document dom = getBuilder().newDocument();
		Element e = dom.createElement(TICKET);
		e.appendChild(dom.createTextNode(ticket));
		dom.appendChild(e);
		return obtenerStringDoc(dom);
	}

	/**
	 * Carga en memoria el ticket contenido en un XML de respuesta
	 * @param xml
	 * @throws SAXException
	 * @throws IOException
	 */
	private void loadTicket(String xml) throws SAXException, IOException {
		// Malformed XML throws SAXException and leaves the stored ticket as it was.
		Document dom = getBuilder().parse(new InputSource(new StringReader(xml)));
		
		// Only the first ticket element and its first child node are read. If either is missing,
		// the previously stored ticket is kept rather than cleared.
		if (dom != null
				&& dom.getElementsByTagName(TICKET) != null
				&& dom.getElementsByTagName(TICKET).item(0) != null
				&& dom.getElementsByTagName(TICKET).item(0).getFirstChild() != null) {
			ticket = dom.getElementsByTagName(TICKET).item(0).getFirstChild().getNodeValue();
		}
		
	}
	
	/**
	 * Inicia sesión con el WEb service. Si la operación es correcta carga y mantiene el ticket en esta clase
	 * @param urlParam
	 * @param llaveCifrada
	 * @param password
	 * @param version
	 * @param cifRepresentada
	 * @param aliasIndividuo
	 * @param delegacionRepresentada
	 * @param delegacionGestora
	 * @return
	 * @throws IOException
	 * @throws SAXException
	 * @throws Exception
	 * @throws Throwable
	 */
	public String login(String urlParam, String llaveCifrada, String password, String version, String cifRepresentada, String aliasIndividuo, String delegacionRepresentada, String delegacionGestora) throws IOException, SAXException, Exception, Throwable {
		// The stub is rebuilt on the URL given here, so the login and later calls go to it.
		endpointURL = new URL(urlParam);
		eFacturaXMLWSSoapBindingStub = new EFacturaXMLWSSoapBindingStub(endpointURL, service);
		// If the key cannot be decrypted, the exception propagates before any request is built or
		// sent.
		String llave = RAPTripleDes.descifra3DES(llaveCifrada, password);
		Document dom = getBuilder().newDocument();

		Element peticionErp = dom.createElement(PETICIONERP);

		Element versionE = dom.createElement(VERSION);
		versionE.appendChild(dom.createTextNode(version));
		peticionErp.appendChild(versionE);

		Element login = dom.createElement(LOGIN);

		Element codBanco = dom.createElement(CODBANCO);

		Element llaveE = dom.createElement(LLAVE);

		Element cifRepresentadaE = dom.createElement(CIFREPRESENTADA);

		Element aliasIndividuoE = dom.createElement(ALIASINDIVIDUO);

		Element delegacionRE = dom.createElement(DELEGACIONREPRESENTADA);

		Element delegacionGE = dom.createElement(DELEGACIONGESTORA);

		
		// The resulting shape is peticionErp containing version and login. Login holds codBanco,
		// which is always empty, then llave, then the optional elements in the fixed order
		// cifRepresentada, aliasIndividuo, delegacionRepresentada, delegacionGestora.
		dom.appendChild(peticionErp);
		peticionErp.appendChild(login);
		login.appendChild(codBanco);
		login.appendChild(llaveE);
		// Each optional element is appended only when its value is non-null and non-empty. An
		// empty string omits the element entirely.
		if (cifRepresentada != null && !cifRepresentada.equals("")) {
			login.appendChild(cifRepresentadaE);
			cifRepresentadaE.appendChild(dom.createTextNode(cifRepresentada));
		}
		if (aliasIndividuo != null && !aliasIndividuo.equals("")) {
			login.appendChild(aliasIndividuoE);
			aliasIndividuoE.appendChild(dom.createTextNode(aliasIndividuo));
		}
		if (delegacionRepresentada != null && !delegacionRepresentada.equals("")) {
			login.appendChild(delegacionRE);
			delegacionRE.appendChild(dom.createTextNode(delegacionRepresentada));	
		}
		if (delegacionGestora != null && !delegacionGestora.equals("")) {
			login.appendChild(delegacionGE);
			delegacionGE.appendChild(dom.createTextNode(delegacionGestora));
		}
		// The key text is filled in last. Its element was already appended second, so it still
		// serialises before the optional elements.
		llaveE.appendChild(dom.createTextNode(llave));


		String xmlIn = obtenerStringDoc(dom);
		// If the remote call throws, the stored ticket is not touched.
		String str = eFacturaXMLWSSoapBindingStub.login(xmlIn);
		
		loadTicket(str);

		// The whole response string, not the extracted ticket, is stored as the username of the
		// stub's current call context.
		eFacturaXMLWSSoapBindingStub._getCall().getMessageContext().setUsername(str);

		return str;
	}

	/**
	 * Cierra sesión con el WEb Service. En caso de éxito se borra el ticket en esta clase
	 * @return
	 * @throws IOException
	 * @throws Exception
	 * @throws Throwable
	 */
	public String logout() throws IOException, Exception, Throwable {
		// The ticket is sent first. It is cleared only after the remote call returns normally, so
		// a failing logout leaves it in place.
		String xmlTicketIn = getXMLTicket();
		String str = eFacturaXMLWSSoapBindingStub.logout(xmlTicketIn);

		eFacturaXMLWSSoapBindingStub._getCall().getMessageContext().setUsername(null);
		ticket = null;
		return str;
	}
	
	/**
	 * Invoca al método del Web servce sendFile
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String  sendFile( String xmlIn,  DataHandler ficheroEntrada) throws Throwable{
		// Like every session method below, this wraps the current shared ticket at call time.
		// Before any login the stored ticket is still null.
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.sendFile(xmlTicketIn, xmlIn, ficheroEntrada);
	}
	
	/**
	 * Invoca al método del Web servce sendInvoicesBase64
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String sendInvoices( String xmlIn,  String ficheroEntrada) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.sendInvoicesBase64(xmlTicketIn, xmlIn, ficheroEntrada);
	}

	/**
	 * Invoca al método del Web servce sendInvoices
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String sendInvoices( String xmlIn, DataHandler ficheroEntrada) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.sendInvoices(xmlTicketIn, xmlIn, ficheroEntrada);
	}
	
	
	/**
	 * Invoca al método del Web servce getDefinitiveGUIDs
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getDefinitiveGUIDs( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getDefinitiveGUIDs(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce getInvoicesData
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public DataHandler getInvoicesData( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getInvoicesData(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce getInvoicesDataBase64
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getInvoicesDataBase64( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getInvoicesDataBase64(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce getInvoicesReceived
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getInvoicesReceived( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getInvoicesReceived(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce getInvoicesStatus
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getInvoicesStatus( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getInvoicesStatus(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce setInvoicesStatus
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String setInvoicesStatus( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.setInvoicesStatus(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce getLatestUpdatedInvoices
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getLatestUpdatedInvoices( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getLatestUpdatedInvoices(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce addAttachment
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String addAttachment( String xmlIn, DataHandler ficheroEntrada) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.addAttachment(xmlTicketIn, xmlIn, ficheroEntrada);
	}

	/**
	 * Invoca al método del Web servce listAttachments
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String listAttachments( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.listAttachments(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce removeAttachment
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String removeAttachment( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.removeAttachment(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce downloadAttachment
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public DataHandler downloadAttachment( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.downloadAttachment(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce downloadAttachmentBase64
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String downloadAttachmentBase64( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.downloadAttachmentBase64(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce sendFileWithAttachments
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String sendFileWithAttachments( String xmlIn, DataHandler ficheroEntrada) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.sendFileWithAttachments(xmlTicketIn, xmlIn, ficheroEntrada);
	}
	
	/**
	 * Invoca al método del Web servce sendInvoicesWithAttachments
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String sendInvoicesWithAttachments( String xmlIn, DataHandler ficheroEntrada) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.sendInvoicesWithAttachments(xmlTicketIn, xmlIn, ficheroEntrada);
	}

	/**
	 * Invoca al método del Web servce sendInvoicesWithAttachmentsAndSeries
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String sendInvoicesWithAttachmentsAndSeries( String xmlIn, DataHandler ficheroEntrada) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.sendInvoicesWithAttachmentsAndSeries(xmlTicketIn, xmlIn, ficheroEntrada);
	}

	/**
	 * Invoca al método del Web servce sendInvoicesWithSeries
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String sendInvoicesWithSeries( String xmlIn, DataHandler ficheroEntrada) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.sendInvoicesWithSeries(xmlTicketIn, xmlIn, ficheroEntrada);
	}

	/**
	 * Invoca al método del Web servce getComments
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getComments( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getComments(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce setComments
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String setComments( String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.setComments(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Devuelve el documento XML como String
	 * @param doc
	 * @return
	 * @throws Exception
	 */
	 public static String obtenerStringDoc(Document doc) throws Exception {
	   // A new Transformer is created per call. With default output properties the string begins
	   // with an XML declaration and has no indentation.
	   TransformerFactory tFactory = TransformerFactory.newInstance();
	   Transformer transformer = tFactory.newTransformer();
	   DOMSource source = new DOMSource(doc);
	 
	   StringWriter sw = new StringWriter(); 
	   StreamResult result = new StreamResult(sw);
	   transformer.transform(source, result);
	   return sw.toString();
	 }

	/**
	 * Invoca al método del Web servce getInvoicesBase64
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getInvoicesBase64(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getInvoicesBase64(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce getInvoicesDataFilterBase64
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getInvoicesDataFilterBase64(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getInvoicesDataFilterBase64(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce getInvoicesDataStatus
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getInvoicesDataStatus(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getInvoicesDataStatus(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce getInvoicesReceivedFilter
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getInvoicesReceivedFilter(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getInvoicesReceivedFilter(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce getLatestUpdatedInvoicesByRol
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getLatestUpdatedInvoicesByRol(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getLatestUpdatedInvoicesByRol(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce getMetaData
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getMetaData(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getMetaData(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce getReceivedInvoicesBase64
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getReceivedInvoicesBase64(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getReceivedInvoicesBase64(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce getSentInvoicesBase64
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String getSentInvoicesBase64(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.getSentInvoicesBase64(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce loginPWD
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String loginPWD(String xmlIn) throws Throwable{
		// The request is sent as given, with no ticket element. The response's ticket is loaded,
		// but unlike login this neither changes the endpoint field nor sets the username.
		String str = eFacturaXMLWSSoapBindingStub.loginPWD(xmlIn);
		loadTicket(str);
		return str;
	}

	/**
	 * Invoca al método del Web servce rejectInvoices
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String rejectInvoices(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.rejectInvoices(xmlTicketIn, xmlIn);
	}
	
	/**
	 * Invoca al método del Web servce removeMetaData
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String removeMetaData(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.removeMetaData(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce sendInvoicesForStorageBase64
	 * @param xmlIn
	 * @param ficheroEntrada
	 * @return 
	 * @throws Throwable
	 */
	public String sendInvoicesForStorageBase64(String xmlIn, String ficheroEntrada) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.sendInvoicesForStorageBase64(xmlTicketIn, xmlIn, ficheroEntrada);
	}

	/**
	 * Invoca al método del Web servce setInvoicesDataStatus
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String setInvoicesDataStatus(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.setInvoicesDataStatus(xmlTicketIn, xmlIn);
	}

	/**
	 * Invoca al método del Web servce setMetaData
	 * @param xmlIn
	 * @return 
	 * @throws Throwable
	 */
	public String setMetaData(String xmlIn) throws Throwable{
		String xmlTicketIn = getXMLTicket();
		return eFacturaXMLWSSoapBindingStub.setMetaData(xmlTicketIn, xmlIn);
	}

}
