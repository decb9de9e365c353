/*
 * Shows a candidate's text enlarged in a popup sized to an anchor rectangle. computeAnchor turns
 * an item's position inside a parent view into window coordinates. show then places the popup
 * there, or moves and resizes it when it is already visible.
 */
package com.daltedex.smartinput5.ui.control;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A popup over a pressed candidate that shows it larger. */
public class CandidatePreviewPopup {
    private final PopupWindow mPopup;
    private final TextView mText;
    private int mMode;

    public CandidatePreviewPopup(Context context) {
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mPopup = new PopupWindow(mText);
        // Not touchable, so the popup itself takes no touches.
        mPopup.setTouchable(false);
    }

    /** The anchor of the preview: the pressed item's rectangle in the window, above the item. */
    public static Anchor computeAnchor(View parent, int x, int y, int width, int height) {
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        // The rectangle ends at the item's y and extends height pixels above it; e.g. a parent at
        // (10, 500) with x 20, y 0, width 60 and height 80 gives left 30, top 420, right 90,
        // bottom 500.
        return new Anchor(parent, new Rect(location[0] + x, location[1] + y - height, location[0] + x + width, location[1] + y));
    }

    /** 0: the preview sits above the item. */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void show(Anchor anchor, String text) {
        mText.setText(text);
        mPopup.setWidth(anchor.bounds.width());
        mPopup.setHeight(anchor.bounds.height());
        // Without a window token the parent is not attached and the popup cannot be shown, so only
        // the new text and size are kept.
        if (anchor.parent.getWindowToken() == null) {
            return;
        }
        if (mPopup.isShowing()) {
            // When already visible, the popup is moved and resized in place instead of being
            // dismissed and shown again.
            mPopup.update(anchor.bounds.left, anchor.bounds.top, anchor.bounds.width(), anchor.bounds.height());
        } else {
            mPopup.showAtLocation(anchor.parent, Gravity.NO_GRAVITY, anchor.bounds.left, anchor.bounds.top);
        }
    }

    public void hide() {
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    public static class Anchor {
        final View parent;
        final Rect bounds;

        Anchor(View parent, Rect bounds) {
            this.parent = parent;
            this.bounds = bounds;
        }
    }
}
