package conector.selrorel.efactura.desktop.view;

import static org.junit.Assert.*;

import conector.selrorel.efactura.desktop.model.GestorEventos;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.Test;

/**
 * Trabajo 9: Personalizar Interfaz abre ControlPanel y el look and feel elegido se aplica a las
 * ventanas abiertas.
 */
public class ControlPanelTest {

	@Test
	public void cambiarLookAndFeel() throws Exception {
		JFrame abierta = new JFrame();
		JButton boton = new JButton("x");
		edt(() -> {
			abierta.add(boton);
			abierta.pack();
			abierta.setVisible(true);
			new GestorEventos(abierta).actionPerformed(new ActionEvent(abierta, ActionEvent.ACTION_PERFORMED, "Personalizar Interfaz"));
		});
		ControlPanel panel = null;
		for (Window w : Window.getWindows()) {
			panel = w instanceof ControlPanel && w.isShowing() ? (ControlPanel) w : panel;
		}
		assertNotNull("no se abre ControlPanel", panel);
		JComboBox<?> combo = null;
		for (Component c : panel.getContentPane().getComponents()) {
			combo = "lookAndFeel".equals(c.getName()) ? (JComboBox<?>) c : combo;
		}
		assertFalse(UIManager.getLookAndFeel() instanceof NimbusLookAndFeel);
		Class<?> uiAntes = boton.getUI().getClass();
		JComboBox<?> lista = combo;
		edt(() -> lista.setSelectedItem("Nimbus"));
		assertTrue(UIManager.getLookAndFeel() instanceof NimbusLookAndFeel);
		assertNotEquals(uiAntes, boton.getUI().getClass());
		assertEquals(UIManager.getUI(boton).getClass(), boton.getUI().getClass());
	}

	private static void edt(Runnable r) throws Exception {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw e;
		}
	}
}
