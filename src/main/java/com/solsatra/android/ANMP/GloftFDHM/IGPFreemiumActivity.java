/*
 * Shows a full-screen web page inside a localized, framed window with a close button, on top of
 * the game. onCreate reads the language and orientation from the launching intent, or falls back
 * to the stored languageIndex and landscape. It derives scale factors against an 800x480 or
 * 480x800 design size, builds the WebView and layouts, and calls showAd, which fills the URL
 * template's placeholders and loads the page. Closing by the Back key, the close button or a
 * top-right tap on 320x240 screens starts Game again and finishes this activity. Most state is
 * static and outlives each instance.
 */
package com.solsatra.android.ANMP.GloftFDHM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftFDHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftFDHM.GLUtils.SUtils;

import java.util.List;
import java.util.Locale;

public class IGPFreemiumActivity extends Activity {

	public WebView webView;
	public RelativeLayout frameLayout;
	public ImageButton closeButton;

	/**
	 * True from the end of onCreate until the page is closed.
	 */
	public static boolean adShown = false;
	/**
	 * When true, Back steps back through the page history instead of closing.
	 */
	public static boolean webCanGoBack = false;
	private Display display;
	boolean isPortrait = false;

	public RelativeLayout rootLayout;

	/**
	 * Ratios of the real display size to the design size. For example, a 1280x720 landscape
	 * display gives scaleX 1.6 and scaleY 1.5.
	 */
	static float scaleX;
	static float scaleY;
	/**
	 * These start at the 800x480 design size, but onCreate replaces them with the real display
	 * size.
	 */
	static int baseWidth = 800;
	static int baseHeight = 480;

	public static int languageIndex = 0;
	public static boolean hasFocus = false;

	/**
	 * showAd fills the placeholders by plain string substitution. VERSION appears twice, and both
	 * copies are replaced.
	 */
	public static String urlTemplate = "http://ads.example/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION";
	public static String currentUrl = "";
	public static String signalBackUrl = "http://signal-back.com";
	public static String gameInfoUrl = "http://ads.example/redir/android/index.php?page=gameinformation";
	public static String redirectUrlPrefix = "http://ads.example/redir/?from=";

	/**
	 * The four per-language tables share one index from 0 to 9, so they must keep the same length
	 * and order.
	 */
	public static int[] loadingTextIds = { R.string.IGP_LOADING_EN, // 0=English
			R.string.IGP_LOADING_FR, // 1=French
			R.string.IGP_LOADING_DE, // 2=German
			R.string.IGP_LOADING_IT, // 3=Italian
			R.string.IGP_LOADING_SP, // 4=Spanish
			R.string.IGP_LOADING_JP, // 5=Japanese
			R.string.IGP_LOADING_KR, // 6=Korean
			R.string.IGP_LOADING_CN, // 7=Chinese
			R.string.IGP_LOADING_BR, // 8=Brazilian Portuguese
			R.string.IGP_LOADING_RU // 9=Russian
	};

	public static int[] windowImageIds = { R.drawable.window_en, // 0=English
			R.drawable.window_fr, // 1=French
			R.drawable.window_de, // 2=German
			R.drawable.window_it, // 3=Italian
			R.drawable.window_sp, // 4=Spanish
			R.drawable.window_jp, // 5=Japanese
			R.drawable.window_kr, // 6=Korean
			R.drawable.window_cn, // 7=Chinese
			R.drawable.window_br, // 8=Brazilian Portuguese
			R.drawable.window_ru // 9=Russian
	};

	public static int[] portraitWindowImageIds = { R.drawable.window_portrait_en, // 0=English
			R.drawable.window_portrait_fr, // 1=French
			R.drawable.window_portrait_de, // 2=German
			R.drawable.window_portrait_it, // 3=Italian
			R.drawable.window_portrait_sp, // 4=Spanish
			R.drawable.window_portrait_jp, // 5=Japanese
			R.drawable.window_portrait_kr, // 6=Korean
			R.drawable.window_portrait_cn, // 7=chinese
			R.drawable.window_portrait_br, // 8=Brazilian Portuguese
			R.drawable.window_portrait_ru // 9=Russian
	};

	public static String[] languageCodes = { "EN", "FR", "DE", "IT", "SP", "JP",
			"KR", "CN", "BR", "RU" };

	public native static void nativeInit();

	/**
	 * Registers this activity with SUtils as soon as it is constructed, before onCreate runs.
	 */
	public IGPFreemiumActivity() {
		super();
		SUtils.setContext(this);
	}

