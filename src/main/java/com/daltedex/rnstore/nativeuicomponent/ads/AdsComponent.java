package com.daltedex.rnstore.nativeuicomponent.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The ad views the store's JS placed; cleared when the store closes. */
public class AdsComponent {
    private static final List<View> sAdViews = new ArrayList<>();

    public static synchronized void clear() {
        sAdViews.clear();
    }
}
