/*
 * Builds the main window: a menu bar, a tool bar, a split pane with a file tree on the left and a
 * viewer panel on the right, and a status bar. The tree mirrors fixed Received and Sent folder
 * hierarchies whose paths come from VisualSettings, and each folder is filled by listing its
 * directory recursively. Selecting a leaf shows a PDF in a JPanelPDF, a name ending in txt as HTML
 * text, and anything else as the text Factura produces from it. Frame, tree, root and the
 * displayed PDF path live in static fields, so other classes can refresh the tree, change the
 * cursor or ask which PDF is open. build must run first, because those static helpers dereference
 * frame and mTree.
 */
package conector.selrorel.efactura.desktop.view;

import conector.selrorel.efactura.desktop.controller.Factura;
import conector.selrorel.efactura.desktop.model.VisualSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

public final class MainScreen {
	private static final Logger loggerConector = Logger.getLogger(MainScreen.class);
	private static final Logger loggerError= Logger.getLogger("Error");
	/**
	 * Assigned once in buildInterface; changeCursor and the selection listener use it, so they
	 * depend on build having run.
	 */
	private static JFrame frame = null;
	private static JTree mTree = null;
	/**
	 * Root of the tree; updateTree treats null as meaning the tree was never built and returns
	 * without doing anything.
	 */
	private static FileNode root;
	/**
	 * Viewer panel, belonging to the instance created in build; the selection listener clears it
	 * and adds the widget for the chosen file.
	 */
	private JPanel editor = null;
	
	/**
	 * Joined with File.separator, so it is a filesystem-style path, unlike the slash-separated
	 * resource names that getResource resolves.
	 */
	private static final String IMAGES_PATH = "conector"
		+ File.separator + "selrorel" + File.separator
		+ "efactura" + File.separator + "desktop"
		+ File.separator + "view" + File.separator
		+ "resources" + File.separator + "images";

	/**
	 * Set to the path of an opened PDF and to empty when another kind of leaf is opened; selecting
	 * a folder leaves it unchanged.
	 */
	private static String ficheroVisualizado ="";
	
	

	/**
	 * Works on a new instance rather than this one; the look and feel is set before any component
	 * exists so that every component picks it up.
	 */
	public void build() {
		MainScreen main = new MainScreen();
		main.configureUI();
		loggerConector.info("Interfaz principal configurada");
		main.buildInterface();
		loggerConector.info("Interfaz principal creada");
	}

	private void configureUI() {
		try {
			// If the class is not on the classpath or cannot be loaded, the exception is only
			// logged and the default look and feel stays.
			UIManager.setLookAndFeel("de.muntjak.tinylookandfeel.TinyLookAndFeel");

		} catch (Exception e) {
			loggerError.error("No se puede cambiar el look & feel "+e);
		}
	}
	private void buildInterface() {

		try {
			frame = new JFrame(); 
			// The menu bar is built after frame is assigned, because MenuBar stores that frame and
			// passes it to the event handler.
			frame.setJMenuBar(buildMenuBar()); 
			frame.setContentPane(buildContentPane()); 
			// The size must be set before locateOnScreen, which centres the frame using its
			// current size.
			frame.setSize(VisualSettings.getVisualSettings().getWindowSize()); 
			locateOnScreen(frame); 
			frame.setTitle("Conector Sistema eFactura SELROREL - "+VisualSettings.getSettings().getCIF());
			frame.setIconImage(readImageIcon("Selrorel.PNG").getImage());
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
			frame.setVisible(true); 
		} catch (HeadlessException e) {
			loggerError.info("Sistema no soporta una aplicación gráfica");
			System.exit(-1);
		}
	}
	
	/**
	 * Centres the frame: for example, a 1920x1080 screen and an 800x600 window give a location of
	 * (560, 240). A window larger than the screen gets negative coordinates.
	 */
	private void locateOnScreen(Frame frame) {
		Dimension paneSize = frame.getSize();
		Dimension screenSize = frame.getToolkit().getScreenSize();
		frame.setLocation((screenSize.width - paneSize.width) / 2,
				(screenSize.height - paneSize.height) / 2);
	}

	private JMenuBar buildMenuBar() {
		MenuBar menu = new MenuBar(frame);

		return menu.build();
	}
	
