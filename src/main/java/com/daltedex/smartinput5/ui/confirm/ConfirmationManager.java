package com.daltedex.smartinput5.ui.confirm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.usage.UsageRecorder;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * Confirmations the user gives before a feature that sends their data out (kind 1: the store's
 * privacy policy, 2: the AI assistant), kept in the "confirmation" preferences file. A kind is to
 * be confirmed when its caller says it is needed and it was not confirmed yet, or while it is
 * marked required (setConfirmNeeded; the assistant's listener clears it on yes).
 */
public class ConfirmationManager {
    public static final int KIND_STORE = 1;

    private static String key(int kind) {
        return "confirmed_" + kind;
    }

    private static SharedPreferences prefs() {
        return TPApplication.getAppContext().getSharedPreferences("confirmation", Context.MODE_PRIVATE);
    }

    /** Whether the kind is still to be confirmed; needed tells whether it is needed at all. */
    public static boolean isConfirmNeeded(int kind, boolean needed) {
        return (needed && !prefs().getBoolean(key(kind), false)) || prefs().getBoolean("required_" + kind, false);
    }

    public static boolean needConfirm(int kind, boolean needed) {
        return isConfirmNeeded(kind, needed);
    }

    public static boolean needsConfirmation(int kind, boolean needed) {
        return isConfirmNeeded(kind, needed);
    }

    /** Marks the kind as to be confirmed (or not) whatever its callers say. */
    public static void setConfirmNeeded(int kind, boolean required) {
        prefs().edit().putBoolean("required_" + kind, required).apply();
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

    /** Shows the kind's notice over the keyboard; yes goes to the listener. src names the entrance that asked. */
    public static void show(Context context, int kind, String src, boolean cancelable,
            final ConfirmDialog.OnConfirmListener listener) {
        String message = context.getString(kind == 2 ? R.string.confirm_ai_message : R.string.store_privacy_message);
        ConfirmDialog.show(context, context.getString(R.string.confirm_title), message, cancelable,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                });
    }

    public static void showConfirmDialog(Context context, int kind, String src, boolean cancelable,
            ConfirmDialog.OnConfirmListener listener) {
        show(context, kind, src, cancelable, listener);
    }

    public static void showConfirmation(Context context, int kind, String src, boolean cancelable,
            ConfirmDialog.OnConfirmListener listener) {
        show(context, kind, src, cancelable, listener);
    }
}
