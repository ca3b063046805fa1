package conector.selrorel.efactura.desktop.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import org.dom4j.DocumentException;

/**
 * Chooses where settings come from: the file on disk, the classpath resource, or the shared
 * instances from getSettings and getVisualSettings.
 */
public class SettingsFactory {

	/**
	 * A classpath resource name, so it always uses '/', unlike BASIC_LOGO, which is built with the
	 * platform file separator.
	 */
	public static final String BASIC_CONFIG = "conector/selrorel/efactura/desktop/view/resources/config.xml";
	public static final String BASIC_LOGO = "conector" + File.separator
			+ "selrorel" + File.separator + "efactura" + File.separator
			+ "desktop" + File.separator + "view" + File.separator
			+ "resources" + File.separator + "logo.jpg";
	public static final String VISUAL_SETTINGS = "VISUAL";
	public static final String GLOBAL_SETTINGS = "GLOBAL";

	/**
	 * Carga la configuracion global desde el fichero en disco.
	 * 
	 * @return la configuracion, o null si no existe el fichero
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static Settings loadGlobalSettingsFromPath()
			throws DocumentException, IOException {
		Settings result = Settings.getSettings();
		File configFile = result.getApplicationInitConfigFile();
		// The defaults are saved only when there is no config.xml yet, so a user's file is kept.
		if (!configFile.exists() && !result.getConfigFile().exists())
			Settings.getSettings().save();
		Settings.getSettings().load();
		// The value from getApplicationInitConfigFile is replaced here; the existence check below
		// uses getConfigFile.
		configFile = result.getConfigFile();
		// Returning null tells the caller to fall back to the classpath and then save.
		if (!configFile.exists()) {
			/*
			 * Si no existe el fichero config.xml en el path por defecto cargar
			 * del classpath
			 */
			return null;
		} else {
			// Update
			UpdateSettings.updateToLastVersion(configFile);
			return result;
		}
	}

	/**
	 * Carga la configuracion global a partir del classpath.
	 * 
	 * @return la configuracion
	 * @throws DocumentException
	 */
	public static Settings loadGlobalSettingsFromClassPath()
			throws DocumentException {
		// This only checks that the resource exists; its contents are not read here, and a new
		// Settings is returned instead.
		URL configFile = SettingsFactory.class.getClassLoader().getResource(
				SettingsFactory.BASIC_CONFIG);
		if (configFile == null) {
			/*
			 * Si no existe el fichero config.xml en el classpath incluir la
			 * configuracion manualmente.
			 */
			return Settings.getSettings();
		} else {
			return new Settings();
		}
	}

	/**
	 * Carga la configuracion visual a partir del classpath.
	 * 
	 * @return la configuracion visual
	 * @throws DocumentException
	 */
	public static VisualSettings loadVisualSettingsFromClassPath() throws DocumentException {
		URL configFile = SettingsFactory.class.getClassLoader().getResource(SettingsFactory.BASIC_CONFIG);
		if (configFile == null) {
			/*
			 * Si no existe el fichero config.xml en el classpath incluir la
			 * configuracion manualmente.
			 */
			return VisualSettings.getVisualSettings();
		} else {
			return new VisualSettings();
		}
	}

	/**
	 * Carga la configuracion visual desde el fichero en disco.
	 * 
	 * @return la configuracion visual, o null si no existe el fichero
	 * @throws FileNotFoundException
	 * @throws DocumentException
	 */
	public static VisualSettings loadVisualSettingsFromPath()
			throws FileNotFoundException, DocumentException {
		// The shared instance is returned after loading into it, so every holder of that instance
		// sees the loaded values.
		VisualSettings result = VisualSettings.getVisualSettings();
		File configFile = result.getApplicationInitConfigFile();
		// An existing config.xml is loaded even without application_config.xml, so the caller does
		// not save defaults over it.
		if (!configFile.exists() && !Settings.getSettings().getConfigFile().exists()) {
			/*
			 * Si no existe el fichero config.xml en el path por defecto cargar
			 * del classpath
			 */
			return null;
		} else {
			result.load(configFile);
			return result;
		}
	}

	/**
	 * Guarda la configuracion global.
	 * 
	 * @param config
	 * @return el resultado del guardado
	 * @throws IOException
	 */
	public static boolean save(Settings config) throws IOException {
		return config.save();
	}

	/**
	 * Guarda la configuracion visual.
	 * 
	 * @param config
	 * @return el resultado del guardado
	 * @throws IOException
	 */
	public static boolean save(VisualSettings config) throws IOException {
		return config.save();
	}
}
