package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.ui.RendingColorPosition;
import com.daltedex.smartinput5.ui.TextColorPosition;

/**
 * The resources of the current theme. The default theme is the app's own resources, so the
 * positions a skin could tint give the plain resource; id 0 gives no drawable.
 */
public class ThemeResources {
    public static final String ACTION_DIY_THEME = "com.daltedex.smartinput5.action.DIY_THEME";
    private final Context mContext;
    private final Resources mResources;
    private final ShadowConfig mShadowConfig = new ShadowConfig();

    /** The screen that makes a DIY (custom) theme. */
    public static Intent createDiyThemeIntent(Context context) {
        return new Intent(ACTION_DIY_THEME).setPackage(context.getPackageName());
    }

    public ThemeResources(Context context) {
        mContext = context;
        mResources = context.getResources();
    }

    public Drawable getDrawable(int id) {
        return id == 0 ? null : mResources.getDrawable(id, mContext.getTheme());
    }

    public Drawable getDrawable(int id, RendingColorPosition position) {
        return getDrawable(id);
    }

    public int getColor(int id) {
        return mResources.getColor(id);
    }

    public int getColor(int id, TextColorPosition position) {
        return getColor(id);
    }

    public float getDimen(int id) {
        return mResources.getDimension(id);
    }

    public int getDimensionPixelSize(int id) {
        return mResources.getDimensionPixelSize(id);
    }

    public ShadowConfig getShadowConfig() {
        return mShadowConfig;
    }

    /** The text shadow of the theme; the default theme has none. */
    public static class ShadowConfig {
        public boolean enabled;
        public float radius;
        public float dx;
        public float dy;
        public int color;
    }
}
