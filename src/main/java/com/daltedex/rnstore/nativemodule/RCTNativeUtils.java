/*
 * Exposes assorted keyboard-app services to JavaScript as the TNativeUtils module: ad material
 * requests, A/B test data collection, reading and writing settings by key, typing and emoji
 * statistics, the auth token and analytics events. Results go back either through a Promise or
 * through success and error Callbacks, and failures are reported by rejecting the Promise or
 * invoking error with the exception text. Setting and token writes are applied locally first and
 * then sent as a Message with what 3, whose Bundle holds type, key id and value, through the
 * messenger of AppContext.
 */
package com.daltedex.rnstore.nativemodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.daltedex.abtest.ABTestManager;
import com.daltedex.abtest.ABTestSubject;
import com.daltedex.rnstore.ReactNativeHostManager;
import com.daltedex.rnstore.othermodule.log.RnLogger;
import com.daltedex.smartinput5.TouchPalOption;
import com.daltedex.smartinput5.engine.IPCManager;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.TypingSpeedData;
import com.daltedex.smartinput5.func.TypingStatistics;
import com.daltedex.smartinput5.func.nativeads.AdMaterialManager;
import com.daltedex.smartinput5.func.nativeads.AdSource;
import com.daltedex.smartinput5.func.nativeads.BannerAdSource;
import com.daltedex.smartinput5.func.nativeads.InterstitialAdsSource;
import com.daltedex.smartinput5.func.nativeads.NativeAdsSource;
import com.daltedex.smartinput5.func.smileypanel.emojistats.EmojiStat;
import com.daltedex.smartinput5.func.smileypanel.emojistats.EmojiStatsManager;
import com.daltedex.smartinput5.net.NetworkStatus;
import com.daltedex.smartinput5.ui.login.LoginHelper;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RCTNativeUtils extends ReactContextBaseJavaModule {

    private static final String TAG = "RCTNativeUtils";

    ReactApplicationContext mReactContext;

    public RCTNativeUtils(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @javax.annotation.Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        // Type codes for getSettingValue and setSettingValue; they match the case labels 1 to 4 in
        // both switches.
        constants.put("SETTING_TYPE_INT", 1);
        constants.put("SETTING_TYPE_STRING", 2);
        constants.put("SETTING_TYPE_BOOLEAN", 3);
        constants.put("SETTING_TYPE_LONG", 4);


        return constants;
    }

    @Override
    public String getName() {
        return "TNativeUtils";
    }

    @ReactMethod
    public void requestAd(String sourceName) {
        RnLogger.log(TAG, "requestAd: sourceName: " + sourceName);
        // The name is looked up among native, then interstitial, then banner ad sources; the first
        // match is used, and an unknown name does nothing.
        AdSource source = NativeAdsSource.findSource(sourceName);
        if (source == null){
            source = InterstitialAdsSource.findSource(sourceName);
        }
        if (source == null){
            source = BannerAdSource.findSource(sourceName);
        }
        if (source != null){
            // A failed request is only logged; JS gets no result either way.
            try {
                AdMaterialManager.getInstance().requestMaterial(source.getAdSpace(), null);
            }catch (Exception e){
                RnLogger.log(TAG, "requestAdFailed: sourceName: " + sourceName);
            }
        }
    }

    @ReactMethod
    public void collectData(String key, String value, Callback success, Callback error) {
        RnLogger.log(TAG, "collectData: key: " + key + " value: " + value);
        ReactNativeHostManager.ensureInitialized();
        try {
            // Data is filed under the "/STORE_GEMINI/" path and the store_gemini subject; success
            // runs only if this call returns normally.
            ABTestManager.getInstance().collectData(key, value, "/STORE_GEMINI/", ABTestSubject.store_gemini.getSubjectName());
            success.invoke();
        } catch (Exception e) {
            error.invoke(e.toString());
        }
    }

    @ReactMethod
    public void getUserWordCount(Promise promise) {
        try {
            // The raw setting id is read directly; any exception rejects the Promise.
            int count = Settings.getInstance().getIntSetting(457);
            promise.resolve(count);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getCloudSyncEnabled(Promise promise) {
        try {
            boolean enabled = Settings.getInstance().getBoolSetting(264);
            promise.resolve(enabled);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void enableCloudSync(boolean enable, Callback success, Callback error) {
        // Turning sync on or off goes through a login request with source "SRC_CLOUD_SYNC";
        // CloudSyncCallback receives the wanted state and both JS callbacks.
        LoginHelper.requestLogin(AppContext.getAppContext(), 2, "SRC_CLOUD_SYNC", false,
                new CloudSyncCallback(this, enable, success, error));
    }

    @ReactMethod
    public void gotoTouchPalSettings() {
        Intent intent = new Intent();
        // NEW_TASK is required because the activity is started from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mReactContext, TouchPalOption.class);
        mReactContext.startActivity(intent);
    }

    @ReactMethod
    public void getTypingInfo(String url, Promise promise) {
        try {
            JSONObject json = new JSONObject();
            AppContext context = AppContext.getInstance();
            TypingStatistics statistics = context.getTypingStatistics();
            long typeFix = statistics.getTypoCorrected();
            long charCount = statistics.getStrokesSaved();
            long totalTime = statistics.getTotalInput();

            float efficiency = 0;
            if (totalTime != 0) {
                // Efficiency is strokes saved per total input: 300 saved over 1200 gives 0.25; a
                // total of zero leaves it 0 instead of producing NaN or Infinity.
                efficiency = ((float) charCount) / totalTime;
            }

            int dailyTime = 0;
            int commit = 0;
            TypingSpeedData dailySpeedData = context.getTypingSpeedData();
            TypingSpeedData.Meta meta = dailySpeedData.getMeta(url, 0);
            // When getMeta(url, 0) returns null, commit and time stay 0.
            if (meta != null) {
                commit = meta.commit;
                dailyTime = meta.time;
            }
            try {
                json.put("totalCommit", commit);
                // Speed is computed only for a non-zero time and made non-negative with Math.abs.
                json.put("dailySpeed", dailyTime == 0 ? 0 : Math.abs(TypingSpeedData.getSpeed(commit, dailyTime)));
                NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                // Values are formatted for the default locale, which also caps fractions at three
                // digits: 1/3 becomes "0.333" in English and "0,333" in German, and 12345 strokes
                // become "12,345" in English.
                json.put("typeEfficiency", format.format(efficiency));

                json.put("typoCorrected", format.format(typeFix));
                json.put("strokesSaved", format.format(charCount));
            } catch (JSONException e) {
            }
            // A JSONException skips the remaining keys, but the Promise still resolves with those
            // already added.
            promise.resolve(json.toString());
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getEmojiStatistics(String url, int categoryId, Promise promise) {
        try {
            ArrayList<EmojiStat> emojiStats;
            emojiStats = EmojiStatsManager.getInstance(mReactContext).getTopEmojis(categoryId);

            JSONArray emojiArray = new JSONArray();
            // Each top emoji of the category becomes {id, count}; an entry whose put fails is left
            // out and the rest are still sent as JSON array text.
            for (int i = 0; i < emojiStats.size(); i++) {
                EmojiStat stat = emojiStats.get(i);
                JSONObject object = new JSONObject();
                try {
                    object.put("id", stat.getId());
                    object.put("count", stat.getCount());
                    emojiArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            promise.resolve(emojiArray.toString());
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    // type: 1 int, 2 string, 3 boolean, 4 long
    @ReactMethod
    public void getSettingValue(String key, String defaultValue, int type, Promise promise) {
        // defaultValue survives only when type is outside 1 to 4; otherwise the stored value
        // replaces it.
        Object value = defaultValue;
        try {
            int settingId = Settings.getInstance().getIdByKey(key);
            switch (type) {
                case 1:
                    value = Settings.getInstance().getIntSetting(settingId);
                    break;
                case 3:
                    value = Settings.getInstance().getBoolSetting(settingId);
                    break;
                case 4:
                    value = Settings.getInstance().getLongSetting(settingId);
                    break;
                case 2:
                    value = Settings.getInstance().getStringSetting(settingId);
                    break;
            }
            // Every result is sent as a string, so JS receives "true" or "42" rather than a
            // boolean or number.
            promise.resolve(String.valueOf(value));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    // type: 1 int, 2 string, 3 boolean, 4 long
    @ReactMethod
    public void setSettingValue(String key, String value, int type, Callback success, Callback error) {
        try {
            Bundle bundle = new Bundle();
            int settingId = Settings.getInstance().getIdByKey(key);
            bundle.putInt(IPCManager.SETTING_TYPE, type);
            bundle.putInt(IPCManager.SETTING_KEY, settingId);

            switch (type) {
                case 1:
                    // Parsing happens before the local write, so a value such as "abc" for type 1
                    // or 4 throws NumberFormatException and reaches error without changing the
                    // setting or sending a message.
                    int intVal = Integer.valueOf(value);
                    Settings.getInstance().setIntSetting(settingId, intVal);
                    bundle.putInt(IPCManager.SETTING_VALUE, intVal);
                    break;
                case 3:
                    // Boolean.valueOf never throws: only "true" in any letter case gives true,
                    // anything else gives false.
                    boolean booleanVal = Boolean.valueOf(value);
                    Settings.getInstance().setBoolSetting(settingId, booleanVal);
                    bundle.putBoolean(IPCManager.SETTING_VALUE, booleanVal);
                    break;
                case 4:
                    long longVal = Long.valueOf(value);
                    Settings.getInstance().setLongSetting(settingId, longVal);
                    bundle.putLong(IPCManager.SETTING_VALUE, longVal);
                    break;
                case 2:
                    Settings.getInstance().setStringSetting(settingId, value);
                    bundle.putString(IPCManager.SETTING_VALUE, value);
                    break;
            }

            // Sent after the local write; a type outside 1 to 4 skips the write and the value but
            // still sends type and key and reports success.
            Message msg = Message.obtain(null, 3);
            msg.setData(bundle);
            AppContext.getInstance().getMessenger().sendMessage(msg);
            success.invoke();
        } catch (Exception e) {
            error.invoke(e.toString());
        }
    }

    final void writeBackToken(String token) {
        // Writes the token as string setting 92 through the same what-3 message that
        // setSettingValue uses, without touching the local Settings.
        final Message msg = Message.obtain(null, 3);
        final Bundle bundle = new Bundle();
        bundle.putInt(IPCManager.SETTING_TYPE, 2);
        bundle.putInt(IPCManager.SETTING_KEY, 92);
        // An empty token is replaced by the one NetworkStatus currently holds.
        if (TextUtils.isEmpty(token)) {
            token = NetworkStatus.getInstance().getAuthToken();
        }
        bundle.putString(IPCManager.SETTING_VALUE, token);
        msg.setData(bundle);
        try {
            // A RemoteException from the send is caught and dropped.
            AppContext.getInstance().getMessenger().sendMessage(msg);
        } catch (RemoteException e) {
        }
    }

    @ReactMethod
    public void getAuthToken(Promise promise) {
        promise.resolve(NetworkStatus.getInstance().getAuthToken());
    }

    @ReactMethod
    public void setAuthToken(String token) {
        RnLogger.log(TAG, "setAuthToken");
        // NetworkStatus is updated first, then the same token is forwarded through writeBackToken.
        NetworkStatus.getInstance().setAuthToken(token);
        writeBackToken(token);
    }

    @ReactMethod
    public void refreshAuthToken(Callback success, Callback error) {
        try {
            // The refresher gets this module and success; error is invoked only if creating or
            // starting it throws within this call.
            new AuthTokenRefresher(this, success).start();
        } catch (Exception e) {
            error.invoke(e.toString());
        }
    }

    @ReactMethod
    public void collectStoreAppevent(String eventName) {
        RnLogger.log(TAG, "collect store app event " + eventName);
        // The same event name is logged to both Facebook app events and AppsFlyer, with no
        // parameters.
        AppEventsLogger logger = AppEventsLogger.newLogger(mReactContext);
        logger.logEvent(eventName);
        AppsFlyerLib.getInstance().trackEvent(
                mReactContext.getApplicationContext(), eventName, null);
    }
}
