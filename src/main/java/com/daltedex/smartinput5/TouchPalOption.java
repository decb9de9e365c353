package com.daltedex.smartinput5;

import android.app.Activity;

/** The keyboard's settings screen, opened from the store. */
public class TouchPalOption extends Activity {
}
