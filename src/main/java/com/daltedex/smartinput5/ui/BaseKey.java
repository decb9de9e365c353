package com.daltedex.smartinput5.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.daltedex.smartinput5.engine.CandidateManager;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.inputconnection.AdvancedInputConnection;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.ui.keystyle.KeyAttributes;
import com.daltedex.smartinput5.ui.keystyle.KeyStyle;
import com.daltedex.smartinput5.ui.schema.KeySchema;

/**
 * One key of a {@link Keyboard}: its place and size, what it shows (title or icon) and what it
 * does when released. A plain key commits its main title.
 */
public class BaseKey {
    public static final int[] STATE_NORMAL = {};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};

    /** What the key shows; printTitle 0 draws the icon, any other value the title. */
    public static class SoftKeyInfo {
        public String mainTitle;
        public String altTitle;
        public int printTitle;
    }

    /** What a released key does. */
    public interface ActionListener {
        void onKeyAction();
    }

    public final SoftKeyInfo mSoftKeyInfo = new SoftKeyInfo();
    public final KeySchema schema;
    public final KeyStyle keyStyle;
    public String keyName;
    public int x;
    public int y;
    public int width;
    public int height;
    public float mainTextSize;
    public float altTextSize;
    public Drawable icon;
    public Drawable iconPreview;
    public boolean hasLongPressIcon;
    public boolean pressed;
    protected final Keyboard mKeyboard;
    protected final Resources mResources;
    protected ActionListener mActionListener;

    public BaseKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema) {
        this(res, keyboard, x, y, schema, null, null);
    }

    public BaseKey(Resources res, Keyboard keyboard, int x, int y, KeySchema schema, KeyStyle style,
                   KeyAttributes attrs) {
        KeyAttributes a = attrs != null ? attrs : keyboard.getDefaultAttributes();
        this.mResources = res;
        this.mKeyboard = keyboard;
        this.schema = schema;
        this.keyStyle = style != null ? style : keyboard.getKeyStyle(schema.backgroundType);
        this.x = x;
        this.y = y;
        this.keyName = schema.keyName;
        this.width = Math.round(Keyboard.getDimension(res, schema.keyWidth, keyboard.getWidth(), a.keyWidth));
        this.height = Math.round(Keyboard.getDimension(res, schema.keyHeight, keyboard.getKeyboardHeight(), a.keyHeight));
        this.mainTextSize = Keyboard.getDimension(res,
                schema.mainTextSize != null ? schema.mainTextSize : schema.mainOnlyTextSize, 0, a.mainTextSize);
        this.altTextSize = Keyboard.getDimension(res, schema.altTextSize, 0, a.altTextSize);
        this.hasLongPressIcon = Keyboard.getBoolean(res, schema.hasLongPressIcon, false);
        updateKeyInfo();
        updateActionListener();
    }

    /**
     * Sets the title and icons from the schema: the icon shows where there is one, else the title.
     * Where the schema gives no title, the title the key's class set stays.
     */
    protected void updateKeyInfo() {
        if (schema.mainTitleRef != null) {
            mSoftKeyInfo.mainTitle = schema.mainTitleRef;
        }
        icon = loadDrawable(schema.keyIcon);
        iconPreview = loadDrawable(schema.iconPreview);
        mSoftKeyInfo.printTitle = icon == null ? 1 : 0;
    }

    protected Drawable loadDrawable(String ref) {
        return AppContext.getInstance().getThemeResources().getDrawable(Keyboard.getResourceId(mResources, ref));
    }

    protected void updateActionListener() {
        mActionListener = new ActionListener() {
            @Override
            public void onKeyAction() {
                onEdit(getInputConnection());
            }
        };
    }

    /** Runs the key's action; the keyboard view calls it when the key is released. */
    public void performAction() {
        if (mActionListener != null) {
            mActionListener.onKeyAction();
        }
    }

    /** The key's edit: a plain key commits its main title. */
    protected void onEdit(AdvancedInputConnection ic) {
        if (ic != null && !TextUtils.isEmpty(mSoftKeyInfo.mainTitle)) {
            ic.commitText(mSoftKeyInfo.mainTitle, 1);
        }
    }

    /** The IME's input connection, reached through the engine; null before the engine is up. */
    protected static AdvancedInputConnection getInputConnection() {
        return Engine.isInitialized() ? Engine.getInstance().getIms().getAdvancedInputConnection() : null;
    }

    protected int[] getBackState() {
        return pressed ? STATE_PRESSED : STATE_NORMAL;
    }

    /** Speaks the key under TalkBack. */
    public void speakOut() {
        if (AppContext.isTalkBackEnabled()) {
            AppContext.getInstance().getSpeaker().speak(mSoftKeyInfo.mainTitle);
        }
    }

    /** True when there is no pending input: none available, or a provider with no candidates. */
    protected boolean isPendingInputEmpty(boolean pendingAvailable, CandidateManager.ICandidateProvider pendingInput) {
        return !pendingAvailable || pendingInput == null || pendingInput.getCount() == 0;
    }
}
