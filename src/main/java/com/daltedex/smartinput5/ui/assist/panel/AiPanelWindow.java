/*
 * Inflates the AI panel layout into this frame and gives its card list a vertical
 * LinearLayoutManager and a scroll listener. It then hands the opening text, spinner, bubble row
 * and list to an AiPanelController, which does the rest. Callers reach content updates through
 * getController. doOnShow and doOnDismiss are the show and dismiss hooks: the first resets the
 * opening text and the second hides the spinner.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltedex.smartinput5.ui.assist.helper.TaliaHelper;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.emoji.keyboard.touchpal.oppo.R;

/** The AI panel's view (layout ai_panel_window); its card list logs the cards seen when scrolling stops. */
public class AiPanelWindow extends FrameLayout {
    private final AiPanelController controller;

    public AiPanelWindow(Context context) {
        super(context);
        // The layout is attached to this frame (attachToRoot true), so the findViewById calls
        // below find its views.
        LayoutInflater.from(context).inflate(R.layout.ai_panel_window, this, true);
        RecyclerView cards = (RecyclerView) findViewById(R.id.ai_cards);
        cards.setLayoutManager(new LinearLayoutManager(context));
        cards.addOnScrollListener(new AiRecyclerViewScrollListener());
        controller = new AiPanelController((TextView) findViewById(R.id.ai_opening),
                (ProgressBar) findViewById(R.id.ai_loading), (LinearLayout) findViewById(R.id.ai_bubbles), cards);
    }

    public AiPanelController getController() {
        return controller;
    }

    /** Shows the last opening line, or the default one. */
    public void doOnShow(int requestCode) {
        // Anything stored under the key that is not a String, including no value at all, falls
        // back to DEFAULT_OPENING; requestCode is not used.
        Object opening = AiPreferenceStore.getInstance().getObject(AiPanelManager.KEY_OPENING);
        controller.updateOpening(opening instanceof String ? (String) opening : AiPanelManager.DEFAULT_OPENING);
    }

    public void doOnDismiss() {
        controller.setLoadingStatus(false);
    }

    /** Searches what is typed in the editor. */
    public void startSearch() {
        TaliaHelper.startSearch(null);
    }

    public boolean isGifPage() {
        return controller.isGifPage();
    }
}
