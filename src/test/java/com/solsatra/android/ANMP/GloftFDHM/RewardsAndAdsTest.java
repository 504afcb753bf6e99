/*
 * Checks that reward totals the game fetches over HTTP reach the engine at launch and again after
 * a full stop and resume, that bad answers report no other total, and that banners and the
 * free-cash offer follow the game's static ad calls. A local HttpServer answers with whatever the
 * rewards field holds when each request arrives, so assigning that field swaps the answer between
 * fetches.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardsAndAdsTest
{
	/**
	 * Written on the test thread and read on the server's handler thread, hence volatile.
	 */
	private volatile String rewards;

	@Test
	public void rewardsFetchedOnResumeWithWifiReachTheEngine() throws Exception
	{
		// Port 0 takes any free port, which the proxy port property then reads back; a backlog of
		// 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ope/tapjoy.php", exchange -> {
			byte[] body = rewards.getBytes("UTF-8");
			// A length of -1 tells HttpServer that no body follows, which the empty answer needs
			// because 0 would mean chunked output; "fail" gets status 500 but its text is still
			// written.
			exchange.sendResponseHeaders(rewards.equals("fail") ? 500 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// the rewards server that the code names is reached through a proxy on this machine
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			// The engine is expected to get 15, the sum of the amounts 10 and 5.
			rewards = "{\"items\":[{\"amount\":\"10\"},{\"amount\":\"5\"}]}";
			ActivityController<Game> controller = Launcher.launch();
			assertTrue(Launcher.engineSaid("nativeRewardUserOnPoints(15)"));
			ShadowLog.clear();
			controller.pause().stop().restart().start().resume();
			assertTrue(Launcher.engineSaid("nativeRewardUserOnPoints(15)"));

			// A non-numeric amount, an empty 200 answer and a 500 status must each yield no report
			// with a total other than 15, so a partial sum of 10 from the first answer fails the
			// test; the answer is the assertion message, naming which one failed.
			for (String answer : new String[] { "{\"items\":[{\"amount\":\"10\"},{\"amount\":\"ten\"}]}", "", "fail" }) {
				ShadowLog.clear();
				rewards = answer;
				controller.get().fetchTapjoyItems();
				// a fetch that the resume started may still report the first answer
				assertFalse(answer, Launcher.engineLines().stream()
						.anyMatch(l -> l.startsWith("nativeRewardUserOnPoints(") && !l.endsWith("(15)")));
			}
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void bannersShowAndHideInTheirLayoutsAndFreeCashIsReadied()
	{
		Game game = Launcher.launch().get();
		// The content view's first child is taken as the main layout; if an ad layout is not among
		// its children, top or bottom stays null and the count checks throw.
		ViewGroup main = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup top = null, bottom = null;
		for (int i = 0; i < main.getChildCount(); i++) {
			if (main.getChildAt(i) instanceof TopAdLayout)
				top = (ViewGroup) main.getChildAt(i);
			if (main.getChildAt(i) instanceof BottomAdLayout)
				bottom = (ViewGroup) main.getChildAt(i);
		}

		// As the child counts show, the second argument picks the layout, 0 for top and 1 for
		// bottom; after hideAds(0), isAdShowing is expected to be false even though the bottom
		// banner is still in place.
		Game.showAds(1, 0);
		assertTrue(Game.isAdShowing());
		assertEquals(1, top.getChildCount());
		assertEquals(0, bottom.getChildCount());
		Game.showAds(1, 1);
		assertEquals(1, bottom.getChildCount());
		Game.hideAds(0);
		assertFalse(Game.isAdShowing());
		assertEquals(0, top.getChildCount());
		Game.hideAds(1);
		assertEquals(0, bottom.getChildCount());

		assertFalse(Game.checkFreeCashReady());
		Game.loadFreeCash(2);
		assertTrue(Game.checkFreeCashReady());
		Game.showFreeCash();
		assertTrue(ShadowLog.getLogsForTag("Tapjoy").stream().anyMatch(l -> l.msg.equals("adServer.showFreeCash IN")));
	}
}
