package com.garsalix.sdk.mobileads.widget.html;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that tells when the user taps it, so that a page load right after a tap can be told
 * apart from one the page starts by itself.
 */
public class AdWebView extends WebView {

    public interface OnClickDetector {
        void onDetectClick();
    }

    private OnClickDetector mOnClickDetector;

    public AdWebView(Context context) {
        super(context);
    }

    public void setOnClickDetector(OnClickDetector detector) {
        mOnClickDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mOnClickDetector != null) {
            mOnClickDetector.onDetectClick();
        }
        return super.onTouchEvent(event);
    }
}
