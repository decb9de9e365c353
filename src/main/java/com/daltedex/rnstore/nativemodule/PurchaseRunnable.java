/*
 * Carries one purchase request's SKU type, goods id and SKU, so the module's billing helper can
 * start the flow later, when this is run.
 */
package com.daltedex.rnstore.nativemodule;

/** Starts a purchase through the module's billing helper, on the UI thread. */
class PurchaseRunnable implements Runnable {
    private final RCTNativeOrders module;
    private final String skuType;
    private final int goodsId;
    private final String sku;

    PurchaseRunnable(RCTNativeOrders module, String skuType, int goodsId, String sku) {
        this.module = module;
        this.skuType = skuType;
        this.goodsId = goodsId;
        this.sku = sku;
    }

    @Override
    public void run() {
        // The helper field is read at run time, not when this object is made. If the helper is
        // null then, the purchase is dropped and no callback follows.
        if (module.mIabHelper != null) {
            module.mIabHelper.launchPurchaseFlow(skuType, sku, goodsId);
        }
    }
}
