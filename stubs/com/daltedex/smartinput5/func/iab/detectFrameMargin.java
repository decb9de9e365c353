// Stand-in for the in-app billing service (Google Play billing) behind the app's billing helper,
// which is not rebuilt: billing is never available, nothing is paid, no purchase can be made.
package com.daltedex.smartinput5.func.iab;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The billing helper (its name is a shrinker's). */
public class detectFrameMargin {
    /** Billing response: the billing service is not set up. */
    public static final int RESULT_SERVICE_NOT_SETUP = -10006;
    /** Billing response: billing is unavailable on this device. */
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static detectFrameMargin sInstance;
    private static final List<Object> sListeners = new CopyOnWriteArrayList<>();
    private boolean setUp;

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new detectFrameMargin();
        }
    }

    public static detectFrameMargin getInstance() {
        return sInstance;
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    public static void addListener(Object listener) {
        sListeners.add(listener);
    }

    public static void removeListener(Object listener) {
        sListeners.remove(listener);
    }

    /** Setup finishes at once; the service then answers that billing is unavailable. */
    public void startSetup() {
        setUp = true;
        for (Object listener : sListeners) {
            if (listener instanceof IabListeners.SetupListener) {
                ((IabListeners.SetupListener) listener).onSetupFinished();
            }
        }
    }

    public void dispose() {
        setUp = false;
    }

    public void querySkuDetails(String type, ArrayList<String> skus, IabListeners.QueryListener listener) {
        listener.onQueryFinished(setUp ? RESULT_BILLING_UNAVAILABLE : RESULT_SERVICE_NOT_SETUP);
    }

    public SkuDetail getSkuDetail(String sku) {
        return null;
    }

    /** No order was paid: the synced list is empty. */
    public void syncOrders(String token, JSONArray orders, IabListeners.SyncListener listener) {
        listener.onOrderSynced(new JSONArray());
    }

    public boolean isSupported(String type) {
        return false;
    }

    public void queryPurchases(String type, IabListeners.QueryListener listener) {
        listener.onQueryPurchasesFinished(RESULT_BILLING_UNAVAILABLE);
    }

    /** A purchase can't be made: the purchase listeners hear it failed. */
    public void launchPurchaseFlow(String skuType, String sku, int goodsId) {
        for (Object listener : sListeners) {
            if (listener instanceof IabListeners.PurchaseListener) {
                ((IabListeners.PurchaseListener) listener).onPurchaseFinished(RESULT_BILLING_UNAVAILABLE, "BILLING_UNAVAILABLE");
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** A billing caller that may need the user to sign in first. */
    public interface IabListener {
        int getLoginRequestCode();
    }
}
