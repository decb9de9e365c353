package com.daltedex.touchpal.ai.analyze;

import com.daltedex.touchpal.ai.model.AiCard;

import java.util.HashMap;

/** A card seen by the user: its type and its position in the list. */
public class CardExposureEvent {
    private final AiCard card;
    private final int position;

    public CardExposureEvent(AiCard card, int position) {
        this.card = card;
        this.position = position;
    }

    void record() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("type", card.getType());
        values.put("position", position);
        UsageAnalytics.record("card_exposure", values);
    }
}
