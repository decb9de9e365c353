// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize mAdSize;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
