/*
 * Web stand-in: one small HTTP server for every http:// host that the program names (the
 * business-directory site, the vendor's upgrade files, the vendor's licence side), none of which
 * can be had here. The program reaches it through the JVM's proxy settings
 * (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT), so each request brings its full address:
 * http://HOST/PATH is answered with the file FOLDER/HOST/PATH (index.html for a folder), 404 when
 * there is none, whatever the method. The vendor's licence side (paths holding /pirates/ or /IP/)
 * is always refused with 403, whatever the folder holds.
 *
 * Run: java stubs/web/WebStandIn.java PORT FOLDER
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WebStandIn {

	public static void main(String[] args) throws IOException {
		Path folder = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
		System.out.println("WebStandIn: port " + args[0] + ", folder " + folder);
	}

	private static void answer(HttpExchange exchange, Path folder) throws IOException {
		exchange.getRequestBody().readAllBytes();
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
		String path = uri.getPath();
		Path file = folder.resolve(host).resolve(path.substring(1));
		if (Files.isDirectory(file))
			file = file.resolve("index.html");
		int status = path.contains("/pirates/") || path.contains("/IP/") ? 403 : Files.isRegularFile(file) ? 200 : 404;
		System.out.println("WebStandIn: " + exchange.getRequestMethod() + " http://" + host + path + " " + status);
		if (status != 200) {
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String contentType(String name) {
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		switch (extension) {
			case "html":
			case "htm":
				return "text/html; charset=UTF-8";
			case "txt":
				return "text/plain; charset=UTF-8";
			case "xml":
				return "text/xml; charset=UTF-8";
			case "jar":
				return "application/java-archive";
			default:
				return "application/octet-stream";
		}
	}
}
