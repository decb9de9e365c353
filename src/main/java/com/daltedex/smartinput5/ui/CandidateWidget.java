package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daltedex.smartinput5.engine.CandidateManager;

/**
 * The bar above the candidates. On each candidate update it shows, in the window's candidates
 * area, the layout of the first {@link CandidateTopViewType} that can show, is visible and has a
 * layout; with none, the area hides.
 */
public class CandidateWidget implements CandidateManager.ICandidateListener {
    private final WindowLayoutManager mWindowLayoutManager;
    private CandidateTopViewType mType;
    private View mBar;

    CandidateWidget(WindowLayoutManager windowLayoutManager) {
        mWindowLayoutManager = windowLayoutManager;
    }

    public boolean isShowing() {
        return mBar != null && mWindowLayoutManager.isCandidatesShown();
    }

    /** The bar shown, or null. */
    public View getBar() {
        return mBar;
    }

    @Override
    public void onCandidateUpdated(boolean pendingAvailable, CandidateManager.ICandidateProvider pendingInput,
                                   boolean suggestionAvailable, CandidateManager.ICandidateProvider suggestionInput,
                                   boolean composingAvailable, CandidateManager.ICandidateProvider composingInput,
                                   boolean alertInsertSymbol) {
        Context context = mWindowLayoutManager.getContext2();
        CandidateTopViewType type = null;
        for (CandidateTopViewType candidate : CandidateTopViewType.values()) {
            if (candidate.canShow() && candidate.isVisible() && candidate.getLayoutId(context) != 0) {
                type = candidate;
                break;
            }
        }
        if (type != mType) {
            mType = type;
            mBar = type == null ? null : LayoutInflater.from(context).inflate(type.getLayoutId(context), null);
            if (mBar != null) {
                mWindowLayoutManager.setCandidatesView2(mBar);
            }
        } else if (mBar instanceof NumberCandidateBar) {
            ((NumberCandidateBar) mBar).showPage(0);
        }
        mWindowLayoutManager.setCandidatesViewShown2(mBar != null);
    }
}
