/*
 * Fills a combo box with each installed look and feel, plus the Tiny class when it is not among
 * them, and keeps a parallel list of class names. Picking an entry calls aplicar, which switches
 * UIManager and refreshes every open window. Any failure is handled inside aplicar. main opens the
 * window on its own.
 */
package conector.selrorel.efactura.desktop.view;

import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Ventana para elegir el look and feel de la interfaz; el cambio se aplica al momento a todas las
 * ventanas abiertas.
 */
@SuppressWarnings("serial")
public class ControlPanel extends JFrame {

	private static final Logger loggerError = Logger.getLogger("Error");
	private static final String TINY = "de.muntjak.tinylookandfeel.TinyLookAndFeel";

	/** Clases de look and feel, en el orden de la lista */
	private final List<String> clases = new ArrayList<String>();
	/**
	 * Entry i of this combo names the class at index i of clases; agregar adds to both in the same
	 * call, so the two stay in step.
	 */
	private final JComboBox<String> lookAndFeel = new JComboBox<String>();

	public ControlPanel() {
		super("Personalizar Interfaz");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			agregar(info.getName(), info.getClassName());
		}
		if (!clases.contains(TINY)) {
			agregar("Tiny", TINY);
		}
		lookAndFeel.setName("lookAndFeel");
		// If the current look and feel is not in the list, indexOf gives -1 and the first entry is
		// selected instead.
		lookAndFeel.setSelectedIndex(Math.max(0, clases.indexOf(UIManager.getLookAndFeel().getClass().getName())));
		// The listener is added only after the combo is filled and preselected, so building the
		// window never calls aplicar.
		lookAndFeel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aplicar(clases.get(lookAndFeel.getSelectedIndex()));
			}
		});
		getContentPane().setLayout(new FlowLayout());
		getContentPane().add(new JLabel("Look and feel"));
		getContentPane().add(lookAndFeel);
		pack();
		setLocationRelativeTo(null);
	}

	private void agregar(String nombre, String clase) {
		clases.add(clase);
		lookAndFeel.addItem(nombre);
	}

	/**
	 * Cambia el look and feel y redibuja todas las ventanas
	 */
	private void aplicar(String clase) {
		try {
			// A class that cannot be loaded, such as Tiny when it is not on the classpath, throws
			// here and goes to the catch before any window is updated.
			UIManager.setLookAndFeel(clase);
			for (Window w : Window.getWindows()) {
				SwingUtilities.updateComponentTreeUI(w);
			}
			pack();
		} catch (Exception e) {
			loggerError.error("No se puede cambiar el look & feel " + e);
			JOptionPane.showMessageDialog(this, "No se puede cambiar el look & feel\n" + e, "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void main(String[] args) {
		new ControlPanel().setVisible(true);
	}
}
