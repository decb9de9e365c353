package com.daltedex.smartinput5.func;

import android.content.DialogInterface;

/** No in the locale-language download dialog: nothing is downloaded (the dialog just closes). */
class LanguageNoListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
