/*
 * Playback controls drawn as a bottom bar of four text buttons. The player pushes state in through
 * the update methods, which cache the play and full-screen states and relabel the buttons. Taps on
 * play and full screen read those caches to pick a listener call and only report the request, so
 * the player must change state and call back. The sound toggle is the exception: it flips its own
 * flag and label at once.
 */
package com.garsalix.sdk.mobileads.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsalix.sdk.mobileads.player.IMediaController;

import java.util.Locale;

/**
 * The SDK's playback controls over a video: a bottom bar with play/pause, time, sound and full
 * screen. A tap elsewhere on it is the ad click.
 */
public class DefaultMediaController extends FrameLayout implements IMediaController {
    private final TextView mPlay;
    private final TextView mTime;
    private final TextView mSound;
    private final TextView mFullscreen;
    private MediaControllerListener mListener;
    /**
     * Starts as paused, so the first tap on the play button asks to start.
     */
    private PlayState mState = PlayState.PLAY_STATE_PAUSE;
    /**
     * Sound starts on, matching the initial Mute label.
     */
    private boolean mSoundOn = true;
    private boolean mIsFullscreen;

    public DefaultMediaController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        // Translucent black: alpha 0x99 is 153 of 255, about 60%.
        bar.setBackgroundColor(0x99000000);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mPlay = button(bar, "Play");
        mTime = button(bar, "0:00 / 0:00");
        mSound = button(bar, "Mute");
        mFullscreen = button(bar, "Full screen");
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) return;
                // PAUSE and COMPLETE both lead to a start request, so a tap on Replay restarts
                // through onStartClicked.
                if (mState == PlayState.PLAY_STATE_PLAYING) mListener.onPauseClicked();
                else mListener.onStartClicked();
            }
        });
        mSound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSoundOn = !mSoundOn;
                mSound.setText(mSoundOn ? "Mute" : "Sound");
                if (mListener != null) mListener.onVolumnChange(mSoundOn);
            }
        });
        mFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the cached state without changing it; the label only
                // flips when the player calls updateFullscreenState.
                if (mListener != null) mListener.onFullscreenStateChange(!mIsFullscreen);
            }
        });
    }

    private static TextView button(LinearLayout bar, String text) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(20, 12, 20, 12);
        bar.addView(view);
        return view;
    }

    @Override
    public void updatePlayingState(PlayState state) {
        mState = state;
        mPlay.setText(state == PlayState.PLAY_STATE_PLAYING ? "Pause" : state == PlayState.PLAY_STATE_COMPLETE ? "Replay" : "Play");
    }

    @Override
    public void updateProgress(int currentTime, int duration) {
        mTime.setText(time(currentTime) + " / " + time(duration));
    }

    private static String time(int millis) {
        // Negative times clamp to zero; for example, 125300 ms gives 125 s, which shows as 2:05.
        int seconds = Math.max(0, millis) / 1000;
        // Locale.US keeps ASCII digits whatever the device locale is.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void updateFullscreenState(boolean fullscreen) {
        mIsFullscreen = fullscreen;
        mFullscreen.setText(fullscreen ? "Exit full screen" : "Full screen");
    }

    @Override
    public void setMediaControllerListener(MediaControllerListener listener) {
        mListener = listener;
    }

    @Override
    public void hidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }
}
