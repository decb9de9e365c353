/*
 * Supplies phone identity strings from Android telephony: the number lookup always yields "N/A",
 * while the IMSI lookup queries TelephonyManager, stores the result in a shared static field, and
 * returns "N/A" when the query throws.
 */
package com.daltedex.usage;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class PhoneNumberUtil {
    public static final String NONE = "N/A";
    public static String mNumber;
    public static String mImsi;

    public static final String GetTelephoneNumber(final Context context) {
        return NONE;
    }

    public static final String GetTelephoneIMSI(final Context context) {
        // Reset first so the shared field reads N/A, not a stale value, if the lookup below
        // throws.
        mImsi = NONE;
        boolean succeeded = false;
        try {
            final TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mImsi = telManager.getSubscriberId();
            succeeded = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return succeeded ? mImsi : NONE;
    }
}
