package conector.selrorel.efactura.desktop.model;

import conector.selrorel.efactura.desktop.view.MenuBar;
import conector.selrorel.efactura.desktop.view.NombresMenus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Holds the connector configuration read from config.xml, plus the base folder read from
 * application_config.xml. Callers share one instance through getSettings(). TIPOS_FACTURA, used to
 * validate invoice types, comes from the NombresMenus interface.
 */
public class Settings implements NombresMenus{

	/**
	 * Rutas base de la configuración
	 */
	/** Directorio por defecto de la configuración de logs */
	public static final String LOG_PATH = "Config";
	/** Fichero que contiene la configuración de Logs */
	public static final String LOG_FILE_NAME = "log4j.xml";
	/** El fichero de configuración */
	public static final String CONFIG_FILE_NAME = "config.xml";
	/** El fichero de configuración inicial de la aplicación */
	public static final String APPLICATION_CONFIG_FILE_NAME = "application_config.xml";
	/** El fichero de configuración de la información sensible */
	public static final String KEY_FILE_NAME = "llaveERP.txt";
	
	/**
	 * load() replaces this with the text of the version element when that element is present, and
	 * save() writes it back unchanged.
	 */
	private String version = "2.0-r8596";
	
	
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	
	/**
	 * Devuelve si la firma de la factura recibida es automática
	 * @return autoFirmadaRecibir
	 */
	public boolean isAutoFirmadaRecibir() {
		return autoFirmadaRecibir;
	}
	
	/**
	 * Devuelve si la firma de la factura enviada es automática
	 * @return autoFirmadaEnvio
	 */
	public boolean isAutoFirmadaEnvio() {
		return autoFirmadaEnvio;
	}
	
	/**
	 * Escribe en el atributo, si la firma de la factura recibida es automática
	 * @param autoFirmadaRecibir
	 */
	public void setAutoFirmadaRecibir(boolean autoFirmadaRecibir) {
		this.autoFirmadaRecibir = autoFirmadaRecibir;
	}
	
	/**
	 * Escribe en el atributo, si la firma de la factura enviada es automática
	 * @param autoFirmadaEnvio
	 */
	public void setAutoFirmadaEnvio(boolean autoFirmadaEnvio) {
		this.autoFirmadaEnvio = autoFirmadaEnvio;
	}
	
	/**
	 * Devuelve si la conversión de la factura recibida a PDF es automática
	 * @return autoPDFRecibir
	 */
	public boolean isAutoPDFRecibir() {
		return autoPDFRecibir;
	}
	
	/**
	 * Devuelve si la conversión de la factura enviada a PDF es automática
	 * @return autoPDFEnvio
	 */
	public boolean isAutoPDFEnvio() {
		return autoPDFEnvio;
	}
	
	/**
	 * Escribe en el atributo, si la conversión de la factura recibida a PDF es automática
	 * @param autoPDFRecibir
	 */
	public void setAutoPDFRecibir(boolean autoPDFRecibir) {
		this.autoPDFRecibir = autoPDFRecibir;
	}
	
	/**
	 * Escribe en el atributo, si la conversión de la factura enviada a PDF es automática
	 * @param autoPDFEnvio
	 */
	public void setAutoPDFEnvio(boolean autoPDFEnvio) {
		this.autoPDFEnvio = autoPDFEnvio;
	}
		
	/**
	 * Devuelve el tipo de factura que descarga el conector
	 * @return tipoFacturaRecibir
	 */
	public String getTipoFacturaRecibir() {
		return tipoFacturaRecibir;
	}


	/**
	 * Escribe el el atributo tipoFacturaRecibir el tipo de factura recibida
	 * @param tipoFactura
	 */
	public void setTipoFacturaRecibir(String tipoFactura) {
		this.tipoFacturaRecibir = tipoFactura;
	}

	/**
	 * Devuelve el tipo de factura que envía el conector
	 * @return tipoFacturaEnviar
	 */
	public String getTipoFacturaEnviar() {
		return tipoFacturaEnviar;
	}
	
	/**
	 * Escribe el el atributo tipoFacturaEnviar el tipo de factura enviada
	 * @param tipoFactura
	 */
	public void setTipoFacturaEnviar(String tipoFactura) {
		this.tipoFacturaEnviar = tipoFactura;
	}



	/** Instancia Singleton del objeto configuración */
	private static Settings settings = null;
	/** Logger de la clase de configuración */
	protected static final Logger logger = Logger.getLogger(Settings.class);
	
	/*
	 * Directorios base
	 */
	/** Ruta por defecto del directorio base */
	protected static final String BASE_DIRECTORY = "SistemaeFactura";
	/** Ruta por defecto del directorio donde se almacena la clave privada */
	protected static final String KEY_PATH = "AccessKey";
	/** Ruta por defecto del directorio config del sistema */
	protected static final String CONFIG_PATH = "Config";
	/** Ruta por defecto del directorio de intercambio de datos del sistema */
	protected static final String DATA_PATH = "DataExchange";
	/** Ruta por defecto del directorio de facturas recibidas */
	protected static final String RECEIVED_PATH = "Received";
	/** Ruta por defecto del directorio de facturas enviadas */
	protected static final String SENT_PATH = "Sent";
	/*
	 * Directorios facturas recibidas
	 */
	/** Ruta por defecto del directorio de las facturas recibidas */
	protected static final String INVOICE_RECEIVED_PATH = "Invoices";
	/** Ruta por defecto del directorio de PDF de las facturas recibidas */
	protected static final String PDF_RECEIVED_PATH = "PDF";
	/** Ruta por defecto del directorio de facturas recibidas firmadas */
	protected static final String SIGNED_RECEIVED_PATH = "Signed";
	/** Ruta por defecto del directorio de facturas recibidas pendientes */
	protected static final String PENDING_RECEIVED_PATH = "Pending";
	/** Ruta por defecto del directorio de facturas recibidas procesadas */
	protected static final String PROCESSED_RECEIVED_PATH = "Processed";
	/** Ruta por defecto del directorio de facturas recibidas recuperadas */
	protected static final String RECOVERY_RECEIVED_PATH = "Recovery";
	/*
	 * Directorios facturas enviadas
	 */
	/** Ruta por defecto del directorio de facturas enviadas */
	protected static final String INVOICE_SENT_PATH = "Invoices";
	/** Ruta por defecto del directorio de facturas enviadas PDF */
	protected static final String PDF_SENT_PATH = "PDF";
	/** Ruta por defecto del directorio de facturas enviadas firmadas */
	protected static final String SIGNED_SENT_PATH = "Signed";
	/** Ruta por defecto del directorio de facturas enviadas pendientes */
	protected static final String PENDING_SENT_PATH = "Pending";
	/*
	 * Directorios estados de facturas recibidas
	 */
	/** Ruta por defecto del directorio de los estados de facturas recibidas */
	protected static final String STATUS_RECEIVED_PATH = "Status";
	/** Ruta por defecto del directorio de los estados de facturas recibidas pendientes*/
	protected static final String STATUS_PENDING_RECEIVED_PATH = "Pending";
	/** Ruta por defecto del directorio de los estados de facturas recibidas procesadas*/
	protected static final String STATUS_PROCESSED_RECEIVED_PATH = "Processed";
	/*
	 * Directorios estados de facturas enviadas
	 */
	/** Ruta por defecto del directorio de los estados de facturas enviadas */
	protected static final String STATUS_SENT_PATH = "Status";
	/** Ruta por defecto del directorio de los estados de facturas enviadas pendientes*/
	protected static final String STATUS_PENDING_SENT_PATH = "Pending";
	/** Ruta por defecto del directorio de los estados de facturas enviadas procesadas*/
	protected static final String STATUS_PROCESSED_SENT_PATH = "Processed";
	
	/**
	 * save() stores this as yyyy-MM-dd, so the time of day is dropped on every round trip through
	 * config.xml.
	 */
	private Date fechaUltimaConsulta;
	
	
	public Date getFechaUltimaConsulta() {
		return fechaUltimaConsulta;
	}

	public void setFechaUltimaConsulta(Date fechaUltimaConsulta) {
		this.fechaUltimaConsulta = fechaUltimaConsulta;
	}

	/**
	 * Ruta del directorio base
	 */
	protected File baseFolder = null;
	
	/**
	 * Ruta del directorio de facturas enviadas procesadas
	 */
	protected static final String PROCESSED_SENT_PATH = "Processed";

	
	/**
	 * Devuelve el tiempo del planificador de recepcion en la magnitud configurada.
	 */
	public int getTiempoPlanificadorRecibir() {
		// The field always holds minutes. This converts them to the unit in
		// magnitudPlanificadorRecepcion using integer division, so 90 minutes shown in Horas reads
		// 1 and the remainder is lost.
		int tiempo = tiempoPlanificadorRecibir;
		
		// Both spellings, Dias and Días, mean days here. load() and the magnitud setter store the
		// plain one.
		if ("Horas".equals(magnitudPlanificadorRecepcion))
			tiempo = tiempo/60;
		else if ("Dias".equals(magnitudPlanificadorRecepcion) || "Días".equals(magnitudPlanificadorRecepcion))
			tiempo = tiempo/1440;
		
		return tiempo;
	}

	/**
	 * Devuelve el tiempo en min del planificador de recepción
	 */
	public int getTiempoRecepcionEnMinutos() {
		// Returns the stored value, which is already in minutes whatever unit is configured.
		return tiempoPlanificadorRecibir;
	}

	/**
	 * Devuelve el tiempo del planificador de envío en la magnitud configurada, para la GUI.
	 */
	public int getTiempoPlanificadorEnvio() {
		// Uses the same conversion as the reception getter, but based on
		// magnitudPlanificadorEnvio. For example, 2880 minutes shown in Días reads 2.
		int tiempo = tiempoPlanificadorEnvio;
		
		if ("Horas".equals(magnitudPlanificadorEnvio))
			tiempo = tiempo/60;
		else if ("Dias".equals(magnitudPlanificadorEnvio) || "Días".equals(magnitudPlanificadorEnvio))
			tiempo = tiempo/1440;
		
		return tiempo;
	}
	
