package com.daltedex.smartinput5.func.language;

import android.content.Context;

/**
 * An input language the app ships: its id, its name, the keyboard template that types it
 * (a class of ui.schema.template), that keyboard's layout (subType and layoutType as
 * KeyboardLayoutUtil names them, and the layout's version) and its language code.
 */
public class Language {
    /** The languages in the order the language selector lists them. */
    public static final Language[] LANGUAGES = {
            new LanguageInfo("tamil", "தமிழ்", "T_tamil_soft_full_international", 2, 7, 0, "ta"),
            new LanguageInfo("bengali", "বাংলা", "T_bn_soft_full_international1", 2, 7, 0, "bn"),
            new LanguageInfo("chinese_zhuyin", "注音", "T_cht_soft_phonepad", 1, 0, 0, "zh-tw"),
            new LanguageInfo("myanmar_zawgyi", "ဗမာ", "T_zawgyi_soft_qwerty_international", 2, 1, 0, "my"),
            new LanguageInfo("santali", "ᱥᱟᱱᱛᱟᱲᱤ", "T_santhali_soft_full_international", 2, 7, 0, "sat"),
            new LanguageInfo("serbian", "Српски", "T_serbian_soft_full_curve_international", 2, 7, 0, "sr"),
            new LanguageInfo("japanese", "日本語", "T_japanese_soft_full", 2, 7, 0, "ja"),
    };

    public final String id;
    public final String displayName;
    public final String template;
    public final int subType;
    public final int layoutType;
    private final int layoutVersion;
    public final String code;

    Language(String id, String displayName, String template, int subType, int layoutType, int layoutVersion, String code) {
        this.id = id;
        this.displayName = displayName;
        this.template = template;
        this.subType = subType;
        this.layoutType = layoutType;
        this.layoutVersion = layoutVersion;
        this.code = code;
    }

    public static Language getLanguageById(String id) {
        for (Language language : LANGUAGES) {
            if (language.id.equals(id)) {
                return language;
            }
        }
        return null;
    }

    public String getName(Context context) {
        return displayName;
    }

    public int getLngLayoutVersion(Context context) {
        return layoutVersion;
    }

    /** Every shipped language can be used on this device. */
    public boolean isAvailable() {
        return true;
    }

    /** The name its language pack is downloaded under. */
    public String getDownloadName() {
        return id;
    }
}
