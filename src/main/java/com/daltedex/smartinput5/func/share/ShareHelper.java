package com.daltedex.smartinput5.func.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Shares text, and an image when there is one, through the system's share sheet. */
public class ShareHelper {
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
}
