package com.daltedex.touchpal.ai.utils;

import android.os.Build;
import android.text.TextUtils;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.ui.assist.entity.AiCardEntity;
import com.daltedex.smartinput5.ui.assist.panel.AiPanelDataController;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.EditTextInfo;
import com.daltedex.touchpal.ai.model.IntroduceCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** Rules of the AI layer shared by the panel and the components. */
public class AiUtils {
    /** Cards or a request cached for the next open are used for this long (ms). */
    public static final long CARDS_CACHE_TIME = 5 * 60 * 1000L;

    public static long getCardsCacheTime() {
        return CARDS_CACHE_TIME;
    }

    /** The intro cards, built on the device: one per skill of the intro data. */
    public static Collection<AiCard> createLocalCards(EditTextInfo info, int requestCode) {
        ArrayList<AiCard> cards = new ArrayList<>();
        for (AiCardEntity entity : new AiPanelDataController().loadIntroData()) {
            cards.add(new IntroduceCard(entity.getTitle(), entity.getDescription()));
        }
        return cards;
    }

    /** Store key "permission_card_forced": show the permission card on every open. */
    public static boolean isPermissionCardForced() {
        return AiPreferenceStore.getInstance().getBoolean("permission_card_forced", false);
    }

    public static boolean isEmojiPredictSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The emojis added in Android 7.0 render from then on. */
    public static boolean supportsNougatEmoji() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Editors that get no predictions: the keyboard's own, and those listed in the store key
     * "blocked_editors" (comma-separated "package" or "package:action").
     */
    public static boolean isBlockedEditor(String ctpn, int actionType) {
        if (TextUtils.isEmpty(ctpn)) {
            return false;
        }
        if (ctpn.equals(TPApplication.getAppContext().getPackageName())) {
            return true;
        }
        String blocked = AiPreferenceStore.getInstance().getString("blocked_editors", "");
        return Arrays.asList(blocked.split(",")).contains(ctpn)
                || Arrays.asList(blocked.split(",")).contains(ctpn + ":" + actionType);
    }
}
