package com.daltedex.smartinput5.func.accessibility;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.emoji.keyboard.touchpal.oppo.R;

/** Shown over the accessibility settings: tells the user which switch to turn on. */
public class AccessibilityGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView guide = new TextView(this);
        guide.setText(R.string.accessibility_guide);
        setContentView(guide);
    }
}
