// Stand-in for the Google Mobile Ads (AdMob) SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity the SDK shows its full-screen ads in. */
public final class AdActivity extends Activity {
}
