package com.daltedex.touchpal.ai.model;

/** The AI server's "restaurant" card. */
public class RestaurantCard extends AiCard {
    public RestaurantCard() {
        super("restaurant");
    }
}
