/*
 * Switches a language key between two labels depending on whether the Japanese input has pending
 * text. With pending input it shows the voice title and alt title, print flag 3 and no long-press
 * icon. Otherwise it shows the language title, an empty alt title, print flag 1 and the long-press
 * icon. The constructor loads the strings and starts in the language state; each candidate update
 * recomputes the state and redraws the key when the main title text changes.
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

public class JapaneseLanguageKey extends BaseKey implements CandidateManager.ICandidateListener {
    public static final String  TAG      = "JapaneseLanguageKey";
    /**
     * Set on every candidate update from isPendingInputEmpty; updateKeyInfo reads it again so a
     * rebuilt key gets the matching print flag.
     */
    private boolean             mCanSwitchJapaneseVoice;
    private String              mLanguageJPTitle;
    private String              mLanguageJPAltTitle;
    private String              mSwitchVoiceTitle;
    private String              mSwitchVoiceAltTitle;

    public JapaneseLanguageKey(Resources res, Keyboard keyboard, int codesArrayId, int keyIndex, KeySchema ks) {
        this(res, keyboard, codesArrayId, keyIndex, ks, null, null);
    }

    public JapaneseLanguageKey(Resources res, Keyboard keyboard, int codesArrayId, int keyIndex, KeySchema ks, KeyStyle ksd, KeyAttributes ga) {
        super(res, keyboard, codesArrayId, keyIndex, ks, ksd, ga);
        mLanguageJPTitle = ResourceHelper.getString(AppContext.getContext(), R.string.jap_key_lang_main_title);
        mLanguageJPAltTitle = "";
        mSwitchVoiceTitle = ResourceHelper.getString(AppContext.getContext(), R.string.jap_key_voice_main_title);
        mSwitchVoiceAltTitle = ResourceHelper.getString(AppContext.getContext(), R.string.jap_key_voice_alt_title);
        mSoftKeyInfo.mainTitle = mLanguageJPTitle;
        mSoftKeyInfo.altTitle = mLanguageJPAltTitle;
        mSoftKeyInfo.printTitle = 1;
    }

    @Override
    public void onCandidateUpdated(boolean pendingAvailable, CandidateManager.ICandidateProvider pendingInput,
                                   boolean suggestionAvailable, CandidateManager.ICandidateProvider suggestionInput,
                                   boolean composingAvailable, CandidateManager.ICandidateProvider composingInput,
                                   boolean alertInsertSymbol) {
        // This recomputes and reapplies the titles on every callback, not only when the state
        // flips.
        mCanSwitchJapaneseVoice = !isPendingInputEmpty(pendingAvailable, pendingInput);
        updateMainTitle();
    }

    private void updateMainTitle() {
        String previousTitle = mSoftKeyInfo.mainTitle;
        if (mCanSwitchJapaneseVoice) {
            mSoftKeyInfo.mainTitle = mSwitchVoiceTitle;
            mSoftKeyInfo.altTitle = mSwitchVoiceAltTitle;
            mSoftKeyInfo.printTitle = 3;
            hasLongPressIcon = false;
        } else {
            mSoftKeyInfo.mainTitle = mLanguageJPTitle;
            mSoftKeyInfo.altTitle = mLanguageJPAltTitle;
            mSoftKeyInfo.printTitle = 1;
            hasLongPressIcon = true;
        }
        // Only a change in the main title triggers a redraw; a change in the alt title, print flag
        // or long-press icon alone does not.
        if (!TextUtils.equals(previousTitle, mSoftKeyInfo.mainTitle)) {
            mKeyboard.keyboardView.invalidateKey(this);
        }
    }

    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        // After the parent rebuilds the key info, only the print flag is set here to match the
        // current state: 3 for the voice state, 1 otherwise.
        if (mCanSwitchJapaneseVoice) {
            mSoftKeyInfo.printTitle = 3;
        } else {
            mSoftKeyInfo.printTitle = 1;
        }
    }


}
