/*
 * Receives each candidate update from the engine, keeps a copy of the suggestions for type
 * queries, and forwards the whole update unchanged to every registered listener. The engine
 * registers the candidate widget when it is built. Each update replaces the kept list as a whole,
 * so hasCandidates, hasUserWords and hasDialect always describe the latest update.
 */
package com.daltedex.smartinput5.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The candidates of the input in progress, as the engine hands them over, and the views and keys
 * that follow them.
 */
public class CandidateManager {
    /** A list of candidates (the pending input, the suggestions, the composing text). */
    public interface ICandidateProvider {
        int getCount();

        CandidateItem get(int index);
    }

    public interface ICandidateListener {
        void onCandidateUpdated(boolean pendingAvailable, ICandidateProvider pendingInput,
                                boolean suggestionAvailable, ICandidateProvider suggestionInput,
                                boolean composingAvailable, ICandidateProvider composingInput,
                                boolean alertInsertSymbol);
    }

    private final List<ICandidateListener> mListeners = new ArrayList<>();
    /**
     * Empty before the first update and never null; getCandidates returns this list itself, not a
     * copy.
     */
    private List<CandidateItem> mCandidates = Collections.emptyList();

    public void addListener(ICandidateListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(ICandidateListener listener) {
        mListeners.remove(listener);
    }

    /** New candidates from the engine: the suggestions become the candidates, and every listener hears of them. */
    public void updateCandidates(boolean pendingAvailable, ICandidateProvider pendingInput,
                                 boolean suggestionAvailable, ICandidateProvider suggestionInput,
                                 boolean composingAvailable, ICandidateProvider composingInput,
                                 boolean alertInsertSymbol) {
        List<CandidateItem> candidates = new ArrayList<>();
        // Only suggestions are kept. With suggestionAvailable false or a null provider the list
        // ends up empty, which Engine's clear_candidate call relies on; a provider of 3 items
        // gives a list of 3.
        for (int i = 0; suggestionAvailable && suggestionInput != null && i < suggestionInput.getCount(); i++) {
            candidates.add(suggestionInput.get(i));
        }
        mCandidates = candidates;
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (ICandidateListener listener : new ArrayList<>(mListeners)) {
            listener.onCandidateUpdated(pendingAvailable, pendingInput, suggestionAvailable, suggestionInput,
                    composingAvailable, composingInput, alertInsertSymbol);
        }
    }

    public List<CandidateItem> getCandidates() {
        return mCandidates;
    }

    public boolean hasCandidates() {
        return !mCandidates.isEmpty();
    }

    public boolean hasUserWords() {
        return hasType(CandidateItem.TYPE_USER_WORD);
    }

    public boolean hasDialect() {
        return hasType(CandidateItem.TYPE_DIALECT);
    }

    /**
     * Linear scan that stops at the first match; false on an empty list.
     */
    private boolean hasType(int type) {
        for (CandidateItem item : mCandidates) {
            if (item.getType() == type) {
                return true;
            }
        }
        return false;
    }
}
