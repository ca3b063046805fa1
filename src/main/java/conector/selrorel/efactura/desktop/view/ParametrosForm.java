/*
 * Edits the shared Settings through a window whose components are created as field initializers,
 * each named after its field. The constructor groups them into titled sections, fills them once
 * with cargar from Settings.getSettings() and lays out the window. Guardar checks both scheduler
 * times, copies every component back into that same Settings object, calls save and closes the
 * window only when saving succeeds. Cancelar just disposes it, so edits reach Settings only
 * through guardar.
 */
package conector.selrorel.efactura.desktop.view;

import conector.selrorel.efactura.desktop.model.Settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Ventana de edición de los parámetros de configuración que guarda Settings.save()
 */
@SuppressWarnings("serial")
public class ParametrosForm extends JFrame {

	private static final Logger logger = Logger.getLogger(ParametrosForm.class);
	private static final Logger loggerError = Logger.getLogger("Error");

	/** Magnitudes del planificador, tal como las devuelve Settings */
	private static final String[] MAGNITUDES = { "Minutos", "Horas", "Días" };

	/**
	 * The builders are static so they can run in field initializers, which finish before the
	 * constructor body adds the components to sections.
	 */
	private final JTextField url = campo("url");
	private final JPasswordField password = clave("password");
	private final JTextField cif = campo("cif");

	private final JCheckBox normalProxy = marca("normalProxy");
	private final JCheckBox advancedProxy = marca("advancedProxy");
	private final JTextField ip = campo("ip");
	private final JTextField port = campo("port");
	private final JTextField userProxy = campo("userProxy");
	private final JPasswordField passwordProxy = clave("passwordProxy");

	private final JCheckBox autoPlanificadorEnvio = marca("autoPlanificadorEnvio");
	private final JTextField tiempoEnvio = campo("tiempoEnvio");
	/**
	 * The magnitude texts must equal what Settings returns, because cargar selects by equality. A
	 * value not among them leaves the combo on its first entry.
	 */
	private final JComboBox<String> magnitudEnvio = lista("magnitudEnvio", MAGNITUDES);
	private final JCheckBox autoPlanificadorRecibir = marca("autoPlanificadorRecibir");
	private final JTextField tiempoRecibir = campo("tiempoRecibir");
	private final JComboBox<String> magnitudRecibir = lista("magnitudRecibir", MAGNITUDES);

	private final JComboBox<String> tipoFacturaEnviar = lista("tipoFacturaEnviar", NombresMenus.TIPOS_FACTURA);
	private final JCheckBox autoFirmadaEnvio = marca("autoFirmadaEnvio");
	private final JCheckBox autoPDFEnvio = marca("autoPDFEnvio");
	private final JComboBox<String> tipoFacturaRecibir = lista("tipoFacturaRecibir", NombresMenus.TIPOS_FACTURA);
	private final JCheckBox autoFirmadaRecibir = marca("autoFirmadaRecibir");
	private final JCheckBox autoPDFRecibir = marca("autoPDFRecibir");
	private final JCheckBox preservarIdFiscal = marca("preservarIdFiscal");

	private final JTextField keyFolder = campo("keyFolder");
	private final JTextField dataFolder = campo("dataFolder");
	private final JTextField logFolder = campo("logFolder");

