package conector.selrorel.efactura.desktop.model;

import conector.selrorel.efactura.desktop.view.MenuBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Brings an older configuration file up to the current layout. Each step rereads the file, changes
 * only what is missing or still in the old form, and writes back only when it changed something,
 * so running all steps again leaves the file as it is.
 */
public class UpdateSettings {
	// INICIALIZAMOS LAS VARIABLES DEL SISTEMA
	private static final String USER_HOME = System.getProperty("user.home");
	private static final String SLASH = System.getProperty("file.separator");
	/**
	 * Set by updateToLastVersion before any step runs. Every folder path below is built from it at
	 * call time.
	 */
	private static String DATA_FOLDER = "";
	
	// INICIALIZAMOS EL OBJETO LOG
	private static Logger logger = Logger.getLogger(Settings.class);
	
	// MOVER UNA CARPETA DEL ANTIGUO SISTEMA AL NUEVO CAMBIANDO TAMBIEN LA RUTA EN EL FICHERO DE CONFIGURACIÓN
	private static void moveInFolderAndChangePath(Document document,String xPath) {
		String IN_PATH = DATA_FOLDER + SLASH + "DataExchange" + SLASH + "In";
		String RECEIVED_PATH = DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Received";
		Element element = (Element) document.selectSingleNode(xPath);
		// Only entries still pointing into the old In tree are rewritten, so a second run changes
		// nothing.
		if (element.getText().indexOf(IN_PATH) != -1) {
			File oldFolder = new File(IN_PATH);
			// The first matching entry renames the whole In folder. Later entries find it gone and
			// only have their text rewritten.
			// If the rename fails, the entry keeps pointing at the old folder, where the data stays.
			if (oldFolder.exists()) {
				File newFolder = new File(RECEIVED_PATH);
				if (!oldFolder.renameTo(newFolder))
					return;
			}			
			// SUSTITUIMOS EL PREFIJO ANTIGUO DE LA RUTA POR EL NUEVO
			String oldPath = element.getText();
			// With DATA_FOLDER "/app", "/app/DataExchange/In/Invoices" becomes
			// "/app/DataExchange/Received/Invoices".
			String newPath = RECEIVED_PATH
					+ oldPath.substring(IN_PATH.length(), oldPath.length());
			element.setText(newPath);
		}
	}

	// MOVER UNA CARPETA DEL ANTIGUO SISTEMA AL NUEVO CAMBIANDO TAMBIEN LA RUTA EN EL FICHERO DE CONFIGURACIÓN
	private static void moveOutFolderAndChangePath(Document document,
			String xPath) {
		String OUT_PATH = DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Out";
		String SENT_PATH = DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Sent";
		Element element = (Element) document.selectSingleNode(xPath);
		if (element.getText().indexOf(OUT_PATH) != -1) {
			File oldFolder = new File(OUT_PATH);
			if (oldFolder.exists()) {
				File newFolder = new File(SENT_PATH);
				if (!oldFolder.renameTo(newFolder))
					return;
			}
			String oldPath = element.getText();
			// With DATA_FOLDER "/app", "/app/DataExchange/Out/Pdf" becomes
			// "/app/DataExchange/Sent/Pdf".
			String newPath = SENT_PATH
					+ oldPath.substring(OUT_PATH.length(), oldPath.length());
			element.setText(newPath);
		}
	}

