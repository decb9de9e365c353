package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.daltedex.smartinput5.engine.CandidateManager;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.language.LanguageInfo;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.schema.KeyboardSchema;

/**
 * Shows a {@link Keyboard} and feeds touches to its keys through a {@link TouchEvent} strategy:
 * a key is pressed on down and runs its action on up; a slide past the keyboard's slide threshold
 * draws the trail of {@link SlideSentenceMoveContrailView} instead. It switches between the
 * current language's keyboard and the sym and smiley keyboards.
 */
public class SoftKeyboardView extends View implements KeyboardDimens.LanguageSelectorListener {
    static final String TEMPLATE_PACKAGE = "com.daltedex.smartinput5.ui.schema.template.";
    /** The pages of the symbol keyboard. */
    static final String[] SYM_KEYBOARDS = {"T_sym_soft_full", "T_sym_soft_full2"};
    /** The smiley keyboard of a tab is this plus the tab's name. */
    static final String SMILEY_KEYBOARD = "T_smiley_soft_";

    private final TouchEvent mTouchEvent = new TouchEvent4();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Keyboard mKeyboard;
    private SlideSentenceMoveContrailView mContrail;
    private BaseKey mPressedKey;
    private int mCurrentPointerId;
    private int mSymbolPage;
    private float mDownX;
    private float mDownY;
    private boolean mSliding;

    public SoftKeyboardView(Context context) {
        this(context, null);
    }

    public SoftKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Keyboard getKeyboard() {
        return mKeyboard;
    }

    /** Shows a keyboard; its keys that follow the candidates are registered with the candidate manager. */
    public void setKeyboard(Keyboard keyboard) {
        CandidateManager candidates = Engine.getInstance().getCandidateManager();
        if (mKeyboard != null) {
            for (BaseKey key : mKeyboard.getKeys()) {
                if (key instanceof CandidateManager.ICandidateListener) {
                    candidates.removeListener((CandidateManager.ICandidateListener) key);
                }
            }
        }
        mKeyboard = keyboard;
        keyboard.keyboardView = this;
        keyboard.mKeyHandler = this;
        for (BaseKey key : keyboard.getKeys()) {
            if (key instanceof CandidateManager.ICandidateListener) {
                candidates.addListener((CandidateManager.ICandidateListener) key);
            }
        }
        mPressedKey = null;
        requestLayout();
        invalidate();
    }

    /** Builds and shows the keyboard of a template of ui.schema.template, in the keyboard's area of the window. */
    public void showKeyboard(String templateName) {
        KeyboardSchema schema;
        try {
            schema = (KeyboardSchema) Class.forName(TEMPLATE_PACKAGE + templateName).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no keyboard template " + templateName, e);
        }
        CandidateLayout layout = Engine.getInstance().getWidgetManager().getCandidateLayout();
        setKeyboard(new Keyboard(getContext(), schema, layout.getKeyboardWidth(), layout.getKeyboardHeight()));
    }

    /** Shows the keyboard of the current language's template. */
    public void showLanguageKeyboard() {
        LanguageInfo info = AppContext.getInstance().getLanguageManager()
                .getLanguageInfo(Engine.getInstance().getCurrentLanguageId());
        showKeyboard(info.template);
    }

    /** Shows a page of the symbol keyboard; its page key shows which page of how many it is. */
    public void showSymbolPage(int page) {
        mSymbolPage = page;
        showKeyboard(SYM_KEYBOARDS[page]);
        for (BaseKey key : mKeyboard.getKeys()) {
            if (key instanceof PageKey) {
                ((PageKey) key).setPageHint((page + 1) + "/" + SYM_KEYBOARDS.length);
            }
        }
    }

    public void showNextSymbolPage() {
        showSymbolPage((mSymbolPage + 1) % SYM_KEYBOARDS.length);
    }

    /** Shows the smiley keyboard of the current smiley tab (string setting 229). */
    public void showSmileyKeyboard() {
        showKeyboard(SMILEY_KEYBOARD + Settings.getInstance().getStringSetting(229));
    }

    /** Picking a language in the selector makes it current and shows its keyboard. */
    @Override
    public void onLanguageSelected(String languageId) {
        Settings.getInstance().setStringSetting(10, languageId);
        showLanguageKeyboard();
    }

