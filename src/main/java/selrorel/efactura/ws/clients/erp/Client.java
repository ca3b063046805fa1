package selrorel.efactura.ws.clients.erp;

import selrorel.efactura.util.RAPTripleDes;
import selrorel.efactura.ws.WSConstants;
import selrorel.efactura.ws.bean.AddAttachmentBean;
import selrorel.efactura.ws.bean.AttachmentFileBean;
import selrorel.efactura.ws.bean.AttachmentFileBeanSet;
import selrorel.efactura.ws.bean.CommentsBean;
import selrorel.efactura.ws.bean.CommentsBeanSet;
import selrorel.efactura.ws.bean.DataHandlerBean;
import selrorel.efactura.ws.bean.ErrorValidacionBean;
import selrorel.efactura.ws.bean.ErrorValidacionBeanSet;
import selrorel.efactura.ws.bean.FixedAssetAttachmentBean;
import selrorel.efactura.ws.bean.FixedAssetAttachmentDataBean;
import selrorel.efactura.ws.bean.GUIDFacturaBean;
import selrorel.efactura.ws.bean.GUIDFacturaBeanSet;
import selrorel.efactura.ws.bean.IdInvoiceBean;
import selrorel.efactura.ws.bean.IdInvoiceBeanSet;
import selrorel.efactura.ws.bean.InvoiceDataBean;
import selrorel.efactura.ws.bean.InvoiceDataBeanSet;
import selrorel.efactura.ws.bean.InvoiceReceivedBean;
import selrorel.efactura.ws.bean.InvoiceReceivedBeanSet;
import selrorel.efactura.ws.bean.InvoiceStatusBean;
import selrorel.efactura.ws.bean.InvoiceStatusBeanSet;
import selrorel.efactura.ws.bean.InvoiceStatusDataBean;
import selrorel.efactura.ws.bean.InvoiceStatusDataBeanSet;
import selrorel.efactura.ws.bean.LoginBean;
import selrorel.efactura.ws.bean.LogoutBean;
import selrorel.efactura.ws.bean.MetaDataBean;
import selrorel.efactura.ws.bean.MetaDataBeanSet;
import selrorel.efactura.ws.bean.ReimbursableExpenseBean;
import selrorel.efactura.ws.bean.ReimbursableExpenseBeanSet;
import selrorel.efactura.ws.bean.ReimbursableExpenseDataBean;
import selrorel.efactura.ws.bean.ReimbursableExpenseDataBeanSet;
import selrorel.efactura.ws.bean.ReimbursableExpenseStatusBean;
import selrorel.efactura.ws.bean.ReimbursableExpenseStatusBeanSet;
import selrorel.efactura.ws.bean.RemoveAttachmentBean;
import selrorel.efactura.ws.bean.ResultBean;
import selrorel.efactura.ws.bean.ResumenValidacionBean;
import selrorel.efactura.ws.bean.ResumenValidacionBeanSet;
import selrorel.efactura.ws.bean.SendFileBean;
import selrorel.efactura.ws.bean.SendFileBeanSet;
import selrorel.efactura.ws.bean.SendInvoiceBean;
import selrorel.efactura.ws.bean.SendInvoicesForStorageBean;
import selrorel.efactura.ws.bean.SendInvoicesWithAttachmentsBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.XMLType;

import org.apache.axis.AxisProperties;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.encoding.Base64;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory;
import org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory;

/**
 * Cliente de Web Services del Sistema ERP-en-Linea.
 *
 */
public class Client {
	
	/**
	 * Each Client holds one session ticket and one Call that every operation reuses. A
	 * RemoteException from the server never reaches the caller. It comes back as the operation's
	 * own reply bean with the error flag set, subcode WS_ERROR_001 and a fixed message. The
	 * key-based login adds WS_ERROR_008 for a key that cannot be decrypted. The configuration file
	 * named here is read once, from the classpath, when the class is loaded.
	 */
	private final static String	PATH_CLIENT_CONFIG						= "client-config.wsdd";
	/**
	 * This is the namespace of every bean QName built in init(). Each QName must match the type
	 * name the server uses for that bean, or the bean deserializer registered under it does not
	 * apply to the reply.
	 */
	private final static String SERVICE_URN								= "http://bean.ws.efactura.selrorel";
	
	/**
	 * The local names equal the simple class names of the beans.
	 */
	private final static String LOGIN_BEAN								= "LoginBean";
	private final static String LOGOUT_BEAN								= "LogoutBean";
	private final static String SENDFILE_BEAN							= "SendFileBean";
	private final static String SENDFILE_BEANSET						= "SendFileBeanSet";
	private final static String SENDINVOICE_BEAN						= "SendInvoiceBean";
	private final static String SENDINVOICEWITHATTACHMENTS_BEAN 		= "SendInvoicesWithAttachmentsBean";
	private final static String SENDINVOICE_BEANSET 					= "SendInvoiceBeanSet";
	private final static String GUIDFACTURA_BEAN						= "GUIDFacturaBean";
	private final static String GUIDFACTURA_BEANSET						= "GUIDFacturaBeanSet";
	private final static String INVOICE_RECEIVED_BEAN					= "InvoiceReceivedBean";
	private final static String INVOICE_RECEIVED_BEANSET				= "InvoiceReceivedBeanSet";
	private final static String INVOICE_STATUS_BEAN						= "InvoiceStatusBean";
	private final static String INVOICE_STATUS_BEANSET					= "InvoiceStatusBeanSet";
	private final static String DATA_HANDLER_BEAN						= "DataHandlerBean";
	private final static String DATA_HANDLER							= "DataHandler";
	private final static String ATTACHMENT_FILE_BEAN					= "AttachmentFileBean";
	private final static String ATTACHMENT_FILE_BEAN_SET				= "AttachmentFileBeanSet";
	private final static String ADD_ATTACHMENT_BEAN						= "AddAttachmentBean";
	private final static String REMOVE_ATTACHMENT_BEAN					= "RemoveAttachmentBean";
	private final static String COMMENTS_BEAN							= "CommentsBean";
	private final static String COMMENTS_BEANSET						= "CommentsBeanSet";
	private final static String RESULT_BEAN								= "ResultBean";
	private final static String ID_INVOICE_BEAN_SET						= "IdInvoiceBeanSet";
	private final static String ID_INVOICE_BEAN							= "IdInvoiceBean";
	private final static String METADATA_BEANSET						= "MetaDataBeanSet";
	private final static String METADATA_BEAN							= "MetaDataBean";
	private final static String INVOICE_STATUS_DATA_BEAN				= "InvoiceStatusDataBean";
	private final static String INVOICE_STATUS_DATA_BEAN_SET			= "InvoiceStatusDataBeanSet";
	private final static String INVOICE_DATA_BEAN						= "InvoiceDataBean";
	private final static String INVOICE_DATA_BEAN_SET					= "InvoiceDataBeanSet";
	private final static String SEND_INVOICES_FOR_STORAGE_BEAN			= "SendInvoicesForStorageBean";
	private final static String REIMBURSABLE_EXPENSE_STATUS_BEAN_SET	= "ReimbursableExpenseStatusBeanSet";
	private final static String REIMBURSABLE_EXPENSE_STATUS_BEAN		= "ReimbursableExpenseStatusBean";
	private final static String REIMBURSABLE_EXPENSE_DATA_BEAN_SET		= "ReimbursableExpenseDataBeanSet";
	private final static String REIMBURSABLE_EXPENSE_DATA_BEAN			= "ReimbursableExpenseDataBean";
	private final static String REIMBURSABLE_EXPENSE_BEAN_SET			= "ReimbursableExpenseBeanSet";
	private final static String REIMBURSABLE_EXPENSE_BEAN				= "ReimbursableExpenseBean";
	private final static String FIXED_ASSET_ATTACHMENT_BEAN 			= "FixedAssetAttachmentBean";
	private final static String FIXED_ASSET_ATTACHMENT_DATA_BEAN		= "FixedAssetAttachmentDataBean";
	
	private final static String RESUMEN_VALIDACION_BEAN_SET				= "ResumenValidacionBeanSet";
	private final static String RESUMEN_VALIDACION_BEAN					= "ResumenValidacionBean";
	private final static String ERROR_VALIDACION_BEAN_SET				= "ErrorValidacionBeanSet";
	private final static String ERROR_VALIDACION_BEAN					= "ErrorValidacionBean";
	
	
	/**
	 * These are assigned only in init(). Every method registers its mappings with these shared
	 * QName instances.
	 */
	private static QName qnLoginBean, qnLogoutBean,
			qnSendFileBean, qnSendFileBeanSet, qnSendInvoicesWithAttachmentsBean,qnSendInvoicesForStorageBean,
			qnSendInvoiceBean, qnGUIDFacturaBean,
			qnGUIDFacturaBeanSet, qnInvoiceReceivedBean, qnInvoiceReceivedBeanSet,
			qnInvoiceStatusBean, qnInvoiceStatusBeanSet, qnDataHandlerBean, qnDataHandler,
			qnAttachmentFileBean, qnAttachmentFileBeanSet, qnAddAttachmentBean,
			qnRemoveAttachmentBean, qnCommentsBean, qnCommentsBeanSet,
			qnResultBean, qnIdInvoiceBean, qnIdInvoiceBeanSet,
			qnMetaDataBean, qnMetaDataBeanSet, qnInvoiceStatusDataBean,
			qnInvoiceStatusDataBeanSet, qnInvoiceDataBean, qnInvoiceDataBeanSet, 
			qnResumenValidacionBeanSet, qnResumenValidacionBean, qnErrorValidacionBeanSet, 
			qnErrorValidacionBean, qnReimbursableExpenseStatusBeanSet, qnReimbursableExpenseStatusBean, 
			qnReimbursableExpenseDataBeanSet, qnReimbursableExpenseDataBean, qnReimbursableExpenseBeanSet, 
			qnReimbursableExpenseBean, qnFixedAssetAttachmentBean, qnFixedAssetAttachmentDataBean;
			

	/**
	 * One Service is shared by all Client instances, and each constructor creates its own Call
	 * from it. Session and configuration settings made in init() therefore apply to all of them.
	 */
	private static Service service;
	
	// VARIABLES PUBLICAS
	public final static Integer TIME_OUT	=	600000;
		
	// VARIABLES PRIVADAS
	private final static String TMP_TRS_FILE = "/datos/w42bb/tmp/trsDataHandlerToBase64.tmp";
	
	static {
		// Static initializers run in textual order. init() therefore runs after the constant
		// strings above and assigns the qn fields and service, none of which has an initializer.
		// If one of those fields were given an initializer and declared below this block, it would
		// be reset after init() has run.
		init();		
	}
	
	// VARIABLES PRIVADAS
	private String ticket;
	
	private Call myCall;
	