	/**
	 * Devuelve el tiempo en min del planificador de envío.
	 */
	public int getTiempoEnvioEnMinutos() {
		// Returns the stored value, which is already in minutes whatever unit is configured.
		return tiempoPlanificadorEnvio;
	}

	/**
	 * Formatea el tiempo en minutos del planificador de Recepcion y lo guarda en el atributo.
	 * @param tiempoPlanificadorRecibir
	 */
	public void setTiempoPlanificadorRecibir(int tiempoPlanificadorRecibir) {
		// The argument is read in the unit currently held in magnitudPlanificadorRecepcion. The
		// unit must therefore be set before the time, or the number is converted with the old
		// unit. Example: 2 with Dias stores 2880 minutes.
		int tiempo = tiempoPlanificadorRecibir;
		
		// Multiplying by 60 overflows int above 35791394 hours, and multiplying by 1440 overflows
		// above 1491308 days. In both cases the stored value wraps to a negative number.
		if ("Horas".equals(magnitudPlanificadorRecepcion))
			tiempo = tiempo*60;
		else if ("Dias".equals(magnitudPlanificadorRecepcion) || "Días".equals(magnitudPlanificadorRecepcion))
			tiempo = tiempo*1440;
				
		this.tiempoPlanificadorRecibir = tiempo;
	}

	/**
	 * Formatea el tiempo en minutos del planificador de Envio y lo guarda en el atributo.
	 * @param tiempoPlanificadorEnvio
	 */
	public void setTiempoPlanificadorEnvio(int tiempoPlanificadorEnvio) {
		// The argument is read in the unit currently held in magnitudPlanificadorEnvio, so set the
		// unit first. Example: 3 with Horas stores 180 minutes.
		int tiempo = tiempoPlanificadorEnvio;
		
		// The same int overflow limits apply as for reception: above 35791394 hours or 1491308
		// days.
		if ("Horas".equals(magnitudPlanificadorEnvio))
			tiempo = tiempo*60;
		else if ("Dias".equals(magnitudPlanificadorEnvio) || "Días".equals(magnitudPlanificadorEnvio))
			tiempo = tiempo*1440;
		
		this.tiempoPlanificadorEnvio = tiempo;
	}

	/**
	 * Escribe en el atributo el estado del planificador de Recepcion.
	 * @param autoPlanificadorRecibir
	 */
	public void setAutoPlanificadorRecibir(boolean autoPlanificadorRecibir) {
		this.autoPlanificadorRecibir = autoPlanificadorRecibir;
	}

	/**
	 * Escribe en el atributo el estado del planificador de Envío.
	 * @param autoPlanificadorEnvio
	 */
	public void setAutoPlanificadorEnvio(boolean autoPlanificadorEnvio) {
		this.autoPlanificadorEnvio = autoPlanificadorEnvio;
	}

	/**
	 * Dirección del servidor, por defecto la url de producción
	 */
	protected String url = "http://frontend.invoicing.example:8780/frontend/services/eFacturaWS";
	/**
	 * La contraseña de la llave privada
	 */
	protected String password = "CHANGE_ME";
	/**
	 * El número de puerto del proxy
	 */
	protected String port = "";
	/**
	 * La IP del proxy
	 */
	protected String ip = "";
	/**
	 * Si el proxy es normal o no
	 */
	protected boolean normalProxy = false;
	/**
	 * Si el proxy es avanzado o no
	 */
	protected boolean advancedProxy = false;
	/**
	 * El nombre del usuario para el proxy
	 */
	protected String userProxy = "";
	/**
	 * La contraseña del usuario proxy
	 */
	protected String passwordProxy = "";
	
	/**
	 * Dato que indica si el planificador de envio esta activo o no
	 */
	protected boolean autoPlanificadorEnvio = false;
	/**
	 * Dato que indica el tiempo de actuacion del planificador de envio
	 */
	protected int tiempoPlanificadorEnvio = 300;
	
	/**
	 * Dato que indica si el planificador de recepcion esta activo o no
	 */
	protected boolean autoPlanificadorRecibir = false;
	/**
	 * Dato que indica el tiempo de actuacion del planificador de recepcion
	 */
	protected int tiempoPlanificadorRecibir = 300;
	
	/**
	 * Tipo de factura por defecto al enviar
	 */
	protected String tipoFacturaEnviar = "UBL10";
	/**
	 * Flag con el valor de si se firman las facturas al enviar o no
	 */
	protected boolean autoFirmadaEnvio = false;
	/**
	 * Flag con el valor de si se haran los PDF de las facturas al enviar o no
	 */
	protected boolean autoPDFEnvio = false;

	/**
	 * Tipo de factura por defecto al recibir
	 */
	protected String tipoFacturaRecibir = "UBL10";
	/**
	 * Flag con el valor de si se firman las facturas al recibir o no
	 */
	protected boolean autoFirmadaRecibir = false;
	/**
	 * Flag con el valor de si se preservan los ids fiscales en las facturas
	 */
	protected boolean preservarIdFiscal = false;
	
	/**
	 * Magnitud en la que se define el tiempo del planificador del envío.
	 */
	protected String magnitudPlanificadorEnvio = "Minutos";
	/**
	 * Magnitud en la que se define el tiempo del planificador de la recepción.
	 */
	protected String magnitudPlanificadorRecepcion = "Minutos";
	
	/**
	 * Flag con el valor de si se haran los PDF de las facturas al recibir o no
	 */
	protected boolean autoPDFRecibir = false;
	
	/**
	 *  El CIF de la empresa
	 */
	protected String cif = "";
	/**
	 * Ruta al directorio donde se guarda la clave
	 */
	protected String keyFolder = null;
	/** 
	 * Ruta del directorio de datos / intercambio
	 */
	protected String dataFolder = null;
	/**
	 * Ruta del directorio de logs
	 */
	protected String logFolder = null;
	/**
	 * Ruta del directorio de configuración
	 */
	protected String configFolder = null;
	/**
	 * Ruta del directorio del pdf de las facturas recibidas
	 */
	protected String pdfReceivedFolder = null;
	/**
	 * Ruta del directorio donde se guardan los archivos recibidos
	 */
	protected String inFolder = null;
	/**
	 * Ruta del directorio donde se guardan los archivos enviados
	 */
	protected String outFolder = null;
	/**
	 * Ruta del directorio donde se guardan las facturas recibidas firmadas
	 */
	protected String signedReceivedFolder = null;
	/**
	 * Ruta del directorio donde se almacenan las facturas recibidas sin agrupar
	 */
	protected String invoiceReceivedFolder = null;
	/**
	 * Ruta del directorio donde se almacenan las facturas recibidas pendientes de recibir
	 */
	protected String pendingReceivedFolder = null;
	/**
	 * Ruta del directorio donde se almacenan las facturas recibidas procesadas
	 */
	protected String processedReceivedFolder = null;
	/**
	 * Ruta del directorio donde se almacenan las facturas recibidas recuperadas
	 */
	protected String recoveryReceivedFolder = null;
	/**
	 * Ruta del directorio donde se almacenan los estado de las facturas recibidas sin agrupar
	 */
	private String statusReceivedFolder = null;
	/**
	 * Ruta del directorio donde se almacenan los estado de las facturas recibidas pendientes de recibir
	 */
	private String statusPendingReceivedFolder = null;
	/**
	 * Ruta del directorio donde se almacenan los estado de las facturas recibidas procesadas
	 */
	private String statusProcessedReceivedFolder = null;
	
	/**
	 * Ruta del directorio donde se almacenan los estado de las facturas enviadas sin agrupar
	 */
	private String statusSentFolder = null;
	/**
	 * Ruta del directorio donde se almacenan los estado de las facturas enviadas pendientes de recibir
	 */
	private String statusPendingSentFolder = null;
	/**
	 * Ruta del directorio donde se almacenan los estado de las facturas enviadas procesadas
	 */
	private String statusProcessedSentFolder = null;
	
	/**
	 * Ruta del directorio de los PDF de las facturas enviadas
	 */
	protected String pdfSentFolder = null;
	/**
	 * Ruta del directorio donde se guardan las facturas enviadas firmadas
	 */
	protected String signedSentFolder = null;
	/**
	 * Ruta del directorio donde se almacenan las facturas enviadas
	 */
	protected String invoiceSentFolder = null;
	/**
	 * Ruta del directorio donde se almacenan las facturas enviadas pendientes
	 */
	protected String pendingSentFolder = null;
	/**
	 * Ruta del directorio donde se almacenan las facturas enviadas procesadas
	 */
	protected String processedSentFolder = null;
	/**
	 * Ruta del directorio donde se almacenan las facturas enviadas recuperadas
	 */
	protected String recoverySentFolder = null;

	/**
	 * Función para inicializar los parámetros del sistema
	 */
	protected Settings() {

	}
	
	/**
	 * Devuelve la instancia static de la configuración
	 * @return La instancia de la configuración
	 */
	public static Settings getSettings() {
		// The instance is created on the first call. Every later call returns that same object, so
		// settings changed through one caller are seen by all.
		if(settings == null) {
			settings = new Settings();
		}
		return settings;
	}
	
	/**
	 * Función que comprueba que el tipo de factura es correcto
	 * @param tipoFactura
	 */
	protected boolean comprobarTipoFactura(String tipoFactura) {
		boolean valido = false;
		if(tipoFactura != null) {
			// The match against TIPOS_FACTURA ignores case. Null or an unlisted value gives false.
			for(int i = 0; i < TIPOS_FACTURA.length; i++) {
				if(tipoFactura.equalsIgnoreCase(TIPOS_FACTURA[i])) {
					valido = true;
				}
			}
		}
		return valido;
	}
	
