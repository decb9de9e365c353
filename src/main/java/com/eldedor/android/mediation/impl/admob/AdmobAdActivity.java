package com.eldedor.android.mediation.impl.admob;

import android.content.Intent;
import android.os.Bundle;

/**
 * AdmobAdActivityBase for the loaders whose clicks go to the browser: a landing page the SDK
 * opens here is handed to the browser instead.
 */
public class AdmobAdActivity extends AdmobAdActivityBase {
    /** Set by the loader just before it starts this activity. */
    static boolean sBrowserRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sBrowserRedirect && getIntent().getData() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, getIntent().getData()));
            finish();
        }
    }
}
