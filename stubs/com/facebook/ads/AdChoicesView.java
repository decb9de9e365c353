// Stand-in for the Facebook Audience Network SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The AdChoices badge of a native ad. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
    }
}
