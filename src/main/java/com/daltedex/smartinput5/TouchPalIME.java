package com.daltedex.smartinput5;

import android.inputmethodservice.InputMethodService;
import android.view.View;

import com.daltedex.smartinput5.func.AppContext;
import com.emoji.keyboard.touchpal.oppo.R;

/** The input method service: its input view is the window layout. */
public class TouchPalIME extends InputMethodService {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.initialize(this, false);
    }

    @Override
    public View onCreateInputView() {
        return getLayoutInflater().inflate(R.layout.window_layout, null);
    }
}
