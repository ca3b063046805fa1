/*
 * Collects a role and either a date range or an invoice identifier, then asks the shared
 * OperacionesWS to download the matching invoices in graphic mode. The constructor names and lays
 * out the components and shows the window itself, so creating the object is enough. Each button
 * checks its input on the event thread and shows a warning on bad input. Otherwise it starts a new
 * thread for the web service call, so the window stays responsive. The role and the input values
 * are read before that thread starts.
 */
package conector.selrorel.efactura.desktop.view;

import conector.selrorel.efactura.desktop.controller.Constantes;
import conector.selrorel.efactura.desktop.controller.OperacionesWS;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Ventana para volver a descargar, en las carpetas Recovery, facturas ya tramitadas, por rango de
 * fechas o por identificador.
 */
@SuppressWarnings("serial")
public class RecuperarFacturasTramitadas extends JFrame {

	private static final Logger logger = Logger.getLogger(RecuperarFacturasTramitadas.class);

	/**
	 * Both radio buttons share one ButtonGroup, so only one is selected at a time; Recibidas
	 * starts selected.
	 */
	private final JRadioButton recibidas = new JRadioButton("Recibidas", true);
	private final JRadioButton emitidas = new JRadioButton("Emitidas");
	private final JTextField desde = new JTextField(10);
	private final JTextField hasta = new JTextField(10);
	private final JTextField id = new JTextField(20);

	/**
	 * Crea y muestra la ventana
	 */
	public RecuperarFacturasTramitadas() {
		super("Recuperar facturas ya tramitadas");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		recibidas.setName("recibidas");
		emitidas.setName("emitidas");
		desde.setName("desde");
		hasta.setName("hasta");
		id.setName("id");
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(recibidas);
		grupo.add(emitidas);

		JButton porFechas = new JButton("Recuperar por fechas");
		porFechas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				recuperarPorFechas();
			}
		});
		JButton porId = new JButton("Recuperar por identificador");
		porId.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				recuperarPorId();
			}
		});

		JPanel rol = panel("Facturas", 1);
		rol.add(recibidas);
		rol.add(emitidas);
		JPanel fechas = panel("Por fechas (dd/MM/yyyy)", 2);
		fechas.add(new JLabel("Desde"));
		fechas.add(desde);
		fechas.add(new JLabel("Hasta"));
		fechas.add(hasta);
		// An empty label fills the left cell so the button lands in the right column of the
		// two-column grid.
		fechas.add(new JLabel());
		fechas.add(porFechas);
		JPanel identificador = panel("Por identificador", 2);
		identificador.add(new JLabel("Identificador"));
		identificador.add(id);
		identificador.add(new JLabel());
		identificador.add(porId);

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(rol);
		getContentPane().add(fechas);
		getContentPane().add(identificador);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Rol de las facturas elegido
	 */
	private int rol() {
		// Recibidas maps to the payer role, whose invoices Constantes saves as received. Emitidas
		// maps to the issuer role.
		return recibidas.isSelected() ? Constantes.FACTURA_EMITIDA_COMO_PAGADOR : Constantes.FACTURA_EMITIDA_COMO_EMISOR;
	}

	private void recuperarPorFechas() {
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		// Strict parsing rejects a day 32 or a month 13 instead of rolling it into the next month
		// or year. An empty field also throws ParseException and gets the same warning.
		formato.setLenient(false);
		final Date d;
		final Date h;
		try {
			d = formato.parse(desde.getText().trim());
			// El día de "Hasta" entra entero: el rango acaba en el último instante de ese día
			Calendar fin = Calendar.getInstance();
			fin.setTime(formato.parse(hasta.getText().trim()));
			// Adding one day and then subtracting one millisecond turns midnight at the start of
			// the Hasta day into 23:59:59.999 of that same day.
			fin.add(Calendar.DAY_OF_MONTH, 1);
			fin.add(Calendar.MILLISECOND, -1);
			h = fin.getTime();
		} catch (ParseException e) {
			aviso("Las fechas deben tener el formato dd/MM/yyyy");
			return;
		}
		// The role is read here, on the event thread; the worker thread only uses the captured
		// final values and never touches the components.
		final int emitidaComo = rol();
		logger.info("Recuperando facturas desde " + d + " hasta " + h);
		// Los mensajes del resultado los muestra OperacionesWS en modo gráfico
		new Thread(new Runnable() {
			public void run() {
				OperacionesWS.getInstance().recibirFacturas(Constantes.MODO_GRAFICO, d, h, emitidaComo, false, true);
			}
		}).start();
	}

	private void recuperarPorId() {
		final String factura = id.getText().trim();
		// A field holding only spaces is empty after trim and is rejected too.
		if (factura.length() == 0) {
			aviso("Indique el identificador de la factura");
			return;
		}
		final int emitidaComo = rol();
		logger.info("Recuperando factura " + factura);
		new Thread(new Runnable() {
			public void run() {
				OperacionesWS.getInstance().recibirFacturasId(Constantes.MODO_GRAFICO, factura, emitidaComo);
			}
		}).start();
	}

	private void aviso(String mensaje) {
		JOptionPane.showMessageDialog(this, mensaje, "Recuperar facturas", JOptionPane.WARNING_MESSAGE);
	}

	private static JPanel panel(String titulo, int columnas) {
		// Zero rows lets the grid grow as components are added. The column count sets the shape:
		// one column for the role buttons, two for label/field pairs.
		JPanel p = new JPanel(new GridLayout(0, columnas, 5, 2));
		p.setBorder(BorderFactory.createTitledBorder(titulo));
		return p;
	}
}
