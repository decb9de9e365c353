package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.ui.RendingColorPosition;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The current skin: the app's default skin, its keyboard background and its tinted icons. The
 * skins with an upgrade waiting are kept in the "skins" preferences file.
 */
public class SkinManager {
    private final Context mContext;
    private final ThemeResources mThemeResources;
    private final SharedPreferences prefs;

    SkinManager(Context context, ThemeResources themeResources) {
        mContext = context;
        mThemeResources = themeResources;
        prefs = context.getSharedPreferences("skins", Context.MODE_PRIVATE);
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

    /** Package names of the installed skins that have an upgrade. */
    public ArrayList<String> getUpgradingSkins() {
        String skins = prefs.getString("upgrading", "");
        return skins.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(skins.split(",")));
    }
}
