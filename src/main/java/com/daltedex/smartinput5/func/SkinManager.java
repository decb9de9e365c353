package com.daltedex.smartinput5.func;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.ui.RendingColorPosition;
import com.emoji.keyboard.touchpal.oppo.R;

/** The current skin: the app's default skin, its keyboard background and its tinted icons. */
public class SkinManager {
    private final Context mContext;
    private final ThemeResources mThemeResources;

    SkinManager(Context context, ThemeResources themeResources) {
        mContext = context;
        mThemeResources = themeResources;
    }

    /** The skin's keyboard background drawn to a bitmap of the given size; null for an empty size. */
    public BitmapDrawable getKeyboardBgDrawable(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(mContext.getResources().getColor(R.color.keyboard_area_bg));
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    public Drawable getTintedDrawable(int id, RendingColorPosition position) {
        return mThemeResources.getDrawable(id, position);
    }
}
