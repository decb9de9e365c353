package color.support.v7.internal.widget;

import android.view.View;

import android.support.v4.view.ViewCompat;

/** Slides the action bar (and the split bar) back into view, as the overlay's show animation. */
class ShowRunnable implements Runnable {
    private final ActionBarOverlayLayout layout;

    ShowRunnable(ActionBarOverlayLayout layout) {
        this.layout = layout;
    }

    public void run() {
        layout.currentShowAnimator = ViewCompat.animate(layout.actionBarContainer).translationY(0)
                .setListener(layout.showCompatListener);
        if (layout.splitActionBarView != null && layout.splitActionBarView.getVisibility() != View.GONE) {
            ViewCompat.animate(layout.splitActionBarView).translationY(0);
        }
    }
}
