/*
 * Builds one centered, theme-colored TextView at construction and hands it out through getView.
 * Its text is set only then, so it does not follow a later change of language.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.language.Language;
import com.emoji.keyboard.touchpal.oppo.R;

/** The bar under the language row: names the keyboard layout of the current language. */
public class LanguageBottomBar {
    private final TextView mView;

    public LanguageBottomBar(Context context) {
        mView = new TextView(context);
        mView.setGravity(Gravity.CENTER);
        mView.setTextColor(AppContext.getInstance().getThemeResources().getColor(R.color.language_selector_text_color));
        // The current engine language is looked up by id, and when none is found the view is left
        // without text.
        Language language = Language.getLanguageById(Engine.getInstance().getCurrentLanguageId());
        if (language != null) {
            // The layout is chosen by the language's subType and layoutType. Its title gets the
            // language's layout version, made a string, as its argument.
            KeyboardLayoutUtil.LanguageKeyboardLayout layout = KeyboardLayoutUtil.LanguageKeyboardLayout
                    .getLanguageKeyboardLayoutByType(language.subType, language.layoutType);
            mView.setText(layout.getLayoutTitle(context,
                    String.valueOf(KeyboardLayoutUtil.getLanguageLayoutVersion(context, language.id))));
        }
    }

    public View getView() {
        return mView;
    }
}
