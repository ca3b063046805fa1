/*
 * Shared constants for the invoicing web service: error subcodes and messages, invoice type and
 * format codes, validation limits, parameter codes, observation codes and numeric invoice states.
 * An error subcode and its message carry the same three-digit number, e.g. WS_ERROR_008_SUBCODE
 * goes with WS_ERROR_008_MESSAGE. Both lists skip 014. Everything is static, so the class is used
 * without instances.
 */
package selrorel.efactura.ws;

public class WSConstants {

    /**
     * The private constructor stops the class from being instantiated or subclassed from outside,
     * since it only holds static values.
     */
    private WSConstants() {}

    // CODIGOS DE RESPUESTA A SUPUESTOS

    public static final String WS_ERROR_001_SUBCODE = "WS_ERROR_001";
    public static final String WS_ERROR_002_SUBCODE = "WS_ERROR_002";
    public static final String WS_ERROR_003_SUBCODE = "WS_ERROR_003";
    public static final String WS_ERROR_004_SUBCODE = "WS_ERROR_004";
    public static final String WS_ERROR_005_SUBCODE = "WS_ERROR_005";
    public static final String WS_ERROR_006_SUBCODE = "WS_ERROR_006";
    public static final String WS_ERROR_007_SUBCODE = "WS_ERROR_007";
    public static final String WS_ERROR_008_SUBCODE = "WS_ERROR_008";
    public static final String WS_ERROR_009_SUBCODE = "WS_ERROR_009";
    public static final String WS_ERROR_010_SUBCODE = "WS_ERROR_010";
    public static final String WS_ERROR_011_SUBCODE = "WS_ERROR_011";
    public static final String WS_ERROR_012_SUBCODE = "WS_ERROR_012";
    public static final String WS_ERROR_013_SUBCODE = "WS_ERROR_013";
    public static final String WS_ERROR_015_SUBCODE = "WS_ERROR_015";
    public static final String WS_ERROR_016_SUBCODE = "WS_ERROR_016";
    public static final String WS_ERROR_017_SUBCODE = "WS_ERROR_017";
    public static final String WS_ERROR_018_SUBCODE = "WS_ERROR_018";
    public static final String WS_ERROR_019_SUBCODE = "WS_ERROR_019";
    public static final String WS_ERROR_020_SUBCODE = "WS_ERROR_020";
    public static final String WS_ERROR_021_SUBCODE = "WS_ERROR_021";
    public static final String WS_ERROR_022_SUBCODE = "WS_ERROR_022";
    public static final String WS_ERROR_023_SUBCODE = "WS_ERROR_023";
    public static final String WS_ERROR_024_SUBCODE = "WS_ERROR_024";
    public static final String WS_ERROR_025_SUBCODE = "WS_ERROR_025";
    public static final String WS_ERROR_026_SUBCODE = "WS_ERROR_026";
    public static final String WS_ERROR_027_SUBCODE = "WS_ERROR_027";
    public static final String WS_ERROR_028_SUBCODE = "WS_ERROR_028";
    public static final String WS_ERROR_029_SUBCODE = "WS_ERROR_029";
    public static final String WS_ERROR_030_SUBCODE = "WS_ERROR_030";
    public static final String WS_ERROR_031_SUBCODE = "WS_ERROR_031";

    /**
     * Each message belongs to the subcode with the same number, so adding an error means adding
     * both a subcode and a message with matching digits.
     */
    public static final String WS_ERROR_001_MESSAGE = "Falta de comunicacion con el servicio o el servicio no responde";
    public static final String WS_ERROR_002_MESSAGE = "Error interno realizando la operacion solicitada";
    public static final String WS_ERROR_003_MESSAGE = "El tiket no es correcto";
    public static final String WS_ERROR_004_MESSAGE = "Acceso no permitido para los GUID solicitados o GUID inexistentes";

    public static final String WS_ERROR_005_MESSAGE = "Cambio de estado no permitido";
    public static final String WS_ERROR_006_MESSAGE = "El login proporcionado es erroneo";
    public static final String WS_ERROR_007_MESSAGE = "Los parametros de la llamada no son correctos";

