// Stand-in for the Facebook Audience Network SDK: no network and no ads of its own; loads answer
// through the registered listener with the fill a test sets.
package com.facebook.ads;

import android.app.Activity;

/** The activity the SDK shows full-screen ads and its in-app browser in. */
public class AudienceNetworkActivity extends Activity {
}
