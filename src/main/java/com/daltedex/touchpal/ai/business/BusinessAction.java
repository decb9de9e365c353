package com.daltedex.touchpal.ai.business;

/** What a tap in the assistant asks for: its intro, a game, videos, a search, its home cards. */
public enum BusinessAction {
    INTRODUCE, GAME, VIDEO, SEARCH, HOME
}
