/*
 * Records card exposures when the list stops scrolling. On each idle state it logs a scroll event
 * and works out which rows of a linear list count as fully shown. It then sends one exposure event
 * for each card in that range that is not yet marked exposed, and marks it. Cards come from the
 * list stored under last_cards_result, and adapter positions index into it.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.analyze.AnalyticsDispatcher;
import com.daltedex.touchpal.ai.analyze.CardExposureEvent;
import com.daltedex.touchpal.ai.analyze.UsageAnalytics;
import com.daltedex.touchpal.ai.model.AiCard;

import java.util.ArrayList;

public class AiRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state counts, so exposures are computed once when scrolling stops, not on
        // every scrolled frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            doOnStopEvent(recyclerView);
        }
    }

    private void doOnStopEvent(RecyclerView recyclerView) {
        UsageAnalytics.recordEvent("list_scroll");

        Object object = AiPreferenceStore.getInstance().get("last_cards_result");

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int last = linearLayoutManager.findLastVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                // 算出真正完全看见的view
                if (first <= 0) first = 0;
                // Child 0 is taken as the first visible row and child lastIndex as the last, so
                // count and lastIndex are in child order.
                int count = last - first + 1;
                int lastIndex = count - 1;

                int total = recyclerView.getBottom() - recyclerView.getTop();
                View firstCompletelyVisibleItemView = recyclerView.getChildAt(0);//这个view有可能部分显示
                View lastCompletelyVisibleItemView = recyclerView.getChildAt(lastIndex);//这个view有可能部分显示
                if (firstCompletelyVisibleItemView != null) {
                    final int top = firstCompletelyVisibleItemView.getTop();
                    final int itemHeight = firstCompletelyVisibleItemView.getHeight();
                    // Example: padding 0, top -70 and height 120 give 70 > 60, so the first row is
                    // dropped.
                    if ((recyclerView.getPaddingTop() - top) > itemHeight / 2) {
                        // 滑动的位置已经超过当前view的一半高度了，需要把下一个显示的view算作真正能显示的完整view
                        first++;
                        count--;
                    }
                }
                if (lastCompletelyVisibleItemView != null) {
                    final int bottom = lastCompletelyVisibleItemView.getBottom();
                    // allItemHeight is the list's inner height, and a last row that passes it by
                    // more than half its own height is dropped. Example: inner height 1000, bottom
                    // 1080 and height 120 give 80 > 60.
                    final int allItemHeight = (total - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom());
                    final int itemHeight = lastCompletelyVisibleItemView.getHeight();
                    if ((bottom - allItemHeight) > itemHeight / 2) {
                        count--;
                        lastIndex--;
                    }
                }

                if (object instanceof ArrayList) {
                    ArrayList<AiCard> aiCards = (ArrayList<AiCard>) object;

                    for (int i = 0; i < count; i++) {
                        // Positions past the end of the stored card list are skipped, and the
                        // exposed flag keeps any card from being sent twice.
                        if (first + i < aiCards.size()) {
                            AiCard card = aiCards.get(first + i);
                            if (!card.isExposed()) {
                                AnalyticsDispatcher.getInstance().dispatch(new CardExposureEvent(card, first + i));
                                card.setExposed(true);
                            }
                        }
                    }
                }
            }
        }
    }
}
