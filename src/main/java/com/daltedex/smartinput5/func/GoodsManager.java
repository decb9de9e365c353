package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.SharedPreferences;

/** The store's goods and their status (as the store server reports it), in the "goods_status" preferences file. */
public class GoodsManager {
    private final SharedPreferences prefs;

    GoodsManager(Context context) {
        prefs = context.getSharedPreferences("goods_status", Context.MODE_PRIVATE);
    }

    public void updateGoodsStatus(int[] goodsIds, String[] statuses) {
        if (goodsIds == null || statuses == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < goodsIds.length; i++) {
            editor.putString(String.valueOf(goodsIds[i]), statuses[i]);
        }
        editor.apply();
    }
}
