/* Stand-in for the e-invoicing platform: in-memory eFacturaXMLWS for tests, not the platform itself. */
package efactura.standin;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.datatype.DatatypeFactory;

import org.apache.axis.utils.JavaUtils;
import org.apache.axis.utils.bytecode.ParamNameExtractor;
import org.dom4j.Branch;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

import selrorel.efactura.ws.bean.DataHandlerBean;

/**
 * eFacturaXMLWS: each operation takes the ticket from xmlTicketIn (&lt;ticket&gt;), its arguments from the
 * elements of xmlIn named like the parameters of the EFacturaService operation of the same name (repeated
 * elements for lists), runs that operation and answers its result bean as &lt;respuestaErp&gt; XML.
 */
public class EFacturaXMLService {

	private static final EFacturaService WS = new EFacturaService();
	private static final String FICHERO = "ficheroEntrada";

	/** Operations of the XML stub with no eFacturaWS twin, and the operation each one runs. */
	private static final Map<String, String> TWIN = new HashMap<String, String>();
	static {
		String[] p = { "getInvoicesDataBase64", "getInvoicesData", "getInvoicesDataFilterBase64", "getInvoicesDataFilter",
				"downloadAttachmentBase64", "downloadAttachment", "addAttachment", "addAttachmentBase64",
				"sendInvoicesWithSeries", "sendInvoices", "sendFileWithAttachments", "sendInvoicesWithAttachments",
				"sendInvoicesWithAttachmentsAndSeries", "sendInvoicesWithAttachments",
				"sendInvoicesForStorageBase64", "sendInvoicesForStorage" };
		for (int i = 0; i < p.length; i += 2) {
			TWIN.put(p[i], p[i + 1]);
		}
	}

	public String login(String xmlIn) throws Exception {
		return xml(WS.login(DocumentHelper.parseText(xmlIn).valueOf("/peticionErp/login/llave")));
	}

	public String loginPWD(String xmlIn) throws Exception {
		Document d = DocumentHelper.parseText(xmlIn);
		return xml(WS.login(d.valueOf("/peticionErp/login/usuario"), "", d.valueOf("/peticionErp/login/password")));
	}

	public String logout(String xmlTicketIn) throws Exception {
		return xml(WS.logout(DocumentHelper.parseText(xmlTicketIn).valueOf("//ticket")));
	}

