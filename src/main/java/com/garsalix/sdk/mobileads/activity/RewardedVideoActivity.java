/*
 * Plays a rewarded video ad. start stores the ad and listener in static fields and passes the user
 * id, request id and ad unit as extras; onCreate takes and clears the statics, then plays the ad's
 * VAST data in a VideoContainerView. When the video completes, reward sends one reward beacon
 * built from those extras plus the ad's type and amount, then tells the listener. Clicks send the
 * click beacons and open the landing page, exposure sends the impression beacons, and a load error
 * finishes the activity. onDestroy reports the close only when the video view was built.
 */
package com.garsalix.sdk.mobileads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.RewardedVideoLoader;
import com.garsalix.sdk.mobileads.model.RewardedVideoAd;
import com.garsalix.sdk.mobileads.player.AbstractPlayerListener;
import com.garsalix.sdk.mobileads.utils.BeaconSender;
import com.garsalix.sdk.mobileads.utils.ConfigUrls;
import com.garsalix.sdk.mobileads.widget.ad.AdViewStateListener;
import com.garsalix.sdk.mobileads.widget.ad.VideoContainerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays a rewarded video. Watching it to the end reports the reward to the ad server and to the
 * listener; closing reports the close.
 */
public class RewardedVideoActivity extends Activity {
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_REQ_ID = "reqId";
    private static final String EXTRA_AD_UNIT = "adUnit";
    // The ad and listener are objects, not intent data: they wait here for onCreate.
    private static RewardedVideoAd sAd;
    private static RewardedVideoLoader.RewardedVideoListener sListener;

    private RewardedVideoAd mAd;
    private RewardedVideoLoader.RewardedVideoListener mListener;
    private VideoContainerView mVideoView;
    private boolean mRewarded;

    public static void start(Context context, String userId, String reqId, String adUnitId,
                             RewardedVideoAd ad, RewardedVideoLoader.RewardedVideoListener listener) {
        // A later start before this activity's onCreate overwrites these values.
        sAd = ad;
        sListener = listener;
        context.startActivity(new Intent(context, RewardedVideoActivity.class).putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_REQ_ID, reqId).putExtra(EXTRA_AD_UNIT, adUnitId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAd = sAd;
        mListener = sListener;
        // Clearing the statics right after reading them means each ad is handed over once; a
        // recreated activity finds null and finishes.
        sAd = null;
        sListener = null;
        // Without an ad or its VAST data nothing can play; finishing here leaves mVideoView null,
        // so onDestroy reports no close.
        if (mAd == null || mAd.vastAd == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mVideoView = new VideoContainerView(this);
        mVideoView.setAdData(mAd.vastAd);
        // Completion of playback is the only path that leads to reward.
        mVideoView.getVideoAdView().addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onVideoComplete() {
                reward();
            }
        });
        mVideoView.setViewLoadListener(new AdViewStateListener() {
            @Override
            public void onViewLoaded(View adView) {
            }

            @Override
            public void onViewLoadError(AdError error) {
                // A load error only finishes the activity; the close is still reported by
                // onDestroy, because the video view exists by then.
                finish();
            }

            @Override
            public void onViewClicked(String url) {
                // The ad's click beacons go out before the landing page opens; a null url from the
                // view falls back to the VAST clickthrough.
                send(mAd.vastAd.clickurl);
                // inspire is passed as false, and the request id comes from this activity's own
                // extras.
                LandingPageActivity.start(RewardedVideoActivity.this, url != null ? url : mAd.vastAd.clickthrough,
                        false, getIntent().getStringExtra(EXTRA_REQ_ID));
            }

            @Override
            public void onViewExposed() {
                // Exposure sends every impression beacon url listed in the VAST data.
                send(mAd.vastAd.beaconurl);
            }
        });
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(this);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    /**
     * A null list sends nothing; each url in it is sent with a null body.
     */
    private static void send(java.util.List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                BeaconSender.send(url, null);
            }
        }
    }

    final void reward() {
        // mRewarded makes reward run at most once per activity: a second completion, for example
        // after a replay, neither re-sends the beacon nor calls the listener again.
        if (mRewarded) {
            return;
        }
        mRewarded = true;
        Intent intent = getIntent();
        try {
            // The body is one JSON object with the keys userId, reqId, adUnit, type and amount.
            // For example, user "u1", request "r7", unit "a2", type "coin" and amount 10 give
            // {"userId":"u1","reqId":"r7","adUnit":"a2","type":"coin","amount":10}.
            BeaconSender.send(ConfigUrls.getRewardUrl(), new JSONObject()
                    .put("userId", intent.getStringExtra(EXTRA_USER_ID)).put("reqId", intent.getStringExtra(EXTRA_REQ_ID))
                    .put("adUnit", intent.getStringExtra(EXTRA_AD_UNIT)).put("type", mAd.type)
                    .put("amount", mAd.amount).toString());
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, and mRewarded is already true at this point,
            // so no retry happens.
            throw new IllegalStateException(e);
        }
        // The beacon is sent whether or not there is a listener; only the callback depends on one.
        if (mListener != null) {
            mListener.onRewardSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        // mVideoView is non-null only when onCreate got past its checks, so only a video that was
        // actually set up reports a close, and clearing the field stops a second report.
        if (mVideoView != null) {
            mVideoView.destroy();
            mVideoView = null;
            if (mListener != null) {
                mListener.onRewardedVideoClose();
            }
        }
        super.onDestroy();
    }
}