	// CAMBIOS DE LA VERSIÓN 1.0.8
	private static void updateVersion_1_0_8 (File configFile) {
		String RECOVERY_RECEIVED_PATH = DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Received" + SLASH + "Invoices" + SLASH + "Recovery";
		String RECOVERY_SENT_PATH = DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Sent" + SLASH + "Invoices" + SLASH + "Recovery";
		SAXReader saxReader = new SAXReader();
		boolean hayCambios=false;
		try {
			Document document;
			document = saxReader.read(configFile);
			
			// INICIO DE LOG
			initLog(document,"//config/folders/log/log-folder");
			
			// An "in" element marks a pre-1.0.8 file. Once it is renamed below, this step finds
			// nothing on later runs.
			Element element = (Element) document.selectSingleNode("//config/folders/data/in");
			if (element != null) {
				
				// The renaming must come first, because the XPaths passed below already use
				// "received".
				element.setName("received");
				
				// RUTA DE RECUPERACIÓN
				Element recoveryFolder = element.addElement("recovery-folder");
				recoveryFolder.addText(RECOVERY_RECEIVED_PATH);
				
				// MOVEMOS LAS CARPETAS DEL ANTIGUO SISTEMA Y CAMBIAMOS LA RUTA EN LA CONFIGURACIÓN
				moveInFolderAndChangePath(document, "//config/folders/data/received/invoices-folder");
				moveInFolderAndChangePath(document, "//config/folders/data/received/pending-folder");
				moveInFolderAndChangePath(document, "//config/folders/data/received/pdf-folder");
				moveInFolderAndChangePath(document, "//config/folders/data/received/signed-folder");
				moveInFolderAndChangePath(document, "//config/folders/data/received/processed-folder");
				
				// CREAMOS LA NUEVA CARPETA
				File recoveryFile = new File (RECOVERY_RECEIVED_PATH);
				// mkdir creates only the last directory, so this relies on the rename above having
				// put the Invoices folder under Received.
				recoveryFile.mkdir();
				hayCambios=true;
			}
		
			// This is the same migration as above, for the outgoing side.
			element = (Element) document.selectSingleNode("//config/folders/data/out");
			if (element != null) {
				
				element.setName("sent");
				
				// RUTA DE RECUPERACIÓN
				Element recoveryFolder = element.addElement("recovery-folder");
				recoveryFolder.addText(RECOVERY_SENT_PATH);		
				
				// MOVEMOS LAS CARPETAS DEL ANTIGUO SISTEMA Y CAMBIAMOS LA RUTA EN LA CONFIGURACIÓN
				moveOutFolderAndChangePath(document, "//config/folders/data/sent/invoices-folder");
				moveOutFolderAndChangePath(document, "//config/folders/data/sent/pending-folder");
				moveOutFolderAndChangePath(document, "//config/folders/data/sent/pdf-folder");
				moveOutFolderAndChangePath(document, "//config/folders/data/sent/signed-folder");
				moveOutFolderAndChangePath(document, "//config/folders/data/sent/processed-folder");
				
				// CREAMOS LA NUEVA CARPETA
				File recoveryFile = new File (RECOVERY_SENT_PATH);
				// mkdir creates only the last directory, so this relies on the rename above having
				// put the Invoices folder under Sent.
				recoveryFile.mkdir();
				hayCambios=true;
			}
			
			if (hayCambios) {
				// DEBEMOS GUARDAR LOS CAMBIOS REALIZADOS EN EL FICHERO
				OutputFormat format = OutputFormat.createPrettyPrint();
				XMLWriter writer;

				writer = new XMLWriter(new FileOutputStream(configFile), format);
				writer.write(document);			
				writer.close();
				
				logger.info("Se ha realizaco una actualización de la configuración a la versión." + Settings.getSettings().getVersion());
			}
					
		} catch (DocumentException e) {
			// EN CASO DE UN ERROR, LO INDICAMOS POR EL LOG PRINCIPAL
			logger.error("Fallo al actualizar cambios del fichero de configuración para la versión " + Settings.getSettings().getVersion());
			
		} catch (IOException e) {
			// EN CASO DE UN ERROR, LO INDICAMOS POR EL LOG PRINCIPAL
			logger.error("Error en operación E/S con el fichero de configuración en la actualización para la versión "
					+ Settings.getSettings().getVersion());
		}
	}
	
	// CAMBIOS DE LA VERSIÓN 1.0.9
	private static void updateVersion_1_0_9 (File configFile) {
		SAXReader saxReader = new SAXReader();
		boolean hayCambios=false;
		try {
			Document document;
			document = saxReader.read(configFile);
			
			// INICIO DE LOG
			initLog(document,"//config/folders/log/log-folder");

			// SI NO EXISTE EL ELEMENTO DE VERSIÓN...
			Node nodoVersion = document.selectSingleNode("//config/version");
			// The version element is added only when absent, and its text is always 1.0.9,
			// whatever the running version is.
			if (nodoVersion==null) {					
				
				Element config = (Element) document.selectSingleNode("//config");
				Element evVersion = config.addElement("version");
				evVersion.addText("1.0.9");
				hayCambios=true;
			}
			
			
			if (hayCambios) {
				// DEBEMOS GUARDAR LOS CAMBIOS REALIZADOS EN EL FICHERO
				OutputFormat format = OutputFormat.createPrettyPrint();
				XMLWriter writer;
				writer = new XMLWriter(new FileOutputStream(configFile), format);
				writer.write(document);			
				writer.close();
				
				logger.info("Se ha realizaco una actualización de la configuración a la versión " + Settings.getSettings().getVersion());
			}
					
		} catch (DocumentException e) {
			// EN CASO DE UN ERROR, LO INDICAMOS POR EL LOG PRINCIPAL
			logger.error("Fallo al actualizar cambios del fichero de configuración para la versión " + Settings.getSettings().getVersion());
			
		} catch (IOException e) {
			// EN CASO DE UN ERROR, LO INDICAMOS POR EL LOG PRINCIPAL
			logger.error("Error en operación E/S con el fichero de configuración en la actualización para la versión "
					+ Settings.getSettings().getVersion());
		}
	}
	

