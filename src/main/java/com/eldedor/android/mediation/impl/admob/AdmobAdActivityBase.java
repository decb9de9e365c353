package com.eldedor.android.mediation.impl.admob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's own activity in place of the ad SDK's AdActivity (which is final), so that the
 * mediation knows which space, placement and loader a full-screen ad belongs to.
 */
public class AdmobAdActivityBase extends Activity {
    public static final String EXTRA_SPACE = "mediation_space";
    public static final String EXTRA_PLACEMENT = "mediation_placement";
    public static final String EXTRA_LOADER = "mediation_loader";

    public static void setBaseExtra(Intent intent, int space, String placement, String loaderName) {
        intent.putExtra(EXTRA_SPACE, space);
        intent.putExtra(EXTRA_PLACEMENT, placement);
        intent.putExtra(EXTRA_LOADER, loaderName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Log.d("AdmobAdActivity", intent.getStringExtra(EXTRA_LOADER) + " space "
                + intent.getIntExtra(EXTRA_SPACE, 0) + " placement " + intent.getStringExtra(EXTRA_PLACEMENT));
    }
}
