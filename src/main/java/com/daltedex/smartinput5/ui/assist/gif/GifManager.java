/*
 * Wraps the AI panel's GIF page, reaching the panel only while the engine is up, and keeps the
 * search state in the preference store. Recently sent GIFs are held in memory behind synchronized
 * methods.
 */
package com.daltedex.smartinput5.ui.assist.gif;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.assist.panel.AiPanelManager;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.riffsy.android.sdk.models.Gif;

import java.util.ArrayList;
import java.util.List;

/** The AI panel's GIF page: whether it shows, leaving it, and the GIFs sent lately (newest first, at most 20). */
public class GifManager {
    private static final GifManager sInstance = new GifManager();
    private final List<Gif> recentGifs = new ArrayList<>();

    public static GifManager getInstance() {
        return sInstance;
    }

    /**
     * Returns null before the engine is initialized, which turns isShowing into false and hide
     * into a no-op.
     */
    private AiPanelManager panel() {
        return Engine.isInitialized() ? Engine.getInstance().getWidgetManager().getAiPanelManager() : null;
    }

    public boolean isShowing() {
        AiPanelManager panel = panel();
        return panel != null && panel.isShowing() && panel.isGifPage();
    }

    public void hide() {
        AiPanelManager panel = panel();
        if (panel != null && panel.canWork()) {
            panel.getAiPanelController().refreshCards(new ArrayList<>());
        }
    }

    /** A GIF search is under way or shown. */
    public boolean isActive() {
        // The active state lives only in the store key "current_gif_keyword", so it persists
        // across instances; exit clears it.
        return !AiPreferenceStore.getInstance().getString("current_gif_keyword", "").isEmpty();
    }

    public void exit() {
        hide();
        AiPreferenceStore.getInstance().putString("current_gif_keyword", "");
    }

    public synchronized void addRecentGif(Gif gif) {
        // Removing first keeps each GIF once, by equals; a re-sent GIF moves to the front. With 20
        // stored, adding a new one makes 21 and the oldest, index 20, is dropped.
        recentGifs.remove(gif);
        recentGifs.add(0, gif);
        if (recentGifs.size() > 20) {
            recentGifs.remove(20);
        }
    }

    public synchronized List<Gif> getRecentGifs() {
        // A copy is returned so callers can iterate while another thread adds.
        return new ArrayList<>(recentGifs);
    }
}
