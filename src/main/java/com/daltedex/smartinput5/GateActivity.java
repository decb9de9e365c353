package com.daltedex.smartinput5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daltedex.TPDeepLinkActivity;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.CommonUtils;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * The gate to the app while the keyboard is not the default one: the user enables it first; a
 * store link waiting in setting 562 is opened afterwards.
 */
public class GateActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gate_activity);
        findViewById(R.id.gate_set_default).setOnClickListener(this);
    }

    /** Enables the keyboard in the system's settings, or, once enabled, picks it as the default one. */
    @Override
    public void onClick(View v) {
        if (CommonUtils.isOwnImeEnabled(this)) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        } else {
            startActivity(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS));
        }
    }

    /** Back from the settings or the picker: with the keyboard the default one, the link screen opens the waiting link (and clears 562). */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && CommonUtils.isDefaultIme(this)) {
            String link = Settings.getInstance().getStringSetting(562);
            if (!TextUtils.isEmpty(link)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link), this, TPDeepLinkActivity.class));
            }
            finish();
        }
    }
}
