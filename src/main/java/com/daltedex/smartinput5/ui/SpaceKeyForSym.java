/*
 * Provides a space key for a symbol keyboard that uses a small alternate text size, shows either a
 * transparent icon or a space-labelled icon based on a device check, and speaks "space" when
 * TalkBack is on. It reloads its icon when the widget's showing state flips, and it opts out of
 * language switching.
 */
package com.daltedex.smartinput5.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.DeviceUtils;
import com.daltedex.smartinput5.func.ThemeResources;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.emoji.keyboard.touchpal.oppo.R;

public class SpaceKeyForSym extends SpaceKey {

    public SpaceKeyForSym(Resources resources, Keyboard keyboard, int x, int y, KeySchema keyInfo) {
        // Passes null style and attributes to the full constructor.
        this(resources, keyboard, x, y, keyInfo, null, null);
    }
    
    public SpaceKeyForSym(Resources resources, Keyboard keyboard, int x, int y, KeySchema keyInfo,
                          KeyStyle keyStyle, KeyAttributes attr) {
        super(resources, keyboard, x, y, keyInfo, keyStyle, attr);
        // Runs after the super constructor, so this small size replaces any altTextSize the parent
        // set.
        altTextSize = AppContext.getInstance().getThemeResources().getDimen(R.dimen.keyboard_alt_text_size_small);
    }
    
    @Override
    protected void updateKeyInfo() {
        super.updateKeyInfo();
        icon = null;
        // Replaces whatever icon the parent's update set with this key's own drawable.
        icon = getIcon();
    }
    
    @Override
    protected void refreshIconColor() {
        // Reload the icon whenever the Talia widget's visibility changes
        if (Engine.isInitialized()
                && Engine.getInstance().getWidgetManager().hasTaliaWidget()) {
            boolean taliaVisibility = Engine.getInstance().getWidgetManager().getTaliaWidget()
                    .isShowing();
            if (taliaVisibility != mLastTaliaVisibility) {
                icon = getIcon();
                // Records the state just handled, so the icon reloads once per flip rather than on
                // every refresh.
                mLastTaliaVisibility = taliaVisibility;
            }
        }
        // Covers the case where the engine is not initialized or has no such widget, and no icon
        // has been loaded yet.
        if (icon == null) {
            icon = getIcon();
        }
    }

    private Drawable getIcon() {
        ThemeResources res = AppContext.getInstance().getThemeResources();

        // Both branches use the same colour position; only the drawable differs.
        if (!DeviceUtils.showSpaceKeyLabel()) {
            return res.getDrawable(R.drawable.transparent, RendingColorPosition.SPACEKEY_NORMAL_ICON);
        } else {
            return res.getDrawable(R.drawable.key_sp_normal_with_space, RendingColorPosition.SPACEKEY_NORMAL_ICON);
        }
    }

    @Override
    public void speakOut() {
        if (AppContext.isTalkBackEnabled()) {
            AppContext.getInstance().getSpeaker().speak("space");
        }
    }

    @Override
    public boolean canApplySwitchLanguageMode() {
        // Always false, whatever the keyboard state.
        return false;
    }
}