    public static final String WS_ERROR_008_MESSAGE = "Clave de usuario incorrecta o fichero de llave corrupto";
    public static final String WS_ERROR_009_MESSAGE = "El archivo no contiene la factura indicada";
    public static final String WS_ERROR_010_MESSAGE = "No se ha podido obtener el identificador de la factura";
    public static final String WS_ERROR_011_MESSAGE = "No se ha podido obtener el contenido del fichero adjunto";
    public static final String WS_ERROR_012_MESSAGE = "Ya existen facturas con las series o número de factura solicitadas";
    public static final String WS_ERROR_013_MESSAGE = "El identificador fiscal de la petición no coincide con el de la factura";

    public static final String WS_ERROR_015_MESSAGE = "Tipo de observación no permitida";
    /**
     * The 1000-invoice limit appears only inside this text and has no numeric constant here.
     */
    public static final String WS_ERROR_016_MESSAGE = "El sistema no permite obtener más de 1000 facturas modificadas";
    public static final String WS_ERROR_017_MESSAGE = "Error con el prefijo serie. Tiene que tener entre 1 y 4 caracteres alfanumericos";
    public static final String WS_ERROR_018_MESSAGE = "Error, el prefijo serie no está asociado a la delegación correspondiente";
    public static final String WS_ERROR_019_MESSAGE = "Error con el prefijo serie";

    public static final String WS_ERROR_020_MESSAGE = "Error, versión no soportada";
    public static final String WS_ERROR_021_MESSAGE = "El XML de entrada no es válido";
    public static final String WS_ERROR_022_MESSAGE = "Operación no permitida";

    /**
     * Messages 023 and 024 end in a colon and a space, so text appended to them reads as one
     * sentence, e.g. the message followed by a CIF value.
     */
    public static final String WS_ERROR_023_MESSAGE = "Intento de acceso ilegal desde un usuario con cif: ";
    public static final String WS_ERROR_024_MESSAGE = "Error al intentar descargar facturas en formato: ";
    public static final String WS_ERROR_025_MESSAGE = "Error. Se ha ha intentado adjuntar un fichero a una factura en custodia";
    public static final String WS_ERROR_026_MESSAGE = "Error. Se ha ha intentado borrar un fichero adjunto a una factura en custodia";
    /**
     * Despite the ERROR name, 027 reads as a warning that no data matched the parameters.
     */
    public static final String WS_ERROR_027_MESSAGE = "Warning. No existen datos para los parámetros solicitados.";

    public static final String WS_ERROR_028_MESSAGE = "Error. Tipo de identificador solicitado inexistente.";
    public static final String WS_ERROR_029_MESSAGE = "No ha informado el CIF del proveedor.";
    public static final String WS_ERROR_030_MESSAGE = "Error. Cambio de estado no permitido por las plataformas donde ha sido importada la factura.";
    public static final String WS_ERROR_031_MESSAGE = "Error. No se ha podido decodificar el fichero de entrada.";

    // CONSTANTES ACERCA DE FACTURAS
    public static final String WS_INVOICE_TYPE_FACTURA = "380";
    /**
     * Invoice types are numeric codes held as strings and compared as text.
     */
    public static final String WS_INVOICE_TYPE_AUTOFACTURA = "389";
    public static final String WS_INVOICE_TYPE_FACTURA_RECTIFICATIVA = "384";
    /**
     * Both rectificative types hold "384", so comparing a type against these constants cannot tell
     * a rectificative invoice from a rectificative self-invoice.
     */
    public static final String WS_INVOICE_TYPE_AUTOFACTURA_RECTIFICATIVA = "384";
    /**
     * Format names are plain string tokens, so a comparison only matches the exact spelling and
     * case.
     */
    public static final String WS_INVOICE_FORMAT_UBL10 = "UBL10";
    public static final String WS_INVOICE_FORMAT_CCIAEAT = "CCI_AEAT";

    public static final String WS_INVOICE_FORMAT_PROPIETARIO = "PROPIETARIO";

    public static final String DOWNLOAD_TYPE_COPIA_ORIGINAL = "COPIA";

