/*
 * Base container for one ad: a subclass keeps its data from setAdData and builds its views only in
 * render, which runs on the first attach to a window rather than at construction. The size, label
 * flag and listener should be set before that attach, because render reads them then. Results go
 * out through one AdViewStateListener as loaded, load error, click and exposure. A destroyed flag
 * is checked at attach and turns late rendering into an error. When a deep link can be opened,
 * taps on the container become a single click report.
 */
package com.garsalix.sdk.mobileads.widget.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.exception.AdException;
import com.garsalix.sdk.mobileads.model.DeepLink;
import com.garsalix.sdk.mobileads.utils.DeepLinkUtils;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;

public abstract class AdView<T> extends FrameLayout {
    public static final String TAG = "AdView";
    /**
     * Milliseconds (3000) that subclasses wait after destroy before releasing their content.
     */
    public static final int DESTROY_DELAY = 3 * 1000;
    protected int mAdExpectedWidth;
    protected int mAdExpectHeight;
    protected AdViewStateListener mViewLoadListener;
    protected boolean mWithAdLabel;
    protected boolean mDestroyed = false;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mHasExposed = false;
    private int mClickX = 0;
    private int mClickY = 0;

    /**
     * 真正进行广告渲染的时机
     */
    protected abstract void render();

    public AdView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public abstract void setAdData(T data);

    public void withAdLabel() {
        mWithAdLabel = true;
    }

    public void setViewLoadListener(AdViewStateListener viewLoadListener) {
        mViewLoadListener = viewLoadListener;
    }

    public void setAdExpectDimension(int width, int height) {
        mAdExpectedWidth = width;
        mAdExpectHeight = height;
    }

    public void destroy() {
        mDestroyed = true;
    }

    protected void notifyViewLoaded() {
        if (mViewLoadListener != null) {
            mViewLoadListener.onViewLoaded(this);
        }
    }

    protected void notifyViewLoadError(AdError error) {
        if (mViewLoadListener != null) {
            mViewLoadListener.onViewLoadError(error);
        }
    }

    public void notifyViewClicked(String clickThroughUrl) {
        if (mViewLoadListener != null) {
            mViewLoadListener.onViewClicked(clickThroughUrl);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the release point is stored, as view-relative coordinates, and the event is always
        // passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mClickX = (int) ev.getX();
            mClickY = (int) ev.getY();
        }

        return super.dispatchTouchEvent(ev);
    }

    protected void notifyViewExposed() {
        // Render and the exposure callback run once per view. The flag is set only after both
        // return, so if render throws, the next attach tries again.
        if (!mHasExposed) {
            long start = System.currentTimeMillis();
            render();
            long cost = System.currentTimeMillis() - start;
            LoggerUtils.d("AdView", "Render cost time:" + cost);
            if (mViewLoadListener != null) {
                mViewLoadListener.onViewExposed();
            }
            mHasExposed = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Once destroy has set the flag, attaching reports this error instead of rendering.
            if (mDestroyed) {
                throw new AdException(AdError.ERROR_RENDER_UI_AFTRE_DESTROY);
            }
            notifyViewExposed();
        } catch (AdException ae) {
            notifyViewLoadError(ae.getError());
        } catch (Exception e) {
            notifyViewLoadError(AdError.ERROR_RENDER_UI_ERROR);
        }
    }

    /**
     * Adds a small "AD" tag inset 10 px from the top-left corner. Because it is added last, it
     * draws over earlier children.
     */
    public void appendAdLabel() {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView adLabelTV = new TextView(getContext());
        adLabelTV.setPadding(2, 2, 2, 2);
        adLabelTV.setBackgroundColor(0x66000011);
        adLabelTV.setText("AD");
        adLabelTV.setTextSize(11);
        adLabelTV.setTextColor(Color.WHITE);
        layoutParams.leftMargin = 10;
        layoutParams.topMargin = 10;
        addView(adLabelTV, layoutParams);
    }

    protected boolean needProcessDeeplink(DeepLink deepLink) {
        return deepLink != null && deepLink.avaliable() &&
                DeepLinkUtils.canOpen(getContext(), deepLink.bundle);
    }

    private boolean mInterceptTouchEvent;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once set, the flag stays on, so the container takes every gesture from its children and
        // its own click listener fires instead.
        return super.onInterceptTouchEvent(ev) || mInterceptTouchEvent;
    }

    public void setInterceptTouchEvent() {
        mInterceptTouchEvent = true;
    }

    /**
     * Applies only when needProcessDeeplink holds: the link is non-null, reports itself available,
     * and DeepLinkUtils says it can open. In that case a tap anywhere reports the link's
     * clickthrough instead of any URL from child views.
     */
    protected void checkDeepLink(final DeepLink deepLink) {
        if (needProcessDeeplink(deepLink)) {
            setInterceptTouchEvent();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyViewClicked(deepLink.clickthrough);
                }
            });
        }
    }
}