	/**
	 * Función para inicializar los parámetrosdel sistema cargandolo desde un
	 * fichero de configuración
	 * @param configFile El fichero de configuración
	 * @throws DocumentException En caso de que exsita algún error
	 */
	public Settings(File configFile) throws DocumentException {
		// Leemos el fichero de configuración del sistema
		load();
	}

	/**
	 * Metodo usado para pedir el dato de si el planificador de recepcion esta activo o no.
	 * @return Retorna estado del planificador de recepcion
	 */
	public boolean isAutoPlanificadorRecibir() {
		return autoPlanificadorRecibir;
	}

	/**
	 * Metodo usado para pedir el dato de si el planificador de envio esta activo o no.
	 * @return Retorna estado del planificador de envio
	 */
	public boolean isAutoPlanificadorEnvio() {
		return autoPlanificadorEnvio;
	}	
	
	/**
	 * Devuelve si el proxy es normal o no
	 * @return normalProxy
	 */
	public boolean isNormalProxy() {
		return normalProxy;
	}
	
	/**
	 * Escribe en el atributo, que tipo de proxy es el que se va a usar
	 * @param normal_proxy
	 */
	public void setNormalProxy(boolean normal_proxy) {
		this.normalProxy = normal_proxy;
	}

	/**
	 * Devuelve si el proxy es avanzado o no
	 * @return advancedProxy
	 */
	public boolean isAdvancedProxy() {
		return advancedProxy;
	}
	
	/**
	 * Escribe en el atributo, que tipo de proxy es el que se va a usar
	 * @param advanced_proxy
	 */
	public void setAdvancedProxy(boolean advanced_proxy) {
		this.advancedProxy = advanced_proxy;
	}

	/**
	 * Devuelve el valor del usuario del proxy avanzado
	 * @return userProxy
	 */
	public String getUserProxy() {
		return userProxy;
	}
	
	/**
	 * Escribe en el atributo el usuario del proxy
	 * @param user_proxy
	 */
	public void setUserProxy(String user_proxy) {
		this.userProxy = user_proxy;
	}

	/**
	 * Devuelve el valor de la contraseña del proxy avanzado
	 * @return passwordProxy
	 */
	public String getPasswordProxy() {
		return passwordProxy;
	}
	
	/**
	 * Escribe en el atributo la contraseña del proxy
	 * @param password_proxy
	 */
	public void setPasswordProxy(String password_proxy) {
		this.passwordProxy = password_proxy;
	}
	
	/**
	 * Carga la configuración inicial de la aplicación
	 * @throws DocumentException En caso de que exsita algún error leyendo el XML de configuración
	 */
	public void loadApplicationInitConfig() throws DocumentException {
		getSettings();
		
		// This file always sits in the system base folder under user.home, never under baseFolder,
		// because baseFolder itself is read from it.
		File applicationConfigFile = getApplicationInitConfigFile();
		SAXReader reader = new SAXReader();
		Document document = null; 
		// En caso de que sea el fichero de la carpeta donde está almacenada la configuración
		if(applicationConfigFile.getPath().indexOf("!") != -1 || !applicationConfigFile.exists()) {
			// A path containing '!', as in a jar URL, or a missing file is not read from disk. The
			// bundled config.xml resource is parsed instead.
			document = reader.read(Settings.class.getResourceAsStream("/conector/selrorel/efactura/desktop/view/resources/config.xml"));
		}
		// En caso de que exista el fichero
		else {
			// Parse and read errors reach the caller as DocumentException.
			document = reader.read(applicationConfigFile);
		}

		Element root = document.getRootElement();

		if(root != null) {
			// Recogemos el directorio base de la aplicación
			Element item = root.element("application_directory");
			// Lo cargamos, excepto si ya lo hubiera hecho antes la aplicación por la línea de comandos
			if( item != null && item.getText() != null && baseFolder == null) {
				// This only applies while baseFolder is still null, so a folder set earlier with
				// setBaseFolder() takes precedence over the file.
				baseFolder = new File(item.getTextTrim());
			}
		}
	}
	
	/**
	 * Carga los parámetro del sistema desde un fichero de configuración
	 * @throws DocumentException En caso de que exista algún error
	 */
	public void load() throws DocumentException {
		// This must run first. getConfigFile() depends on getBaseFolder(), which is only known
		// once application_config.xml has been read.
		getSettings().loadApplicationInitConfig();
		File configFile = getSettings().getConfigFile();
		SAXReader reader = new SAXReader();
		Document document = null; 
		
		// En caso de que sea el fichero por defecto
		if(configFile.getPath().indexOf("!") != -1 || !configFile.exists()) {
			// A missing config.xml is not an error; the bundled defaults are read instead.
			document = reader.read(Settings.class.getResourceAsStream("/conector/selrorel/efactura/desktop/view/resources/config.xml"));
		}
		else {
			// Leo el fichero de configuración
			document = reader.read(configFile);
		}
		
		Element root = document.getRootElement();
		
		// Carga de la versión guardada en la última ejecución
		Element versionNode = root.element("version");
		// Without a version element the field keeps its current value.
		if(versionNode != null)
			version = versionNode.getText();
		else
			version = getVersion();
		
		Element persistenciaNode = root.element("persistencia");
		if(persistenciaNode != null) {
			// Once persistencia is present, it must contain
			// parametros/ultimaFechaConsultaCambioEstados.
			String fechaTxt = persistenciaNode.element("parametros").element("ultimaFechaConsultaCambioEstados").getText();
			if(fechaTxt != null && fechaTxt.length() > 0) {
				SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// A date that does not parse is only printed. fechaUltimaConsulta keeps what
					// it held before, possibly null, and save() then writes today's date in its
					// place.
					fechaUltimaConsulta = formatoDelTexto.parse(fechaTxt);
				} catch (ParseException ex) {
					ex.printStackTrace();
				}
			}
			else {
				// An empty date falls back to the current date and time.
				fechaUltimaConsulta = getCurrentDate();
			}
		}
		else {
			fechaUltimaConsulta = getCurrentDate();
		}
		
