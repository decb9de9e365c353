/*
 * Asks for consent to the assistant's data use through ConfirmDialog. Only OK stores the flag, so
 * Cancel or a back press leaves shouldShow true, and the dialog is asked again next time.
 */
package com.daltedex.smartinput5.ui.confirm;

import android.content.Context;
import android.content.DialogInterface;

import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.emoji.keyboard.touchpal.oppo.R;

/** The user's consent to the assistant's data use, asked until given (store key "ai_consent"). */
public class ConsentDialog {
    public static boolean shouldShow() {
        return !AiPreferenceStore.getInstance().getBoolean("ai_consent", false);
    }

    public static void show(Context context) {
        ConfirmDialog.show(context, context.getString(R.string.consent_title), context.getString(R.string.consent_message),
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AiPreferenceStore.getInstance().putBoolean("ai_consent", true);
                    }
                });
    }
}
