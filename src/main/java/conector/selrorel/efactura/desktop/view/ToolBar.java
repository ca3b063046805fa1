package conector.selrorel.efactura.desktop.view;

import conector.selrorel.efactura.desktop.model.GestorEventos;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Barra de herramientas con las acciones que no estan en los menus: Actualizar e Imprimir.
 */
public class ToolBar {

	public JToolBar buildToolBar() {
		GestorEventos ges = new GestorEventos();
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(createButton("Actualizar", "arrow_refresh.png", ges));
		toolBar.add(createButton("Imprimir", "printer.png", ges));
		return toolBar;
	}

	/**
	 * El texto del boton es tambien el comando que recibe GestorEventos.
	 */
	private JButton createButton(String text, String icon, GestorEventos ges) {
		JButton button = new JButton(text, MainScreen.readImageIcon(icon));
		button.setActionCommand(text);
		button.addActionListener(ges);
		return button;
	}
}
