/*
 * Plays one source with a MediaPlayer drawn on a SurfaceView. setProperty sets the source,
 * installs the prepared, completion and error listeners and starts async preparation. start and
 * pause only act after onPrepared has set mPrepared. While the video plays, mPoll runs every 200
 * ms on the main looper to report the position and send each quartile once, in order. destroy
 * stops polling and releases the MediaPlayer, after which start, pause and setVolumeEnable do
 * nothing.
 */
package com.garsalix.sdk.mobileads.player.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.garsalix.sdk.mobileads.player.IPlayer;

import java.io.IOException;

/**
 * Plays the media with Android's MediaPlayer on a SurfaceView. Progress is polled while playing
 * to report the quartiles. autoPlay needs no gesture here, so it isn't used.
 */
public class NativePlayer implements IPlayer {
    /**
     * Quartile and progress callbacks can trail the real position by up to this long.
     */
    private static final int POLL_MS = 200;
    private final SurfaceView mSurfaceView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private IPlayerListener mListener;
    /**
     * A start before preparation ends is ignored, not queued, so the caller must start again after
     * onVideoInited.
     */
    private boolean mPrepared;
    /**
     * Number of quartiles already reported, from 0 to 3. It is never reset, so a second play of
     * the same media won't report them again.
     */
    private int mQuartile;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once playback is paused, finished or released; start posts it
            // again.
            if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
                return;
            }
            int position = mMediaPlayer.getCurrentPosition();
            int duration = mMediaPlayer.getDuration();
            if (mListener != null) {
                mListener.onDurationChange(position, duration);
                // Uses long math to avoid int overflow on long videos. With duration 20000 and
                // position 10000: 40000 >= 20000 sends the first quartile, 40000 >= 40000 sends
                // the midpoint, and 40000 < 60000 stops the loop.
                while (duration > 0 && mQuartile < 3 && position * 4L >= duration * (mQuartile + 1L)) {
                    mQuartile++;
                    if (mQuartile == 1) mListener.onVideoFirstQuartile();
                    else if (mQuartile == 2) mListener.onVideoMiddlepoint();
                    else mListener.onVideoThirdQuartile();
                }
            }
            // Reschedules itself only while playing, so one post from start keeps it going.
            mHandler.postDelayed(this, POLL_MS);
        }
    };

    public NativePlayer(Context context) {
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface may come before or after setProperty; the display is attached
                // whenever the surface exists.
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaches the display so the MediaPlayer stops drawing to a destroyed surface.
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
            }
        });
    }

    @Override
    public void setPlayerListener(IPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public void setProperty(String source, boolean autoPlay, String extraParams) {
        try {
            // Call this once per instance, because a MediaPlayer takes a data source only in its
            // idle state. Only IOException is wrapped as unchecked.
            mMediaPlayer.setDataSource(source);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparing doesn't start playback; the caller must call start after this.
                mPrepared = true;
                // The duration is in milliseconds.
                if (mListener != null) mListener.onVideoInited(mp.getDuration());
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeCallbacks(mPoll);
                if (mListener != null) mListener.onVideoComplete();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mHandler.removeCallbacks(mPoll);
                if (mListener != null) mListener.onVideoError(what + "," + extra);
                // Returning true marks the error as handled, so MediaPlayer doesn't also call
                // onCompletion.
                return true;
            }
        });
        mMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        // The isPlaying check stops a repeated start from sending onVideoStarted twice.
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            if (mListener != null) mListener.onVideoStarted();
            // Removing before posting keeps two poll chains from running at the same time.
            mHandler.removeCallbacks(mPoll);
            mHandler.post(mPoll);
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mHandler.removeCallbacks(mPoll);
            if (mListener != null) mListener.onVideoPaused();
        }
    }

    @Override
    public void setVolumeEnable(boolean enable) {
        if (mMediaPlayer != null) {
            // Sets both channels together, 1 for full volume and 0 for mute.
            float volume = enable ? 1f : 0f;
            mMediaPlayer.setVolume(volume, volume);
            if (mListener != null) mListener.onVolumeChange(enable);
        }
    }

    @Override
    public View getPlayerView() {
        return mSurfaceView;
    }

    @Override
    public void setSize(int width, int height) {
        // The SurfaceView follows its layout; the video is scaled into it.
    }

    @Override
    public void destroy() {
        mHandler.removeCallbacks(mPoll);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Setting null after release turns the later start, pause, volume and poll calls into
            // no-ops.
            mMediaPlayer = null;
        }
    }
}
