package com.daltedex.smartinput5.ui.confirm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.daltedex.smartinput5.TPApplication;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * Asks the user once before a feature that sends their data out (kind 1 the store, 2 the AI
 * assistant). A kind needs confirming until its listener clears it (setConfirmNeeded).
 */
public class ConfirmationManager {
    private static SharedPreferences prefs() {
        return TPApplication.getAppContext().getSharedPreferences("confirmation", Context.MODE_PRIVATE);
    }

    public static boolean isConfirmNeeded(int kind, boolean flag) {
        return prefs().getBoolean("need_" + kind, true);
    }

    public static boolean needConfirm(int kind, boolean flag) {
        return isConfirmNeeded(kind, flag);
    }

    public static boolean needsConfirmation(int kind, boolean flag) {
        return isConfirmNeeded(kind, flag);
    }

    public static void setConfirmNeeded(int kind, boolean needed) {
        prefs().edit().putBoolean("need_" + kind, needed).apply();
    }

    /** Shows the kind's notice; yes goes to the listener. src names the entrance that asked. */
    public static void show(Context context, int kind, String src, boolean cancelable,
            final ConfirmDialog.OnConfirmListener listener) {
        String message = context.getString(kind == 2 ? R.string.confirm_ai_message : R.string.confirm_store_message);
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
