package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.daltedex.smartinput5.engine.CandidateItem;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.inputconnection.AdvancedInputConnection;

import java.util.ArrayDeque;
import java.util.List;

/**
 * The paged bar of the number and candidate bars above the candidates: the engine's candidates a
 * page at a time; a tap commits the item, the arrows turn the pages.
 */
public class NumberCandidateBar extends TopPageView {
    private int mPageStart;
    private final ArrayDeque<Integer> mPageStarts = new ArrayDeque<>();

    public NumberCandidateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListener = new CandidateActionListener() {
            @Override
            public void onItemClick(int position) {
                AdvancedInputConnection ic = Engine.getInstance().getIms().getAdvancedInputConnection();
                Candidate candidate = getCandidate(position);
                if (ic != null && candidate != null) {
                    ic.commitText(candidate.getDisplayString(), 1);
                }
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onLeftArrowClick() {
                if (hasPrevPage()) {
                    showPage(mPageStarts.pop());
                }
            }

            @Override
            public void onRightArrowClick() {
                if (hasNextPage()) {
                    mPageStarts.push(mPageStart);
                    showPage(mPageStart + mVisibleCount);
                }
            }
        };
        showPage(0);
    }

    /** Shows the candidates from the given one on; the bar lays out as many as fit. */
    public void showPage(int start) {
        mPageStart = start;
        if (start == 0) {
            mPageStarts.clear();
        }
        mCandidates = new CandidateList();
        List<CandidateItem> items = Engine.getInstance().getCandidateManager().getCandidates();
        for (int i = start; i < items.size(); i++) {
            mCandidates.add(new Candidate(items.get(i).getDisplayString(), 0));
        }
        refresh(true);
    }

    @Override
    protected boolean hasPrevPage() {
        return !mPageStarts.isEmpty();
    }

    @Override
    protected boolean hasNextPage() {
        return mVisibleCount > 0 && mVisibleCount < mCandidates.size();
    }
}
