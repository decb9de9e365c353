/*
 * Handles a tap on a character's download button. It disables the button and shows the downloading
 * text, logs the click, then asks the SmileyResourceManager singleton to download; the manager
 * marks the key pending and calls onDownloadUpdate on its listeners.
 */
package com.daltedex.smartinput5.func.smileypanel.widget;

import android.view.View;

import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.func.resource.ui.TTextView;
import com.daltedex.smartinput5.func.smileypanel.resource.SmileyResourceManager;
import com.emoji.keyboard.touchpal.oppo.R;

/** Asks for a character's download; the button shows it downloading. */
class DownloadClickListener implements View.OnClickListener {
    private final ARemojiPanel panel;
    private final TTextView button;
    private final String emoji;

    DownloadClickListener(ARemojiPanel panel, TTextView button, String emoji) {
        this.panel = panel;
        this.button = button;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first so that a second tap during the download makes no second
        // request.
        button.setEnabled(false);
        button.setText(ResourceHelper.getString(v.getContext(), R.string.tp_aremoji_downloading_btn_text));
        panel.logUsage("APP_AREMOJI_DOWNLOAD_CLICK", emoji);
        SmileyResourceManager.getInstance(v.getContext()).download(emoji);
    }
}
