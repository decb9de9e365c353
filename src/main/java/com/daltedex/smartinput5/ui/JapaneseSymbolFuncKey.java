/*
 * Lets a symbol key relabel itself as an input-switch key while there is pending Japanese input,
 * and go back to the symbol title once the pending input is empty. Both titles are loaded in the
 * constructor; each candidate callback recomputes the state, and updateMainTitle sets the title,
 * keeps bit 0 of printTitle set and redraws only when the text changes.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import com.daltedex.smartinput5.engine.CandidateManager;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.emoji.keyboard.touchpal.oppo.R;

public class JapaneseSymbolFuncKey extends BaseKey implements CandidateManager.ICandidateListener {

    public static final String TAG = "JapaneseSymbolFuncKey";

    /**
     * True when the last callback reported non-empty pending input.
     */
    private boolean mCanSwitchJapaneseInput;
    private String  mSymbolTitle;
    private String  mSwitchInputTitle;

    public JapaneseSymbolFuncKey(Resources res, Keyboard keyboard, int codesArrayId, int keyIndex, KeySchema ks) {
        this(res, keyboard, codesArrayId, keyIndex, ks, null, null);
    }

    public JapaneseSymbolFuncKey(Resources res, Keyboard keyboard, int codesArrayId,
                                 int keyIndex, KeySchema ks,
                                 KeyStyle ksd, KeyAttributes ga) {
        super(res, keyboard, codesArrayId, keyIndex, ks, ksd, ga);

        mSymbolTitle = ResourceHelper.getString(AppContext.getContext(), R.string.jap_key_symbol_title);
        mSwitchInputTitle = ResourceHelper.getString(AppContext.getContext(), R.string.jap_key_input_title);

        mSoftKeyInfo.mainTitle = mSymbolTitle;
        mSoftKeyInfo.printTitle |= 1;
    }


    @Override
    public void onCandidateUpdated(boolean pendingAvailable,
                                   CandidateManager.ICandidateProvider pendingInput,
                                   boolean suggestionAvailable,
                                   CandidateManager.ICandidateProvider suggestionInput,
                                   boolean composingAvailable,
                                   CandidateManager.ICandidateProvider composingInput,
                                   boolean alertInsertSymbol) {
        // Recomputed on every callback with no flip check; the text comparison in updateMainTitle
        // keeps repeated calls from redrawing.
        mCanSwitchJapaneseInput = !isPendingInputEmpty(pendingAvailable, pendingInput);
        updateMainTitle();
    }

    private void updateMainTitle() {
        String previousTitle = mSoftKeyInfo.mainTitle;
        if (mCanSwitchJapaneseInput) {
            mSoftKeyInfo.mainTitle = mSwitchInputTitle;
        } else {
            mSoftKeyInfo.mainTitle = mSymbolTitle;
        }
        // Bit 0 is forced on with OR so the other print bits are kept.
        mSoftKeyInfo.printTitle |= 1;

        if (!TextUtils.equals(previousTitle, mSoftKeyInfo.mainTitle)) {
            mKeyboard.keyboardView.invalidateKey(this);
        }
    }

    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        // Only bit 0 is restored after the parent rebuild; the title chosen by updateMainTitle is
        // not reapplied here.
        mSoftKeyInfo.printTitle |= 1;
    }
}
