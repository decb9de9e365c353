package com.daltedex.smartinput5.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/** The native store's screens (AppCompat): window set-up, title, strings. */
public class BaseStoreActivity extends AppCompatActivity {
    /** Lays the window out under the status bar, or full screen. */
    protected void initWindow(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void setTitleText(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    protected String getResString(int resId) {
        return getResources().getString(resId);
    }
}
