// Stand-in for the version server behind ConstData.HTTP_URL2 (the version.url setting), not the real server.
// Serves GET /yze/version/mWeb_version.do on 127.0.0.1 with "<code>,<url>"; any other path gets 404.
// Start: java stubs/VersionServer.java PORT CODE URL
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class VersionServer {
	public static void main(String[] args) throws Exception {
		byte[] answer = (args[1] + "," + args[2]).getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			boolean found = "GET".equals(exchange.getRequestMethod()) && "/yze/version/mWeb_version.do".equals(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(found ? 200 : 404, found ? answer.length : -1);
			if (found) {
				exchange.getResponseBody().write(answer);
			}
			exchange.close();
		});
		server.start();
		System.out.println("version stand-in on 127.0.0.1:" + args[0]);
	}
}
