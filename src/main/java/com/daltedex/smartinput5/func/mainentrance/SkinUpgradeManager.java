package com.daltedex.smartinput5.func.mainentrance;

import android.app.Activity;

import java.util.ArrayList;

/** The skins the store upgrades while it is open, and the custom skin just made. */
public class SkinUpgradeManager {
    private final Activity activity;
    private final ArrayList<String> upgradingSkins = new ArrayList<>();
    private boolean paused;

    public SkinUpgradeManager(Activity activity) {
        this.activity = activity;
    }

    public void setUpgradingSkins(ArrayList<String> skins) {
        upgradingSkins.clear();
        if (skins != null) {
            upgradingSkins.addAll(skins);
        }
    }

    /** A custom skin was made: it is no longer one to upgrade. */
    public void onCustomSkinCreated(int skinSet, boolean isNew) {
        upgradingSkins.remove(String.valueOf(skinSet));
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        upgradingSkins.clear();
    }
}
