/*
 * Turns the text the user has just typed into emoji suggestions. handleMessage receives the typed
 * text, skips e-mail, URI and postal address fields, and starts an EmojiQueryTask. The task cuts
 * off inline text or one trailing punctuation mark. It then looks for a table key at the end of
 * the text: first in a table chosen by the current language, then in the general table, then in
 * the associate table. Matches are logged once and shown as a bubble of emoji items, each with its
 * own copy of the log. lastEmojiKey and the stored "emoji_black" key hold keys back from matching,
 * and clearState resets both.
 */
package com.daltedex.touchpal.ai.component;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;

import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.analyze.PredictionLog;
import com.daltedex.touchpal.ai.emoji.EmojiData;
import com.daltedex.touchpal.ai.emoji.EmojiDataArabic;
import com.daltedex.touchpal.ai.emoji.EmojiDataAssociate;
import com.daltedex.touchpal.ai.emoji.EmojiDataBengali;
import com.daltedex.touchpal.ai.emoji.EmojiDataCroatian;
import com.daltedex.touchpal.ai.emoji.EmojiDataEnIn;
import com.daltedex.touchpal.ai.emoji.EmojiDataFrench;
import com.daltedex.touchpal.ai.emoji.EmojiDataGerman;
import com.daltedex.touchpal.ai.emoji.EmojiDataGujarati;
import com.daltedex.touchpal.ai.emoji.EmojiDataHindi;
import com.daltedex.touchpal.ai.emoji.EmojiDataItalian;
import com.daltedex.touchpal.ai.emoji.EmojiDataMalayalam;
import com.daltedex.touchpal.ai.emoji.EmojiDataMarathi;
import com.daltedex.touchpal.ai.emoji.EmojiDataPortuguese;
import com.daltedex.touchpal.ai.emoji.EmojiDataRussian;
import com.daltedex.touchpal.ai.emoji.EmojiDataSpanish;
import com.daltedex.touchpal.ai.emoji.EmojiDataTamil;
import com.daltedex.touchpal.ai.emoji.EmojiDataTamilP2;
import com.daltedex.touchpal.ai.emoji.EmojiDataVietnam;
import com.daltedex.touchpal.ai.model.EditTextInfo;
import com.daltedex.touchpal.ai.utils.AiUtils;
import com.daltedex.touchpal.ai.utils.BaseAsyncTask;
import com.daltedex.touchpal.ai.utils.FeatureSwitch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Component of type 6 that reacts to three message codes: 1 delivers typed text, while 7 and 11
 * only reset state. Every message is ignored while the FeatureSwitch instance reports disabled.
 */
public class EmojiPredictComponent extends BaseComponent {
    /**
     * Key that tryMatch skips even when the text ends with it. It starts empty, so nothing is
     * skipped at first, and it is set back to empty by clearState and by queryEmojis whenever a
     * query finds nothing.
     */
    String lastEmojiKey = "";

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public boolean isAvailable() {
        return AiUtils.isEmojiPredictSupported();
    }

    @Override
    public boolean acceptsMessage(final int what) {
        return what == 1 ||
                what == 11 ||
                what == 7;
    }

