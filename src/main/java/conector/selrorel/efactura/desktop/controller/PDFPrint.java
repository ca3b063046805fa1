package conector.selrorel.efactura.desktop.controller;

import java.awt.print.PrinterJob;
import java.io.File;

import org.apache.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

/**
 * Imprime todas las paginas de un PDF en la impresora por defecto.
 */
public class PDFPrint {

	private static final Logger loggerError = Logger.getLogger("Error");
	private String file;

	public PDFPrint(String file) {
		this.file = file;
	}

	/**
	 * Los errores no se propagan, quedan en el log de errores.
	 */
	public void printPages() {
		try {
			PDDocument document = PDDocument.load(new File(file));
			try {
				PrinterJob job = PrinterJob.getPrinterJob();
				job.setPageable(new PDFPageable(document));
				job.print();
			} finally {
				document.close();
			}
		} catch (Exception e) {
			loggerError.error("Error al imprimir " + file + ": " + e);
		}
	}
}
