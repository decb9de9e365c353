package com.daltedex.smartinput5.ui.callback;

import com.daltedex.smartinput5.ui.assist.helper.TaliaHelper;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.AiRequest;

import java.util.ArrayList;

/**
 * The answer to a cards request: the cards the app added (permission, cached ones) and the
 * server's cards are shown together, and kept as "last_cards_or_request" for the next open (the
 * action when one was run again). A failed request shows the app's cards alone.
 */
public class CardsCallback extends SearchCardCallback {
    private final AiRequest action;
    private final ArrayList<AiCard> localCards;

    public CardsCallback(AiRequest action, ArrayList<AiCard> localCards, int clickCount) {
        super("");
        this.action = action;
        this.localCards = localCards;
    }

    @Override
    public void onResult(ArrayList<AiCard> cards, int requestCode) {
        ArrayList<AiCard> all = new ArrayList<>(localCards);
        all.addAll(cards);
        AiPreferenceStore.getInstance().put("last_cards_or_request", action != null ? action : all);
        super.onResult(all, requestCode);
    }

    @Override
    public void onError(int status, int requestCode) {
        super.onError(status, requestCode);
        TaliaHelper.showCards(localCards);
    }
}