    /** Runs the keys that switch keyboards or open the language selector; false for any other key. */
    boolean onFunctionKey(BaseKey key) {
        if ("sk_lng".equals(key.keyName)) {
            new LanguageSelectorPopup(getContext(), this).showAt(this, Gravity.BOTTOM);
        } else if ("sk_sym".equals(key.keyName) || "sk_num".equals(key.keyName)) {
            showSymbolPage(0);
        } else if ("sk_smiley_open".equals(key.keyName)) {
            showSmileyKeyboard();
        } else if ("sk_abc".equals(key.keyName)) {
            showLanguageKeyboard();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shows the current language's keyboard the first time, or when the keyboard's area changed
     * size; else rebuilds every key's info (for a new editor) and redraws.
     */
    public void refresh() {
        CandidateLayout layout = Engine.getInstance().getWidgetManager().getCandidateLayout();
        if (mKeyboard == null || mKeyboard.getWidth() != layout.getKeyboardWidth()
                || mKeyboard.getAreaHeight() != layout.getKeyboardHeight()) {
            showLanguageKeyboard();
        } else {
            for (BaseKey key : mKeyboard.getKeys()) {
                key.updateKeyInfo();
            }
        }
        invalidate();
    }

    /** Redraws a key (the whole view: the platform no longer redraws part of a view). */
    public void invalidateKey(BaseKey key) {
        invalidate();
    }

    public void refreshKey(BaseKey key) {
        invalidateKey(key);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mKeyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(mKeyboard.getWidth(), widthMeasureSpec), mKeyboard.getKeyboardHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mKeyboard == null) {
            return;
        }
        for (BaseKey key : mKeyboard.getKeys()) {
            if (key.width == 0) {
                continue;
            }
            canvas.save();
            canvas.translate(key.x, key.y);
            Drawable background = key.keyStyle.background;
            if (background != null) {
                background.setState(key.getBackState());
                background.setBounds(0, 0, key.width, key.height);
                background.draw(canvas);
            }
            Drawable icon = key.icon;
            if (icon != null && icon.isVisible()) {
                int w = Math.min(icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : key.width, key.width);
                int h = Math.min(icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : key.height, key.height);
                icon.setBounds((key.width - w) / 2, (key.height - h) / 2, (key.width + w) / 2, (key.height + h) / 2);
                icon.draw(canvas);
            }
            String title = key.mSoftKeyInfo.mainTitle;
            if (!TextUtils.isEmpty(title) && (key.mSoftKeyInfo.printTitle != 0 || icon == null || !icon.isVisible())) {
                mPaint.setColor(key.keyStyle.textColor);
                mPaint.setTextSize(key.mainTextSize);
                canvas.drawText(title, key.width / 2f, (key.height - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
            }
            canvas.restore();
        }
        if (mContrail != null) {
            mContrail.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        return mTouchEvent.doEvent(me, this);
    }

    public void setCurrentPointerId(int pointerId) {
        mCurrentPointerId = pointerId;
    }

    /**
     * Handles one event of the given pointer: down presses the key under it, a move past the slide
     * threshold turns the gesture into a slide that draws a trail, up runs the pressed key unless
     * the gesture was a slide.
     */
    public boolean dispatchEvent(MotionEvent me, int pointerId, boolean multiTouch) {
        if (mKeyboard == null || pointerId != mCurrentPointerId) {
            return false;
        }
        int index = Math.max(me.findPointerIndex(pointerId), 0);
        float x = me.getX(index);
        float y = me.getY(index);
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mSliding = false;
                mPressedKey = mKeyboard.getKeyAt((int) x, (int) y);
                if (mPressedKey != null) {
                    mPressedKey.pressed = true;
                    invalidateKey(mPressedKey);
                    if (AppContext.isTalkBackEnabled()) {
                        mPressedKey.speakOut();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSliding && Math.hypot(x - mDownX, y - mDownY) > mKeyboard.getSlideThreshold()) {
                    mSliding = true;
                    if (mContrail == null) {
                        mContrail = new SlideSentenceMoveContrailView(getContext());
                    }
                    mContrail.addPoint(mDownX, mDownY);
                }
                if (mSliding) {
                    mContrail.addPoint(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                BaseKey key = mPressedKey;
                mPressedKey = null;
                if (key != null) {
                    key.pressed = false;
                    invalidateKey(key);
                    if (!mSliding && me.getActionMasked() == MotionEvent.ACTION_UP && !onFunctionKey(key)) {
                        key.performAction();
                    }
                }
                if (mSliding) {
                    mContrail.reset();
                    mSliding = false;
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
