// Stand-in for the myTarget SDK: no network and no ads of its own; a load answers through the
// registered listener with the fill a test sets.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.ImageView;

/** The view a native ad's main image or video is shown in. */
public class MediaAdView extends ImageView {
    public MediaAdView(Context context) {
        super(context);
    }
}
