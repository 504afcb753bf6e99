/*
 * Hosts a native game inside one full-screen Activity: onCreate builds an absolute layout holding
 * the GL surface, a hidden text field and two ad containers, then wires up the telephony, sensor,
 * wake lock, billing, push and tracking helpers. Most static methods are entry points for native
 * code. They reach the live activity through activeInstance and GameRenderer.activity, and read
 * device facts from fields that onCreate and GetPhoneInfo fill. UI work asked for from other
 * threads goes through messageHandler messages or runOnUiThread. The lifecycle callbacks pause and
 * resume the GL view, sensors, ad servers and a battery/screen receiver, and onPause waits for
 * native code to allow interruption before it pauses anything.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;

import com.solsatra.android.ANMP.GloftFDHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftFDHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftFDHM.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.ANMP.GloftFDHM.glsociallib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftFDHM.iab.InAppBilling;
import com.solsatra.android.ANMP.GloftFDHM.installer.GameInstaller;
import com.solsatra.android.ANMP.GloftFDHM.installer.utils.Tracking;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Game extends Activity implements SurfaceHolder.Callback, ViewTreeObserver.OnGlobalLayoutListener
{
	/**
	 * Created in onCreate and cleared by Exit(true); onResume and onPause only touch the GL view,
	 * the sensors and the receiver while this is non-null.
	 */
	public static GLSurfaceView	glSurfaceView							= null;
	private static boolean		screenFlag								= false;
	private static FacebookAndroidGLSocialLib	facebookLib;
	static final int			MSG_HIDE_INPUT							= 0;
	static final int			MSG_OPEN_INPUT							= 1;
	static final int			MSG_ALERT 								= 3;
	/**
	 * Created in onCreate and cleared in onDestroy after its looper is quit. OpenInput and
	 * HideInput post to it without a null check, while triggerAlert checks it first.
	 */
	private static Handler messageHandler;
	/**
	 * Set on any volume-key press by dispatchKeyEvent or onKeyDown; nothing in this class clears
	 * it.
	 */
	static public boolean		volumeKeyPressed;
	/**
	 * Listened to for call-state changes from onCreate until Exit, cleanup or onDestroy, and also
	 * the source of the device id used in the reward URLs.
	 */
	static TelephonyManager	telephonyManager						= null;
	private PhoneStateListener	phoneStateListener;
	private static GameSensorMgr	sensorManager						= null;
	// This variable stores the manufacturer name.
	private static String		deviceManufacturer						= "";
	// This variable stores the device OS model.
	private static String		deviceModel								= "";
	// This variable stores the device product name.
	private static String		deviceProduct							= "";
	// This variable stores the application version.
	public static String		gameVersion								= "";
	// This variable stores the title displayed in the alert dialog.
	static String								alertTitle;
	// This variable stores the text shown in the alert dialog.
	static String								alertMessage;
	// This variable stores the text used in the positive button of the alert
	// dialog.
	static String								alertPositiveText;
	// This variable stores the text used in the negative button of the alert
	// dialog.
	static String								alertNegativeText;
	// This variable stores the alert dialog instance.
	static Dialog								alertDialog;
	// This variable stores the in-game native input field object.
	static InputEditText						inputField;
	// This variable stores the input method manager instance used to display the
	// virtual keyboard
	// for the in-game native input field.
	static InputMethodManager					inputMethodManager;
	/**
	 * Written by OpenInput just before it posts MSG_OPEN_INPUT, so the message handler sees the
	 * latest limit and password mode.
	 */
	static int									inputMaxLength							= 0;
	static boolean								inputIsPassword							= false;
	// Set on Sony Ericsson R800 / SO-01D devices.
	static public boolean		isSonyEricsson							= false;
	// This variable will be set to true when the window accepts position
	// events from the touchpad of Sony Ericsson devices.
	static public boolean		pointerEventsEnabled					= false;
	// this is set to true when the native surface callback is supported
	static public boolean		surfaceCallbackReady					= false;
	// flag for multitouch
	public static boolean		hasMultitouch							= false;
	/**
	 * True when the lowercased model contains one given substring. When it is set, onResume and
	 * onPause skip the GL view's own resume and pause calls.
	 */
	public static boolean		isDroidX								= false;

	public static int			gliveLanguage							= 0;

	public static int			igpLanguage								= 0;

	public static boolean		flagR									= false;
	public static boolean		flagS									= false;
	/**
	 * Built in onCreate as a bright-screen lock that keeps the screen lit for a while after
	 * release; keepScreenOn acquires or releases it only when its held state has to change.
	 */
	private static PowerManager.WakeLock		wakeLock;
	// Device specific variables.
	static int									gcLevel									= 0;

	/**
	 * Fetched lazily in onResume and dropped in onStop and Exit, so Wi-Fi queries made between a
	 * stop and the next resume see null and fall back to their defaults.
	 */
	static private WifiManager	wifiManager;
	/**
	 * Fetched only in onResume; HasConnectivity dereferences it, so it needs at least one resume
	 * first.
	 */
	static private ConnectivityManager	connectivityManager;

	static private boolean	cacheEnabled	= true;	

	/**
	 * Stays 0 until GetPhoneInfo finds a supported compressed-texture extension, then becomes 1 to
	 * 4 in the order the checks are made.
	 */
	static private int textureFormat = 0;

	/**
	 * These device fields are filled by GetPhoneInfo and returned unchanged by the GetPhone
	 * getters; they stay empty or zero until it runs.
	 */
	static private String	phoneManufacturer	= "";
	static private String	phoneModel			= "";
	static private String	phoneCpuName		= "";
	static private float	bogoMips			= 0;
	static private float	cpuFreq				= 0;
	static private String	gpuName				= "";
	
	//TAPJOY//--------------------------
	
	public static AdServer adServerTop;
	public static AdServer adServerBottom;
	private static AbsoluteLayout mainLayout;
    private static AbsoluteLayout overlayLayout;
    Display display;
    DisplayMetrics displayMetrics;
	
	public static AbsoluteLayout.LayoutParams adLayoutParams;
	private static View sharedView;
	/**
	 * Assigned in onCreate only after the installer check, so a launch that redirects to the
	 * installer leaves it unset; Exit(false) clears it.
	 */
	public static Game activeInstance = null;	
	
	
	/**
	 * Set first thing in onCreate, before the installer redirect, so it is valid even on a launch
	 * that redirects.
	 */
	public static String filesDir;
	/**
	 * Total granted by the last reward lookup; fetchTapjoyItems sets it from the server reply and
	 * clearItems resets it to 0.
	 */
	static int pendingCash = 0;
	
	/**
	 * The listener is made per instance but only receives call-state events once onCreate
	 * registers it. batteryReceiver starts null so that onResume registers a fresh one.
	 */
	public Game()
	{
		phoneStateListener = new PhoneStateHandler(this);
		batteryReceiver = null;
	}

	/**
	 * With background true the process stays alive: the GL view reference is dropped and the app
	 * is sent to the background. Otherwise sensors stop and the phone listener is removed; an
	 * exception from a null activeInstance is swallowed. Static references are cleared and, after
	 * a 1.5 s pause, the process kills itself, so nothing after this call runs.
	 */
	public static void Exit(boolean background) {
		Log.i("GAME", "Exit");

		if (background) {
			glSurfaceView = null;
			sendAppToBackground();
		} else {
			Log.i("GAME", "Cleanup");
			if (sensorManager != null)
				sensorManager.stopSensors();

			wifiManager = null;

			try
			{
				if (telephonyManager != null)
					telephonyManager.listen(activeInstance.phoneStateListener, PhoneStateListener.LISTEN_NONE);
			}
			catch (Exception e) { }

			telephonyManager = null;
			activeInstance = null;

			int PId = android.os.Process.myPid();

			try {
				Thread.sleep(1500L);
			} catch (Exception e) {
			}
			android.os.Process.killProcess(PId);
		}
	}

	public static byte[] GetDataFromURL(String url) {
		byte[] data;
		try {
			int offset = 0;
			Log.d("GAME", "Downloading data from url: " + url);
			URLConnection connection = new URL(url).openConnection();
			// Only HTTP connections are read; any other scheme falls through to the error log
			// below and returns null.
			if (connection instanceof HttpURLConnection) {
				InputStream inputStream;
				int contentLength;
				try {
					HttpURLConnection httpConnection = (HttpURLConnection) connection;
					httpConnection.setAllowUserInteraction(false);
					httpConnection.setInstanceFollowRedirects(true);
					httpConnection.setRequestMethod("GET");
					httpConnection.connect();
					// Any final status other than 200 throws into the catch below, which
					// disconnects and returns null.
					int responseCode = httpConnection.getResponseCode();
					if (responseCode != HttpURLConnection.HTTP_OK) {
						Log.d("GAME", "response code diff than ok: " + responseCode);
						throw new Exception();
					}
					inputStream = httpConnection.getInputStream();
					// This is -1 when the server sends no length, which selects the read-until-end
					// path.
					contentLength = httpConnection.getContentLength();
				} catch (Exception e) {
					Log.e("GAME", "Unable to get input stream from URL");
					((HttpURLConnection) connection).disconnect();
					return null;
				}

				try {
					// Unknown length: read until the stream ends
					if (contentLength < 0) {
						// A 4 KB buffer is copied into a growing stream; a read of 0 or -1 ends
						// the loop and returns what has arrived, so an empty body yields an empty
						// array.
						byte[] buffer = new byte[4096];
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						while (true) {
							int read = inputStream.read(buffer);
							if (read <= 0) {
								return stream.toByteArray();
							}
							stream.write(buffer, 0, read);
						}
					}

					// With a known length the array is filled by repeated reads. For example,
					// 10000 bytes arriving as 4096, 4096 and 1808 end with offset 10000 and the
					// array is returned. A length of 0 still makes one read of 0 bytes, which
					// returns 0 and so yields null.
					data = new byte[contentLength];
					do {
						int read = inputStream.read(data, offset, contentLength - offset);
						if (read <= 0) {
							return null; // the stream ended before the whole content came
						}
						offset += read;
					} while (offset < contentLength);
					return data;
				} finally {
					inputStream.close();
					((HttpURLConnection) connection).disconnect();
				}
			}
			Log.e("GAME", "Unable to open connection");
			data = null;
		} catch (Exception e) {
			data = null;
		}
		return data;
	}

	/**
	 * Must run on a thread with a current GL context, because glGetString reads from it. Without
	 * one the extension string is null, the exception is logged and textureFormat keeps its value.
	 * The checks run in a fixed order, so a driver listing both ATC and ETC1 gets 2. CPU facts
	 * come from procfs and sysfs files, each read in its own try so that one missing file does not
	 * stop the rest.
	 */
	static public void GetPhoneInfo() {
		Log.i("GAME", "GetPhoneInfo");

		try {
			String glExtensions = GLES10.glGetString(GLES10.GL_EXTENSIONS);
			Log.i("GAME", glExtensions);
			if (glExtensions.indexOf("GL_IMG_texture_compression_pvrtc",0) >= 0) {
				Log.i("GAME", "Using PVR compress");
				textureFormat = 1;
			} else if (glExtensions.indexOf("GL_AMD_compressed_ATC_texture",0) >= 0) {
				Log.i("GAME", "Using ATC compress");
				textureFormat = 2;
			} else if (glExtensions.indexOf("GL_EXT_texture_compression_dxt1",0) >= 0) {
				Log.i("GAME", "Using DXT compress");
				textureFormat = 3;
			} else if (glExtensions.indexOf("GL_OES_compressed_ETC1_RGB8_texture",0) >= 0) {
				Log.i("GAME", "Using EXT compress");
				textureFormat = 4;
			} else {
				Log.i("GAME", "Using Unknown compress");
			}

		} catch (Exception e) {
			Log.i("GAME", "GetPhoneTextureCompress Error " + e.getMessage());
		}

		phoneManufacturer = android.os.Build.MANUFACTURER;
		Log.i("GAME", "Manufacturer: " + phoneManufacturer);
		phoneModel = android.os.Build.MODEL;
		Log.i("GAME", "Model: " + phoneModel);
		Log.i("GAME", "Device: " + android.os.Build.DEVICE);
		gpuName = GLES10.glGetString(GLES10.GL_RENDERER);
		Log.i("GAME", "GL_RENDERER: " + gpuName);
		Log.i("GAME", "GL_VENDOR: " + GLES10.glGetString(GLES10.GL_VENDOR));
		Log.i("GAME", "GL_VERSION: " + GLES10.glGetString(GLES10.GL_VERSION));

		try {
			FileReader fr = new FileReader(new File("/proc/cpuinfo"));
			LineNumberReader lnr = new LineNumberReader(fr);
			String line;
			while (true) {
				line = lnr.readLine();
				if (line == null)
					break;

				// indexOf equal to 0 means the line starts with the key, and the value is
				// everything after the first colon, trimmed; for example "BogoMIPS : 1592.52"
				// gives 1592.52. Later matching lines overwrite earlier ones, so with several
				// cores listed the last one wins.
				int pos = line.indexOf("Processor");
				if (pos == 0) {
					phoneCpuName = line.substring(line.indexOf(":") + 1)
							.trim();
					Log.i("GAME", "CPU: " + phoneCpuName);
				} else {
					pos = line.indexOf("BogoMIPS");
					if (pos == 0) {
						bogoMips = Float.valueOf(
								line.substring(line.indexOf(":") + 1).trim())
								.floatValue();
						Log.i("GAME", "BogoMIPS: " + bogoMips);
					}
				}
			}

			lnr.close();
			fr.close();

		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}

		try {
			// The current and minimum frequencies are only logged. Only the maximum, read below,
			// is kept in cpuFreq, in the units the file uses.
			FileReader fr = new FileReader(new File(
					"/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
			LineNumberReader lnr = new LineNumberReader(fr);
			Log.i("GAME", "scaling_cur_freq: " + lnr.readLine());
			lnr.close();
			fr.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}

		try {
			FileReader fr = new FileReader(new File(
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
			LineNumberReader lnr = new LineNumberReader(fr);
			Log.i("GAME", "cpuinfo_min_freq: " + lnr.readLine());
			lnr.close();
			fr.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}

		try {
			FileReader fr = new FileReader(new File(
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			LineNumberReader lnr = new LineNumberReader(fr);
			cpuFreq = Float.valueOf(lnr.readLine().trim()).floatValue();
			Log.i("GAME", "cpuinfo_max_freq: " + cpuFreq);
			lnr.close();
			fr.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}

		try {
			// The memory figures are logged line by line and not stored.
			FileReader fr = new FileReader(new File("/proc/meminfo"));
			LineNumberReader lnr = new LineNumberReader(fr);
			String line;
			while (true) {
				line = lnr.readLine();
				if (line == null)
					break;
				Log.i("GAME", line);
			}
			lnr.close();
			fr.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}
	}

	/**
	 * Returns the code set by GetPhoneInfo, or 0 when it has not run or found no known extension.
	 */
	static public int GetTextureFormat() {
		Log.i("GAME", "GetTextureCompress " + textureFormat);
		return textureFormat;
	}

	static public String GetPhoneManufacturer() {
		return phoneManufacturer;
	}

	static public String GetPhoneModel() {
		return phoneModel;
	}

	static public String GetPhoneCPUName() {
		return phoneCpuName;
	}

	static public float GetPhoneCPUFreq() {
		return cpuFreq;
	}

	static public String GetPhoneGPUName() {
		return gpuName;
	}

	/**
	 * Starts the home screen through GameRenderer.activity, which puts the game behind it without
	 * finishing it.
	 */
	public static void Pause() {
		Intent piIntent = new Intent("android.intent.action.MAIN").addCategory(Intent.CATEGORY_HOME);
		GameRenderer.activity.startActivity(piIntent);
	}

	/**
	 * Lengths of zero or less are ignored. isPass equal to 1 selects password mode and any other
	 * value means plain text. The values go into static fields before the message is posted
	 * because the message itself carries no arguments.
	 */
	static public void OpenInput(int maxLength, int isPass) {
		if ( maxLength > 0 ) {
			inputMaxLength = maxLength;
			inputIsPassword = ( isPass == 1 );
			messageHandler.sendMessage(messageHandler.obtainMessage(MSG_OPEN_INPUT));
		}
	}

	static public void SetInputText(String string) {
		// Runs on the UI thread through activeInstance, so onCreate must have run first.
		activeInstance.runOnUiThread(new SetInputTextTask(string));
	}

	static public void HideInput() {
		messageHandler.sendMessage(messageHandler.obtainMessage(MSG_HIDE_INPUT));
	}

	public static void PrintDebug(String param) {
		Log.i("GAME", param);
	}	

	static public long GetCurrentTime() {
		return System.currentTimeMillis();
	}

	public static String getUniqueId() {
		return Device.getDeviceId();
	}

	static public int HasConnectivity() {
		// Returns 1 only when there is an active network that reports itself connected; no network
		// or one still connecting gives 0.
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

		if ((activeNetwork != null) && (activeNetwork.isConnected()))
			return 1;
		return 0;
	}	
	

	/**
	 * Performs the same teardown as Exit(false), but without clearing the statics or killing the
	 * process.
	 */
	private void cleanup()
	{
		Log.i("GAME", "Cleanup");
		if (sensorManager != null)
			sensorManager.stopSensors();

		wifiManager = null;

		try
		{
			if (telephonyManager != null)
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		catch (Exception e) { }
	}

	/**
	 * Any failure, for example wifiManager being null after onStop, is swallowed. Like a null
	 * address, it is replaced by a fixed placeholder, so the result is never null.
	 */
	public static String getMac()
	{
		String mac = null;
		try
		{
			mac = wifiManager.getConnectionInfo().getMacAddress();
		}
		catch (Exception e) { }

		if (mac == null)
			mac = "00:00:00:00:00:00";
		return mac;
	}

	public static int DisablePlaylist() {
		// Compares against the model lowercased in onCreate, so the substrings must be lowercase;
		// returns 1 on a match and 0 otherwise.
		if ((deviceModel.indexOf("sgh-t959") != -1)
				|| (deviceModel.indexOf("gt-i9000") != -1)
				|| (deviceModel.indexOf("sc-02b") != -1)
				|| (deviceModel.indexOf("shw-m110s") != -1))
			return 1;
		return 0;
	}

	/**
	 * Maps the three-letter ISO language of the default locale to a game index, or -1 when
	 * unsupported. Portuguese counts only with country bra and Chinese only with chn, so por/prt
	 * gives -1 while por/bra gives 5. Russian maps to 9 and Chinese to 8, so the indexes do not
	 * follow the order of the checks.
	 */
	public static int GetPhoneLanguage() {
		Log.i("GAME", "------- GetPhoneLanguage");
		int langIdx = -1;
		Locale loc = Locale.getDefault();
		String currentLang = loc.getISO3Language();
		String c = loc.getISO3Country().toLowerCase();
		Log.i("GAME", "------- GetPhoneLanguage currentLang=" + currentLang + " country :" + c);
		
		if (currentLang.equals("eng"))
			langIdx = 0;
		else if (currentLang.equals("fra"))
			langIdx = 1;
		else if (currentLang.equals("spa"))
			langIdx = 2;
		else if (currentLang.equals("ita"))
			langIdx = 3;
		else if (currentLang.equals("deu"))
			langIdx = 4;
		else if (currentLang.equals("por"))
		{
			if (c.equals("bra"))
				langIdx = 5;
		}
		else if (currentLang.equals("jpn"))
			langIdx = 6;
		else if (currentLang.equals("kor"))
			langIdx = 7;
		else if (currentLang.equals("rus")) 
			langIdx = 9;  //RU
		else if (currentLang.equals("cmn") || currentLang.equals("zho")) 
		{
			if (c.equals("chn"))
				langIdx = 8;
		}
	
		Log.i("GAME", "------- GetPhoneLanguage langIdx=" + langIdx);
		return langIdx;
	}

	public static void notifyTrophy(int trophyid) 
	{
		// Runs the notification on a new thread with activeInstance as its context, so the caller
		// is not blocked.
		new Thread(new TrophyNotifyTask(getActivityContext(), trophyid)).start();		
	}
	
	/**
	 * These are implemented in the native library loaded by this class's static initializer.
	 */
	public static native void nativeContextRecreated();

	public static native void nativeContextDestroyed();

	public static native void nativeInit();

	private static native void nativeOnKeyDown(int key);

	private static native void nativeOnKeyUp(int key);

	public static native void nativeOnEditorEnd(String text);

	static public native void nativeGetInfo(String modelProvider,
			String international_model, String operator_mcc_mnc, String sim_id);

	public static native void updateCashWithAmount(int amount);

	/**
	 * Asks the rewards server for the items owed to this device id, sums their amounts through
	 * jsonParseResponse and passes any non-zero total to native code. A null or empty reply sets
	 * the total to 0. A malformed reply raises a RuntimeException that the catch swallows before
	 * the assignment, so pendingCash keeps its old value.
	 */
	void fetchTapjoyItems() {
		String url;
		String response;
		
		android.util.Log.e("JSON", "retrieve items...");
		url = "http://rewards.example/ope/tapjoy.php?action=retrieveItems&game=51937&user=udid:" + getDeviceId_2();
		android.util.Log.e("JSON", "retrieve url: " + url);
		
		try 
		{
			response = AdServer.getHttpResponse(url);
			if ((response != null) && (!response.equals("")))
				pendingCash = jsonParseResponse(response);
			else {
				pendingCash = 0;
				android.util.Log.e("JSON", "**** Retrieve Response Error ****");
			}
			
			if(pendingCash!=0)
			{
				android.util.Log.e("Tapjoy", "Cash " +pendingCash);
				nativeRewardUserOnPoints(pendingCash);
			}
		} 
		catch (RuntimeException e)
		{
		}
	}
	

	
	/**
	 * Always resets pendingCash and reports 0 to native code, whether or not the server reply was
	 * empty.
	 */
	private static void clearItems() {
		String url;
		String response;
		
		android.util.Log.e("JSON", "clear items...");
		url = "http://rewards.example/ope/tapjoy.php?action=clearItems&game=51937&user=udid:" + getDeviceId2();
		android.util.Log.e("JSON", "clear url: " + url);
		
		response = AdServer.getHttpResponse(url);
		if ((response != null) && (!response.equals(""))) 
			android.util.Log.e("JSON", "*** Clear Response: " + response);
		else {
			android.util.Log.e("JSON", "*** Clear Response Error ***");
		}
	 	pendingCash = 0;
	 	android.util.Log.e("JSON", "**** Cash cleared!");
	 	nativeRewardUserOnPoints(pendingCash);
	}
	
	
	/**
	 * Falls back to a fixed id when the telephony service reports none; needs the telephonyManager
	 * set in onCreate.
	 */
	private static String getDeviceId_2() {
		String deviceId = telephonyManager.getDeviceId();
		if (deviceId == null) {
			deviceId = "GL_00";
		}
		return deviceId;
	}

	public static String getDeviceId2() {

		String deviceId = telephonyManager.getDeviceId();
		if (deviceId == null)  {        	
			deviceId = "GL_00";
		}
		return deviceId;
	}
	
	
	
	/**
	 * Returns 0 whenever wifiManager is null, for example between onStop and the next onResume.
	 */
	static public int isWifiEnabled() {
		if (wifiManager != null && wifiManager.isWifiEnabled())
			return 1;

		return 0;
	}

	/**
	 * Any non-zero value turns Wi-Fi on and zero turns it off; a null manager does nothing, and
	 * failures are swallowed.
	 */
	static public void enableWifi(int value) {
		try {
			if (wifiManager != null) {
				if (value != 0)
					wifiManager.setWifiEnabled(true);
				else
					wifiManager.setWifiEnabled(false);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Volume keys are returned unconsumed without calling super, so they never reach onKeyDown or
	 * the views; only the flag records the press. Every other key goes through normal dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = false;
		int keyAction = event.getAction();

		switch (event.getKeyCode()) 
		{
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (keyAction == KeyEvent.ACTION_DOWN)
			{
				volumeKeyPressed = true;
			}
			break;
			
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (keyAction == KeyEvent.ACTION_DOWN)
			{
				volumeKeyPressed = true;
			}
			
			break;
		default:
			consumed = super.dispatchKeyEvent(event);

		}
		return consumed;
	}
	
	
	public static int checkMultitouchSupport() {
		if (hasMultitouch) {
			return 1;
		}
		return 0;
	}

	
	public static boolean isNeedGcOnFrame() {
		return false;
	}

	/**
	 * Acquires only when asked to keep the screen on and the lock is not held, and releases only
	 * in the opposite case. Returns whether anything changed, so repeating the same request
	 * returns false. Needs the lock built in onCreate.
	 */
	public static boolean keepScreenOn(boolean keepScreen) {
		boolean done = false;
		if ((keepScreen == true) && (wakeLock.isHeld() == false)) {
			if (wakeLock != null) {
				wakeLock.acquire();
				done = true;
			}
		} else if ((keepScreen == false) && (wakeLock.isHeld() == true)) {
			if (wakeLock != null) {
				wakeLock.release();
				done = true;
			}
		}
		return done;
	}

	public static void trackGameLaunch() {
		Tracking.onLaunchGame();
	}

	/**
	 * Matches substrings of the lowercased model; isNeedUsedTouchZone is true for these models
	 * plus one more.
	 */
	public static boolean isNeedInvertTouchZone() {
		if (deviceModel.indexOf("droid2") != -1
				|| deviceModel.indexOf("milestone2") != -1
				|| deviceModel.indexOf("motoa953") != -1) {
			return true;
		} else {
			return false;
		}
	}

	
	public static boolean isNeedUsedTouchZone() {
		// Covers every model of isNeedInvertTouchZone plus one more substring.
		if (isNeedInvertTouchZone() || deviceModel.indexOf("mb525") != -1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isGamepadAvailable() {
		// True only on the devices flagged in onCreate, and only while the current configuration
		// reports navigation controls as not hidden.
		Configuration configuration = activeInstance.getResources()
				.getConfiguration();
		return isSonyEricsson && configuration.navigationHidden == Configuration.NAVIGATIONHIDDEN_NO;
	}

	public static void sendAppToBackground() {
		// Devices with code 5 go to the home screen by intent; all others move the whole task
		// back, which keeps the activity alive.
		if (getManufacture() == 5) {
			Intent piIntent = new Intent("android.intent.action.MAIN").addCategory(Intent.CATEGORY_HOME);
			GameRenderer.activity.startActivity(piIntent);
		} else {
			activeInstance.moveTaskToBack(true);
		}
	}

	/**
	 * Maps lowercased manufacturer substrings to integer codes, narrowed by model and product
	 * substrings, and returns 0 when nothing matches. The result is recomputed on every call from
	 * the fields onCreate fills. Codes 5 and 9 choose the ad layout in onCreate, and code 5 also
	 * changes how the app goes to the background and how the portal activities are launched.
	 */
	public static int getManufacture() {
		int iManufacture = 0;

		Log.i("GAME", "getManufacture() m_sModel " + deviceModel);
		if (deviceManufacturer.indexOf("motorola") != -1) {
			if (isNeedInvertTouchZone()) {
				iManufacture = 7;
			} else if (deviceModel.indexOf("mb525") != -1)
			{
				iManufacture = 8;
			} else {
				iManufacture = 1;
			}
		} else if (deviceManufacturer.indexOf("samsung") != -1) {
			if (deviceModel.indexOf("p7300") != -1 || deviceModel.indexOf("p7500") != -1
			) {
				iManufacture = 9;
			} else {
				if (deviceModel.indexOf("galaxy nexus") != -1
						|| deviceModel.indexOf("Galaxy Nexus") != -1) {
					iManufacture = 5; // Galaxy Nexus
				} else {
					iManufacture = 2; // for other Samsungs
				}
			}
		} else if (deviceManufacturer.indexOf("htc") != -1) {
			if (deviceModel.indexOf("t-mobile g2") != -1
					&& deviceProduct.indexOf("htc_vision") != -1) {
				iManufacture = 6; // for HTC G2
			} else if (deviceModel.indexOf("p715a") != -1
					|| deviceModel.indexOf("htc pg09410") != -1)
			{
				iManufacture = 9;
			} else {
				iManufacture = 3; // for other HTCs
			}

		} else if (deviceManufacturer.indexOf("sony") != -1) {
			iManufacture = 4;
		} else if (deviceManufacturer.indexOf("sharp") != -1) {
			iManufacture = 5;
		} else {
			iManufacture = 0; // for unknow manufature
		}

		return iManufacture;
	}

	// Lets the window treat touchpad events as pointer events.
	private void enablePointerEvents() {
		// The setter is looked up by reflection on the root view's parent. On windows that lack
		// it, the exception leaves pointerEventsEnabled false instead of failing.
		try {
			View root = this.getWindow().getDecorView().getRootView();
			if (root != null) {
				ViewParent parent = root.getParent();
				if (parent != null) {
					try {
						parent.getClass().getMethod("setProcessPositionEvents", Boolean.TYPE).invoke(parent, true);
						pointerEventsEnabled = true;
					} catch (Exception ignore) {
						pointerEventsEnabled = false;
					}
				}
			} else {
				System.out.println("root is null");
			}
		} catch (Exception ex) {
			System.out.println("Unable to set processTouchpadAsPointer: " + ex.toString());
		}
	}

	private void startTrophyThread(int trophyId)
	{
		new Thread(new TrophyNotifyTask(this, trophyId)).start();		
	}

	public static Game getActivityContext() 
	{
		return activeInstance;
	}
	
	
	/**
	 * Volume and camera keys return false so the system keeps handling them. Menu and search start
	 * tracking so that onKeyLongPress, which consumes everything, can fire for them. Back with
	 * scan code 305 reaches native code as 1004; every other key is passed on with its own code
	 * and reported as consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			Log.i("GAME", "On key volume ---------");
			volumeKeyPressed = true;
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
			Log.i("GAME", "On key camera ---------");
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				|| keyCode == KeyEvent.KEYCODE_SEARCH) {
			msg.startTracking();
		}

		Log.i("GAME", " OnKeyDown msg.getScanCode() = "
				+ msg.getScanCode());
		if (keyCode == KeyEvent.KEYCODE_BACK && msg.getScanCode() == 305) {
			nativeOnKeyDown(1004);
		} else {
			nativeOnKeyDown(keyCode);
		}

		return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent msg) {
		return true;
	}

	/**
	 * Uses the same mapping as onKeyDown so each native key-up matches its key-down; volume and
	 * camera stay with the system.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			return false;
		}

		Log.i("GAME", " OnKeyUp msg.getScanCode() = "
				+ msg.getScanCode());
		if (keyCode == KeyEvent.KEYCODE_BACK && msg.getScanCode() == 305) {
			nativeOnKeyUp(1004);
		} else {
			nativeOnKeyUp(keyCode);
		}
		return true;
	}

	/**
	 * After the superclass call, every result is forwarded to the social library's sign-in
	 * callback whatever its request code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("GAME",
				"------- Game::onActivityResult() ------- reqC:" + requestCode
						+ " resC:" + resultCode);
		FacebookAndroidGLSocialLib.AuthorizeSSOCallback(requestCode, resultCode, data);
	}

	/**
	 * New intents go only to push-notification handling; getIntent() still returns the launch
	 * intent because setIntent is never called.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		C2DMAndroidUtils.onNewIntent(intent);
	}

	/**
	 * Does nothing before onCreate or after onDestroy. The strings are stored in static fields
	 * before MSG_ALERT is posted because the message carries no data. A second call made before
	 * the first is handled overwrites them.
	 */
	public static void triggerAlert(String title, String message, String positiveText, String negativeText) {
		Log.d("GAME", "------- Game::triggerAlert() ------- ");
		if (activeInstance == null || messageHandler == null) {
			Log.d("GAME", "------- Game::triggerAlert() ------- NO context or activity");
			return;
		}
		alertTitle = title;
		alertMessage = message;
		alertPositiveText = positiveText;
		alertNegativeText = negativeText;
		messageHandler.sendMessage(messageHandler.obtainMessage(MSG_ALERT));
	}

	/**
	 * The condition is true only on the flagged devices while pointer events are still off, so the
	 * reflective enabling is retried on every interaction until it succeeds.
	 */
	@Override
	public void onUserInteraction() {
		if (!(pointerEventsEnabled || !isSonyEricsson)) {
			try {
				View root = this.getWindow().getDecorView().getRootView();
				if (root != null) {
					ViewParent parent = root.getParent();
					if (parent != null) {
						try {
							parent.getClass().getMethod("setProcessPositionEvents", Boolean.TYPE).invoke(parent, true);
							pointerEventsEnabled = true;
						} catch (Exception ignore) {
							pointerEventsEnabled = false;
						}
					}
				} else {
					System.out.println("root is null");
				}
			} catch (Exception ex) {
				System.out.println("Unable to set processTouchpadAsPointer: " + ex.toString());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("GAME", "onCreate for the game");
		super.onCreate(savedInstanceState);

		filesDir = getFilesDir().getAbsolutePath();

		// Until the installer has started, the launch extras are copied onto an intent for the
		// installer activity and this activity finishes without any further setup. If starting the
		// installer throws, setup simply continues.
		if (!GameInstaller.sbStarted) {
			Log.i("GAME", "------- Game::onCreate(), start installer ------");
			try {
				Intent intent = new Intent();
				intent.setClassName(this.getPackageName(), this.getPackageName() + ".installer.GameInstaller");
				intent.putExtras(this.getIntent());
				startActivity(intent);
				finish();
				return;
			} catch (Exception e) {
			
			}
		}

		// Stored lowercased, so every substring check against these fields must use lowercase
		// text.
		deviceManufacturer = android.os.Build.MANUFACTURER.toLowerCase();
		deviceModel = android.os.Build.MODEL.toLowerCase();
		deviceProduct = android.os.Build.PRODUCT.toLowerCase();
		
		// Both setFlags and requestWindowFeature must come before the setContentView call further
		// down, because a feature request after content is set throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Game.activeInstance = this;

		if (deviceModel.indexOf("droid2") != -1) {
			isDroidX = true;
		} else {
			isDroidX = false;
		}

		Log.i("GAME", "===========isDroidX " + isDroidX);

		// Multi Touch support
		PackageManager pm = getPackageManager();
		hasMultitouch = pm
				.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
		
		gameVersion = getVersionName(Game.activeInstance,this.getClass());
		Log.i("GAME", "version "+gameVersion);

		messageHandler = new MessageHandler(this);
		
		// The GL view is added first, so the input field and the ad layouts added later are drawn
		// above it.
		Game.glSurfaceView = new GameGLSurfaceView(this, true, 16, 1);
		mainLayout = new AbsoluteLayout(this);
		mainLayout.addView(Game.glSurfaceView);
			
		
		// The field starts hidden; OpenInput and HideInput show and hide it later through
		// messageHandler.
		inputField = new InputEditText(this);
		inputField.setOnEditorActionListener(new EditorActionListener(this));
		inputField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputField.setTextSize(16);
		inputField.setTypeface(Typeface.create("Tahoma", Typeface.BOLD));
		inputField.setGravity(Gravity.CENTER);
		inputField.setVisibility(View.GONE);
		mainLayout.addView(inputField);
		
		display = getWindowManager().getDefaultDisplay(); 
	    displayMetrics = new DisplayMetrics();
	    display.getMetrics(displayMetrics);
	    
	    int screenW = getWindowManager().getDefaultDisplay().getWidth();
	    int screenH =getWindowManager().getDefaultDisplay().getHeight();
	    
	    
		// The ad size starts as 320 by 50 density-independent pixels, which is 480 by 75 at
		// density 1.5. The top layout is centred horizontally (screenW 800 gives x = 400 - 240 =
		// 160) and placed at screenH minus the height. The bottom layout sits at the right edge at
		// y 0.
		int mAdViewWidth = (int) (320*displayMetrics.density);
		int mAdViewHeight = (int) (50*displayMetrics.density);
		    
		int mAdViewXTop = (int) (screenW/2 - mAdViewWidth/2.0F);
		int mAdViewXBottom = screenW - mAdViewWidth;
		
		int mAdViewYTop = screenH - mAdViewHeight;
	    int mAdViewYBottom = 0;
	    	    		
	    
	    
	    // The mode and size depend on GameRenderer.screenHeight, not on the display height read
	    // above. Above 340 and up to 540 uses the default AdServer, 340 and below uses mode -1,
	    // and exactly 800 uses mode -2 at 448 by 70. Any other height falls to the manufacturer
	    // checks.
	    if (GameRenderer.screenHeight <= 540 & GameRenderer.screenHeight > 340) {
		adServerTop = new AdServer(this);
		adServerBottom = new AdServer(this);		
		}
	    else if (GameRenderer.screenHeight <= 340) {
		adServerTop = new AdServer(this, -1);
		adServerBottom = new AdServer(this, -1);
		}
		else if (GameRenderer.screenHeight == 800) {
		adServerTop = new AdServer(this, -2);
		adServerBottom = new AdServer(this, -2);
		
		mAdViewWidth = (int) (448*displayMetrics.density);
		mAdViewHeight = (int) (70*displayMetrics.density);
		
		    // For these models mode -1 replaces -2. The 448 by 70 size has already been set, but
		    // the positions keep their 320 by 50 values.
		    if (deviceModel.indexOf("shv-e160k") != -1 || deviceModel.indexOf("shv-e160s") != -1 || deviceModel.indexOf("shv-e160l") != -1 ) {		    	
				adServerTop = new AdServer(this, -1);
				adServerBottom = new AdServer(this, -1);
			} else {
				mAdViewXTop = (int) (screenW/2 - mAdViewWidth/2.0F);
			    mAdViewXBottom = screenW - mAdViewWidth;	
			    mAdViewYTop = screenH - mAdViewHeight - 50;
			}
		
		}	    
	    else {
	    	
	    // Code 5 keeps the small size and puts the top layout 100 pixels above the bottom edge.
	    // Code 9 and all other devices use the large size, and code 9 lifts the top layout a
	    // further 50 pixels. For example, density 2 on a 1280 by 720 screen gives 896 by 140, top
	    // x 192, top y 580 and bottom x 384.
	    if (getManufacture() == 5) {
	    	
	    	adServerTop = new AdServer(this, -1);
			adServerBottom = new AdServer(this, -1);
						
			mAdViewYTop = screenH-100;	        
			mAdViewYBottom = 0;	        
	    	
	    } else if (getManufacture() == 9) {
	    
		adServerTop = new AdServer(this, -2);
		adServerBottom = new AdServer(this, -2);
		
		mAdViewWidth = (int) (448*displayMetrics.density);
		mAdViewHeight = (int) (70*displayMetrics.density);
		
		mAdViewXTop = (int) (screenW/2 - mAdViewWidth/2.0F);
		mAdViewXBottom = screenW - mAdViewWidth;		
		mAdViewYTop = screenH - mAdViewHeight - 50;
		
	    } else {
	    	
		adServerTop = new AdServer(this, -2);
		adServerBottom = new AdServer(this, -2);
		
		mAdViewWidth = (int) (448*displayMetrics.density);
		mAdViewHeight = (int) (70*displayMetrics.density);
		
		mAdViewXTop = (int) (screenW/2 - mAdViewWidth/2.0F);
		mAdViewXBottom = screenW - mAdViewWidth;
		
		mAdViewYTop = screenH - mAdViewHeight;
	    mAdViewYBottom = 0;
		
		
	    }
	    
	    }
	    
	    AbsoluteLayout topLayout = new TopAdLayout(this, this);
		AbsoluteLayout bottomLayout = new BottomAdLayout(this, this);
		AbsoluteLayout.LayoutParams adParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, mAdViewXTop, mAdViewYTop);
		mainLayout.addView(topLayout, adParams);
		topLayout.setBackgroundColor(Color.TRANSPARENT);
		AbsoluteLayout.LayoutParams adParamsBot = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, mAdViewXBottom, mAdViewYBottom);
		bottomLayout.setBackgroundColor(Color.TRANSPARENT);
		mainLayout.addView(bottomLayout, adParamsBot);
		setContentView(mainLayout);
		
		// Each ad server is handed its container only after setContentView has attached the layout
		// tree.
		adServerTop.setAdLayout(topLayout);
		adServerBottom.setAdLayout(bottomLayout);
		
		// The sensor manager is static and reused across activity instances; onResume also creates
		// it if it is still missing.
		if (sensorManager == null)
			sensorManager = new GameSensorMgr();

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Registered here and removed again in onDestroy, Exit or cleanup.
		telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);

		// Detect if we're using Sony Ericsson R800
		if (Build.MANUFACTURER.toLowerCase().indexOf("sony ericsson") != -1) {
			if (Build.MODEL.toLowerCase().indexOf("r800") != -1
					|| Build.MODEL.toLowerCase().indexOf("so-01d") != -1) {
				isSonyEricsson = true;
			}
		}

		// Makes the hardware volume keys adjust the music stream the game plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		facebookLib = new FacebookAndroidGLSocialLib(this, this);

		PowerManager powerMgr = (PowerManager) activeInstance.getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; keepScreenOn decides when it is held.
		wakeLock = powerMgr.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, "Game" );
		
		C2DMAndroidUtils.Init(this);
		
		InAppBilling.init(this);
		
		Tracking.init((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
		Tracking.onLaunchGame();
		SendInfo.setContext(this);
		
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// When other music is playing, a pause command is broadcast to the standard music service
		// so that it does not mix with the game's audio.
		if(am.isMusicActive())
		{
			Intent i = new Intent ("com.android.music.musicservicecommand");
			i.putExtra("command", "pause");
			sendBroadcast(i);
		}
		
		// Only on the flagged devices, the surface and layout callbacks are registered and
		// MotionEvent.getSource is called as a probe. On platforms without that method the call
		// throws a LinkageError, which leaves surfaceCallbackReady false; the probe event itself
		// is not used.
		if(isSonyEricsson){
			try
			{
				Game.glSurfaceView.getHolder().addCallback(this);
				Game.glSurfaceView.requestFocus();
				Game.glSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(this);
				
				MotionEvent e = MotionEvent.obtain(1L,1L,MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0);
				
				e.getSource();
				surfaceCallbackReady = true;
			}
			catch(LinkageError ex)
			{
				surfaceCallbackReady = false;
			}
		}
	}
	
	/**
	 * Set in onResume when registered and cleared in onPause after a successful unregister.
	 */
	private OurBroadcastReceiver batteryReceiver;

	/**
	 * Works on the path from getSDFolder. For example, 4096-byte blocks with 250000 available give
	 * 4096 * 250000 / 1024 = 1000000 KB. The product is computed as a long and only the final
	 * value is cast to int.
	 */
	public static int getFreeSpaceInKBytes() {
		String path = getSDFolder();
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// get the memory left, convert to KBytes
		return (int) (blockSize * availableBlocks / 1024);
	}
	
	/**
	 * The ad servers resume before the superclass call, and the rest runs only once the GL view
	 * exists.
	 */
	@Override
	protected void onResume() {
		Log.i("GAME", "GAME onResume");
		
		adServerTop.resume();
		adServerBottom.resume();
		super.onResume();

		if (Game.glSurfaceView != null) {
			SUtils.setContext(this);
			// Registered at most once per resume cycle, because onPause unregisters and clears it.
			if (batteryReceiver == null) {
				batteryReceiver = new OurBroadcastReceiver(this);
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
				intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
				intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
				// null only means that no sticky broadcast matched; a failed registration throws
				try {
					registerReceiver(batteryReceiver, intentFilter);
					Log.i("GAME", "onResume registerReceiver OK!");
				} catch (RuntimeException e) {
					Log.i("GAME", "onResume registerReceiver ERROR!!!");
				}
			}

			if (!isDroidX) {
				Game.glSurfaceView.onResume();
			}
			if (sensorManager == null)
				sensorManager = new GameSensorMgr();
			sensorManager.startSensors();

			if (wifiManager == null) {
				wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			}
			if (connectivityManager == null) {
				connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			}
			// A full collection is requested on every resume unless gcLevel is 2.
			if (gcLevel != 2) {
				System.gc();
			}
		}

		// Relies on the wifiManager fetched just above; the check itself runs on its own thread.
		if (isWifiEnabled() == 1) {
			new Thread(new WifiCheckTask(this)).start();
		}
	}	
	
	/**
	 * Free-cash state lives only on adServerTop, which must have been created in onCreate.
	 */
	public static boolean checkFreeCashReady() {
		android.util.Log.e("Tapjoy", "Enter shoFreeCash IN - 0");
		if (adServerTop.freeCashReady) {
			return true;
		}
		
		return false;
	}	
	
	
	/**
	 * The language index is stored on the top server before it starts loading.
	 */
	public static void loadFreeCash (final int a)
	{
		android.util.Log.e("Tapjoy", "Enter loadFreeCash IN");
		adServerTop.language = a;	
		
		adServerTop.loadFreeCash();
					
		android.util.Log.e("Tapjoy", "Enter loadFreeCash OUT");
	}
	
	/**
	 * Does nothing unless the top server reports the offer as ready.
	 */
	public static void showFreeCash() {
		android.util.Log.e("Tapjoy", "Enter shoFreeCash IN");
		if (adServerTop.freeCashReady) 
		{
			android.util.Log.e("Tapjoy", "adServer.showFreeCash IN");
			adServerTop.showFreeCash();
			android.util.Log.e("Tapjoy", "adServer.showFreeCash OUT");
			 
		}
		
		android.util.Log.e("Tapjoy", "Enter shoFreeCash OUT");
	}
	
	public static boolean isAdShowing() {
		
		return adServerTop.adShowing;
	}
	
	/**
	 * b equal to 0 selects the top server and any other value the bottom one. The language index a
	 * is stored on that server before its banner is shown in mainLayout.
	 */
	public static void showAds(final int a, int b)
	{			
		if (b == 0)	{ 
			adServerTop.language = a;
			adServerTop.showBanner(mainLayout);		
		} else {		
			adServerBottom.language = a; 
			adServerBottom.showBanner(mainLayout);
		}
	}
	
	/**
	 * Uses the same selection as showAds: 0 is the top server and anything else the bottom one.
	 */
	public static void hideAds (int b)
	{
		if (b == 0) {
		adServerTop.hideBanner(mainLayout);
		} else {
			adServerBottom.hideBanner(mainLayout);
		}			 
	}
	
	/**
	 * The bottom banner is hidden and both ad servers are paused first. The receiver is
	 * unregistered so that onResume can register a new one. The loop then polls nativeCanInterrupt
	 * every 20 ms, blocking the UI thread until native code reports non-zero. Only then are the
	 * superclass and GL view paused, the input hidden and the sensors paused, followed by a fixed
	 * 200 ms sleep.
	 */
	@Override
	protected void onPause() {
		Log.i("GAME", "onPause");		
		
		Log.i("GAME", "Hide The Top Banner");
		adServerBottom.hideBanner(mainLayout);
		adServerTop.pause();
		adServerBottom.pause();
		
		if (batteryReceiver != null) {
			try {
				unregisterReceiver(batteryReceiver);
				batteryReceiver = null; // onResume registers a new one
			} catch (Exception e) {
			}
		}
		
		while (nativeCanInterrupt() == 0) {
			try {
				Thread.sleep(20);
			} catch (Exception e) {
			}
		}
		
		super.onPause();
		if (Game.glSurfaceView != null) {
			if ((inputField != null)
					&& (inputField.getVisibility() == View.VISIBLE)) {
				HideInput();
			}

			if (!isDroidX)
				Game.glSurfaceView.onPause();
			
			if (Game.sensorManager != null) {
				GameSensorMgr.onPause();
			}
			try {
				Thread.sleep(200);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A negative language becomes 0 and is kept in gliveLanguage as well as passed as an extra.
	 * Code 5 devices keep the activity out of recents. GLiveMain.launched is set only after
	 * startActivity returns.
	 */
	static public void launchGLLive(int lang) {
		if(lang < 0) lang = 0;
		gliveLanguage = lang;
		Intent newActivity = new Intent(GameRenderer.activity, GLiveMain.class);
		if (getManufacture() == 5) {
			newActivity.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}
		newActivity.putExtra("language", lang);
		newActivity.putExtra("gginame", "51086");
		GameRenderer.activity.startActivity(newActivity);
		GLiveMain.launched = true;
	}
	
	/**
	 * Clamps the language and handles code 5 like launchGLLive, but passes only the language
	 * extra.
	 */
	static public void launchIGP(int lang) {
		
		if(lang < 0) lang = 0;
		igpLanguage = lang;
		Intent newActivity = new Intent(GameRenderer.activity, IGPFreemiumActivity.class);
		
		if (getManufacture() == 5) {
			newActivity.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}
		newActivity.putExtra("language", lang);
		GameRenderer.activity.startActivity(newActivity);
	}
	
	/**
	 * Builds the intent with activeInstance as its context but starts it through
	 * GameRenderer.activity, so both must be set.
	 */
	static public void launchWelcomeScreen(int lang) {
		Log.e("GAME", "Into WS");
		if(lang < 0) lang = 0;
		Intent newActivity = new Intent(activeInstance, SplashScreenActivity.class);
		newActivity.putExtra("language", lang);
		GameRenderer.activity.startActivity(newActivity);
		Log.e("GAME", "Out WS");
	}	
	
	/**
	 * Null or empty URLs are ignored. A URL ending in opref= gets the Base64 of the device id
	 * appended. One ending in t=review gets device, OS, language, version and country parameters
	 * appended, with the version fixed in code rather than taken from gameVersion. Any failure,
	 * such as no app able to view the URI, is printed and swallowed.
	 */
	static public void openBrowser(String url) {
		if(url != null && url.length()>0){
			try{	
				if ( url.endsWith( "opref=" )) {
					byte[] udid = Device.getDeviceId().getBytes();
					url += Base64.encodeToString(udid, Base64.DEFAULT);
				} else if ( url.endsWith( "t=review" )) {
			        String deviceID    = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
			        String androidVer  = android.os.Build.VERSION.RELEASE;
			        String udid        = Device.getDeviceId();
			        Locale locale      = Locale.getDefault();
			        String countryCode = locale.getCountry();
			        String language    = locale.getLanguage().toUpperCase();
			        String version     = "1.1.1";
			        url = url + "&udid=" + udid;
			        url = url + "&d=" + deviceID;
			        url = url + "&f=" + androidVer;
			        url = url + "&lg=" + language;
			        url = url + "&ver=" + version;
			        url = url + "&country=" + countryCode;
			        url = url + "&ctg=GAME_REVIEW";
				}
		
				Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				GameRenderer.activity.startActivity(webIntent);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the folder saved under SDFolder in the installer's preferences and otherwise falls
	 * back to a fixed path under external storage.
	 */
	static public String getSDFolder() {
		String sdFolder = SUtils.getPreferenceString("SDFolder",GameInstaller.mPreferencesName);
		if ( sdFolder == ""){
			sdFolder = "/sdcard/Android/data/com.solsatra.android.ANMP.GloftFDHM";
		}
		return sdFolder;
	}
	
	/**
	 * Returns null when activeInstance is missing, because the exception is caught.
	 */
	static public String getUserFolder() {

		String userFolder = null;

		try {
			userFolder = activeInstance.getFilesDir().getAbsolutePath();
		} catch (Exception e) {
			Log.i("GAME", "------------------ what the fuck is it");
		}

		return userFolder;
	}
	
	/**
	 * Prefers the name held by GLiveMain and otherwise reads the first line of user.dat in the SD
	 * folder. A missing file, a reader that is not ready, or any I/O error gives an empty string,
	 * never null.
	 */
	public static String getGLLiveUserName() {
		String player = GLiveMain.UserName();
		// Trying to read from SessionStorage firstly
		if (player == null || player.length() <= 0) {
			// try to read from file system;
			try {
				String rootPath = getSDFolder();
				File dat = new File(rootPath + "/" + "user.dat");
				if (dat.exists()) {
					BufferedReader reader = new BufferedReader(new FileReader(
							rootPath + "/" + "user.dat"));
					if (reader.ready()) {
						player = reader.readLine();
						if (player == null) {
							player = "";
						}
					} else {
						reader.close();
						throw new IOException(
								"getGLLiveUserName: Unable to read user.dat");
					}
					reader.close();
				} else {
					player = "";
				}
			} catch (IOException e) {
				player = "";
			}
		}
		return player;
	}

	/**
	 * Same lookup as getGLLiveUserName, but it returns the second line of user.dat.
	 */
	public static String getGLLivePassword() {
		String player = GLiveMain.Password();
		// Trying to read from SessionStorage firstly
		if (player == null || player.length() <= 0) {
			// try to read from file system;
			try {
				String rootPath = getSDFolder();
				File lstFile = new File(rootPath + "/" + "user.dat");
				if (lstFile.exists()) {
					BufferedReader reader = new BufferedReader(new FileReader(
							rootPath + "/" + "user.dat"));
					if (reader.ready()) {
						// the first line holds the user name
						reader.readLine();
						player = reader.readLine();
						if (player == null) {
							player = "";
						}
					} else {
						reader.close();
						throw new IOException(
								"getGLLiveUserName: Unable to read user.dat");
					}
					reader.close();
				} else {
					player = "";
				}
			} catch (IOException e) {
				player = "";
			}
		}
		return player;
	}
	
    /**
     * Looks up the package of the given component and returns its versionName, or null when the
     * package manager does not know the package.
     */
    public static String getVersionName(Context context, Class clazz) {
       
        try {
            ComponentName componentName = new ComponentName(context, clazz);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(componentName.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }
    
    /**
     * Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two lowercase hex digits,
     * giving 32 characters. Bytes below 0x10 get a leading zero, so 0x0a becomes 0a instead of a.
     * Both checked exceptions are rethrown unchecked because the platform always provides MD5 and
     * UTF-8.
     */
    static public String getmd5(String str) {
    	byte[] hash;
    	try {
    	     hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
    	} catch (NoSuchAlgorithmException e) {
    	    throw new RuntimeException("Huh, MD5 should be supported?", e);
    	} catch (UnsupportedEncodingException e) {
    	    throw new RuntimeException("Huh, UTF-8 should be supported?", e);
    	}
    	StringBuilder hex = new StringBuilder(hash.length * 2);
    	for (byte b : hash) {
    	    if ((b & 0xFF) < 0x10)
    	        hex.append("0");
    	    hex.append(Integer.toHexString(b & 0xFF));
    	}
    	return hex.toString();
    }
    
	/**
	 * Returns 1 when the external storage state is neither mounted nor mounted read-only, and 0
	 * otherwise.
	 */
	private static int hasSDCard() {
        Environment.getExternalStorageDirectory();
        String externalStorageState = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(externalStorageState)
                && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(externalStorageState)) {
        	return 1;
        } else {
      	  return 0;
        }
    }
    
	/**
	 * Loads the native library when the class is first initialized, before any native method here
	 * can run.
	 */
	static 
	{
        System.loadLibrary( "sharkdashfree" );
    }
	
	//---------------------
	//Tapjoy
	static int jsonParseResponse( String httpResponse )
    {
        // Parse JSON
        int amount = 0;
        // Expects an object with an items array whose entries carry amount as a string. The
        // amounts are summed, so 5 and 10 give 15, but one non-numeric amount resets the whole
        // total to 0, and an empty array gives 0. A missing key or bad JSON is rethrown as a
        // RuntimeException, which fetchTapjoyItems catches.
        Log.e("JSON", "Tapjoy Response: " + httpResponse);
        
        int k;
        try
        {
        	Log.e("JSON", "***** Start Parsing *****");
            JSONObject jsnobject = new JSONObject(httpResponse);
            JSONArray jsonArray = jsnobject.getJSONArray("items");
            if (jsonArray.length() > 0) {
                  String [] amountArray = new String [jsonArray.length()];
                  for (int i = 0; i < jsonArray.length(); i++) {
                	  JSONObject jsonObject = jsonArray.getJSONObject(i);
                	  amountArray[i] = jsonObject.getString("amount");
                  }
                  try {
                    for (k = 0; k < jsonArray.length(); k++) {
                       amount = amount + Integer.parseInt(amountArray[k]);

                    }
                  } catch (NumberFormatException e) {
                     amount = 0;
                    Log.e("JSON", "Cash set to 0: " + e.getMessage());
                }
            }

        }	
        
        catch (JSONException e)
        {
        	throw new RuntimeException(e);
        }
        
        Log.e("JSON", "amount retrieved: " + amount);
		
        return amount;
    }	

	//END TAPJOY
	//----------------------------
	private static native int nativeCanInterrupt();
	private static native void nativeSplashScreenFunc(String functionName);
	/**
	 * Receives the new total after a fetch and 0 after clearItems.
	 */
	static native void nativeRewardUserOnPoints(int amount);
	
	/**
	 * These holder callbacks are empty; they are registered only on the flagged devices in
	 * onCreate.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
	/**
	 * Empty; registered only on the flagged devices together with the surface callback.
	 */
	@Override
	public void onGlobalLayout() 
	{
	}
	
	
	/**
	 * Forwards the requested function name unchanged to native code.
	 */
	public static void splashScreenFunc(String functionName) 
	{
		Log.e("GAME", ">> welcome screen requested: " + functionName);
		nativeSplashScreenFunc(functionName);
	}
	
	@Override
	protected void onStart() 
	{
		Log.i("GAME", "onStart");
		super.onStart();
	}
	/**
	 * Stops the sensors and drops wifiManager, and onResume brings both back. The phone listener
	 * stays registered until onDestroy.
	 */
	@Override
	protected void onStop() 
	{
		Log.i("GAME", "onStop");
		
		if (sensorManager != null) 
			sensorManager.stopSensors();

		wifiManager = null;
		
		super.onStop();
	}	
	
	/**
	 * Returning false keeps the search key from opening the search UI.
	 */
	@Override
	public boolean onSearchRequested() 
	{
		return false;
	}
	
	@Override
	protected void onRestart() 
	{
		Log.i("GAME", "onRestart");
		super.onRestart();
	}
	
	/**
	 * Stops call-state events, then quits the handler's looper and clears the handler, after which
	 * triggerAlert returns early.
	 */
	@Override
	protected void onDestroy() 
	{
		Log.i("GAME", "onDestroy");
		if (telephonyManager != null)
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		phoneStateListener = null;		
		if (messageHandler != null) 
		{
			messageHandler.getLooper().quit();
			messageHandler = null;
		}
		
		super.onDestroy();
	}	
}
