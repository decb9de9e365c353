package com.daltedex.smartinput5;

import android.app.Activity;

/**
 * The gate to the app while the keyboard is not the default one: the user enables it first; a
 * store link waiting in setting 562 is opened afterwards.
 */
public class GateActivity extends Activity {
}
