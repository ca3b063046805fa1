package conector.selrorel.efactura.desktop.controller;

import conector.selrorel.efactura.desktop.model.Settings;
import conector.selrorel.efactura.desktop.view.MainScreen;
import conector.selrorel.efactura.desktop.view.MenuBar;
import conector.selrorel.efactura.desktop.view.NombresMenus;
import conector.selrorel.efactura.desktop.view.VentanaInformacion;

import selrorel.efactura.ws.WSConstants;
import selrorel.efactura.ws.bean.AttachmentFileBeanSet;
import selrorel.efactura.ws.bean.DataHandlerBean;
import selrorel.efactura.ws.bean.GUIDFacturaBeanSet;
import selrorel.efactura.ws.bean.InvoiceReceivedBean;
import selrorel.efactura.ws.bean.InvoiceReceivedBeanSet;
import selrorel.efactura.ws.bean.InvoiceStatusDataBeanSet;
import selrorel.efactura.ws.bean.LoginBean;
import selrorel.efactura.ws.bean.SendFileBeanSet;
import selrorel.efactura.ws.bean.SendInvoicesWithAttachmentsBean;
import selrorel.efactura.ws.clients.erp.Client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import net.iharder.Base64;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Clase para la operativa con los servicios web
 * Controlador del conector
 */
public final class OperacionesWS extends Thread implements NombresMenus {

	/**
	 * Messages are logged under MenuBar's category, not this class's.
	 */
	private static final Logger loggerConector = Logger.getLogger(MenuBar.class);
	private static final Logger loggerError = Logger.getLogger("Error");
	private static final int NUMERO_HORAS = 1752000;
	private static final String FICHERO_CONSULTA_ESTADOS = "conector/selrorel/efactura/desktop/view/resources/Fichero_Base_Consulta_Estado.xml";
	private static OperacionesWS operaciones = null;

	private OperacionesWS() {
	}

	/**
	 * Synchronized, so concurrent callers share one instance.
	 */
	public static synchronized OperacionesWS getInstance() {
		if (operaciones == null) {
			operaciones = new OperacionesWS();
		}
		return operaciones;
	}

	private void visualizaError(String modoDeEjecucion, String titulo, String error) {
		// Outside graphical mode nothing is shown; callers log on their own.
		if (modoDeEjecucion.equals(Constantes.MODO_GRAFICO)) {
			new VentanaInformacion(titulo, error);
		}
	}
	
	private void visualizaError(String modoDeEjecucion, String titulo, String error, int retardo) {
		if (modoDeEjecucion.equals(Constantes.MODO_GRAFICO)) {
			new VentanaInformacion(titulo, error, retardo);
		}
	}

	/**
	 * Método huella de recepción del lado de la gui
	 */
	public boolean recibirFacturas(String modoDeEjecucion) {
		final double DAY_MILLIS = 8.64054E07;
		final double MONTH_MILLIS = DAY_MILLIS * 30.43675;
		// MONTH_MILLIS is 8.64054E07 × 30.43675 ≈ 2,629,899,558 ms, so six months is about
		// 15,779,397,351 ms, close to 182.6 days. The cast to long drops the fraction.
		Date desde = new Date((long) (System.currentTimeMillis() - (MONTH_MILLIS * 6)));
		Date hasta = new Date(System.currentTimeMillis());
		
		// Pending status files are sent before new invoices are downloaded. A failure there is
		// shown but does not stop the download.
		actualizarEstados(modoDeEjecucion);
		
		// From the GUI, pending invoices are requested and stored in the normal folders, not the
		// recovery ones.
		return recibirFacturas(modoDeEjecucion, desde, hasta, Constantes.FACTURA_EMITIDA_COMO_PAGADOR, true, false);
	}

	/**
	 * Método huella de recepción del lado del Planificador de tareas
	 */
	public boolean recibirFacturasPlanificador(String modoDeEjecucion) {
		final double DAY_MILLIS = 8.64054E07;
		final double MONTH_MILLIS = DAY_MILLIS * 30.43675;
		// Same six-month window as recibirFacturas, but this path does not update statuses first.
		Date desde = new Date((long) (System.currentTimeMillis() - (MONTH_MILLIS * 6)));
		Date hasta = new Date(System.currentTimeMillis());
		return recibirFacturasPlanificador(modoDeEjecucion, desde, hasta, Constantes.FACTURA_EMITIDA_COMO_PAGADOR, true);

	}