	private JComponent buildContentPane() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new ToolBar().buildToolBar(), BorderLayout.NORTH);
		panel.add(buildSplitPane(), BorderLayout.CENTER);
		panel.add(buildStatusBar(), BorderLayout.SOUTH);
		return panel;
	}
	public static String getFicheroVisualizado(){
		return ficheroVisualizado;
	}
	private Component buildSplitPane() {
		// The arguments are evaluated left to right, so the tree and its listener exist before
		// editor is assigned; the listener only reads editor when a selection changes. The tree is
		// expanded once it is built.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,buildSideBar(),buildMainPanel());
		expandTree(mTree);
		return splitPane;

	}
	/**
	 * Removes the first two children of root, which are the Received and Sent nodes that
	 * crearEstructura appended, then rebuilds them from disk. Root must therefore have at least
	 * two children, or remove(0) throws. reload tells the JTree that the structure changed, and
	 * the rows are expanded again afterwards.
	 */
	public static void updateTree(){
		if (root == null) return;
		root.remove(0);
		root.remove(0);
		crearEstructura(root);
		((DefaultTreeModel) mTree.getModel()).reload(); 
		expandTree(mTree);
	}
	public static void setFicheroVisualizado(String ficheroVisualizado){
		MainScreen.ficheroVisualizado=ficheroVisualizado;
	}
	/**
	 * Toggles the cursor: the default cursor becomes the wait cursor, and any other type goes back
	 * to default. Callers use it in pairs around slow work.
	 */
	public static void changeCursor(){
		loggerConector.debug("Cambio en la forma del cursor");
		if(frame.getCursor().getType()==Cursor.DEFAULT_CURSOR){
			frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
		else{
			frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
	/**
	 * An unknown cursor type makes the Cursor constructor throw IllegalArgumentException, which is
	 * only logged here.
	 */
	public static void changeCursor(int type){
		try {
			Cursor newCursor = new Cursor(type);
			frame.setCursor(newCursor);
		} catch (Exception e) {
			loggerError.error("Error al cambiar el tipo de cursor");
		} 
	}
	
	private Component buildSideBar(){
		mTree = createTreeModel();
		mTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// The selected component is null when the selection is cleared; the cast relies on
				// every node being a FileNode.
				FileNode node = (FileNode) mTree.getLastSelectedPathComponent();
				// The viewer is cleared on every selection change, so selecting a folder leaves it
				// empty.
				editor.removeAll();
				if(node != null && node.isLeaf()) {
					
					// Sets the wait cursor. The second call below restores the cursor even after a
					// failure, because every Exception is caught in between.
					changeCursor();
					try{
						// Compares the last three characters of the real path, ignoring case, so
						// "f1.PDF" matches. A path shorter than three characters throws
						// StringIndexOutOfBoundsException, which the generic catch logs.
						if(node.getPathReal().substring(node.getPathReal().length() - 3).equalsIgnoreCase("pdf")){
							loggerConector.debug("PDF");
							JPanelPDF pdf = new JPanelPDF(node.getPathReal(),1);
							editor.add(pdf);
							setFicheroVisualizado(node.getPathReal());
						}
						else{
							setFicheroVisualizado("");
							loggerConector.debug("HTML/XML");
							// This test uses the displayed name and is case-sensitive, so
							// "log.TXT" falls through to the XML branch.
							if (node.toString().endsWith("txt")){
								loggerConector.debug("HTML");
								JTextPane jtex= new JTextPane();
								editor.add(jtex);
								jtex.setContentType("text/html");
								BufferedReader br = new BufferedReader(new FileReader(node.getPathReal()));
								String texto="";
								String cadena = br.readLine();		
								while(cadena!=null){
									// Each line is followed by <br> so that the line breaks
									// survive HTML rendering: the lines "a" and "b" give
									// "a<br>b<br>".
									texto+=cadena+"<br>";
									cadena=br.readLine();
								}
								br.close();				
								jtex.setText(texto);	
								// Disabling the pane makes it read-only; moving the caret to 0
								// scrolls it back to the top.
								jtex.setEnabled(false);
								jtex.repaint();
								jtex.setCaretPosition(0);
								}
							else{
								loggerConector.debug("XML");
								crearZonaXML(node.getPathReal());
								
							}
						}
					}
					catch(IOException ex){
						loggerError.error("No se puede leer el fichero "+node.getPathReal());
					}
					catch(SecurityException ex){
						loggerError.error("No esta permitido leer el fichero "+node.getPathReal());
					}
					catch(Exception e1){
						loggerError.error("Error Generico en la visualizacion");
					}
					changeCursor();
				}
				// After removeAll and add, the layout must be validated and the panel repainted,
				// or the old content stays on screen.
				editor.validate();
				editor.repaint();
				frame.validate();
				frame.repaint();
			}
		});
		return createStrippedScrollPane(mTree);
	}
	
	@SuppressWarnings("static-access")
	private void crearZonaXML(String xmlPath){
		
		try{
			if((xmlPath==null) || (xmlPath.trim().length()==0)){
				loggerError.error("Error en la lectura del fichero XML");
				JOptionPane.showMessageDialog(null, "Error en la lectura del fichero XML", 
						"Error en el fichero XML", JOptionPane.ERROR_MESSAGE);
			}
			else{
				JTextPane textXML = new JTextPane();
				try{
					textXML.setText(new Factura(xmlPath).procesarFichero());
					textXML.setEnabled(false);
					textXML.setCaretPosition(0);
				}
				catch (NullPointerException e){
					loggerError.error("Error en la lectura del XML");
				}
				this.editor.add(textXML);			
			}
		}
		catch (Exception ex) {
			loggerConector.error("Error fatal al interpretar el xml");
			JOptionPane.showMessageDialog(null,
					"Error en el procesado del fichero XML",
					"Error al procesar el fichero XML", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	// Repeated passes so rows revealed by earlier expansions are expanded too
	private static void expandTree(JTree tree){
		// There are 41 passes, from i = 0 to 40, and each pass expands only the rows counted at
		// its start, so very deep nesting can stay partly collapsed.
		int row=0;
		for (int i = 0; i <= 40; ++i) {
			row = tree.getRowCount();
			for (int j = 0; j < row; ++j) {
				tree.expandRow(j);
			}
		}
	}
	
	

	

	/**
	 * Single selection guarantees that getLastSelectedPathComponent is the one node the listener
	 * has to show.
	 */
	private static JTree createTreeModel(){
		root = new FileNode("DataExchange");
		root.setPathReal(VisualSettings.getSettings().getData());
		JTree tree = new JTree(root);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	
		crearEstructura(root);
		loggerConector.debug("Creado Tree de la interfaz");
		return tree;
	}
	/**
	 * Appends Received and Sent, in that order, each holding Invoices (Pending, Processed, Signed,
	 * PDF, Recovery) and Status (Pending, Processed). Each folder node's path and the directory it
	 * lists come from the same settings getter, so the child paths built in importFiles point
	 * inside the folder that was listed.
	 */
	private static void crearEstructura(FileNode root){
		FileNode inOut = new FileNode("Received");
		inOut.setPathReal(VisualSettings.getSettings().getReceived());
		root.add(inOut);
		FileNode invoice = new FileNode("Invoices");
		invoice.setPathReal(VisualSettings.getSettings().getInvoiceReceived());
		inOut.add(invoice);
		FileNode folder = new FileNode("Pending");
		folder.setPathReal(VisualSettings.getSettings().getPendingReceived());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getPendingReceived())));
		folder = new FileNode("Processed");
		folder.setPathReal(VisualSettings.getSettings().getProcessedReceived());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getProcessedReceived())));
		folder = new FileNode("Signed");
		folder.setPathReal(VisualSettings.getSettings().getSignedReceived());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getSignedReceived())));
		folder = new FileNode("PDF");
		folder.setPathReal(VisualSettings.getSettings().getPDFReceived());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getPDFReceived())));
		folder = new FileNode("Recovery");
		folder.setPathReal(VisualSettings.getSettings().getRecoveryReceived());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getRecoveryReceived())));
		invoice = new FileNode("Status");
		invoice.setPathReal(VisualSettings.getSettings().getStatusReceived());
		inOut.add(invoice);
		folder = new FileNode("Pending");
		folder.setPathReal(VisualSettings.getSettings().getStatusPendingReceived());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getStatusPendingReceived())));
		folder = new FileNode("Processed");
		folder.setPathReal(VisualSettings.getSettings().getStatusProcessedReceived());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getStatusProcessedReceived())));
		
		
		inOut = new FileNode("Sent");
		inOut.setPathReal(VisualSettings.getSettings().getSent());
		root.add(inOut);
		invoice = new FileNode("Invoices");
		invoice.setPathReal(VisualSettings.getSettings().getInvoiceSent());
		inOut.add(invoice);
		folder = new FileNode("Pending");
		folder.setPathReal(VisualSettings.getSettings().getPendingSent());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getPendingSent())));
		folder = new FileNode("Processed");
		folder.setPathReal(VisualSettings.getSettings().getProcessedSent());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getProcessedSent())));
		folder = new FileNode("Signed");
		folder.setPathReal(VisualSettings.getSettings().getSignedSent());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getSignedSent())));
		folder = new FileNode("PDF");
		folder.setPathReal(VisualSettings.getSettings().getPDFSent());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getPDFSent())));
		folder = new FileNode("Recovery");
		folder.setPathReal(VisualSettings.getSettings().getRecoverySent());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getRecoverySent())));
		invoice = new FileNode("Status");
		invoice.setPathReal(VisualSettings.getSettings().getStatusSent());
		inOut.add(invoice);
		folder = new FileNode("Pending");
		folder.setPathReal(VisualSettings.getSettings().getStatusPendingSent());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getStatusPendingSent())));
		folder = new FileNode("Processed");
		folder.setPathReal(VisualSettings.getSettings().getStatusProcessedSent());
		invoice.add(importFiles(folder,VisualSettings.getSettings().getFolder(VisualSettings.getSettings().getStatusProcessedSent())));

		
		
		
	}
	
	
	
	
	
	
	
	/**
	 * Lists the directory's names; a null list gives the node no children, which is what File.list
	 * returns for something that is not a directory or after an I/O error. Regular files are added
	 * unless hidden, and any other entry is treated as a subfolder and read recursively. Each
	 * child path is the parent path plus the separator plus the name, for example "/data/pdf" and
	 * "f1.pdf" give "/data/pdf/f1.pdf". The node is returned so that calls can be passed straight
	 * to add.
	 */
	private static FileNode importFiles(FileNode node,File path){
		String fich []= path.list();
		File fichero = null;
		FileNode nodoHijo=null;
		for(int i=0;(fich!=null)&&(i<fich.length);i++){
			fichero = new File(node.getPathReal()+File.separator+fich[i]);
			if(fichero.isFile()){
				if (!fichero.isHidden()){
					nodoHijo=new FileNode(fich[i]);
					nodoHijo.setPathReal(node.getPathReal()+File.separator+fich[i]);
					node.add(nodoHijo);
				}
			}
			else{
				nodoHijo=new FileNode(fich[i]);
				nodoHijo.setPathReal(node.getPathReal()+File.separator+fich[i]);
				node.add(importFiles(nodoHijo,fichero));
			}	
		}
		return node;
	}
	
	
	private Component buildMainPanel() {
		editor = new JPanel();
		loggerConector.debug("Creada parte visual");
		return createStrippedScrollPane(editor);
	}

	/**
	 * Holds a single centred label that starts empty.
	 */
	private Component buildStatusBar() {
		JPanel statusBar = new JPanel(new BorderLayout());
		statusBar.add(createCenteredLabel(""));
		return statusBar;
	}

	public void actionPerformed(ActionEvent e) {
	}

	private JScrollPane createStrippedScrollPane(Component c) {
		JScrollPane scrollPane = new JScrollPane(c);
		scrollPane.setBorder(null);
		return scrollPane;
	}

	private Component createCenteredLabel(String text) {
		JLabel label = new JLabel(text);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBorder(new EmptyBorder(3, 3, 3, 3));
		return label;
	}

	/**
	 * The "images/" prefix plus the "resources/" added in getResource gives resources/images/name.
	 * If the file is absent the URL is null, and new ImageIcon then throws NullPointerException.
	 */
	public static ImageIcon readImageIcon(String filename) {
		URL url = getResource("images/" + filename);
		return new ImageIcon(url);
	}

	protected static URL getResource(String filename) {
		// Resolved relative to MenuBar's package, e.g. "Selrorel.PNG" becomes
		// resources/images/Selrorel.PNG beside these classes. Returns null if the file is absent.
		return MenuBar.class.getResource("resources/" + filename);
	}

	
	public static String getIMAGES_PATH() {
		return IMAGES_PATH;
	}
	
	
}
