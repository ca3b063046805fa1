/*
 * Starts the connector in graphical mode. It first loads the visual settings, creating them on
 * disk when none exist, then builds the main screen and finally runs the scheduler.
 * Planificador.ejecutar runs the scheduling loop on the calling thread, so ejecutar only logs its
 * end message when that loop stops or settings loading fails.
 */
package conector.selrorel.efactura.desktop.model;

import conector.selrorel.efactura.desktop.controller.Constantes;
import conector.selrorel.efactura.desktop.view.MainScreen;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;

/**
 * 
 * Clase principal, contiene el main
 */

public class Main {	
	
	private static final Logger loggerError = Logger.getLogger("Error");
	private static final Logger loggerConector = Logger.getLogger(Main.class);
	

	
	/**
	 * Método main para ejecutar el conector en modo gráfico
	 * 
	 * 
	 */
	public static void main(String args[]) {
		Main ma = new Main();
		ma.ejecutar();
	}
	
	/**
	 * Settings are loaded before the screen is built. A dom4j parse error, a read error and any
	 * other exception each get their own dialog and log entry.
	 */
	public void ejecutar() {
		
		try {
			
			initSettings();
			loggerConector.info("Settings inicializados - Main");
			loggerConector.info("Inicio del conector generico (Modo gráfico)");                                      
			MainScreen ms = new MainScreen();
			ms.build();
			
			/* iniciamos el planificador*/
			Planificador plan = new Planificador();
			// Blocks here, because the scheduler calls run() directly and loops every 30 seconds.
			plan.ejecutar();
                                      
		}
		catch (DocumentException e) {
			JOptionPane.showMessageDialog(null, "El fichero config.xml esta mal escrito. ", "Error en config.xml", JOptionPane.ERROR_MESSAGE);
			System.err.println( e.getMessage() );
			loggerError.error(Constantes.ERROR_XML_MAL_ESCRITO);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "No se puede leer el fichero de configuración", "Error en config.xml", JOptionPane.ERROR_MESSAGE);
			System.err.println( e.getMessage() );
			loggerError.error(Constantes.ERROR_XML_NO_SE_PUEDE_LEER);
		}
		catch (Exception e) { 
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error al crear la interfaz: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			loggerError.error(Constantes.ERROR_CREAR_INTERFAZ);
		}
		
		loggerConector.info("Fin del conector generico (Modo gráfico)");
		
      
	}
	
	/**
	 * Sets the global base folder to the given path as it is, without the SistemaeFactura suffix
	 * that Planificador.ejecutar(String) adds.
	 */
	public void ejecutar(String rutaInicial) {
		Settings.getSettings().setBaseFolder(new File(rutaInicial));
		ejecutar();
	}
	
	
	/**
	 * Tries the on-disk file first. If there is none, it takes the classpath settings or the
	 * built-in defaults, saves them and reloads from disk, returning the result of that second
	 * load.
	 */
	public static VisualSettings initSettings() throws DocumentException, IOException {
		VisualSettings settings = SettingsFactory.loadVisualSettingsFromPath();
		if(settings == null) {
			settings = SettingsFactory.loadVisualSettingsFromClassPath();
			if(settings == null) settings = VisualSettings.getVisualSettings();
			SettingsFactory.save(settings);
			settings = SettingsFactory.loadVisualSettingsFromPath();
		}
		return settings;
	}

	public static Logger getLoggerConector() {
		return loggerConector;
	}

}
