/*
 * Maps numeric keyboard layout codes to layout entries, their display titles and their short ids.
 * Each LanguageKeyboardLayout entry pairs a sub type (1, 2 or 3 in the table) and a layout type
 * with a title resource, a resource-name prefix and a short id. A static index built when the enum
 * loads finds entries by that pair. Titles come either from a versioned string resource or the
 * entry's default title, and short ids default to QWERTY when no entry matches.
 * getLanguageLayoutVersion separately returns a language's layout version, or 0 when the id is
 * empty or unknown.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import com.daltedex.smartinput5.func.language.Language;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.emoji.keyboard.touchpal.oppo.R;

public class KeyboardLayoutUtil {
    /**
     * Prefixes for string resource names; getLayoutTitle appends KEY_SEPARATOR and a version code
     * to them to look up a versioned title.
     */
    private static final String QWERTY_PAGE_KEY = "optpage_full_keyboard_qwerty";
    private static final String AZERTY_PAGE_KEY = "optpage_full_keyboard_azerty";
    private static final String QWERTZ_PAGE_KEY = "optpage_full_keyboard_qwertz";
    private static final String CUSTOM1_PAGE_KEY = "optpage_full_keyboard_custom1";
    private static final String CUSTOM2_PAGE_KEY = "optpage_full_keyboard_custom2";
    private static final String CUSTOM3_PAGE_KEY = "optpage_full_keyboard_custom3";
    private static final String DEFAULT_FULL_PAGE_KEY = QWERTY_PAGE_KEY;
    private static final String PHONEPAD_PAGE_KEY = "optpage_phonepad";
    private static final String TPLUS_PAGE_KEY = "optpage_tplus";

    /**
     * Short ids returned by getLayoutShortId; QWERTY_SHORT_ID is also its fallback.
     */
    private static final String QWERTY_SHORT_ID = "QWERTY";
    private static final String AZERTY_SHORT_ID = "AZERTY";
    private static final String QWERTZ_SHORT_ID = "QWERTZ";
    private static final String CUSTOM1_SHORT_ID = "CUSTOM1";
    private static final String CUSTOM2_SHORT_ID = "CUSTOM2";
    private static final String CUSTOM3_SHORT_ID = "CUSTOM3";
    private static final String OTHER_SHORT_ID = "OTHER";
    private static final String PHONEPAD_SHORT_ID = "PHONEPAD";
    private static final String TPLUS_SHORT_ID = "TPLUS";

    private static final String KEY_SEPARATOR = "_";

    public interface KeyboardLayoutProvider{
        public String getLayoutTitle(Context context, String version_code);
        public int getLayoutType();
    }

    public enum LanguageKeyboardLayout implements KeyboardLayoutProvider{
        FULL_KEYBOARD_LAYOUT_QWERTY(R.string.optpage_full_keyboard_qwerty, 2, 1, QWERTY_PAGE_KEY, QWERTY_SHORT_ID),
        FULL_KEYBOARD_LAYOUT_AZERTY(R.string.optpage_full_keyboard_azerty, 2, 2, AZERTY_PAGE_KEY, AZERTY_SHORT_ID),
        FULL_KEYBOARD_LAYOUT_QWERTZ(R.string.optpage_full_keyboard_qwertz, 2, 3, QWERTZ_PAGE_KEY, QWERTZ_SHORT_ID),
        FULL_KEYBOARD_LAYOUT_CUSTOM1(R.string.optpage_full_keyboard_custom1, 2, 4, CUSTOM1_PAGE_KEY, CUSTOM1_SHORT_ID),
        FULL_KEYBOARD_LAYOUT_CUSTOM2(R.string.optpage_full_keyboard_custom2, 2, 5, CUSTOM2_PAGE_KEY, CUSTOM2_SHORT_ID),
        FULL_KEYBOARD_LAYOUT_CUSTOM3(R.string.optpage_full_keyboard_custom3, 2, 6, CUSTOM3_PAGE_KEY, CUSTOM3_SHORT_ID),
        /**
         * OTHER uses the QWERTY title and prefix, so its title is looked up the same way as
         * QWERTY's, while its short id stays distinct.
         */
        FULL_KEYBOARD_LAYOUT_OTHER(R.string.optpage_full_keyboard_qwerty, 2, 7, DEFAULT_FULL_PAGE_KEY, OTHER_SHORT_ID),
        /**
         * PHONEPAD and TPLUS have layout type 0; lookup also falls back to them for any layout
         * type under sub types 1 and 3.
         */
        PHONEPAD_KEYBOARD_LAYOUT(R.string.optpage_phonepad, 1, 0, PHONEPAD_PAGE_KEY, PHONEPAD_SHORT_ID),
        TPLUS_KEYBOARD_LAYOUT(R.string.optpage_tplus, 3, 0, TPLUS_PAGE_KEY, TPLUS_SHORT_ID);

        private int titleResId;
        private int subType;
        private int layoutType;
        private String titlePrefix;
        private String shortId;
        /**
         * The outer key is the sub type and the inner key is the layout type. Two entries with the
         * same pair would leave only the later one; the current table has none.
         */
        private static SparseArray<SparseArray<LanguageKeyboardLayout>> layoutsBySubType = new SparseArray<SparseArray<LanguageKeyboardLayout>>();

        static {
            LanguageKeyboardLayout[] all = LanguageKeyboardLayout.values();
            for(LanguageKeyboardLayout obj : all){
                int subType = obj.getSubType();
                int layoutType = obj.getLayoutType();
                SparseArray<LanguageKeyboardLayout> set = layoutsBySubType.get(subType);
                // Created the first time a sub type is seen; putting it back on later passes
                // stores the same object again.
                if(set == null){
                    set = new SparseArray<LanguageKeyboardLayout>();
                }
                set.put(layoutType, obj);
                layoutsBySubType.put(subType, set);
            }
        }

        private LanguageKeyboardLayout(final int titleResId, int subType, int layoutType, String prefix, String shortId) {
            this.titleResId = titleResId;
            this.subType = subType;
            this.layoutType = layoutType;
            this.titlePrefix = prefix;
            this.shortId = shortId;
        }

        /**
         * Example: (2, 3) gives QWERTZ; (1, 5) finds no entry and falls back to PHONEPAD; (2, 9)
         * and any unknown sub type such as 4 give null.
         */
        public static LanguageKeyboardLayout getLanguageKeyboardLayoutByType(int subType, int layoutType){
            SparseArray<LanguageKeyboardLayout> set = layoutsBySubType.get(subType);
            LanguageKeyboardLayout result = null;
            if(set != null){
                result = set.get(layoutType);
            }
            if(result == null && subType == 1){
                result = PHONEPAD_KEYBOARD_LAYOUT;
            }else if(result == null && subType == 3){
                result = TPLUS_KEYBOARD_LAYOUT;
            }
            return result;
        }

        public int getSubType(){
            return subType;
        }

        @Override
        public int getLayoutType(){
            return layoutType;
        }

        public String getShortId(){
            return shortId;
        }

        @Override
        public String getLayoutTitle(Context context, String version_code){
            // Stays empty when version_code is null or empty, so the default title resource is
            // used.
            StringBuffer titleKey = new StringBuffer();
            if(!TextUtils.isEmpty(version_code)) {
                titleKey.append(titlePrefix);
                titleKey.append(KEY_SEPARATOR);
                titleKey.append(version_code);
            }
            String title = null;
            if(TextUtils.isEmpty(titleKey)){
                title = ResourceHelper.getString(context, titleResId);
            }else{
                try {
                    String packName = context.getPackageName();
                    Resources r = context.getResources();
                    // getIdentifier returns 0 when no resource has that name. Example: QWERTY with
                    // version code "2" looks up optpage_full_keyboard_qwerty_2 and falls back to
                    // the entry's own title if it is missing.
                    int resId = r.getIdentifier(titleKey.toString(), "string", packName);
                    if (resId != 0) {
                        title = ResourceHelper.getString(context, resId);
                    } else {
                        title = ResourceHelper.getString(context, titleResId);
                    }
                } catch (Exception e) {
                    title = ResourceHelper.getString(context, titleResId);
                }
            }
            return title;
        }
    }

    public static String getKeyboardLayoutTitle(Context context, int layoutType, String versionCode){
        // Always looks in sub type 2, so a layout type outside 1 to 7 has no match and gets the
        // QWERTY title.
        LanguageKeyboardLayout layout = LanguageKeyboardLayout.getLanguageKeyboardLayoutByType(2, layoutType);
        String layoutName = null;
        if(layout != null){
            layoutName = layout.getLayoutTitle(context, versionCode);
        }else{
            layoutName = ResourceHelper.getString(context, R.string.optpage_full_keyboard_qwerty);
        }
        return layoutName;
    }

    public static int getLanguageLayoutVersion(Context context, String lngId){
        // Returns 0 for a null or empty id or when no language has that id.
        if(!TextUtils.isEmpty(lngId)){
            Language language = Language.getLanguageById(lngId);
            if(language != null) {
                return language.getLngLayoutVersion(context);
            }
        }
        return 0;
    }


    public static String getLayoutShortId(int subType, int layoutType){
        // Used when the pair matches nothing, e.g. sub type 2 with layout type 0.
        String shortId = QWERTY_SHORT_ID;
        LanguageKeyboardLayout layout = LanguageKeyboardLayout.getLanguageKeyboardLayoutByType(subType, layoutType);
        if(layout != null){
            shortId = layout.getShortId();
        }
        return shortId;
    }
}
