/*
 * Opens a visible frame with a button and sends the Personalizar Interfaz command through
 * GestorEventos on the EDT. It then finds the ControlPanel window and picks Nimbus in its
 * lookAndFeel combo. The look and feel must not be Nimbus before and must be Nimbus after. The
 * already open button must get a new UI delegate that matches what UIManager now gives it.
 */
package conector.selrorel.efactura.desktop.view;

import static conector.selrorel.efactura.desktop.model.EntornoPruebas.*;
import static org.junit.Assert.*;

import conector.selrorel.efactura.desktop.model.GestorEventos;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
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
		ControlPanel panel = ventana(ControlPanel.class);
		assertNotNull("no se abre ControlPanel", panel);
		assertFalse(UIManager.getLookAndFeel() instanceof NimbusLookAndFeel);
		Class<?> uiAntes = boton.getUI().getClass();
		JComboBox<?> lista = (JComboBox<?>) buscar(panel.getContentPane(), "lookAndFeel");
		edt(() -> lista.setSelectedItem("Nimbus"));
		assertTrue(UIManager.getLookAndFeel() instanceof NimbusLookAndFeel);
		assertNotEquals(uiAntes, boton.getUI().getClass());
		assertEquals(UIManager.getUI(boton).getClass(), boton.getUI().getClass());
	}
}