    //ETIQUETAS ACERCA DEL ESTADO DE LA FACTURA IMPORTADA
    public static final String WS_IMPORTATION_STATUS_OK = "Correcta. ";
    /**
     * The import status labels end with a period and a space so that detail text can follow, e.g.
     * "Incorrecta. " plus a reason.
     */
    public static final String WS_IMPORTATION_STATUS_KO = "Incorrecta. ";

    // CONSTANTES ACERCA DE LA VALIDACIÓN DE LOS DATOS
    public static final int TAMANO_MIN_ID_SERIE = 1;
    /**
     * These are the minimum and maximum lengths for a series identifier (1 to 30) and the maximum
     * length of an invoice number (8).
     */
    public static final int TAMANO_MAX_ID_SERIE = 30;
    public static final int TAMANO_MAX_NUMERO_FACTURA = 8;

    /**
     * Flags are exchanged as the strings "true" and "false" rather than as Boolean values.
     */
    public static final String BOOLEAN_VALUE_TRUE = "true";
    public static final String BOOLEAN_VALUE_FALSE = "false";



    // CONSTANTES ACERCA DE PARAMETROS DE ENTRADA Y SALIDA
    public static int EMITIDA_COMO_PROVEEDOR = 1;
    /**
     * Unlike their neighbours, these two fields are not final. They can therefore be reassigned at
     * run time and are not inlined as compile-time constants.
     */
    public static int EMITIDA_COMO_PAGADOR = 2;

    /**
     * Authentication types are the string codes "0", "1" and "2", which match the not-allowed,
     * key-only and password-only cases.
     */
    public static final String TIPO_AUTENTICACION_ACCESSO_NO_PERMITIDO= "0";
    public static final String TIPO_AUTENTICACION_SOLO_LLAVE= "1";
    public static final String TIPO_AUTENTICACION_SOLO_PASSWORD= "2";

    /**
     * Tipos de descarga
     */
    public static final int TIPO_DESCARGA_DATAHANDLER = 1;
    /**
     * Download types are ints, 1 and 2, not strings.
     */
    public static final int TIPO_DESCARGA_BASE64 = 2;

    /**
     * Tipos de identificacion
     */
    public static final String TIPO_IDENTIFICACION_ID_FISCAL = "ID_FISCAL";
    /**
     * Identification types are text tokens and must match exactly.
     */
    public static final String TIPO_IDENTIFICACION_ID_INTERNO = "ID_INTERNO";
    public static final String TIPO_IDENTIFICACION_ID_EXTERNO = "ID_EXTERNO";

    /**
     * Observaciones
     */
    public static final String OBS_RECHAZO = "1";
    /**
     * Observation codes are strings. From 11 upward each one equals, as text, the number of the
     * state of the same meaning below, e.g. OBS_PAGADA "13" and ESTADO_PAGADA 13, or
     * OBS_CONTABILIZADA "36" and ESTADO_CONTABILIZADA 36. Codes 1 to 5 do not follow this.
     */
    public static final String OBS_EMISION = "2";
    public static final String OBS_RECEPCION = "3";
    public static final String OBS_CONCEPTO = "4"; //CONCEPTO INCORRECTO
    public static final String OBS_RECHAZO_PROFORMA = "5"; //PRO FORMA RECHAZADA
    public static final String OBS_EMIT_PAGO = "11";
    public static final String OBS_PAGADA = "13";
    public static final String OBS_EN_TRAMITE_AUTORIZACION = "32";
    public static final String OBS_EN_TRAMITE_PAGO = "33";
    public static final String OBS_GESTION_INCIDENCIA = "34";
    public static final String OBS_REG_RFC = "35";
    public static final String OBS_CONTABILIZADA = "36";
    public static final String OBS_DEVUELTO_PAGO = "37";

