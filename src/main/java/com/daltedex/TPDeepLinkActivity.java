/*
 * Handles a VIEW intent that carries a link, either opening a store screen right away or saving
 * the link and sending the user through GateActivity, and finishes the activity in every case.
 * onCreate checks whether this app is the default input method. If it is, it clears the link saved
 * in setting 562 and calls startStore, which builds the target intent with buildIntent and
 * launches it. Otherwise it saves the link in setting 562 and starts GateActivity. buildIntent
 * chooses between a DIY theme screen, the newer store or my-box screens, and the older
 * per-category store activities, using the parsed route and an ABI check.
 */
package com.daltedex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltedex.abtest.ABTestManager;
import com.daltedex.abtest.ABTestSubject;
import com.daltedex.rnstore.StoreEntryActivity;
import com.daltedex.rnstore.StoreRouteParser;
import com.daltedex.rnstore.mybox.StoreMyBoxActivity;
import com.daltedex.rnstore.othermodule.log.RnLogger;
import com.daltedex.smartinput5.GateActivity;
import com.daltedex.smartinput5.configuration.ConfigurationManager;
import com.daltedex.smartinput5.configuration.ConfigurationType;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.ThemeResources;
import com.daltedex.smartinput5.func.CommonUtils;
import com.daltedex.smartinput5.ui.confirm.ConfirmationManager;
import com.daltedex.smartinput5.ui.skinappshop.BoomTextStoreActivity;
import com.daltedex.smartinput5.ui.skinappshop.EmojiStoreActivity;
import com.daltedex.smartinput5.ui.skinappshop.StickerStoreActivity;
import com.daltedex.smartinput5.ui.skinappshop.StoreActivity;
import com.daltedex.smartinput5.usage.AppEventRecorder;
import com.daltedex.smartinput5.usage.UsageRecorder;
import com.emoji.keyboard.touchpal.oppo.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

