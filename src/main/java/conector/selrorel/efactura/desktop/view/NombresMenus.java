package conector.selrorel.efactura.desktop.view;

/**
 * Nombres compartidos por los menus y la configuracion.
 */
public interface NombresMenus {

	/** Formatos de factura admitidos en tipoSend y tipoReceive de config.xml */
	String[] TIPOS_FACTURA = { "UBL10", "UBL10EU", "CCIAEAT" };
}