	/**
	 * Método de recepción de factura de Id
	 * proporcionado
	 */
	public boolean recibirFacturasId(String modoDeEjecucion, String id, int emitidaComo) {
		loggerConector.info("Inicio de recibir facturas");
		boolean salida = true;
		try {
			String formato = Settings.getSettings().getTipoFacturaRecibir();
			
			loggerConector.info(Settings.getSettings().getUrl());
			
			// One login serves all three downloads. The PDF and signed copies are fetched only
			// when the main format succeeded, and their own results are ignored.
			Client client = login();
			
			// Descarga la factura en el formato principal configurado
			if (bajarFacturasFormatoId(modoDeEjecucion, id, emitidaComo, formato, client)) {

				// Descarga la factura en el formato secundario pdf, si así está
				// configurado
				if (Settings.getSettings().isAutoPDFRecibir()) {
					//Se descarga en formato pdf
					bajarFacturasFormatoId(modoDeEjecucion, id, emitidaComo, "PDF", client);
				}
				// Descarga la factura en el formato secundario firmada, si así
				// está configurado
				if (Settings.getSettings().isAutoFirmadaRecibir()) {
					bajarFacturasFormatoId(modoDeEjecucion, id, emitidaComo, WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL, client);
				}
				loggerConector.info("Se han recibido las facturas correctamente");
				visualizaError(modoDeEjecucion, "Información", "Se han recibido las facturas correctamente.");
			}
			// Logout
			client.logout();
			// Actualiza las carpetas principales de la aplicación
			MainScreen.updateTree();
		} catch (LoginException e) {
			salida = false;
			loggerError.error("Error. Ha Habido un fallo en la conexion al servidor (al realizar el login) " + e.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error. Ha Habido un fallo en la conexion al servidor (al realizar el login).\n\n" + e.getLocalizedMessage());
		} catch (IOException e) {
			salida = false;
			loggerError.error("Problemas en guardar las facturas recibidas");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas en guardar las facturas recibidas\n" + e.getLocalizedMessage());
		} catch (SecurityException e) {
			salida = false;
			loggerError.error("Problemas en guardar las facturas recibidas");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas en guardar las facturas recibidas\n" + e.getLocalizedMessage());
		} catch (NullPointerException e) {
			salida = false;
			loggerError.error("Formato de factura erroneo");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas al recibir facturas\n" + e.getLocalizedMessage());
		} catch (Throwable e) {
			salida = false;
			loggerError.error("Otros errores en la recepcion de factura");
			visualizaError(modoDeEjecucion, "Error", "Error. Errores al recibir facturas\n");
		}
		loggerConector.info("Fin de recibir facturas");
		return salida;
	}

	/**
	 * Método de recepción de facturas de fecha inicio a fecha fin proporcionadas desde la gui
	 */
	public boolean recibirFacturas(String modoDeEjecucion, Date desde, Date hasta, int emitidaComo, boolean descargarPendientes, boolean recuperar) {

		loggerConector.info("Inicio de recibir facturas");
		boolean salida = true;
		try {
			String formato = Settings.getSettings().getTipoFacturaRecibir();
			
			loggerConector.info(Settings.getSettings().getUrl());
			
			Client client = login();
			
			InvoiceReceivedBeanSet facturasRecibidas = getFacturasFecha(descargarPendientes, client, desde, hasta, emitidaComo);				
				
			if (facturasRecibidas != null) {
				
				if (facturasRecibidas.getError()) {
					salida = false;
					loggerError.error("Error. Hubo un fallo en la recepción de facturas" + facturasRecibidas.getMessage());
					visualizaError(modoDeEjecucion, "Error", "Error. Hubo un fallo en la recepción de facturas\n", 0);
				} else if (facturasRecibidas.getSize() > 0) {
					// Descarga la factura en el formato principal configurado
					loggerConector.info("Bajando Facturas en XML.");
					// In the GUI flow, a failed main or secondary download logs out and ends the run
					// with false at once.
					if (!bajarFacturasFormato(modoDeEjecucion, facturasRecibidas, client, formato, emitidaComo, recuperar)) {
						loggerError.error("Problemas al descargar facturas");
						client.logout();
						return false;
					}
					loggerConector.info("Facturas en XML Bajadas.");
					// Descarga la factura en el formato secundario pdf, si así está
					// configurado
					if (Settings.getSettings().isAutoPDFRecibir()) {
						loggerConector.info("Bajando Facturas en PDF.");
						if (!bajarFacturasFormato(modoDeEjecucion, facturasRecibidas, client, "PDF", emitidaComo, recuperar)) {
							client.logout();
							return false;
						}
						loggerConector.info("Facturas Bajadas en PDF.");
					}
					// Descarga la factura en el formato secundario firmada, si así
					// está configurado
					if (Settings.getSettings().isAutoFirmadaRecibir()) {
						loggerConector.info("Bajando Facturas firmadas.");
						if (!bajarFacturasFormato(modoDeEjecucion, facturasRecibidas, client, WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL, emitidaComo, recuperar)) {
							client.logout();
							return false;
						}
						loggerConector.info("Facturas firmadas Bajadas.");
					}
					loggerConector.info("Facturas Recibidas correctamente!");
					visualizaError(modoDeEjecucion, "Información", facturasRecibidas.getSize() + " Facturas Recibidas correctamente!", 0);
					
					//listar adjuntos
					AttachmentFileBeanSet listaAdjuntos = null;
					InvoiceReceivedBean factura =null;
					File rutaAdjuntos = null;
					for(int i = 0; i < facturasRecibidas.getSize(); i++){
						
						factura = facturasRecibidas.getInvoiceReceivedBeans()[i];
						
						if(factura != null){
							
							// Attachments are listed only after all formats are saved, with one
							// server call per invoice.
							listaAdjuntos = client.listAttachments(factura.getGuid(), factura.getCifProveedor());
							
				          	if(listaAdjuntos != null){				          		
				          		// Attachments of each invoice go into "Att-" plus the invoice name
				          		// inside the pending received folder; a name resolving outside it
				          		// raises an IOException. The folder is created only when there is
				          		// at least one attachment.
				          		rutaAdjuntos = ficheroEnCarpeta(Settings.getSettings().getPendingReceivedFolder(), "Att-"+ factura.getNameInvoice());
								if(!rutaAdjuntos.exists()
										&& listaAdjuntos.getSize() > 0){
									rutaAdjuntos.mkdir();
								}
				          		for(int j = 0; j < listaAdjuntos.getSize(); j++){
					          		System.out.println("Id-Factura : "+  factura.getNameInvoice() + "\nAdjunto : "+listaAdjuntos.getAttachmentFileBeans()[j].getNombre());
					          		DataHandlerBean adjunto = client.downloadAttachment(factura.getGuid(), listaAdjuntos.getAttachmentFileBeans()[j].getIdAdjunto(), factura.getCifProveedor());
					          		// Attachment names pass through ficheroEnCarpeta, so a name
					          		// resolving outside the folder raises an IOException that ends
					          		// the whole run.
					          		guardarAdjunto(adjunto.getDataHandler(), listaAdjuntos.getAttachmentFileBeans()[j].getNombre(), rutaAdjuntos.getAbsolutePath());
				          		}
				          	}
						}
					}
				} else {
					loggerConector.info("No hay facturas");
					visualizaError(modoDeEjecucion, "Información", "No hay facturas.", 0);
				}
			} else {
				loggerConector.info("No había ninguna factura en las fechas establecidas");
				visualizaError(modoDeEjecucion, "Información", "No había ninguna factura en las fechas establecidas\n", 0);
			}
			// Logout
			client.logout();
			// Actualiza las carpetas principales de la aplicación
			MainScreen.updateTree();
		} catch (LoginException e) {
			salida = false;
			loggerError.error("Error. Ha Habido un fallo en la conexion al servidor (al realizar el login) " + e.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error. Ha Habido un fallo en la conexion al servidor (al realizar el login).\n\n" + e.getLocalizedMessage());
		} catch (IOException e) {
			salida = false;
			loggerError.error("Problemas en guardar las facturas recibidas");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas en guardar las facturas recibidas\n" + e.getLocalizedMessage(), 0);
		} catch (SecurityException e) {
			salida = false;
			loggerError.error("Problemas en guardar las facturas recibidas");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas en guardar las facturas recibidas\n" + e.getLocalizedMessage(), 0);
		} catch (NullPointerException e) {
			salida = false;
			loggerError.error("Formato de factura erroneo");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas al recibir facturas\n" + e.getLocalizedMessage(), 0);
		} catch (Throwable e) {
			salida = false;
			loggerError.error("Otros errores en la recepcion de factura");
			visualizaError(modoDeEjecucion, "Error", "Error. Errores al recibir facturas\n", 0);
		}
		
		loggerConector.info("Fin de recibir facturas");
		return salida;
	}

	/**
	 * Método de recepción de facturas de fecha inicio a fecha fin proporcionadas desde el planificador
	 */
	public boolean recibirFacturasPlanificador(String modoDeEjecucion, Date desde, Date hasta, int emitidaComo, boolean descargarPendientes) {
		
		loggerConector.info("Inicio de recibir facturas desde el Planificador");
		boolean salida = true;
		try {
			String formato = Settings.getSettings().getTipoFacturaRecibir();
			loggerConector.info(Settings.getSettings().getUrl());
			Client client = login();
			InvoiceReceivedBeanSet facturasRecibidas = getFacturasFecha(descargarPendientes, client, desde, hasta, emitidaComo);				
			if (facturasRecibidas != null) {
				if (facturasRecibidas.getError()) {
					salida = false;
					loggerError.error("Error. Hubo un fallo en la recepción de facturas desde el Planificador " + facturasRecibidas.getMessage());
					visualizaError(modoDeEjecucion, "Error", "Error. Hubo un fallo en la recepción de facturas desde el Planificador\n");
				} else if (facturasRecibidas.getSize() > 0) {
					// Descarga la factura en el formato principal configurado
					loggerConector.info("Bajando Facturas en XML.");
					// Here the PDF and signed downloads run even when the main format failed, and
					// their results are ignored.
					if (bajarFacturasFormato(modoDeEjecucion, facturasRecibidas, client, formato, emitidaComo, false)) {
						loggerConector.info("Facturas en XML Bajadas.");
					}
					// Descarga la factura en el formato secundario pdf, si así está
					// configurado
					if (Settings.getSettings().isAutoPDFRecibir()) {
						loggerConector.info("Bajando Facturas en PDF.");
						bajarFacturasFormato(modoDeEjecucion, facturasRecibidas, client, "PDF", emitidaComo, false);
						loggerConector.info("Facturas Bajadas en PDF.");
					}
					// Descarga la factura en el formato secundario firmada, si así
					// está configurado
					if (Settings.getSettings().isAutoFirmadaRecibir()) {
						loggerConector.info("Bajando Facturas firmadas.");
						bajarFacturasFormato(modoDeEjecucion, facturasRecibidas, client, WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL, emitidaComo, false);
						loggerConector.info("Facturas firmadas Bajadas.");
					}
					loggerConector.info("Facturas Recibidas correctamente desde el Planificador!");
					visualizaError(modoDeEjecucion, "Información", facturasRecibidas.getSize() + " Facturas Recibidas correctamente desde el Planificador!");
				
				} else {
					loggerConector.info("No hay facturas");
					visualizaError(modoDeEjecucion, "Información", "No hay facturas que recibir, desde el Planificador");
				}
			} else {
				loggerError.info("No había ninguna factura en las fechas establecidas, desde el Planificador");
				visualizaError(modoDeEjecucion, "Información", "No había ninguna factura en las fechas establecidas, desde el Planificador\n");
			}
			// Logout
			client.logout();
			// Actualiza las carpetas principales de la aplicación
			MainScreen.updateTree();
		} catch (LoginException e) {
			salida = false;
			loggerError.error(" Hay un fallo en la conexion con servidor al realizar el login " + e.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error. Ha Habido un fallo en la conexion al servidor (al realizar el login).\n\n" + e.getLocalizedMessage() + "\ndesde el Planificador");
		} catch (IOException e) {
			salida = false;
			loggerError.error("Problemas en guardar las facturas recibidas");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas en guardar las facturas recibidas\n" + e.getLocalizedMessage() + "\ndesde el Planificador");
		} catch (SecurityException e) {
			salida = false;
			loggerError.error("Problemas en guardar las facturas recibidas");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas en guardar las facturas recibidas\n" + e.getLocalizedMessage() + "\ndesde el Planificador");
		} catch (NullPointerException e) {
			salida = false;
			loggerError.error("Formato de factura erroneo");
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas al recibir facturas\n" + e.getLocalizedMessage() + "\ndesde el Planificador");
		} catch (Throwable e) {
			salida = false;
			loggerError.error("Otros errores en la recepcion de factura");
			visualizaError(modoDeEjecucion, "Error", "Error al recibir facturas, desde el Planificador");
		}
		loggerConector.info("Fin de recibir facturas");
		return salida;
	}

	/**
	 * Donwload de la factura según el formato
	 * @param modoDeEjecucion
	 * @param id
	 * @param emitidaComo
	 * @param formato
	 * @param client
	 * @return
	 * @throws Exception
	 */
	private boolean bajarFacturasFormatoId(String modoDeEjecucion, String id, int emitidaComo, String formato, Client client) throws Exception{
		boolean salida = true;
		String[] facturas = new String[1];
		facturas[0] = id;
		String[] cifs = new String[1];
		// The id is paired with this installation's own CIF from Settings.
		cifs[0] = Settings.getSettings().getCIF();
		DataHandlerBean descarga = client.getInvoicesDataFilter(facturas, cifs, formato, emitidaComo);
		// A message ending in "inexistentes" means the id was not found and is shown as
		// information. Other errors are shown as a download error, with "COPIA" labelled
		// "FIRMADA".
		if (descarga.getError()) {
			String mensaje = descarga.getMessage().endsWith("inexistentes") ? 
							"No existe ninguna factura con el [Código Identificador = " + id + "] suministrado" : 
							"Problemas al intentar descargar las facturas en formato " + (formato.equals(WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL) ? "FIRMADA" : formato);
			String titulo = descarga.getMessage().endsWith("inexistentes") ? "Información" : "Error Descargando " + (formato.equals(WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL) ? "FIRMADA" : formato);
			salida = false;
			loggerError.error(titulo + descarga.getMessage());
			visualizaError(modoDeEjecucion, titulo, mensaje, 0);
		} else {
			DataHandler data = descarga.getDataHandler();
			if (data != null) {
				String tipoAccion;
				// Paying-side invoices are saved as received; any other value of emitidaComo is
				// saved as emitted.
				if (emitidaComo == Constantes.FACTURA_EMITIDA_COMO_PAGADOR) {
					tipoAccion = Constantes.GUARDAR_FACTURA_RECIBIDA;
				} else {
					tipoAccion = Constantes.GUARDAR_FACTURA_EMITIDA;
				}
				// A single-id download always uses the recovery folder for the main format. PDF
				// and signed copies keep their usual folders.
				String path = averiguaPathDestino(formato, tipoAccion, true);
				loggerConector.info(path);
				guardarFacturas(data, formato, tipoAccion, path);
			}
		}
		return salida;
	}

	/**
	 * Donwload de la factura según el formato
	 * @param modoDeEjecucion
	 * @param facturasRecibidas
	 * @param client
	 * @param formato
	 * @param emitidaComo
	 * @param recuperar
	 * @return
	 * @throws Exception
	 */
	private boolean bajarFacturasFormato(String modoDeEjecucion, InvoiceReceivedBeanSet facturasRecibidas, Client client, String formato, int emitidaComo, boolean recuperar) throws Exception {
		boolean salida = true;
		DataHandlerBean descarga = getFacturas(facturasRecibidas, client, formato, emitidaComo);
		if (descarga.getError()) {
			salida = false;
			loggerError.error("Problemas al descargar las facturas " + descarga.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Problemas al descargar las facturas\n");
		} else {
			DataHandler data = descarga.getDataHandler();
			// Nothing is saved when the data handler is null, and no error is reported in that
			// case.
			if (!facturasRecibidas.getError() && data != null) {
				String tipoAccion;
				if (emitidaComo == Constantes.FACTURA_EMITIDA_COMO_PAGADOR) {
					tipoAccion = Constantes.GUARDAR_FACTURA_RECIBIDA;
				} else {
					tipoAccion = Constantes.GUARDAR_FACTURA_EMITIDA;
				}
				String path = averiguaPathDestino(formato, tipoAccion, recuperar);
				guardarFacturas(data, formato, tipoAccion, path);
			}
		}
		return salida;
	}

	/**
	 * Donwload de la factura según el formato
	 * @param modoDeEjecucion
	 * @param facturasEmitidas
	 * @param client
	 * @param formato
	 * @return
	 * @throws Exception
	 */
	private boolean bajarFacturasFormato(String modoDeEjecucion, GUIDFacturaBeanSet facturasEmitidas, Client client, String formato) throws Exception {
		boolean salida = true;
		DataHandlerBean descarga = getFacturas(facturasEmitidas, client, formato);
		if (descarga.getError()) {
			loggerError.error(descarga.getMessage());
			salida = false;
			visualizaError(modoDeEjecucion, "", "Error. Problemas al obtener las facturas\n");
		} else {
			DataHandler data = descarga.getDataHandler();
			if (!facturasEmitidas.getError() && data != null) {
				// The main format of emitted invoices always goes to the processed sent folder,
				// never the recovery one.
				String path = averiguaPathDestino(formato, Constantes.GUARDAR_FACTURA_EMITIDA, false);
				loggerConector.info(path);
				guardarFacturas(data, formato, Constantes.GUARDAR_FACTURA_EMITIDA, path);
			}
		}
		return salida;
	}

	/**
	 * Establece la configuración del PROXY a partir de Settings
	 * @throws LoginException
	 */
	private void configurarProxy() throws LoginException {
		try {
			loggerConector.info("Entra a Configurar Proxy");
			// System properties are JVM-wide, so these proxy settings affect every HTTP connection
			// in the process.
			System.setProperty("http.proxySet", Settings.getSettings().isNormalProxy() + ""); // se pone a true para que use proxy
			loggerConector.info("Cambia propiedad: http.proxySet, con " + Settings.getSettings().isNormalProxy());

			if (Settings.getSettings().isNormalProxy()) {
				System.setProperty("http.proxyHost", Settings.getSettings().getIp());
				System.setProperty("http.proxyPort", Settings.getSettings().getPort());
				
				URL url = new URL(Settings.getSettings().getUrl().trim());
					
				URLConnection connection = url.openConnection();
				
				if (Settings.getSettings().isAdvancedProxy()) {
					
					
					String credenciales = Settings.getSettings().getUserProxy()
								+ ":" + Settings.getSettings().getPasswordProxy(); // setea usuario y pass del server proxy
						String encoded = Base64.encodeObject(credenciales);
						connection.setRequestProperty("Proxy-Authorization", encoded);
				}
				
				connection.setDoInput(true);
				connection.setDoOutput(true);
				
			}
		} catch (SecurityException se) {
			throw new LoginException("No hay permisos para modificar las opciones del Proxy.", true);
		} catch (NullPointerException npe) {
			throw new LoginException("Formato incorrecto de las opciones del Proxy, " + npe.getLocalizedMessage(), true);
		} catch (MalformedURLException murle) {
			throw new LoginException("La url del frontend es incorrecta, " + murle.getLocalizedMessage(), true);
		} catch (IOException ioe) {
			throw new LoginException("Error al establecer conexion al frontend , " + ioe.getLocalizedMessage(), true);
		} catch (Throwable t) {
			throw new LoginException("Error al crear el proxy, " + t.getLocalizedMessage(), true);
		}
	}

	/**
	 * Login para conectar con los servicios wsdl para ello lee el fichero de clave y la
	 * contraseña para puede realizar la conexion remota
	 * @throws LoginException
	 * @throws FileNotFoundException
	 */
	private Client login() throws LoginException, FileNotFoundException {
		// Every failure leaves as LoginException, except a missing key file, which is rethrown as
		// FileNotFoundException.
		Client client = null;
		String pathKey = "";
		
		try {
			loggerConector.info("Inicio del login");
			
			// Proxy settings reach this Client only through its Properties; no JVM system property
			// is set here.
			if (Settings.getSettings().isNormalProxy()) {
				
				Properties propiedades = new Properties();
				
				propiedades.setProperty("http.proxyHost", Settings.getSettings().getIp());
				propiedades.setProperty("http.proxyPort", Settings.getSettings().getPort());
				
				if (Settings.getSettings().isAdvancedProxy()) {
					
					propiedades.setProperty("http.proxyUser", Settings.getSettings().getUserProxy());
					propiedades.setProperty("http.proxyPassword", Settings.getSettings().getPasswordProxy());
				
				}
				
				client = new Client(propiedades);
				
			} else {
				client = new Client();
			}
			
			
			// A null or blank URL is rejected after the client is built but before the key file is
			// read.
			if (Settings.getSettings().getUrl() == null || Settings.getSettings().getUrl().trim().length() == 0) {
				throw new LoginException("URL Incorrecta ", true);
			}
			File keyFile = Settings.getSettings().getKeyFile(); // nombre del fichero llave
			if (!keyFile.exists()) {
				throw new LoginException("No existe el fichero  " + keyFile.getAbsolutePath(), true);
			}
			// The whole key file is read into one buffer sized from its length. Its bytes are then
			// passed to client.login as a String.
			byte[] bytesCifradosBase64 = new byte[(int) keyFile.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(keyFile));
			in.readFully(bytesCifradosBase64);
			in.close();
			// An empty key file gives a zero-length array and stops the login before any call to
			// the server.
			if (bytesCifradosBase64 == null || bytesCifradosBase64.length == 0) {
				throw new LoginException("El fichero de clave esta vacio", true);
			}
			LoginBean sale = client.login(Settings.getSettings().getUrl(), new String(bytesCifradosBase64), Settings.getSettings().getPassword());
			if (sale.getError()) {
				// Si ocurre un error al conectar se indica el posible mensaje de error
				throw new LoginException("Error en la conexion a " + Settings.getSettings().getUrl() + " por: " + sale.getMessage(),true);
			}

			// Guarda la nueva llave cifrada devuelta por el servidor
			FileOutputStream fos = new FileOutputStream(keyFile);
			// The server returns a new encrypted key on every successful login, and it replaces
			// the file's content, so the next login reads this new key. The file is rewritten only
			// after a successful login, so a failed login leaves the previous key in place.
			fos.write(sale.getLlaveCifrada().getBytes());
			fos.close();
		
		} catch (FileNotFoundException e) {
			throw new FileNotFoundException("No encontrado el fichero de clave: '" + pathKey + "'");
		} catch (SecurityException e) {
			throw new LoginException("Problemas de permisos para leer/escribir en el fichero de clave, " + e.getLocalizedMessage(), true);
		} catch (IOException e) {
			throw new LoginException("Problemas en la lectura del fichero de clave, " + e.getLocalizedMessage(), true);
		} catch (Throwable t) {
			throw new LoginException("Error al crear el cliente " + t.getLocalizedMessage(), true);
		}
		
		loggerConector.info("Fin del login");
		return client;
	}

	/**
	 * Metodo de establecimiento del directorio de acuerdo al tipo de
	 * factura(recibidas/emitidas), su formato y el modo
	 * @param formato
	 * @param tipo
	 * @param recuperar
	 * @return
	 */
	private String averiguaPathDestino(String formato, String tipo, boolean recuperar) {
		// An unknown tipo leaves the path empty. Any format other than "PDF" or "COPIA" counts as
		// the main format.
		String path = "";
		if (Constantes.GUARDAR_FACTURA_RECIBIDA.equals(tipo)) {
			if (formato.equals("PDF")) {
				path = Settings.getSettings().getPDFReceived();
			} else if (formato.equals(WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL)) {
				path = Settings.getSettings().getSignedReceived();
			} else {
				if (recuperar) {
					path = Settings.getSettings().getRecoveryReceivedFolder();
				} else {
					path = Settings.getSettings().getPendingReceivedFolder();
				}
			}
		} else if (Constantes.GUARDAR_FACTURA_EMITIDA.equals(tipo)) {
			if (formato.equals("PDF")) {
				path = Settings.getSettings().getPDFSent();
			} else if (formato.equals(WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL)) {
				path = Settings.getSettings().getSignedSent();
			} else {
				if (recuperar) {
					path = Settings.getSettings().getRecoverySentFolder();
				} else {
					path = Settings.getSettings().getProcessedSentFolder();
				}
			}
		}
		return path;
	}

	/**
	 * Método de guardado de facturas se le pasa el objeto descarga,  
	 * formato y el path donde deben de guardarse
	 * @param data
	 * @param formato
	 * @param tipo
	 * @param path
	 * @throws IOException
	 */
	private void guardarFacturas(DataHandler data, String formato, String tipo, String path) throws IOException {
		
		// Se crea un fichero
		// The whole download is first written to "facturas.zip" inside the destination folder and
		// removed after extraction. An existing file of that name is overwritten.
		File archivoTemp = new File(path, "facturas.zip");

		//Se crea el flujo de salida, se guarda el datahandler y se cierra el flujo
		int BUFFER = 102400;
		
		BufferedOutputStream salida = new BufferedOutputStream(new FileOutputStream(archivoTemp));
		data.writeTo(salida);
		salida.close();
		loggerConector.debug("Zip creado");
		
		
		// Se obtine el zip y se recorre y extraen las facturas que contenga.
		java.util.zip.ZipEntry entry;
		BufferedOutputStream dest = null;

		//Abre el zip guardado
		FileInputStream fichzip = new FileInputStream(archivoTemp);
		ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(fichzip));
		
		//Variables lectura fichero
		int count = 0;
		// 102400 bytes, i.e. 100 KiB, used both as the read buffer and as the output buffer size.
		byte datos[] = new byte[BUFFER];
		
		// Se recorren las entradas del zip y se guardan las facturas contenidas en el mismo en la ruta indicada	
		while ((entry = zipStream.getNextEntry()) != null) {
			// Directory entries are skipped. Each file entry is written into the destination
			// folder under its own name, replacing any file with the same name.
			if (!entry.isDirectory()) {
				loggerConector.info("Bajando factura " + entry.getName());
				File destFN = ficheroEnCarpeta(path, entry.getName());
				FileOutputStream fos = new FileOutputStream(destFN);
				dest = new BufferedOutputStream(fos, BUFFER);
				while ((count = zipStream.read(datos, 0, BUFFER)) != -1) {
					dest.write(datos, 0, count);
				}
				dest.flush();
				dest.close();
			}
		}
		zipStream.close();
		// Se borra el fichero temporal
		if (!archivoTemp.delete()) {
			throw new IOException("Error al borrar el fichero");
		}
		loggerConector.info("Facturas guardadas");
	}
	
	
	/**
	 * Método de guardado de adjuntos
	 * @param data, handler con los bytes del adjunto para escribirlo en disco
	 * @param nombre, nombre del adjunto 
	 * @param path, ruta donde se almacenara el adujnto
	 * @throws IOException
	 */
	private void guardarAdjunto(DataHandler data, String nombre, String path) throws IOException {
		// Se crea el adjunto
		File archivoAdjunto = ficheroEnCarpeta(path, nombre);
		
		//Se crea el flujo de salida, se guarda el datahandler y se cierra el flujo
		loggerConector.info("Inicia escritua de Adjunto "+ nombre + " guardado");
		BufferedOutputStream salida = new BufferedOutputStream(new FileOutputStream(archivoAdjunto));
		data.writeTo(salida);
		salida.close();
		loggerConector.info("Adjunto "+ nombre + " guardado");
		
		
	}
	
	
	/**
	 * Devuelve el fichero de nombre indicado dentro de la carpeta, comprobando
	 * que la ruta resultante no queda fuera de ella
	 * @param path
	 * @param nombre
	 * @return
	 * @throws IOException
	 */
	private File ficheroEnCarpeta(String path, String nombre) throws IOException {
		File destino = new File(path, nombre);
		// Resolving "." inside the folder gives the folder's own canonical path, the same form as
		// the destination path it is compared with.
		String base = new File(path, ".").getCanonicalPath();
		// The trailing separator stops a sibling folder with the same prefix from passing. Without
		// it, "/data/in2/x.xml" would start with "/data/in".
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		// Canonical paths resolve ".." and links, so any name that would land outside the folder
		// fails here. For base "/data/in/" the name "../x.xml" resolves to "/data/x.xml" and is
		// rejected with an IOException.
		if (!destino.getCanonicalPath().startsWith(base)) {
			throw new IOException("Nombre de fichero no valido: " + nombre);
		}
		return destino;
	}

	/**
	 * Método para saber si un fichero es pdf o no
	 * @param name
	 * @return
	 */
	private boolean isPDF(String name) {
		boolean esTipoPDF = false;
		String nombre = generarNombreFichero(name);
		String extension = nombre.split("\\.")[1];
		if (extension.equalsIgnoreCase("PDF")) {
			esTipoPDF = true;
		}
		return esTipoPDF;
	}

	/**
	 * Método para saber si un fichero esta firmado o no
	 * @param name
	 * @return
	 */
	private boolean isSigned(String name) {
		boolean esTipoSigned = false;
		String nombre = generarNombreFichero(name);
		String extension = nombre.split("\\.")[1];
		if (extension.equalsIgnoreCase("p7b")) {
			esTipoSigned = true;
		}
		return esTipoSigned;
	}

	/**
	 * Método generar un id de factura
	 * @param name
	 * @return
	 */
	private String generarNombreFichero(String name) {
		String salida = System.currentTimeMillis() + "." + Settings.getSettings().getTipoFacturaRecibir();
		if (name != null && name.trim().length() > 0 && (name.split("\\.").length == 2)) {
			salida = System.currentTimeMillis() + "." + (name.split("\\."))[1];
		}
		return salida;
	}

	/**
	 * Método que descarga en el formato indicado las facturas recibidas
	 * que no están en estado custodia
	 * @param facturasRecibidas
	 * @param client
	 * @param formato
	 * @param emitidaComo
	 * @return
	 */
	private DataHandlerBean getFacturas(InvoiceReceivedBeanSet facturasRecibidas, Client client, String formato, int emitidaComo) {
		if (formato == null) {
			loggerError.error("Tipo de factura errroneo");
			// A null format falls back to "UBL10", here and in the emitted-invoice variant.
			formato = WSConstants.WS_INVOICE_FORMAT_UBL10;
		}
		loggerConector.info("Descargando facturas");
		List<String> listaFacturas = new ArrayList<String>();
		List<String> listaCifs = new ArrayList<String>();
		for (int i = 0; i < facturasRecibidas.getSize(); i++) {
			
			// Invoices whose status code is "30" are left out of the download request and only
			// logged. The GUID and CIF lists stay index-aligned because both are filled in the
			// same branch.
			if (!facturasRecibidas.getInvoiceReceivedBeans()[i].getCodigoEstado().equals("30")) {
				loggerConector.debug(facturasRecibidas.getInvoiceReceivedBeans()[i].getGuid());
				listaFacturas.add(facturasRecibidas.getInvoiceReceivedBeans()[i].getGuid());
				listaCifs.add(facturasRecibidas.getInvoiceReceivedBeans()[i].getCifProveedor());
			} else {
				loggerConector.debug(facturasRecibidas.getInvoiceReceivedBeans()[i].getGuid() + " en estado custodia");
			}
		}

		// If every invoice was skipped, empty arrays are still sent to the server.
		String[] facturas = listaFacturas.toArray(new String[0]);
		String[] cifs = listaCifs.toArray(new String[0]);
		
		return client.getInvoicesDataFilter(facturas, cifs, formato, emitidaComo);
	}

	/**
	 * Método que descarga en el formato indicado las facturas emitidas
	 * a partir de sus GUIDs
	 * @param facturasEmitidas
	 * @param client
	 * @param formato
	 * @return
	 */
	private DataHandlerBean getFacturas(GUIDFacturaBeanSet facturasEmitidas, Client client, String formato) {
		if (formato == null) {
			loggerError.error("Tipo de factura errroneo");
			formato = WSConstants.WS_INVOICE_FORMAT_UBL10;
		}
		loggerConector.info("Descargando facturas");
		// The CIF array holds empty strings; only the GUIDs identify emitted invoices in this
		// request.
		String[] facturas = new String[facturasEmitidas.getGUIDFacturaBeans().length];
		String[] cifs = new String[facturasEmitidas.getGUIDFacturaBeans().length];
		for (int i = 0; i < facturasEmitidas.getSize(); i++) {
			loggerConector.debug(facturasEmitidas.getGUIDFacturaBeans()[i].getGUID());
			facturas[i] = facturasEmitidas.getGUIDFacturaBeans()[i].getGUID();
			cifs[i] = "";
		}
		return client.getInvoicesData(facturas, cifs, formato);
	}

	/**
	 * Método que obtiene las facturas por fecha entre el rango indicado
	 * @param descargarPendientes
	 * @param client
	 * @param desde
	 * @param hasta
	 * @return
	 */
	private InvoiceReceivedBeanSet getFacturasFecha(boolean descargarPendientes, Client client, Date desde, Date hasta, int emitidaComo) {
		loggerConector.debug("Desde:" + desde + ", Hasta:" + hasta);
		// A server error is returned as it came, and callers report it as a failed receive.
		InvoiceReceivedBeanSet sale = client.getInvoicesReceivedFilter(desde, hasta, descargarPendientes, emitidaComo);

		if (sale.getError()) {
			loggerError.error("Error en la recepeción de datos");
		} else {
			loggerConector.debug("Cuantos: " + sale.getInvoiceReceivedBeans().length);
			loggerConector.debug("Cuantos: " + sale);
		}
		return sale;
	}

	/**
	 * Método huella de la actualización de los estados de las facturas recibidas
	 * a partir de los ficheros de estado pendientes
	 * @param modoDeEjecucion
	 */
	private void actualizarEstados(String modoDeEjecucion){
		SAXReader saxReader = new SAXReader(); 
		File folder = Settings.getSettings().getFolder(Settings.getSettings().getStatusPendingReceived());
		String[] ficheros = folder.list();
		String ficheroStatus = null;
		Client client = null;

		// The server login happens only when there is at least one status file to send. A missing
		// folder lists null and holds none.
		if (ficheros != null && ficheros.length > 0) {
			try {
				client = login();
			} catch (FileNotFoundException fe) {
				loggerError.error("Error al intentar ubicar el fichero de configuraciones " + fe.getMessage());
				visualizaError(modoDeEjecucion, "Error", "Error al intentar ubicar el fichero de configuraciones ", 0);
			} catch (LoginException le) {
				loggerError.error("Ha habido un fallo en la conexion al servidor (al realizar el login)" + le.getMessage());
				le.printStackTrace();
				visualizaError(modoDeEjecucion, "Error", "Error. Ha habido un fallo en la conexion al servidor (al realizar el login).\n\n", 0);
			} catch (Throwable t) {
				loggerError.error("Error al Actualizar Estados, " + t.getLocalizedMessage());
				visualizaError(modoDeEjecucion, "Error", "Error al Actualizar Estados\n", 0);
			}
		
			// If login failed, the error has already been shown, no file is processed, and the
			// files stay for the next run.
			if (client != null) {
				List<String> ids = null;
				boolean todoOk = true;
				for (int i = 0; i < ficheros.length; i++) {
					
					ficheroStatus = folder.getAbsolutePath() + File.separator + ficheros[i];
					try {
						Document document = saxReader.read(ficheroStatus);
						String cifEmisor = valorNodo(document, "//ApplicationResponse/cac:SenderParty/cac:PartyIdentification/cbc:ID");
						String cifRecep = valorNodo(document, "//ApplicationResponse/cac:ReceiverParty/cac:PartyIdentification/cbc:ID");
						String idFiscal = valorNodo(document, "//ApplicationResponse/cac:DocumentResponse/cac:DocumentReference/cbc:ID");
						String txtEstado = valorNodo(document, "//ApplicationResponse/cac:DocumentResponse/cac:Response/cbc:ResponseCode");
					
						// The receiver ID is read but not required. Sender, document reference ID
						// and response code must all be present and non-empty.
						if (cifEmisor == null || "".equals(cifEmisor)
								|| idFiscal == null || "".equals(idFiscal)
								|| txtEstado == null || "".equals(txtEstado)){
							loggerConector.debug("El Cif del Proveedor, el IdFiscal o el código de estado son blancos o nulos o no han sido reportados en el XML");
							visualizaError(modoDeEjecucion, "Error", "El Cif del Proveedor, el IdFiscal o el código de estado son blancons o nulos o no han sido reportados en el XML", 0);
							todoOk = false;
						} else {
							ids = new ArrayList<String>();
							ids.add(idFiscal);
							loggerConector.info("Inicia Actualización de Estados ");
							// The response code must parse as an integer. A NumberFormatException
							// lands in the generic catch and marks the run as not fully correct.
							InvoiceStatusDataBeanSet resultado = client.setInvoicesDataStatus(new Integer(txtEstado), WSConstants.TIPO_IDENTIFICACION_ID_FISCAL, ids, cifEmisor);
							if (resultado.getError() || (resultado.getElement(0) != null && resultado.getElement(0).getError())){
								

								// The set-level message is preferred. The first element's message
								// is used when the set's message is empty.
								String mensaje = (resultado.getMessage() != null && resultado.getMessage().length() > 0) ? 
										resultado.getMessage() : resultado.getElement(0).getMessage();
								loggerError.error("Error al Actualizar Estados " + mensaje);
								visualizaError(modoDeEjecucion, "Error", "Problemas al actualizar Estados\n" + mensaje, 0);
								todoOk = false;
							} else {
								loggerConector.info("Se han Actualizado " + ficheros.length + " facturas");
								//Mueve el fichero de estado a procesados
								moverFactura(ficheroStatus, Settings.getSettings().getStatusProcessedReceived());
								MainScreen.updateTree();
								
							}
						}
					} catch (DocumentException ex) {
						loggerConector.debug("Error al Actualizar Estados " + ex.getLocalizedMessage());
						visualizaError(modoDeEjecucion, "Error", "Error al Actualizar Estados\n", 0);
						todoOk = false;
					} catch (Exception ex) {
						loggerConector.debug("Error al Actualizar Estados " + ex.getLocalizedMessage());
						visualizaError(modoDeEjecucion, "Error", "Error al Actualizar Estados\n", 0);
						todoOk = false;
					}
				}
				loggerConector.info("Fin de Actualización de Estados ");
				client.logout();
				// The summary message appears only if every file was updated.
				if(todoOk == true) {
					visualizaError(modoDeEjecucion, "Información", "Se han Actualizado "+ ((ficheros.length > 1)? "facturas":"factura"), 0);
				}
			}
		}
	}

	/**
	 * Obtiene el valor del nodo
	 * @param document
	 * @param ruta
	 * @return
	 */
	private String valorNodo(Document document, String ruta) {
		Element element = getNodo(document, ruta);
		String returnValue = null;
		if (element != null) {
			returnValue = element.getText();
		}
		return returnValue;
	}

	/**
	 * Obtiene el nodo segun el xpath
	 * @param document
	 * @param ruta
	 * @return
	 */
	private Element getNodo(Document document, String ruta) {
		return (Element) document.selectSingleNode(ruta);
	}

	/**
	 * Consulta las facturas emitidas que han cambiado de estado desde la última
	 * consulta y genera un fichero de estado por cada una
	 * @param client
	 * @param modoDeEjecucion
	 */
	private void consultarCambioEstado(Client client, String modoDeEjecucion) {
		loggerConector.info("Inicio de consultas de cambio de estado de facturas");
		try {
			File folder = Settings.getSettings().getFolder(Settings.getSettings().getStatusPendingSent());

			// Only emitted invoices that changed since the stored last query date are returned.
			InvoiceReceivedBeanSet resultado = client.getLatestUpdatedInvoicesByRol(Settings.getSettings().getFechaUltimaConsulta(), Constantes.FACTURA_EMITIDA_COMO_EMISOR);
			InvoiceReceivedBean[] facturas = resultado.getInvoiceReceivedBeans();
			File ficheroResultado = null;
			InvoiceReceivedBean invoiceReceivedBean = null;

			for (int i = 0; i < facturas.length; i++) {
				invoiceReceivedBean = facturas[i];
				// Name example: GUID "_AB12" gives "AB12-status.xml" in the pending sent status
				// folder.
				ficheroResultado = getFileStatus(folder.getAbsolutePath() + File.separator + invoiceReceivedBean.getGuid().replaceFirst("_", "") + "-status.xml");
				crearFicheroEstado(ficheroResultado, invoiceReceivedBean);
			}

			// The last query date advances only when the loop ends without an exception. Errors
			// while filling a single file are caught inside crearFicheroEstado and do not stop the
			// loop or the date update.
			actualizarFechaConsulta();
			MainScreen.updateTree();
			loggerConector.info("Fin de la consultas de cambio de estado de facturas");
		
		} catch (Exception e) {
			loggerError.error("Error al consultar cambio de Estados " + e.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error al consultar cambio de Estados", 0);
		}
	}

	/**
	 * Actualiza la fecha de última consulta
	 * @throws Exception
	 */
	private void actualizarFechaConsulta() throws Exception {
		
		SAXReader saxReader = new SAXReader();
		try {
			loggerConector.info("Inicia Actualización de Fecha  de consultas de cambio de estado de facturas");
			File configFile = Settings.getSettings().getConfigFile();
			Document document = saxReader.read(configFile);
			Element root = document.getRootElement();
			Element persistenciaNode = root.element("persistencia");
			Calendar calendario = GregorianCalendar.getInstance();
			Date fecha = calendario.getTime();
			// The date is stored with day precision, in yyyy-MM-dd form.
			SimpleDateFormat formatoDeFecha = new SimpleDateFormat("yyyy-MM-dd");
			String fechaTxt = formatoDeFecha.format(fecha);
			// The persistencia/parametros/ultimaFechaConsultaCambioEstados path must exist in the
			// config file. Otherwise the NullPointerException is rethrown as a generic Exception.
			persistenciaNode.element("parametros").element("ultimaFechaConsultaCambioEstados").setText(fechaTxt);
			OutputFormat format = OutputFormat.createPrettyPrint();
			// The whole config file is rewritten pretty-printed, so its previous layout is not
			// kept.
			XMLWriter writer = new XMLWriter(new FileOutputStream(configFile), format);
			writer.write(document);
			writer.close();
			loggerConector.info("Fecha de consulta de cambio de estados Actualizada Satisfatoriamente!");
		
		} catch (Exception e) {
			loggerError.error("Error al Actualizar cambio de Estados " + e.getMessage());
			throw new Exception("Problemas al intentar actualizar fecha de consulta de cambio de estados.");
		}

	}
	
	/**
	 * Método generador de un fichero de estado a partir de un InvoiceReceivedBean
	 * @param statusFile
	 * @param datosInvoiceReceivedBean
	 */
	private static void crearFicheroEstado(File statusFile, InvoiceReceivedBean datosInvoiceReceivedBean) {
		// The file is parsed from disk, filled and written back over itself. Parse and I/O
		// failures are only logged, so the caller goes on with the next invoice.
		SAXReader saxReader = new SAXReader();
		SimpleDateFormat formatoDeFecha = new SimpleDateFormat("yyyy-MM-dd");		
		try {
			Document document = saxReader.read(statusFile);
			Element element = null;
			// The id is the absolute value of the GUID's hashCode, e.g. -123 becomes "123". For
			// Integer.MIN_VALUE the negation overflows and the value stays negative.
			String id = datosInvoiceReceivedBean.getGuid().hashCode() < 0 ? String.valueOf(datosInvoiceReceivedBean.getGuid().hashCode() * -1) : String.valueOf(datosInvoiceReceivedBean.getGuid().hashCode());
			element = (Element) document.selectSingleNode("//ApplicationResponse/cbc:ID");
			// addText appends to whatever text the template node already holds. Each selected node
			// must exist in the template; otherwise a NullPointerException escapes, since only
			// DocumentException and IOException are caught here.
			element.addText(id);
			element = (Element) document.selectSingleNode("//ApplicationResponse/cbc:IssueDate");
			element.addText(formatoDeFecha.format(datosInvoiceReceivedBean.getFechaEmision()));
			//Rellena el SenderParty y el ReceiverParty en función del tipo de documento
			if (datosInvoiceReceivedBean.getDocumentType().equals(WSConstants.WS_INVOICE_TYPE_FACTURA)) {
				element = (Element) document.selectSingleNode("//ApplicationResponse/cac:SenderParty/cac:PartyIdentification/cbc:ID");
				element.addText(datosInvoiceReceivedBean.getCifPagador());
				element = (Element) document.selectSingleNode("//ApplicationResponse/cac:ReceiverParty/cac:PartyIdentification/cbc:ID");
				element.addText(datosInvoiceReceivedBean.getCifProveedor());
			} else {
				element = (Element) document.selectSingleNode("//ApplicationResponse/cac:SenderParty/cac:PartyIdentification/cbc:ID");
				element.addText(datosInvoiceReceivedBean.getCifProveedor());
				element = (Element) document.selectSingleNode("//ApplicationResponse/cac:ReceiverParty/cac:PartyIdentification/cbc:ID");
				element.addText(datosInvoiceReceivedBean.getCifPagador());
			}
			element = (Element) document.selectSingleNode("//ApplicationResponse/cac:DocumentResponse/cac:Response/cbc:ResponseCode");
			element.addText(datosInvoiceReceivedBean.getCodigoEstado());
			element = (Element) document.selectSingleNode("//ApplicationResponse/cac:DocumentResponse/cac:Response/cbc:Description");
			element.addText(datosInvoiceReceivedBean.getLiteralEstado());
			element = (Element) document.selectSingleNode("//ApplicationResponse/cac:DocumentResponse/cac:DocumentReference/cbc:ID");
			// Only the first underscore is removed, matching the file name built in
			// consultarCambioEstado.
			element.addText(datosInvoiceReceivedBean.getGuid().replaceFirst("_", ""));
			
			element = (Element) document.selectSingleNode("//ApplicationResponse/cac:DocumentResponse/cac:DocumentReference/cbc:DocumentType");
			element.addText(datosInvoiceReceivedBean.getDocumentType());
			
			OutputFormat format = OutputFormat.createPrettyPrint();
			XMLWriter writer = new XMLWriter(new FileOutputStream(statusFile), format);
			writer.write(document);
			writer.close();
			loggerConector.info("Se ha generado fichero de actualzición de estado " + statusFile.getName());
		} catch (DocumentException e) {
			loggerError.error("Fallo al generar fichero de actualzición de estado " + statusFile.getName());
		} catch (IOException e) {
			loggerError.error("Error en operación E/S con el fichero de actualzición de estado " + statusFile.getName());
		}
	}

	/**
	 * Método de creación de un fichero con el contenido del XML base
	 * de estado de las diferentes facturas
	 * @param nombre
	 * @return
	 * @throws IOException
	 */
	private File getFileStatus(String nombre) throws IOException {
		// This is resolved relative to MenuBar's package, which gives the same resource as
		// FICHERO_CONSULTA_ESTADOS. An existing file of that name is overwritten with a fresh copy
		// of the template.
		InputStream in = MenuBar.class.getResourceAsStream("resources/Fichero_Base_Consulta_Estado.xml");
		File fichero = new File(nombre);
		FileOutputStream out = new FileOutputStream(fichero);
		int c;

		// Copies one byte per call. The streams are closed only when the copy ends without an
		// exception.
		while ((c = in.read()) != -1) {
			out.write(c);
		}
		in.close();
		out.close();

		return fichero;
	}
	
	/**
	 * Método que comprime los adjuntos y su factura en un zip
	 * para su posterior envio al servicio wsdl
	 * @param pathFicheros
	 * @param pathFicheroFactura
	 * @param ficheroFactura
	 * @return
	 * @throws IOException 
	 */
	private String filesToZip(String pathFicheros, String pathFicheroFactura, String ficheroFactura) throws IOException {
		
		byte[] buf = new byte[1024];
		String [] ficheros = (new File(pathFicheros)).list();
		
		// The zip is written over the temporary file itself, in the temporary folder.
		String ficheroZip = File.createTempFile("out", ".zip").getPath();
		
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(ficheroZip));
        
        FileInputStream in = null;
        for(int i = 0; i < ficheros.length; i++){        
        	  // Hidden files are left out of the zip.
        	  if(!(new File(pathFicheros, ficheros[i])).isHidden()) {
        		  in = new FileInputStream(pathFicheros + File.separator + ficheros[i]);
        		  out.putNextEntry(new ZipEntry(ficheros[i]));
        		  int len;
        		  while((len = in.read(buf)) > 0) {
        			  out.write(buf, 0, len);
        		  }
        		  out.closeEntry();
        		  in.close();
        	 
        	  }
        }
           
        in = new FileInputStream(pathFicheroFactura + File.separator + ficheroFactura);
        // The invoice is added last, as its own entry after the attachments. All entry names are
        // flat file names.
        out.putNextEntry(new ZipEntry(ficheroFactura));
        
        int len;
        while((len = in.read(buf)) > 0) {
      	  out.write(buf, 0, len);
        }
        out.closeEntry();
        in.close();
        out.close();
		
		return ficheroZip;
	}

	/**
	 * Método huella acceso al servicio wsdl para envio
	 * de facturas desde la gui
	 * @return
	 */
	public boolean enviarFacturas(String modoDeEjecucion) {
		
		// Maps draft GUIDs of accepted invoices to their import status.
		HashMap<String, String> guidsBorrador = new HashMap<String, String>();
		boolean salida = true;
		loggerConector.info("Inicio de enviar facturas");
		try {
			Client client = login();
			
			File folder = Settings.getSettings().getFolder(Settings.getSettings().getPendingSent());
			String[] ficheros = folder.list();
			// Status changes of emitted invoices are queried with the same session before anything
			// is sent.
			if (client != null) {
				//Consulta cambio de estados para las facturas emitidas
				consultarCambioEstado(client, modoDeEjecucion);
				
				for (int i = 0; i < ficheros.length; i++) {
					String factura = folder.getAbsolutePath() + File.separator + ficheros[i];
					
		            //Omite los directorios que almacenan los adjuntos
					if(!new File(factura).isFile()){
						// Subfolders hold attachments and are sent with their invoice, not on
						// their own; one listed after its invoice is already moved with it.
						continue;
					}
					
					String nombre	 = new File(factura).getName();
					// Attachments folder example: "F001.xml" gives "Att-F001". A name with no dot,
					// or whose only dot is the first character, is used whole.
					String nombreFichero	 = nombre.lastIndexOf(".") > 0 ? 
							nombre.substring(0, nombre.lastIndexOf(".")) : nombre;
					String rutaAdjuntos = folder.getAbsolutePath() + File.separator + "Att-"+ nombreFichero;
												
					if (factura != null && factura.trim().length() > 0) {
						
						if (new File(rutaAdjuntos).exists()) {
							loggerConector.debug("Enviando Factura " + factura + " con " + ((new File(rutaAdjuntos)).list().length) + " adjuntos...");
							
							String ficheroZip = filesToZip(rutaAdjuntos, folder.getAbsolutePath(), new File(factura).getName());
							
							DataHandler ficheroEntradaDH = new DataHandler(new FileDataSource(ficheroZip));
							
							ByteArrayOutputStream salidaBAOS = new ByteArrayOutputStream();
							
							ficheroEntradaDH.writeTo(salidaBAOS);
							salidaBAOS.close();
							
							// The zip is sent Base64-encoded in one string, so its whole content
							// is held in memory.
							String 	ficheroEntradaBase64 = org.apache.axis.encoding.Base64.encode(salidaBAOS.toByteArray());
							
							SendInvoicesWithAttachmentsBean result = 
									client.sendInvoicesWithAttachmentsBase64(ficheros[i], 
																WSConstants.WS_INVOICE_TYPE_FACTURA, Settings.getSettings().getTipoFacturaEnviar(), 
																new Integer(102), new Boolean(false),
																new Boolean(Settings.getSettings().isPreservarIdFiscal()), 
																null, 
																ficheroEntradaBase64);
							
							// indexOf is case-sensitive, so a status containing "Incorrecta" does
							// not match "Correcta". Only a success status moves the files.
							if (result != null && !result.getError() && result.getSendInvoiceBean() != null && result.getSendInvoiceBean().getEstadoImportacion().indexOf("Correcta") != -1) {
								// The invoice is moved to processed sent, then its attachments
								// folder.
								moverFactura(factura, Settings.getSettings().getProcessedSent());
								
								//Mueve el directorio de adjuntos de la factura
								moverFactura(rutaAdjuntos, Settings.getSettings().getProcessedSent());
								
								// Borra el zip temporal
								new File(ficheroZip).delete();
																
								loggerConector.debug("Factura " + factura + " enviada");
								// Keyed by the server's code, so a code returned twice is
								// requested only once below.
								guidsBorrador.put(result.getSendInvoiceBean().getCodExterno(), result.getSendInvoiceBean().getEstadoImportacion());
							
							} else {
								new File(ficheroZip).delete();
								loggerError.error("Error al enviar la factura " + factura + "\n, mensaje Error " + (result != null ? result.getMessage() : null));
								salida = false;
							}
						} else {
							
							//Copia la factura a un fichero temporal para enviarla
							File facturaOrigen = new File(factura);
							// The invoice is copied to a temporary file, and that copy is what
							// gets sent; it is deleted once the send returns.
							File temp = File.createTempFile(ficheros[i], ".txt");
							BufferedInputStream in = new BufferedInputStream( new FileInputStream(facturaOrigen));
							OutputStream out = new FileOutputStream(temp);
							byte[] buf = new byte[1024];
							int len;
							while ((len = in.read(buf)) > 0) {
								out.write(buf, 0, len);
							}
							in.close();
							out.close();
							FileDataSource fds = new FileDataSource(temp);
							DataHandler entrada = new DataHandler(fds);
							
							SendFileBeanSet result = sendInvoices(modoDeEjecucion, client, entrada, WSConstants.WS_INVOICE_TYPE_FACTURA, Settings.getSettings().getTipoFacturaEnviar());
							temp.delete();
			
							
							// Same success rule as the attachments branch: no error, at least one
							// result, and the first result's import status containing "Correcta".
							if (result != null && !result.getError() && result.getSize() != 0 && result.getElement(0).getEstadoImportacion().indexOf("Correcta") != -1) {
								moverFactura(factura, Settings.getSettings().getProcessedSent());
								loggerConector.debug("Factura " + factura + " enviada");
								guidsBorrador.put(result.getElement(0).getGuidBorrador(), result.getElement(0).getEstadoImportacion());
							} else {
								salida = false;
								loggerError.error("Error al enviar la factura " + factura + "\n, mensaje Error " + (result != null ? result.getMessage() : null));
							}
						}
					} else {
						salida = false;
						loggerError.error("Error al obtener la dirección de la factura");
					}
				}
				if (guidsBorrador.size() != 0){
					MainScreen.updateTree();
					// The server gets ten seconds after the last send before the draft GUIDs are
					// exchanged for definitive ones. The PDF and signed downloads below use those
					// definitive GUIDs.
					Thread.sleep(10000);//10 segundos
					// Map keys are unique, so this set has exactly guidsBorrador.size() entries
					// and fills the array below with no gaps.
					Set<String> guidsBorradorSinDuplicados = guidsBorrador.keySet();
					
					Iterator<String> iterator = guidsBorradorSinDuplicados.iterator();
					String[] guids = new String[guidsBorrador.size()];
					int i = 0;
					while (iterator.hasNext()) {
						guids[i] = iterator.next();
						i++;
					}
					GUIDFacturaBeanSet guidFacturaSet = client.getDefinitiveGUIDs(guids);
					// PDF and signed downloads, and the final success message, happen only if the
					// server returned definitive GUIDs.
					if (guidFacturaSet.getSize() != 0) {
						if (Settings.getSettings().isAutoPDFEnvio()) {
							loggerConector.info("Bajando Facturas enviadas en PDF.");
							bajarFacturasFormato(modoDeEjecucion, guidFacturaSet, client, "PDF");
						}
						if (Settings.getSettings().isAutoFirmadaEnvio()) {
							loggerConector.info("Bajando Facturas enviadas firmadas.");
							bajarFacturasFormato(modoDeEjecucion, guidFacturaSet, client, WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL);
						}
						loggerConector.info("El proceso de envío de facturas finalizó correctamente.");
						visualizaError(modoDeEjecucion, "Información", "El proceso de envío de facturas finalizó correctamente.\n", 0);
					}
				}
			}
			client.logout();
		} catch (FileNotFoundException fe) {
			salida = false;
			loggerError.error("Error al intentar ubicar el fichero de configuraciones" + fe.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error al intentar ubicar el fichero de configuraciones ", 0);
		} catch (LoginException le) {
			salida = false;
			loggerError.error("Error. Ha habido un fallo en la conexion al servidor (al realizar el login)" + le.getMessage());
			le.printStackTrace();
			visualizaError(modoDeEjecucion, "Error", "Error. Ha habido un fallo en la conexion al servidor (al realizar el login).\n\n", 0);
		} catch (SecurityException se) {
			salida = false;
			loggerError.error("Problemas de permisos al guardar/leer las facturas enviadas, " + se.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas en guardar las facturas recibidas\n", 0);
		} catch (Throwable t) {
			t.printStackTrace();
			salida = false;
			loggerError.error("Error Crítico en enviar factura, " + t.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error crítico al enviar facturas\n", 0);
		}
		loggerConector.info("Fin de enviar facturas");
		return salida;
	}

	/**
	 * Método huella acceso al servicio wsdl para envio
	 * de facturas desde el planificador
	 * @return
	 */
	public boolean enviarFacturasPlanificador(String modoDeEjecucion) {

		HashMap<String, String> guidsBorrador = new HashMap<String, String>();
		boolean salida = true;
		loggerConector.info("Inicio de enviar facturas desde el Planificador");
		try {
			Client client = login();
			
			File folder = Settings.getSettings().getFolder(Settings.getSettings().getPendingSent());
			
			String[] ficheros = folder.list();
			if (client != null) {
				// Every file of the pending folder is sent as a single invoice without
				// attachments; attachment folders are skipped, and no status change query is
				// made first.
				for (int i = 0; i < ficheros.length; i++) {
					String factura = folder.getAbsolutePath() + File.separator + ficheros[i];
					if (!new File(factura).isFile()) {
						continue;
					}
					if (factura != null && factura.trim().length() > 0) {
						File facturaOrigen = new File(factura);
						File temp = File.createTempFile(ficheros[i], ".txt");
						BufferedInputStream in = new BufferedInputStream( new FileInputStream(facturaOrigen));
						OutputStream out = new FileOutputStream(temp);
						byte[] buf = new byte[1024];
						int len;
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
						in.close();
						out.close();
						FileDataSource fds = new FileDataSource(temp);
						DataHandler entrada = new DataHandler(fds);
						
						SendFileBeanSet result = sendInvoices(modoDeEjecucion, client, entrada, WSConstants.WS_INVOICE_TYPE_FACTURA, Settings.getSettings().getTipoFacturaEnviar());
						temp.delete();
						
						if (result != null && result.getSize() != 0 && result.getElement(0).getEstadoImportacion().indexOf("Correcta") != -1) {
							moverFactura(factura, Settings.getSettings().getProcessedSent());
							loggerConector.debug("Factura " + factura + " enviada desde el Planificador");
							guidsBorrador.put(result.getElement(0).getGuidBorrador(), result.getElement(0).getEstadoImportacion());
						
						} else {
							salida = false;
							loggerConector.debug("Error al enviar la factura " + factura + " desde el Planificador.");
						}
					} else {
						salida = false;
						loggerError.error("Error al obtener la dirección de la factura desde el planificador.");
					}
				}
				
				if (guidsBorrador.size() != 0) {
					Thread.sleep(10000);//10 segundos
					Set<String> guidsBorradorSinDuplicados = guidsBorrador.keySet();
					Iterator<String> iterator = guidsBorradorSinDuplicados.iterator();
					String[] guids = new String[guidsBorrador.size()];
					int i = 0;
					while (iterator.hasNext()) {
						guids[i] = iterator.next();
						i++;
					}
					
					GUIDFacturaBeanSet guidFacturaSet = client.getDefinitiveGUIDs(guids);
					if (guidFacturaSet.getSize() != 0) {
						if (Settings.getSettings().isAutoPDFEnvio()) {
							loggerConector.info("Bajando Facturas enviadas en PDF desde del planificador.");
							bajarFacturasFormato(modoDeEjecucion, guidFacturaSet, client, "PDF");
						}
						
						if (Settings.getSettings().isAutoFirmadaEnvio()) {
							loggerConector.info("Bajando Facturas enviadas firmadas desde el planificador.");
							bajarFacturasFormato(modoDeEjecucion, guidFacturaSet, client, WSConstants.DOWNLOAD_TYPE_COPIA_ORIGINAL);
						}
					}
					// Here the success message is shown whenever something was accepted, even if
					// no definitive GUID came back.
					loggerConector.info("El proceso de envío de facturas finalizó correctamente.");
					visualizaError(modoDeEjecucion, "Información", "El proceso de envío de facturas finalizó correctamente.\n");
				}
			}
			client.logout();
		} catch (FileNotFoundException fe) {
			salida = false;
			loggerError.error("Error al intentar ubicar el fichero de configuraciones " + fe.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error al intentar ubicar el fichero de configuraciones ");
		} catch (LoginException le) {
			salida = false;
			loggerError.error("Error. Ha habido un fallo en la conexion al servidor (al realizar el login). " + le.getMessage());
			le.printStackTrace();
			visualizaError(modoDeEjecucion, "Error", "Error. Ha habido un fallo en la conexion al servidor (al realizar el login).\n");
		} catch (SecurityException se) {
			salida = false;
			loggerError.error("Problemas de permisos al guardar/leer las facturas enviadas, " + se.getMessage());
			visualizaError(modoDeEjecucion, "Error", "Error. Problemas en guardar las facturas recibidas\n");
		} catch (Throwable t) {
			salida = false;
			loggerError.error("Error Crítico en enviar factura, " + t.getLocalizedMessage());
			visualizaError(modoDeEjecucion, "Error", "Error crítico al enviar facturas\n");
		}
		loggerConector.info("Fin de recibir facturas");
		return salida;
	}

	/**
	 * Método para obtener el contenido de la factura como texto
	 * @param factura
	 * @return
	 */
	private String leerFactura(String factura) {
		// Line breaks are dropped while reading. On a read error, whatever was read so far is
		// returned, or "" if nothing was.
		String salida = "";
		try {
			BufferedReader br = new BufferedReader(new FileReader(factura));
			String linea = br.readLine();
			while (linea != null) {
				salida += linea;
				linea = br.readLine();
			}
			br.close();
		} catch (IOException ioe) {
			loggerError.error("Error en la lectura de la factura " + factura + " al enviar");
		} catch (Throwable t) {
			loggerError.error("Error al leer factura");
		}
		return salida;
	}

	/**
	 * Método para mover facturas enviadas defninitivamente y llevarlas al directorio de procesados
	 * @param factura
	 * @param moverA
	 * @return
	 */
	public boolean moverFactura(String factura, String moverA) {
		boolean movida = true;
		try {
			// Works for folders too; the attachments folder is moved with the same call.
			File fileFactu = new File(factura);
			File direc = new File(moverA + File.separator + fileFactu.getName());
			boolean out;
			// When the target already exists, the rename is still tried and the source is then
			// deleted. The result is that of the delete.
			if (direc.exists()) {
				loggerError.error("Factura " + factura + " ya existe en processed. Se borrara de pending");
				fileFactu.renameTo(direc);
				out = fileFactu.delete();
			} else {
				out = fileFactu.renameTo(direc);
			}
			System.out.println(factura);
			if (!out) {
				movida = false;
				loggerError.error("Error moviendo el fichero");
			}
		} catch (SecurityException se) {
			movida = false;
			loggerError.error("Error al mover la factura " + se.getLocalizedMessage());
		} catch (NullPointerException npe) {
			movida = false;
			npe.printStackTrace();
			loggerError.error("Nombre erroneo " + npe.getLocalizedMessage());
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return movida;
	}

	/**
	 * Lanza el envio de facturas al servicio d envio al factura en
	 * el formato y tipo de documento seleccionadas
	 * @param client
	 * @param entrada
	 * @param tipoDoc
	 * @param formatoDoc
	 * @return
	 */
	private SendFileBeanSet sendFile(Client client, DataHandler entrada, String tipoDoc, String formatoDoc) {
		// Returns null if the call throws. Only the first element's status is inspected.
		SendFileBeanSet sale = null;
		try {
			sale = client.sendFile(entrada, tipoDoc, formatoDoc);
			loggerConector.info(sale.getElement(0).getEstadoImportacion());
			if (sale.getElement(0).getEstadoImportacion().indexOf("Incorrecta") != -1) {
				loggerError.error("Error de envio de facturas: " + sale.getElement(0).getEstadoImportacion());
			}
			if (sale.getError()) {
				loggerError.error("Error en el envio de facturas: " + sale.getError());
			}
		} catch (Throwable e) {
			loggerError.error("Error");
		}
		return sale;
	}

	/**
	 * Lanza el envio de facturas al servicio d envio al factura en
	 * el formato y tipo de documento seleccionadas
	 * @param client
	 * @param entrada
	 * @param tipoDoc
	 * @param formatoDoc
	 * @return
	 */
	private SendFileBeanSet sendInvoices(String modoDeEjecucion, Client client, DataHandler entrada, String tipoDoc, String formatoDoc) {
		// Returns null when encoding or the call throws, so callers must check for null.
		SendFileBeanSet sale = null;
		try {
			
			//Convierte el contenido a Base64 para client.sendInvoicesBase64
			ByteArrayOutputStream salidaBAOS = new ByteArrayOutputStream();
			
			entrada.writeTo(salidaBAOS);
			salidaBAOS.close();
			
			String 	entradaBase64 = org.apache.axis.encoding.Base64.encode(salidaBAOS.toByteArray());
			
			// Only the first result's import status is checked and shown.
			sale = client.sendInvoicesBase64(tipoDoc, formatoDoc, new Integer(102), new Boolean(false),
															new Boolean(Settings.getSettings().isPreservarIdFiscal()), null, 
															entradaBase64);
			
			loggerConector.info(sale.getElement(0).getEstadoImportacion());
			if (sale.getElement(0).getEstadoImportacion().indexOf("Incorrecta") != -1) {
				loggerError.error("Error de envio de facturas: " + sale.getElement(0).getEstadoImportacion());
				visualizaError(modoDeEjecucion, "Error de envio de facturas", sale.getElement(0).getEstadoImportacion());
			}
			if (sale.getError()) {
				loggerError.error("Error en el envio de facturas: " + sale.getError());
				visualizaError(modoDeEjecucion, "Error de envio de facturas", sale.getMessage());
			}
		
		} catch (IOException ioe) {
			ioe.printStackTrace();
			loggerError.error("Error codificando la factura -> " +  ioe.getMessage());
		} catch (Throwable e) {
			loggerError.error("Error");
		}
		
		return sale;
	}
	
}
