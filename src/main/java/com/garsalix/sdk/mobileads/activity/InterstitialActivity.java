/*
 * Base for the orientation-specific interstitial hosts. show parks the ad view, loader and
 * listener in static fields and starts the given subclass. onCreate moves them into instance
 * fields and clears the statics, so each hand-off is used at most once. The activity registers
 * itself with the loader and centers the ad view on a black root, with a close button in the top
 * end corner. On destroy it detaches the view and tells the listener the interstitial closed.
 */
package com.garsalix.sdk.mobileads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garsalix.sdk.mobileads.loader.InterstitialAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.InterstitialAdLoaderImpl;
import com.garsalix.sdk.mobileads.widget.ad.AdView;

/**
 * Full-screen host of a loaded interstitial view, with a close button. The loader can close it
 * (setActivity); the listener hears the close.
 */
abstract class InterstitialActivity extends Activity {
    // Views can't travel in an intent: the one being shown waits here for onCreate.
    private static AdView sAdView;
    private static InterstitialAdLoaderImpl sLoader;
    private static InterstitialAdLoader.InterstitialAdListener sListener;

    private AdView mAdView;
    private InterstitialAdLoader.InterstitialAdListener mListener;

    static void show(Context context, Class<? extends InterstitialActivity> cls, AdView adView,
                     InterstitialAdLoaderImpl loader, InterstitialAdLoader.InterstitialAdListener listener) {
        // The statics hold one hand-off at a time, and a later show overwrites an earlier one.
        sAdView = adView;
        sLoader = loader;
        sListener = listener;
        context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdView = sAdView;
        mListener = sListener;
        InterstitialAdLoaderImpl loader = sLoader;
        // The statics are cleared right after being read, so a second onCreate, such as on
        // recreation, finds null here and finishes.
        sAdView = null;
        sLoader = null;
        sListener = null;
        // Finishing with mAdView null also stops onDestroy from reporting a close.
        if (mAdView == null) {
            finish();
            return;
        }
        loader.setActivity(this);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // The view may still sit in another parent, and addView throws for a child that already
        // has one, so it is detached first.
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        root.addView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(this);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        // ARGB black with alpha 0x99, about 60 percent opaque, so whatever lies under the button
        // still shows faintly.
        close.setBackgroundColor(0x99000000);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button closes through finish, so the close is reported from onDestroy, the
                // same path the back key takes.
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        // Detaching frees the view from this activity's layout once the activity is gone.
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        // Only an activity that received a view reports the close; one that finished at once in
        // onCreate stays silent.
        if (mAdView != null && mListener != null) {
            mListener.onInterstitialClosed();
        }
        super.onDestroy();
    }
}
