/*
 * Reads the XML file at the path given to the constructor, parses it into a DOM tree and writes
 * that tree back out as indented text, which is returned as a String. Parser, I/O and DOM failures
 * are logged, and all except factory-configuration failures are also shown to the user in an error
 * dialog. The caller then gets whatever text the writer holds, which is an empty string if parsing
 * failed.
 */
package conector.selrorel.efactura.desktop.controller;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
    *
    * Descripcion Clase que lee ficheros XML  
    *       
    */

public class Factura {
	private static final Logger logger = Logger.getLogger(Factura.class);

	/**
	 * Set only by the constructor; it is passed straight to DocumentBuilder.parse, which takes it
	 * as a URI string.
	 */
	private String path="";
	
	public Factura(String path){
		this.path=path;
	}
	
		
	/**
	    *
	    * Descripcion Método principal de la clase
	    * @return Devuelve un String con el contenido del XML leído
	    *         
	    */

	public String procesarFichero() {

		    // Created outside the try so that it can still be returned when any catch block runs.
		    StringWriter str = new StringWriter();
     		try {
     			
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			// No se resuelven entidades externas
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// If the factory does not support one of these features, setFeature throws
			// ParserConfigurationException, which is logged and gives an empty result.
			fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = fact.newDocumentBuilder();
			// Parse errors are handled by the catch blocks below, which show them, and are never
			// passed on to the caller.
			Document doc = builder.parse(path);
			
			// Output section
			OutputFormat format = new OutputFormat( doc ); // Serialize DOM
												// tree
			format.setLineWidth( 65 );
			// Nested elements are indented by 5 characters and lines are wrapped at 65 characters.
			format.setIndenting( true );
			format.setIndent( 5 );
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			XMLSerializer serializer = new XMLSerializer( bout, format );
			// The serialized text goes to this character stream rather than to the byte stream
			// given in the constructor.
			serializer.setOutputCharStream( str ); // As a String
			serializer.serialize( doc );
			bout.close();
     		} 
     		catch (FactoryConfigurationError e) {
     			// This is an Error rather than an Exception, so it needs its own catch; it is only
     			// logged, with no dialog.
     			logger.error("Could not locate a JAXP factory class");
     		} 
     		catch (ParserConfigurationException e) {
     			logger.error("Could not locate a JAXP DocumentBuilder class");
     		}
     		catch (DOMException e) {
     			logger.error("Problemas al procesar el fichero " + path);
     			JOptionPane.showMessageDialog(null, "Problemas al procesar el fichero " + path, "Error en lectura", JOptionPane.ERROR_MESSAGE);
			}
			catch (IOException e) {
				logger.error("Problemas en la lectura del fichero " + path);
				JOptionPane.showMessageDialog(null, "Problemas al leer el fichero " + path, "Error en lectura", JOptionPane.ERROR_MESSAGE);
			}
			catch (SAXException e) {
				logger.error("Error en el procesado/lectura del fichero xml");
				JOptionPane.showMessageDialog(null, "Problemas al procesar el fichero " + path, "Error en lectura", JOptionPane.ERROR_MESSAGE);
			}
     		catch (Exception e) {
     			logger.error("Error crítico");
     			JOptionPane.showMessageDialog(null, "Problemas al procesar el fichero " + path, "Error en lectura", JOptionPane.ERROR_MESSAGE);
     		}
     		
     		// Empty when parsing or configuration failed, because nothing was written before the
     		// exception.
     		return str.toString();

	}

}
