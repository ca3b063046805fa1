package conector.selrorel.efactura.desktop.model;

import conector.selrorel.efactura.desktop.controller.Constantes;
import conector.selrorel.efactura.desktop.controller.OperacionesWS;
import conector.selrorel.efactura.desktop.controller.PDFPrint;
import conector.selrorel.efactura.desktop.view.ControlPanel;
import conector.selrorel.efactura.desktop.view.MainScreen;
import conector.selrorel.efactura.desktop.view.NombresMenus;
import conector.selrorel.efactura.desktop.view.ParametrosForm;
import conector.selrorel.efactura.desktop.view.RecuperarFacturasTramitadas;
import conector.selrorel.efactura.desktop.view.VentanaInformacion;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
	 * 
	 * Clase que implementa ActionListener para gestionar los distintos menus de la aplicacion
	 * 
	 * 
	 */
	public class GestorEventos extends Thread implements ActionListener,NombresMenus{

		private static final Logger loggerConector= Logger.getLogger(GestorEventos.class);
		private static final Logger loggerError = Logger.getLogger("Error");
		private String operacion = "";
		
		/**
		 * Shared by every instance. It is set by actionPerformed before it starts a worker thread
		 * and stays true while that thread runs, so the Parámetros and Personalizar actions are
		 * refused and new operations get a message until the thread finishes.
		 */
		private static volatile boolean  enMenu = false;
		
		/**
		 * Static so the frame given to one instance becomes the parent of forms opened by any
		 * other instance, including the ones created for each action.
		 */
		private static JFrame frame;
		
		public GestorEventos(){}
		
		/**
		 * Contructor de la clase
		 * 
		 * @param operacion operacion que se realiza
		 */
		public GestorEventos(String operacion){
			
			this.operacion = operacion;
		}
		
		/**
		 * Contructor de la clase
		 * 
		 * @param frame frame donde se van a incluir los paneles de parametros
		 */
		public GestorEventos(JFrame frame){
			
			GestorEventos.frame = frame;
		
		}
		
		/**
		 * Metodo que maneja las interacciones con los menus
		 * 
		 */
		public void actionPerformed(ActionEvent ae) {
		// This tests ae.toString(), not the action command; a null command would fail at the
		// equals calls below.
		if(ae!= null && ae.toString()!= null && ae.toString().trim().length()>0){
				//Menu Salir
					if(ae.getActionCommand().equals("Salir")){
						 
						loggerConector.info("Fin de la aplicación");
						System.exit(0);
					}//Fin del IF de Salir
						
					//Menu Acerca de
					else  if(ae.getActionCommand().equals("Acerca de")){
										
					JOptionPane.showMessageDialog(null,"Conector Sistema eFactura SELROREL v" + 
					VisualSettings.getSettings().getVersion() + "\n Sistema eFactura Selrorel" ,
					"Acerca de...", JOptionPane.INFORMATION_MESSAGE);
					
					
					}//Fin del IF de ACERCA_DE

					//Menu Imprimir
					else  if(ae.getActionCommand().equals("Imprimir")){
					
						// An empty name means no invoice is being shown, so nothing is printed.
						if (!MainScreen.getFicheroVisualizado().equalsIgnoreCase(""))
						{
						    loggerConector.info("Imprimiendo factura " + MainScreen.getFicheroVisualizado());
						    String file_name = MainScreen.getFicheroVisualizado();
					        // Uses the first print service found, only to log its name.
					        PrintService[] servicios = PrinterJob.lookupPrintServices();
					        String printerName  = servicios.length > 0 ? servicios[0].getName() : "";
					           
					        loggerConector.debug("File :" + file_name);
					        loggerConector.debug("Printer :" + printerName);
					           
					        PDFPrint impresion = new PDFPrint(file_name);
					        impresion.printPages();
					        System.out.println("End "  + printerName);
						}
					}//Fin del IF de IMPRIMIR

					//Menu Actualizar
					else  if(ae.getActionCommand().equals("Actualizar")){
						
					MainScreen.updateTree();
						
					}//Fin del IF de ACTUALIZAR

					//Menu Parámetros
					else  if(ae.getActionCommand().equals("Parámetros") && !enMenu){
						loggerConector.info("Inicio Configuracion");
						
							
					JFrame conf = new ParametrosForm(frame);

					conf.setIconImage(MainScreen.readImageIcon("Selrorel.PNG").getImage());
					conf.show();						
						
					loggerConector.info("Fin Configuracion");
					
						
					}//Fin del IF de PARAMETROS
					
					else if(ae.getActionCommand().equals("Personalizar Interfaz") && !enMenu){
					
						ControlPanel.main(null);
					}
					
                                        
                               // Every command that reaches this point also starts a worker
                               // thread, including the ones handled above. run only acts on the
                               // tramitar and recuperar commands and does nothing for the rest.
                               if(!enMenu){
                               	enMenu = true;
                               	GestorEventos ges = new GestorEventos(ae.getActionCommand());
                               	ges.start();
                               }
                               else{
                            	   loggerError.error("Operacion no disponible en este momento");
                                   JOptionPane.showMessageDialog(null,"Operacion no disponible en este momento . " + ae.getActionCommand() + " en curso","No disponible", JOptionPane.ERROR_MESSAGE);
                               }
					
				}//Fin del IF de !ae
 
			}
		

		
		/**
		    *
		    * Descripcion Método que se muestra en función del modo de ejecución 
		    * 
		    * @param modoDeEjecucion modo de ejecucion del conector
		    * @param titulo Título de la ventana de mensajes
		    * @param error error que se muestra
		    * @param retardo tiempo de retardo para mostrar el mensaje
		    */
		private void visualizaError(String modoDeEjecucion, String titulo, String error, int retardo){
			// Messages are shown only in graphical mode; in any other mode only the log entries
			// remain.
			if(modoDeEjecucion.equals(Constantes.MODO_GRAFICO)){
				new VentanaInformacion(titulo, error,retardo);
			}
		}
		
		/**
		    *
		    * Descripcion Ejecuta la operacion solicitada en un thread aparte
		    */
		@Override
		public void run(){
			
			// Set first so that actions arriving while this operation runs are refused.
			enMenu = true;
			try{
				
			MainScreen.changeCursor(Cursor.WAIT_CURSOR);
				
			if(operacion.equals("Tramitar emisión y recepción de facturas")){

				loggerConector.info("Inicio de Emisión y recepeción de facturas");
				if(!OperacionesWS.getInstance().enviarFacturas(Constantes.MODO_GRAFICO)){
				
					loggerError.error("Problemas en el proceso de envío de facturas, verificar el Log.");
					visualizaError(Constantes.MODO_GRAFICO, "Error", "Problemas en el proceso de envío de facturas, verificar el Log.\n" ,0);
				}
					
				// Reception runs even when sending failed, and each failure is reported
				// separately.
				if(!OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_GRAFICO)){
					
					loggerError.error("Problemas en el proceso de recepeción de facturas, verificar el Log.");
					visualizaError(Constantes.MODO_GRAFICO, "Error", "Problemas en el proceso de recepeción de facturas, verificar el Log.\n" ,0);
				}
				
				loggerConector.info("Fin de Emisión y recepeción de facturas");
			
			
			}
			else if(operacion.equals("Tramitar emisión de facturas")){
				
				loggerConector.info("Inicio de Tramitar emisión de facturas");

				if(!OperacionesWS.getInstance().enviarFacturas(Constantes.MODO_GRAFICO)){
				
					loggerError.error("Problemas en el proceso de envío de facturas, verificar el Log.");
					visualizaError(Constantes.MODO_GRAFICO, "Error", "Problemas en el proceso de envio de facturas, verificar el Log.\n" ,0);
				
				}
				
				loggerConector.info("Fin de Tramitar emisión de facturas");
			
			
			}
			else if(operacion.equals("Tramitar recepción de facturas")){
				
				loggerConector.info("Inicio de Tramitar recepción de facturas");

                               
				if(!OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_GRAFICO)){
					
					loggerError.error("Problemas en el proceso de recepeción de facturas, verificar el Log.");
					visualizaError(Constantes.MODO_GRAFICO, "Error", "Problemas en el proceso de recepeción de facturas, verificar el Log.\n" ,0);
				}
				loggerConector.info("Fin de Tramitar recepción de facturas");
			
			}
			else if(operacion.equals("Recuperar facturas ya tramitadas")){
				
				loggerConector.info("Inicio de Recuperar facturas");

				new RecuperarFacturasTramitadas();
				
				loggerConector.info("Fin de Recuperar facturas");
			
			}
						
			MainScreen.changeCursor(Cursor.DEFAULT_CURSOR);
			
			}
			catch(Throwable t){
				loggerError.error("Error irrecuperable en al realizar, " + operacion);
				JOptionPane.showMessageDialog(null, "Error irrecuperable en al realizar, " + operacion, "Error Crítico", JOptionPane.ERROR_MESSAGE);
				loggerConector.error("Error al solicitar una operación:" + t.getMessage());
				loggerConector.debug(t.getStackTrace());
				if(t.getCause() != null){
					loggerConector.error(t.getCause().getMessage());
					loggerConector.debug(t.getCause().getStackTrace());
				}
				MainScreen.changeCursor(Cursor.DEFAULT_CURSOR);
				enMenu = false;
			}
			
			enMenu = false;
			MainScreen.changeCursor(Cursor.DEFAULT_CURSOR);
		}
}
