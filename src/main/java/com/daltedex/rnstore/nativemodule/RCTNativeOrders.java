/*
 * Bridges the JavaScript store to in-app billing through the detectFrameMargin helper.
 * initialize() sets the helper up only when the GOOGLE_IAB configuration flag is on (default
 * true), registering the inner IabCallback as its listener, and onCatalystInstanceDestroy()
 * unregisters and disposes it. Asynchronous JS calls park their Promise in a field that the
 * matching IabCallback method settles later. A finished purchase is pushed to JS as a
 * "UserPurchaseEvent". Billing and login results are also OR-ed as bit flags into mChangeSet,
 * which addChangeSet and removeChangeSet maintain.
 */
package com.daltedex.rnstore.nativemodule;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.daltedex.rnstore.ReactEventEmitter;
import com.daltedex.smartinput5.configuration.ConfigurationManager;
import com.daltedex.smartinput5.configuration.ConfigurationType;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.StorageDirs;
import com.daltedex.smartinput5.func.TAccountManager;
import com.daltedex.smartinput5.func.iab.IabListeners;
import com.daltedex.smartinput5.func.iab.PurchaseRecord;
import com.daltedex.smartinput5.func.iab.SkuDetail;
import com.daltedex.smartinput5.func.iab.detectFrameMargin;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.ui.control.ToastManager;
import com.emoji.keyboard.touchpal.oppo.R;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RCTNativeOrders extends ReactContextBaseJavaModule implements detectFrameMargin.IabListener, ActivityEventListener {
    private static final String TAG = "RCTNativeOrders";

    /**
     * Purchase phase codes, exported by getConstants and sent under the "__NativeEventSubType" key
     * of each purchase event.
     */
    public static final int PURCHASE_START = 0;
    public static final int PURCHASE_FINISH = 1;
    // Failed
    public static final int PURCHASE_FAILED = 2;

    /**
     * Each CHANGE_ flag is a distinct single bit, so several can be held at once in mChangeSet;
     * for example CHANGE_PAGE | CHANGE_SKIN is 0x0C.
     */
    public static final int CHANGE_REFRESH = 0x00000400;

    public static final int CHANGE_IAB_SETUP = 0x00000080;
    public static final int CHANGE_IAB_PURCHASE = 0x00000040;
    public static final int CHANGE_IAB_QUERY_SKU = 0x00000020;
    public static final int CHANGE_IAB_QUERY_PURCHASE = 0x00000010;
    public static final int CHANGE_PAGE = 0x00000008;

    public static final int CHANGE_SKIN = 0x00000004;
    public static final int CHANGE_LANGUAGE = 0x00000002;
    public static final int CHANGE_MISSION = 0x00000001;
    public static final int CHANGE_CELL = 0x00000100;
    public static final int CHANGE_LOGIN_SUCCESS = 0x00000800;
    public static final int CHANGE_MORE = 0x00000200;

    /**
     * Billing helper; stays null when the GOOGLE_IAB flag is off or getInstance() returns null,
     * and each method that uses it checks for null first.
     */
    detectFrameMargin mIabHelper;

    /**
     * Bit set of CHANGE_ flags collected from billing callbacks, login results and setNeedRefresh.
     */
    private int mChangeSet;

    /**
     * Request code compared in onActivityResult to recognise the login activity's result.
     */
    private static final int REQUEST_CODE_LOGIN = 0;

    /**
     * Holds the Promise of the latest querySkuDetails call; each call replaces it, and
     * IabCallback.onQueryFinished settles whichever one is stored.
     */
    private Promise mQuerySkuDetailsPromise;
    /**
     * Same pattern for syncOrder: onOrderSynced resolves the Promise stored by the latest call.
     */
    private Promise mSyncOrderPromise;

    /**
     * One object serves as every listener kind the helper calls, turning setup, query and purchase
     * results into change flags, Promise outcomes and JS events.
     */
    private class IabCallback implements
            IabListeners.SetupListener,
            IabListeners.QueryListener,
            IabListeners.PurchaseListener,
            IabListeners.UpdateListener,
            IabListeners.SyncListener {

        /**
         * Order id and token from onOrderCreated, kept until onPurchaseFinished reports them for
         * the same purchase.
         */
        private String orderId;
        private String orderToken;

        @Override
        public void onSetupFinished() {
            // Setup completion and update completion both mark CHANGE_IAB_SETUP.
            addChangeSet(CHANGE_IAB_SETUP);
            updateResult();
        }

        @Override
        public void onUpdateFinished() {
            addChangeSet(CHANGE_IAB_SETUP);
            updateResult();
        }

        @Override
        public void onOrderCreated(String orderId, String token) {
            this.orderId = orderId;
            this.orderToken = token;
        }

        @Override
        public void onPurchaseFinished(int code, String message) {
            // The result code goes out under "goodsId" and the message under "status";
            // currentOrderId is null unless onOrderCreated ran first.
            WritableMap userPurchaseMap =  Arguments.createMap();
            userPurchaseMap.putInt("goodsId", code);
            userPurchaseMap.putString("status", message);
            userPurchaseMap.putString("currentOrderId", orderId);
            emitPurchaseEvent(PURCHASE_FINISH, userPurchaseMap);
            // Cleared so a later purchase without its own onOrderCreated does not report this
            // order id.
            orderId = null;
            orderToken = null;
        }

        @Override
        public void onPurchaseChecked(int responseCode, PurchaseRecord record) {
        }

        @Override
        public void onQueryFinished(int responseCode) {
            // -10006 is the only code turned into a rejection, carrying the
            // BILLING_RESPONSE_LOCAL_ERROR_SERVICE_NOT_SETUP message; any other code, including
            // the -1003 passed on JSON errors, resolves the Promise with that number.
            if (responseCode == -10006) {
                mQuerySkuDetailsPromise.reject("BILLING_RESPONSE_LOCAL_ERROR_SERVICE_NOT_SETUP");
            } else {
                mQuerySkuDetailsPromise.resolve(responseCode);
            }
        }

        @Override
        public void onQueryPurchasesFinished(int responseCode) {
            // Recorded as a flag only; no Promise is tied to queryPurchases.
            addChangeSet(CHANGE_IAB_QUERY_PURCHASE);
            updateResult();
        }

        @Override
        public void onServiceDisconnected() {
        }

        @Override
        public void onOrderSynced(JSONArray orders) {
            // The Promise gets the orders as JSON text, or null when none were passed, as on the
            // no-helper path of syncOrder.
            mSyncOrderPromise.resolve(orders == null ? null : orders.toString());
        }
    }

    private IabCallback mIabHandler = new IabCallback();
    private HashSet<PurchaseRecord> mPurchasedList = new HashSet<>();
    private ArrayList<String> mChangedPkgnameList = new ArrayList<>();
    private ReactApplicationContext mReactContext;

    public RCTNativeOrders(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        // Registered so activity results reach onActivityResult, which also forwards them to the
        // billing helper.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Billing setup starts here rather than in the constructor, and die() undoes it on
        // teardown.
        init();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        die();
    }

    private void emitPurchaseEvent(int type, WritableMap payload) {
        if (payload == null) {
            payload = Arguments.createMap();
        }
        // Tags the payload with its phase so JS can tell phases apart on the single
        // "UserPurchaseEvent" channel; RCTPublicConstants exports this key as EVENT_SUB_TYPE.
        payload.putInt("__NativeEventSubType", type);
        ReactEventEmitter.emit("UserPurchaseEvent", payload);
    }

    private void init() {
        // With the flag off no helper is created, so querySkuDetails rejects as not set up,
        // syncOrder resolves null and getSkuDetails returns null.
        if (ConfigurationManager.getInstance(mReactContext).getBooleanValue(ConfigurationType.GOOGLE_IAB, true)) {
            detectFrameMargin.init(mReactContext);
            mIabHelper = detectFrameMargin.getInstance();
            if (mIabHelper != null) {
                detectFrameMargin.addListener(mIabHandler);
                // The listener is added before startSetup() so that a setup completion, even an
                // immediate one, reaches IabCallback.
                mIabHelper.startSetup();
            }
        }
    }

    private void die() {
        // The listener is removed even when no helper was created; mIabHelper is nulled after
        // dispose so later calls take the no-helper paths.
        detectFrameMargin.removeListener(mIabHandler);
        if (mIabHelper != null) {
            mIabHelper.dispose();
            mIabHelper = null;
        }
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.TNativeOrders.
        return "TNativeOrders";
    }

    @javax.annotation.Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put("PURCHASE_START", PURCHASE_START);
        constants.put("PURCHASE_FAILED", PURCHASE_FAILED);
        constants.put("PURCHASE_FINISH", PURCHASE_FINISH);
        return constants;
    }

    @ReactMethod
    public void purchaseVip() {
        TAccountManager.getInstance().launchVipPurchase(mReactContext);
    }

    @ReactMethod
    public void querySkuDetails(String type, String skuJsArray, Promise promise) {
        // An empty or null type defaults to "inapp".
        if (TextUtils.isEmpty(type)) {
            type = "inapp";
        }
        // Stored before parsing so that the error paths below can settle it through
        // onQueryFinished.
        mQuerySkuDetailsPromise = promise;
        try {
            JSONArray skuArray = new JSONArray(skuJsArray);
            ArrayList<String> skuList = new ArrayList<>();
            for (int i = 0; i < skuArray.length(); i++) {
                skuList.add(skuArray.getString(i));
            }
            if (mIabHelper != null) {
                mIabHelper.querySkuDetails(type, skuList, mIabHandler);
            } else {
                // No helper, so the Promise is rejected through onQueryFinished(-10006).
                mIabHandler.onQueryFinished(-10006);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that does not parse as a JSON array resolves the Promise with -1003 instead of
            // rejecting it.
            mIabHandler.onQueryFinished(-1003);
        }
    }

    /**
     * @param type item type, "inapp" when empty
     * @param sku the sku
     * @return the sku details as a string, or null
     */
    @ReactMethod
    public String getSkuDetails(String type, String sku) {
        // Returns the helper's detail as JSON text; null when billing is off, the type is
        // unsupported or the helper has no detail for sku.
        SkuDetail detail = null;
        if (isIABSupported(type)) {
            if (mIabHelper != null) {
                detail = mIabHelper.getSkuDetail(sku);
            }
        }
        return detail != null ? detail.toJson() : null;
    }

    @ReactMethod
    public void doPurchase(int code, String sku, String skuType) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // The purchase flow is posted to the current activity's UI thread; with no activity
            // the call is dropped without any event.
            activity.runOnUiThread(new PurchaseRunnable(this, skuType, code, sku));
        }
    }

    @ReactMethod
    public void syncOrder(String token, String orderArray, Promise promise) {
        mSyncOrderPromise = promise;
        if (mIabHelper == null) {
            // Without a helper the Promise resolves with null right away.
            mIabHandler.onOrderSynced(null);
        } else {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(orderArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Malformed orderArray text only leaves jsonArray null; syncOrders is still called
            // with it.
            mIabHelper.syncOrders(token, jsonArray, mIabHandler);
        }
    }
    /**
     * Check if goods of the given type can be used
     *
     * @return true if usable, otherwise false
     */
    public boolean checkGoodsUsable(String mGoodsType, String packageName, boolean displayToast) {
        // emoji and skin goods need external storage; cell, font and language are always usable;
        // any other or empty type is not, and packageName does not affect the result.
        if (!TextUtils.isEmpty(mGoodsType)) {
            switch (mGoodsType) {
                case "emoji":
                case "skin":
                    return checkSDCardUsable(displayToast);
                case "cell":
                case "font":
                case "language":
                    return true;
            }
        }
        return false;
    }

    /**
     * Check if sdcard is mounted
     *
     * @return true if usable, otherwise false
     */
    private boolean checkSDCardUsable(boolean displayToast) {
        // External storage counts as usable whenever StorageDirs reports an external directory.
        if (StorageDirs.getExternalDir() != null) {
            return true;
        }
        if (displayToast) {
            ToastManager.getInstance().showToast(
                    ResourceHelper.getString(mReactContext, R.string.sdcard_eject_goods_unusable_msg), false);
        }
        return false;
    }

    public void updateGoodsInfo(String skuList) {
        if (!TextUtils.isEmpty(skuList)) {
            JSONArray jsn;
            String goodsStatus[] = null;
            int goodsId[] = null;
            try {
                // Example: [{"goods_id":5,"status":"x"}] gives goodsId {5} and goodsStatus {"x"};
                // an element that is not an object keeps 0 and null at its index.
                jsn = new JSONArray(skuList);
                goodsId = new int[jsn.length()];
                goodsStatus = new String[jsn.length()];
                for (int i = 0; i < jsn.length(); i++) {
                    String tmp = jsn.optString(i);
                    try {
                        JSONObject jsn_sub = new JSONObject(tmp);
                        goodsId[i] = jsn_sub.optInt("goods_id");
                        goodsStatus[i] = jsn_sub.optString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached even after a parse failure, so updateGoodsStatus can receive null arrays
            // when the outer text fails to parse.
            AppContext.getInstance().getGoodsManager().updateGoodsStatus(goodsId, goodsStatus);

        }
    }

    public void setNeedRefresh() {
        addChangeSet(CHANGE_REFRESH);
    }

    public void updateResult() {
    }

    public void addChangeSet(int change) {
        // OR keeps earlier flags: adding 0x04 and then 0x08 leaves 0x0C.
        this.mChangeSet |= change;
    }

    // clears the given bits
    public void removeChangeSet(int change) {
        // Example: mChangeSet 0x0C and change 0x09 give 0x0C & 0x09 = 0x08, and 0x0C ^ 0x08 =
        // 0x04; bits of change that were not set stay unset.
        this.mChangeSet ^= (mChangeSet & change);
    }

    public boolean isIABSupported(String type) {
        // An empty type means "inapp"; the result is false whenever no helper exists, otherwise
        // the helper decides.
        if (TextUtils.isEmpty(type)) {
            type = "inapp";
        }
        if (mIabHelper == null) {
            return false;
        }
        return mIabHelper.isSupported(type);
    }

    public void queryPurchases(String type) {
        // Support is checked before querying; the result arrives through
        // IabCallback.onQueryPurchasesFinished, which sets CHANGE_IAB_QUERY_PURCHASE.
        if (isIABSupported(type)) {
            if (TextUtils.isEmpty(type)) {
                type = "inapp";
            }
            if (mIabHelper != null) {
                mIabHelper.queryPurchases(type, mIabHandler);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful login result sets CHANGE_LOGIN_SUCCESS; every result, the login one
        // included, is then offered to the billing helper once it is initialized.
        if (requestCode == getLoginRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                addChangeSet(CHANGE_LOGIN_SUCCESS);
            }
        }
        if (detectFrameMargin.isInitialized()) {
            detectFrameMargin.getInstance().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public int getLoginRequestCode() {
        return REQUEST_CODE_LOGIN;
    }
}
