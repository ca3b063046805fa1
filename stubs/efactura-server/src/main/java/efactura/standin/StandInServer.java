// Stand-in for the e-invoicing platform (tests and local runs only): starts its Axis services on 127.0.0.1.
package efactura.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Usage: {@code StandInServer --port N --account CIF:PASSWORD:KEYFILE [--account ...]}. Each account
 * gets a random key, written encrypted with its password to KEYFILE. The services answer at
 * http://localhost:N/axis/services/eFacturaWS, .../eFacturaXMLWS and .../BankWS.
 */
public class StandInServer {

	/**
	 * Adds the accounts ("CIF:PASSWORD:KEYFILE"), writes their key files and starts the server on
	 * 127.0.0.1 (port 0 = any free port, see getServerSocket().getLocalPort()). stop() ends it.
	 */
	public static SimpleAxisServer start(int port, String... accounts) throws Exception {
		for (String account : accounts) {
			String[] p = account.split(":", 3);
			String key = Store.INSTANCE.addAccount(p[0], p[1]);
			File file = new File(p[2]).getAbsoluteFile();
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			out.write(Store.cifra3DES(key, p[1]).getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider(StandInServer.class.getClassLoader().getResourceAsStream("server-config.wsdd")));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
		server.start(true);
		return server;
	}

	public static void main(String[] args) throws Exception {
		int port = 8080;
		List<String> accounts = new ArrayList<String>();
		for (int n = 0; n + 1 < args.length; n += 2) {
			if ("--port".equals(args[n]))
				port = Integer.parseInt(args[n + 1]);
			else if ("--account".equals(args[n]))
				accounts.add(args[n + 1]);
		}
		SimpleAxisServer server = start(port, accounts.toArray(new String[0]));
		System.out.println("Stand-in listening on http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/eFacturaWS");
		Thread.currentThread().join();
	}
}
