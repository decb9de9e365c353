package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.ThemeResources;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;
import com.daltedex.smartinput5.ui.schema.KeyboardSchema;
import com.daltedex.smartinput5.ui.schema.RowSchema;
import com.emoji.keyboard.touchpal.oppo.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A keyboard built from a {@link KeyboardSchema}: rows top to bottom, keys left to right, each key
 * made by its keyType name (a class of this package) and sized from the template's values.
 */
public class Keyboard {
    /** The view that shows this keyboard; keys ask it to redraw them. */
    public SoftKeyboardView keyboardView;
    public SoftKeyboardView mKeyHandler;
    /** Optional hook that adjusts a key's info before the key updates it. */
    public KeyInfoUpdater keyInfoUpdater;

    private final String mName;
    private final int mWidth;
    private final int mAreaHeight;
    private final int mHeight;
    private final int mSlideThreshold;
    private final KeyAttributes mDefaultAttributes;
    private final Map<String, KeyStyle> mKeyStyles = new HashMap<>();
    private final List<BaseKey> mKeys = new ArrayList<>();

    public interface KeyInfoUpdater {
        void updateKeyInfo(BaseKey key);
    }

    /**
     * @param width the keyboard width, the base of the widths in %p
     * @param areaHeight the height of the keyboard's area, the base of the keyboard height; the
     *                   key heights in %p are of the keyboard height
     */
    public Keyboard(Context context, KeyboardSchema schema, int width, int areaHeight) {
        mName = schema.getClass().getSimpleName();
        Resources res = context.getResources();
        mWidth = width;
        mAreaHeight = areaHeight;
        mHeight = Math.round(getDimension(res, schema.height, areaHeight,
                res.getFraction(R.fraction.keyboard_height, areaHeight, areaHeight)));
        mSlideThreshold = Math.round(getDimension(res, schema.slideThreshold, width, width / 10f));
        float mainTextSize = getDimension(res, schema.mainOnlyTextSize, 0,
                res.getDimension(R.dimen.keyboard_main_text_size));
        float altTextSize = getDimension(res, schema.altTextSize, 0,
                res.getDimension(R.dimen.keyboard_alt_text_size_small));
        mDefaultAttributes = new KeyAttributes(getDimension(res, schema.keyWidth, width, width / 10f),
                Math.round(getDimension(res, schema.keyHeight, mHeight, mHeight / 4f)), mainTextSize, altTextSize);
        int verticalGap = Math.round(getDimension(res, schema.verticalGap, mHeight, 0));
        int y = 0;
        for (RowSchema row : schema.mRows) {
            if (row == null || row.keys == null) {
                continue;
            }
            KeyAttributes attrs = new KeyAttributes(
                    getDimension(res, row.keyWidth, width, mDefaultAttributes.keyWidth),
                    Math.round(getDimension(res, row.keyHeight, mHeight, mDefaultAttributes.keyHeight)),
                    getDimension(res, row.mainTextSize != null ? row.mainTextSize : row.mainOnlyTextSize, 0, mainTextSize),
                    altTextSize);
            // Keys run left to right from the row's top; keyX and keyY place a key absolutely. The
            // place is kept unrounded and each key ends at its rounded end, so a row that fills the
            // keyboard ends at its edge.
            float x = 0;
            for (KeySchema ks : row.keys) {
                if (ks == null) {
                    continue;
                }
                x += getDimension(res, ks.horizontalGap != null ? ks.horizontalGap : schema.horizontalGap, width, 0);
                x = getDimension(res, ks.keyX, width, x);
                int keyY = Math.round(getDimension(res, ks.keyY, mHeight, y));
                BaseKey key = createKey(res, Math.round(x), keyY, ks, getKeyStyle(ks.backgroundType), attrs);
                mKeys.add(key);
                x += getDimension(res, ks.keyWidth, width, attrs.keyWidth);
                key.width = Math.round(x) - key.x;
            }
            y += attrs.keyHeight + verticalGap;
        }
    }

