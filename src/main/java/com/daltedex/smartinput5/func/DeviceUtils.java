package com.daltedex.smartinput5.func;

import android.content.res.Configuration;
import android.content.res.Resources;

public class DeviceUtils {
    /** The space key carries its label on devices wide enough for it: tablets and landscape screens. */
    public static boolean showSpaceKeyLabel() {
        Configuration config = Resources.getSystem().getConfiguration();
        return config.smallestScreenWidthDp >= 600 || config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
