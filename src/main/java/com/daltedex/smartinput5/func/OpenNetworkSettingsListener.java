/*
 * A dialog button listener that sends the user to the system's wireless settings screen, started
 * from the context given at construction.
 */
package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** The network-settings button of the need-network dialog: opens the wireless settings. */
class OpenNetworkSettingsListener implements DialogInterface.OnClickListener {
    private final Context mContext;

    OpenNetworkSettingsListener(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Needed to start an activity from a non-Activity context, such as a service's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
