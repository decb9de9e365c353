/*
 * Receives the assistant's answer to a search and keeps the query text. When the search started
 * from a bubble, it also keeps the shortcut whose title is that query. A result goes to
 * TaliaHelper.showCards only when sortAndLimitCards leaves something; otherwise it goes through
 * onError, which subclasses can extend.
 */
package com.daltedex.smartinput5.ui.callback;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.assist.helper.TaliaHelper;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.DisplayShortCut;
import com.daltedex.touchpal.ai.network.AiCallback;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.ArrayList;

/**
 * Shows the answer to a search (a typed query or a bubble) in the AI panel; a failed or empty
 * answer ends the loading state and says so in the opening line.
 */
public class SearchCardCallback implements AiCallback {
    private final String query;
    private final DisplayShortCut shortCut;

    public SearchCardCallback(String query) {
        this.query = query;
        this.shortCut = null;
    }

    public SearchCardCallback(DisplayShortCut shortCut) {
        this.query = shortCut.getTitle();
        this.shortCut = shortCut;
    }

    public String getQuery() {
        return query;
    }

    public DisplayShortCut getShortCut() {
        return shortCut;
    }

    @Override
    public void onResult(ArrayList<AiCard> cards, int requestCode) {
        // The emptiness test uses the list that sortAndLimitCards returns, while showCards
        // receives the original list.
        if (TaliaHelper.sortAndLimitCards(cards).isEmpty()) {
            // Empty answers take the error path with status 200, so they end loading and show the
            // oops line just as failures do.
            onError(200, requestCode);
            return;
        }
        TaliaHelper.showCards(cards);
    }

    @Override
    public void onError(int status, int requestCode) {
        // Runs only when the engine exists and the panel manager can work; otherwise the error is
        // dropped with no visible change.
        if (Engine.isInitialized() && Engine.getInstance().getWidgetManager().getAiPanelManager().canWork()) {
            Engine.getInstance().getWidgetManager().getAiPanelManager().finishLoadingStatus();
            Engine.getInstance().getWidgetManager().getAiPanelManager().getAiPanelController()
                    .updateOpening(TPApplication.getAppContext().getString(R.string.str_oops));
        }
    }
}
