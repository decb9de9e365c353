// Stand-in for the AppMonet bidder for MoPub: it keeps its configuration and bids on nothing.
package com.monet.bidder;

import android.content.Context;

public class AppMonet {
    public static void init(Context context, AppMonetConfiguration configuration) {
    }
}
