/*
 * Stand-in for the two servers that the app calls and that can't be had here: the device server
 * (POST imeino over HTTPS to /kavach/ldhtraffic/admin/api/api2.php, on 127.0.0.1:443 with the
 * certificate in stubs/standin.p12, which the phone trusts) and the station directory (POST to
 * /knowpolice/faq/api.php, on 127.0.0.1:80). stubs/hosts points the app's hosts here. Both answer
 * from a JSON data file read at start (stubs/data.json, or any other path given).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

	private final HttpServer devices, directory;

	private StandInServer(HttpServer devices, HttpServer directory) {
		this.devices = devices;
		this.directory = directory;
	}

	/** The device server answers a known device with its rows, and an unknown one with {}. */
	public static StandInServer start(String dataPath) throws IOException, JSONException, GeneralSecurityException {
		final JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8));
		HttpsServer devices = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		devices.setHttpsConfigurator(new HttpsConfigurator(tls("stubs/standin.p12", "standin".toCharArray())));
		serve(devices, "/kavach/ldhtraffic/admin/api/api2.php", exchange -> {
			JSONArray rows = data.getJSONObject("devices").optJSONArray(formValue(exchange, "imeino"));
			return rows == null ? new JSONObject() : new JSONObject().put("Imei", rows);
		});
		HttpServer directory = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		serve(directory, "/knowpolice/faq/api.php", exchange -> new JSONObject().put("Psdetail", data.getJSONArray("Psdetail")));
		devices.start();
		directory.start();
		return new StandInServer(devices, directory);
	}

	public void stop(int delay) {
		devices.stop(delay);
		directory.stop(delay);
	}

	private static SSLContext tls(String keyStore, char[] password) throws IOException, GeneralSecurityException {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keyStore)) {
			keys.load(in, password);
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);
		return tls;
	}

	/** A value of the url-encoded form that the request posts, or "" without it. */
	private static String formValue(HttpExchange exchange, String name) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
				return URLDecoder.decode(parts[1], "UTF-8");
			}
		}
		return "";
	}

	private interface Answer {
		JSONObject to(HttpExchange exchange) throws IOException, JSONException;
	}

	private static void serve(HttpServer server, String path, Answer answer) {
		server.createContext(path, exchange -> {
			byte[] bytes;
			try {
				bytes = answer.to(exchange).toString().getBytes(StandardCharsets.UTF_8);
			} catch (JSONException e) {
				throw new IOException(e);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
	}
}
