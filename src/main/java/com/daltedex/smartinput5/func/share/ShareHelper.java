package com.daltedex.smartinput5.func.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/** Shares text, and an image when there is one, through the system's share sheet. */
public class ShareHelper {
    private static Activity sActivity;

    /** The store screen that shares from now on. */
    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static void reset() {
        sActivity = null;
    }

    public static void share(Activity activity, String subject, String text, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, image);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /** Conditions that hold now under which the store shows no rate dialog: NO_MARKET, no app store to rate in. */
    public static Object getNotShowRateDialogConditions(Context context) {
        ArrayList<String> conditions = new ArrayList<>();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (market.resolveActivity(context.getPackageManager()) == null) {
            conditions.add("NO_MARKET");
        }
        return conditions;
    }
}
