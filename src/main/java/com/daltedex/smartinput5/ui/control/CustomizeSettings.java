package com.daltedex.smartinput5.ui.control;

/**
 * State of the keyboard's customization (resizing and moving by the user) and of the controls
 * around the undocked keyboard. Nothing is customized and no customization is under way until the
 * user starts one.
 */
public class CustomizeSettings {
    private static final CustomizeSettings sInstance = new CustomizeSettings();

    private boolean customizing;
    private boolean customized;
    private int barHeight;
    /** left, right, bottom margins and height the user set for the undocked keyboard; all 0 if none. */
    private final int[] undockLayoutValues = new int[4];
    private boolean collapseItemEnabled = true;
    private boolean fullscreenExtractEnabled;
    private int extractAreaHeight;

    public static CustomizeSettings getInstance() {
        return sInstance;
    }

    public boolean isCustomizing() {
        return customizing;
    }

    public boolean isCustomized() {
        return customized;
    }

    /** Height of the customization bar above the keyboard, 0 while not customized. */
    public int getBarHeight() {
        return customized ? barHeight : 0;
    }

    public int getCustomizedBarHeight() {
        return getBarHeight();
    }

    public int[] getUndockLayoutValues() {
        return undockLayoutValues.clone();
    }

    /** The arrow bar gives way to the customization controls while customizing. */
    public boolean isArrowBarHidden() {
        return customizing;
    }

    public boolean isCollapseItemEnabled() {
        return collapseItemEnabled;
    }

    public boolean isFloatingKeyboard() {
        return ArrowBarConfig.isFloatMode();
    }

    public void setFullscreenExtractEnabled(boolean enabled) {
        fullscreenExtractEnabled = enabled;
    }

    public void setExtractAreaHeight(int height) {
        extractAreaHeight = height;
    }
}
