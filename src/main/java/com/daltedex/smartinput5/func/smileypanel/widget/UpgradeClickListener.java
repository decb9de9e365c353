package com.daltedex.smartinput5.func.smileypanel.widget;

import android.view.View;

import com.daltedex.smartinput5.func.CommonUtils;

/** The AR engine can't run this version: opens the app's store page to upgrade. */
class UpgradeClickListener implements View.OnClickListener {
    private final ARemojiPanel panel;

    UpgradeClickListener(ARemojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.logUsage("APP_AREMOJI_UPGRADE_CLICK", ARemojiPanel.currentEmoji);
        CommonUtils.openMarketDetailsWithReferrer(v.getContext(), v.getContext().getPackageName(), false,
                ARemojiPanel.UPDATE_INAPP_TAG);
    }
}
