package com.daltedex.smartinput5.func.language;

/** A language as the language manager hands it out; the same data as {@link Language}. */
public class LanguageInfo extends Language {
    LanguageInfo(String id, String displayName, String template, int subType, int layoutType, int layoutVersion, String code) {
        super(id, displayName, template, subType, layoutType, layoutVersion, code);
    }
}