	private static void init(){
		qnLoginBean = new QName(SERVICE_URN, LOGIN_BEAN);
		qnLogoutBean = new QName(SERVICE_URN, LOGOUT_BEAN);
		qnSendFileBean = new QName(SERVICE_URN, SENDFILE_BEAN);
		qnSendFileBeanSet = new QName(SERVICE_URN, SENDFILE_BEANSET);
		qnSendInvoicesWithAttachmentsBean = new QName(SERVICE_URN, SENDINVOICEWITHATTACHMENTS_BEAN);
		qnSendInvoicesForStorageBean = new QName(SERVICE_URN, SEND_INVOICES_FOR_STORAGE_BEAN);
		qnSendInvoiceBean = new QName(SERVICE_URN, SENDINVOICE_BEAN);
		qnGUIDFacturaBean = new QName(SERVICE_URN, GUIDFACTURA_BEAN);
		qnGUIDFacturaBeanSet = new QName(SERVICE_URN, GUIDFACTURA_BEANSET);
		qnInvoiceReceivedBean = new QName(SERVICE_URN, INVOICE_RECEIVED_BEAN);
		qnInvoiceReceivedBeanSet = new QName(SERVICE_URN, INVOICE_RECEIVED_BEANSET);
		qnInvoiceStatusBean = new QName(SERVICE_URN, INVOICE_STATUS_BEAN);
		qnInvoiceStatusBeanSet = new QName(SERVICE_URN, INVOICE_STATUS_BEANSET);
		qnDataHandlerBean = new QName(SERVICE_URN, DATA_HANDLER_BEAN);
		qnDataHandler = new QName(SERVICE_URN, DATA_HANDLER);
		qnAttachmentFileBean = new QName(SERVICE_URN, ATTACHMENT_FILE_BEAN);
		qnAttachmentFileBeanSet = new QName(SERVICE_URN, ATTACHMENT_FILE_BEAN_SET);
		qnAddAttachmentBean = new QName(SERVICE_URN, ADD_ATTACHMENT_BEAN);
		qnRemoveAttachmentBean = new QName(SERVICE_URN, REMOVE_ATTACHMENT_BEAN);
		qnCommentsBean = new QName(SERVICE_URN, COMMENTS_BEAN);
		qnCommentsBeanSet = new QName(SERVICE_URN, COMMENTS_BEANSET);
		qnResultBean = new QName(SERVICE_URN, RESULT_BEAN);		
		qnIdInvoiceBeanSet = new QName(SERVICE_URN, ID_INVOICE_BEAN_SET);
		qnIdInvoiceBean = new QName(SERVICE_URN, ID_INVOICE_BEAN);
		qnMetaDataBeanSet = new QName(SERVICE_URN, METADATA_BEANSET);
		qnMetaDataBean = new QName(SERVICE_URN, METADATA_BEAN);
		qnInvoiceStatusDataBean = new QName(SERVICE_URN, INVOICE_STATUS_DATA_BEAN);
		qnInvoiceStatusDataBeanSet = new QName(SERVICE_URN, INVOICE_STATUS_DATA_BEAN_SET);
		qnInvoiceDataBean = new QName(SERVICE_URN, INVOICE_DATA_BEAN);
		qnInvoiceDataBeanSet = new QName(SERVICE_URN, INVOICE_DATA_BEAN_SET);
		qnResumenValidacionBeanSet = new QName(SERVICE_URN, RESUMEN_VALIDACION_BEAN_SET);
		qnResumenValidacionBean = new QName(SERVICE_URN, RESUMEN_VALIDACION_BEAN);
		qnErrorValidacionBeanSet = new QName(SERVICE_URN, ERROR_VALIDACION_BEAN_SET);
		qnErrorValidacionBean = new QName(SERVICE_URN, ERROR_VALIDACION_BEAN);
		qnReimbursableExpenseStatusBeanSet = new QName(SERVICE_URN, REIMBURSABLE_EXPENSE_STATUS_BEAN_SET);
		qnReimbursableExpenseStatusBean = new QName(SERVICE_URN, REIMBURSABLE_EXPENSE_STATUS_BEAN);
		qnReimbursableExpenseDataBeanSet = new QName(SERVICE_URN, REIMBURSABLE_EXPENSE_DATA_BEAN_SET);
		qnReimbursableExpenseDataBean = new QName(SERVICE_URN, REIMBURSABLE_EXPENSE_DATA_BEAN);
		qnReimbursableExpenseBeanSet = new QName(SERVICE_URN, REIMBURSABLE_EXPENSE_BEAN_SET);
		qnReimbursableExpenseBean = new QName(SERVICE_URN, REIMBURSABLE_EXPENSE_BEAN);
		qnFixedAssetAttachmentBean = new QName(SERVICE_URN, FIXED_ASSET_ATTACHMENT_BEAN);
		qnFixedAssetAttachmentDataBean = new QName(SERVICE_URN, FIXED_ASSET_ATTACHMENT_DATA_BEAN);

		// The file is looked up through the class loader, so the name is relative to the classpath
		// root and carries no leading slash.
		InputStream ficheroPropiedadesCliente = Client.class.getClassLoader()
				.getResourceAsStream(PATH_CLIENT_CONFIG);

		// A missing file aborts class initialization. The first code that touches Client receives
		// this exception wrapped in an ExceptionInInitializerError. Every later use in the same
		// class loader fails with NoClassDefFoundError.
		if (ficheroPropiedadesCliente == null) {
			throw new IllegalArgumentException(
					"Falta el fichero de configuraci\u00f3n " + PATH_CLIENT_CONFIG
							+ " en el ClassPath.");
		}
		
		// FileProvider reads the configuration from this stream once. Edits to client-config.wsdd
		// take effect only when the class is loaded again.
		service = new org.apache.axis.client.Service(
		new FileProvider(ficheroPropiedadesCliente));
		
		// Set on the shared Service before any Client exists, so every Call created from it later
		// keeps the server's session between requests.
		service.setMaintainSession(true);	
		// This is a JVM-wide system property. It replaces any value present at class load and
		// affects URL protocol handlers resolved anywhere in the process after this point, not
		// only in this client.
		System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");	
		new RAPTripleDes();		
	}
	
	/**
	 * Crea el objeto a partir de los parametros de configuracion del<br>
	 * proxy que mediante un objeto Properties se pasa como argumento.
	 * 
	 * @param proxyProperties
	 */
	public Client(Properties proxyProperties) {			
		// The Call is created first, and the proxy settings are copied afterwards. AxisProperties
		// is process-wide, so these values reach every Client in the JVM, not only this one. A key
		// absent here leaves any value set earlier in place. A null or empty Properties changes
		// nothing.
		try {
			myCall = (Call) service.createCall();  
			
			if (proxyProperties != null) {               
		        if (proxyProperties.getProperty("http.proxyHost") != null)
		        	AxisProperties.setProperty("http.proxyHost", proxyProperties.getProperty("http.proxyHost"));
		        
		        if (proxyProperties.getProperty("http.proxyPort") != null)
		        	AxisProperties.setProperty("http.proxyPort", proxyProperties.getProperty("http.proxyPort"));
		        
		        if (proxyProperties.getProperty("http.proxyUser") != null)
		        	AxisProperties.setProperty("http.proxyUser", proxyProperties.getProperty("http.proxyUser"));
		        
		        if (proxyProperties.getProperty("http.proxyPassword") != null)
		        	AxisProperties.setProperty("http.proxyPassword", proxyProperties.getProperty("http.proxyPassword"));
			}
		} catch (ServiceException e) {
			// A failure is only printed. The object is still constructed, with myCall left null,
			// and getCall dereferences myCall on every request.
			e.printStackTrace();
		}
	}
		