	public String sendFile(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws Exception {
		return xml(run("sendFile", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public String sendInvoicesBase64(String xmlTicketIn, String xmlIn, String ficheroEntrada) throws Exception {
		return xml(run("sendInvoicesBase64", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public String sendInvoices(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws Exception {
		return xml(run("sendInvoices", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public String sendInvoicesWithSeries(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws Exception {
		return xml(run("sendInvoicesWithSeries", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public String sendFileWithAttachments(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws Exception {
		return xml(run("sendFileWithAttachments", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public String sendInvoicesWithAttachments(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws Exception {
		return xml(run("sendInvoicesWithAttachments", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public String sendInvoicesWithAttachmentsAndSeries(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws Exception {
		return xml(run("sendInvoicesWithAttachmentsAndSeries", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public String sendInvoicesForStorageBase64(String xmlTicketIn, String xmlIn, String ficheroEntrada) throws Exception {
		return xml(run("sendInvoicesForStorageBase64", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public String addAttachment(String xmlTicketIn, String xmlIn, DataHandler ficheroEntrada) throws Exception {
		return xml(run("addAttachment", xmlTicketIn, xmlIn, ficheroEntrada));
	}

	public DataHandler getInvoicesData(String xmlTicketIn, String xmlIn) throws Exception {
		return dataHandler(run("getInvoicesData", xmlTicketIn, xmlIn, null));
	}

	public DataHandler downloadAttachment(String xmlTicketIn, String xmlIn) throws Exception {
		return dataHandler(run("downloadAttachment", xmlTicketIn, xmlIn, null));
	}

	public String getInvoicesDataBase64(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getInvoicesDataBase64", xmlTicketIn, xmlIn, null));
	}

	public String getInvoicesDataFilterBase64(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getInvoicesDataFilterBase64", xmlTicketIn, xmlIn, null));
	}

	public String downloadAttachmentBase64(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("downloadAttachmentBase64", xmlTicketIn, xmlIn, null));
	}

	public String getDefinitiveGUIDs(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getDefinitiveGUIDs", xmlTicketIn, xmlIn, null));
	}

	public String getInvoicesReceived(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getInvoicesReceived", xmlTicketIn, xmlIn, null));
	}

	public String getInvoicesReceivedFilter(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getInvoicesReceivedFilter", xmlTicketIn, xmlIn, null));
	}

	public String getLatestUpdatedInvoices(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getLatestUpdatedInvoices", xmlTicketIn, xmlIn, null));
	}

	public String getLatestUpdatedInvoicesByRol(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getLatestUpdatedInvoicesByRol", xmlTicketIn, xmlIn, null));
	}

	public String getInvoicesStatus(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getInvoicesStatus", xmlTicketIn, xmlIn, null));
	}

	public String setInvoicesStatus(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("setInvoicesStatus", xmlTicketIn, xmlIn, null));
	}

	public String getInvoicesDataStatus(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getInvoicesDataStatus", xmlTicketIn, xmlIn, null));
	}

	public String setInvoicesDataStatus(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("setInvoicesDataStatus", xmlTicketIn, xmlIn, null));
	}

	public String rejectInvoices(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("rejectInvoices", xmlTicketIn, xmlIn, null));
	}

	public String getInvoicesBase64(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getInvoicesBase64", xmlTicketIn, xmlIn, null));
	}

	public String getReceivedInvoicesBase64(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getReceivedInvoicesBase64", xmlTicketIn, xmlIn, null));
	}

	public String getSentInvoicesBase64(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getSentInvoicesBase64", xmlTicketIn, xmlIn, null));
	}

	public String listAttachments(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("listAttachments", xmlTicketIn, xmlIn, null));
	}

	public String removeAttachment(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("removeAttachment", xmlTicketIn, xmlIn, null));
	}

	public String getComments(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getComments", xmlTicketIn, xmlIn, null));
	}

	public String setComments(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("setComments", xmlTicketIn, xmlIn, null));
	}

	public String getMetaData(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("getMetaData", xmlTicketIn, xmlIn, null));
	}

	public String setMetaData(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("setMetaData", xmlTicketIn, xmlIn, null));
	}

	public String removeMetaData(String xmlTicketIn, String xmlIn) throws Exception {
		return xml(run("removeMetaData", xmlTicketIn, xmlIn, null));
	}

	/**
	 * Runs the EFacturaService operation behind op. Of its overloads, the one whose parameters best match the
	 * elements of xmlIn wins (+1 per element found, -1 per element missing).
	 */
	private static Object run(String op, String xmlTicketIn, String xmlIn, Object fichero) throws Exception {
		Document in = DocumentHelper.parseText(xmlIn);
		String name = TWIN.containsKey(op) ? TWIN.get(op) : op;
		Method m = null;
		String[] names = null;
		int best = Integer.MIN_VALUE;
		for (Method c : EFacturaService.class.getMethods()) {
			if (c.getName().equals(name)) {
				String[] n = ParamNameExtractor.getParameterNamesFromDebugInfo(c);
				int score = 0;
				for (int i = 1; i < n.length; i++) {
					score += FICHERO.equals(n[i]) || !in.selectNodes("//" + n[i]).isEmpty() ? 1 : -1;
				}
				if (score > best) {
					m = c;
					names = n;
					best = score;
				}
			}
		}
		Class<?>[] types = m.getParameterTypes();
		Object[] args = new Object[types.length];
		args[0] = DocumentHelper.parseText(xmlTicketIn).valueOf("//ticket");
		for (int i = 1; i < args.length; i++) {
			Class<?> t = types[i];
			List<String> texts = new ArrayList<String>();
			for (Node n : in.selectNodes("//" + names[i])) {
				texts.add(n.getText());
			}
			if (FICHERO.equals(names[i])) {
				args[i] = fichero instanceof String && t == DataHandler.class
						? new DataHandler(new ByteArrayDataSource(Base64.getMimeDecoder().decode((String) fichero), "application/octet-stream"))
						: fichero instanceof DataHandler && t == String.class ? Base64.getEncoder().encodeToString(bytes((DataHandler) fichero)) : fichero;
			} else if (t.isArray()) {
				args[i] = Array.newInstance(t.getComponentType(), texts.size());
				for (int j = 0; j < texts.size(); j++) {
					Array.set(args[i], j, value(texts.get(j), t.getComponentType()));
				}
			} else {
				args[i] = List.class.isAssignableFrom(t) ? texts : value(texts.isEmpty() ? null : texts.get(0), t);
			}
		}
		return m.invoke(WS, args);
	}

	/** Converts the text of one element to t (String, Date, or a type with valueOf(String)); no text gives null, 0 or false. */
	private static Object value(String s, Class<?> t) throws Exception {
		if (t == String.class) {
			return s;
		}
		if (s == null || s.trim().isEmpty()) {
			return t.isPrimitive() ? value(t == boolean.class ? "false" : "0", t) : null;
		}
		if (t == Date.class) {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(s.trim()).toGregorianCalendar().getTime();
		}
		return (t.isPrimitive() ? JavaUtils.getWrapperClass(t) : t).getMethod("valueOf", String.class).invoke(null, s.trim());
	}

	/** The download of a DataHandlerBean; an error goes back as its XML in the attachment. */
	private static DataHandler dataHandler(Object bean) throws Exception {
		DataHandler dh = ((DataHandlerBean) bean).getDataHandler();
		return dh != null ? dh : new DataHandler(new ByteArrayDataSource(xml(bean), "text/xml"));
	}

	/** The bean as &lt;respuestaErp&gt; with one element per property. */
	private static String xml(Object bean) throws Exception {
		Document d = DocumentHelper.createDocument();
		write(d, "respuestaErp", bean);
		return d.asXML();
	}

	/**
	 * Writes v as element name under p: a bean as one child per property, arrays and collections as one
	 * element per item, a DataHandler as Base64 text, a date as yyyy-MM-ddTHH:mm:ss, null as an empty element.
	 */
	private static void write(Branch p, String name, Object v) throws Exception {
		if (v instanceof Collection) {
			v = ((Collection<?>) v).toArray();
		}
		if (v != null && v.getClass().isArray()) {
			for (int i = 0; i < Array.getLength(v); i++) {
				write(p, name, Array.get(v, i));
			}
			return;
		}
		Element e = p.addElement(name);
		if (v instanceof DataHandler) {
			e.setText(Base64.getEncoder().encodeToString(bytes((DataHandler) v)));
		} else if (v instanceof Date) {
			e.setText(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(v));
		} else if (v != null && v.getClass().getName().startsWith("java.")) {
			e.setText(v.toString());
		} else if (v != null) {
			for (PropertyDescriptor d : Introspector.getBeanInfo(v.getClass(), Object.class).getPropertyDescriptors()) {
				Object x = d.getReadMethod() == null ? v : d.getReadMethod().invoke(v);
				// ResultBean answers itself as its resultBean
				if (x != v) {
					write(e, d.getName(), x);
				}
			}
		}
	}

	private static byte[] bytes(DataHandler dh) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		dh.writeTo(out);
		return out.toByteArray();
	}
}
