package conector.selrorel.efactura.desktop.controller;

import selrorel.efactura.ws.WSConstants;

/**
 * Constantes comunes del conector: modos de ejecucion, roles de factura, tipos de guardado y
 * textos de error.
 */
public class Constantes {

	/** Modo de ejecucion con interfaz grafica (muestra dialogos) */
	public static final String MODO_GRAFICO = "GRAFICO";
	/** Modo de ejecucion desde el planificador (sin dialogos) */
	public static final String MODO_PLANIFICADOR = "PLANIFICADOR";

	/** Facturas en las que la empresa figura como emisor (proveedor) */
	public static final int FACTURA_EMITIDA_COMO_EMISOR = WSConstants.EMITIDA_COMO_PROVEEDOR;
	/** Facturas en las que la empresa figura como pagador; se guardan como recibidas */
	public static final int FACTURA_EMITIDA_COMO_PAGADOR = WSConstants.EMITIDA_COMO_PAGADOR;

	/** Guardar la factura en las carpetas de recibidas */
	public static final String GUARDAR_FACTURA_RECIBIDA = "RECIBIDA";
	/** Guardar la factura en las carpetas de emitidas */
	public static final String GUARDAR_FACTURA_EMITIDA = "EMITIDA";

	public static final String ERROR_XML_MAL_ESCRITO = "El fichero config.xml esta mal escrito";
	public static final String ERROR_XML_NO_SE_PUEDE_LEER = "No se puede leer el fichero de configuración";
	public static final String ERROR_CREAR_INTERFAZ = "Error al crear la interfaz";
	public static final String ERROR_CREAR_PLANIFICADOR = "Error al crear el planificador: ";
	public static final String ERROR_CREAR_NUEVO_THREAD = "Error al crear un nuevo thread: ";
	public static final String ERROR_CRITICO = "Error crítico: ";
}
