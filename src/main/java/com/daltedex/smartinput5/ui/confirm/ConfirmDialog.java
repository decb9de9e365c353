/*
 * Builds a light alert dialog with OK and Cancel; only OK runs the given listener, and Cancel just
 * closes the dialog. When the engine is up and its window layout is attached, the dialog is typed
 * as an attached dialog on that window's token so it shows over the keyboard window. Otherwise it
 * shows with its default window settings.
 */
package com.daltedex.smartinput5.ui.confirm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import com.daltedex.smartinput5.engine.Engine;

/** A yes/no dialog over the keyboard's window (or a plain one when no keyboard shows). */
public class ConfirmDialog {
    /** Hears the user say yes. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    static AlertDialog show(Context context, String title, String message, boolean cancelable,
            DialogInterface.OnClickListener onYes) {
        AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onYes)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // getWindowToken is null while the layout is not attached to a window, so that case also
        // takes the default path.
        IBinder token = Engine.isInitialized()
                ? Engine.getInstance().getWindowLayoutManager().getWindowLayout().getWindowToken() : null;
        if (token != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.token = token;
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            window.setAttributes(lp);
        }
        // The window attributes are set before show so the dialog is added with that token and
        // type.
        dialog.show();
        return dialog;
    }
}
