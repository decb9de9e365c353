/*
 * Gives a space key a second role while Japanese sentence-mode input is pending. When pending
 * input is non-empty and the engine's pending input mode is 1, the icon is hidden and the
 * next-candidate title is shown; otherwise the icon is shown and the title is empty. Candidate
 * callbacks call updateMainTitle only when that state flips, while updateKeyInfo reapplies it
 * after every rebuild. Bit 0 of printTitle is set with OR so the other bits keep their values.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import com.daltedex.smartinput5.engine.CandidateManager;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.emoji.keyboard.touchpal.oppo.R;

public class JapaneseSpaceKey extends SpaceKey implements CandidateManager.ICandidateListener {

    public static final String TAG                   = "JapaneseSpaceKey";
    /**
     * Starts false, matching the empty title set in the constructor.
     */
    private boolean            mCanSwitchNextCandidate;
    private String             mSpaceKeyTitle;
    private String             mNextCandidateTitle;

    public JapaneseSpaceKey(Resources res, Keyboard keyboard, int codesArrayId, int keyIndex, KeySchema ks) {
        this(res, keyboard, codesArrayId, keyIndex, ks, null, null);
    }

    public JapaneseSpaceKey(Resources res, Keyboard keyboard, int codesArrayId, int keyIndex, KeySchema ks, KeyStyle ksd, KeyAttributes ga) {
        super(res, keyboard, codesArrayId, keyIndex, ks, ksd, ga);
        // The empty title means the normal state shows only the icon.
        mSpaceKeyTitle = "";
        mNextCandidateTitle = ResourceHelper.getString(AppContext.getContext(), R.string.jap_key_space_title);
        mSoftKeyInfo.mainTitle = mSpaceKeyTitle;
        // OR keeps any bits the parent constructor already set.
        mSoftKeyInfo.printTitle |= 1;
    }

    @Override
    public void onCandidateUpdated(boolean pendingAvailable, CandidateManager.ICandidateProvider pendingInput,
                                   boolean suggestionAvailable, CandidateManager.ICandidateProvider suggestionInput,
                                   boolean composingAvailable, CandidateManager.ICandidateProvider composingInput,
                                   boolean alertInsertSymbol) {
        // Example: pending text in mode 0 gives false, so the title stays empty; the same text in
        // mode 1 gives true.
        boolean canSwitchNextCandidate = !isPendingInputEmpty(pendingAvailable, pendingInput) && isPendingInputSentenceMode();
        // Repeated callbacks with the same state do nothing, so the icon is not toggled again.
        if (mCanSwitchNextCandidate != canSwitchNextCandidate) {
            mCanSwitchNextCandidate = canSwitchNextCandidate;
            updateMainTitle();
        }
    }


    private void updateMainTitle() {
        String previousTitle = mSoftKeyInfo.mainTitle;
        if (mCanSwitchNextCandidate) {
            if (icon != null) {
            	icon.setVisible(false, false);
            }
            mSoftKeyInfo.mainTitle = mNextCandidateTitle;
        } else {
            if (icon != null) {
            	icon.setVisible(true, false);
            }
            mSoftKeyInfo.mainTitle = mSpaceKeyTitle;
        }
        mSoftKeyInfo.printTitle |= 1;
        // Redraws only when the text differs, e.g. from empty to the candidate title;
        // TextUtils.equals also compares a null previous title without error.
        if (!TextUtils.equals(previousTitle, mSoftKeyInfo.mainTitle)) {
            mKeyboard.keyboardView.invalidateKey(this);
        }
    }

    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        // Title, icon visibility and bit 0 are reapplied after super so a rebuild of the key info
        // keeps the key's state.
        updateMainTitle();
    }

    private boolean isPendingInputSentenceMode() {
        return Engine.getInstance().getCurrentPendingInputMode() == 1;
    }
}