	/**
	 * Crea el objeto, no tiene como variables parametros de configuracion<br>
	 * del proxy, sin proxyProperties.
	 * 
	 */
	public Client() {			
		// No proxy keys are touched here. Whatever AxisProperties received from an earlier Client,
		// or from elsewhere in the process, still applies to this one.
		try {
			myCall = (Call) service.createCall();  
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Método de acceso al sistema mediante una llave cifrada que se descifra<br>
	 * con la clave del usuario.
	 * <p>
	 * El sistema devolverá un token que se usará para todas las llamadas posteriores.
	 *
	 * @param url url del WebService
	 * @param llaveCifrada llave cifrada del usuario
	 * @param password clave con la que se descifra la llave
	 *  
	 * @return Objeto <b>LoginBean</b> donde está el ticket para lllamadas posteriores
	 */
	public LoginBean login(String url, String llaveCifrada, String password) {
		// The encrypted key is decrypted locally with the password, and only the decrypted key is
		// sent, as the single argument of the login operation.
		LoginBean result = null;
		Call call = getCall("login");
		
		try {
			// This is the only place that sets the endpoint, together with the other login. The
			// address stays on the shared Call, and every later operation of this instance is sent
			// to it, so a login must come before any other call.
			call.setTargetEndpointAddress(new java.net.URL(url));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			result = new LoginBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
			return result;
		}

		call.registerTypeMapping(LoginBean.class, qnLoginBean,
				new BeanSerializerFactory(LoginBean.class, qnLoginBean),
				new BeanDeserializerFactory(LoginBean.class, qnLoginBean));

		try {
			// Decryption happens before any network traffic. A wrong password or a damaged key
			// raises GeneralSecurityException and yields WS_ERROR_008 without contacting the
			// server.
			String llave = RAPTripleDes.descifra3DES(llaveCifrada, password);
			Object[] param = { llave };
			result = (LoginBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new LoginBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			result = new LoginBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_008_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_008_MESSAGE);
		}		
		
		// Only a successful login replaces the ticket. A failed login leaves the ticket of any
		// earlier session in place, and later calls keep sending it.
		if (!result.getError()) {
			ticket = result.getTicket();
		}
		
		return result;
	}	

	/**
	 * Método para realizar login en el sistema mediante una clave.
	 * 
	 * @param url url del WebService
	 * @param idUser identificador de usuario
	 * @param codPromEntity codigo de la entidad con la que se desea conectar
	 * @param password clave correspondiente al usuario
	 * @return Objeto <b>LoginBean</b> donde está el ticket para llamadas posteriores
	 */
	public LoginBean login(String url, String idUser, String codPromEntity, String password) {
		// Here the user id, entity code and password go out in that order as the three arguments
		// of the login operation. The endpoint and ticket rules are the same as for the key-based
		// login.
		LoginBean result = null;
		Call call = getCall("login");
		
		try {
			call.setTargetEndpointAddress(new java.net.URL(url));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			result = new LoginBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
			return result;
		}

		call.registerTypeMapping(LoginBean.class, qnLoginBean,
				new BeanSerializerFactory(LoginBean.class, qnLoginBean),
				new BeanDeserializerFactory(LoginBean.class, qnLoginBean));

		try {
			Object[] param = { idUser, codPromEntity, password };
			result = (LoginBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new LoginBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
	
		if (!result.getError()) {
			ticket = result.getTicket();
		}
		
		return result;
	}
		
	/**
	 * Este metodo cierra la sesión de un usuario registrado en el sistema, libera el 
	 * ticket, los servicios posteriores no funcionarian hasta estar logeado de nuevo.
	 *
	 */  	
	public LogoutBean logout() {
		// The current ticket is sent, but the field is not cleared. Later calls on this instance
		// keep sending it until another login succeeds.
		Call call = getCall("logout");

		call.registerTypeMapping(LogoutBean.class, qnLogoutBean,
				new BeanSerializerFactory(LogoutBean.class, qnLogoutBean),
				new BeanDeserializerFactory(LogoutBean.class, qnLogoutBean));

		Object[] param = { ticket };
		LogoutBean result = null;
		
		try {
			result = (LogoutBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new LogoutBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * Envia ficheros de facturas y los valida, almacena y archiva.<br>
	 * Debe especificarse el formato del fichero.
	 * 
	 * @param ficheroEntrada	Fichero de facturas que se desea enviar
	 * @param tipoFactura	Tipo de factura enviada
	 * @param formato		Formato del fichero enviado
	 * 
	 * @return				Objeto <b>SendFileBeanSet</b> rellenado con el c&oacute;digo, firma y<br>
	 * 						resumen texto del resultado.
	 */	
	public SendFileBeanSet sendFile(DataHandler ficheroEntrada,
			String tipoFactura, String formato) {
		// The transfer methods declare each parameter with its XML type, and the file is declared
		// with qnDataHandler so that it travels as an attachment rather than inside the SOAP body.
		// The argument array must follow the addParameter order exactly, because Axis matches the
		// arguments by position.
		Call call = getCall("sendFile");
		
		// 600000 ms is ten minutes, long enough for large file transfers to complete.
		call.setTimeout(TIME_OUT);
		// DIME is selected as the attachment encapsulation instead of MIME, so the server end has
		// to accept DIME.
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		// The QName set here replaces the plain operation name that getCall put on the Call.
		call.setOperationName((new javax.xml.namespace.QName("Service", "sendFile")));					
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("ficheroEntrada", qnDataHandler, DataHandler.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("tipoFactura", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("formato", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qnSendFileBeanSet);
		call.registerTypeMapping(DataHandler.class, qnDataHandler,
				JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
		call.registerTypeMapping(SendFileBean.class, qnSendFileBean, new BeanSerializerFactory(
						SendFileBean.class, qnSendFileBean), new BeanDeserializerFactory(
						SendFileBean.class, qnSendFileBean));
		call.registerTypeMapping(SendFileBeanSet.class, qnSendFileBeanSet, new BeanSerializerFactory(
				SendFileBeanSet.class, qnSendFileBeanSet), new BeanDeserializerFactory(
						SendFileBeanSet.class, qnSendFileBeanSet));
		
		// The order matches the four addParameter calls: ticket, file, invoice type, format.
		Object[] param = new Object[] { ticket, ficheroEntrada, tipoFactura, formato	};		
		SendFileBeanSet result = null;
		
		try {
			result = (SendFileBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new SendFileBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	public SendFileBeanSet sendInvoices(
			String tipoFactura, String formato, Integer codOrigen, Boolean fei, Boolean serieExterna, String prefijoSerie, DataHandler ficheroEntrada) throws Exception {
		
		// This sends a DataHandler file together with origin code, flags and series prefix. The
		// eight arguments follow the declaration order below, with the file last.
		Call call = getCall("sendInvoices");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service", "sendInvoices")));							
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("tipoFactura", org.apache.axis.encoding.XMLType.XSD_STRING, 	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("formato", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("codOrigen", org.apache.axis.encoding.XMLType.XSD_INTEGER,	Integer.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("fei", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("serieExterna", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("prefijoSerie", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("ficheroEntrada", qnDataHandler, DataHandler.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qnSendFileBeanSet);
		
		call.registerTypeMapping(SendFileBean.class, qnSendFileBean, new BeanSerializerFactory(
						SendFileBean.class, qnSendFileBean), new BeanDeserializerFactory(
						SendFileBean.class, qnSendFileBean));
		call.registerTypeMapping(SendFileBeanSet.class, qnSendFileBeanSet, new BeanSerializerFactory(
				SendFileBeanSet.class, qnSendFileBeanSet), new BeanDeserializerFactory(
						SendFileBeanSet.class, qnSendFileBeanSet));
		
		Object[] param = new Object[] {ticket, tipoFactura, formato, codOrigen, fei, serieExterna, prefijoSerie, ficheroEntrada };		
		SendFileBeanSet result = null;
		
		try {			
			result =  (SendFileBeanSet) (call.invoke(param));
		} catch (Exception e) {
			e.printStackTrace();
			result = new SendFileBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	public SendFileBeanSet sendInvoicesBase64(
			String tipoFactura, String formato, Integer codOrigen, Boolean fei, Boolean serieExterna, String prefijoSerie, String ficheroEntrada) throws Exception {
		
		// This matches the DataHandler variant, but the file travels inline as a Base64 string in
		// the SOAP body. A file of n bytes takes about 4n/3 characters: 3,000,000 bytes become
		// 4,000,000 characters.
		Call call = getCall("sendInvoicesBase64");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service", "sendInvoicesBase64")));							
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("tipoFactura", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("formato", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("codOrigen", org.apache.axis.encoding.XMLType.XSD_INTEGER,	Integer.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("fei", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("serieExterna", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("prefijoSerie", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("ficheroEntrada", XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qnSendFileBeanSet);
		
		call.registerTypeMapping(SendFileBean.class, qnSendFileBean, new BeanSerializerFactory(
						SendFileBean.class, qnSendFileBean), new BeanDeserializerFactory(
						SendFileBean.class, qnSendFileBean));
		call.registerTypeMapping(SendFileBeanSet.class, qnSendFileBeanSet, new BeanSerializerFactory(
				SendFileBeanSet.class, qnSendFileBeanSet), new BeanDeserializerFactory(
						SendFileBeanSet.class, qnSendFileBeanSet));
		
		Object[] param = new Object[] {ticket, tipoFactura, formato, codOrigen, fei, serieExterna, prefijoSerie, ficheroEntrada };		
		SendFileBeanSet result = null;
		
		try {			
			result =  (SendFileBeanSet) (call.invoke(param));
		} catch (Exception e) {
			e.printStackTrace();
			result = new SendFileBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * This short form sends only ticket, file and format. The file comes before the format here,
	 * while the long overload puts the file last.
	 */
	public SendFileBeanSet sendInvoices(DataHandler ficheroEntrada,
			 String formato) throws Exception {
		
		Call call = getCall("sendInvoices");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT,
				Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service",
				"sendInvoices")));							
		call.addParameter("ticket",
				org.apache.axis.encoding.XMLType.XSD_STRING,
				String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("ficheroEntrada",qnDataHandler, DataHandler.class,
				javax.xml.rpc.ParameterMode.IN);
		call.addParameter("formato",org.apache.axis.encoding.XMLType.XSD_STRING,
				String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qnSendFileBeanSet);
		
		call.registerTypeMapping(SendFileBean.class, qnSendFileBean,
				new BeanSerializerFactory(SendFileBean.class, qnSendFileBean),
				new BeanDeserializerFactory(SendFileBean.class,
						qnSendFileBean));
		call.registerTypeMapping(SendFileBeanSet.class,
				qnSendFileBeanSet, new BeanSerializerFactory(
				SendFileBeanSet.class, qnSendFileBeanSet),
				new BeanDeserializerFactory(SendFileBeanSet.class,
						qnSendFileBeanSet));
		
		Object[] param = new Object[] { ticket, ficheroEntrada,	formato };		
		SendFileBeanSet result = null;
		
		try {			
			result = (SendFileBeanSet) (call.invoke(param));
		} catch (Exception e) {
			
			e.printStackTrace();
			result = new SendFileBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * This short Base64 form uses the same argument order as the short DataHandler variant:
	 * ticket, file, format.
	 */
	public SendFileBeanSet sendInvoicesBase64(String ficheroEntrada, String formato) throws Exception {
		
		Call call = getCall("sendInvoicesBase64");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service", "sendInvoicesBase64")));							
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("ficheroEntrada", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("formato", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qnSendFileBeanSet);
		
		call.registerTypeMapping(SendFileBean.class, qnSendFileBean, new BeanSerializerFactory(
						SendFileBean.class, qnSendFileBean), new BeanDeserializerFactory(
						SendFileBean.class, qnSendFileBean));
		call.registerTypeMapping(SendFileBeanSet.class, qnSendFileBeanSet, new BeanSerializerFactory(
				SendFileBeanSet.class, qnSendFileBeanSet), new BeanDeserializerFactory(
						SendFileBeanSet.class, qnSendFileBeanSet));
		
		Object[] param = new Object[] {ticket, ficheroEntrada, formato };		
		SendFileBeanSet result = null;
		
		try {			
			result =  (SendFileBeanSet) (call.invoke(param));
		} catch (Exception e) {
			e.printStackTrace();
			result = new SendFileBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * Envía ficheros de facturas con firma electrónica y los valida, almacena y archiva. 
	 * 
	 * @param tipoFactura		Tipo de factura enviada
	 * @param formato			Formato del fichero enviado
	 * @param ficheroEntrada	Fichero de facturas que se desea enviar
	 * @param tipoFirma			Tipo de firma que requiere la factura
	 *
	 * @return 					Objeto <b>ResumenValidacionBeanSet</b> rellenado con el código, firma
	 * 							y resumen texto del resultado. Si se producen errores se activa el
	 * 							atributo Error y se rellena el subcódigo del Error.
	 */

	public ResumenValidacionBeanSet sendInvoicesSign(
			String tipoFactura, String formato, DataHandler ficheroEntrada, String tipoFirma) throws Exception {
		// No QName operation name is set, so the request goes out under the plain name from
		// getCall. Besides the summary set, the summary, error and result beans are registered, so
		// the nested parts of the reply can be deserialized.
		Call call = getCall("sendInvoicesSign");
		
		ResumenValidacionBeanSet result = null;
		
		call.setTimeout(TIME_OUT);		
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);
		call.addParameter("ticket",	XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("tipoFactura", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("formato", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("ficheroEntrada", qnDataHandler, ParameterMode.IN);
		call.addParameter("tipoFirma", XMLType.XSD_STRING, ParameterMode.IN);
		call.setReturnType(qnResumenValidacionBeanSet);
		
		call.registerTypeMapping(DataHandler.class, qnDataHandler,
				JAFDataHandlerSerializerFactory.class,
				JAFDataHandlerDeserializerFactory.class);
		call.registerTypeMapping(ResumenValidacionBeanSet.class,
				qnResumenValidacionBeanSet, new BeanSerializerFactory(
				ResumenValidacionBeanSet.class, qnResumenValidacionBeanSet),
				new BeanDeserializerFactory(ResumenValidacionBeanSet.class,
						qnResumenValidacionBeanSet));
		call.registerTypeMapping(ResumenValidacionBean.class,
				qnResumenValidacionBean, new BeanSerializerFactory(
				ResumenValidacionBean.class, qnResumenValidacionBean),
				new BeanDeserializerFactory(ResumenValidacionBean.class,
						qnResumenValidacionBean));
		call.registerTypeMapping(ErrorValidacionBeanSet.class,
				qnErrorValidacionBeanSet, new BeanSerializerFactory(
				ErrorValidacionBeanSet.class, qnErrorValidacionBeanSet),
				new BeanDeserializerFactory(ErrorValidacionBeanSet.class,
						qnErrorValidacionBeanSet));
		call.registerTypeMapping(ErrorValidacionBean.class,
				qnErrorValidacionBean, new BeanSerializerFactory(
				ErrorValidacionBean.class, qnErrorValidacionBean),
				new BeanDeserializerFactory(ErrorValidacionBean.class,
						qnErrorValidacionBean));
		
		call.registerTypeMapping(ResultBean.class, qnResultBean, 
				new BeanSerializerFactory(ResultBean.class, qnResultBean), 
				new BeanDeserializerFactory(ResultBean.class, qnResultBean));
		
		// The order matches the declarations above: ticket, invoice type, format, file, signature
		// type.
		Object[] param = new Object[] { ticket, tipoFactura, formato, ficheroEntrada , tipoFirma};
		try {
			result = (ResumenValidacionBeanSet) (call.invoke(param));
		} catch (Exception e) {
			e.printStackTrace();
			result = new ResumenValidacionBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		return result;
	}
	
	/**
	 * Solicita los g.u.i.d.s que se van a utilizar como identificadores<br>
	 * definitivos en el Sistema ERP en Línea.
	 *
	 * @param guidsBorrador guids provisionales de las facturas
	 * 
	 * @return Objeto <b>GUIDFacturaBeanSet</b> rellenado con el c&oacute;digo, firma y<br>
	 * 						resumen texto del resultado.
	 */
	public GUIDFacturaBeanSet getDefinitiveGUIDs(String[] guidsBorrador) {
		// Like most query methods, this one declares no parameters and no return type. The
		// arguments are sent by position, and the reply is read through the QNames registered
		// below. Neither a timeout nor an attachment format is set here.
		Call call = getCall("getDefinitiveGUIDs");

		call.registerTypeMapping(
				GUIDFacturaBean.class,
				qnGUIDFacturaBean,
				new BeanSerializerFactory(GUIDFacturaBean.class,
						qnGUIDFacturaBean),
				new BeanDeserializerFactory(GUIDFacturaBean.class,
						qnGUIDFacturaBean));
		call.registerTypeMapping(
				GUIDFacturaBeanSet.class,
				qnGUIDFacturaBeanSet,
				new BeanSerializerFactory(GUIDFacturaBeanSet.class,
						qnGUIDFacturaBeanSet),
				new BeanDeserializerFactory(GUIDFacturaBeanSet.class,
						qnGUIDFacturaBeanSet));

		// The array of draft GUIDs is sent as one argument after the ticket.
		Object[] param = new Object[] { ticket, guidsBorrador };	
		GUIDFacturaBeanSet result = null;
		
		try {
			result = (GUIDFacturaBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new GUIDFacturaBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}

	/**
	 * Solicita el contenido de una factura del Repositorio.
	 *
	 * @param guidsDefinitivos Array con los guids de las facturas a solicitar
	 * @param CIFsProveedor	Array con los CIFs de los proveedores
	 * @param formato			<b>XML_FA3, PDF_FA3, SIGN_XML_FA3, SIGN_PDF_FA3</b>
	 * 
	 *
	 * @return <b>DataHandlerBean</b> objecto documento binario del fichero.
	 */
	public DataHandlerBean getInvoicesData(String[] guidsDefinitivos, String[] CIFsProveedor, String formato) {

		// The reply carries the binary content as a DataHandler inside DataHandlerBean, which is
		// why both mappings and the DIME setting are needed. The bean created here never reaches
		// the caller: it is replaced by the reply or by the error bean.
		DataHandlerBean result = new DataHandlerBean();
		Call call = getCall("getInvoicesData");
		
		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);
		call.setOperationName((new javax.xml.namespace.QName("Service",	"getInvoicesData")));
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, ParameterMode.IN);
		// Both String arrays are declared as SOAP arrays, each sent as a single argument.
		call.addParameter("guidsDefinitivos", org.apache.axis.encoding.XMLType.SOAP_ARRAY, String.class, ParameterMode.IN);
		call.addParameter("CIFsProveedor", org.apache.axis.encoding.XMLType.SOAP_ARRAY, String.class, ParameterMode.IN);
		call.addParameter("formato", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.setReturnType(qnDataHandlerBean);
		call.registerTypeMapping(DataHandlerBean.class, qnDataHandlerBean, new BeanSerializerFactory(DataHandlerBean.class, qnDataHandlerBean), new BeanDeserializerFactory(DataHandlerBean.class, qnDataHandlerBean));
		call.registerTypeMapping(DataHandler.class, qnDataHandler, JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);	
		
		Object[] param = new Object[] { ticket, guidsDefinitivos, CIFsProveedor, formato };
		
		try {
			result = (DataHandlerBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new DataHandlerBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		return result;
	}
	
	/**
	 * Solicita el contenido de una factura del Repositorio.
	 *
	 * @param guidsDefinitivos Array con los guids de las facturas a solicitar
	 * @param CIFsProveedor	Array con los CIFs de los proveedores
	 * @param formato			<b>XML_FA3, PDF_FA3, SIGN_XML_FA3, SIGN_PDF_FA3</b>
	 * @param emitidaComo		0 > Las facturas emitidas mostrar&aacute;n los datos de la<br>
	 * 							persona f&iacute;sica/jur&iacute;dica mandante.<br>
	 * 							No se usar&aacute; el <br>
	 * 							campo &lt;PersonaFisicaJuridica&gt;.<br>
	 * 							1 > Las Facturas emitidas mostrar&aacute;n los datos del<br>
	 * 							lugar donde se halla especificado <br>
	 * 							en el campo /FileHeader/PartyId.<br>
	 * 							2 > Solo las facturas emitidas mostrar&aacute;n los datos de la <br>
	 * 							persona f&iacute;sica/jur&iacute;dica mandante o <br>
	 * 							los datos del lugar asociado en el campo<br>
	 * 							/FileHeader/PartyId respectivamente.
	 * 
	 *
	 * @return <b>DataHandlerBean</b> objecto documento binario del fichero.
	 */
	public DataHandlerBean getInvoicesDataFilter(String[] guidsDefinitivos, String[] CIFsProveedor, String formato, int emitidaComo) {

		DataHandlerBean result = new DataHandlerBean();
		Call call = getCall("getInvoicesDataFilter");
		
		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);
		call.setOperationName((new javax.xml.namespace.QName("Service",	"getInvoicesDataFilter")));
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("guidsDefinitivos", org.apache.axis.encoding.XMLType.SOAP_ARRAY, String.class, ParameterMode.IN);
		call.addParameter("CIFsProveedor", org.apache.axis.encoding.XMLType.SOAP_ARRAY, String.class, ParameterMode.IN);
		call.addParameter("formato", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("emitidaComo", org.apache.axis.encoding.XMLType.XSD_INT, Integer.class, ParameterMode.IN);
		call.setReturnType(qnDataHandlerBean);
		call.registerTypeMapping(DataHandlerBean.class, qnDataHandlerBean, new BeanSerializerFactory(DataHandlerBean.class, qnDataHandlerBean), new BeanDeserializerFactory(DataHandlerBean.class, qnDataHandlerBean));
		call.registerTypeMapping(DataHandler.class, qnDataHandler, JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);	
		
		// The int is boxed because the argument array holds objects, and it matches the XSD_INT
		// declaration above.
		Object[] param = new Object[] { ticket, guidsDefinitivos, CIFsProveedor, formato, new Integer(emitidaComo) };
		
		try {
			result = (DataHandlerBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new DataHandlerBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		return result;
	}
	
	
	
	
	/**
	 * ficheroFactura is a plain string argument, while the DataHandler travels as an attachment.
	 * The nine arguments follow the declared order, with the ticket first and the file last.
	 */
	public SendInvoicesWithAttachmentsBean sendInvoicesWithAttachments (String ficheroFactura, String tipoFactura, String formato, Integer codOrigen, Boolean fei, Boolean serieExterna, String prefijoSerie, DataHandler ficheroEntrada) {
		SendInvoicesWithAttachmentsBean result;
		Call call = getCall("sendInvoicesWithAttachments");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT,	Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service",	"sendInvoicesWithAttachments")));							
		call.addParameter("ticket", XMLType.XSD_STRING,	String.class, ParameterMode.IN);
		call.addParameter("ficheroFactura", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("tipoFactura", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("formato", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("codOrigen", XMLType.XSD_INTEGER,	Integer.class, ParameterMode.IN);
		call.addParameter("fei", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("serieExterna", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("prefijoSerie", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("ficheroEntrada", qnDataHandler, DataHandler.class, ParameterMode.IN);
		call.setReturnType(qnSendInvoicesWithAttachmentsBean);
		
		// SendInvoiceBean is registered beside the reply bean so that the invoice entries in the
		// reply can be deserialized.
		call.registerTypeMapping(SendInvoiceBean.class, qnSendInvoiceBean,
				new BeanSerializerFactory(SendInvoiceBean.class, qnSendInvoiceBean),
				new BeanDeserializerFactory(SendInvoiceBean.class, qnSendInvoiceBean));	
		call.registerTypeMapping(SendInvoicesWithAttachmentsBean.class, qnSendInvoicesWithAttachmentsBean,
				new BeanSerializerFactory(SendInvoicesWithAttachmentsBean.class, qnSendInvoicesWithAttachmentsBean), 
				new BeanDeserializerFactory(SendInvoicesWithAttachmentsBean.class, qnSendInvoicesWithAttachmentsBean));
		
		Object[] param = new Object[] {ticket, ficheroFactura, tipoFactura, formato, codOrigen, fei, serieExterna, prefijoSerie, ficheroEntrada };		
		
		result = null;
		
		try {
			result =  (SendInvoicesWithAttachmentsBean) (call.invoke(param));
		} catch (Exception e) {
			e.printStackTrace();
			result = new SendInvoicesWithAttachmentsBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * This matches sendInvoicesWithAttachments, but the file is an inline Base64 string, so it
	 * costs about 4/3 of its size in the SOAP body.
	 */
	public SendInvoicesWithAttachmentsBean sendInvoicesWithAttachmentsBase64 (String ficheroFactura, String tipoFactura, String formato, Integer codOrigen, Boolean fei, Boolean serieExterna, String prefijoSerie, String ficheroEntrada) {
		SendInvoicesWithAttachmentsBean result;
		Call call = getCall("sendInvoicesWithAttachmentsBase64");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT,	Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service",	"sendInvoicesWithAttachmentsBase64")));							
		call.addParameter("ticket", XMLType.XSD_STRING,	String.class, ParameterMode.IN);
		call.addParameter("ficheroFactura", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("tipoFactura", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("formato", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("codOrigen", XMLType.XSD_INTEGER,	Integer.class, ParameterMode.IN);
		call.addParameter("fei", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("serieExterna", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("prefijoSerie", XMLType.XSD_STRING, String.class, ParameterMode.IN);		
		call.addParameter("ficheroEntrada", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.setReturnType(qnSendInvoicesWithAttachmentsBean);
		
		call.registerTypeMapping(SendInvoiceBean.class, qnSendInvoiceBean,
				new BeanSerializerFactory(SendInvoiceBean.class, qnSendInvoiceBean),
				new BeanDeserializerFactory(SendInvoiceBean.class, qnSendInvoiceBean));	
		call.registerTypeMapping(SendInvoicesWithAttachmentsBean.class, qnSendInvoicesWithAttachmentsBean,
				new BeanSerializerFactory(SendInvoicesWithAttachmentsBean.class, qnSendInvoicesWithAttachmentsBean), 
				new BeanDeserializerFactory(SendInvoicesWithAttachmentsBean.class, qnSendInvoicesWithAttachmentsBean));
		
		Object[] param = new Object[] {ticket, ficheroFactura, tipoFactura, formato, codOrigen, fei, serieExterna, prefijoSerie, ficheroEntrada };		
		
		result = null;
		
		try {
			result =  (SendInvoicesWithAttachmentsBean) (call.invoke(param));
		} catch (Exception e) {
			e.printStackTrace();
			result = new SendInvoicesWithAttachmentsBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * Unlike the two methods above, this one sends no serieExterna and no prefijoSerie, so there
	 * are seven arguments, with the file last.
	 */
	public SendInvoicesForStorageBean sendInvoicesForStorage (String ficheroFactura, String tipoFactura, String formato, Integer codOrigen, Boolean fei, DataHandler ficheroEntrada) {
		SendInvoicesForStorageBean result;
		Call call = getCall("sendInvoicesForStorage");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT,	Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service",	"sendInvoicesForStorage")));							
		call.addParameter("ticket", XMLType.XSD_STRING,	String.class, ParameterMode.IN);
		call.addParameter("ficheroFactura", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("tipoFactura", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("formato", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("codOrigen", XMLType.XSD_INTEGER,	Integer.class, ParameterMode.IN);
		call.addParameter("fei", XMLType.XSD_BOOLEAN, Boolean.class, ParameterMode.IN);
		call.addParameter("ficheroEntrada", qnDataHandler, DataHandler.class, ParameterMode.IN);
		call.setReturnType(qnSendInvoicesForStorageBean);
		
		call.registerTypeMapping(SendInvoiceBean.class, qnSendInvoiceBean,
				new BeanSerializerFactory(SendInvoiceBean.class, qnSendInvoiceBean),
				new BeanDeserializerFactory(SendInvoiceBean.class, qnSendInvoiceBean));	
		call.registerTypeMapping(SendInvoicesForStorageBean.class, qnSendInvoicesForStorageBean,
				new BeanSerializerFactory(SendInvoicesForStorageBean.class, qnSendInvoicesForStorageBean), 
				new BeanDeserializerFactory(SendInvoicesForStorageBean.class, qnSendInvoicesForStorageBean));
		
		Object[] param = new Object[] {ticket, ficheroFactura, tipoFactura, formato, codOrigen, fei, ficheroEntrada };		
		
		result = null;
		
		try {
			result =  (SendInvoicesForStorageBean) (call.invoke(param));
		} catch (Exception e) {
			e.printStackTrace();
			result = new SendInvoicesForStorageBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	
	
	
	/**
	 * Solicita las facturas metidas en el repositorio desde una fecha ínicio a una fecha fin.
	 * <br>Si el indicador descargaPendiente es true, se descargan<br>
	 * automáticamente del repositorio con el estado de Pendiente de descarga.<br>
	 * @param fechaInicioBusqueda
	 * @param fechaFinBusqueda
	 * @param descargarPendientes
	 * 
	 * @return Objeto <b>InvoiceReceivedBeanSet</b> rellenado con el c&oacute;digo, firma y<br>
	 * 						resumen texto del resultado.
	 */
	public InvoiceReceivedBeanSet getInvoicesReceived(
			java.util.Date fechaInicioBusqueda,	java.util.Date fechaFinBusqueda,
			boolean descargarPendientes) 
	{
		// The two dates and the flag follow the ticket in this order. A null date is passed on to
		// the server unchanged.
		Call call = getCall("getInvoicesReceived");

		call.registerTypeMapping(
			InvoiceReceivedBean.class,
			qnInvoiceReceivedBean,
			new BeanSerializerFactory(InvoiceReceivedBean.class,
					qnInvoiceReceivedBean),
			new BeanDeserializerFactory(InvoiceReceivedBean.class,
					qnInvoiceReceivedBean));
		call.registerTypeMapping(
			InvoiceReceivedBeanSet.class,
			qnInvoiceReceivedBeanSet,
			new BeanSerializerFactory(InvoiceReceivedBeanSet.class,
					qnInvoiceReceivedBeanSet),
			new BeanDeserializerFactory(InvoiceReceivedBeanSet.class,
					qnInvoiceReceivedBeanSet));

		// The boolean is boxed because the argument array holds objects.
		Object[] param = new Object[] { ticket, fechaInicioBusqueda, fechaFinBusqueda,
				new Boolean(descargarPendientes) };

		InvoiceReceivedBeanSet result = null;
		
		try {
			result = (InvoiceReceivedBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceReceivedBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	
	/**
	 * Solicita las facturas metidas en el repositorio desde una fecha inicio a una fecha fin.
	 * <p>
	 * Si el indicador descargaPendiente es true, se descargan<br>
	 * automáticamente del repositorio con el estado de Pendiente de descarga.
	 *
	 * @param fechaInicioBusqueda
	 * @param fechaFinBusqueda
	 * @param descargarPendientes
	 * @param emitidaComo 0 > Se mostrar&aacute;n las facturas emitidas por los campos <br>
	 * 						del /FileHeader.<br>
	 * 						1 > Las Facturas mostrar&aacute;n los datos de la<br>
	 * 						persona f&iacute;sica/jur&iacute;dica mandante.<br>
	 * 						No se usar&aacute; el campo &lt;PersonaFisicaJuridica&gt;.<br>
	 * 						2 > Las Facturas mostrar&aacute;n los datos del lugar<br>
	 * 						especificado<br>
	 * 						en el campo /FileHeader/PartyId.<br>
	 * 						3 > Las Facturas emitidas mostrar&aacute;n los datos de<br>
	 * 						la persona f&iacute;sica/jur&iacute;dica mandante o<br>
	 * 						los datos del lugar asociado en el campo<br> 
	 * 						/FileHeader/PartyId respectivamente.
	 *@return Objeto <b>InvoiceReceivedBeanSet</b> rellenado con el c&oacute;digo, firma y<br>
	 * 						resumen texto del resultado.
	 */
	public InvoiceReceivedBeanSet getInvoicesReceivedFilter(
			java.util.Date fechaInicioBusqueda,	java.util.Date fechaFinBusqueda,
			boolean descargarPendientes,
			int  emitidaComo ){
		
		// The arguments are the same as in getInvoicesReceived, with emitidaComo added last.
		Call call = getCall("getInvoicesReceivedFilter");

		call.registerTypeMapping(
			InvoiceReceivedBean.class,
			qnInvoiceReceivedBean,
			new BeanSerializerFactory(InvoiceReceivedBean.class,
					qnInvoiceReceivedBean),
			new BeanDeserializerFactory(InvoiceReceivedBean.class,
					qnInvoiceReceivedBean));
		call.registerTypeMapping(
			InvoiceReceivedBeanSet.class,
			qnInvoiceReceivedBeanSet,
			new BeanSerializerFactory(InvoiceReceivedBeanSet.class,
					qnInvoiceReceivedBeanSet),
			new BeanDeserializerFactory(InvoiceReceivedBeanSet.class,
					qnInvoiceReceivedBeanSet));

		// Both primitives are boxed for the argument array. emitidaComo is passed as given, with
		// no range check on this side.
		Object[] param = new Object[] { ticket, fechaInicioBusqueda, fechaFinBusqueda,
				new Boolean(descargarPendientes), new Integer(emitidaComo ) };

		InvoiceReceivedBeanSet result = null;
		
		try {
			result = (InvoiceReceivedBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceReceivedBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	
	}
	
	
	/**
	 * Solicita el estado del repositorio de las facturas pasadas por el GUIDS. 
	 * El estado es devuelto en un objeto de tipo InvoiceStatusBeanSet.
	 *
	 * @param guidsDefinitivos	array del GUIDs del que se desea saber el estado.
	 * @param CIFsProveedor	array con los CIFs de los proveedores
	 *
	 * @return 					Objeto <b>InvoiceStatusBeanSet</b> rellenado con el código, firma
	 * 							y resumen texto del resultado.
	 */    
	public InvoiceStatusBeanSet getInvoicesStatus(String[] guidsDefinitivos, String[] CIFsProveedor) {
		// The two arrays are sent as given, after the ticket. No length check ties them together
		// here.
		Call call = getCall("getInvoicesStatus");

		call.registerTypeMapping(
				InvoiceStatusBean.class,
				qnInvoiceStatusBean,
				new BeanSerializerFactory(InvoiceStatusBean.class,
						qnInvoiceStatusBean),
				new BeanDeserializerFactory(InvoiceStatusBean.class,
						qnInvoiceStatusBean));
		call.registerTypeMapping(
				InvoiceStatusBeanSet.class,
				qnInvoiceStatusBeanSet,
				new BeanSerializerFactory(InvoiceStatusBeanSet.class,
						qnInvoiceStatusBeanSet),
				new BeanDeserializerFactory(InvoiceStatusBeanSet.class,
						qnInvoiceStatusBeanSet));

		Object[] param = new Object[] { ticket, guidsDefinitivos, CIFsProveedor };
		InvoiceStatusBeanSet result = null;
		
		try {
			result = (InvoiceStatusBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceStatusBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		return result;
	}

	/**
	 * Fija el estado en el repositorio de las facturas pasadas por GUIDs. 
	 * 
	 * @param guidsDefinitivos	array del GUIDs a modificar su estado
	 * @param CIFsProveedor	array con los CIFs de los proveedores
	 * @param estados 			array de enteros que indica el estado de cada factura
	 *
	 * @return 					Objeto <b>InvoiceStatusBeanSet</b> rellenado con el código, firma
	 * 							y resumen texto del resultado.
	 */    
	public InvoiceStatusBeanSet setInvoicesStatus(String[] guidsDefinitivos, String[] CIFsProveedor, int[] estados) {
		// The three arrays are sent as given. No check on this side ties their lengths together,
		// so any mismatch is left to the server.
		Call call = getCall("setInvoicesStatus");

		call.registerTypeMapping(
				InvoiceStatusBean.class,
				qnInvoiceStatusBean,
				new BeanSerializerFactory(InvoiceStatusBean.class,
						qnInvoiceStatusBean),
				new BeanDeserializerFactory(InvoiceStatusBean.class,
						qnInvoiceStatusBean));
		call.registerTypeMapping(
				InvoiceStatusBeanSet.class,
				qnInvoiceStatusBeanSet,
				new BeanSerializerFactory(InvoiceStatusBeanSet.class,
						qnInvoiceStatusBeanSet),
				new BeanDeserializerFactory(InvoiceStatusBeanSet.class,
						qnInvoiceStatusBeanSet));

		Object[] param = new Object[] { ticket, guidsDefinitivos, CIFsProveedor, estados };
		InvoiceStatusBeanSet result = null;

		try {
			result = (InvoiceStatusBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceStatusBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		return result;
	}
	
	/**		
	 * Solicita las facturas actualizadas en el repositorio desde una fecha inicio.
	 * @param fechaInicio
	 * @return un invoiceReceivedBeanSet con las facturas cuyo estado ha sido modificado con posterioridad a fechaInicio
	 */
	public InvoiceReceivedBeanSet getLatestUpdatedInvoices (java.util.Date fechaInicio){
		// Only the ticket and the start date are sent. A null date is passed on unchanged.
		Call call = getCall("getLatestUpdatedInvoices");

		call.registerTypeMapping(
				InvoiceReceivedBean.class,
				qnInvoiceReceivedBean,
				new BeanSerializerFactory(InvoiceReceivedBean.class,
						qnInvoiceReceivedBean),
				new BeanDeserializerFactory(InvoiceReceivedBean.class,
						qnInvoiceReceivedBean));
		call.registerTypeMapping(
				InvoiceReceivedBeanSet.class,
				qnInvoiceReceivedBeanSet,
				new BeanSerializerFactory(InvoiceReceivedBeanSet.class,
						qnInvoiceReceivedBeanSet),
				new BeanDeserializerFactory(InvoiceReceivedBeanSet.class,
						qnInvoiceReceivedBeanSet));

		Object[] param = new Object[] { ticket, fechaInicio };
		InvoiceReceivedBeanSet result = null;
		
		try {
			result = (InvoiceReceivedBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceReceivedBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		return result;
	}
	
	
	/**
	 * 
	 * Solicita las facturas actualizadas en el repositorio desde una fecha, filtradas por rol.
	 * @param fecha
	 * @param rol rol desde el que se consultan las facturas
	 * @return un invoiceReceivedBeanSet con las facturas cuyo estado ha sido modificado con posterioridad a fecha
	 */
	public InvoiceReceivedBeanSet getLatestUpdatedInvoicesByRol (
			java.util.Date fecha, int rol){
		Call call = getCall("getLatestUpdatedInvoicesByRol");

		call.registerTypeMapping(
				InvoiceReceivedBean.class,
				qnInvoiceReceivedBean,
				new BeanSerializerFactory(InvoiceReceivedBean.class,
						qnInvoiceReceivedBean),
				new BeanDeserializerFactory(InvoiceReceivedBean.class,
						qnInvoiceReceivedBean));
		call.registerTypeMapping(
				InvoiceReceivedBeanSet.class,
				qnInvoiceReceivedBeanSet,
				new BeanSerializerFactory(InvoiceReceivedBeanSet.class,
						qnInvoiceReceivedBeanSet),
				new BeanDeserializerFactory(InvoiceReceivedBeanSet.class,
						qnInvoiceReceivedBeanSet));

		// rol is autoboxed to Integer by the array initializer.
		Object[] param = new Object[] { ticket, fecha, rol};
		InvoiceReceivedBeanSet result = null;
		
		try {
			result = (InvoiceReceivedBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceReceivedBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		return result;
	}
	
	
	
	/**
	 * Lista los ficheros adjuntos de la factura que se identifica con su guid
	 * 
	 * @param GUID de la factura
	 * @param CIFUsuarioConectado CIF del proveedor
	 * 
	 * @return Array con el nombre de los archivos adjunto, la fecha de insercion, descripcion, el id y el autor.
	 */
	public AttachmentFileBeanSet listAttachments(String GUID, String CIFUsuarioConectado) {
		// The ticket, GUID and CIF are sent in this order. The reply is read as a set of
		// AttachmentFileBean entries.
		Call call = getCall("listAttachments");

		call.registerTypeMapping(
				AttachmentFileBean.class,
				qnAttachmentFileBean,
				new BeanSerializerFactory(AttachmentFileBean.class,
						qnAttachmentFileBean),
				new BeanDeserializerFactory(AttachmentFileBean.class,
						qnAttachmentFileBean));

		call.registerTypeMapping(
				AttachmentFileBeanSet.class,
				qnAttachmentFileBeanSet,
				new BeanSerializerFactory(AttachmentFileBeanSet.class,
						qnAttachmentFileBeanSet),
				new BeanDeserializerFactory(AttachmentFileBeanSet.class,
						qnAttachmentFileBeanSet));

		Object[] param = new Object[] { ticket, GUID, CIFUsuarioConectado };		
		AttachmentFileBeanSet result = null;
		
		try {
			result = (AttachmentFileBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new AttachmentFileBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * Lista los ficheros adjuntos del gasto a reembolsar que se identifica con su id 
	 *  
	 * @param id del gasto a reembolsar
	 * 
	 * @return Array con el nombre de los archivos adjunto, la fecha de inserción, descripción, el id y el autor.
	 */
	public AttachmentFileBeanSet listReimbursableExpenseAttachments(String id) {
		// Only the ticket and the expense id are sent. The reply uses the same attachment bean
		// types as listAttachments.
		Call call = getCall("listReimbursableExpenseAttachments");

		call.registerTypeMapping(
				AttachmentFileBean.class,
				qnAttachmentFileBean,
				new BeanSerializerFactory(AttachmentFileBean.class,
						qnAttachmentFileBean),
				new BeanDeserializerFactory(AttachmentFileBean.class,
						qnAttachmentFileBean));

		call.registerTypeMapping(
				AttachmentFileBeanSet.class,
				qnAttachmentFileBeanSet,
				new BeanSerializerFactory(AttachmentFileBeanSet.class,
						qnAttachmentFileBeanSet),
				new BeanDeserializerFactory(AttachmentFileBeanSet.class,
						qnAttachmentFileBeanSet));

		Object[] param = new Object[] { ticket, id };		
		AttachmentFileBeanSet result = null;
		
		try {
			result = (AttachmentFileBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new AttachmentFileBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	/**
	 * Añade a una factura ya almacenada en el Sistema un nuevo fichero adjunto<br>
	 * que se identifica con su guid
	 * 
	 * @param GUID de la factura a la que se le quiere anadir el fichero adjunto
	 * @param ficheroEntrada Datahandler que contiene el nuevo fichero adjunto
	 * @param descripcion Breve descripcion del fichero adjunto a almacenar
	 * @param nombreFichero Nombre del fichero adjunto. Debe incluir la extension
	 * @param CIFUsuarioConectado CIF del proveedor
	 * 
	 * @return Array con el nombre del archivo adjunto, la fecha de insercion, descripcion, el id y el autor.
	 */	
	public AddAttachmentBean addAttachment(String GUID, DataHandler ficheroEntrada, String descripcion, String nombreFichero, String CIFUsuarioConectado) {
		
		// The attachment is converted to Base64 in memory and sent through addAttachmentBase64, so
		// it never travels as a DIME attachment. If the conversion fails, null is passed on as the
		// content.
		String base64 = dataHandlerToStringBase64(ficheroEntrada);
		
		
		return addAttachmentBase64(GUID, base64, descripcion, nombreFichero, CIFUsuarioConectado);
	}
	
	/**
	 * Añade a una factura ya almacenada en el Sistema un nuevo fichero adjunto<br>
	 * que se identifica con su guid
	 * 
	 * @param GUID de la factura a la que se le quiere anadir el fichero adjunto
	 * @param ficheroEntrada contenido en Base64 del nuevo fichero adjunto
	 * @param descripcion Breve descripcion del fichero adjunto a almacenar
	 * @param nombreFichero Nombre del fichero adjunto. Debe incluir la extension
	 * @param CIFUsuarioConectado CIF del proveedor
	 * 
	 * @return Array con el nombre de los archivo adjunto, la fecha de insercion, descripcion, el id y el autor.
	 */	
	public AddAttachmentBean addAttachmentBase64(String GUID, String ficheroEntrada, String descripcion, String nombreFichero, String CIFUsuarioConectado) {
		// The wire names guidDefinitivo and CIFProveedor differ from the Java parameter names.
		// Only the wire names and their declared order matter to the server.
		Call call = getCall("addAttachmentBase64");
		
		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service", "addAttachmentBase64")));							
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING,	String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("guidDefinitivo", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("ficheroEntrada", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("descripcion", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("nombreFichero", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("CIFProveedor", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		
		call.setReturnType(qnAddAttachmentBean);
		
		call.registerTypeMapping(AddAttachmentBean.class, qnAddAttachmentBean, new BeanSerializerFactory(
						AddAttachmentBean.class, qnAddAttachmentBean), new BeanDeserializerFactory(
						AddAttachmentBean.class, qnAddAttachmentBean));
		
		// The order matches the six addParameter calls, with the Base64 content third.
		Object[] param = new Object[] {ticket, GUID, ficheroEntrada, descripcion, nombreFichero, CIFUsuarioConectado };		
		AddAttachmentBean result = null;
		
		try {
			result = (AddAttachmentBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new AddAttachmentBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	/**
	 * Elimina un fichero adjunto asociado a una factura que se identifica con su guid
	 * 
	 * @param GUID de la factura a la que se le va a eliminar el fichero adjunto
	 * @param idAdjunto Identificador del fichero adjunto. Obtenido del metodo listAttachments
	 * @param CIFUsuarioConectado CIF del proveedor
	 * 
	 * @return Objeto <b>RemoveAttachmentBean</b> con el resultado de la operacion.
	 */	
	public RemoveAttachmentBean removeAttachment(String GUID, Long idAdjunto, String CIFUsuarioConectado) {
		// idAdjunto is a Long sent boxed. A null id is passed on as is.
		Call call = getCall("removeAttachment");

		call.registerTypeMapping(
				RemoveAttachmentBean.class,
				qnRemoveAttachmentBean,
				new BeanSerializerFactory(RemoveAttachmentBean.class,
						qnRemoveAttachmentBean),
				new BeanDeserializerFactory(RemoveAttachmentBean.class,
						qnRemoveAttachmentBean));

		Object[] param = new Object[] { ticket, GUID, idAdjunto, CIFUsuarioConectado };		
		RemoveAttachmentBean result = null;

		try {
			result = (RemoveAttachmentBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new RemoveAttachmentBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * Descarga un fichero adjunto de una factura que se identifica con su guid
	 * 
	 * @param GUID de la factura de la que se descarga el fichero adjunto
	 * @param idAdjunto Identificador del fichero adjunto. Obtenido del m&eacute;todo listAttachments
	 * @param cif CIF del proveedor
	 * 
	 * @return DataHandler con el fichero adjunto
	 */	
	public DataHandlerBean downloadAttachment(String GUID, Long idAdjunto, String cif) {
		// idAdjunto is declared as xsd:long. The content comes back as a DataHandler inside
		// DataHandlerBean, hence the DIME format and both mappings.
		Call call = getCall("downloadAttachment");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT,	Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service",	"downloadAttachment")));							
		call.addParameter("ticket", XMLType.XSD_STRING,	String.class, ParameterMode.IN);
		call.addParameter("guidDefinitivo", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("idAdjunto", XMLType.XSD_LONG, Long.class, ParameterMode.IN);
		call.addParameter("CIFProveedor", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.setReturnType(qnDataHandlerBean);
		call.registerTypeMapping(DataHandlerBean.class, qnDataHandlerBean,
				new BeanSerializerFactory(DataHandlerBean.class, qnDataHandlerBean),
				new BeanDeserializerFactory(DataHandlerBean.class, qnDataHandlerBean));
		call.registerTypeMapping(DataHandler.class, qnDataHandler,
				JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
		
		Object[] param = new Object[] { ticket, GUID, idAdjunto, cif };		
		DataHandlerBean result;
		
		try {
			result = (DataHandlerBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new DataHandlerBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}		
		
		return result;
	}
	
	/**
	 * Descarga un fichero adjunto de un gasto a reembolsar que se identifica con su id
	 * 
	 * @param id del gasto a reembolsar del que se descarga el fichero adjunto
	 * @param idAdjunto Identificador del fichero adjunto. Obtenido del m&eacute;todo listReimbursableExpenseAttachments
	 * 
	 * @return DataHandler con el fichero adjunto
	 */	
	public DataHandlerBean downloadReimbursableExpenseAttachment(String id, Long idAdjunto) {
		// guidReimbursableExpense is the wire name of the id argument. Only the ticket, id and
		// attachment id are sent.
		Call call = getCall("downloadReimbursableExpenseAttachment");

		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT,	Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service",	"downloadReimbursableExpenseAttachment")));							
		call.addParameter("ticket", XMLType.XSD_STRING,	String.class, ParameterMode.IN);
		call.addParameter("guidReimbursableExpense", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("idAdjunto", XMLType.XSD_LONG, Long.class, ParameterMode.IN);
		call.setReturnType(qnDataHandlerBean);
		call.registerTypeMapping(DataHandlerBean.class, qnDataHandlerBean,
				new BeanSerializerFactory(DataHandlerBean.class, qnDataHandlerBean),
				new BeanDeserializerFactory(DataHandlerBean.class, qnDataHandlerBean));
		call.registerTypeMapping(DataHandler.class, qnDataHandler,
				JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
		
		Object[] param = new Object[] { ticket, id, idAdjunto };		
		DataHandlerBean result;
		
		try {
			result = (DataHandlerBean) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new DataHandlerBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}		
		
		return result;
	}
	
	
	/**
	 * Fija un valor para un metadato en un conjunto de facturas.
	 * 
	 * @param nameData 		Nombre del metadato a configurar
	 *  
	 * @param valueData		valor a asignar a la clave especificada
	 *  
	 * @return 				objeto <b>IdInvoiceBeanSet</b> con los id de las facturas sobre
	 * 						las que se asigna el metadato. En el caso de errores se contar&aacute;
	 * 						con los atributos getError, getSubCode y getMessage.
	 */
	
	 
	public IdInvoiceBeanSet setMetaData(String nameData, String valueData, String typeId, List ids, String sellerCIF) {
		// typeId, ids and sellerCIF follow the name and value in this order. ids is a raw List
		// handed over as a single argument, with whatever elements the caller put in it.
		Call call = getCall("setMetaData");

		call.registerTypeMapping(
				IdInvoiceBean.class,
				qnIdInvoiceBean,
				new BeanSerializerFactory(IdInvoiceBean.class,
						qnIdInvoiceBean),
				new BeanDeserializerFactory(IdInvoiceBean.class,
						qnIdInvoiceBean));
		call.registerTypeMapping(
				IdInvoiceBeanSet.class,
				qnIdInvoiceBeanSet,
				new BeanSerializerFactory(IdInvoiceBeanSet.class,
						qnIdInvoiceBeanSet),
				new BeanDeserializerFactory(IdInvoiceBeanSet.class,
						qnIdInvoiceBeanSet));

		Object[] param = new Object[] { ticket, nameData, valueData, typeId, ids, sellerCIF };
		IdInvoiceBeanSet result = null;
		
		try {
			result = (IdInvoiceBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new IdInvoiceBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		return result;
	}

	
	/**
	 * Obtiene un metadato de un conjunto de facturas
	 * 
	 * @return 				objeto <b>MetaDataBeanSet</b> con los datos solicitados de cada factura.
	 */
	public MetaDataBeanSet getMetaData(String nameData, String typeId, List ids, String sellerCIF) {
		// This mirrors setMetaData without a value: the ticket, name, id type, list and CIF are
		// sent in this order.
		Call call = getCall("getMetaData");

		call.registerTypeMapping(
				MetaDataBean.class,
				qnMetaDataBean,
				new BeanSerializerFactory(MetaDataBean.class,
						qnMetaDataBean),
				new BeanDeserializerFactory(MetaDataBean.class,
						qnMetaDataBean));
		call.registerTypeMapping(
				MetaDataBeanSet.class,
				qnMetaDataBeanSet,
				new BeanSerializerFactory(MetaDataBeanSet.class,
						qnMetaDataBeanSet),
				new BeanDeserializerFactory(MetaDataBeanSet.class,
						qnMetaDataBeanSet));

		Object[] param = new Object[] { ticket, nameData, typeId, ids, sellerCIF };		
		MetaDataBeanSet result = null;

		try {
			result = (MetaDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new MetaDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	
	/**
	 * Elimina un metadato de un conjunto de facturas
	 * 
	 * @return 				objeto <b>IdInvoiceBeanSet</b> con los id de las facturas afectadas.
	 */
	public IdInvoiceBeanSet removeMetaData(String nameData, String typeId, List ids, String sellerCIF) {
		// The arguments are the same as in getMetaData, and the reply lists the affected ids in
		// the same bean types as setMetaData.
		Call call = getCall("removeMetaData");

		call.registerTypeMapping(
				IdInvoiceBean.class,
				qnIdInvoiceBean,
				new BeanSerializerFactory(IdInvoiceBean.class,
						qnIdInvoiceBean),
				new BeanDeserializerFactory(IdInvoiceBean.class,
						qnIdInvoiceBean));
		call.registerTypeMapping(
				IdInvoiceBeanSet.class,
				qnIdInvoiceBeanSet,
				new BeanSerializerFactory(IdInvoiceBeanSet.class,
						qnIdInvoiceBeanSet),
				new BeanDeserializerFactory(IdInvoiceBeanSet.class,
						qnIdInvoiceBeanSet));

		Object[] param = new Object[] { ticket, nameData, typeId, ids, sellerCIF };		
		IdInvoiceBeanSet result = null;

		try {
			result = (IdInvoiceBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new IdInvoiceBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	/**
	 * Solicita las facturas recibidas en el repositorio desde una fecha inicio a una fecha fin
	 * para una entidad.
	 *
	 * @param fechaInicio
	 * @param fechaFin
	 * @param estado
	 * @param formatoDescarga <b>XML_FA3, PDF_FA3, SIGN_XML_FA3, SIGN_PDF_FA3</b>
	 * @param descargar
	 * 
	 * @return Objeto <b>InvoiceDataBeanSet</b> rellenado con el c&oacute;digo, firma y<br>
	 * 						resumen texto del resultado.
	 */
	public InvoiceDataBeanSet getReceivedInvoices(Date fechaInicio,
			Date fechaFin, int estado, String formatoDescarga, boolean descargar) {

		// estado and descargar are autoboxed to Integer and Boolean by the array initializer,
		// after the two dates.
		Call call = getCall("getReceivedInvoices");
				
		call.registerTypeMapping(
				InvoiceDataBean.class,
				qnInvoiceDataBean,
				new BeanSerializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean),
				new BeanDeserializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean));
		call.registerTypeMapping(
				InvoiceDataBeanSet.class,
				qnInvoiceDataBeanSet,
				new BeanSerializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet),
				new BeanDeserializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet));

		Object[] param = new Object[] { ticket, fechaInicio, fechaFin, estado, formatoDescarga, descargar };		
		InvoiceDataBeanSet result = null;

		try {
			result = (InvoiceDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	
	/**
	 * Solicita las facturas enviadas que están en el repositorio desde una fecha inicial a una fecha final.
	 * <br>
	 * Permite seleccionar el rango de fechas de las facturas y el estado.
	 *
	 * @param fechaInicio
	 * @param fechaFin
	 * @param estado
	 * @param formatoDescarga <b>XML_FA3, PDF_FA3, SIGN_XML_FA3, SIGN_PDF_FA3</b>
	 * @param descargar
	 * 
	 * @return Objeto <b>InvoiceDataBeanSet</b> rellenado con el c&oacute;digo, firma y<br>
	 * 						resumen texto del resultado.
	 */
	public InvoiceDataBeanSet getSentInvoices(Date fechaInicio,
			Date fechaFin, int estado, String formatoDescarga, boolean descargar) {

		// The arguments and mappings are identical to getReceivedInvoices; only the operation name
		// differs.
		Call call = getCall("getSentInvoices");
				
		call.registerTypeMapping(
				InvoiceDataBean.class,
				qnInvoiceDataBean,
				new BeanSerializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean),
				new BeanDeserializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean));
		call.registerTypeMapping(
				InvoiceDataBeanSet.class,
				qnInvoiceDataBeanSet,
				new BeanSerializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet),
				new BeanDeserializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet));

		Object[] param = new Object[] { ticket, fechaInicio, fechaFin, estado, formatoDescarga, descargar };		
		InvoiceDataBeanSet result = null;

		try {
			result = (InvoiceDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	
	
	
	
	
	/**
	 * Solicita las facturas enviadas que estan en el repositorio desde una fecha inicial a una fecha final.
	 * <br>
	 * Permite seleccionar el rango de fechas de las facturas y el estado.
	 * <p>
	 * Devuelve las facturas en base64.
	 *
	 * @param fechaInicio
	 * @param fechaFin
	 * @param estado
	 * @param formatoDescarga <b>XML_FA3, PDF_FA3, SIGN_XML_FA3, SIGN_PDF_FA3</b>
	 * @param descargar
	 * 
	 * @return Objeto <b>InvoiceDataBeanSet</b> rellenado con el c&oacute;digo, firma y<br>
	 * 						resumen texto del resultado.
	 */
	public InvoiceDataBeanSet getSentInvoicesBase64(Date fechaInicio,
			Date fechaFin, int estado, String formatoDescarga, boolean descargar) {
		// This is identical to getSentInvoices except for the operation name. The Base64 form of
		// the content is decided by that server operation.
		Call call = getCall("getSentInvoicesBase64");
				
		call.registerTypeMapping(
				InvoiceDataBean.class,
				qnInvoiceDataBean,
				new BeanSerializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean),
				new BeanDeserializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean));
		call.registerTypeMapping(
				InvoiceDataBeanSet.class,
				qnInvoiceDataBeanSet,
				new BeanSerializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet),
				new BeanDeserializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet));

		Object[] param = new Object[] { ticket, fechaInicio, fechaFin, estado, formatoDescarga, descargar };		
		InvoiceDataBeanSet result = null;

		try {
			result = (InvoiceDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	
	
	/**
	 * Solicita las facturas recibidas en el repositorio desde una fecha ínicio a una fecha fin.
	 * <p>
	 * Devuelve las facturas en base64.
	 * 
	 * @param fechaInicio
	 * @param fechaFin
	 * @param estado
	 * @param formatoDescarga <b>XML_FA3, PDF_FA3, SIGN_XML_FA3, SIGN_PDF_FA3</b>
	 * @param descargar
	 * 
	 * @return Objeto <b>InvoiceDataBeanSet</b> rellenado con el c&oacute;digo, firma y<br>
	 * 						resumen texto del resultado.
	 */
	public InvoiceDataBeanSet getReceivedInvoicesBase64(Date fechaInicio,
			Date fechaFin, int estado, String formatoDescarga, boolean descargar) {
		// This is identical to getReceivedInvoices except for the operation name, which selects
		// the Base64 form of the content.
		Call call = getCall("getReceivedInvoicesBase64");
				
		call.registerTypeMapping(
				InvoiceDataBean.class,
				qnInvoiceDataBean,
				new BeanSerializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean),
				new BeanDeserializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean));
		call.registerTypeMapping(
				InvoiceDataBeanSet.class,
				qnInvoiceDataBeanSet,
				new BeanSerializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet),
				new BeanDeserializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet));

		Object[] param = new Object[] { ticket, fechaInicio, fechaFin, estado, formatoDescarga, descargar };		
		InvoiceDataBeanSet result = null;

		try {
			result = (InvoiceDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}

	
	
	
	/**
	 * Obtiene el estado de las facturas indicadas.
	 * 
	 * @param typeId 		tipo de identificador usado en ids
	 * @param ids 			identificadores de las facturas
	 * @param sellerCIF	CIF del proveedor
	 * 
	 * @return 				objeto <b>InvoiceStatusDataBeanSet</b> con el estado de cada factura.
	 */
	public InvoiceStatusDataBeanSet getInvoicesDataStatus(String typeId, List ids, String sellerCIF) {
		// The ticket, id type, raw id list and CIF are sent in this order.
		Call call = getCall("getInvoicesDataStatus");

		call.registerTypeMapping(
				InvoiceStatusDataBean.class,
				qnInvoiceStatusDataBean,
				new BeanSerializerFactory(InvoiceStatusDataBean.class,
						qnInvoiceStatusDataBean),
				new BeanDeserializerFactory(InvoiceStatusDataBean.class,
						qnInvoiceStatusDataBean));
		call.registerTypeMapping(
				InvoiceStatusDataBeanSet.class,
				qnInvoiceStatusDataBeanSet,
				new BeanSerializerFactory(InvoiceStatusDataBeanSet.class,
						qnInvoiceStatusDataBeanSet),
				new BeanDeserializerFactory(InvoiceStatusDataBeanSet.class,
						qnInvoiceStatusDataBeanSet));

		Object[] param = new Object[] { ticket, typeId, ids, sellerCIF };		
		InvoiceStatusDataBeanSet result = null;

		try {
			result = (InvoiceStatusDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceStatusDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	
	
	/**
	 * Fija el estado de las facturas indicadas.
	 * 
	 * @param statusCode 	codigo del estado a fijar
	 * @param typeId 		tipo de identificador usado en ids
	 * @param ids 			identificadores de las facturas
	 * @param sellerCIF	CIF del proveedor
	 *  
	 * @return 				objeto <b>InvoiceStatusDataBeanSet</b> estado que se ha fijado 
	 * para cada factura.
	 */
	public InvoiceStatusDataBeanSet setInvoicesDataStatus(int statusCode, String typeId, List ids, String sellerCIF) {
		Call call = getCall("setInvoicesDataStatus");

		call.registerTypeMapping(
				InvoiceStatusDataBean.class,
				qnInvoiceStatusDataBean,
				new BeanSerializerFactory(InvoiceStatusDataBean.class,
						qnInvoiceStatusDataBean),
				new BeanDeserializerFactory(InvoiceStatusDataBean.class,
						qnInvoiceStatusDataBean));
		call.registerTypeMapping(
				InvoiceStatusDataBeanSet.class,
				qnInvoiceStatusDataBeanSet,
				new BeanSerializerFactory(InvoiceStatusDataBeanSet.class,
						qnInvoiceStatusDataBeanSet),
				new BeanDeserializerFactory(InvoiceStatusDataBeanSet.class,
						qnInvoiceStatusDataBeanSet));

		// statusCode is autoboxed, and it precedes the id type and the list.
		Object[] param = new Object[] { ticket, statusCode, typeId, ids, sellerCIF };		
		InvoiceStatusDataBeanSet result = null;

		try {
			result = (InvoiceStatusDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceStatusDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	
	
	/**
	 * Rechaza las facturas indicadas.
	 * 
	 * @param reasonReject 	motivo del rechazo
	 * @param typeId 		tipo de identificador usado en ids
	 * @param ids 			identificadores de las facturas
	 * @param sellerCIF	CIF del proveedor
	 *  
	 * @return 				objeto <b>InvoiceStatusDataBeanSet</b> estado que se ha fijado 
	 * para cada factura.
	 */
	public InvoiceStatusDataBeanSet rejectInvoices(String reasonReject, String typeId, List ids, String sellerCIF) {
		Call call = getCall("rejectInvoices");

		call.registerTypeMapping(
				InvoiceStatusDataBean.class,
				qnInvoiceStatusDataBean,
				new BeanSerializerFactory(InvoiceStatusDataBean.class,
						qnInvoiceStatusDataBean),
				new BeanDeserializerFactory(InvoiceStatusDataBean.class,
						qnInvoiceStatusDataBean));
		call.registerTypeMapping(
				InvoiceStatusDataBeanSet.class,
				qnInvoiceStatusDataBeanSet,
				new BeanSerializerFactory(InvoiceStatusDataBeanSet.class,
						qnInvoiceStatusDataBeanSet),
				new BeanDeserializerFactory(InvoiceStatusDataBeanSet.class,
						qnInvoiceStatusDataBeanSet));

		// The rejection reason takes the place of the status code in the argument order used by
		// setInvoicesDataStatus.
		Object[] param = new Object[] { ticket, reasonReject,  typeId, ids, sellerCIF };		
		InvoiceStatusDataBeanSet result = null;

		try {
			result = (InvoiceStatusDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceStatusDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	

	
	
	
	/**
	 * Obtiene del repositorio las facturas de un listado de id's<br>
	 * con su respectivo contenido
	 * 
	 */
	public InvoiceDataBeanSet getInvoices(String downloadFormat, String typeId, List ids, boolean onlyNew, String sellerCIF) {
		
		Call call = getCall("getInvoices");
				
		call.registerTypeMapping(
				InvoiceDataBean.class,
				qnInvoiceDataBean,
				new BeanSerializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean),
				new BeanDeserializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean));
		call.registerTypeMapping(
				InvoiceDataBeanSet.class,
				qnInvoiceDataBeanSet,
				new BeanSerializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet),
				new BeanDeserializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet));

		// onlyNew is autoboxed to Boolean. The download format comes right after the ticket.
		Object[] param = new Object[] { ticket, downloadFormat,  typeId, ids, onlyNew, sellerCIF };		
		InvoiceDataBeanSet result = null;

		try {
			result = (InvoiceDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}

	
	
	
	/**
	 * Obtiene del repositorio las facturas de un listado de id's
	 * con su respectivo contenido en base64
	 * 
	 */
	public InvoiceDataBeanSet getInvoicesBase64(String downloadFormat, String typeId, List ids, boolean onlyNew, String sellerCIF) {
		
		Call call = getCall("getInvoicesBase64");
				
		call.registerTypeMapping(
				InvoiceDataBean.class,
				qnInvoiceDataBean,
				new BeanSerializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean),
				new BeanDeserializerFactory(InvoiceDataBean.class,
						qnInvoiceDataBean));
		call.registerTypeMapping(
				InvoiceDataBeanSet.class,
				qnInvoiceDataBeanSet,
				new BeanSerializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet),
				new BeanDeserializerFactory(InvoiceDataBeanSet.class,
						qnInvoiceDataBeanSet));

		// The arguments are identical to getInvoices; only the operation name differs.
		Object[] param = new Object[] { ticket, downloadFormat,  typeId, ids, onlyNew, sellerCIF };		
		InvoiceDataBeanSet result = null;

		try {
			result = (InvoiceDataBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new InvoiceDataBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * Permite consultar los comentarios de una determinada factura 
	 * 
	 * @param GUID Guid de la factura
	 * @param cif cif del proveedor
	 * @return devuelve un array
	 */	
	public CommentsBeanSet getComments(String GUID, String cif) {
		Call call = getCall("getComments");

		call.registerTypeMapping(
				CommentsBean.class,
				qnCommentsBean,
				new BeanSerializerFactory(CommentsBean.class,
						qnCommentsBean),
				new BeanDeserializerFactory(CommentsBean.class,
						qnCommentsBean));
		call.registerTypeMapping(
				CommentsBeanSet.class,
				qnCommentsBeanSet,
				new BeanSerializerFactory(CommentsBeanSet.class,
						qnCommentsBeanSet),
				new BeanDeserializerFactory(CommentsBeanSet.class,
						qnCommentsBeanSet));
		
		// The ticket, GUID and CIF are sent in this order. The reply is a set of CommentsBean
		// entries.
		Object[] param = new Object[] {ticket, GUID, cif };		
		CommentsBeanSet result;
		
		try {
			result = (CommentsBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new CommentsBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * Introduce un nuevo comentario en el repositorio para una determinada factura.
	 * 
	 * @param GUID Guid de la factura
	 * @param cif CIF del proveedor concreto
	 * @param titulo Tipo o titulo del comentario
	 * @param comentario Comentario completo
	 * 
	 * @return un array con CommentsBean
	 */	
	public CommentsBeanSet setComments(String GUID, String cif, String titulo, String comentario) {
		Call call = getCall("setComments");

		call.registerTypeMapping(
				CommentsBean.class,
				qnCommentsBean,
				new BeanSerializerFactory(CommentsBean.class,
						qnCommentsBean),
				new BeanDeserializerFactory(CommentsBean.class,
						qnCommentsBean));
		call.registerTypeMapping(
				CommentsBeanSet.class,
				qnCommentsBeanSet,
				new BeanSerializerFactory(CommentsBeanSet.class,
						qnCommentsBeanSet),
				new BeanDeserializerFactory(CommentsBeanSet.class,
						qnCommentsBeanSet));
		
		// The title and the full comment follow the GUID and CIF in this order.
		Object[] param = new Object[] {ticket, GUID, cif, titulo, comentario };		
		CommentsBeanSet result;
		
		try {
			result = (CommentsBeanSet) (call.invoke(param));
			
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new CommentsBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	
	/**
	 * Crea y asocia un nuevo comentario en el repositorio para un gasto a reembolsar
	 * 
	 * @param reimbursableExpenseId Identificador del gasto
	 * @param sellerId CIF del proveedor concreto
	 * @param titulo Tipo o titulo del comentario
	 * @param comentario Comentario completo
	 * 
	 * @return un array con CommentsBean
	 */	
	public CommentsBeanSet setReimbursableExpenseComments(String reimbursableExpenseId,
			String sellerId, String titulo, String comentario) {
		Call call = getCall("setReimbursableExpenseComments");

		call.registerTypeMapping(
				CommentsBean.class,
				qnCommentsBean,
				new BeanSerializerFactory(CommentsBean.class,
						qnCommentsBean),
				new BeanDeserializerFactory(CommentsBean.class,
						qnCommentsBean));
		call.registerTypeMapping(
				CommentsBeanSet.class,
				qnCommentsBeanSet,
				new BeanSerializerFactory(CommentsBeanSet.class,
						qnCommentsBeanSet),
				new BeanDeserializerFactory(CommentsBeanSet.class,
						qnCommentsBeanSet));
		
		// This uses the same argument layout as setComments, with the expense id in place of the
		// invoice GUID.
		Object[] param = new Object[] {ticket, reimbursableExpenseId, sellerId, titulo, comentario };		
		CommentsBeanSet result = null;
		
		try {
			result = (CommentsBeanSet) (call.invoke(param));			
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new CommentsBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}

	/**
	 * Devuelve el objeto Call con el nombre del metodo establecido
	 * 
	 * @param nombreMetodo nombre del metodo WS que se quiere que realice
	 * @return devuelve el objeto Call con el que se puede invocar al metodo
	 *         WS que se desee.
	 */
	private Call getCall(String nombreMetodo) {
		// Every public method goes through here and gets back the same Call object. One Client
		// must therefore serve one request at a time: two threads sharing an instance would
		// overwrite each other's operation, parameters and return type in the middle of a call.
		// clearOperation drops what the previous method declared, so each addParameter list starts
		// empty.
		myCall.clearOperation();
		myCall.clearHeaders();
		// The ticket is placed in the message context as the user name, in addition to being the
		// first argument of every operation. It is null until the first successful login on this
		// instance.
		myCall.getMessageContext().setUsername(ticket);
		// Methods that later call setOperationName with a QName replace this plain name. All other
		// methods go out under the name passed here.
		myCall.setOperationName(nombreMetodo);
		return myCall;
	}	
	

	/**
	 *  Este metodo transforma el contenido de un DataHandler en un string Base64.
	 *  
	 *  @param entrada DataHandler del contenido
	 *  
	 *  @return String en Base64 del contenido del DataHandler, o null si falla la conversion
	 */
	private String dataHandlerToStringBase64(DataHandler entrada) {
		// The whole content is held in memory twice: once as bytes and once as the Base64 string,
		// which is about 4/3 of the byte count. For example, 3,000,000 bytes give about 4,000,000
		// characters.
		String res;

		try {
			// Se crea un ByteArrayOutputStream.
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			// El contenido se escribe en su OutputStream.
			entrada.writeTo(salida);
			// Closing a ByteArrayOutputStream has no effect, and its bytes can still be read
			// afterwards.
			salida.close();
			// Se pasa a bytes.
			res = Base64.encode(salida.toByteArray());
		} catch (Exception e) {
			// Seccion exception en la conversion de DataHandler a Base64.
			res = null;
			e.printStackTrace();
		}
		// Null means the conversion failed, which includes a null DataHandler. Callers get no
		// exception.
		return res;
	}

	/**
	 * Solicita el contenido de los gastos a reembolsar indicados.
	 * 
	 * @param reimbursableExpenseId ids de los gastos
	 * @param sellerId ids de los proveedores
	 * @param format formato de descarga
	 * 
	 * @return Objeto <b>ReimbursableExpenseDataBeanSet</b> con un elemento por cada id solicitado
	 */
	public ReimbursableExpenseDataBeanSet getReimbursableExpenseData(
			String[] reimbursableExpenseId, String[] sellerId, String format) {
		// The reply is copied into a new set whose array has exactly one slot per requested id.
		// For example, 3 ids and 2 returned beans give [b0, b1, null]. The error flag, subcode and
		// message of the server's own set are carried over.
		ReimbursableExpenseDataBeanSet result = new ReimbursableExpenseDataBeanSet();
		Call call = getCall("getReimbursableExpenseData");
		
		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);
		call.setOperationName((new javax.xml.namespace.QName("Service", "getReimbursableExpenseData")));
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("reimbursableExpenseId", org.apache.axis.encoding.XMLType.SOAP_ARRAY, String.class, ParameterMode.IN);
		call.addParameter("sellerId", org.apache.axis.encoding.XMLType.SOAP_ARRAY, String.class, ParameterMode.IN);
		call.addParameter("format", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, ParameterMode.IN);

		call.registerTypeMapping(
				ReimbursableExpenseDataBean.class,
				qnReimbursableExpenseDataBean,
				new BeanSerializerFactory(ReimbursableExpenseDataBean.class,
						qnReimbursableExpenseDataBean),
				new BeanDeserializerFactory(ReimbursableExpenseDataBean.class,
						qnReimbursableExpenseDataBean));
		
		call.registerTypeMapping(
				ReimbursableExpenseDataBeanSet.class,
				qnReimbursableExpenseDataBeanSet,
				new BeanSerializerFactory(ReimbursableExpenseDataBeanSet.class,
						qnReimbursableExpenseDataBeanSet),
				new BeanDeserializerFactory(ReimbursableExpenseDataBeanSet.class,
						qnReimbursableExpenseDataBeanSet));
				
		call.registerTypeMapping(
				DataHandlerBean.class,
				qnDataHandlerBean,
				new BeanSerializerFactory(DataHandlerBean.class,
						qnDataHandlerBean),
				new BeanDeserializerFactory(DataHandlerBean.class,
						qnDataHandlerBean));
		
		call.registerTypeMapping(DataHandler.class, qnDataHandler,
				JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);

		Object[] param = new Object[] { ticket, reimbursableExpenseId, sellerId, format };
		
		ReimbursableExpenseDataBeanSet resBeanSet = new ReimbursableExpenseDataBeanSet();
		// reimbursableExpenseId must not be null, because its length sizes the result array before
		// any request is made. The reply must not hold more beans than ids were requested.
		ReimbursableExpenseDataBean[] arrayResBean = new ReimbursableExpenseDataBean[reimbursableExpenseId.length]; 

		try {
			result = (ReimbursableExpenseDataBeanSet) (call.invoke(param));
			
			ReimbursableExpenseDataBean[] arr = result.getReimbursableExpenseDataBean();
			
			// An empty or missing array in the reply leaves every slot null, and the set is still
			// reported as a success.
			if ((arr != null) && (arr.length > 0))
				for (int i = 0; i < arr.length; i++)
				{
					arrayResBean[i] = arr[i];
				}
			resBeanSet.setReimbursableExpenseDataBean(arrayResBean);
			resBeanSet.setMessage(result.getMessage());
			resBeanSet.setError(result.getError());
			resBeanSet.setSubCode(result.getSubCode());
		} catch (RemoteException e) {
			e.printStackTrace();
			// On failure the caller still receives an array of the requested length, with every
			// slot null.
			resBeanSet.setReimbursableExpenseDataBean(arrayResBean);
			resBeanSet.setError(true);
			resBeanSet.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			resBeanSet.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return resBeanSet;
	}
	
	/**
     * Solicita los gastos a reembolsar metidos en el repositorio para un rango de fechas concreto.
     *
     * @param initDate Fecha inicio de b&uacute;squeda
     * @param endDate Fecha final de b&uacute;squeda
     * @param statusCode Estado del gasto de los devueltos
     * @param onlyNew indicador de descarga
     *
     * @return Objecto <b>ReimbursableExpenseBeanSet</b>
     */
    public ReimbursableExpenseBeanSet getReimbursableExpenseReceived(Date initDate, Date endDate,
		int statusCode, boolean onlyNew)
    {
		// statusCode and onlyNew are autoboxed for the argument array, after the two dates.
		Call call = getCall("getReimbursableExpenseReceived");
		
		call.registerTypeMapping(ReimbursableExpenseBean.class, qnReimbursableExpenseBean, new BeanSerializerFactory(
				ReimbursableExpenseBean.class, qnReimbursableExpenseBean), new BeanDeserializerFactory(
				ReimbursableExpenseBean.class, qnReimbursableExpenseBean));

		call.registerTypeMapping(ReimbursableExpenseBeanSet.class, qnReimbursableExpenseBeanSet,
				new BeanSerializerFactory(ReimbursableExpenseBeanSet.class, qnReimbursableExpenseBeanSet),
				new BeanDeserializerFactory(ReimbursableExpenseBeanSet.class, qnReimbursableExpenseBeanSet));

		Object[] param = new Object[] { ticket, initDate, endDate, statusCode, onlyNew };

		ReimbursableExpenseBeanSet result = null;
		try {
			result = (ReimbursableExpenseBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new ReimbursableExpenseBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}

		return result;
	}
    
    /**
     * Solicita el estado del repositorio de los gastos a reembolsar pasados por ID y RUC.
     *
     * @param ids array de IDs del que se desea saber el estado.
     * @param sellersId array de n&uacute;meros de RUC del que se desea saber el estado
     *
     * @return Objeto <b>ReimbursableExpenseStatusBeanSet</b>
     */
    public ReimbursableExpenseStatusBeanSet getReimbursableExpenseStatus(String[] ids, String[] sellersId)
    {
		Call call = getCall("getReimbursableExpenseStatus");
		
		call.registerTypeMapping(ReimbursableExpenseStatusBean.class, qnReimbursableExpenseStatusBean,
				new BeanSerializerFactory(ReimbursableExpenseStatusBean.class, qnReimbursableExpenseStatusBean),
				new BeanDeserializerFactory(ReimbursableExpenseStatusBean.class, qnReimbursableExpenseStatusBean));

		call.registerTypeMapping(ReimbursableExpenseStatusBeanSet.class, qnReimbursableExpenseStatusBeanSet,
				new BeanSerializerFactory(ReimbursableExpenseStatusBeanSet.class, qnReimbursableExpenseStatusBeanSet),
				new BeanDeserializerFactory(ReimbursableExpenseStatusBeanSet.class, qnReimbursableExpenseStatusBeanSet));

		// Both arrays are sent as given after the ticket, with no length check on this side.
		Object[] param = new Object[] { ticket, ids, sellersId };

		ReimbursableExpenseStatusBeanSet result = null;
		try {
			result = (ReimbursableExpenseStatusBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new ReimbursableExpenseStatusBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}

		return result;
	}
    
 
    /**
     * Fija el estado de los gastos a reembolsar
     *
     * @param ids array de n&uacute;meros ID que identifican cada gasto
     * @param sellersId array de n&uacute;meros de RUC de cada gasto a reembolsar
     * @param statusId n&uacute;mero de estado a asignar a todos los gastos a reembolsar
     *
     * @return Objeto <b>ReimbursableExpenseStatusBeanSet</b>
     */
    public ReimbursableExpenseStatusBeanSet setReimbursableExpenseStatus(String[] ids, String[] sellersId, int statusId)
    {
		Call call = getCall("setReimbursableExpenseStatus");
		
		call.registerTypeMapping(ReimbursableExpenseStatusBean.class, qnReimbursableExpenseStatusBean,
				new BeanSerializerFactory(ReimbursableExpenseStatusBean.class, qnReimbursableExpenseStatusBean),
				new BeanDeserializerFactory(ReimbursableExpenseStatusBean.class, qnReimbursableExpenseStatusBean));

		call.registerTypeMapping(ReimbursableExpenseStatusBeanSet.class, qnReimbursableExpenseStatusBeanSet,
				new BeanSerializerFactory(ReimbursableExpenseStatusBeanSet.class, qnReimbursableExpenseStatusBeanSet),
				new BeanDeserializerFactory(ReimbursableExpenseStatusBeanSet.class, qnReimbursableExpenseStatusBeanSet));

		// statusId is autoboxed and applies to every expense listed in ids.
		Object[] param = new Object[] { ticket, ids, sellersId, statusId };

		ReimbursableExpenseStatusBeanSet result = null;
		try {
			result = (ReimbursableExpenseStatusBeanSet) (call.invoke(param));
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new ReimbursableExpenseStatusBeanSet();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}

		return result;
	}
	
	/**
	 * Obtiene del repositorio los ficheros adjuntos de activos fijos<br>
	 * correspondientes a la factura especificada.
	 *
	 */
	public FixedAssetAttachmentDataBean getFixedAssetAttachment(String idInvoice, String rucInvoice) {
		
		// The reply bean, along with the attachment bean and DataHandler types that can appear in
		// it, is registered before the request. The content travels as DIME attachments within the
		// ten-minute timeout.
		Call call = getCall("getFixedAssetAttachment");
		
		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service", "getFixedAssetAttachment")));
				
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);		
		call.addParameter("invoiceId", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("sellerId", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qnFixedAssetAttachmentDataBean);
		call.registerTypeMapping(FixedAssetAttachmentDataBean.class, qnFixedAssetAttachmentDataBean, new BeanSerializerFactory(FixedAssetAttachmentDataBean.class, qnFixedAssetAttachmentDataBean), new BeanDeserializerFactory(FixedAssetAttachmentDataBean.class, qnFixedAssetAttachmentDataBean));
		call.registerTypeMapping(FixedAssetAttachmentBean.class, qnFixedAssetAttachmentBean, new BeanSerializerFactory(FixedAssetAttachmentBean.class, qnFixedAssetAttachmentBean), new BeanDeserializerFactory(FixedAssetAttachmentBean.class, qnFixedAssetAttachmentBean));
		call.registerTypeMapping(DataHandlerBean.class, qnDataHandlerBean, new BeanSerializerFactory(DataHandlerBean.class, qnDataHandlerBean), new BeanDeserializerFactory(DataHandlerBean.class, qnDataHandlerBean));
		call.registerTypeMapping(DataHandler.class, qnDataHandler, JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
		
		// The order matches the declarations: ticket, invoice id, seller id.
		Object[] param = new Object[] { ticket, idInvoice, rucInvoice };		
		FixedAssetAttachmentDataBean result;
		
		 	
		try {
			result = (FixedAssetAttachmentDataBean) (call.invoke(param));			
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new FixedAssetAttachmentDataBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
	
	/**
	 * Obtiene del repositorio los ficheros adjuntos de activos fijos<br>
	 * correspondientes al gasto a reembolsar especificado.
	 *
	 */
	public FixedAssetAttachmentDataBean getReimbursableFixedAssetAttachment(String id, String ruc) {
		
		// This matches getFixedAssetAttachment, with the expense id sent under the wire name
		// reimbursableExpenseId.
		Call call = getCall("getReimbursableFixedAssetAttachment");
		
		call.setTimeout(TIME_OUT);
		call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT, Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);			
		call.setOperationName((new javax.xml.namespace.QName("Service", "getReimbursableFixedAssetAttachment")));
				
		call.addParameter("ticket", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);		
		call.addParameter("reimbursableExpenseId", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.addParameter("sellerId", org.apache.axis.encoding.XMLType.XSD_STRING, String.class, javax.xml.rpc.ParameterMode.IN);
		call.setReturnType(qnFixedAssetAttachmentDataBean);
		call.registerTypeMapping(FixedAssetAttachmentDataBean.class, qnFixedAssetAttachmentDataBean, new BeanSerializerFactory(FixedAssetAttachmentDataBean.class, qnFixedAssetAttachmentDataBean), new BeanDeserializerFactory(FixedAssetAttachmentDataBean.class, qnFixedAssetAttachmentDataBean));
		call.registerTypeMapping(FixedAssetAttachmentBean.class, qnFixedAssetAttachmentBean, new BeanSerializerFactory(FixedAssetAttachmentBean.class, qnFixedAssetAttachmentBean), new BeanDeserializerFactory(FixedAssetAttachmentBean.class, qnFixedAssetAttachmentBean));
		call.registerTypeMapping(DataHandlerBean.class, qnDataHandlerBean, new BeanSerializerFactory(DataHandlerBean.class, qnDataHandlerBean), new BeanDeserializerFactory(DataHandlerBean.class, qnDataHandlerBean));
		call.registerTypeMapping(DataHandler.class, qnDataHandler, JAFDataHandlerSerializerFactory.class, JAFDataHandlerDeserializerFactory.class);
		
		Object[] param = new Object[] { ticket, id, ruc };		
		FixedAssetAttachmentDataBean result;
		
		 	
		try {
			result = (FixedAssetAttachmentDataBean) (call.invoke(param));			
		} catch (RemoteException e) {
			e.printStackTrace();
			result = new FixedAssetAttachmentDataBean();
			result.setError(true);
			result.setSubCode(WSConstants.WS_ERROR_001_SUBCODE);
			result.setMessage(WSConstants.WS_ERROR_001_MESSAGE);
		}
		
		return result;
	}
}
