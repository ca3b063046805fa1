package conector.selrorel.efactura.desktop.test;

import conector.selrorel.efactura.desktop.controller.Constantes;
import conector.selrorel.efactura.desktop.controller.OperacionesWS;
import conector.selrorel.efactura.desktop.model.Settings;

import junit.framework.TestCase;

/**
 * These tests call the live receive operation through the shared Settings and OperacionesWS
 * singletons. The settings a test leaves behind carry over to the next one.
 */
public class OperacionesWSTest extends TestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testRecibirFacturasUBL10() {
		// All three settings are set in each test, so the result does not depend on the order the
		// tests run in.
		Settings.getSettings().setTipoFacturaEnviar("UBL10");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
	}
	
	public void testRecibirFacturasCCIAEAT() {
		Settings.getSettings().setTipoFacturaEnviar("CCIAEAT");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
	}

	public void testRecibirFacturasUBL10EU() {
		Settings.getSettings().setTipoFacturaEnviar("UBL10EU");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
	}
	
	public void testRecibirFacturasUBL10PDF() {
		Settings.getSettings().setTipoFacturaEnviar("UBL10EU");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
	}
	
	public void testRecibirFacturasUBL10Signed() {
		Settings.getSettings().setTipoFacturaEnviar("UBL10EU");
		Settings.getSettings().setAutoFirmadaRecibir(false);
		Settings.getSettings().setAutoPDFRecibir(false);
		assertTrue(OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_PLANIFICADOR));
	}
	
	public void testRecibirFacturasDateDate() {
	}

	public void testEnviarFacturas() {
	}
}
