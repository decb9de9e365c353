/*
 * Calls the React Native bridge modules directly, as JS would. A fake Promise and two Callbacks
 * all append to one list, so each assertion checks the latest answer through last().
 * RCTNativeUtils is checked for settings, auth token, cloud sync, screens, ads and typing stats.
 * RCTNativeOrders is checked for billing before and after initialize(), and RCTPublicConstants for
 * its exported map. Each test builds its own module on a ReactApplicationContext around the
 * Robolectric application.
 */
package com.daltedex.rnstore.nativemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.daltedex.smartinput5.TouchPalOption;
import com.daltedex.smartinput5.func.nativeads.NativeAdsManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreModulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ReactApplicationContext context = new ReactApplicationContext(app);
    /** What JS heard: resolved values, "reject:..." and callback arguments, in order. */
    private final List<Object> heard = new ArrayList<>();
    /**
     * Resolved values are stored as they are. Rejections become text with a "reject:" prefix, so a
     * test can tell them apart from resolved strings.
     */
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            heard.add(value);
        }

        @Override
        public void reject(String code) {
            heard.add("reject:" + code);
        }

        @Override
        public void reject(Throwable e) {
            heard.add("reject:" + e);
        }
    };
    private final Callback ok = args -> heard.add("ok");
    /**
     * Only the first callback argument is kept, for example "error:LOGIN_FAILED".
     */
    private final Callback error = args -> heard.add("error:" + args[0]);

    /**
     * Throws IndexOutOfBoundsException if nothing has been heard yet, so each call must follow a
     * module call that answered.
     */
    private Object last() {
        return heard.get(heard.size() - 1);
    }

    @Test
    public void settingsSetFromJsReachTheKeyboard() {
        RCTNativeUtils utils = new RCTNativeUtils(context);
        // Type 1 stores the value as an int. The word count then resolves the Integer 12, while
        // getSettingValue resolves the string "12".
        utils.setSettingValue("setting_457", "12", 1, ok, error);
        assertEquals("ok", last());
        utils.getUserWordCount(promise);
        assertEquals(12, last());
        utils.getSettingValue("setting_457", "0", 1, promise);
        assertEquals("12", last());
        // Idling the main looper lets queued preference writes finish before the "settings" file
        // is scanned for the Integer 12.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, app.getSharedPreferences("settings", Context.MODE_PRIVATE).getAll().values().stream()
                .filter(v -> Integer.valueOf(12).equals(v)).findFirst().orElse(null));

        utils.setSettingValue("setting_457", "twelve", 1, ok, error);
        // "twelve" cannot be parsed, so the error callback gets the NumberFormatException text and
        // ok is not called.
        assertTrue(last().toString().startsWith("error:java.lang.NumberFormatException"));
        // Type 9 is not a handled type, so the default "7" comes back unchanged.
        utils.getSettingValue("setting_457", "7", 9, promise);
        assertEquals("unknown type gives the default", "7", last());
    }

    @Test
    public void tokenLoginAndScreensFromJs() throws Exception {
        RCTNativeUtils utils = new RCTNativeUtils(context);
        utils.setAuthToken("abc");
        utils.getAuthToken(promise);
        assertEquals("abc", last());

        utils.enableCloudSync(true, ok, error);
        // With no signed-in account, the request fails through the error callback and never
        // reaches ok.
        assertEquals("not signed in", "error:LOGIN_FAILED", last());

        utils.gotoTouchPalSettings();
        // Opens the TouchPalOption activity on the application, which the shadow records as the
        // next started activity.
        assertEquals(TouchPalOption.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        utils.requestAd("gmn_st_ol_bt");
        assertTrue(NativeAdsManager.getInstance().isRequested("gmn_st_ol_bt"));

        // Resolves a JSON string. With nothing typed, totalCommit is 0 and typeEfficiency is the
        // string "0", not a number.
        utils.getTypingInfo("com.example.chat", promise);
        JSONObject typing = new JSONObject((String) last());
        assertEquals(0, typing.getInt("totalCommit"));
        assertEquals("0", typing.getString("typeEfficiency"));
    }

    @Test
    public void billingAnswersUnavailableAndNothingPaid() {
        RCTNativeOrders orders = new RCTNativeOrders(context);
        orders.querySkuDetails("inapp", "[\"sku1\"]", promise);
        // Before initialize() the query rejects with the not-set-up code instead of resolving.
        assertEquals("before setup", "reject:BILLING_RESPONSE_LOCAL_ERROR_SERVICE_NOT_SETUP", last());
        orders.initialize();
        orders.querySkuDetails("inapp", "[\"sku1\"]", promise);
        // Once initialized, a valid SKU list resolves with 3, and text that is not a JSON list
        // resolves with -1003. Neither case rejects.
        assertEquals(3, last());
        orders.querySkuDetails("inapp", "not json", promise);
        assertEquals(-1003, last());
        orders.syncOrder("tok", "[]", promise);
        assertEquals("[]", last());
        // No details were loaded for sku1, so the lookup gives null.
        assertEquals(null, orders.getSkuDetails("inapp", "sku1"));

        // Fonts are usable and unknown kinds are not. Skins are usable exactly when external
        // storage is mounted, as the next check compares.
        assertTrue(orders.checkGoodsUsable("font", "p", false));
        assertFalse(orders.checkGoodsUsable("unknown", "p", false));
        assertEquals(orders.checkGoodsUsable("skin", "p", false),
                android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()));
        // Called last, as the bridge does at teardown, after every query above has answered.
        orders.onCatalystInstanceDestroy();
    }

    @Test
    public void publicConstantsCarryEventNamesPagesAndExtras() {
        Map<String, Object> constants = new RCTPublicConstants(context).getConstants();
        assertEquals("UserPurchaseEvent", constants.get("USER_PURCHASE_EVENT"));
        // Event names map to strings, page ids to integers, and APP_PACKAGE_NAME to the running
        // package.
        assertEquals(101, constants.get("PAGE_THEMES"));
        assertEquals(app.getPackageName(), constants.get("APP_PACKAGE_NAME"));
        assertTrue(constants.containsKey("NOT_SHOW_RATE_DIALOG_CONDITIONS"));
    }
}
