/*
 * An IPlayer.IPlayerListener whose twelve callbacks all have empty bodies. Subclasses override
 * only the events they track, for example only the quartiles or errors.
 */
package com.garsalix.sdk.mobileads.player;

/** An IPlayerListener that ignores every event; override the ones you need. */
public abstract class AbstractPlayerListener implements IPlayer.IPlayerListener {
    @Override
    public void onVideoInited(int duration) {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoFirstQuartile() {
    }

    @Override
    public void onVideoMiddlepoint() {
    }

    @Override
    public void onVideoThirdQuartile() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoPaused() {
    }

    @Override
    public void onVideoClicked(String params) {
    }

    /**
     * params is player-specific text; NativePlayer sends it as "what,extra" from MediaPlayer.
     */
    @Override
    public void onVideoError(String params) {
    }

    @Override
    public void onVideoSkipped() {
    }

    @Override
    public void onVolumeChange(boolean enable) {
    }

    @Override
    public void onDurationChange(int currentTime, int duration) {
    }
}
