package com.nortator.magicstorm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Sends the login and pay reports to the game's server by HTTP GET. The server is named by the
 * system property magicstorm.server, by default this machine (http://127.0.0.1:8099).
 */
public class HttpService {
	public static String deviceId;
	public static String platformId;
	public static String gameId;
	public static String payPlatformId;
	/**
	 * Read once when the class loads, so the property must be set before HttpService is first
	 * used.
	 */
	private static String server = System.getProperty("magicstorm.server", "http://127.0.0.1:8099");
	public static String loginUrl = server + "/login";
	public static String payUrl = server + "/pay";

	/**
	 * Gets url and returns the answer's body, or null if the server cannot be reached. The query
	 * may hold raw text such as "item=超级变身*10": what a URL may not hold is quoted first.
	 */
	public static String httpQueryGet(String url) {
		try {
			URL u = new URL(url);
			// The multi-argument URI constructor quotes characters that are illegal in path and
			// query, and toASCIIString then percent-encodes non-ASCII text as UTF-8.
			URI uri = new URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null);
			HttpURLConnection c = (HttpURLConnection) new URL(uri.toASCIIString()).openConnection();
			InputStream in = c.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			// Reads until the stream ends. The body is decoded as UTF-8 whatever charset the
			// server declares.
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} catch (IOException | URISyntaxException e) {
			// Any failure is printed and turned into null, including an HTTP error status, which
			// makes getInputStream throw.
			System.out.println("HttpService: " + e);
		}
		return null;
	}
}
