package com.garsalix.sdk.mobileads.player;

import android.view.View;

/**
 * A video player behind VideoView: it plays one source and reports progress and state to its
 * listener on the main thread.
 */
public interface IPlayer {
    enum PlayerType {
        PLAYER_TYPE_DEFAULT,
        PLAYER_TYPE_NATIVE,
        PLAYER_TYPE_H5,
        PLAYER_TYPE_VPAID
    }

    void start();

    void pause();

    void setVolumeEnable(boolean enable);

    void setPlayerListener(IPlayerListener listener);

    /** The media to play; autoPlay allows playback without a user gesture, extraParams are VPAID AdParameters. */
    void setProperty(String source, boolean autoPlay, String extraParams);

    View getPlayerView();

    void setSize(int width, int height);

    void destroy();

    interface IPlayerListener {
        void onVideoInited(int duration);

        void onVideoStarted();

        void onVideoFirstQuartile();

        void onVideoMiddlepoint();

        void onVideoThirdQuartile();

        void onVideoComplete();

        void onVideoPaused();

        void onVideoClicked(String params);

        void onVideoError(String params);

        void onVideoSkipped();

        void onVolumeChange(boolean enable);

        void onDurationChange(int currentTime, int duration);
    }
}
