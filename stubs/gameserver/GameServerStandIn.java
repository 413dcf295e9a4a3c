package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the game's server: answers the login (/login) and pay (/pay) reports of
 * HttpService on this machine and prints each one it gets, with its query decoded.
 * Start: GameServerStandIn [port] (default 8099, which HttpService names by default).
 */
public class GameServerStandIn {
	/** Each report received, as path?decoded query. */
	public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	/** http://127.0.0.1:port */
	public final String base;
	private final HttpServer server;

	/** Starts on port, or on a free port if port is 0. */
	public GameServerStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				String report = path + "?" + ex.getRequestURI().getQuery();
				System.out.println("server stand-in got " + report);
				received.add(report);
				boolean known = path.equals("/login") || path.equals("/pay");
				byte[] body = (known ? path.substring(1) + " ok" : "unknown").getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(known ? 200 : 404, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		GameServerStandIn s = new GameServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		System.out.println("server stand-in answers on " + s.base + "/login and /pay");
	}
}
