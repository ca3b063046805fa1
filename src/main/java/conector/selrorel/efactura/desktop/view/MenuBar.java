/*
 * Builds the menu bar: an Operaciones menu with four processing actions, a separator and Salir,
 * then Configuración and Ayuda menus. A single GestorEventos, created on each build with the
 * stored frame, receives the action events of every item.
 */
package conector.selrorel.efactura.desktop.view;

import conector.selrorel.efactura.desktop.model.GestorEventos;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.apache.log4j.Logger;

public class MenuBar implements NombresMenus {

	private static final Logger logger = Logger.getLogger(MenuBar.class);
	/**
	 * Static, so a build uses the frame passed to the most recently constructed MenuBar.
	 */
	private static JFrame frame;

	public MenuBar(JFrame frame) {
		MenuBar.frame = frame;
	}

	public JMenuBar build() {
		logger.debug("Creado el menú de la interfaz");
        GestorEventos ges = new GestorEventos(frame);
		JMenuBar menuBar = new JMenuBar();

		// A client property that only looks reading this key act on; other look and feels ignore
		// it.
		menuBar.putClientProperty("jgoodies.headerStyle", Boolean.TRUE);
		
		JMenu menu = new JMenu("Operaciones");
		JMenuItem jmenu=createMenuItem("Tramitar emisión y recepción de facturas",MainScreen.readImageIcon("arrow_up_down.png"),'A');
		jmenu.addActionListener(ges);
		menu.add(jmenu);
		jmenu=createMenuItem("Tramitar emisión de facturas",MainScreen.readImageIcon("arrow_up.png"),'E');
		jmenu.addActionListener(ges);
		menu.add(jmenu);
		jmenu=createMenuItem("Tramitar recepción de facturas",MainScreen.readImageIcon("arrow_down.png"),'R');
		jmenu.addActionListener(ges);
		menu.add(jmenu);
		jmenu=createMenuItem("Recuperar facturas ya tramitadas",MainScreen.readImageIcon("page_white_put.png"),'T');
		jmenu.addActionListener(ges);
		menu.add(jmenu);
		
		
		menuBar.add(menu);
		menu.add(new JSeparator());
		// Adding the same menu again does not duplicate it: Container.add first removes a
		// component from its current parent, so the bar holds one Operaciones menu.
		menuBar.add(menu);
		jmenu=createMenuItem("Salir", MainScreen.readImageIcon("door_out.png"),'S');
		jmenu.addActionListener(ges);
		menu.add(jmenu);
		menuBar.add(menu);
		menu = new JMenu("Configuración");
		// Items made here have no icon or mnemonic, unlike those made with createMenuItem.
		jmenu=new JMenuItem("Parámetros");
		jmenu.addActionListener(ges);
		menu.add(jmenu);
		jmenu=new JMenuItem("Personalizar Interfaz");
		jmenu.addActionListener(ges);
		menu.add(jmenu);
		menuBar.add(menu);
		menu = new JMenu("Ayuda");
		jmenu=new JMenuItem("Acerca de");
		jmenu.addActionListener(ges);
		menu.add(jmenu);
		menuBar.add(menu);
		return menuBar;
	}

	
	/**
	 * setMnemonic with a char upper-cases a letter, so 'A' is triggered with Alt+A, and the first
	 * matching letter in the text is underlined.
	 */
	protected JMenuItem createMenuItem(String text, Icon icon, char mnemonic) {
		JMenuItem menuItem = new JMenuItem(text, icon);
		menuItem.setMnemonic(mnemonic);
		return menuItem;
	}

	
}
