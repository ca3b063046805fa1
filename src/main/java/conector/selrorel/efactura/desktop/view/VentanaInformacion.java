/*
 * Shows a message in a fixed-size, non-resizable window with a read-only, wrapping text area and
 * an "Aceptar" button. Each constructor builds the layout, makes the frame visible, sets the title
 * and text, and may then start a background thread that sleeps and disposes the frame. Either that
 * thread or the button can close the window, whichever comes first.
 */
package conector.selrorel.efactura.desktop.view;

import javax.swing.JFrame;

/**
 * Ventana de informacion que muestra un mensaje y se cierra sola pasado un tiempo
 */
@SuppressWarnings("serial")
public class VentanaInformacion extends javax.swing.JFrame {

	private javax.swing.JButton jButton1;
	private javax.swing.JTextArea jTextArea1;

	/**
	 * Creates new form VentanaInformacion
	 */
	public VentanaInformacion(String title, String mensaje) {
		// The two-argument form always schedules closing after 20 seconds.
		this.initComponents();
		this.setVisible(true);
		this.setTitle(title);
		this.jTextArea1.setText(mensaje);
		this.cerrarVentana(20);
	}

	public VentanaInformacion(String title, String mensaje, long segundos) {
		this.initComponents();
		this.setVisible(true);
		this.setTitle(title);
		this.jTextArea1.setText(mensaje);
		// Zero or a negative value leaves the window open until the button is pressed. It also
		// keeps a negative wait away from Thread.sleep, which would throw
		// IllegalArgumentException.
		if (segundos > 0) {
			this.cerrarVentana(segundos);
		}
	}

	/**
	 * Each call starts a separate thread, so 5 means disposal after 5000 ms. No check is made
	 * here, so 0 disposes the frame almost at once.
	 */
	public void cerrarVentana(long seconds) {
		Timer t = new Timer(seconds, this);
		t.start();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		this.setSize(479, 203);
		this.setResizable(false);
		// The frame is sized before it is positioned so that centring uses 479x203. A frame built
		// without an owner passes null here, which centres it on the screen.
		this.setLocationRelativeTo(getOwner());

		this.jTextArea1 = new javax.swing.JTextArea();
		this.jButton1 = new javax.swing.JButton();

		// With no layout manager, the setBounds calls below alone decide where each component
		// sits.
		this.getContentPane().setLayout(null);

		this.jTextArea1.setColumns(20);
		this.jTextArea1.setEditable(false);
		this.jTextArea1.setRows(5);
		// There is no scroll pane, so wrapping keeps long lines inside the 470-pixel width.
		this.jTextArea1.setLineWrap(true);
		this.jTextArea1.setName("jTextArea1"); // NOI18N

		this.jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		this.jTextArea1.setAutoscrolls(false);

		this.getContentPane().add(this.jTextArea1);
		this.jTextArea1.setBounds(0, 0, 470, 140);

		this.jButton1.setFont(java.awt.Font.decode("Bold"));
		this.jButton1.setText("Aceptar");
		this.jButton1.setName("jButton1"); // NOI18N

		this.getContentPane().add(this.jButton1);
		this.jButton1.setBounds(360, 150, 100, 23);
	}

	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		this.dispose();
	}

	/**
	 * Hilo que cierra la ventana indicada pasados los segundos dados.
	 */
	class Timer extends Thread {
		/**
		 * Milliseconds to wait, converted from seconds in the constructor.
		 */
		private long time = 0;

		private JFrame fr;

		public Timer(long seconds, JFrame jfr) {
			this.time = seconds * 1000;
			this.fr = jfr;
		}

		@Override
		public void run() {
			try {
				sleep(this.time);
				this.fr.dispose();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
