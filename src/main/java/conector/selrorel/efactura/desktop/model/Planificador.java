/*
 * Sends and receives invoices automatically on a timer. ejecutar loads the global settings and
 * then runs the loop in run() on the calling thread. Every 30 seconds the loop rereads the
 * settings; for each enabled direction it keeps a countdown in milliseconds and calls
 * OperacionesWS when it reaches zero or below. If the configured interval changes, the countdown
 * restarts from the new value without an immediate call. The loop stops only on an interrupt or on
 * any Throwable.
 */
package conector.selrorel.efactura.desktop.model;

import conector.selrorel.efactura.desktop.controller.Constantes;
import conector.selrorel.efactura.desktop.controller.OperacionesWS;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

/**
 * 
 * Planificador del envío y la recepción automática de facturas
 *       
 */
public class Planificador extends Thread {

    private static final Logger loggerConector = Logger.getLogger(Planificador.class);
    private static final Logger loggerError = Logger.getLogger("Error");
    /**
     * Length of one loop pass in ms; it is used both as the sleep and as the amount taken off each
     * countdown.
     */
    private final int TIME_REVIEW = 30000;
    /**
     * Remaining ms before the next send; -1 makes the first enabled pass send at once.
     */
    private long timeUpdateEnvio = -1;
    private long timeUpdateRecibir = -1;
    /**
     * Interval read at the last reset, compared with the current setting to detect a change.
     */
    private long initialTimeEnvio = -1;
    private long initialTimeRecepcion = -1;
    /**
     * Appended to the folder given to ejecutar(String), using the platform separator.
     */
    protected static final String BASE_DIRECTORY = System.getProperty("file.separator") + "SistemaeFactura";
    
    
    
    public static void main(String[] args) {
	
	Planificador plan = new Planificador();
	plan.ejecutar();
	
	
	
    }
    
    
    public void ejecutar() {
     try {
    	 initSettings();
     	loggerConector.info("Settings inicializados - Planificador");
    	 loggerConector.info("Inicio del planificador");

    	 Planificador plan = new Planificador();

            plan.run();
            plan.setDaemon(true);
            	
            
	 }
	 catch (DocumentException de) {
		 JOptionPane.showMessageDialog(null, "El fichero config.xml esta mal escrito. " + de.getMessage() , "Error en config.xml", JOptionPane.ERROR_MESSAGE);
		 loggerError.error(Constantes.ERROR_XML_MAL_ESCRITO);
	}
	 catch (IOException e) {
		 
            
		 JOptionPane.showMessageDialog(null, "No se puede leer el fichero de configuración. " + e.getMessage(), "Error en config.xml", JOptionPane.ERROR_MESSAGE);
		 loggerError.error(Constantes.ERROR_XML_NO_SE_PUEDE_LEER);
	}
	catch (SecurityException e1){
		//Security manager problems
		loggerError.error(Constantes.ERROR_CREAR_PLANIFICADOR + e1.getMessage());
	}
	catch (IllegalThreadStateException e2){
		loggerError.error(Constantes.ERROR_CREAR_NUEVO_THREAD+ e2.getMessage());	
	}
	catch (Exception e){
		//Capturamos cualquier excepcion no controlada en las anteriores
		loggerError.error(Constantes.ERROR_CRITICO + e.getMessage());
            
		JOptionPane.showMessageDialog(null, "Error Crítico", "Error en config.xml", JOptionPane.ERROR_MESSAGE);
	
	}
	loggerConector.debug("Fin del planificador");
    }
    
    public void ejecutar(String rutaInicial) {
	Settings.getSettings().setBaseFolder(new File(rutaInicial+BASE_DIRECTORY));
	ejecutar();
	
    }
    
    /**
     * Follows the same order as the visual settings in Main: load from disk, otherwise classpath
     * or defaults, then save and reload from disk.
     */
    public static Settings initSettings() throws DocumentException, IOException {
	Settings settings = SettingsFactory.loadGlobalSettingsFromPath();
	if(settings == null) {
		settings = SettingsFactory.loadGlobalSettingsFromClassPath();
		if (settings == null) settings = Settings.getSettings();
		SettingsFactory.save(settings);
		settings = SettingsFactory.loadGlobalSettingsFromPath();
         }
         return settings;
    }   
    
    /**
     * Bucle del planificador: lanza el envío y la recepción automática
     * según los tiempos configurados
     * 
     */
    @Override
    public void run(){
	
	loggerConector.debug("Inicio el Planificador");
	try {
            
		// Exits only through the catch blocks below.
		while (true){	
			//enviar
			 if(Settings.getSettings().isAutoPlanificadorEnvio()){
				 // Minutes to ms, for example 15 gives 900000. The L suffix keeps the product in
				 // long arithmetic.
				 long newTimeUpdateEnvio = Settings.getSettings().getTiempoEnvioEnMinutos()*60000L;

				 // A countdown at or below zero means a send is due. Starting at -1 makes the
				 // first pass send at once. With 15 min the value goes 870000, then down to 0,
				 // so sends happen 30 passes apart (15 min).
				 if(timeUpdateEnvio <= 0){
					 timeUpdateEnvio = newTimeUpdateEnvio;
					 initialTimeEnvio = newTimeUpdateEnvio;
					 
					 
					 OperacionesWS.getInstance().enviarFacturasPlanificador(Constantes.MODO_PLANIFICADOR);

					 timeUpdateEnvio -= TIME_REVIEW;
				 }
				 else if(newTimeUpdateEnvio != initialTimeEnvio){
					 timeUpdateEnvio = newTimeUpdateEnvio;
					 initialTimeEnvio = newTimeUpdateEnvio; 
					 timeUpdateEnvio -= TIME_REVIEW;
				 }
				 else{
					 timeUpdateEnvio -= TIME_REVIEW;
				 }
			 }

			//recibir
			if(Settings.getSettings().isAutoPlanificadorRecibir()){
				// The receive countdown works exactly like the send one, using its own interval
				// setting.
				long newTimeUpdateRecibir = Settings.getSettings().getTiempoRecepcionEnMinutos()*60000L;

				// At or below zero a receive is due; the -1 start makes the first pass receive at
				// once.
				if(timeUpdateRecibir <= 0){
					timeUpdateRecibir = newTimeUpdateRecibir;
					initialTimeRecepcion = newTimeUpdateRecibir;


					OperacionesWS.getInstance().recibirFacturasPlanificador(Constantes.MODO_PLANIFICADOR);

					timeUpdateRecibir -= TIME_REVIEW;
				}
				else if(newTimeUpdateRecibir != initialTimeRecepcion){

					timeUpdateRecibir = newTimeUpdateRecibir;
					initialTimeRecepcion = newTimeUpdateRecibir; 
					timeUpdateRecibir -= TIME_REVIEW;

				}
				else{

					timeUpdateRecibir -= TIME_REVIEW;
				}
			}
                    //Se duerme el thread
                        loggerConector.debug("Se duerme el planificador");
			// Sleeps 30 seconds; an interrupt here ends the loop through the first catch.
			sleep(TIME_REVIEW);
		
		}//Fin del while
	}
	catch (InterruptedException ie) {
		//this Thread has been interrupted
		loggerConector.error("Este thread ha sido interrumpido. " + ie.getMessage());
	}
	catch(Throwable t){
		// Any Throwable from the settings or from OperacionesWS ends the scheduler for good,
		// whatever the logged message says.
		t.printStackTrace();
		loggerConector.error("No se han inicializado los settings correctamente. " + t.getMessage());
	}
    }//Fin del run
    
}
