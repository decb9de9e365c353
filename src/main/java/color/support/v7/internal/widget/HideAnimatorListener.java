package color.support.v7.internal.widget;

import android.view.View;

import android.support.v4.view.ViewPropertyAnimatorListener;

/** Ends the overlay's hide animation: the next nested scroll may settle the bar again. */
class HideAnimatorListener implements ViewPropertyAnimatorListener {
    private final ActionBarOverlayLayout layout;

    HideAnimatorListener(ActionBarOverlayLayout layout) {
        this.layout = layout;
    }

    public void onAnimationStart(View view) {
    }

    public void onAnimationEnd(View view) {
        layout.currentHideAnimator = null;
        layout.nestedFlingHandled = false;
    }

    public void onAnimationCancel(View view) {
        onAnimationEnd(view);
    }
}
