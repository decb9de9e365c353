/*
 * Entry screen for the React Native store, which splits startup across a dedicated init thread, a
 * background handler thread and the main thread, and falls back to the older StoreActivity when
 * the React UI fails to load its classes or native libraries. onCreate sets up the app context,
 * Facebook SDK and sharing, then posts the init runnable. doInitNonUIWork waits for the store
 * service, initialises the React Native host and queues ad and React-instance work on the
 * background thread. doInitUIWork builds the root view, sends the start event to JS and sets
 * uiReady, which gates the later events, exit notification and ad cleanup.
 */
package com.daltedex.rnstore;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.abtest.ABTestManager;
import com.daltedex.abtest.ABTestSubject;
import com.daltedex.rnstore.nativeuicomponent.ads.AdsComponent;
import com.daltedex.rnstore.othermodule.log.RnLogger;
import com.daltedex.smartinput.utilities.TimeTracer;
import com.daltedex.smartinput5.engine.IPCManager;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.SettingItems;
import com.daltedex.smartinput5.func.TAccountManager;
import com.daltedex.smartinput5.func.nativeads.BannerAdSource;
import com.daltedex.smartinput5.func.nativeads.InterstitialAdsSource;
import com.daltedex.smartinput5.func.nativeads.NativeAdsManager;
import com.daltedex.smartinput5.func.nativeads.NativeAdsSource;
import com.daltedex.smartinput5.func.share.ShareManager;
import com.daltedex.smartinput5.ui.confirm.ConfirmationManager;
import com.daltedex.smartinput5.ui.skinappshop.StoreActivity;
import com.daltedex.smartinput5.usage.UsageRecorder;
import com.daltedex.tark.settings.SettingsHelper;
import com.emoji.keyboard.touchpal.oppo.R;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreEntryActivity extends BaseStoreActivity {
    final
    static String TAG = "StoreEntryActivity";
    static final String RN_STORE_NAME = "touchpalRnStore";

    public static final String EXTRA_START_PAGE_URI = "EXTRA_STRING_START_PAGE_URI";
    public static final String EXTRA_NEED_SHOW_PRIVACY_POLICY = "EXTRA_NEED_SHOW_PRIVACY_POLICY";

    /**
     * EVENT_NEW_INTENT reuses the value 100 of EVENT_RESUME, so JS receives subtype 100 for both.
     */
    public static final int EVENT_RESUME = 100;
    public static final int EVENT_NEW_INTENT = 100;
    public static final int EVENT_PAUSE = 101;
    public static final int EVENT_DESTROY = 102;
    public static final int EVENT_CREATE = 103;
    public static final int EVENT_CONFIG_CHANGED = 104;
    public static final int EVENT_FINISH = 105;
    public static final int EVENT_EXIT = 106;
    public static final int EVENT_ABORT = 107;
    public static final int EVENT_RELOAD = 108;

    public static final int MSG_REQUEST_ADS = 1;
    public static final int MSG_INIT_REACT = 2;
    public static final int ACTION_NONE = 0;
    public static final int EVENT_START = EVENT_RESUME;

    /**
     * initThread runs the init runnable, backgroundThread serves ad requests and React-instance
     * creation, and activityHandler uses the main looper because it is created during onCreate.
     */
    private HandlerThread initThread;
    private Handler initHandler;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    ActivityMessageHandler activityHandler;
    private Context activityContext;
    /**
     * Collects timing and route values for the LOAD_PAGE event; it is created lazily and set back
     * to null after each flush.
     */
    private JSONObject timingJson;
    private ReactInstanceManager reactInstanceManager;

    /**
     * Set once doInitUIWork has built the root view; until then lifecycle events, the exit
     * notification and ad-space cleanup are skipped.
     */
    private boolean uiReady = false;
    private Runnable initRunnable = new InitRunnable(this);

    /**
     * Returns false on releases before Jelly Bean without checking; otherwise true when either the
     * primary or the secondary ABI reported by Build is armeabi-v7a.
     */
    public static boolean isArmeabiV7() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RnLogger.log(TAG, String.format("Build.CPU_ABI %s, Build.CPU_ABI2 %s", Build.CPU_ABI, Build.CPU_ABI2));
            if (TextUtils.equals(Build.CPU_ABI, "armeabi-v7a")
                    || TextUtils.equals(Build.CPU_ABI2, "armeabi-v7a")) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    protected String getMainComponentName() {
        return RN_STORE_NAME;
    }


    /**
     * Reads the start page from the current intent, which onNewIntent replaces; a missing or empty
     * extra falls back to a fixed default store URI.
     */
    public String getStartPageUri() {
        String startPageIndex = null;
        if (getIntent() != null) {
            startPageIndex = getIntent().getStringExtra(EXTRA_START_PAGE_URI);
        }
        if (TextUtils.isEmpty(startPageIndex)) {
            startPageIndex = "http://www.store.example/store";
        }
        return startPageIndex;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RnLogger.log(TAG, "onCreate");
        recordTime("onCreateTime", System.currentTimeMillis());

        super.onCreate(savedInstanceState);
        // AppContext has to be set up before the init thread starts, because doInitNonUIWork uses
        // AppContext.getInstance.
        AppContext.init(this);
        RnLogger.log(TAG, "onCreate after FuncManager.init");
        recordString("source", "" + StoreRouteParser.parse(getStartPageUri()).source);

        // Set before initThreads because the fallback launch, which UI initialisation can trigger,
        // starts StoreActivity through this field.
        activityContext = this;
        initThreads();

        FacebookSdk.sdkInitialize(getApplicationContext());
        RnLogger.log(TAG, "onCreate after FacebookSdk.sdkInitialize");
        AppEventsLogger.activateApp((Application) getApplicationContext());
        RnLogger.log(TAG, "onCreate after AppEventsLogger.activateApp");

        ShareManager.initialize();
        ShareManager.bindActivity(this);
    }

    private void initThreads() {
        backgroundThread = new HandlerThread("StoreBackgroundThread");
        backgroundThread.start();
        backgroundHandler = new BackgroundMessageHandler(backgroundThread.getLooper());

        activityHandler = new ActivityMessageHandler(this);

        initThread = new HandlerThread("StoreEntryInitialization");
        initThread.start();
        initHandler = new Handler(initThread.getLooper());
        // Removing it first keeps at most one copy of the runnable queued.
        initHandler.removeCallbacks(initRunnable);
        initHandler.post(initRunnable);
    }

    /**
     * Blocks the calling thread while polling. Returns false when the store bundle is flagged as
     * not loaded while waiting for the service, and true once the host is initialised and the
     * background work is queued.
     */
    final boolean doInitNonUIWork() {
        TimeTracer.start("doInitNonUIWork");
        ReactNativeHostManager.setStartPageUri(getStartPageUri());
        RnLogger.log(TAG, "doInitNonUIWork");
        RnLogger.log(TAG, "TPReactNativeHost.isServiceStarted() " + ReactNativeHostManager.isServiceStarted());

        // The configuration is reported only when updateConfiguration returns true, and
        // reportDeviceConfiguration adds a second check that the host is initialised.
        if (ReactNativeHostManager.updateConfiguration(getResources().getConfiguration())) {
            reportDeviceConfiguration();
        }

        // A service that is not running is asked to restart, and the loop below waits for it.
        if (!ReactNativeHostManager.isServiceStarted()) {
            RnLogger.log(TAG, "!isServiceStarted startService");
            Intent intent = new Intent();
            intent.setClass(this, StoreService.class);
            intent.putExtra("StartType", "Restart");
            startService(intent);
        }

        // wait for the store service; give up as soon as the bundle is reported as not loaded
        while (!ReactNativeHostManager.isServiceStarted()) {
            Log.i("StoreService", "not started");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The flag is read again after every 50 ms sleep. An interrupted sleep is only logged
            // and polling continues, so the interrupt status is lost.
            boolean loadSucceed = SettingsHelper.getBoolean(this, SettingItems.StoreV4LoadSucceed);
            RnLogger.log(TAG, "after Thread.sleep(50) loadSucceed " + loadSucceed);
            if (!loadSucceed) {
                return false;
            }
        }

        recordTime("funcManagerInitTime", System.currentTimeMillis());
        // Both messages go to the same single background thread in the order they are sent, so
        // initReactInstance starts only after the ad request has been handled and after the host
        // has been initialised above.
        backgroundHandler.sendEmptyMessage(MSG_REQUEST_ADS);
        AppContext.getInstance().getStoreHelper().initialize();

        if (!ReactNativeHostManager.isInitialized()) {
            ReactNativeHostManager.init(getApplication());
        }

        recordTime("reactNativeHostInitTime", System.currentTimeMillis());
        backgroundHandler.sendEmptyMessage(MSG_INIT_REACT);

        TimeTracer.stop();
        RnLogger.log(TAG, "doInitNonUIWork return");
        return true;
    }

    /**
     * Builds the React root view, so it runs on the main thread through ActivityMessageHandler.
     * uiReady is set before onHostResume and the start event are sent.
     */
    private void doInitUIWork() {
        TimeTracer.start("doInitUIWork");
        RnLogger.log(TAG, "doInitUIWork");
        initReactRootView();
        ReactNativeHostManager.getHost().onStoreOpened();
        uiReady = true;
        // onHostResume is called only when the host is initialised and already holds a React
        // instance; otherwise nothing is resumed here.
        if (ReactNativeHostManager.isInitialized()) {
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostResume(this, this);
            }
        }

        String startPageIndex = getStartPageUri();
        RnLogger.log(TAG, "STORE_LIFECYCLE_ON_RESUME " + EVENT_START + " startPageIndex " + startPageIndex);
        // EVENT_START aliases EVENT_RESUME, so the first launch reaches JS as subtype 100 carrying
        // the current start page.
        sendLifecycleEvent(EVENT_START, startPageIndex);
        reportOnNewIntent(startPageIndex);
        TimeTracer.stop();
        RnLogger.log(TAG, "doInitUIWork return");
    }

    /**
     * Sends the current device configuration to JS once the React Native host is initialized.
     */
    private void reportDeviceConfiguration() {
        if (ReactNativeHostManager.isInitialized()) {
            ReactEventEmitter.emit("DeviceConfigurationEvent", ReactNativeHostManager.getDeviceConfiguration());
        }
    }

    private class BackgroundMessageHandler extends Handler {
        public BackgroundMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REQUEST_ADS:
                    requestInterstitialAds();
                    break;

                case MSG_INIT_REACT:
                    ReactNativeHostManager.initReactInstance();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Holds the activity weakly so queued messages don't keep a finished activity alive; a message
     * that arrives after the activity has been collected is dropped.
     */
    static class ActivityMessageHandler extends  Handler {
        public static final int MSG_INIT_UI = 0;
        public static final int MSG_LAUNCH_FALLBACK = 1;

        private WeakReference<StoreEntryActivity> activityRef;

        public ActivityMessageHandler(StoreEntryActivity activity) {
            super();
            this.activityRef = new WeakReference<StoreEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StoreEntryActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Only linkage and class-definition errors from UI initialisation lead to the
                    // fallback; any other throwable propagates.
                    case MSG_INIT_UI:
                        try {
                            activity.doInitUIWork();
                        } catch (UnsatisfiedLinkError | NoClassDefFoundError er) {
                            // native libraries or classes failed to load; fall back to the older store
                            activity.launchStoreActivity();
                        }
                        break;
                    case MSG_LAUNCH_FALLBACK: {
                        activity.launchStoreActivity();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Forwards the current intent, extras included, to StoreActivity with launch_store_v3 set, and
     * finishes this activity even when the launch fails. The overridden finish sends the exit
     * notification only if the UI was ready.
     */
    private void launchStoreActivity() {
        Intent intent = getIntent();
        intent.putExtra("launch_store_v3", true);
        intent.setClass(activityContext, StoreActivity.class);
        try {
            activityContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        RnLogger.log(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // setIntent must come before getStartPageUri so the new start page is read. Before the UI
        // is ready no event is sent, and doInitUIWork later reads this same intent.
        setIntent(intent);
        if (uiReady) {
            String startPageIndex = getStartPageUri();
            RnLogger.log(TAG, "STORE_LIFECYCLE_ON_NEW_INTENT " + EVENT_NEW_INTENT + " startPageIndex " + startPageIndex);
            sendLifecycleEvent(EVENT_NEW_INTENT, startPageIndex);
            reportOnNewIntent(startPageIndex);
        }
        recordString("source", "" + StoreRouteParser.parse(getStartPageUri()).source);
    }

    @Override
    public void finish() {
        // The exit notification and usage record depend on a launched UI, so a fallback before UI
        // initialisation skips them.
        if (uiReady) {
            sendExitNotification();
            UsageRecorder usageRecorder = UsageRecorder.getInstance(getApplicationContext());
            usageRecorder.record("EXIT_STORE", true, "/COMMERCIAL/STORE/");
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        RnLogger.log(TAG, "onDestroy");
        // An IllegalArgumentException from the superclass teardown is swallowed so the cleanup
        // below still runs.
        try {
            super.onDestroy();
        } catch(IllegalArgumentException e) {
            // ignore
        }

        // Releasing the threads first drops queued init and background work before
        // AppContext.destroy runs below.
        releaseHandlers();

        // Ad spaces are released only if the UI was initialised; the list includes both spaces
        // requested in requestInterstitialAds.
        if (uiReady) {
            NativeAdsManager.getInstance().finishRequest(InterstitialAdsSource.gmn_st_ol_th_abt_b.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_ol_ppl_th_abt_b.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_ol_f_abt_b.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_lo_d_abt_b.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_ol_n_abt_b.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_ol_h_abt_b.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(BannerAdSource.gmn_st_ol_dt_bn.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_ol_emj.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_ol_stck.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_ol_bt.getAdSpace());
            NativeAdsManager.getInstance().finishRequest(NativeAdsSource.gmn_st_ol_f_g.getAdSpace());
        }
        AdsComponent.clear();
        AppContext.destroy();
        stopStoreService();
    }

    /**
     * Stopping goes through startService with StartType Stop, the counterpart of the Restart
     * request in doInitNonUIWork; a delivery failure is only logged.
     */
    private void stopStoreService() {
        if (ReactNativeHostManager.isServiceStarted()) {
            Intent intent = new Intent();
            intent.setClass(this, StoreService.class);
            intent.putExtra("StartType", "Stop");
            try {
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * quit discards messages still queued on each looper, and a null token makes
     * removeCallbacksAndMessages clear every callback and message on the handler.
     */
    private void releaseHandlers() {
        if (backgroundThread != null) {
            backgroundThread.quit();
        }
        if (initThread != null) {
            initThread.getLooper().quit();
        }
        if (activityHandler != null) {
            activityHandler.removeCallbacksAndMessages(null);
        }
        if (initHandler != null) {
            initHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on backgroundThread and does nothing for logged-in accounts. Otherwise it sends an IPC
     * notice, ignoring a RemoteException, and requests material for two ad spaces.
     */
    private void requestInterstitialAds() {
        if (!TAccountManager.getInstance().isLoggedIn()) {
            Message message = Message.obtain(null, 4);
            Bundle bundle = new Bundle();
            bundle.putInt("extra_action_type", 18);
            message.setData(bundle);
            try {
                AppContext.getInstance().getIpcManager().sendMessage(message);
            } catch (RemoteException e) {
                //ignore
            }
            NativeAdsManager.getInstance().requestMaterial(InterstitialAdsSource.gmn_st_ol_th_abt_b.getAdSpace(), null);
            NativeAdsManager.getInstance().requestMaterial(NativeAdsSource.gmn_st_ol_h_abt_b.getAdSpace(), null);
        }
    }

    /**
     * Builds the same IPC message as requestInterstitialAds with a different action type; a
     * RemoteException is dropped.
     */
    private void sendExitNotification() {
        Message message = Message.obtain(null, 4);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_action_type", 19);
        message.setData(bundle);
        try {
            AppContext.getInstance().getIpcManager().sendMessage(message);
        } catch (RemoteException e) {
            //ignore
        }
    }

    public void onSplashHidden() {
        recordTime("hideSplashScreenTime", System.currentTimeMillis());
    }

    /**
     * Creates the stats object lazily, so calls after a flush start a new one; a JSONException
     * from put is ignored.
     */
    private void recordTime(String key, long time) {
        if (timingJson == null) {
            timingJson = new JSONObject();
        }
        try {
            timingJson.put(key, time);
        } catch (JSONException ignored) {
        }
    }

    private void recordString(String key, String val) {
        if (timingJson == null) {
            timingJson = new JSONObject();
        }
        try {
            timingJson.put(key, val);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends the collected stats as one LOAD_PAGE event and clears them; if nothing is pending, it
     * does nothing.
     */
    private void flushLoadPageStats() {
        if (timingJson != null) {
            ABTestManager.getInstance().logEvent("LOAD_PAGE", timingJson.toString(),
                    "/STORE_GEMINI/ENTRY_ACTIVITY/",
                    ABTestSubject.store_gemini.getSubjectName());
            timingJson = null;
        }
    }

    /**
     * JS tells lifecycle events apart by __NativeEventSubType; here data carries the start page
     * string, and in the variant below an int.
     */
    private void sendLifecycleEvent(int subType, String data) {
        WritableMap event = Arguments.createMap();
        event.putInt("__NativeEventSubType", subType);
        event.putString("data", data);
        ReactEventEmitter.emit("StoreLifecycleEvent", event);
    }

    private void sendLifecycleEventInt(int subType, int data) {
        WritableMap event = Arguments.createMap();
        event.putInt("__NativeEventSubType", subType);
        event.putInt("data", data);
        ReactEventEmitter.emit("StoreLifecycleEvent", event);
    }

    @Override
    protected void onResume() {
        RnLogger.log(TAG, "onResume");
        super.onResume();
        ABTestManager.getInstance().logEvent("DISPLAY", "START",
                "/STORE_GEMINI/ENTRY_ACTIVITY/",
                ABTestSubject.store_gemini.getSubjectName());

        // Route values are recorded on every resume and overwrite the earlier ones until the stats
        // are flushed.
        StoreRouteParser.StoreRoute route = StoreRouteParser.parse(getStartPageUri());
        StoreAnalytics.recordOpen(route.source, route.page, "gemini");
        recordString("OPEN_STORE_SOURCE", route.source);
        recordString("OPEN_STORE_PAGE", route.page);

        StoreForegroundService.stop(this);

        boolean needShowPrivacyPolicy = false;
        Intent intent = getIntent();
        if (intent != null) {
            needShowPrivacyPolicy = intent.getBooleanExtra(EXTRA_NEED_SHOW_PRIVACY_POLICY, false);
        }
        // Runs on every resume whose current intent carries the extra, and only if Settings is
        // initialised. Setting 621 is cleared locally, the same change is sent over IPC, and then
        // the confirmation is shown.
        if (needShowPrivacyPolicy) {
            if (Settings.isInitialized()) {
                Settings.getInstance().setBoolSetting(621, false);
                Message message = Message.obtain(null, 3);
                Bundle bundle = new Bundle();
                bundle.putInt(IPCManager.SETTING_TYPE, 3);
                bundle.putInt(IPCManager.SETTING_KEY, 621);
                bundle.putBoolean(IPCManager.SETTING_VALUE, false);
                message.setData(bundle);
                try {
                    // AppContext is initialised with the application context if it is not already,
                    // so the IPC manager is available.
                    if (!AppContext.isInitialized()) {
                        AppContext.init(getApplicationContext());
                    }
                    AppContext.getInstance().getIpcManager().sendMessage(message);
                } catch (RemoteException re) {
                    // Ignored
                }

                ConfirmationManager.show(this, "SRC_STORE");
            }
        }
    }

    @Override
    protected void onPause() {
        RnLogger.log(TAG, "onPause");
        super.onPause();

        String abtag;
        // The result picks the exit tag and also decides whether the load stats are flushed;
        // without loaded content they stay pending for a later pause.
        boolean loaded = ReactNativeHostManager.isContentLoaded();

        if (loaded) {
            abtag = "EXIT_WITH_CONTENT";
        } else {
            abtag = "EXIT_WITHOUT_CONTENT";
        }
        ABTestManager.getInstance().logEvent("DISPLAY", abtag,
                "/STORE_GEMINI/ENTRY_ACTIVITY/",
                ABTestSubject.store_gemini.getSubjectName());

        if (loaded) {
            flushLoadPageStats();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        RnLogger.log(TAG, "onConfigurationChanged");
        // The configuration is reported before super handles the change, and afterwards the window
        // background is set back to the splash drawable.
        if (ReactNativeHostManager.updateConfiguration(newConfiguration)) {
            reportDeviceConfiguration();
        }
        super.onConfigurationChanged(newConfiguration);
        getWindow().setBackgroundDrawableResource(R.drawable.rnstore_splash);
    }

    /**
     * Static, so it needs no activity instance. It logs the source and page parsed from the given
     * URL as an ON_NEW_INTENT event.
     */
    public static void reportOnNewIntent(String pageUrl) {
        StoreRouteParser.StoreRoute route = StoreRouteParser.parse(pageUrl);

        final Map<String, Object> logBundle = new HashMap<>();
        logBundle.put("source", route.source);
        logBundle.put("page", route.page);

        ABTestManager.getInstance().logEventMap("ON_NEW_INTENT", logBundle,
                "/STORE_GEMINI/ENTRY_ACTIVITY/",
                ABTestSubject.store_gemini.getSubjectName());
    }
}
