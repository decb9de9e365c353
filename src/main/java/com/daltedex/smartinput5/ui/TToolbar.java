/*
 * Toolbar subclass that sets its own elevation from a dimension resource in every constructor and
 * makes its title scroll as a marquee. On a setTitle call, after the platform has handled the
 * title, it reads the platform Toolbar's private title TextView by reflection and sets marquee
 * ellipsizing with unlimited repeats. It then marks that view selected, because a marquee only
 * scrolls while its TextView is selected. The reflective lookup is repeated on each setTitle until
 * it succeeds once, and the title is re-selected on every call.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.emoji.keyboard.touchpal.oppo.R;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

/**
 * Override Toolbar so that we can have a marquee on title TextView.
 */
public class TToolbar extends Toolbar {
    TextView mTitleView;
    /**
     * Becomes true only when hookTitleView returns true; while false, each setTitle call retries
     * the reflective lookup.
     */
    boolean mTitleHooked = false;

    public TToolbar(Context context) {
        super(context);
        initElevation();
    }

    public TToolbar(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        initElevation();
    }

    public TToolbar(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initElevation();
    }

    private void initElevation() {
        ViewCompat.setElevation(this, this.getResources().getDimensionPixelSize(R.dimen.toolbar_elevation_height));
    }

    private boolean hookTitleView() {
        try {
            Field f = Toolbar.class.getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            // Both setTitle overrides call super first, so this read happens after the platform
            // has handled the title; if the field is still null, setEllipsize throws
            // NullPointerException, which is caught below and reported as failure.
            mTitleView = (TextView) f.get(this);
            mTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 makes the marquee repeat without limit.
            mTitleView.setMarqueeRepeatLimit(-1);
        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } catch (NullPointerException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        return true;
    }

    public void markTitleSelected() {
        // Stays a no-op until a hook has succeeded and mTitleView is assigned.
        if (mTitleView != null) {
            mTitleView.setSelected(true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (!mTitleHooked) {
            mTitleHooked = hookTitleView();
        }
        markTitleSelected();
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        if (!mTitleHooked) {
            mTitleHooked = hookTitleView();
        }
        markTitleSelected();
    }
}
