package com.daltedex.smartinput5.func.smileypanel.widget;

import com.daltedex.smartinput5.func.PermissionManager;

/** Loads the panel once the camera, microphone and storage permissions are granted. */
class PermissionCallback implements PermissionManager.Callback {
    private final ARemojiPanel panel;

    PermissionCallback(ARemojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPermissionsResult(boolean granted) {
        if (granted) {
            panel.onPanelShown(null);
        }
    }
}
