/*
 * Exposes a fixed map of constants to JavaScript as TPublicConstants: the names of native events,
 * the "__NativeEventSubType" key that carries each event's sub-type, the sub-type codes, store
 * page ids, account permission levels and orientation codes. Entries from StoreConstants and a
 * rate-dialog setting are merged in last.
 */
package com.daltedex.rnstore.nativemodule;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.func.share.ShareHelper;
import com.daltedex.smartinput5.net.login.AccountPermission;
import com.daltedex.rnstore.StoreConstants;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class RCTPublicConstants extends ReactContextBaseJavaModule {

    public RCTPublicConstants(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TPublicConstants";
    }

    @javax.annotation.Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // The same key that RCTNativeOrders.emitPurchaseEvent writes into every purchase payload,
        // so JS can read the sub-type through this constant.
        constants.put("EVENT_SUB_TYPE", "__NativeEventSubType");

        // UpdateUserState
        constants.put("UPDATE_USER_STATE_EVENT", "UpdateUserStateEvent");
        // Sub-type codes are only unique within one event, so 0 here means something else than
        // ATTACHED_PACKAGE_CHANGED under EXTRA_ACTION_EVENT.
        constants.put("USER_STATE_AUTH_TOKEN", 0);
        constants.put("USER_STATE_ACCOUNT_INFO", 1);

        // DownloadEvent
        constants.put("NON_APK_DOWNLOAD_EVENT", "NonApkDownloadEvent");

        // ExtraActionEvent
        constants.put("EXTRA_ACTION_EVENT", "ExtraActionEvent");
        constants.put("ATTACHED_PACKAGE_CHANGED", 0);

        // UserPurchaseEvent
        constants.put("USER_PURCHASE_EVENT", "UserPurchaseEvent");

        // StoreLifecycleEvent
        constants.put("STORE_LIFECYCLE_EVENT", "StoreLifecycleEvent");
        constants.put("STORE_LIFECYCLE_ON_NEW_INTENT", 100);

        // DeviceConfigurationEvent
        constants.put("DEVICE_CONFIGURATION_EVENT", "DeviceConfigurationEvent");

        // Page
        constants.put("STORE_PAGE_URI_PREFIX", "http://www.appstore.example/store");

        // Page ids run from 100 (home) to 108 (boom text) and are each distinct, though listed out
        // of order.
        constants.put("PAGE_TRENDS", 104);
        constants.put("PAGE_CELLS", 105);
        constants.put("PAGE_DEALS", 106);
        constants.put("PAGE_FONTS", 103);
        constants.put("PAGE_HOME", 100);
        constants.put("PAGE_EMOJIS", 102);
        constants.put("PAGE_STICKERS", 107);
        constants.put("PAGE_BOOMTEXT", 108);
        constants.put("PAGE_THEMES", 101);

        // Account permissions
        constants.put("ACCOUNT_PERMISSION_GUEST", AccountPermission.GUEST);
        constants.put("ACCOUNT_PERMISSION_NORMAL", AccountPermission.NORMAL);
        constants.put("ACCOUNT_PERMISSION_VIP", AccountPermission.VIP);

        // Orientation
        constants.put("ORIENTATION_UNDEFINED", 0);
        constants.put("ORIENTATION_PORTRAIT", 1);
        constants.put("ORIENTATION_LANDSCAPE", 2);

        // Added after the fixed entries, so a key that StoreConstants also supplies overrides the
        // value set above.
        constants.putAll(StoreConstants.getExtraConstants());
        // Put last, after the StoreConstants merge, so this key always keeps this value.
        constants.put("NOT_SHOW_RATE_DIALOG_CONDITIONS", ShareHelper.getNotShowRateDialogConditions(TPApplication.getAppContext()));

        return constants;
    }
}