	/**
	 * Crea la ventana con los valores actuales de la configuración
	 * @param parent ventana sobre la que se centra
	 */
	public ParametrosForm(JFrame parent) {
		super("Parámetros");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Each section takes label and component arguments in alternating order, and that order is
		// the row order on screen.
		panel.add(seccion("Servidor", "URL", url, "Contraseña", password, "CIF", cif));
		panel.add(seccion("Proxy", "Proxy normal", normalProxy, "Proxy avanzado", advancedProxy, "IP", ip, "Puerto", port,
				"Usuario", userProxy, "Contraseña", passwordProxy));
		panel.add(seccion("Planificador", "Envío automático", autoPlanificadorEnvio, "Tiempo de envío", tiempoEnvio,
				"Magnitud de envío", magnitudEnvio, "Recepción automática", autoPlanificadorRecibir,
				"Tiempo de recepción", tiempoRecibir, "Magnitud de recepción", magnitudRecibir));
		panel.add(seccion("Facturas", "Formato de envío", tipoFacturaEnviar, "Copia firmada al enviar", autoFirmadaEnvio,
				"PDF al enviar", autoPDFEnvio, "Formato de recepción", tipoFacturaRecibir,
				"Copia firmada al recibir", autoFirmadaRecibir, "PDF al recibir", autoPDFRecibir,
				"Preservar ids fiscales", preservarIdFiscal));
		panel.add(seccion("Carpetas", "Clave", keyFolder, "Datos", dataFolder, "Logs", logFolder));

		JButton guardar = new JButton("Guardar");
		guardar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				guardar();
			}
		});
		JButton cancelar = new JButton("Cancelar");
		cancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botones.add(guardar);
		botones.add(cancelar);

		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(botones, BorderLayout.SOUTH);

		// Settings is read only here, so later changes to Settings do not show in a window that is
		// already open.
		cargar();
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Rellena los campos con los valores de la configuración
	 */
	private void cargar() {
		Settings s = Settings.getSettings();
		url.setText(s.getUrl());
		password.setText(s.getPassword());
		cif.setText(s.getCIF());
		normalProxy.setSelected(s.isNormalProxy());
		advancedProxy.setSelected(s.isAdvancedProxy());
		ip.setText(s.getIp());
		port.setText(s.getPort());
		userProxy.setText(s.getUserProxy());
		passwordProxy.setText(s.getPasswordProxy());
		autoPlanificadorEnvio.setSelected(s.isAutoPlanificadorEnvio());
		magnitudEnvio.setSelectedItem(s.getMagnitudPlanificadorEnvio());
		tiempoEnvio.setText(String.valueOf(s.getTiempoPlanificadorEnvio()));
		autoPlanificadorRecibir.setSelected(s.isAutoPlanificadorRecibir());
		magnitudRecibir.setSelectedItem(s.getMagnitudPlanificadorRecepcion());
		tiempoRecibir.setText(String.valueOf(s.getTiempoPlanificadorRecibir()));
		// A format string that is not in NombresMenus.TIPOS_FACTURA is not selected, and the combo
		// keeps its first entry.
		tipoFacturaEnviar.setSelectedItem(s.getTipoFacturaEnviar());
		autoFirmadaEnvio.setSelected(s.isAutoFirmadaEnvio());
		autoPDFEnvio.setSelected(s.isAutoPDFEnvio());
		tipoFacturaRecibir.setSelectedItem(s.getTipoFacturaRecibir());
		autoFirmadaRecibir.setSelected(s.isAutoFirmadaRecibir());
		autoPDFRecibir.setSelected(s.isAutoPDFRecibir());
		preservarIdFiscal.setSelected(s.isPreservarIdFiscal());
		keyFolder.setText(s.getKey());
		dataFolder.setText(s.getData());
		logFolder.setText(s.getLog());
	}

	/**
	 * Pasa los campos a la configuración, la guarda y cierra la ventana
	 */
	private void guardar() {
		// Settings.load() rechaza un tiempo que no sea un entero mayor que 0
		int envio = tiempo(tiempoEnvio.getText());
		// Both texts are parsed before any setter runs, so a rejected time leaves Settings as it
		// was. Through tiempo, "abc" and a number too large for an int become 0, and "-5" stays
		// -5. Each of these fails the check below, and the window stays open with the entered
		// values.
		int recibir = tiempo(tiempoRecibir.getText());
		if (envio <= 0 || recibir <= 0) {
			JOptionPane.showMessageDialog(this, "El tiempo del planificador debe ser un número entero mayor que 0",
					"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Settings s = Settings.getSettings();
		// Text fields are trimmed before storing, so " /datos " is saved as "/datos".
		s.setUrl(url.getText().trim());
		// getPassword returns a char array, which is turned into a String here. Unlike the text
		// fields it is not trimmed, so leading and trailing spaces stay part of the password.
		s.setPassword(new String(password.getPassword()));
		s.setCIF(cif.getText().trim());
		s.setNormalProxy(normalProxy.isSelected());
		s.setAdvancedProxy(advancedProxy.isSelected());
		s.setIp(ip.getText().trim());
		s.setPort(port.getText().trim());
		s.setUserProxy(userProxy.getText().trim());
		s.setPasswordProxy(new String(passwordProxy.getPassword()));
		s.setAutoPlanificadorEnvio(autoPlanificadorEnvio.isSelected());
		// La magnitud se fija antes que el tiempo, que se interpreta en ella
		s.setMagnitudPlanificadorEnvio((String) magnitudEnvio.getSelectedItem());
		s.setTiempoPlanificadorEnvio(envio);
		s.setAutoPlanificadorRecibir(autoPlanificadorRecibir.isSelected());
		s.setMagnitudPlanificadorRecepcion((String) magnitudRecibir.getSelectedItem());
		s.setTiempoPlanificadorRecibir(recibir);
		s.setTipoFacturaEnviar((String) tipoFacturaEnviar.getSelectedItem());
		s.setAutoFirmadaEnvio(autoFirmadaEnvio.isSelected());
		s.setAutoPDFEnvio(autoPDFEnvio.isSelected());
		s.setTipoFacturaRecibir((String) tipoFacturaRecibir.getSelectedItem());
		s.setAutoFirmadaRecibir(autoFirmadaRecibir.isSelected());
		s.setAutoPDFRecibir(autoPDFRecibir.isSelected());
		s.setPreservarIdFiscal(preservarIdFiscal.isSelected());
		s.setKeyFolder(keyFolder.getText().trim());
		s.setDataFolder(dataFolder.getText().trim());
		s.setLogFolder(logFolder.getText().trim());
		try {
			// A false return from save becomes an IOException so it takes the same path as a write
			// error: it is logged, shown in a dialog, and the window is left open.
			if (!s.save()) {
				throw new IOException("No se pudieron crear los directorios");
			}
			logger.info("Configuración guardada");
			// The window closes only after a successful save; on any error the user keeps the
			// entered values to correct them.
			dispose();
		} catch (IOException e) {
			loggerError.error("Error al guardar la configuración " + e.getMessage());
			JOptionPane.showMessageDialog(this, "Error al guardar la configuración\n" + e.getMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Devuelve el tiempo escrito, o 0 si no es un número entero
	 */
	private static int tiempo(String texto) {
		// Surrounding spaces are ignored, so " 15 " gives 15. Any other text that is not an int,
		// including an empty field, gives 0, which guardar rejects.
		try {
			return Integer.parseInt(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Panel con título y una fila etiqueta/campo por cada pareja recibida
	 */
	private static JPanel seccion(String titulo, Object... filas) {
		// Zero rows with two columns lets GridLayout add one row per label/component pair. For
		// example, the Carpetas section with three pairs gets three rows.
		JPanel p = new JPanel(new GridLayout(0, 2, 5, 2));
		p.setBorder(BorderFactory.createTitledBorder(titulo));
		// filas must alternate a String label and a JComponent. An odd count makes filas[i + 1]
		// run past the end, and a wrong type fails the cast.
		for (int i = 0; i < filas.length; i += 2) {
			p.add(new JLabel((String) filas[i]));
			p.add((JComponent) filas[i + 1]);
		}
		return p;
	}

	private static JTextField campo(String nombre) {
		// 25 columns sets the field's preferred width; it does not limit how much text can be
		// typed.
		JTextField f = new JTextField(25);
		f.setName(nombre);
		return f;
	}

	private static JPasswordField clave(String nombre) {
		JPasswordField f = new JPasswordField(25);
		f.setName(nombre);
		return f;
	}

	private static JCheckBox marca(String nombre) {
		JCheckBox c = new JCheckBox();
		c.setName(nombre);
		return c;
	}

	private static JComboBox<String> lista(String nombre, String[] valores) {
		// The combo gets a model over the given array, and its first value starts selected.
		JComboBox<String> c = new JComboBox<String>(valores);
		c.setName(nombre);
		return c;
	}
}