    @Override
    public void handleMessage(final Message message) {
        // The switch is read on every message, so turning it off stops both new queries and the
        // resets done by codes 7 and 11.
        if (!FeatureSwitch.getInstance().isEnabled()) {
            return;
        }

        switch (message.what) {
            case 1:
                // arg1 equal to 1 asks for a reset before this text is processed, so a key that
                // was held back earlier can match again in this same message.
                if (message.arg1 == 1) {
                    clearState();
                }
                final String input = (String) message.obj;
                // Null or empty text cannot end with any key, so it only resets state and starts
                // no task.
                if (TextUtils.isEmpty(input)) {
                    clearState();
                    break;
                }
                // Stays empty when the message carries no Bundle or no "inline" entry; queryEmojis
                // then falls back to cutting off trailing punctuation.
                String inline = "";
                int inputType = AiManager.getEditorProvider().getInputType();
                // The masks split the editor's input type into class and variation so the check
                // below can compare each part on its own; a field of a non-text class is not
                // filtered by that check.
                int inputClass = inputType & InputType.TYPE_MASK_CLASS;
                int variation = inputType & InputType.TYPE_MASK_VARIATION;
                // no emoji suggestions in e-mail, URI and postal address fields
                if (inputClass == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_URI
                        || variation == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)) {
                    break;
                }
                final Bundle data = message.getData();
                if (data != null) {
                    inline = data.getString("inline", "");
                }
                // A new task is built for each message and keeps its own copy of the text and
                // inline string; its doInBackground runs queryEmojis and its onPostExecute hands
                // the list to showResults.
                final EmojiQueryTask workerTask = new EmojiQueryTask(input, inline);
                workerTask.executeInParallel(new Void[0]);
                break;
            case 7:
            case 11:
                // Codes 7 and 11 carry no text; they only reset the skipped key and the stored key
                // that is held back.
                clearState();
                break;
        }
    }

    /**
     * Resets both sources of held-back keys that tryMatch reads: the in-memory lastEmojiKey and
     * the "emoji_black" preference, which queryEmojis reads at the start of each query.
     */
    private void clearState() {
        lastEmojiKey = "";
        AiPreferenceStore.getInstance().putString("emoji_black", "");
    }

    /**
     * One query run. The constructor captures the text, tryMatch fills matchedKey and isAssociate
     * as side effects during queryEmojis, and showResults reads them afterward to label the log.
     */
    class EmojiQueryTask extends BaseAsyncTask {
        private String inputText;
        private String inlineText;
        /**
         * Key from the last successful tryMatch; it stays empty when nothing matched and is
         * written to the log as its keyword.
         */
        String matchedKey;
        /**
         * True only when the match came from the associate table, which adds the emoji_associate
         * sub-source to the log.
         */
        boolean isAssociate;

        @Override
        protected Object doInBackground(Object[] params) {
            return queryEmojis((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResults((ArrayList<String>) result);
        }

        public EmojiQueryTask(String text, String inline) {
            inputText = text;
            inlineText = inline;
            matchedKey = "";
            isAssociate = false;
        }

        private boolean tryMatch(String text, String key, String blackEmoji, boolean isAssociate, Locale loc) {
            if (text.toLowerCase(Locale.US).endsWith(key.toLowerCase(Locale.US))) {
                String sub = text.substring(0, text.length() - key.length());
                Pattern spacePattern = Pattern.compile("\\s$");
                Matcher spaceMatcher = spacePattern.matcher(sub);
                // The lastEmojiKey and blackEmoji comparisons are exact and case-sensitive, unlike
                // the suffix test, so they only hold back a stored key written in the same case as
                // the table key.
                if ((sub.length() == 0 || spaceMatcher.find()) &&
                        !TextUtils.equals(key, lastEmojiKey) &&
                        !TextUtils.equals(key, blackEmoji)) {
                    this.isAssociate = isAssociate;
                    matchedKey = key;
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the emoji for the first key found at the end of the text, or an empty list. A
         * language table is tried first. If it yields nothing, the general EmojiData table is
         * scanned, and the associate table is scanned only if that also fails. Within each table
         * the first matching entry wins, and its base values come before its Nougat values.
         */
        protected ArrayList<String> queryEmojis(Void... voids) {
            final ArrayList<String> ret = new ArrayList<>();
            String endText = inputText;
            // When the editor holds inline text at the end, that text is cut off and the rest is
            // trimmed: input "hello wor" with inline "wor" gives "hello", so the query looks at
            // the last finished word.
            if (inlineText.length() > 0 && endText.endsWith(inlineText)) {
                endText = endText.substring(0, endText.length() - inlineText.length()).trim();
            } else {
                // Otherwise only one trailing mark is removed: "pizza!" becomes "pizza", but
                // "pizza!!" becomes "pizza!", which still ends in "!" and so does not end with the
                // key "pizza".
                final Matcher matcher = Pattern.compile("[.,!?;:]$").matcher(endText);
                if (matcher.find()) {
                    endText = endText.substring(0, endText.length() - 1);
                }
            }

            // Read once per query, so every tryMatch call in this run compares against the same
            // held-back key.
            String blackEmoji = AiPreferenceStore.getInstance().getString("emoji_black");
            String prefLang = AiManager.getLanguageProvider().getCurrentLanguage();
            // A null language skips every language table and goes straight to the general table.
            if (prefLang != null) {
                // Only English (India) is compared exactly, ignoring case. The other branches test
                // a case-sensitive prefix, so "es-MX" and "es" both pick the Spanish table, but
                // "ES" picks none.
                if ("en-in".equalsIgnoreCase(prefLang)) {
                    EMOJ_EN_IN_DECORATOR:
                    for (EmojiDataEnIn data : EmojiDataEnIn.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.ENGLISH)) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_EN_IN_DECORATOR;
                        }
                    }
                    // A hit returns at once; an empty list falls through to the general table
                    // below.
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("es")) {
                    EMOJ_ES_DECORATOR:
                    for (EmojiDataSpanish data : EmojiDataSpanish.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_ES_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("fr")) {
                    EMOJ_FR_DECORATOR:
                    for (EmojiDataFrench data : EmojiDataFrench.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.FRENCH)) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_FR_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("de")) {
                    EMOJ_GER_DECORATOR:
                    for (EmojiDataGerman data : EmojiDataGerman.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.GERMAN)) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_GER_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("ar")) {
                    EMOJ_AR_DECORATOR:
                    for (EmojiDataArabic data : EmojiDataArabic.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_AR_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("hr")) {
                    EMOJ_HR_DECORATOR:
                    for (EmojiDataCroatian data : EmojiDataCroatian.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_HR_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("bn")) {
                    EMOJ_BN_DECORATOR:
                    for (EmojiDataBengali data : EmojiDataBengali.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_BN_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("gu")) {
                    EMOJ_GU_DECORATOR:
                    for (EmojiDataGujarati data : EmojiDataGujarati.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_GU_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("it")) {
                    EMOJ_IT_DECORATOR:
                    for (EmojiDataItalian data : EmojiDataItalian.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_IT_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("hi")) {
                    EMOJ_HI_DECORATOR:
                    for (EmojiDataHindi data : EmojiDataHindi.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_HI_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("ml")) {
                    EMOJ_ML_DECORATOR:
                    for (EmojiDataMalayalam data : EmojiDataMalayalam.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_ML_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("mr")) {
                    EMOJ_MR_DECORATOR:
                    for (EmojiDataMarathi data : EmojiDataMarathi.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_MR_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("pt")) {
                    EMOJ_PT_DECORATOR:
                    for (EmojiDataPortuguese data : EmojiDataPortuguese.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_PT_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("ru")) {
                    EMOJ_RU_DECORATOR:
                    for (EmojiDataRussian data : EmojiDataRussian.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_RU_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("ta")) {
                    EMOJ_TA_DECORATOR:
                    for (EmojiDataTamil data : EmojiDataTamil.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_TA_DECORATOR;
                        }
                    }

                    // Unlike the other languages, Tamil scans a second table even when the first
                    // one matched. The list can then hold the entries of both tables, and
                    // matchedKey and isAssociate reflect the second match.
                    EMOJ_TA_DECORATOR_2:
                    for (EmojiDataTamilP2 data : EmojiDataTamilP2.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_TA_DECORATOR_2;
                        }
                    }

                    if (!ret.isEmpty()) {
                        return ret;
                    }
                } else if (prefLang.startsWith("vi")) {
                    EMOJ_VI_DECORATOR:
                    for (EmojiDataVietnam data : EmojiDataVietnam.values()) {
                        if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.getDefault())) {
                            ret.addAll(Arrays.asList(data.getValues()));
                            if (AiUtils.supportsNougatEmoji()) {
                                ret.addAll(Arrays.asList(data.getNougatValues()));
                            }
                            break EMOJ_VI_DECORATOR;
                        }
                    }
                    if (!ret.isEmpty()) {
                        return ret;
                    }
                }
            }

            // Reached when the language has no table of its own, when that table found nothing, or
            // when the language is null.
            EMOJI_DECORATOR:
            for (EmojiData data : EmojiData.values()) {
                if (tryMatch(endText, data.getKey(), blackEmoji, false, Locale.US)) {
                    ret.addAll(Arrays.asList(data.getValues()));
                    if (AiUtils.supportsNougatEmoji()) {
                        ret.addAll(Arrays.asList(data.getNougatValues()));
                    }
                    break EMOJI_DECORATOR;
                }
            }

            // Associate entries are the last resort, and this is the only pass that flags the
            // match as associate.
            if (ret.isEmpty()) {
                EMOJI_DECORATOR_ASSOCIATE:
                for (EmojiDataAssociate data : EmojiDataAssociate.values()) {
                    if (tryMatch(endText, data.getKey(), blackEmoji, true, Locale.US)) {
                        ret.addAll(Arrays.asList(data.getValues()));
                        if (AiUtils.supportsNougatEmoji()) {
                            ret.addAll(Arrays.asList(data.getNougatValues()));
                        }
                        break EMOJI_DECORATOR_ASSOCIATE;
                    }
                }
            }

            // No match clears lastEmojiKey, so a key that was skipped earlier is offered again on
            // a later query.
            if (ret.isEmpty()) {
                lastEmojiKey = "";
            }

            return ret;
        }

        /**
         * Receives the list from queryEmojis; an empty list shows nothing and records no log.
         */
        protected void showResults(ArrayList<String> ret) {
            // The base class sees the result before either early return below.
            super.onPostExecute(ret);
            if (!ret.isEmpty()) {
                final EditTextInfo ti = EditTextInfo.createCurrent();
                // Blocked editors, judged from the editor's ctpn and action type, get neither a
                // log nor a bubble.
                if (AiUtils.isBlockedEditor(ti.getCtpn(), ti.getActionType())) {
                    return;
                }

                // The log is recorded once for the whole suggestion set, before any item is built,
                // with the matched key as its keyword.
                PredictionLog next = new PredictionLog();
                next.setEditTextInfo(ti);
                next.setInput(inputText);
                next.setAction("send");
                next.setKeyword(matchedKey);
                next.setSource("emoji_predictor");

                if (isAssociate) {
                    next.setSubSource("emoji_associate");
                }

                next.record();

                final ArrayList<DisplayData.Item> list = new ArrayList<>();
                int position = 0;
                // Positions follow list order, starting at 0 with the first base value, with any
                // Nougat values numbered after the base values.
                for (final String record : ret) {
                    // each suggestion gets its own copy of the log
                    final Gson gson2 = new Gson();
                    // The JSON round trip yields a separate object, so setting the position on one
                    // item's log leaves the recorded log and the other items' logs unchanged.
                    final PredictionLog log = gson2.fromJson(new Gson().toJson(next), PredictionLog.class);
                    log.setPosition(position++);
                    // pad the emoji with en spaces
                    final String filledTxt = "\u2002" + record + "\u2002";
                    // The padded text is what the item shows, while the commit callback is given
                    // the unpadded record.
                    list.add(new DisplayData.Item(EmojiPredictComponent.this, DisplayData.SUBTYPE.EMOJI, filledTxt,
                            new EmojiCommitCallback(this, log, record), new EmojiLogCallback(this, log)));
                }
                // All items are passed in a single bubble call, so the whole set is displayed
                // together.
                EmojiPredictComponent.this.display(DisplayData.TYPE.BUBBLE, list);
            }
        }
    }
}
