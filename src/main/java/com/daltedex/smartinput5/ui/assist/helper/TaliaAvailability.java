package com.daltedex.smartinput5.ui.assist.helper;

import com.daltedex.touchpal.ai.AiManager;

/** The assistant works once its server's address is set. */
public class TaliaAvailability {
    public static boolean isAvailable() {
        return !AiManager.getInstance().getServerUrl().isEmpty();
    }
}
