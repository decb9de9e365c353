/*
 * Defines the control bar shown over a player in two directions. The owner pushes play state,
 * progress and fullscreen state into the bar, and the bar reports fullscreen, volume, pause and
 * start taps back through MediaControllerListener.
 */
package com.garsalix.sdk.mobileads.player;

import android.view.View;

/**
 * The playback controls drawn over a player. Implementations are Views.
 */
public interface IMediaController {
    enum PlayState {
        PLAY_STATE_PLAYING,
        PLAY_STATE_PAUSE,
        PLAY_STATE_COMPLETE
    }

    void updatePlayingState(PlayState state);

    void updateProgress(int currentTime, int duration);

    void updateFullscreenState(boolean fullscreen);

    void setOnClickListener(View.OnClickListener listener);

    void setMediaControllerListener(MediaControllerListener listener);

    void hidden(boolean hidden);

    interface MediaControllerListener {
        void onFullscreenStateChange(boolean enable);

        void onVolumnChange(boolean enable);

        void onPauseClicked();

        void onStartClicked();
    }
}