	// CAMBIOS DE LA VERSIÓN 2.0.0
	private static void updateVersion_2_0_0 (File configFile) {
		SAXReader saxReader = new SAXReader();
		boolean hayCambios=false;
		// These paths assume the Received and Sent names from step 1.0.8, so that step must run
		// before this one.
		String STATUS_RECEIVED_PATH = DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Received" + SLASH + "Status";
		String STATUS_RECEIVED_PENDING_PATH = 
			DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Received" + SLASH + "Status" + SLASH + "Pending";
		String STATUS_RECEIVED_PROCESSED_PATH = 
			DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Received" + SLASH + "Status" + SLASH + "Processed";
		String STATUS_SENT_PATH = DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Sent" + SLASH + "Status";
		String STATUS_SENT_PENDING_PATH = 
			DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Sent" + SLASH + "Status" + SLASH + "Pending";
		String STATUS_SENT_PROCESSED_PATH = 
			DATA_FOLDER + SLASH + "DataExchange" + SLASH + "Sent" + SLASH + "Status" + SLASH + "Processed";
		Element element;
		try {
			Document document;
			document = saxReader.read(configFile);
			
			// INICIO DE LOG
			initLog(document,"//config/folders/log/log-folder");

			// Alta de los directorios para bandejas y módulo de cambios de estado.
			// Enviadas
			element = (Element) document.selectSingleNode("//config/folders/data/sent/status-folder");
			// An existing status-folder counts as proof that this step already ran for the sent
			// side.
			if (element == null) {				
				element = (Element) document.selectSingleNode("//config/folders/data/sent");
				
				element.addElement("status-folder").addText(STATUS_SENT_PATH);
				// The parent folder is created before its Pending and Processed children, because
				// mkdir makes one level only.
				new File(STATUS_SENT_PATH).mkdir();

				element.addElement("status-pending-folder").addText(STATUS_SENT_PENDING_PATH);
				new File(STATUS_SENT_PENDING_PATH).mkdir();
				
				element.addElement("status-processed-folder").addText(STATUS_SENT_PROCESSED_PATH);
				new File(STATUS_SENT_PROCESSED_PATH).mkdir();
				
				hayCambios=true;
			}

			// Recibidas
			element = (Element) document.selectSingleNode("//config/folders/data/received/status-folder");
			if (element == null) {				
				element = (Element) document.selectSingleNode("//config/folders/data/received");
				
				element.addElement("status-folder").addText(STATUS_RECEIVED_PATH);
				new File(STATUS_RECEIVED_PATH).mkdir();
				
				element.addElement("status-pending-folder").addText(STATUS_RECEIVED_PENDING_PATH);
				new File(STATUS_RECEIVED_PENDING_PATH).mkdir();
				
				element.addElement("status-processed-folder").addText(STATUS_RECEIVED_PROCESSED_PATH);
				new File(STATUS_RECEIVED_PROCESSED_PATH).mkdir();

				hayCambios=true;
			}
			
			// Elemento para la persistencia de datos
			element = (Element) document.selectSingleNode("//config/persistencia");
			// The date is written as year-month-day, for example "2000-01-31", and serves as the
			// starting point for status queries.
			if (element == null) {				
				element = (Element) document.selectSingleNode("//config");
				
				Calendar calendario = GregorianCalendar.getInstance();
				Date fecha = calendario.getTime();
				SimpleDateFormat formatoDeFecha = new SimpleDateFormat("yyyy-MM-dd");
				String fechaTxt = formatoDeFecha.format(fecha);
				
				element
					.addElement ("persistencia")
					.addElement ("parametros")
					.addElement ("ultimaFechaConsultaCambioEstados")
					.addText (fechaTxt);
					
				hayCambios = true;
			}
			
			
			
			if (hayCambios) {
				// DEBEMOS GUARDAR LOS CAMBIOS REALIZADOS EN EL FICHERO
				OutputFormat format = OutputFormat.createPrettyPrint();
				XMLWriter writer;

				writer = new XMLWriter(new FileOutputStream(configFile), format);
				writer.write(document);			
				writer.close();
				
				logger.info("Se ha realizado una actualización de la configuración a la versión 2.0.0.");
			}
					
		} catch (DocumentException e) {
			// EN CASO DE UN ERROR, LO INDICAMOS POR EL LOG PRINCIPAL
			logger.error("Fallo al actualizar cambios del fichero de configuración para la versión 2.0.0");
			
		} catch (IOException e) {
			// EN CASO DE UN ERROR, LO INDICAMOS POR EL LOG PRINCIPAL
			logger.error("Error en operación E/S con el fichero de configuración en la actualización para la versión 2.0.0");
		}
	}
	
