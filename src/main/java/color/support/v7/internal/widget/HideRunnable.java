package color.support.v7.internal.widget;

import android.view.View;

import android.support.v4.view.ViewCompat;

/** Slides the action bar up out of view (and the split bar down), as the overlay's hide animation. */
class HideRunnable implements Runnable {
    private final ActionBarOverlayLayout layout;

    HideRunnable(ActionBarOverlayLayout layout) {
        this.layout = layout;
    }

    public void run() {
        layout.currentHideAnimator = ViewCompat.animate(layout.actionBarContainer)
                .translationY(-layout.actionBarContainer.getHeight())
                .setListener(layout.hideCompatListener);
        if (layout.splitActionBarView != null && layout.splitActionBarView.getVisibility() != View.GONE) {
            ViewCompat.animate(layout.splitActionBarView)
                    .translationY(layout.splitActionBarView.getHeight());
        }
    }
}
