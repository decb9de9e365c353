package com.daltedex.smartinput5.ui.confirm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.usage.UsageRecorder;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * Confirmations the user gives once per kind (1: the store's privacy policy), kept in the
 * "confirmation" preferences file.
 */
public class ConfirmationManager {
    public static final int KIND_STORE = 1;

    private static String key(int kind) {
        return "confirmed_" + kind;
    }

    /** Whether the kind is still to be confirmed; needed tells whether it is needed at all. */
    public static boolean isConfirmNeeded(int kind, boolean needed) {
        return needed && !TPApplication.getAppContext().getSharedPreferences("confirmation", Context.MODE_PRIVATE)
                .getBoolean(key(kind), false);
    }

    /** Shows the store's privacy policy; agreeing confirms it. */
    public static void show(Activity activity, String source) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.store_privacy_title)
                .setMessage(R.string.store_privacy_message)
                .setPositiveButton(R.string.store_privacy_agree, (dialog, which) -> {
                    activity.getSharedPreferences("confirmation", Context.MODE_PRIVATE).edit()
                            .putBoolean(key(KIND_STORE), true).apply();
                    UsageRecorder.getInstance(activity).record("CONFIRMED_" + KIND_STORE, source, "/COMMERCIAL/");
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