	/*
	 * 1 = Sin Emitir 2 = En Emision 3 = Pendiente leer 4 = Error Emision 5 = Leída 6 = Aceptada 7 = Rechazada 8 = En cobro 9 = Emitirida Cobro 10 = En Pago 11 =
	 * Emitida Pago 12 = Cobrado 13 = Pagado 14 = Factura Rectificativa 15 = No leida notificada 16 = Descargada Automaticamente 17 = Enviada a plataforma externa 18 =
	 * Aceptada Plataforma Externa 19 = Rechazada Plataforma Externa 20 = En proceso. Factura pro forma enviada 21 = Proforma Leída por el cliente 22 = Proforma Aceptada
	 * por el cliente 23 = Pro-Forma No leida notificada 29 = Rechazada antes de leer 30 = En custodia 31 = Registrada (Facturas en RFC) 32 = En trámite (RFC) 33 = En
	 * trámite de pago (RFC) 34 = Gestión de incidencia (RFC) 35 = Registrada RFC (Facturas salida RFC) 36 = Contabilizada (RFC) 37 = Rechazada pago formalizado (RFC)
	 */

    public static final int ESTADO_SIN_EMITIR = 1;
    /**
     * States are plain ints that follow the numbering in the block comment above. No constants use
     * 24 to 28, so the pro-forma rejection jumps from 23 to 29.
     */
    public static final int ESTADO_PENDIENTE_EMISION = 2;
    public static final int ESTADO_PENDIENTE_LEER = 3;
    public static final int ESTADO_ERROR_EMISION = 4;

    public static final int ESTADO_LEIDA = 5;
    public static final int ESTADO_ACEPTADA = 6;
    public static final int ESTADO_RECHAZADA = 7;

    public static final int ESTADO_COBRO_EXTERNO = 8;
    public static final int ESTADO_EMITIDO_COBRO = 9;

    public static final int ESTADO_PAGO_EXTERNO = 10;
    public static final int ESTADO_EMITIDO_PAGO = 11;

    public static final int ESTADO_COBRADA = 12;
    public static final int ESTADO_PAGADA = 13;
    public static final int ESTADO_RECTIFICADA = 14;
    public static final int ESTADO_NO_LEIDA_NOTIFICADA = 15;
    public static final int ESTADO_DESCARGADA_AUTOMATICAMENTE = 16;
    public static final int ESTADO_ENVIADA_A_PLATAFORMA_EXTERNA = 17;
    public static final int ESTADO_ACEPTADA_PLATAFORMA_EXTERNA = 18;
    public static final int ESTADO_RECHAZADA_PLATAFORMA_EXTERNA = 19;

    public static final int ESTADO_PRO_FORMA_ENVIADA = 20;
    public static final int ESTADO_PRO_FORMA_LEIDA = 21;
    public static final int ESTADO_PRO_FORMA_ACEPTADA = 22;
    public static final int ESTADO_PRO_FORMA_NO_LEIDA_NOTIFICADA = 23;
    public static final int ESTADO_PRO_FORMA_RECHAZADA = 29;
    /**
     * The FACTURA_TERCERO values reuse state numbers: 1, 16, 20, 21, 22 and 29 equal
     * ESTADO_SIN_EMITIR, ESTADO_DESCARGADA_AUTOMATICAMENTE and the pro-forma states. A stored
     * state therefore matches both sets. -3 is the only negative value and equals no state.
     */
    public static final int FACTURA_TERCERO_CUALQUIER_ENVIADA = -3;
    public static final int FACTURA_TERCERO_SIN_ENVIAR = 1;
    public static final int FACTURA_TERCERO_DESCARGADA = 16;
    public static final int FACTURA_TERCERO_ENVIADA = 20;
    public static final int FACTURA_TERCERO_LEIDA = 21;
    public static final int FACTURA_TERCERO_ACEPTADA = 22;
    public static final int FACTURA_TERCERO_RECHAZADA = 29;

    /**
     * States 30 to 37 form a consecutive block, and their last six match the observation codes 32
     * to 37.
     */
    public static final int ESTADO_EN_CUSTODIA = 30;
    public static final int ESTADO_REGISTRADA = 31;
    public static final int ESTADO_EN_TRAMITE = 32;
    public static final int ESTADO_EN_TRAMITE_DE_PAGO = 33;
    public static final int ESTADO_GESTION_INCIDENCIA = 34;
    public static final int ESTADO_REGISTRADA_RCF = 35;
    public static final int ESTADO_CONTABILIZADA = 36;
    /**
     * 37 is the highest state number defined here, and it is shared as text by OBS_DEVUELTO_PAGO.
     */
    public static final int ESTADO_DEVUELTO_PAGO = 37;


}