		// Recogemos la información del servidor
		Element server = root.element("efactura-server");
		if( server != null) {
			// Recogemos la url
			Element item = server.element("url");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				// url and password keep their defaults when their elements are absent.
				url = item.getTextTrim();
			}
			// Cogemos la contraseña
			item = server.element("password");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				password = item.getTextTrim();
			}
		}

		// Recogemoslos datos de proxy
		Element proxy = root.element("proxy");
		if( proxy != null) {
			// Cogemos el dato de si es normal o no
			Element item = proxy.element("normal-proxy");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				// Boolean elements accept only True or False, in any case. Anything else,
				// including an empty element, aborts load() with DocumentException. Fields already
				// read before the failure keep their new values.
				String valor = item.getTextTrim();
				if (valor.equalsIgnoreCase("True"))
					normalProxy = true;
				else if (valor.equalsIgnoreCase("False"))
					normalProxy = false;
				else
					throw new DocumentException("Error en config.xml, en los datos de proxy (normal)");
			}
			
			// Cogemos el dato de la ip
			item = proxy.element("ip");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				ip = item.getTextTrim();
			}
			// Cogemos el dato del puerto
			item = proxy.element("port");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				port = item.getTextTrim();
			}
				
			// Cogemos el dato de si es avanzado o no
			item = proxy.element("advanced-proxy");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String valor = item.getTextTrim();
				// Follows the same True/False rule as normal-proxy.
				if (valor.equalsIgnoreCase("True"))
					advancedProxy = true;
				else if (valor.equalsIgnoreCase("False"))
					advancedProxy = false;
				else
					throw new DocumentException("Error en config.xml, en los datos de proxy (advanced)");
			}
			
			
			// Cogemos el dato del usuario
			item = proxy.element("user");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				userProxy = item.getTextTrim();
			}
				
			// Cogemos el dato de la contraseña de users
			item = proxy.element("password");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				passwordProxy = item.getTextTrim();
			}
			
		}
		// Recogemos los datos del planificador
		Element planificador = root.element("planificador");
		if( planificador != null) {
			// Cogemos el dato de si el planificador de envio está activo
			Element item = planificador.element("activo-envio");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String valor = item.getTextTrim();
				// Follows the same True/False rule as the proxy flags.
				if (valor.equalsIgnoreCase("True"))
					autoPlanificadorEnvio = true;
				else if (valor.equalsIgnoreCase("False"))
					autoPlanificadorEnvio = false;
				else
					throw new DocumentException("Error en los datos del planificador");
			}
			
			// Cogemos el dato de la magnitud con la que se definirá el tiempo del planificador de envio
			item = planificador.element("magnitud-envio");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				// Only Minutos, Horas or Dias are accepted, ignoring case, and anything else
				// aborts load(). The days value is stored plain, as Dias, like the setter does.
				String valor = item.getTextTrim();
				if (valor.equalsIgnoreCase("Minutos"))
					magnitudPlanificadorEnvio = "Minutos";
				else if (valor.equalsIgnoreCase("Horas"))
					magnitudPlanificadorEnvio = "Horas";
				else if(valor.equalsIgnoreCase("Dias"))
					magnitudPlanificadorEnvio = "Dias";
				else
					throw new DocumentException("Error en los datos del planificador");
			}
			
			// Cogemos el dato del tiempo del planificador de envio
			item = planificador.element("tiempo-envio");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				// The value is read straight into the field with no unit conversion, because
				// save() writes the time in minutes.
				String valor = item.getTextTrim();
				try {
					// An empty element leaves the current time untouched.
					if(valor != null && valor.length() > 0) {
						tiempoPlanificadorEnvio = Integer.parseInt(valor);
						// Zero or negative times are rejected. The DocumentException thrown here
						// is not caught by the NumberFormatException handler below, so it reaches
						// the caller.
						if(tiempoPlanificadorEnvio <= 0)
							throw new DocumentException("El tiempo de actualizacion del planificador debe ser mayor que 0");
					}
				} catch(NumberFormatException e) {
					// A non-numeric value, or one outside the int range, also aborts loading.
					throw new DocumentException("Error en los datos del planificador");
				}
			}
			
			
			// Cogemos el dato de si el planificador de recepcion está activo
			item = planificador.element("activo-recibir");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String valor = item.getTextTrim();
				if (valor.equalsIgnoreCase("True"))
					autoPlanificadorRecibir = true;
				else if (valor.equalsIgnoreCase("False"))
					autoPlanificadorRecibir = false;
				else
					throw new DocumentException("Error en los datos del planificador");
			}
			
			// Cogemos el dato de la magnitud con la que se definirá el tiempo del planificador de recepcion
			item = planificador.element("magnitud-recibir");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String valor = item.getTextTrim();
				if (valor.equalsIgnoreCase("Minutos"))
					magnitudPlanificadorRecepcion = "Minutos";
				else if (valor.equalsIgnoreCase("Horas"))
					magnitudPlanificadorRecepcion = "Horas";
				else if(valor.equalsIgnoreCase("Dias"))
					magnitudPlanificadorRecepcion = "Dias";
				else
					throw new DocumentException("Error en los datos del planificador");
			}
			
			// Cogemos el dato del tiempo del planificador de recepcion
			item = planificador.element("tiempo-recibir");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
			
				// Follows the same rules as tiempo-envio: the value is in minutes, an empty
				// element keeps the current value, and zero, negative or non-numeric values abort.
				String valor = item.getTextTrim();
				try {
					if(valor != null && valor.length() > 0) {
						tiempoPlanificadorRecibir = Integer.parseInt(valor);
						if(tiempoPlanificadorRecibir <= 0)
							throw new DocumentException("El tiempo de actualizacion del planificador debe ser mayor que 0");
					}
				} catch(NumberFormatException e) {
					throw new DocumentException("Error en los datos del planificador");
				}
			}
		}
		// Recogemos los datos de las facturas
		Element factura = root.element("factura");
		if( factura != null) {
			// Cogemos el dato de si se firman las facturas al enviar
			Element item = factura.element("autoFirmadaEnvio");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String valor = item.getTextTrim();
				// Follows the same True/False rule; any other text aborts load().
				if (valor.equalsIgnoreCase("True"))
					autoFirmadaEnvio = true;
				else if (valor.equalsIgnoreCase("False"))
					autoFirmadaEnvio = false;
				else
					throw new DocumentException("Error en los datos de descargar factura automaticamente");
			}
			
			// Cogemos el dato de si se descarga automaticamente la PDF de la factura al enviar
			item = factura.element("autoPDFEnvio");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String valor = item.getTextTrim();
				if (valor.equalsIgnoreCase("True"))
					autoPDFEnvio = true;
				else if (valor.equalsIgnoreCase("False"))
					autoPDFEnvio = false;
				else
					throw new DocumentException("Error en los datos de descargar factura automaticamente");
			}
			
			// Cogemos el dato de si se preservan los ids fiscales de la factura
			item = factura.element("preservarIdFiscalEnvio");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				// The element name ends in Envio, but it fills the single preservarIdFiscal flag.
				String valor = item.getTextTrim();
				if (valor.equalsIgnoreCase("True"))
					preservarIdFiscal = true;
				else if (valor.equalsIgnoreCase("False"))
					preservarIdFiscal = false;
				else
					throw new DocumentException("Error en los datos de descargar factura automaticamente");
			}
			
			// Cogemos el dato de si se firman las facturas al recibir
			item = factura.element("autoFirmadaRecibir");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String valor = item.getTextTrim();
				if (valor.equalsIgnoreCase("True"))
					autoFirmadaRecibir = true;
				else if (valor.equalsIgnoreCase("False"))
					autoFirmadaRecibir = false;
				else
					throw new DocumentException("Error en los datos de descargar factura automaticamente");
			}
			
			// Cogemos el dato de si se descarga automaticamente la PDF de la factura al recibir
			item = factura.element("autoPDFRecibir");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String valor = item.getTextTrim();
				if (valor.equalsIgnoreCase("True"))
					autoPDFRecibir = true;
				else if (valor.equalsIgnoreCase("False"))
					autoPDFRecibir = false;
				else
					throw new DocumentException("Error en los datos de descargar factura automaticamente");
			}
			
			// Cogemos el dato del tipo de factura al enviar
			item = factura.element("tipoSend");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				// An invoice type missing from TIPOS_FACTURA is silently ignored, and the current
				// type (UBL10 by default) stays. An accepted value is stored as written, not
				// normalised to the case used in the list.
				String tipoDeFactura = item.getTextTrim();
				if(comprobarTipoFactura(tipoDeFactura))
					this.tipoFacturaEnviar = tipoDeFactura;
			}
			// Cogemos el dato del tipo de factura al Recibir
			item = factura.element("tipoReceive");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				String tipoDeFactura = item.getTextTrim();
				if(comprobarTipoFactura(tipoDeFactura))
					this.tipoFacturaRecibir = tipoDeFactura;
			}
		}
		
		// Recogemos el cif de la empresa
		Element empresa = root.element("cif-empresa");
		if( empresa != null) {
			// Recogemos el cif de la empresa
			Element item = empresa.element("cif");
			// Lo tratamos si existe
			if(item != null && item.getText() != null) {
				// If the cif element is absent, the empty default stays.
				cif = item.getTextTrim();
			}
		}
		// Recogemos las rutas de los directorios
		Element folders = root.element("folders");
		if( folders != null) {
			// Recogemos la ruta del directorio de la clave
			Element key = folders.element("key");
			// Cogemos el subelemento si existe
			if(key != null) {
				// Cogemos la ruta de la clave del sistema
				Element item = key.element("key-folder");
				// Lo tratamos si existe
				if(item != null && item.getText() != null) {
					// Paths are stored as written. Relative ones are resolved against the base
					// folder later, by getFolder().
					keyFolder = item.getTextTrim();
				}
			}
			
			// Cogemos la configuración de log del sistema
			Element item = folders.element("log");
			// The log-folder child may name either a folder or an .xml file; the log4j setup below
			// handles both.
			if(item != null && item.getText() != null) {
				item = item.element("log-folder");
				if(item != null && item.getText() != null) {
					logFolder = item.getTextTrim();
				}
			}
						
			// Cogemos los directorios de datos
			Element data = folders.element("data");
			// Cogemos el subelemento si existe
			if(data != null) {
				// Cogemos la ruta de los datos del sistema
				item = data.element("data-folder");
				// Lo tratamos si existe
				if(item != null && item.getText() != null) {
					// As with the other folders, a blank value later falls back to the default
					// derived in the matching getter.
					dataFolder = item.getTextTrim();
				}
				
				// Cogemos la ruta de las facturas recibidas del sistema
				Element bandeja = data.element("received");
				if(bandeja != null) {
					// Cogemos la ruta de los PDFs de las facturas recibidas
					item = bandeja.element("pdf-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						pdfReceivedFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas firmadas de las facturas recibidas
					item = bandeja.element("signed-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						signedReceivedFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas recibidas
					item = bandeja.element("invoices-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						invoiceReceivedFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas recibidas pendientes
					item = bandeja.element("pending-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						pendingReceivedFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas recibidas procesadas
					item = bandeja.element("processed-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						processedReceivedFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas recibidas recuperadas
					item = bandeja.element("recovery-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						recoveryReceivedFolder = item.getTextTrim();
					}
					
					// Cogemos la ruta de los estados de una factura recibida
					item = bandeja.element("status-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						setStatusReceivedFolder(item.getTextTrim());
					}
					// Cogemos la ruta de los estados de las facturas recibidas pendientes
					item = bandeja.element("status-pending-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						setStatusPendingReceivedFolder(item.getTextTrim());
					}
					// Cogemos la ruta de los estados de las facturas recibidas procesadas
					item = bandeja.element("status-processed-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						setStatusProcessedReceivedFolder(item.getTextTrim());
					}
				}
				// Cogemos la ruta de las facturas enviadas del sistema
				bandeja = data.element("sent");
				if(bandeja != null) {
					// Cogemos la ruta de los PDFs de las facturas enviadas
					item = bandeja.element("pdf-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						pdfSentFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas firmadas de las facturas enviadas
					item = bandeja.element("signed-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						signedSentFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas enviadas
					item = bandeja.element("invoices-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						invoiceSentFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas enviadas pendientes
					item = bandeja.element("pending-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						pendingSentFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas enviadas procesadas
					item = bandeja.element("processed-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						processedSentFolder = item.getTextTrim();
					}
					// Cogemos la ruta de las facturas enviadas recuperadas
					item = bandeja.element("recovery-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						recoverySentFolder = item.getTextTrim();
					}
					
					// Cogemos la ruta de los estados de una factura enviada
					item = bandeja.element("status-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						setStatusSentFolder(item.getTextTrim());
					}
					// Cogemos la ruta de los estados de las facturas enviadas pendientes
					item = bandeja.element("status-pending-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						setStatusPendingSentFolder(item.getTextTrim());
					}
					// Cogemos la ruta de los estados de las facturas enviadas procesadas
					item = bandeja.element("status-processed-folder");
					// Lo tratamos si existe
					if(item != null && item.getText() != null) {
						setStatusProcessedSentFolder(item.getTextTrim());
					}
				}
			}
		}
		
		// Configuración de logs con el Objeto DOM
		setConfigPathLogFile();
		// log.home is set just above, before DOMConfigurator reads any file. With no log folder
		// configured, log4j is set up from the log4j.xml bundled next to MenuBar.
		if(logFolder == null || logFolder.length() == 0) {
			System.out.println("Log cargado desde resources/log4j.xml ");
			DOMConfigurator.configure(MenuBar.class.getResource("resources/log4j.xml"));
		} else {
			
			System.out.println("Log cargado desde el fichero: " + getLog());
			// A configured path ending in .xml is used as the configuration file itself. Otherwise
			// log4j.xml inside that folder is used, e.g. /data/logs becomes /data/logs/log4j.xml.
			DOMConfigurator.configure(getLog().endsWith(".xml") ? getLog() : getLog()+ File.separator+LOG_FILE_NAME);
		}
		logger.info("Log Inicializado");
	}

	private Date getCurrentDate() {
		// Returns the current date and time. load() and save() use it when no date is stored.
		return Calendar.getInstance().getTime();
	}
	/**
	 * Función para establecer el valor de la ruta en el objeto,
	 * está a su vez carga este valor en la propiedad
	 * log.home del sistema, que es requerida por
	 * el fichero de configuración del log
	 */
	private void setConfigPathLogFile() {
		// This stays empty if the canonical path cannot be obtained, and log.home is then set to
		// the empty string.
		String logpath = "";
		try {
			// The log output folder is always user.home/SistemaeFactura/log, e.g.
			// /home/user/SistemaeFactura/log, whatever baseFolder or logFolder hold.
			logpath = new File(getSystemBaseFolder(), "log").getCanonicalPath();
			// makeFolder() also returns true when the folder already exists, so true here does not
			// mean it was just created.
			boolean isCreateFile = makeFolder(logpath);
			System.out.println("Creada carpeta de logs. " + isCreateFile);
		} catch (IOException e) {
			System.out.println("Could not get canonical path for " + logpath);
		}
		System.setProperty("log.home", logpath);
		System.out.println("Cargado carpeta de logs. " + logpath);
	}
	
	/**
	 * Establece el directorio de configuración
	 * @param configFolder
	 */
	public void setConfigFolder(String configFolder) {
		this.configFolder = configFolder;
	}
	
	/**
	 * Devuelve el directorio de configuración
	 * @return configFolder
	 */
	public String getConfigFolder() {
		return configFolder;
	}
	
	/**
	 * Devuelve el objeto
	 * @return el objeto con la ruta del fichero de configuración
	 */
	public File getConfigFile() {
		// With no configFolder set, this is the base folder plus Config plus config.xml, e.g.
		// /home/user/SistemaeFactura/Config/config.xml.
		return new File(getConfig(), CONFIG_FILE_NAME);
	}
	
	/**
	 * Devuelve el objeto al fichero de configuración inicial de la aplicación
	 * @return
	 */
	public File getApplicationInitConfigFile() {
		// The location is fixed so the file can be found before the base folder is known.
		return new File(getSystemBaseFolder(), APPLICATION_CONFIG_FILE_NAME);
	}
	
	/**
	 * Devuelve el objeto
	 * @return el objeto con la ruta del fichero de configuración de logs
	 */
	public File getLogsFile() {
		// A log path ending in xml is taken as the file itself. Otherwise log4j.xml is appended
		// inside that folder.
		if (!getLogs().getAbsolutePath().endsWith("xml")) {
			return new File(getLogs(), LOG_FILE_NAME);
		} else {
			return getLogs(); 
		}
	}
	
	/**
	 * Almacena la configuración inicial del folder base de la aplicación, para que el usuario la administre bien.
	 * @return
	 * @throws IOException
	 */
	private boolean saveSystemApplicationConfig() throws IOException {
		// Intentamos crear el sistema de ficheros, si no se consigue se devolverá false
		if(!makeConfigurationDir())
			return false;
		
		// Creamos el nuevo XML
		Document document = DocumentHelper.createDocument();

		// Only version and application_directory are written here. This file is what
		// loadApplicationInitConfig() reads to find the base folder.
		Element root = document.addElement("config");
		
		
		// Configuramos la versión
		Element version = root.addElement("version");
		if(this.version != null) {
			version.addText(this.version);
		}

		
		// Creamos la sección del directorio base de la aplicación
		Element applicationDirectory = root.addElement("application_directory");
		// The resolved base folder is written. When none was set, the system base folder is stored
		// explicitly, and later loads take it as baseFolder.
		applicationDirectory.addText(getBaseFolder().getAbsolutePath());

		// Escribimos el fichero de configuración
		OutputFormat format = OutputFormat.createPrettyPrint();
		// Any previous application_config.xml is overwritten.
		XMLWriter writer = new XMLWriter(new FileOutputStream(getApplicationInitConfigFile()), format);
		writer.write( document );
		writer.close();

		// Todo ha ido correctamente
		return true;
	}
	
	/**
	 * Salva la configuración en el fichero
	 * @return true si todo es correcto, false en caso de error
	 * @throws IOException 
	 */
	public boolean save() throws IOException {
			
		// salvamos la configuración inicial del sistema.
		saveSystemApplicationConfig();
		
		// Intentamos crear el sistema de ficheros, si no se consigue se devolverá false
		if(!makeDirs())
			return false;
		
		// Creamos el xml de logs desde la caperta resources
		File archivoLogs = getLogsFile();
		// The bundled log4j.xml is copied byte by byte, and only when no file exists yet, so an
		// existing file is kept as is. An IOException is logged and save() goes on.
		if(!archivoLogs.exists()){
			try {
				InputStream in =  MenuBar.class.getResourceAsStream("resources/log4j.xml");
				FileOutputStream out = new FileOutputStream(archivoLogs);
				int c;
				while ((c = in.read()) != -1) {
					out.write(c);
				}
				in.close();
				out.close();
				logger.info("Fichero de Configuración de Logs Generado satisfactoriamente...");
			} catch (IOException e) {
				logger.error("Hubo un error de entrada/salida creando el Archivo de Logs!!!");
			}
		}

		
		// Creamos el nuevo XML
		Document document = DocumentHelper.createDocument();

		// The whole file is rebuilt from the fields on each save. Elements not produced here are
		// not kept.
		Element root = document.addElement("config");
		
		// Configuramos la versión
		Element version = root.addElement("version");
		version.addText(this.version);
		
		// Creamos la sección SWING
		Element swing = root.addElement("swing");
			// The swing entries are written empty; load() does not read them.
			swing.addElement("lookAndFeel").addText("");
			swing.addElement("theme").addText("");
			swing.addElement("logo").addText("");
			swing.addElement("window-width").addText("");
			swing.addElement("window-height").addText("");
		
		// Creamos la sección de información del servidor
		Element server = root.addElement("efactura-server");
			server.addElement("url").addText(url);
			server.addElement("password").addText(password);
			
		// Creamos la sección de datos del proxy
		Element proxy = root.addElement("proxy");
			// Booleans are written as true/false, which load() accepts because it ignores case.
			proxy.addElement("normal-proxy").addText(normalProxy + "");
			proxy.addElement("ip").addText(ip);
			proxy.addElement("port").addText(port);
			proxy.addElement("advanced-proxy").addText(advancedProxy + "");
			proxy.addElement("user").addText(userProxy);
			proxy.addElement("password").addText(passwordProxy);
			
		// Creamos la sección de datos del planificador
		Element planificador = root.addElement("planificador");
			planificador.addElement("activo-envio").addText(autoPlanificadorEnvio + "");
			planificador.addElement("activo-recibir").addText(autoPlanificadorRecibir + "");
			// Times are written in minutes; the unit goes separately in the magnitud elements.
			planificador.addElement("tiempo-envio").addText(tiempoPlanificadorEnvio + "");
			planificador.addElement("tiempo-recibir").addText(tiempoPlanificadorRecibir + "");
			planificador.addElement("magnitud-envio").addText(magnitudPlanificadorEnvio);
			planificador.addElement("magnitud-recibir").addText(magnitudPlanificadorRecepcion);
		
		// Creamos la sección de datos de las facturas
		Element factura = root.addElement("factura");
			factura.addElement("autoFirmadaEnvio").addText(autoFirmadaEnvio + "");
			factura.addElement("autoPDFEnvio").addText(autoPDFEnvio + "");
			factura.addElement("preservarIdFiscalEnvio").addText(preservarIdFiscal + "");
			factura.addElement("autoFirmadaRecibir").addText(autoFirmadaRecibir + "");
			factura.addElement("autoPDFRecibir").addText(autoPDFRecibir + "");
			factura.addElement("tipoSend").addText(tipoFacturaEnviar);
			factura.addElement("tipoReceive").addText(tipoFacturaRecibir);
		
		// Creamos el elemento con la información de la empresa
		Element empresa = root.addElement("cif-empresa");
			empresa.addElement("cif").addText(cif);
			
		
		// Creamos el elemento con la información de la estructura de ficheros
		Element folders = root.addElement("folders");
		
			// Se guarda la ruta del log si está configurada y no es la de recursos
			if (getLog() != null && !getLog().trim().isEmpty() && !"resources/log4j.xml".equalsIgnoreCase(getLog().trim())) {
				// getLog() falls back to base/Config when logFolder is blank, so this branch runs
				// on every save unless the path is literally resources/log4j.xml.
				Element log = folders.addElement("log");
				// The path is stored as an absolute path to the xml file, e.g.
				// /home/user/SistemaeFactura/Config/log4j.xml. The next load() then configures
				// log4j from that file instead of the bundled one.
				log.addElement("log-folder").addText(getFolder(getLog().endsWith("xml")? getLog() : getLog() + File.separator + LOG_FILE_NAME).getAbsolutePath());
			}
			
			
			Element key = folders.addElement("key");
				// Every folder is stored as an absolute path, derived defaults included. After a
				// save, changing the base folder no longer moves these folders.
				key.addElement("key-folder").addText(getFolder(getKey()).getAbsolutePath());
			Element data = folders.addElement("data");
				data.addElement("data-folder").addText(getFolder(getData()).getAbsolutePath());
				// Añadimos el elemento del sistema de ficheros de las facturas recibidas
				Element received = data.addElement("received");
				received.addElement("invoices-folder").addText(getFolder(getInvoiceReceived()).getAbsolutePath());
				received.addElement("pending-folder").addText(getFolder(getPendingReceived()).getAbsolutePath());
				received.addElement("pdf-folder").addText(getFolder(getPDFReceived()).getAbsolutePath());
				received.addElement("signed-folder").addText(getFolder(getSignedReceived()).getAbsolutePath());
				received.addElement("processed-folder").addText(getFolder(getProcessedReceived()).getAbsolutePath());
				received.addElement("recovery-folder").addText(getFolder(getRecoveryReceived()).getAbsolutePath());
				// Añadimos el elemento del sistema de ficheros de los estados de las facturas recibidas
				received.addElement("status-folder").addText(getFolder(getStatusReceived()).getAbsolutePath());
				received.addElement("status-pending-folder").addText(getFolder(getStatusPendingReceived()).getAbsolutePath());
				received.addElement("status-processed-folder").addText(getFolder(getStatusProcessedReceived()).getAbsolutePath());
				// Añadimos el elemento del sistema de ficheros de las facturas enviadas
				Element sent = data.addElement("sent");
				sent.addElement("invoices-folder").addText(getFolder(getInvoiceSent()).getAbsolutePath());
				sent.addElement("pending-folder").addText(getFolder(getPendingSent()).getAbsolutePath());
				sent.addElement("pdf-folder").addText(getFolder(getPDFSent()).getAbsolutePath());
				sent.addElement("signed-folder").addText(getFolder(getSignedSent()).getAbsolutePath());
				sent.addElement("processed-folder").addText(getFolder(getProcessedSent()).getAbsolutePath());
				sent.addElement("recovery-folder").addText(getFolder(getRecoverySent()).getAbsolutePath());
				// Añadimos el elemento del sistema de ficheros de los estados de las facturas enviadas
				sent.addElement("status-folder").addText(getFolder(getStatusSent()).getAbsolutePath());
				sent.addElement("status-pending-folder").addText(getFolder(getStatusPendingSent()).getAbsolutePath());
				sent.addElement("status-processed-folder").addText(getFolder(getStatusProcessedSent()).getAbsolutePath());
		
		// Creamos la sección de datos internos del sistema
		Element persistencia = root.addElement("persistencia");
		if(persistencia != null) {
			Element parametros = persistencia.addElement("parametros");
			// The date is kept to day precision, in the same format load() parses.
			SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
			String strFecha="";
			if(getFechaUltimaConsulta() == null) {
				strFecha = formatoDelTexto.format(getCurrentDate());
			}
			else {
				strFecha = formatoDelTexto.format(getFechaUltimaConsulta());
			}
			
			parametros.addElement("ultimaFechaConsultaCambioEstados").addText(strFecha);
		}
		// Escribimos el fichero de configuración
		OutputFormat format = OutputFormat.createPrettyPrint();
		// The output goes to getConfigFile(), the same file load() reads, overwriting it.
		XMLWriter writer = new XMLWriter(new FileOutputStream(getConfigFile()), format);
		writer.write( document );
		writer.close();

		// Todo ha ido correctamente
		return true;
	}
	
	/**
	 * Devuelve la contraseña almacenada
	 * @return password La contraseña de acceso
	 */
	public String getPassword() {
		return password;
	}
	
	/**
	 * Escribe en el atributo la contraseña de acceso
	 * @param password La nueva contraseña
	 */
	public void setPassword(String password) {
		 this.password = password;
	}
	
	/**
	 * Devulve el objeto File asociado al String con la ruta
	 * @param folder El string con la ruta del directorio
	 * @return El directorio asociado
	 */
	public File getFolder(final String folder) {
		try{
			// Absolute paths are used as given.
			if(new File(folder).isAbsolute()) {
				return new File(folder);
			}
			// A path starting with the separator is also kept as given, even where File does not
			// count it as absolute, such as a rooted path without a drive letter on Windows.
			if(folder.startsWith(File.separator)) {
				return new File(folder);
			}
			// Anything else is relative to the base folder. For example, "Data" becomes
			// /home/user/SistemaeFactura/Data by default.
			return new File(getBaseFolder(), folder);
		}catch(NullPointerException e){
			// A null path ends up here and yields an empty File instead of an exception.
			logger.error("Ruta de directorio no valida");
			return new File("");
		}
	}
	
	/**
	 * Función para obtener la url de acceso al portal web de gestión de eFactura
	 * @return url La url de acceso al portal, tanto al interfaz SOAP como al HTML
	 */
	public String getUrl() {
		return this.url;
	}
	
	/**
	 * Establece el valor de la url de acceso al portal
	 * @param url La nueva url de acceso al portal web de eFactura
	 */
	public void setUrl(String url) {
		 this.url = url;
	}
	
	/**
	 * Función que devuelve el CIF de la empresa
	 * @return
	 */
	public String getCIF() {
		return this.cif;
	}
	
	/**
	 * Función que establece el CIF de la empresa
	 * @param cif Establece el CIF de la empresa
	 */
	public void setCIF(String cif) {
		this.cif = cif;
	}
	
	/**
	 * Obtiene la ruta donde se almacena la clave
	 * @return keyFolder La ruta donde se almacena la clave
	 */
	public String getKeyFolder() {
		return keyFolder;
	}
	
	/** 
	 * Devuelve el directorio del sistema de datos
	 * @return dataFolder El directorio del sistema de datos
	 */
	public String getDataFolder() {
		return dataFolder;
	}

	/**
	 * Establece el directorio de datos
	 * @param dataFolder El nuevo directorio
	 */
	public void setDataFolder(String dataFolder) {
		this.dataFolder = dataFolder;
	}
	
	/**
	 * Devuelve el directorio de logs
	 * @return logFolder EL directorio de logs
	 */
	public String getLogFolder() {
		return logFolder;
	}
	
	/**
	 * Establece el directorio de logs
	 * @param logFolder El nuevo directorio
	 */
	public void setLogFolder(String logFolder) {
		this.logFolder = logFolder;
	}
	
	/**
	 * Devuelve el directorio de los documentos recibidos
	 * @return pdfReceivedFolder El directorio de los PDFs de las facturas recibidas
	 */
	public String  getPdfReceivedFolder() {
		return pdfReceivedFolder;
	}

	/**
	 * Establece el directorio de los documentos recibidos
	 * @param pdfReceivedFolder El nuevo directorio de las facturas recibidas
	 */
	public void setPdfReceivedFolder(String pdfReceivedFolder) {
		this.pdfReceivedFolder = pdfReceivedFolder;
	}
	
	/**
	 * Devuelve el directorio de los documentos firmados recibidos
	 * @return signedReceivedFolder El directorio de las facturas recibidas firmadas
	 */
	public String  getSignedReceivedFolder() {
		return signedReceivedFolder;
	}

	/**
	 * Establece el directorio de los documentos firmados recibidos
	 * @param signedReceivedFolder El nuevo directorio de las facturas recibidas
	 */
	public void setSignedReceivedFolder(String signedReceivedFolder) {
		this.signedReceivedFolder = signedReceivedFolder;
	}
	
	/**
	 * Devuelve el directorio de los documentos
	 * @return invoiceReceivedFolder La ruta del directorio de las facturas recibidas
	 */
	public String getInvoiceReceivedFolder() {
		return invoiceReceivedFolder;
	}

	/**
	 * Establece el directorio de las facturas recibidas
	 * @param invoiceReceivedFolder La ruta del directorio de las facturas recibidas
	 */
	public void setInvoiceReceivedFolder(String invoiceReceivedFolder) {
		this.invoiceReceivedFolder = invoiceReceivedFolder;
	}
	public String getPendingReceivedFolder() {
		return pendingReceivedFolder;
	}

	/**
	 * Devuleve el directorio de los documentos en directorios de recuperacion de facturas
	 * @return
	 */
	public String getRecoveryReceivedFolder() {
		return recoveryReceivedFolder;
	}
	
	/**
	 * Establece el directorio de las facturas recibidas pendientes
	 * @param pendingReceivedFolder
	 */
	public void setPendingReceivedFolder(String pendingReceivedFolder) {
		this.pendingReceivedFolder = pendingReceivedFolder;
	}
	
	/**
	 * Establece el directorio de las facturas recibidas recuperadas
	 * @param recoveryReceivedFolder
	 */
	public void setRecoveryReceivedFolder(String recoveryReceivedFolder) {
		this.recoveryReceivedFolder = recoveryReceivedFolder;
	}
	
	/**
	 * Devuelve el directorio de los documentos procesados
	 * @return
	 */
	public String getProcessedReceivedFolder() {
		return processedReceivedFolder;
	}
	
	/**
	 * Establece el directorio de las facturas recibidas procesadas
	 * @param processedReceivedFolder
	 */
	public void setProcessedReceivedFolder(String processedReceivedFolder) {
		this.processedReceivedFolder = processedReceivedFolder;
	}
	
	/**
	 * Devuelve el directorio de los PDF de los documentos enviados
	 * @return
	 */
	public String getPdfSentFolder() {
		return pdfSentFolder;
	}
	
	/**
	 * Establece el directorio de los PDF de las facturas enviadas
	 * @param pdfSentFolder
	 */
	public void setPdfSentFolder(String pdfSentFolder) {
		this.pdfSentFolder = pdfSentFolder;
	}
	
	/**
	 * Devuelve el directorio de los documentos firmados enviados
	 * @return
	 */
	public String getSignedSentFolder() {
		return signedSentFolder;
	}
	
	/**
	 * Establece el directorio de las facturas enviadas firmadas
	 * @param signedSentFolder
	 */
	public void setSignedSentFolder(String signedSentFolder) {
		this.signedSentFolder = signedSentFolder;
	}
	
	public String getInvoiceSentFolder() {
		return this.invoiceSentFolder;
	}
	
	public void setInvoiceSentFolder(String invoiceSentFolder) {
		this.invoiceSentFolder = invoiceSentFolder;
	}
	
	public String getPendingSentFolder() {
		return this.pendingSentFolder;
	}
	
	public void setPendingSentFolder(String pendingSentFolder) {
		this.pendingSentFolder = pendingSentFolder;
	}	
	
	public String getProcessedSentFolder() {
		return this.processedSentFolder;
	}
	
	public void setProcessedSentFolder(String processedSentFolder) {
		this.processedSentFolder = processedSentFolder;
	}	
	
	public String getRecoverySentFolder() {
		return this.recoverySentFolder;
	}
	
	public void setRecoverySentFolder(String recoverySentFolder) {
		this.recoverySentFolder = recoverySentFolder;
	}	
	
	public String getReceivedFolder() {
		return inFolder;
	}
	
	public void setReceivedFolder(String inFolder) {
		this.inFolder = inFolder;
	}

	public String getSentFolder() {
		return this.outFolder;
	}
	
	/**
	 * Establece el directorio de los documentos enviados
	 * @param outFolder
	 */
	public void setSentFolder(String outFolder) {
		this.outFolder = outFolder;
	}
	
	/**
	 * Devuelve el archivo que contiene la clave privada de acceso al web service
	 * @return El archivo de la clave privada
	 */
	public File getKeyFile() {
		// The key file is the key folder plus llaveERP.txt, resolved against the base folder if
		// relative.
		return getFolder(getKey() + File.separator + KEY_FILE_NAME);
	}
	
	/**
	 * Establece el path hasta el directorio que contiene la llave.
	 * @param keyFolder El directorio con la llave de acceso
	 */
	public void setKeyFolder(String keyFolder) {
		this.keyFolder = keyFolder;
	}
	
	/**
	 * Devuelve el directorio donde se encuentra almacenada la llave de acceso
	 * al web service
	 * @return El directorio de la clave
	 */
	public String getKey() {
		String folder = keyFolder;
		// The default is the base folder plus AccessKey. A blank configured value counts as unset.
		String defaultFolder = getBaseFolder() + File.separator + KEY_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve el directorio donde se almacena la configuración de logs
	 * @return El directorio de la configuración de logs
	 */
	public String getConfigLogs(){
		String folder = logFolder;
		String defaultFolder = getBaseFolder() + File.separator + LOG_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve el directorio donde se almacena la configuración
	 * @return El directorio de la configuración
	 */
	public File getConfig(){
		String folder = configFolder;
		String defaultFolder = getBaseFolder() + File.separator + CONFIG_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return getFolder(folder);
	}
	
	/**
	 * Devuelve el directorio donde se almacena la configuración de logs
	 * @return El directorio de la configuración de logs
	 */
	public File getLogs(){
		// This is the same path as getLog() and getConfigLogs(), resolved to a File.
		String folder = logFolder;
		String defaultFolder = getBaseFolder() + File.separator + LOG_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return getFolder(folder);
	}
	
	/**
	 * Devuelve el directorio donde se almacenan los archivos de datos del
	 * sistema
	 * @return El directorio de intercambio
	 */
	public String getData(){
		// The default is base/DataExchange; a blank dataFolder counts as unset.
		String folder = dataFolder;
		String defaultFolder = getBaseFolder() + File.separator + DATA_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve el directorio donde se almacena las facturas recibidas
	 * @return El directorio de las facturas recibidas
	 */
	public String getReceived(){
		// This folder has no override of its own. It is always dataFolder/Received, or
		// base/DataExchange/Received when dataFolder is blank.
		String defaultFolder = RECEIVED_PATH;
		if(getDataFolder() != null && getDataFolder().trim().length() != 0) {
			defaultFolder = getDataFolder() + File.separator + defaultFolder;
		} else {
			defaultFolder = getBaseFolder() + File.separator + DATA_PATH + File.separator + defaultFolder;
		}
		return defaultFolder;
	}
	
	/**
	 * Devuelve el directorio donde se almacena las facturas enviadas
	 * @return El directorio de las facturas enviadas
	 */
	public String getSent(){
		// This folder has no override of its own. It is always dataFolder/Sent, or
		// base/DataExchange/Sent when dataFolder is blank.
		String defaultFolder = SENT_PATH;
		if(getDataFolder() != null && getDataFolder().trim().length() != 0) {
			defaultFolder = getDataFolder() + File.separator + defaultFolder;
		} else {
			defaultFolder = getBaseFolder() + File.separator + DATA_PATH + File.separator + defaultFolder;
		}
		return defaultFolder;
	}
	
	/**
	 * Estos métodos retorna los directorios por defecto de cada uno de los
	 * subdirectorios de intercambio configurados
	 */
	
	public String getInvoiceReceived(){
		// The default is base/DataExchange/Received/Invoices. The PDF, Signed, Pending, Processed
		// and Recovery folders default to subfolders of this result, so overriding it moves them
		// too.
		String folder = invoiceReceivedFolder;
		String defaultFolder = getReceived() + File.separator + INVOICE_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Obtiene la carpeta de los estados de facturas recibidas
	 * @return
	 */
	public String getStatusReceived(){
		String folder = statusReceivedFolder;
		// The status default is Received/Status, a sibling of Invoices rather than a folder under
		// it. Its Pending and Processed defaults sit below this result.
		String defaultFolder = getReceived() + File.separator + STATUS_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Obtiene la carpeta de los estados de facturas recibidas pendientes
	 * @return
	 */
	public String getStatusPendingReceived() {
		String folder = statusPendingReceivedFolder;
		String defaultFolder = getStatusReceived() + File.separator + STATUS_PENDING_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Obtiene la carpeta de los estados de facturas recibidas procesadas
	 * @return
	 */
	public String getStatusProcessedReceived() {
		String folder = statusProcessedReceivedFolder;
		String defaultFolder = getStatusReceived() + File.separator + STATUS_PROCESSED_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Obtiene la carpeta de los PDF de las facturas recibidas
	 * @return
	 */
	public String getPDFReceived(){
		String folder = pdfReceivedFolder;
		String defaultFolder = getInvoiceReceived() + File.separator + PDF_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la subcarpeta de facturas recibidas firmadas
	 * @return
	 */
	public String getSignedReceived() {
		String folder = signedReceivedFolder;
		String defaultFolder = getInvoiceReceived() + File.separator + SIGNED_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la subcarpeta de facturas recibidas pendientes
	 * @return
	 */
	public String getPendingReceived() {
		String folder = pendingReceivedFolder;
		String defaultFolder = getInvoiceReceived() + File.separator + PENDING_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la subcarpeta de facturas recibidas procesadas
	 * @return
	 */
	public String getProcessedReceived() {
		String folder = processedReceivedFolder;
		String defaultFolder = getInvoiceReceived() + File.separator + PROCESSED_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la subcarpeta de facturas recibidas recuperadas
	 * @return
	 */
	public String getRecoveryReceived() {
		String folder = recoveryReceivedFolder;
		String defaultFolder = getInvoiceReceived() + File.separator + RECOVERY_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la subcarpeta de los PDF de facturas enviadas
	 * @return
	 */
	public String getPDFSent(){
		String folder = pdfSentFolder;
		String defaultFolder = getInvoiceSent() + File.separator + PDF_SENT_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la subcarpeta de facturas enviadas firmadas
	 * @return
	 */
	public String getSignedSent(){
		String folder = signedSentFolder;
		String defaultFolder = getInvoiceSent() + File.separator + SIGNED_SENT_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la subcarpeta de facturas enviadas
	 * @return
	 */
	public String getInvoiceSent(){
		String folder = invoiceSentFolder;
		// The default is base/DataExchange/Sent/Invoices. The sent PDF, Signed, Pending, Processed
		// and Recovery folders default to subfolders of this result.
		String defaultFolder = getSent() + File.separator + INVOICE_SENT_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la carpeta donde estan lo estados de las facturas enviadas
	 * @return
	 */
	public String getStatusSent(){
		String folder = statusSentFolder;
		String defaultFolder = getSent() + File.separator + STATUS_SENT_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la carpeta donde estan lo estados de las facturas enviadas pendientes
	 * @return
	 */
	public String getStatusPendingSent(){
		String folder = statusPendingSentFolder;
		String defaultFolder = getStatusSent() + File.separator + STATUS_PENDING_SENT_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve la carpeta donde estan lo estados de las facturas enviadas procesadas
	 * @return
	 */
	public String getStatusProcessedSent(){
		String folder = statusProcessedSentFolder;
		String defaultFolder = getStatusSent() + File.separator + STATUS_PROCESSED_SENT_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Retorna la carpeta donde se almacenan las facturas enviadas pendientes
	 * @return
	 */
	public String getPendingSent(){
		String folder = pendingSentFolder;
		String defaultFolder = getInvoiceSent() + File.separator + PENDING_SENT_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Retorna la carpeta donde se almacenan las facturas enviadas procesadas
	 * @return
	 */
	public String getProcessedSent(){
		String folder = processedSentFolder;
		String defaultFolder = getInvoiceSent() + File.separator + PROCESSED_SENT_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Retorna la carpeta donde se almacenan las facturas enviadas recuperadas
	 * @return
	 */
	public String getRecoverySent(){
		String folder = recoverySentFolder;
		// The default resolves to Sent/Invoices/Recovery.
		String defaultFolder = getInvoiceSent() + File.separator + RECOVERY_RECEIVED_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Retorna la ruta de la configuración de logs.
	 * @return
	 */
	public String getLog(){
		// Returns the same string as getConfigLogs(); load() and save() use it to decide where
		// log4j reads its file.
		String folder = logFolder;
		String defaultFolder = getBaseFolder() + File.separator + LOG_PATH;
		folder = ((folder == null) || (folder.trim().length() == 0)) ? defaultFolder : folder;
		return folder;
	}
	
	/**
	 * Devuelve el directorio base del sistema
	 * @return El directorio base del sistema dentro del home del usuario
	 */
	public File getSystemBaseFolder() {
		// Recogemos el directorio de la variable de sistema que actúa en
		// función del sistema operativo que se use
		String userHome = System.getProperty("user.home");
		// El directorio base del sistema se establece en el home del usuario
		return new File(new File(userHome), BASE_DIRECTORY);
	}
	
	/**
	 * Devuelve el directorio base de la aplicación
	 * @return baseFolder El directorio base
	 */
	public File getBaseFolder() {
		// Falls back to user.home/SistemaeFactura while no base folder is set; the field itself
		// stays null.
		if(baseFolder == null) {
			return getSystemBaseFolder();
		}
		return baseFolder;
	}
	
	/**
	 * Devuelve el valor del puerto del proxy
	 * @return port
	 */
	public String getPort() {
		return port;
	}
	
	/**
	 * Escribe en el atributo el número de puerto del proxy
	 * @param port El puerto del proxy
	 */
	public void setPort(String port) {
		this.port = port;
	}
	
	/**
	 * Devuelve la ip del proxy
	 * @return ip
	 */
	public String getIp() {
		return ip;
	}
	
	/**
	 * Escribe en el atributo la IP del proxy
	 * @param ip La ip del proxy
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	/**
	 * Crea el directorio indicado si no existe
	 * @return false si el directorio no pudo ser creado, true en caso
	 * contrario
	 */
	
	protected boolean makeFolder(String folder) {
		// Returns true if the folder already exists, otherwise the result of mkdirs(), which also
		// creates missing parents. Relative names resolve against the base folder.
		boolean result = true;
		try{
			if( !getFolder(folder).exists()) {
				result = getFolder(folder).mkdirs();
			}
		}catch(NullPointerException e){
			logger.error("Nombre de directorio no valido");
		}
		return result;
	}

	/**
	 * Se asegura de que el directorio base de configuración para el sistema
	 * existe.
	 * @return
	 */
	public boolean makeConfigurationDir() {
		boolean result = true;

		logger.info("Creando Directorio donde se almacena la configuración del conector genérico: path de configuración.");
		
		try {
			// This creates the system base folder under user.home, not baseFolder, because
			// application_config.xml is always written there.
			result = makeFolder(getSystemBaseFolder().getAbsolutePath());
		} catch(SecurityException e) {
			logger.error("No se tienen permisos para crear el directorio base de configuración y almacenar el path de configuración.");
			// Missing permissions are reported as false instead of letting the SecurityException
			// propagate.
			result = false;
		}

		logger.info("Fin de la creación del direcgtorio que contiene el path de configuración del conector genérico.");

		return result;
	}
	
	/**
	 * Crea los directorios necesarios para almacenar la configuración y los datos de
	 * la aplicación
	 * @return false si algún directorio no pudo ser creado, true en caso
	 * contrario
	 */
	public boolean makeDirs() {
		boolean result = true;

		logger.info("Creando Sistema de archivos");
		
		// Recorremos la información del sistema
		try {
			
			//Creamos el sistema de ficheros
			String[] files = {	getKey(),
								getConfigLogs(),
								getData(),	getReceived(),	getSent(),		getInvoiceReceived(), getInvoiceSent(),
												getRecoverySent(),	getProcessedReceived(),	getSignedReceived(), getPendingReceived(), getPDFReceived(),	getRecoveryReceived(),
												getProcessedSent(),	getSignedSent(), 	getPendingSent(), getPDFSent(),
												getStatusReceived(), getStatusPendingReceived(), getStatusProcessedReceived(), getStatusSent(), getStatusPendingSent(), getStatusProcessedSent() };

			for(int i = 0; i < files.length; i++) {
				// Results are combined with &=, so every folder is still attempted and the method
				// returns false if any one could not be created.
				result &= makeFolder(files[i]);
			}

			// Comprobamos si se creó el directorio de configuración
			if( !getConfig().exists() ) {
				// The config folder is not in the list above, so it is created here.
				result &= getConfig().mkdirs();
			}

		} catch(SecurityException e) {
			logger.error("No se tienen permisos para crear el sistema de ficheros");
			result = false;
		}

		logger.info("Fin de la creación del sistema de directorios");

		return result;
	}

	/**
	 * Obtiene si los ids fiscales se preservan en las facturas
	 * @return
	 */
	public boolean isPreservarIdFiscal() {
		return preservarIdFiscal;
	}

	/**
	 * Función para establecer que se preserven los IDs fiscales en las facturas
	 * @param preservarIdFiscal
	 */
	public void setPreservarIdFiscal(boolean preservarIdFiscal) {
		this.preservarIdFiscal = preservarIdFiscal;
	}

	/**
	 * Obtiene la magnitud con la que se define el planificador del envio
	 * @return
	 */
	public String getMagnitudPlanificadorEnvio() {
		// The field may hold Dias, stored by the setter; callers always get the accented Días.
		if(magnitudPlanificadorEnvio.equals("Dias"))
			return "Días";
		else
			return magnitudPlanificadorEnvio;
	}

	/**
	 * Establece la magnitud con la que se define el tiempo del planificador del envio, 
	 * sirve para indicar en minuetos, horas o dias.
	 * @param magnitudPlanificadorEnvio
	 */
	public void setMagnitudPlanificadorEnvio(String magnitudPlanificadorEnvio) {
		// The argument must not be null, since equals is called on it. Días is stored as Dias, and
		// any other text is stored unchecked.
		if(magnitudPlanificadorEnvio.equals("Días"))
			this.magnitudPlanificadorEnvio = "Dias";
		else
			this.magnitudPlanificadorEnvio = magnitudPlanificadorEnvio;
	}

	/**
	 * Obtiene la magnitud con la que se define el tiempo del planificador de recepcion
	 * @return
	 */
	public String getMagnitudPlanificadorRecepcion() {
		// The field may hold Dias, stored by the setter; callers always get the accented Días.
		if(magnitudPlanificadorRecepcion.equals("Dias"))
			return "Días";
		else
			return magnitudPlanificadorRecepcion;
	}

	/**
	 * Establece la magnitud con la que se define el tiempo del planificador de recepcion,
	 * sirve para indicar en minuetos, horas o dias.
	 * @param magnitudPlanificadorRecepcion
	 */
	public void setMagnitudPlanificadorRecepcion(String magnitudPlanificadorRecepcion) {
		// The argument must not be null. Días is stored as Dias, and any other text is stored
		// unchecked.
		if(magnitudPlanificadorRecepcion.equals("Días"))
			this.magnitudPlanificadorRecepcion = "Dias";
		else
			this.magnitudPlanificadorRecepcion = magnitudPlanificadorRecepcion;
	}
	
	/**
	 * Permite establecer la carpeta donde se almacenan los estados de las facturas recibidas.
	 * @param statusReceivedFolder
	 */
	public void setStatusReceivedFolder(String statusReceivedFolder) {
		this.statusReceivedFolder = statusReceivedFolder;
	}
	
	/**
	 * Permite establecer la carpeta donde se almacenan los estados de las facturas recibidas pendientes.
	 * @param statusPendingReceivedFolder
	 */
	public void setStatusPendingReceivedFolder(String statusPendingReceivedFolder) {
		this.statusPendingReceivedFolder = statusPendingReceivedFolder;
	}
	
	/**
	 * Permite establecer la carpeta donde se almacenan los estados de las facturas recibidas procesadas.
	 * @param statusProcessedReceivedFolder
	 */
	public void setStatusProcessedReceivedFolder(String statusProcessedReceivedFolder) {
		this.statusProcessedReceivedFolder = statusProcessedReceivedFolder;
	}
	
	/**
	 * Permite establecer la carpeta donde se almacenan los estados de las facturas enviadas.
	 * @param statusSentFolder
	 */
	public void setStatusSentFolder(String statusSentFolder) {
		this.statusSentFolder = statusSentFolder;
	}
	
	/**
	 * Permite establecer la carpeta donde se almacenan los estados de las facturas enviadas pendientes.
	 * @param statusPendingSentFolder
	 */
	public void setStatusPendingSentFolder(String statusPendingSentFolder) {
		this.statusPendingSentFolder = statusPendingSentFolder;
	}
	
	/**
	 * Permite establecer la carpeta donde se almacenan los estados de las facturas enviadas procesadas.
	 * @param statusProcessedSentFolder
	 */
	public void setStatusProcessedSentFolder(String statusProcessedSentFolder) {
		this.statusProcessedSentFolder = statusProcessedSentFolder;
	}
	
	/**
	 * Cambia el directorio base del sistema a la ruta indicada
	 * @param baseFolder El nuevo directorio base del sistema
	 */
	public void setBaseFolder(File baseFolder) {
		this.baseFolder = baseFolder;
	}
	
	/**
	 * Genera el fichero de configuración de logs a partir del de recursos si no existe.
	 * @param ruta No se usa
	 */
	public void saveConfigPath(String ruta) {
		// The ruta argument is not used; the target is getLogsFile(). The bundled file is copied
		// only when the target is missing, so an existing file is kept.
		File archivoLogs = getLogsFile();
		if(!archivoLogs.exists()){
			try {
				InputStream in =  MenuBar.class.getResourceAsStream("resources/log4j.xml");
				FileOutputStream out = new FileOutputStream(archivoLogs);
				int c;
				while ((c = in.read()) != -1) {
					out.write(c);
				}
				in.close();
				out.close();
				logger.info("Fichero de Configuración de Logs Generado satisfactoriamente...");
			} catch (IOException e) {
				logger.error("Hubo un error de entrada/salida creando el Archivo de Logs!!!");
			}
		}
	}
}
