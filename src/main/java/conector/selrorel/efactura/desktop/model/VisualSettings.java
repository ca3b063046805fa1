package conector.selrorel.efactura.desktop.model;

import java.awt.Dimension;
import java.io.File;

import org.dom4j.DocumentException;

/**
 * Configuracion de la interfaz grafica. Los datos del conector siguen en la instancia compartida
 * de Settings.
 */
public class VisualSettings extends Settings {

	private static VisualSettings visualSettings = null;

	protected VisualSettings() {
	}

	/**
	 * Devuelve la instancia compartida de la configuracion visual
	 * @return La configuracion visual
	 */
	public static VisualSettings getVisualSettings() {
		if (visualSettings == null) {
			visualSettings = new VisualSettings();
		}
		return visualSettings;
	}

	/**
	 * Tamaño de la ventana principal; la seccion swing de config.xml se guarda vacia.
	 * @return El tamaño por defecto
	 */
	public Dimension getWindowSize() {
		return new Dimension(1000, 700);
	}

	/**
	 * Carga la configuracion compartida, para que la ventana muestre el CIF y las carpetas
	 * configuradas antes de arrancar el planificador.
	 * @param configFile El fichero de configuracion inicial de la aplicacion
	 * @throws DocumentException En caso de error en el XML de configuracion
	 */
	public void load(File configFile) throws DocumentException {
		Settings.getSettings().load();
	}
}
