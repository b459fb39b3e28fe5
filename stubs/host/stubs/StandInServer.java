/*
 * Stand-in for the two servers that the app calls and that can't be had here: the device server
 * (POST imeino to /kavach/ldhtraffic/admin/api/api2.php) and the station directory (POST to
 * /knowpolice/faq/api.php). It answers on 127.0.0.1:80, where stubs/hosts points the app's hosts,
 * from a JSON data file read at start (stubs/data.json, or any other path given).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

	public static HttpServer start(String dataPath) throws IOException, JSONException {
		final JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		serve(server, "/kavach/ldhtraffic/admin/api/api2.php", exchange -> {
			JSONObject device = data.getJSONObject("devices").optJSONObject(formValue(exchange, "imeino"));
			return device == null ? new JSONObject() : new JSONObject().put("Imei", new JSONArray().put(device));
		});
		serve(server, "/knowpolice/faq/api.php", exchange -> new JSONObject().put("Psdetail", data.getJSONArray("Psdetail")));
		server.start();
		return server;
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
