package com.daltedex.smartinput5.ui.control;

import android.view.View;

/** The extra bar that can show over the candidates; none shows until one is set up. */
public class ExtraBarController {
    private static final ExtraBarController sInstance = new ExtraBarController();

    private View bar;

    public static ExtraBarController getInstance() {
        return sInstance;
    }

    public boolean isShowing() {
        return bar != null && bar.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }
}
