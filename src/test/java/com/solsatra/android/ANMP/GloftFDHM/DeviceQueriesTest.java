/*
 * Robolectric tests for the device queries that Game exposes as statics: manufacturer codes and
 * touch traits for each build, language codes for each locale, identifiers, storage paths and the
 * saved user, connectivity, Wi-Fi, and URL downloads. Each test launches the game through Launcher
 * first, because Game fills those statics while it is created. The system services Game reads are
 * controlled through their Robolectric shadows.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.solsatra.android.ANMP.GloftFDHM.installer.GameInstaller;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceQueriesTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Game reads the device's traits when it is created.
	private static Game launchOn(String manufacturer, String model, String product)
	{
		ShadowBuild.setManufacturer(manufacturer);
		ShadowBuild.setModel(model);
		ShadowBuild.setProduct(product);
		return Launcher.launch().get();
	}

	@Test
	public void manufacturerCodes()
	{
		// Each row is maker, model, product, and expected code. The same maker and model expect 6
		// with one product and 3 with another, so the product takes part in the match.
		String[][] devices = { { "motorola", "DROID2", "", "7" }, { "motorola", "MB525", "", "8" },
				{ "motorola", "XT910", "", "1" }, { "samsung", "GT-P7500", "", "9" },
				{ "samsung", "Galaxy Nexus", "", "5" }, { "samsung", "GT-I9000", "", "2" },
				{ "HTC", "T-Mobile G2", "htc_vision", "6" }, { "HTC", "HTC PG09410", "", "9" },
				{ "HTC", "T-Mobile G2", "other", "3" }, { "Sony", "Xperia", "", "4" },
				{ "SHARP", "IS03", "", "5" }, { "LGE", "Nexus 4", "", "0" } };
		// Earlier launches are not torn down; each new launch refreshes the statics that
		// getManufacture reads.
		for (String[] device : devices) {
			launchOn(device[0], device[1], device[2]);
			// The message names the row, so a failure shows which device broke.
			assertEquals(device[0] + " " + device[1], Integer.parseInt(device[3]), Game.getManufacture());
		}
	}

	@Test
	public void deviceTraits()
	{
		// One model expects both touch-zone flags and the next expects only the used-zone flag, so
		// the two traits are decided separately.
		launchOn("motorola", "DROID2", "");
		assertTrue(Game.isNeedInvertTouchZone());
		assertTrue(Game.isNeedUsedTouchZone());
		launchOn("motorola", "MB525", "");
		assertFalse(Game.isNeedInvertTouchZone());
		assertTrue(Game.isNeedUsedTouchZone());
		assertEquals(0, Game.DisablePlaylist());

		// Multitouch is declared on the shadow package manager before the next launch, and
		// checkMultitouchSupport then reports 1.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		launchOn("samsung", "GT-I9000", "");
		assertEquals(1, Game.DisablePlaylist());
		assertEquals(1, Game.checkMultitouchSupport());
		assertFalse(Game.isGamepadAvailable());

		// Called before the three getters below, which are checked against the build launched
		// last.
		Game.GetPhoneInfo();
		assertEquals(0, Game.GetTextureFormat());
		assertEquals("samsung", Game.GetPhoneManufacturer());
		assertEquals("GT-I9000", Game.GetPhoneModel());

		// The navexposed qualifier makes the configuration report navigation keys as exposed; with
		// it, the next device reports a gamepad.
		RuntimeEnvironment.setQualifiers("navexposed");
		launchOn("Sony Ericsson", "R800i", "");
		assertTrue(Game.isGamepadAvailable());
		// Cleared so that later tests in the same JVM do not start with the flag this launch set.
		Game.isSonyEricsson = false; // set once a process, as on a device
	}

	@Test
	public void phoneLanguage()
	{
		// The default locale is restored in finally, so a failed assert does not leave a changed
		// locale for later tests.
		Locale saved = Locale.getDefault();
		// Rows are language, country, and expected code. Some listed languages expect -1 with
		// another country (5 for one Portuguese pair, -1 for the other), and unlisted languages
		// expect -1, so the country counts as well as the language.
		String[][] locales = { { "en", "US", "0" }, { "fr", "FR", "1" }, { "es", "ES", "2" }, { "it", "IT", "3" },
				{ "de", "DE", "4" }, { "pt", "BR", "5" }, { "pt", "PT", "-1" }, { "ja", "JP", "6" },
				{ "ko", "KR", "7" }, { "zh", "CN", "8" }, { "zh", "TW", "-1" }, { "ru", "RU", "9" },
				{ "nl", "NL", "-1" } };
		try {
			for (String[] locale : locales) {
				Locale.setDefault(new Locale(locale[0], locale[1]));
				// There is no relaunch between rows, so GetPhoneLanguage must read the default
				// locale when it is called.
				assertEquals(locale[0] + "_" + locale[1], Integer.parseInt(locale[2]), Game.GetPhoneLanguage());
			}
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void identity()
	{
		ActivityController<Game> controller = Launcher.launch();
		// The id is set on the shadow after the launch and still comes back, so getUniqueId reads
		// it when called.
		shadowOf(Game.telephonyManager).setDeviceId("356938035643809");
		assertEquals("356938035643809", Game.getUniqueId());
		// Expects the standard MD5 digest of abc as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Game.getmd5("abc"));
		// Expects the same version name that the built addresses carry in other tests.
		assertEquals("1.1.1", Game.getVersionName(controller.get(), Game.class));

		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
		// wifiManager is a private static, so it is read by reflection to set the connection info
		// that getMac reports.
		shadowOf((WifiManager) ReflectionHelpers.getStaticField(Game.class, "wifiManager")).setConnectionInfo(info);
		assertEquals("0a:1b:2c:3d:4e:5f", Game.getMac());
		// After pause and stop, getMac returns all zeros even though the shadow still holds the
		// address.
		controller.pause().stop();
		assertEquals("00:00:00:00:00:00", Game.getMac());
	}

	@Test
	public void storageAndTheSavedUser() throws Exception
	{
		Game game = Launcher.launch().get();
		// With no saved folder, the SD folder is a fixed default named after the package, and the
		// user name is empty.
		assertEquals("/sdcard/Android/data/com.solsatra.android.ANMP.GloftFDHM", Game.getSDFolder());
		assertEquals("", Game.getGLLiveUserName());
		assertEquals(game.getFilesDir().getAbsolutePath(), Game.getUserFolder());

		File sd = folder.getRoot();
		// A SDFolder entry in the installer's preferences overrides the default; commit writes it
		// before the next read.
		game.getSharedPreferences(GameInstaller.mPreferencesName, 0).edit().putString("SDFolder", sd.getPath()).commit();
		assertEquals(sd.getPath(), Game.getSDFolder());
		// Registers 100 total blocks, 50 free blocks and 40 available blocks for that path.
		ShadowStatFs.registerStats(sd, 100, 50, 40);
		// Expects 160: 40 available blocks times the shadow's 4096-byte block size is 163840
		// bytes, divided by 1024. The free count of 50 is not used.
		assertEquals(4096 * 40 / 1024, Game.getFreeSpaceInKBytes());

		assertEquals("", Game.getGLLivePassword());
		// The file holds the user name on the first line and the password on the second; both
		// getters see it as soon as it exists.
		try (FileWriter writer = new FileWriter(new File(sd, "user.dat"))) {
			writer.write("alice\nsecret\n");
		}
		assertEquals("alice", Game.getGLLiveUserName());
		assertEquals("secret", Game.getGLLivePassword());
	}

	@Test
	public void networkStateAndDownloads() throws Exception
	{
		Launcher.launch();
		// connectivityManager is a private static; the launch's active network is kept so it can
		// be restored below.
		ConnectivityManager connectivity = ReflectionHelpers.getStaticField(Game.class, "connectivityManager");
		NetworkInfo active = connectivity.getActiveNetworkInfo();
		// With no active network HasConnectivity gives 0, and with a connected Wi-Fi network it
		// gives 1.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(0, Game.HasConnectivity());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, Game.HasConnectivity());
		shadowOf(connectivity).setActiveNetworkInfo(active);

		// isWifiEnabled reports the state set by enableWifi as 0 or 1.
		Game.enableWifi(0);
		assertEquals(0, Game.isWifiEnabled());
		Game.enableWifi(1);
		assertEquals(1, Game.isWifiEnabled());

		// Port 0 lets the system pick a free port. The server sends the same body for every path
		// and varies only the status and the declared length.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "game data".getBytes("UTF-8");
			String path = exchange.getRequestURI().getPath();
			int status = path.equals("/missing") ? 404 : 200;
			// A length of 0 makes the server send a chunked body. For the cut path, 20 bytes are
			// declared but the body is 9, so the stream ends short; other paths declare the exact
			// length.
			exchange.sendResponseHeaders(status, path.equals("/chunked") ? 0 : path.equals("/cut") ? 20 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// The whole body is expected whether its length is declared or chunked. Null is
			// expected for an error status or for a body shorter than declared.
			assertArrayEquals("game data".getBytes("UTF-8"), Game.GetDataFromURL(base + "/sized"));
			assertArrayEquals("game data".getBytes("UTF-8"), Game.GetDataFromURL(base + "/chunked"));
			assertNull(Game.GetDataFromURL(base + "/missing"));
			assertNull(Game.GetDataFromURL(base + "/cut")); // the connection ends before the whole content
		} finally {
			// stop(0) shuts the server down without waiting for open exchanges.
			server.stop(0);
		}
	}
}
