/*
 * Static helpers for an input-method app. They run shell commands and dump logcat to a file,
 * attach dialogs to the keyboard's window, and gate network work behind Wi-Fi, mobile-data and
 * confirmation checks. They also query installed packages and the active input method, and crop,
 * split and decode bitmaps with a weak-reference cache. Other helpers capture screenshots or view
 * snapshots for sharing and usage records, and probe system properties through reflection. Shared
 * static state is appContext and mainHandler (both touched by initAppContext), the smartBarState
 * cache and bitmapCache. The network path runs from the runWith* entry points through
 * showLanguageSwitchConfirm, checkNetworkAndShowDialog, showConnectConfirmation and
 * shouldWarnOnConnect.
 */
package com.daltedex.smartinput5.func;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.daltedex.smartinput.utilities.FileUtils;
import com.daltedex.smartinput.utilities.Logger;
import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.configuration.ConfigurationManager;
import com.daltedex.smartinput5.configuration.ConfigurationType;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.language.Language;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.func.share.ShareHelper;
import com.daltedex.smartinput5.net.NetworkStatus;
import com.daltedex.smartinput5.ui.CustomAlertDialog;
import com.daltedex.smartinput5.ui.control.ToastManager;
import com.daltedex.smartinput5.usage.UsageRecorder;
import com.emoji.keyboard.touchpal.oppo.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class CommonUtils {

	/**
	 * Values for the failureAction argument of startActivitySafely: 0 shows a "browser not found"
	 * toast, 1 reopens the intent's URL in WebPageLoader, and anything else does nothing extra.
	 */
	public static final int SUCCESS_TARGET_BROWSER = 0;
	public static final int TARGET_WEBPAGE = 1;
	public static final int FLAG_THIRD = 2;
	public static final int FLAG_ZERO = 0;
	public static final int FLAG_ONE = 1;

	private static final String LOG_TAG = "Utils";
	private static final String JPEG_EXTENSION = ".jpeg";
	/**
	 * Packages probed by isPlayStoreAvailable and isGooglePlayServicesInstalled; the first is also
	 * the explicit target of market intents when openPlayStore is set.
	 */
	private static final String PLAY_STORE_PACKAGE = "com.android.vending";
	private static final String GMS_PACKAGE = "com.google.android.gms";
	private static final String GSF_PACKAGE = "com.google.android.gsf";

	/**
	 * Runs the command and returns its stderr, then one newline, then its stdout, decoded with the
	 * platform default charset; any exception yields an empty string.
	 */
	public static String runCommand( String [] command ) {
		ProcessBuilder processBuilder = new ProcessBuilder( command );
		Process process = null;
		InputStream stream = null;
		InputStream errorStream= null;
		int byte1;
		String resultStr;
		try{
			ByteArrayOutputStream resultStream = new ByteArrayOutputStream(); 
			process = processBuilder.start();					
			errorStream = process.getErrorStream();
			final InputStream outInput = process.getInputStream();
			final ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
			// Stdout is drained on a separate thread while this thread reads stderr, so a child
			// that fills one pipe cannot stall while the other is being read.
			Thread outReader = new Thread( new Runnable() {
				@Override
				public void run() {
					try {
						int b;
						while ( ( b = outInput.read() ) != -1 ) outBuffer.write( b );
					} catch( IOException e ) {
						ThrowableExtension.printStackTrace( e );
					}
				}
			} );
			outReader.start();
			
			// Blocks until the child closes stderr, which normally happens when it exits.
			while ( ( ( byte1 = errorStream.read() ) != -1 ) )
			{   
				resultStream.write( byte1 );    
			}        
			resultStream.write( '\n' );
			stream = process.getInputStream();			
			// Join before copying, otherwise outBuffer could still be growing and the stdout tail
			// would be lost.
			outReader.join();
			outBuffer.writeTo( resultStream );
			byte [] result = resultStream.toByteArray();
			resultStr = new String( result );
		} catch( IOException e ) {
			ThrowableExtension.printStackTrace( e );
			resultStr = "";
		} catch( Exception e ) {
			ThrowableExtension.printStackTrace( e );
			resultStr = "";
		} finally{
			try{
				if( errorStream != null ) errorStream.close();
				if( stream != null ) stream.close();
			} catch( IOException e ) {
				ThrowableExtension.printStackTrace( e );
			}			
			// The process is destroyed on every path, including after an exception, so no child is
			// left running.
			if( process != null ) process.destroy();
		}
		
		return resultStr;
	}

	/**
	 * Replaces the file with a one-shot dump of the current log buffer; a null file is ignored and
	 * all I/O failures are only printed.
	 */
	public static void dumpLogcatToFile(File logcatFile) {
		if (logcatFile == null)
			return;
		// Any existing file is deleted and recreated so the dump never appends to older content.
		if (logcatFile.exists()) {
			logcatFile.delete();
			logcatFile = new File(logcatFile.getAbsolutePath());
		}
		try {
			logcatFile.createNewFile();
		} catch (IOException e) {
		}
		
		// "-d" makes logcat print the buffer and exit, so the read loop ends; "time" adds
		// timestamps and "*:D" keeps debug level and above for every tag.
		ProcessBuilder processBuilder = new ProcessBuilder("logcat", "-d", "-v", "time", "*:D");
		InputStream stream = null;
		Process process = null;
		FileOutputStream outStream = null;
		try {
			process = processBuilder.start();
			stream = process.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line;
			outStream = new FileOutputStream(logcatFile);
			// Lines are rewritten with "\n" because readLine strips the original terminators.
			while ((line = reader.readLine()) != null) {
				outStream.write(line.getBytes());
				outStream.write("\n".getBytes());
			}
			outStream.flush();
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			try {
				if (outStream != null) outStream.close();
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
			try {
				if (stream != null) stream.close();
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
			if (process != null) process.destroy();
		}
	}
	
	
	/**
	 * Shows a dialog over the keyboard by giving it the input service window's token; returns
	 * false only when show() throws. Precondition: the engine must already hold a running input
	 * service with a window, or this throws before reaching show().
	 */
	public static boolean showDialogSafely(Dialog dialog) {
		boolean ok = true;

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// An attached-dialog window needs a parent token, and the keyboard has no activity, so the
		// input service's decor view supplies it.
		params.token = Engine.getInstance().getIms().getWindow().getWindow().getDecorView().getWindowToken();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		// Assignment, not OR, so any flags the dialog already had are replaced by this single
		// flag.
		params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		
		// A null token is only logged with a stack trace; show() is still tried and is then likely
		// to throw, which the catch below turns into false.
		if (params.token == null) {
			Logger.d("Utils", "WARNING: token is null the following is stack trace");
			ThrowableExtension.printStackTrace(new Exception());
		}
		
		try {
			dialog.show();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			ok = false;
		}

		return ok;
	}

	/**
	 * Set by initAppContext and read by reportViewVisible when recording usage.
	 */
	public static Context appContext;

	/**
	 * The context argument is ignored; both checks ask the NetworkStatus singleton.
	 */
	public static boolean isMobileNetworkOn(Context context) {
		return NetworkStatus.getInstance().isMobileNetworkOn();
	}

	public static boolean isWifiNetworkOn(Context context) {
		return NetworkStatus.getInstance().isWifiNetworkOn();
	}

	/**
	 * Checks if network is on; if not, show a dialog with two option buttons:
	 * open wireless settings and cancel. If "cancel" is clicked,
	 * run the runnable.
	 * @param context
	 * @param runWhenCancel
	 */
	public static boolean checkNetworkAndShowDialog(final Context context, final Runnable runWhenCancel, boolean showNow) {
		// Only Wi-Fi is checked here, so on mobile data alone the settings dialog is still shown.
		// Returns true when the dialog was shown and false when Wi-Fi is on, letting callers
		// continue only on false.
		if (!isWifiNetworkOn(context)) {

			// runWhenCancel is handed to both the negative-button listener and the dismiss
			// listener.
			android.support.v7.app.AlertDialog dialog = new CustomAlertDialog.DialogBuilder(context)
			.setMessage(ResourceHelper.getString(context, R.string.vi_need_network))
			.setPositiveButton(ResourceHelper.getString(context, R.string.network_setting), new OpenNetworkSettingsListener(context))
			.setNegativeButton(ResourceHelper.getString(context, android.R.string.cancel), new CancelRunnableListener(runWhenCancel))
			.setOnDismissListener(new DismissRunnableListener(runWhenCancel))
			.create();

			// showNow picks showDialogSafely, which binds the dialog to the keyboard window;
			// otherwise the dialog is shown with whatever window its context provides.
			if (showNow) {
				showDialogSafely(dialog);
			} else {
				try {
					dialog.show();
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Checks if network is on; if not, show a dialog with two option buttons:
	 * open wireless settings and cancel. If "cancel" is clicked,
	 * run the runnable.
	 * @param context
	 * @param runWhenCancel
	 * @param checkMobile
	 */
	public static void showLanguageSwitchConfirm(final Context context, final Runnable runNormal, final Runnable runWhenCancel, boolean showNow, final boolean checkMobile) {
		// If Wi-Fi is off, the settings dialog is the whole outcome and runNormal is not called
		// here.
		if (!checkNetworkAndShowDialog(context, runWhenCancel, showNow)) { //network is fine
			String curLanguageString = ResourceHelper.getString(context, R.string.CURRENT_LANGUAGE);
			Language lang = Language.getLanguageById(curLanguageString);
			// With checkMobile false, or with mobile data on, the flow moves to the connect
			// confirmation, which may run runNormal at once.
			if (!checkMobile || isMobileNetworkOn(context)) {
				showConnectConfirmation(context, runNormal, runWhenCancel, showNow);
			} else {
				ConfigurationManager confMngr = ConfigurationManager.getInstance(context);
				// With checkMobile true, Wi-Fi on and mobile data off, a yes/no prompt naming the
				// current language is shown only when this flag is set. If the flag is clear,
				// neither runnable runs.
				if (confMngr.getBooleanValue(ConfigurationType.DOWNLOAD_LAN_ON_CHANGE_LOACAL_SHOW_DIALOG, false)) {
					android.support.v7.app.AlertDialog dialog = new CustomAlertDialog.DialogBuilder(context).
							setMessage(ResourceHelper.getFormattedString(context.getApplicationContext(), R.string.paopao_locale_language_title, lang.getName(context.getApplicationContext()))).
							setPositiveButton(ResourceHelper.getString(context,R.string.yes),new LanguageYesListener(context,runNormal,runWhenCancel,showNow)).
							setNegativeButton(ResourceHelper.getString(context,R.string.no), new LanguageNoListener()).create();
						// This prompt goes through the engine's dialog manager instead of the
						// showNow choice used by the other dialogs.
						Engine.getInstance().getDialogManager().showDialog(dialog);
				}
			}
		}
	}

	/**
	 * Same as showLanguageSwitchConfirm with checkMobile false, so once Wi-Fi is on it always
	 * reaches showConnectConfirmation.
	 */
	public static void runWithLanguageCheck(Context context, Runnable runNormal,
			Runnable runWhenCancel, boolean showNow) {
		showLanguageSwitchConfirm(context, runNormal, runWhenCancel, showNow, false);
	}

	/**
	 * Either asks the user before connecting or, when no warning is configured, runs runNormal
	 * immediately on the caller's thread.
	 */
	static void showConnectConfirmation(Context context, final Runnable runNormal, final Runnable runWhenCancel, boolean showNow) {
		if (shouldWarnOnConnect(context)) {
			android.support.v7.app.AlertDialog dialog = new CustomAlertDialog.DialogBuilder(context)
			.setTitle(ResourceHelper.getString(context, R.string.connect_confirmation_title))
			.setMessage(ResourceHelper.getString(context, R.string.connect_confirmation_content))
			.setPositiveButton(ResourceHelper.getString(context, R.string.connect_confirmation_yes),
			new ConnectYesListener(runNormal))
			.setNegativeButton(ResourceHelper.getString(context, R.string.connect_confirmation_no),
			new ConnectNoListener(runWhenCancel))
			.setOnDismissListener(new ConnectDismissListener(runWhenCancel))
			.create();

			if (showNow) {
				showDialogSafely(dialog);
			}
			else {
				try {
					dialog.show();
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		} else {
			runNormal.run();
		}
	}

	/**
	 * Maps the configured warning level to a yes/no answer. Level 1 warns only when mobile data is
	 * off, level 2 always warns, and 0 or any other value never warns.
	 */
	private static boolean shouldWarnOnConnect(Context context) {
		ConfigurationManager confMngr = ConfigurationManager.getInstance(context);
		int warningLevel = confMngr.getIntegerValue(ConfigurationType.NETWORK_CONNECT_WARNING_LEVEL, 0);
		boolean shouldShowDialog = false;
		switch (warningLevel) {
		case 1:
			if (isMobileNetworkOn(context)) shouldShowDialog = false;
			else shouldShowDialog = true;
			break;
		case 2:
			shouldShowDialog = true;
			break;
		default:
			break;
		}
		return shouldShowDialog;
	}

	/**
	 * Checks if network is on; if not, show a dialog with two option buttons:
	 * open wireless settings and cancel. If "cancel" is clicked,
	 * run the runnable. If "ok" is clicked, run the runnable
	 * @param context
	 * @param runNormal
	 * @param showNow
	 * @param checkMobile
	 */
	public static void runWithNetworkCheck(Context context, final Runnable runNormal, boolean showNow, final boolean checkMobile) {
		// No cancel runnable is passed, so cancelling any of the dialogs runs nothing.
		showLanguageSwitchConfirm(context, runNormal, null, showNow, checkMobile);
	}

	/**
	 * Goes through runWithLanguageCheck, so the Wi-Fi dialog and the connect confirmation can
	 * still be shown; only runWhenCancel is absent.
	 */
	public static void runWithNetworkCheckNoDialog(Context context, final Runnable runNormal, boolean showNow) {
		runWithLanguageCheck(context, runNormal, null, showNow);
	}

	/**
	 * Parses an APK file that is not installed; the platform returns null when the file cannot be
	 * parsed.
	 */
	public static PackageInfo getArchivePackageInfo(Context context, String zipPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = pm.getPackageArchiveInfo(zipPath, 0);
		return pi;
	}

	/**
	 * Returns null for a null or empty name and for a package that is not installed, since the
	 * lookup exception is swallowed.
	 */
	public static PackageInfo getInstalledPackageInfo(Context context, String pkgName) {
		if (!TextUtils.isEmpty(pkgName)) {
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo pi = pm.getPackageInfo(pkgName, 0);
				return pi;
			} catch (Exception e) {
			}
		}
		return null;
	}

	public static boolean isSystemApp(Context context, String pkgName) {
		PackageInfo pi = getInstalledPackageInfo(context, pkgName);
		if (pi != null) {
			// FLAG_SYSTEM is a single bit, so any nonzero result means a system app; uninstalled
			// packages report false.
			return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
		}
		return false;
	}

	/**
	 * Returns an empty string, never null, when the package is not installed.
	 */
	public static String getApkSourceDir(Context context, String pkgName) {
		PackageInfo pi = getInstalledPackageInfo(context, pkgName);
		if (pi != null) {
			return pi.applicationInfo.sourceDir;
		}
		return "";
	}

	/**
	 * False for null, and also false before AppContext is initialized, whatever the name.
	 */
	public static boolean isCurrentPackage(String packageName) {
		return packageName != null && AppContext.isInitialized()
				&& packageName.equals(AppContext.getContext().getPackageName());
	}

	public static void setHighlightedText(TextView view, String queryStr, int textColor) {
		// The view's text is read as a plain String. Once a highlight has been set it is a
		// SpannableString, and its earlier spans are dropped here.
		String title = view.getText().toString();

		// A null result, because the text or query is empty or has no match, leaves the view's
		// text unchanged.
		CharSequence str = highlightText(title, queryStr, textColor);
		if (str != null) view.setText(str);
	}

	/**
	 * Colors every occurrence of pattern and returns null when there is nothing to color.
	 */
	public static CharSequence highlightText(String text, String pattern, int textColor) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern) || !text.contains(pattern))
			return null;

		int nextId = -1;
		List<Integer> idList = new ArrayList<Integer>();
		// The search restarts one character after the previous match's start, so matches can
		// overlap. For "aaa" with pattern "aa" the starts are 0 and 1, and both spans are set.
		while ((nextId = text.indexOf(pattern, ++nextId)) >= 0) {
			idList.add(nextId);
		}
		
		// Each occurrence gets its own span object; reusing one span would leave only its last
		// range in effect.
		SpannableString inputText = new SpannableString(text);
		for (int i = 0, n = idList.size(); i < n; ++i) {
			int from = idList.get(i);
			int to = from + pattern.length();
			inputText.setSpan(new ForegroundColorSpan(textColor), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return inputText;
	}

	/**
	 * Returns 0 when the cache file is missing, holds a null, or holds something other than a
	 * Long. The NullPointerException comes from unboxing a null read.
	 */
	public static long readLongFromCache(Context context, String filename) {
		long result = 0;
		File cacheFile = getCacheFile(context, filename);
		if (cacheFile != null && cacheFile.exists()) {
			try {
				result = ((Long)FileUtils.readObject(cacheFile)).longValue();
			} catch (NullPointerException e) {	/* Manually ignore */}
			catch (ClassCastException e) {	/* Manually ignore */}
		}
		return result;
	}

	public static void writeLongToCache(Context context, String filename, long result) {
		File cacheFile = getCacheFile(context, filename);
		if (cacheFile != null) {
			// The old file is removed and recreated so the object is written to an empty file; if
			// creation fails nothing is written.
			if (cacheFile.exists()) cacheFile.delete();
			try {
				cacheFile.createNewFile();
			} catch (IOException e) {
			}
			if (cacheFile.exists()) {
				FileUtils.writeObject(cacheFile, Long.valueOf(result));
			}
		}
	}

	/**
	 * Resolves the name through CacheFiles; the read and write helpers above both accept a null
	 * result.
	 */
	private static File getCacheFile(Context context, String filename) {
		File dir = null;
		dir = CacheFiles.getFile(context, filename);
		return dir;
	}

	/**
	 * Compares package names case-insensitively against the enabled input methods. Errors from the
	 * manager leave the list null, which gives false; an error on a single entry only skips that
	 * entry.
	 */
	public static boolean isOwnImeEnabled(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> imeList = null;
		try {
			imeList = imm.getEnabledInputMethodList();
		} catch (Exception e) {
		}
		if (imeList != null) {
			for( int i = 0; i < imeList.size(); i++) {
				try {
					if (imeList.get(i).getPackageName().equalsIgnoreCase(context.getPackageName())) {
						return true;
					}
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		}
		return false;
	}

	/**
	 * May return null when the manager call throws; callers must check.
	 */
	public static List<InputMethodInfo> getInputMethodList(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getApplicationContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> imeList = null;
		try {
			imeList = imm.getInputMethodList();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return imeList;
	}
	
	private static final String ACTION_MAIN_PKG_EXISTS = "com.daltedex.smartinput.intent.action.MAIN_PKG_EXISTS";
	private static final String CATEGORY_MAIN = "com.daltedex.smartinput.intent.category.MAIN";
	/**
	 * Counts distinct packages exposing an activity for this action and category. Several matching
	 * activities in one package count once, and errors or no matches give 0.
	 */
	public static int countMainPackages(Context context) {
		Intent intent = new Intent(ACTION_MAIN_PKG_EXISTS);
		intent.addCategory(CATEGORY_MAIN);

		try {
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
			if (infoList != null && infoList.size() > 0) {
				Set<String> pkgNameSet = new HashSet<String>();
				for (ResolveInfo info : infoList) {
					pkgNameSet.add(info.activityInfo.packageName);
				}
				return pkgNameSet.size();
			}
		} catch (Exception e) {
			Logger.w("Utils", "getMainPkgCount fail---->" + e.getMessage());
		}
		
		return 0;
	}

	/**
	 * Returns the secure setting holding the current input method id, or null on error.
	 */
	public static String getDefaultInputMethod(Context context) {
		try {
			return Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return null;
	}

	/**
	 * Builds "package/fully.qualified.ClassName" for the keyboard service; isDefaultIme compares
	 * it with the setting.
	 */
	public static String getImeComponentName(Context context) {
		return context.getPackageName() + "/" + TouchPalIME.class.getName();
	}

	/**
	 * False when the setting cannot be read; otherwise a case-insensitive string match.
	 */
	public static boolean isDefaultIme(Context context) {
		String defImeId = getDefaultInputMethod(context);
		String myImeId = getImeComponentName(context);
		return defImeId != null && defImeId.equalsIgnoreCase(myImeId);
	}

	/**
	 * Zero bound used by the bitmap helpers' argument checks.
	 */
	private static final int UNUSED_ZERO = 0;
	
	/**
	 * Maps a source-bitmap-and-rectangle hash to a weakly held crop. The garbage collector can
	 * clear entries, and Hashtable synchronizes each call.
	 */
	private static Hashtable<Integer, WeakReference<Bitmap>> bitmapCache = new Hashtable<Integer, WeakReference<Bitmap>>();
	
	/**
	 * Invalid arguments (null bitmap, negative origin, non-positive size, or a rectangle past the
	 * edge) return the source bitmap unchanged. A failed crop returns null.
	 */
	public static Bitmap cropBitmapCached(Bitmap bitmap, int x, int y, int width, int height) {
		do {
			if (bitmap == null
					|| x + width > bitmap.getWidth()
					|| y + height > bitmap.getHeight()
					|| x < UNUSED_ZERO
					|| y < UNUSED_ZERO
					|| width <= UNUSED_ZERO
					|| height <= UNUSED_ZERO) {
				break;
			}

			Rect key = new Rect(x, y, x + width, y + height);
			Bitmap result = null;
			// The key mixes the source bitmap's hash with the rectangle's hash, so equal
			// rectangles on different bitmaps get different keys.
			int rectKey = bitmap.hashCode() * 31 + rectHash(key);
			if (bitmapCache.containsKey(rectKey)) {
				result = bitmapCache.get(rectKey).get();
			}
			// A cleared weak reference or a recycled bitmap both force a fresh crop, which is then
			// cached again.
			if (result == null || result.isRecycled()) {
				long currentTime = System.nanoTime();
				try {
					result = Bitmap.createBitmap(bitmap, x, y, width, height);
					bitmapCache.put(rectKey, new WeakReference<Bitmap>(result));
				} catch (OutOfMemoryError e) {
					result = null;
				} catch (Exception e) {
					result = null;
				}
			}
			return result;
		} while (false);
		return bitmap;
	}
	
	/**
	 * Polynomial hash over left, top, right, bottom. For (1, 2, 3, 4): 1*31+2=33, then
	 * 33*31+3=1026, then 1026*31+4=31810.
	 */
	private static int rectHash(Rect rect) {
		if (rect == null)
			return 0;
		int result = rect.left * 31 + rect.top;
		result = result * 31 + rect.right;
		return result * 31 + rect.bottom;
	}

	/**
	 * Crops the largest region with the given aspect ratio, centered horizontally and always
	 * starting at the top edge. A zero ratio part or a null bitmap returns the input.
	 */
	public static Bitmap centerCropBitmap(Bitmap bitmap, int ratioWidth, int ratioHeight) {
		if (ratioWidth == UNUSED_ZERO || ratioHeight == UNUSED_ZERO || bitmap == null)
			return bitmap;

		long now = System.currentTimeMillis();

		int bitmapWidth = bitmap.getWidth();
		int bitmapHeigth = bitmap.getHeight();
		// First tries full height. For 400x300 at 1:1, cropWidth is 300, which fits, so the crop
		// is 300x300 at x=50.
		int cropWidth = bitmapHeigth * ratioWidth / ratioHeight;
		int cropHeight = bitmapHeigth;
		// If full height is too wide, full width is used instead. For 200x300 at 16:9,
		// 300*16/9=533 exceeds 200, so the crop is 200 by 200*9/16=112 at x=0, y=0.
		if (cropWidth > bitmapWidth) {
			cropWidth = bitmapWidth;
			cropHeight = bitmapWidth * ratioHeight / ratioWidth;
		}
		// Integer division can reach 0 for extreme ratios, and a zero-sized crop would fall back
		// to the source bitmap.
		cropWidth = Math.max(1, cropWidth);
		cropHeight = Math.max(1, cropHeight);

		int deltaWidth = bitmapWidth - cropWidth;

		Bitmap res = null;
		try {
			res = cropBitmapCached(bitmap, deltaWidth / 2, 0, cropWidth, cropHeight);
		} catch (OutOfMemoryError e) {
			res = bitmap;
		}
		return res;
	}
	
	/**
	 * Cuts the bitmap into horizontal bands whose heights follow ratios. Bands with non-positive
	 * height stay null in the array.
	 */
	public static Bitmap[] splitBitmapVertically(Bitmap bitmap, int[] ratios) {
		// A null bitmap, null ratios or empty ratios return a one-element array holding the input.
		if (bitmap == null || ratios == null || ratios.length == UNUSED_ZERO)
			return new Bitmap[] { bitmap };

		long now = System.currentTimeMillis();
		
		int ratioSum = 0;
		int vertResultLength = ratios.length;
		Bitmap[] vertResult = new Bitmap[vertResultLength];

		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		for (int ratio : ratios) {
			ratioSum += ratio;
		}

		int cumHeight = 0;
		for (int i = 0; i < vertResultLength; ++i) {
			int height = -1;
			// The last band takes the remainder, so rounding loss is absorbed there. For height
			// 100 and ratios {1, 2}: 100*1/3=33, then 100-33=67.
			if (i == vertResultLength - 1) {
				height = bitmapHeight - cumHeight;
			} else {
				height = bitmapHeight * ratios[i] / ratioSum;
			}
			if (height > UNUSED_ZERO)
				vertResult[i] = Bitmap.createBitmap(bitmap, 0, cumHeight,
						bitmapWidth, height);
			cumHeight += height;
		}
		return vertResult;	
	}

	/**
	 * Picks a downsampling factor from file size: over 4,000,000 bytes gives 4, over 200,000 bytes
	 * gives 2, otherwise 1. A null file keeps 1.
	 */
	public static BitmapFactory.Options createDecodeOptions(File file) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		opts.inPurgeable = true;
		if (file != null) {
			if (file.length() > 4000000) {
				opts.inSampleSize = 4;
			} else if (file.length() > 200000) {
				opts.inSampleSize = 2;
			}
			// Only files that would decode at full size are checked against available memory, and
			// low memory halves them too.
			if (opts.inSampleSize == 1) {
				long avail = MemoryInfo.getAvailableMemory();
				if (avail < 400000) {
					opts.inSampleSize = 2;
				}
			}
		}
		return opts;
	}

	/**
	 * Returns an integer scale derived from screen density: 1 when AppContext is not ready,
	 * otherwise never 0 and, when above 1, even.
	 */
	public static int getDensityScale() {
		int scale = 1;
		if (AppContext.isInitialized())
		{
			float density = AppContext.getContext().getResources().getDisplayMetrics().density;
			// Rounds 1.5/density to the nearest integer. Density 0.75 or 1.0 gives 2, density 1.5
			// gives 1, and density 4 gives 0.875, which truncates to 0.
			scale = (int)(1.5f/density + 0.5f);
			if (scale == 0)
			{
				scale = 1;
			}
			// Odd values above 1 move up. Density 0.5 gives 3.5, truncated to 3, then bumped to 4.
			if (scale != 1 && scale % 2 != 0)
			{
				scale += 1;
			}
		}
		return scale;
	}
	
	/**
	 * Starts the activity and handles ActivityNotFoundException according to failureAction;
	 * SecurityException is swallowed with no feedback.
	 */
	public static void startActivitySafely(Context context, Intent intent, int failureAction) {
		try
        {
            // NEW_TASK is required when the context is not an activity, as with a keyboard
            // service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            if (failureAction == SUCCESS_TARGET_BROWSER) {
            	ToastManager.getInstance().showToast(
                        ResourceHelper.getString(context, R.string.web_browser_not_found));
            } else if (failureAction == TARGET_WEBPAGE) {
            	// The fallback reuses the original intent's data URI, so TARGET_WEBPAGE assumes
            	// the intent carries one.
            	Uri baseUrl = intent.getData();
        		String url = baseUrl.toString();
	            Intent webIntent = new Intent();
	            webIntent.putExtra("webpageUrl", url);
	            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            webIntent.setClass(context, WebPageLoader.class);
	            context.startActivity(webIntent);
            }
        } catch (SecurityException e) {
        }
	}
	
	/**
	 * Captures the activity's window and passes the saved image URI, which may be null, to
	 * ShareHelper with the subject and text.
	 */
	public static void shareScreenshot(Activity activity, String subject, String text) {
		Uri imageUri = captureScreenshot(activity);
		ShareHelper.share(activity, subject, text, imageUri);
	}

	/**
	 * Saves the activity's visible window, minus the status bar, as a timestamped JPEG in the
	 * ".temp" storage directory. Returns its file URI, or null when there is no activity or saving
	 * fails.
	 */
	public static Uri captureScreenshot(Activity activity) {
		Uri imageUri = null;
		if (activity != null)
		{
			View view = activity.getWindow().getDecorView();
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			Bitmap image = view.getDrawingCache();

			Rect frame = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The top of the visible display frame is taken as the status bar height and cut from
			// the top of the image.
			int statusBarHeight = frame.top;
			int width = image.getWidth();
			int height = image.getHeight() - statusBarHeight;

			// If the crop throws, the full uncropped image is kept and saved.
			try
			{
				image = Bitmap.createBitmap(image, 0, statusBarHeight, width, height);
			}
			catch (Exception e)
			{
			}

			// The drawing cache is released once the cropped copy exists, before the file is
			// written.
			view.destroyDrawingCache();

	        String timeStamp = String.valueOf(System.currentTimeMillis());
	        File path = StorageDirs.getDirectory(".temp");

	        String fileName = "screen_shot_" + timeStamp + JPEG_EXTENSION;
	        File file = new File(path, fileName);
			if (file.exists())
			{
				file.delete();
			}

			boolean saved = FileUtils.saveBitmap(image, file, Bitmap.CompressFormat.JPEG);
			if (saved)
			{
				try
				{
					imageUri = Uri.fromFile(file);
				}
				catch (Exception e)
				{
					imageUri = null;
				}
			}
		}

		return imageUri;
	}

	/**
	 * Records a Base64 JPEG snapshot of the view under "VISIBLE_STATUS/<viewName>" at most once
	 * per name. The engine setting keyed by viewName acts as the already-reported flag, and
	 * nothing happens before Settings is initialized.
	 */
	public static void reportViewVisible(String viewName, View view)
	{
		if (!com.daltedex.smartinput5.engine.Settings.isInitialized()
				|| com.daltedex.smartinput5.engine.Settings.getInstance().getBoolSetting(383, 34, viewName, null)) return;

		String base64Str = encodeViewToBase64(view);
		if (!TextUtils.isEmpty(base64Str))
		{
			String logKey = "VISIBLE_STATUS/" + viewName;
			UsageRecorder.getInstance(appContext).record(logKey, base64Str, "/UI/");
			// The flag is set only after a non-empty snapshot is recorded, so a failed encode is
			// retried on the next call.
			com.daltedex.smartinput5.engine.Settings.getInstance().setBoolSetting(383, true, 34, viewName, null, false);
		}
	}

	/**
	 * Returns the view's drawing cache as a Base64 string of a quality-50 JPEG. Returns null for a
	 * null view, on API levels below 8, or when any step throws.
	 */
	@TargetApi(8)
	public static String encodeViewToBase64(View view)
	{
		String base64Str = null;
		if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			try
			{
				view.setDrawingCacheEnabled(true);
				view.buildDrawingCache();

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				view.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 50, stream);
				base64Str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

				view.destroyDrawingCache();
				view.setDrawingCacheEnabled(false);
			}
			catch (Exception e)
			{
			}
		}

		return base64Str;
	}

	/**
	 * Paints targetBitmap with the cover color and centers the preview icon on it. targetBitmap
	 * must be mutable for the Canvas.
	 */
	public static void drawPreviewCover(Bitmap targetBitmap, int dstWidth, int dstHeight, Context context)
	{
		Bitmap previewIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.custom_skin_preview_icon);
		// The decoded resource is copied into a mutable ARGB_8888 bitmap before scaling.
		previewIcon = previewIcon.copy(Bitmap.Config.ARGB_8888, true);

		Canvas canvas = new Canvas(targetBitmap);
		canvas.drawColor(context.getResources().getColor(R.color.custom_skin_preview_cover_color));

		if (previewIcon != null)
		{
			// The icon is a square of one third of the larger side. For 300x150 the size is
			// max(100, 50)=100, drawn at (150-50, 75-50)=(100, 25).
			int imgMaxSize = Math.max(dstWidth / 3, dstHeight / 3);
			Bitmap dstBmp = Bitmap.createScaledBitmap(previewIcon, imgMaxSize, imgMaxSize, false);
			canvas.drawBitmap(dstBmp, dstWidth / 2 - imgMaxSize / 2, dstHeight / 2 - imgMaxSize / 2, null);
		}
	}
	
	public static void openMarketDetails(Context context, String appPkgName,
			boolean openPlayStore) {
		openMarketDetailsWithReferrer(context, appPkgName, openPlayStore, null);
	}

	/**
	 * Opens the market details page for appPkgName with the referrer appended to the URI. Launch
	 * failures are swallowed.
	 */
	public static void openMarketDetailsWithReferrer(Context context,
			String appPkgName, boolean openPlayStore, String referrer) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// When openPlayStore is set and the store check fails, the method returns without opening
		// anything. Otherwise the intent is pinned to that store package instead of offering a
		// chooser.
		if (openPlayStore) {
			if (!isPlayStoreAvailable(context)) {
				return;
			} else {
				intent.setPackage(PLAY_STORE_PACKAGE);
			}
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("market://details?id=" + appPkgName + "&referrer=" + referrer));
		try {
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * True only when the store package and the services check both succeed.
	 */
	public static boolean isPlayStoreAvailable(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(PLAY_STORE_PACKAGE, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return pi != null && isGooglePlayServicesInstalled(context);
	}

	/**
	 * Each getPackageInfo call throws when its package is absent, so the method returns true only
	 * when both packages are installed, despite the OR.
	 */
	public static boolean isGooglePlayServicesInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo gmsPkg = pm.getPackageInfo(GMS_PACKAGE, PackageManager.GET_SERVICES);
			PackageInfo gsfPkg = pm.getPackageInfo(GSF_PACKAGE, PackageManager.GET_SERVICES);
			return gmsPkg != null || gsfPkg != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			return false;
		}
	}

	/**
	 * Starting from the dimension in sizeResId, shrinks the text one pixel at a time until a
	 * single line of text fits w by h or the minimum size is reached. It then sets the view's line
	 * count and returns the chosen size, which may still overflow at the minimum.
	 */
	public static int fitTextSize(int w, int h, String text, TextView tv, int sizeResId) {
		int textSize = 0;
		int minTextSize = 0;
		textSize = AppContext.getInstance().getResourceManager().getDimensionPixelSize(sizeResId);
		minTextSize = AppContext.getInstance().getResourceManager().getDimensionPixelSize(R.dimen.language_layout_selector_min_text_size);

		Paint paint = tv.getPaint();
		paint.setTextSize(textSize);
		int lineWidth = (int) Math.ceil(paint.measureText(text));
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		int lineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
		
		// shrink the text size until the text fits or the minimum size is reached
		while (lineWidth > w || lineHeight > h) {
			if (textSize > minTextSize) {
				textSize--;
				paint.setTextSize(textSize);
				lineWidth = (int) Math.ceil(paint.measureText(text));
				fontMetrics = paint.getFontMetrics();
				lineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
			} else {
				break;
			}
		}
		// The view gets as many lines as fit in h. For h=50 and a 20px line height this is 2.
		int maxLines = h / lineHeight;
		tv.setLines(maxLines);
		return textSize;
	}
	/**
	 * True when the device has no hardware keyboard or the secure setting, defaulting to 1, is 1.
	 * Read errors also give true.
	 */
	public static boolean shouldShowImeWithHardKeyboard(final Context context)
	{
		boolean shouldShowKeyboard = false;
		
		try
		{
			final int showImeWithHardKeyboard = Settings.Secure.getInt(context
					.getContentResolver(), "show_ime_with_hard_keyboard", 1);
			boolean keyboardAbsent = context.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS;
			shouldShowKeyboard = keyboardAbsent || showImeWithHardKeyboard == 1;
		}
		catch (final Exception e)
		{
			ThrowableExtension.printStackTrace(e);
			shouldShowKeyboard = true;
		}
		return shouldShowKeyboard;
	}

	/**
	 * Reverses the string by swapping chars from both ends toward the middle; raw must not be
	 * null.
	 */
	public static String reverseString(String raw) {
		char[] toBeReversed = raw.toCharArray();

        for (int i = 0; i < toBeReversed.length / 2; i++) {
            char temporary = toBeReversed[i];
            toBeReversed[i] = toBeReversed[toBeReversed.length - 1 - i];
            toBeReversed[toBeReversed.length - 1 - i] = temporary;
        }

		return String.valueOf(toBeReversed);
	}

	/**
	 * Cached result of hasSmartBar: -1 means not yet determined, 1 yes, 0 no.
	 */
	private static int smartBarState = -1; // 1: yes, 0: no

	/**
	 * Created on the main looper when the class loads, so its messages are handled on the UI
	 * thread.
	 */
	private static Handler mainHandler = new MainHandler(
			Looper.getMainLooper());

	/**
	 * Tries a hasSmartBar method on Build through reflection, then lets known DEVICE values
	 * override it. If neither sets a value, the state stays -1 and the probe repeats on the next
	 * call.
	 */
	public static boolean hasSmartBar() {
		boolean result = false;
		if (smartBarState == -1) {
			try {
				Method method = Class.forName("android.os.Build").getMethod(
						"hasSmartBar");
				Object r = method.invoke(null);
				smartBarState = (Boolean) r ? 1 : 0;
			} catch (Exception e) {
			}
			if (Build.DEVICE.equals("mx2")) {
				smartBarState = 1;
			} else if (Build.DEVICE.equals("mx")
					|| Build.DEVICE.equals("m9")) {
				smartBarState = 0;
			}
			result = (smartBarState == 1);
		} else {
			result = (smartBarState == 1);
		}
		return result;
	}
	
	/**
	 * Stores the context, then posts message 0 to mainHandler after 50 ms. Removing pending
	 * messages first means several calls within that window produce a single message.
	 */
	public static void initAppContext(Context context) {
		appContext = context;
		mainHandler.removeMessages(0);
		mainHandler.sendEmptyMessageDelayed(0, 50);
	}

	/**
	 * Reads the setting without a default, so a missing setting throws SettingNotFoundException
	 * and the result stays false.
	 */
	public static boolean isMagnificationEnabled(Context context) {
		boolean isMagnificationEnabled = false;
		try {
			isMagnificationEnabled = Settings.Secure.getInt(context.getContentResolver(),
					 		"accessibility_display_magnification_enabled") == 1;

		} catch (Settings.SettingNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return isMagnificationEnabled;
	}

	/**
	 * Asks AppOpsManager.checkOpNoThrow through reflection whether notifications are allowed for
	 * this uid and package. Below API 19, or when any reflective step fails, the answer is true.
	 */
	@SuppressLint("NewApi")
	public static boolean canPostNotifications(Context context) {
		boolean retVal = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int currentUid = context.getApplicationInfo().uid;

			String clazz = AppOpsManager.class.getName();
			String op = "OP_POST_NOTIFICATION";
			String pkg = context.getApplicationContext().getPackageName();
			AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
				Class<?> cls = Class.forName(clazz);
				Method method = cls.getMethod("checkOpNoThrow", new Class[] { int.class, int.class, String.class });

				Field opField = cls.getDeclaredField(op);
				// The field is static, so the object passed to get() is ignored and the constant's
				// value is read.
				int opValue = (Integer) opField.get(Integer.class);

				Object ret = method.invoke(appOps, new Object[] {opValue, currentUid, pkg});

				// Only MODE_ALLOWED counts as permitted; ignored, errored or default modes give
				// false.
				retVal = (Integer) ret == AppOpsManager.MODE_ALLOWED;

			} catch (ClassNotFoundException e) {
				ThrowableExtension.printStackTrace(e);
			} catch (NoSuchMethodException e) {
				ThrowableExtension.printStackTrace(e);
			} catch (NoSuchFieldException e) {
				ThrowableExtension.printStackTrace(e);
			} catch (IllegalAccessException e) {
				ThrowableExtension.printStackTrace(e);
			} catch (InvocationTargetException e) {
				ThrowableExtension.printStackTrace(e);
			}
		}

		return retVal;
	}

	/**
	 * Returns the path of the APK holding this app's resources.
	 */
	public static String getApkResourcePath(Context context) {
		return context.getApplicationContext().getPackageResourcePath();
	}

	/**
	 * Checks whether the permission is declared in the app's manifest request list, not whether it
	 * has been granted. A missing list or a lookup failure gives false.
	 */
	public static boolean hasPermission(Context context, String permission) {
		boolean ret = false;
		PackageManager pm = context.getPackageManager();
		String[] permList = null;

		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			permList = (packageInfo != null ? packageInfo.requestedPermissions : null);
		} catch (PackageManager.NameNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		}

		if (permList != null) {
			for (String p :  permList) {
				if (TextUtils.equals(p, permission)) {
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Reflectively calls a static isFeatureSupport(32) on android.util.FtFeature; the method
	 * returns false when the class or method is absent.
	 */
	public static boolean isFeatureSupported() {
		final int FtFun = 32;

		boolean hasFun = false;
		try {
			Class FtFeatureClass = Class.forName("android.util.FtFeature");
			Method isFeatureSupport = FtFeatureClass.getMethod("isFeatureSupport", int.class);
			hasFun = (Boolean) isFeatureSupport.invoke(FtFeatureClass, FtFun);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		return hasFun;
	}

	/**
	 * Reaches the window manager service through hidden APIs and asks which side the docked stack
	 * is on. Reflection failures leave -1.
	 */
	public static int getDockedStackSide() {
		int dockedSide = -1;//DOCKED_INVALID

		try {
			Class windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
			Method getWindowManagerServiceMethod = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
			getWindowManagerServiceMethod.setAccessible(true);
			Object windowManager = getWindowManagerServiceMethod.invoke(null);

			Class windowManagerClass = Class.forName("android.view.IWindowManager");
			Method getDockedStackSideMethod = windowManagerClass.getDeclaredMethod("getDockedStackSide");
			getDockedStackSideMethod.setAccessible(true);
			dockedSide = (Integer) getDockedStackSideMethod.invoke(windowManager);
		} catch (ClassNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (NoSuchMethodException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (IllegalAccessException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (InvocationTargetException e) {
			ThrowableExtension.printStackTrace(e);
		}

		return dockedSide;
	}

	/**
	 * Reads the system property "sys.super_power_save" reflectively, with "off" as the default;
	 * only the exact value "on" gives true.
	 */
	public static boolean isSuperPowerSaveOn() {
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class, String.class);
			getMethod.setAccessible(true);
			return "on".equals(((String) getMethod.invoke(null, "sys.super_power_save", "off")));
		} catch (ClassNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (NoSuchMethodException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (IllegalAccessException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (InvocationTargetException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return false;
	}

	/**
	 * Reads "ro.product.model.bbk" reflectively, logs it and tests for the substring. Reflection
	 * failures give false.
	 */
	public static boolean isPD1730Device() {
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class, String.class);
			getMethod.setAccessible(true);
			String model = (String) getMethod.invoke(null, "ro.product.model.bbk", "");
			Logger.d(LOG_TAG, "system properties --- ro.product.model.bbk: " + model);
			return model.contains("PD1730");
		} catch (ClassNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (NoSuchMethodException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (IllegalAccessException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (InvocationTargetException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return false;
	}

	/**
	 * True only for API levels N through N_MR1, which are 24 and 25.
	 */
	public static boolean isNougatDevice() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				&& Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
	}
}
