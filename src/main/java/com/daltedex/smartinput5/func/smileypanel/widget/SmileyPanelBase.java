/*
 * Inflates the panel's view tree once, in the constructor, and exposes the child views it looks up
 * to subclasses. PanelHost calls show, which creates the adapter on first use and then passes it
 * to onPanelShown every time. Before the host switches panels, it pauses the previous one through
 * onPause. Subclasses supply the categories, the category items, the adapter and the lifecycle
 * hooks.
 */
package com.daltedex.smartinput5.func.smileypanel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.smileypanel.adapter.SmileyPadAdapter;
import com.daltedex.smartinput5.func.smileypanel.category.SmileyCategory;
import com.daltedex.smartinput5.func.smileypanel.entities.EmojiEntity;
import com.daltedex.smartinput5.func.smileypanel.entities.SoftSmileyPadType;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.ArrayList;

/**
 * A panel of the smiley pad, built from the smiley_panel layout: its emoji, sticker, keyboard and
 * AR views, its category column and prompts. The pad (PanelHost) shows it through its adapter.
 * Sizes scale with the keyboard: widths with its width, offsets with its height.
 */
public abstract class SmileyPanelBase<T extends SmileyCategory> {
    protected final Resources resources;
    protected final View panelView;
    protected final View emojiPanelView;
    protected final View stickerPanelView;
    protected final View keyboardPanelView;
    protected final View aremojiView;
    protected final View categoryContainer;
    protected final ViewGroup previewContainer;
    protected final View noCameraView;
    protected final View downloadView;
    private final PanelHost panelHost;
    private SmileyPadAdapter adapter;

    protected SmileyPanelBase(Context context, SoftSmileyPadType padType, PanelHost panelHost) {
        this.panelHost = panelHost;
        resources = context.getResources();
        // Inflated without a parent, so the layout's root keeps no parent layout params until a
        // container adds the view.
        panelView = LayoutInflater.from(context).inflate(R.layout.smiley_panel, null);
        emojiPanelView = panelView.findViewById(R.id.emoji_panel_view);
        stickerPanelView = panelView.findViewById(R.id.sticker_panel_view);
        keyboardPanelView = panelView.findViewById(R.id.keyboard_panel_view);
        aremojiView = panelView.findViewById(R.id.aremoji_view);
        categoryContainer = panelView.findViewById(R.id.category_container);
        // Cast to ViewGroup so that subclasses can add children to it; the layout must give this
        // id a ViewGroup, or the cast fails.
        previewContainer = (ViewGroup) panelView.findViewById(R.id.preview_container);
        noCameraView = panelView.findViewById(R.id.no_camera_view);
        downloadView = panelView.findViewById(R.id.download_view);
    }

    public PanelHost getPanelHost() {
        return panelHost;
    }

    public View getView() {
        return panelView;
    }

    /** Shown by the pad: the adapter is made once. */
    final SmileyPadAdapter show() {
        // The adapter is created lazily, on the first show, after subclass construction has
        // finished, so createPanelAdapter can rely on subclass fields.
        if (adapter == null) {
            adapter = createPanelAdapter();
        }
        // Called on every show, the first included, always with the same adapter instance.
        onPanelShown(adapter);
        return adapter;
    }

    protected int toPx(int size) {
        // Scales a design size by the candidate layout's width factor and rounds it: 40 at a
        // factor of 1.5 gives 60, while 41 gives 61.5, which rounds to 62. The engine must be
        // initialized for this to work.
        return (int) Math.round(size * Engine.getInstance().getWidgetManager().getCandidateLayout().getWidthScaleFactor());
    }

    protected int toPxOffset(int offset) {
        // Uses the same rounding with the height factor: an offset of 10 at 0.75 gives 7.5, which
        // rounds to 8.
        return (int) Math.round(offset * Engine.getInstance().getWidgetManager().getCandidateLayout().getHeightScaleFactor());
    }

    protected abstract T[] getCategoryValues();

    protected abstract ArrayList<EmojiEntity> loadCategoryItems(T category, int itemWidth);

    protected abstract SmileyPadAdapter createPanelAdapter();

    public abstract void onDestroy();

    /**
     * PanelHost calls this when another panel replaces this one on the pad.
     */
    protected abstract void onPause();

    /**
     * show passes its adapter here, but other callers may pass null, as the permission callback
     * does once the permissions are granted.
     */
    protected abstract void onPanelShown(SmileyPadAdapter adapter);
}
