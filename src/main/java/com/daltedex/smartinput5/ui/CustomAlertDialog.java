package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.emoji.keyboard.touchpal.oppo.R;

/** The app's alert dialogs, in the app's dialog theme (also from the IME's context). */
public class CustomAlertDialog {
    public static class DialogBuilder extends AlertDialog.Builder {
        public DialogBuilder(Context context) {
            super(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog_Alert));
        }
    }
}
