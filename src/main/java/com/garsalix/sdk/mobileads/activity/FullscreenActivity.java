/*
 * Shows a VideoView handed over through VideoView's static store. onCreate attaches the view to a
 * black root, and onDestroy tells it the full-screen activity has finished. start adds NEW_TASK so
 * that any Context, not only an Activity, can launch it.
 */
package com.garsalix.sdk.mobileads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.garsalix.sdk.mobileads.widget.ad.VideoView;

/**
 * Plays the stored VideoView full screen; on finish the view goes back to its container.
 */
public class FullscreenActivity extends Activity {
    private VideoView mVideoView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FullscreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        setContentView(root);
        mVideoView = VideoView.getStoredVideoView();
        // With no stored view there is nothing to play, so the activity closes, and onDestroy then
        // skips the finish callback.
        if (mVideoView == null) {
            finish();
            return;
        }
        mVideoView.attachToFullscreen(root, this);
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.onFullScreenActivityFinish();
            // Clearing the field means the view is told at most once.
            mVideoView = null;
        }
        super.onDestroy();
    }
}