public class TPDeepLinkActivity extends Activity {
    private static final String APP_TAG = "TouchPalIME";
    public static final String DEEP_LINK_SOURCE = "DEEP_LINK";
    private static final String EMPTY = "";
    private static final String TAG = "TPDeepLinkActivity";
    private static final String ACTION_VIEW = "android.intent.action.VIEW";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isDefaultIme;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_deeplink_activity);
        // Must run before any AppContext use below; onDestroy pairs it with AppContext.destroy.
        AppContext.init(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // An intent with no action or no data is ignored, and the activity just finishes.
        if (action != null && data != null) {
            RnLogger.log(TAG, "onCreate " + action + " " + data.toString());
            if (action.equals(ACTION_VIEW)) {
                String uri = data.toString();
                isDefaultIme = CommonUtils.isDefaultIme(this);
                if (isDefaultIme) {
                    // Writing the empty string overwrites any link that the non-default branch
                    // saved on an earlier visit.
                    Settings.getInstance().setStringSetting(562, EMPTY);
                    startStore(uri);
                } else {
                    // Remember the link and go through the gate activity first
                    Settings.getInstance().setStringSetting(562, uri);
                    startGateActivity();
                }
                // Recorded for every VIEW intent, whichever branch ran.
                UsageRecorder.getInstance(this).record("TP_DEEP_LINK", "ENTER", "/COMMERCIAL/");
            }
        }
        // Called unconditionally, so the layout shows only briefly and the launched screen or gate
        // takes over.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent is only reported here and is not routed to a store screen.
        reportDeepLinkNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        RnLogger.log(TAG, "onDestroy");
        // Pending events are flushed while AppContext still exists, before it is destroyed on the
        // next line.
        AppEventRecorder.getInstance(this).flush();
        AppContext.destroy();
        super.onDestroy();
    }

    private void startStore(String uri) {
        // If the ONLINE_SHOP configuration is false, nothing is launched and the link is dropped.
        if (ConfigurationManager.getInstance(this).getBooleanValue(ConfigurationType.ONLINE_SHOP, Boolean.valueOf(true))) {
            // Flag 291 is one-shot: when set, it is reset and the enter-store event is skipped, so
            // that event is recorded only on other entries.
            boolean reopenImeRequestedByListener = Settings.isInitialized() && Settings.getInstance().getBoolSetting(291);
            if (reopenImeRequestedByListener) {
                Settings.getInstance().setBoolSetting(291, false);
            } else {
                AppEventRecorder.getInstance(this).recordEvent("TP_APP_EVENT_ENTER_STORE", 1);
            }
            RnLogger.log(TAG, "startStore: " + uri);
            // Persists setting changes made so far, such as the reset of 562 in onCreate and of
            // 291 above, before another screen takes over.
            if (Settings.isInitialized()) {
                Settings.getInstance().writeBack();
            }
            Intent intent = buildIntent(this, uri);
            // A missing target activity is only logged, so the input method is still hidden
            // afterwards.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
            if (Engine.isInitialized()) {
                Engine.getInstance().getIms().requestHideSelf(0);
            }
        }
    }

    /**
     * Example: page "sticker" without forceStore on a device failing isArmeabiV7 yields
     * StickerStoreActivity with only the NEW_TASK flag. On a passing device with isMyBox set, the
     * same page yields StoreMyBoxActivity with START_UP_PAGE 2.
     */
    private Intent buildIntent(Context context, String uri) {
        // startUpPage 0 remains for a my-box page of "theme" or any unlisted page, and startPage 4
        // remains only for "fun_games".
        int startUpPage = 0;
        int startPage = 4;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StoreRouteParser.StoreRoute route = StoreRouteParser.parse(uri);
        // True only when forceStore is false and the page is "diy_theme". The intent is replaced,
        // so the NEW_TASK flag has to be added again.
        if (!(route.forceStore || !TextUtils.equals(route.page, "diy_theme"))) {
            intent = ThemeResources.createDiyThemeIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXTRA_SRC", DEEP_LINK_SOURCE);
        } else if (StoreEntryActivity.isArmeabiV7()) {
            if (route.isMyBox) {
                intent.setClass(context, StoreMyBoxActivity.class);
                if (!TextUtils.equals(route.page, "theme")) {
                    if (TextUtils.equals(route.page, "font")) {
                        startUpPage = 4;
                    } else if (TextUtils.equals(route.page, "emoji")) {
                        startUpPage = 3;
                    } else if (TextUtils.equals(route.page, "sticker")) {
                        startUpPage = 2;
                    } else if (TextUtils.equals(route.page, "boomtext")) {
                        startUpPage = 1;
                    } else if (TextUtils.equals(route.page, "cell")) {
                        startUpPage = 5;
                    }
                }
                intent.putExtra("START_UP_PAGE", startUpPage);
            } else {
                intent.setClass(context, StoreEntryActivity.class);
                // The store entry screen receives the whole link instead of the parsed fields.
                intent.putExtra("EXTRA_STRING_START_PAGE_URI", uri);
                intent.putExtra("EXTRA_NEED_SHOW_PRIVACY_POLICY", shouldShowPrivacyPolicy());
                reportRouteFromDeepLink(route.source, route.page);
            }
        } else if (TextUtils.equals(route.page, "emoji")) {
            intent.setClass(context, EmojiStoreActivity.class);
        } else if (TextUtils.equals(route.page, "sticker")) {
            intent.setClass(context, StickerStoreActivity.class);
        } else if (TextUtils.equals(route.page, "boomtext")) {
            intent.setClass(context, BoomTextStoreActivity.class);
        } else {
            intent.setClass(context, StoreActivity.class);
            if (TextUtils.equals(route.page, "theme")) {
                // For "theme", 11 is used inside my box and 10 otherwise; "cell" below uses 13 and
                // 12 the same way.
                startPage = route.isMyBox ? 11 : 10;
            } else if (TextUtils.equals(route.page, "trends")) {
                startPage = 9;
            } else if (TextUtils.equals(route.page, "font")) {
                startPage = 15;
            } else if (TextUtils.equals(route.page, "cell")) {
                startPage = route.isMyBox ? 13 : 12;
            } else if (!TextUtils.equals(route.page, "fun_games")) {
                startPage = 1;
            }
            intent.putExtra("StoreActivity.EXTRA_START_PAGE", startPage);
            intent.putExtra("StoreActivity.EXTRA_SOURCE", route.source);
            if (route.packageName != null) {
                intent.putExtra("StoreActivity.EXTRA_PKG_NAME", route.packageName);
            }
            if (route.tag != null) {
                intent.putExtra("StoreActivity.EXTRA_TAG", route.tag);
            }
            if (route.detailUrl != null) {
                intent.putExtra("StoreActivity.EXTRA_DETAIL_DETAIL_URL", route.detailUrl);
            }
            // Always added on this path, together with the start page and source; the three
            // optional extras above are added only when non-null.
            intent.putStringArrayListExtra("StoreActivity.EXTRA_UPGRADING_SKIN", AppContext.getInstance().getSkinManager().getUpgradingSkins());
            // Flag 415 is consumed here, so the drawer opens first only on the next store launch
            // after it was set.
            if (Settings.isInitialized() && Settings.getInstance().getBoolSetting(415)) {
                intent.putExtra("StoreActivity.OPEN_DRAWER_FIRST", true);
                Settings.getInstance().setBoolSetting(415, false);
            }
        }
        return intent;
    }

    private boolean shouldShowPrivacyPolicy() {
        // Short-circuit order means ConfirmationManager is consulted only when settings are
        // initialized and setting 621 is true.
        return Settings.isInitialized() && Settings.getInstance().getBoolSetting(621) && ConfirmationManager.isConfirmNeeded(1, true);
    }

    private void startGateActivity() {
        Intent intent = new Intent();
        // NEW_TASK is required here as well, since this activity finishes right after the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, GateActivity.class);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void reportRouteFromDeepLink(String source, String target) {
        Map<String, Object> data = new HashMap<>();
        data.put("source", source);
        data.put("page", target);
        // Called from buildIntent only when the store entry screen is chosen; both values can be
        // null when the route lacks them.
        ABTestManager.getInstance().recordUsage("ROUTE_FROM_DEEP_LINK", data, "/STORE_GEMINI/ENTRY_ACTIVITY/", ABTestSubject.store_gemini.getSubjectName());
    }

    public static void reportDeepLinkNewIntent(Intent intent) {
        Map<String, Object> data = new HashMap<>();
        data.put("action", intent.getAction());
        // The Uri object itself is stored, not its string form, and either value may be null.
        data.put("data", intent.getData());
        ABTestManager.getInstance().recordUsage("DEEP_LINK_ON_NEW_INTENT", data, "/STORE_GEMINI/ENTRY_ACTIVITY/", ABTestSubject.store_gemini.getSubjectName());
    }
}