	// INICIO DE LA CONFIGURACIÓN DE LOGS
	private static void initLog (Document document,String XPath) {
		// INICIALIZAMOS LAS VARIABLES NECESARIAS
		String LOG_FILE_NAME = "log4j.xml";
		
		// OBTENEMOS LA CONFIGURACIÓN DE LOGS Y COMPROBAMOS QUE EXISTA INFORMACION REFERENTE A LA CONFIGURACION DE ESTOS.
		Element element = (Element) document.selectSingleNode(XPath);		
		// A blank log-folder counts as absent, and the configuration then falls back to the
		// bundled file.
		if (element !=null && element.getTextTrim().length() != 0 ) {
			// UNIFICAMOS LA CADENA
			String logFolder = element.getTextTrim();
			String logPath = logFolder.endsWith(".xml") ? logFolder : logFolder + File.separator + LOG_FILE_NAME;
				
			// INICIALIZAMOS LA INFORMACIÓN DE LOGS CON EL FICHERO LOG4J.XML DE LA CARPETA DE CONFIGURACIÓN
			System.out.println("Log cargado desde el fichero: "+ logPath);
			DOMConfigurator.configure(logPath);
		} else {
			// INICIALIZAMOS LA INFORMACIÓN DE LOGS CON LA CONFIGURACIÓN DEFECTO LOG4J.XML
			System.out.println("Log cargado desde resources/log4j.xml ");
			// The resource path is resolved relative to MenuBar's package.
			DOMConfigurator.configure(MenuBar.class.getResource("resources/log4j.xml"));
		}
		// Every update step calls this, so logging is configured again once per step.
		logger.info("Log Inicializado ... comprobando si es necesaria una actualización.");
	}

	// COMPROBAR SI LA VERSIÓN QUE ESTA INSTALADA ES LA ADECUADA SINO HABRÁ QUE ACTUALIZAR.
	public static void updateToLastVersion(File configFile) {
		SAXReader saxReader = new SAXReader();
		try {
			// UTILIZAMOS EL OBJETO DOCUMENT DE DOM4J PARA INICIAR EL FICHERO DE CONFIGURACIÓN
			Document document = saxReader.read(configFile);
			
			// OBTENEMOS DE LA CONFIGURACIÓN LA RUTA DE LA CARPETA DE DATOS
			Element element = (Element) document.selectSingleNode("//config/folders/data/data-folder");
			// When the element is absent, DATA_FOLDER keeps its value from any earlier call.
			if (element != null) {
				DATA_FOLDER = element.getText();
			}

		} catch (DocumentException e) {
			// A parse failure here does not stop the steps below. Each one rereads the file and
			// logs its own error.
			e.printStackTrace();
		}

		// ACTUALIZACIÓN A LA VERSIÓN 1.0.8
		updateVersion_1_0_8(configFile);
		// ACTUALIZACIÓN A LA VERSIÓN 1.0.9
		updateVersion_1_0_9(configFile);
		// ACTUALIZACIÓN A LA VERSIÓN 2.0.0
		updateVersion_2_0_0(configFile);
	}

}
