package com.nortator.magicstorm;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import gameserver.GameServerStandIn;

import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** HttpService against the server stand-in on a free port of this machine. */
public class HttpServiceTest {
	static GameServerStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new GameServerStandIn(0);
		// Read once, when HttpService is first used.
		System.setProperty("magicstorm.server", server.base);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void loginQueryReachesServerAndReturnsItsAnswer() throws Exception {
		// As MagicStormActivity.login() builds it.
		HttpService.deviceId = new UUID("1234567890abcdef".hashCode(),
				((long) "860000000000001".hashCode() << 32) | "null".hashCode()).toString();
		HttpService.platformId = "egame";
		HttpService.gameId = "10015";
		String query = "userId=" + HttpService.deviceId + "&platformId=" + HttpService.platformId
				+ "&gameId=" + HttpService.gameId + "&loginType=1";
		assertEquals("login ok", HttpService.httpQueryGet(HttpService.loginUrl + "?" + query));
		assertEquals("/login?" + query, server.received.poll(10, SECONDS));
	}
}
