/*
 * Creates a toast for each message in the application context and remembers only the newest one,
 * which cancelAll can withdraw.
 */
package com.daltedex.smartinput5.ui.control;

import android.widget.Toast;

import com.daltedex.smartinput5.func.AppContext;

/** Shows short messages as toasts. */
public class ToastManager {
    private static final ToastManager sInstance = new ToastManager();
    private Toast lastToast;

    public static ToastManager getInstance() {
        return sInstance;
    }

    public void showToast(String text) {
        showToast(text, false);
    }

    public void showToast(String text, boolean longDuration) {
        Toast toast = Toast.makeText(AppContext.getContext(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Replaces any earlier reference, so a toast shown before this one can no longer be
        // reached by cancelAll.
        lastToast = toast;
        toast.show();
    }

    /** Takes the toast that shows off the screen. */
    public void cancelAll() {
        Toast toast = lastToast;
        if (toast != null) {
            toast.cancel();
            // Cleared so that a second cancelAll does nothing.
            lastToast = null;
        }
    }
}
