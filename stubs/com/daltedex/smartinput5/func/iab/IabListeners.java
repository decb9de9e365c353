// Stand-in for the in-app billing service (Google Play billing) behind the app's billing helper,
// which is not rebuilt: billing is never available, nothing is paid, no purchase can be made.
package com.daltedex.smartinput5.func.iab;

import org.json.JSONArray;

/** What the billing helper reports to its listeners. */
public class IabListeners {
    public interface SetupListener {
        void onSetupFinished();

        void onServiceDisconnected();
    }

    public interface UpdateListener {
        void onUpdateFinished();
    }

    public interface PurchaseListener {
        void onOrderCreated(String orderId, String token);

        void onPurchaseFinished(int code, String message);

        void onPurchaseChecked(int responseCode, PurchaseRecord record);
    }

    public interface QueryListener {
        void onQueryFinished(int responseCode);

        void onQueryPurchasesFinished(int responseCode);
    }

    public interface SyncListener {
        void onOrderSynced(JSONArray orders);
    }
}
