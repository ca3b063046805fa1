package conector.selrorel.efactura.desktop.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Envío y recepción automáticos del planificador contra el servidor sustituto.
 */
public class PlanificadorTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		EntornoPruebas.iniciar("PlanificadorTest");
	}

	/** Cuenta atrás privada del planificador, en ms */
	private static long cuenta(Planificador p, String campo) throws Exception {
		Field f = Planificador.class.getDeclaredField(campo);
		f.setAccessible(true);
		return f.getLong(p);
	}

	@Test
	public void enviaYRecibeYTomaElNuevoTiempo() throws Exception {
		final String id = Long.toString(System.currentTimeMillis(), 36);
		final Settings s = Settings.getSettings();
		File enviar = EntornoPruebas.escribir(new File(s.getPendingSent(), "E" + id + ".xml"), EntornoPruebas.factura("E" + id, EntornoPruebas.CIF_OTRO));
		EntornoPruebas.enviarALaEmpresa("R" + id);
		// config.xml con el envío y la recepción automáticos, cargado como al arrancar el planificador
		s.setAutoPlanificadorEnvio(true);
		s.setAutoPlanificadorRecibir(true);
		assertTrue(s.save());
		Planificador.initSettings();
		final Planificador p = new Planificador();
		p.setDaemon(true);
		p.start();

		// La primera pasada envía y recibe
		final long recibir = s.getTiempoRecepcionEnMinutos() * 60000L - 30000;
		EntornoPruebas.esperar(() -> cuenta(p, "timeUpdateRecibir") == recibir);
		assertTrue(new File(s.getProcessedSent(), enviar.getName()).exists());
		assertTrue(new File(s.getPendingReceived(), "R" + id + ".xml").exists());

		// Un cambio del tiempo de envío se toma en la pasada siguiente
		s.setTiempoPlanificadorEnvio(s.getTiempoPlanificadorEnvio() + 1);
		EntornoPruebas.esperar(() -> cuenta(p, "timeUpdateRecibir") == recibir - 30000);
		assertEquals(s.getTiempoEnvioEnMinutos() * 60000L - 30000, cuenta(p, "timeUpdateEnvio"));
	}
}
