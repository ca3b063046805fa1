package conector.selrorel.efactura.desktop.view;

import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Panel que muestra una pagina de un PDF como imagen.
 */
public class JPanelPDF extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * @param path Ruta del fichero PDF
	 * @param page Pagina a mostrar, 1 es la primera
	 * @throws IOException Si no se puede leer o pintar el PDF
	 */
	public JPanelPDF(String path, int page) throws IOException {
		PDDocument document = PDDocument.load(new File(path));
		try {
			add(new JLabel(new ImageIcon(new PDFRenderer(document).renderImageWithDPI(page - 1, 96))));
		} finally {
			document.close();
		}
	}
}
