/*
 * Covers the skin preview and turns the lifting of a finger into the listener's two finish
 * callbacks, called one right after the other.
 */
package com.daltedex.smartinput5.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The mask over the skin preview: a tap on it ends the preview. */
public class SkinPreviewMask extends View {
    private PreviewStateListener listener;

    public SkinPreviewMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewStateListener(PreviewStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.onPreviewFinishStarted();
            listener.onPreviewFinishEnded();
        }
        // Consumes every event, ACTION_DOWN included. Without that the view would not receive the
        // ACTION_UP that ends the preview, and touches reach nothing beneath the mask.
        return true;
    }

    public interface PreviewStateListener {
        void onPreviewFinishStarted();

        void onPreviewFinishEnded();

        void onPreviewDismiss();
    }
}
