/*
 * A null player: every IPlayer call does nothing, and getPlayerView always returns the same blank
 * View made in the constructor. A player view can be attached and the player called safely before
 * the real media type is known.
 */
package com.garsalix.sdk.mobileads.player.impl;

import android.content.Context;
import android.view.View;

import com.garsalix.sdk.mobileads.player.IPlayer;

/**
 * The player a VideoView holds before it knows its media: it shows nothing and plays nothing.
 */
public class DefaultPlayer implements IPlayer {
    private final View mView;

    public DefaultPlayer(Context context) {
        mView = new View(context);
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void setVolumeEnable(boolean enable) {
    }

    /**
     * The listener is not kept, so this player never reports an event.
     */
    @Override
    public void setPlayerListener(IPlayerListener listener) {
    }

    @Override
    public void setProperty(String source, boolean autoPlay, String extraParams) {
    }

    @Override
    public View getPlayerView() {
        return mView;
    }

    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public void destroy() {
    }
}