	/**
	 * Clears adShown, brings Game back and finishes. Any exception is swallowed, for example when
	 * rootLayout is still null because onCreate calls this before building views.
	 */
	public final void closeAd() {
		try {

			adShown = false;
			startActivity(new Intent(IGPFreemiumActivity.this, Game.class));
			finish();
			rootLayout.removeView(webView);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU: {
			event.startTracking();
			return true;
		}
		}

		return false;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// Returns false for Menu, and true (consumed) for every other key.
		return keyCode != KeyEvent.KEYCODE_MENU;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Menu and unlisted keys are consumed. Back either steps the page back or closes, then
		// falls out of the switch and returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU: {
			return true;
		}

		case KeyEvent.KEYCODE_BACK: {
			if (webCanGoBack) {
				webView.goBack();
				break;
			} else {
				closeAd();
				break;
			}
		}

		default:
			return true;
		}
		return false;
	}

	protected void onPause() {
		super.onPause();

	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Handles touches only on a 320x240 display. There, an up event inside x 300 to width and
		// y 0 to 50 closes the page as closeAd does, and down, up and move events are all
		// consumed. Other display sizes return false.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		if (width == 320 && height == 240) {
			float x = event.getX();
			float y = event.getY();
			int action = event.getAction();
			Log.i("IGP", "     ===========  X = " + x + " Y = " + y + "width "
					+ width + " height " + height);
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				return true;

			case MotionEvent.ACTION_UP:
				Log.i("IGP", "      MotionEvent.ACTION_UP ");
				// close button area
				if ((x >= 300) && (x <= width) && (y >= 0) && (y <= 50)) {
					adShown = false;
					startActivity(new Intent(IGPFreemiumActivity.this,
							Game.class));
					finish();
					rootLayout.removeView(webView);
				}
				return true;

			case MotionEvent.ACTION_MOVE:
				Log.i("IGP", "      MotionEvent.ACTION_MOVE");
				return true;
			}
		}

		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Writes the static hasFocus field, which all instances share.
		this.hasFocus = hasFocus;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without Game.activeInstance, the activity closes at once and builds no views.
		if (Game.activeInstance == null) {
			closeAd();
		} else {

			display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();

			int lang = 0;
			Intent intent = getIntent();
			if (intent.getExtras() != null) {
				// A language outside 0 to 9 falls back to index 0.
				lang = intent.getExtras().getInt("language");
				if (lang < 0 || lang > 9)
					lang = 0;
				isPortrait = intent.getExtras().getBoolean("isPortrait");
				// Portrait scales against 480x800 and landscape against 800x480. For example, a
				// 720x1280 portrait display gives 1.5 and 1.6.
				if (isPortrait) {

					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					baseWidth = display.getWidth();
					baseHeight = display.getHeight();

					scaleX = (float) baseWidth / 480;
					scaleY = (float) baseHeight / 800;
				} else {

					baseWidth = display.getWidth();
					baseHeight = display.getHeight();

					scaleX = (float) baseWidth / 800;
					scaleY = (float) baseHeight / 480;
				}
			} else {

				// With no extras, the last stored languageIndex is reused and the screen is locked
				// to sensor landscape.
				lang = languageIndex;
				isPortrait = false;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				baseWidth = display.getWidth();
				baseHeight = display.getHeight();

				scaleX = (float) baseWidth / 800;
				scaleY = (float) baseHeight / 480;

			}

			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1) {

				// On the two Honeycomb versions, 48 pixels are taken off the height used for every
				// layout below.
				baseHeight -= 48;
			}

			rootLayout = new RelativeLayout(this);
			webView = new WebView(this);
			frameLayout = new RelativeLayout(this);
			closeButton = new ImageButton(this);

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAppCacheEnabled(false);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.getSettings().setLightTouchEnabled(true);
			webView.getSettings().setLoadsImagesAutomatically(true);
			webView.setWebViewClient(new AdWebViewClient(this, (byte) 0));
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setHorizontalScrollBarEnabled(false);

			// The root layout becomes the content first. showAd then adds the frame, the page and
			// the button in that order, so the button is drawn on top.
			setContentView(rootLayout);

			if (lang < 0 || lang > languageCodes.length)
				lang = 0;

			showAd(lang, "FDHM");

			adShown = true;
		}
	}

	/**
	 * Fills each placeholder in urlTemplate, removes spaces and appends a type parameter. It then
	 * lays out the frame, WebView and close button in rootLayout before loading the URL. scaleX,
	 * scaleY, baseWidth and baseHeight must already be set by onCreate.
	 */
	private void showAd(int language, String gameCode) {
		IGPFreemiumActivity.hasFocus = true;
		IGPFreemiumActivity.languageIndex = language;
		getSystemService(Context.TELEPHONY_SERVICE);

		String udid = Device.getDeviceId();
		String countryDetected = Locale.getDefault().getCountry();
		String device = Build.MANUFACTURER + "_" + Build.MODEL;
		String firmware = Build.VERSION.RELEASE;

		// Each replace changes every occurrence, so both VERSION placeholders become 1.1.1.
		currentUrl = urlTemplate.replace("LANG",
				languageCodes[IGPFreemiumActivity.languageIndex]);
		currentUrl = currentUrl.replace("GAME_CODE", gameCode);
		currentUrl = currentUrl.replace("COUNTRY_DETECTED", countryDetected);

		currentUrl = currentUrl.replace("UDIDPHONE", udid);
		currentUrl = currentUrl.replace("DEVICE", device);
		currentUrl = currentUrl.replace("FIRMWARE", firmware);
		currentUrl = currentUrl.replace("VERSION", "1.1.1");

		// Spaces, such as one inside a multi-word model name, are removed from the whole URL after
		// substitution.
		currentUrl = currentUrl.replaceAll(" ", "");

		IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl
				+ "&type=GOOGLEMP";

		float sx = scaleX;
		float sy = scaleY;

		if (isPortrait)
			frameLayout.setBackgroundResource(portraitWindowImageIds[languageIndex]);
		else
			frameLayout.setBackgroundResource(windowImageIds[languageIndex]);

		// The frame is 40 design pixels smaller than the display in each direction and is centred.
		// For example, at 1280x720 with scale 1.6x1.5 it is 1216x660.
		RelativeLayout.LayoutParams frameLayout_layoutParams = new RelativeLayout.LayoutParams(
				baseWidth - (int) (40 * sx), baseHeight - (int) (40 * sy));
		frameLayout_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(frameLayout,
				frameLayout_layoutParams);

		RelativeLayout.LayoutParams webView_layoutParams = new RelativeLayout.LayoutParams(
				baseWidth, baseHeight);

		// The same insets go into both the margins and the padding. At scale 1.6x1.5 they are left
		// 72, top 150, right 56 and bottom 58.
		if (isPortrait) {
			webView_layoutParams.setMargins((int) (45 * sx),
					(int) (100 * sy + 0), (int) (35 * sx), (int) (39 * sy));
			webView.setPadding((int) (45 * sx),
					(int) (100 * sy + 0), (int) (35 * sx), (int) (39 * sy));
		} else {
			webView_layoutParams.setMargins((int) (45 * sx),
					(int) (100 * sy + 0), (int) (35 * sx), (int) (39 * sy));
			webView.setPadding((int) (45 * sx),
					(int) (100 * sy + 0), (int) (35 * sx), (int) (39 * sy));
		}

		webView_layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rootLayout.addView(webView, webView_layoutParams);

		closeButton.setBackgroundColor(Color.TRANSPARENT);
		closeButton.setImageResource(R.drawable.close_but);
		closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
		closeButton.setPadding(0, 0, 0, 0);
		closeButton.setOnTouchListener(new CloseButtonTouchListener(this));

		// The button is 52x50 design pixels, pinned to the top-right. It gets an extra unscaled
		// offset of 5 at the top in portrait, or 5 on the right in landscape.
		RelativeLayout.LayoutParams closeButton_layoutParams = new RelativeLayout.LayoutParams(
				(int) (52 * sx), (int) (50 * sy));
		closeButton_layoutParams.setMargins(
				(int) (0 * sx),
				(int) ((isPortrait ? 5 : 0) + 28 * sy),
				(int) ((isPortrait ? 0 : 5) + 27 * sx),
				(int) (0 * sy));
		closeButton_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeButton_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rootLayout.addView(closeButton,
				closeButton_layoutParams);

		webView.loadUrl(IGPFreemiumActivity.currentUrl);
	}

	/**
	 * Opens the link directly when some activity can handle it. Otherwise it strips the
	 * vnd.youtube: prefix and opens a web watch page for the remaining id.
	 */
	void openYoutubeLink(String urlString) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));

		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);

		if (activities.size() == 0) {
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.youtube.com/watch?v="
							+ urlString.replace("vnd.youtube:", "")));
		}
		startActivity(intent);
	}

	void openMarketLink(String urlString) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));

		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);

		if (activities.size() == 0) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/"
							+ urlString.replace("market://", "")));
		}
		startActivity(intent);

	}

}