    private BaseKey createKey(Resources res, int x, int y, KeySchema ks, KeyStyle style, KeyAttributes attrs) {
        try {
            Constructor<?> c = Class.forName(Keyboard.class.getPackage().getName() + "." + ks.keyType)
                    .getDeclaredConstructor(Resources.class, Keyboard.class, int.class, int.class,
                            KeySchema.class, KeyStyle.class, KeyAttributes.class);
            c.setAccessible(true);
            return (BaseKey) c.newInstance(res, this, x, y, ks, style, attrs);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("key " + ks.keyName + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no key class for keyType " + ks.keyType, e);
        }
    }

    /** The template's class name, e.g. T_tamil_soft_full_international. */
    public String getName() {
        return mName;
    }

    public List<BaseKey> getKeys() {
        return mKeys;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getKeyboardHeight() {
        return mHeight;
    }

    /** The height of the area the keyboard was built for. */
    public int getAreaHeight() {
        return mAreaHeight;
    }

    public int getSlideThreshold() {
        return mSlideThreshold;
    }

    KeyAttributes getDefaultAttributes() {
        return mDefaultAttributes;
    }

    /** The key under (x, y), or null; a key of no width (a split placeholder) is never hit. */
    public BaseKey getKeyAt(int x, int y) {
        for (BaseKey key : mKeys) {
            if (x >= key.x && x < key.x + key.width && y >= key.y && y < key.y + key.height) {
                return key;
            }
        }
        return null;
    }

    /** Rebuilds the info of every key of the given class and redraws it. */
    public void updateKey(Class<? extends BaseKey> keyClass) {
        for (BaseKey key : mKeys) {
            if (keyClass.isInstance(key)) {
                key.updateKeyInfo();
                if (keyboardView != null) {
                    keyboardView.invalidateKey(key);
                }
            }
        }
    }

    /** The look of the keys of a backgroundType: "fun" keys, "place" holders (no background), the rest. */
    KeyStyle getKeyStyle(String backgroundType) {
        String type = backgroundType == null ? "" : backgroundType;
        KeyStyle style = mKeyStyles.get(type);
        if (style == null) {
            ThemeResources theme = AppContext.getInstance().getThemeResources();
            int background = type.startsWith("fun") ? R.drawable.key_fun_background
                    : "place".equals(type) ? 0 : R.drawable.key_background;
            style = new KeyStyle(theme.getDrawable(background), theme.getColor(R.color.key_text_color));
            mKeyStyles.put(type, style);
        }
        return style;
    }

    /**
     * Resolves a template size: "n%p" of base, "npx", "ndip"/"ndp", "nsp", or a resource
     * "@fraction/name" (of base) or "@dimen/name", with or without the "@". Unset gives def.
     */
    public static float getDimension(Resources res, String value, int base, float def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        String v = value.trim();
        if (v.endsWith("%p")) {
            return base * Float.parseFloat(v.substring(0, v.length() - 2)) / 100f;
        }
        int unit = v.contains("/") ? -1 : v.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX
                : v.endsWith("dip") || v.endsWith("dp") ? TypedValue.COMPLEX_UNIT_DIP
                : v.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : -1;
        if (unit != -1) {
            float n = Float.parseFloat(v.replaceAll("[a-z]+$", ""));
            return TypedValue.applyDimension(unit, n, res.getDisplayMetrics());
        }
        int id = getResourceId(res, v);
        if (id == 0) {
            return def;
        }
        return "fraction".equals(res.getResourceTypeName(id)) ? res.getFraction(id, base, base) : res.getDimension(id);
    }

    /** Resolves "true"/"false" or a "@bool/name" (with or without "@"); unset gives def. */
    public static boolean getBoolean(Resources res, String value, boolean def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        int id = getResourceId(res, value);
        return id != 0 ? res.getBoolean(id) : Boolean.parseBoolean(value.trim());
    }

    /** The id of a "@type/name" or "type/name" reference, 0 for anything else. */
    public static int getResourceId(Resources res, String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String v = value.trim().startsWith("@") ? value.trim().substring(1) : value.trim();
        int slash = v.indexOf('/');
        if (slash <= 0) {
            return 0;
        }
        return res.getIdentifier(v.substring(slash + 1), v.substring(0, slash), R.class.getPackage().getName());
    }
}
