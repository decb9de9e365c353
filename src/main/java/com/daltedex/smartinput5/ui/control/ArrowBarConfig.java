package com.daltedex.smartinput5.ui.control;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;

/**
 * The keyboard window's layout mode, setting 569: 0 dock, 1 split, 2 undock, 3 one-handed,
 * 4 undock-game (floating). Setting 610 keeps the mode to return to when the undocked keyboard
 * docks.
 */
public final class ArrowBarConfig {
    private ArrowBarConfig() {
    }

    public static int getLayoutMode() {
        return Settings.isInitialized() ? Settings.getInstance().getIntSetting(569) : 0;
    }

    public static boolean isUndockMode() {
        return getLayoutMode() == 2;
    }

    public static boolean isFloatMode() {
        return getLayoutMode() == 4;
    }

    /** The handle and backgrounds take the alpha of setting 601 in the undocked modes when setting 603 is on. */
    public static boolean isAlphaEnabled() {
        return (isUndockMode() || isFloatMode()) && Settings.getInstance().getBoolSetting(603);
    }

    /** Switches the window to the layout mode and lays the keyboard out again. */
    public static void applyCategory(int category) {
        if (!Settings.isInitialized()) {
            return;
        }
        Settings settings = Settings.getInstance();
        int current = settings.getIntSetting(569);
        if (!isUndocked(current) && isUndocked(category)) {
            settings.setIntSetting(610, current, false);
        }
        settings.setIntSetting(569, category, false);
        if (Engine.isInitialized()) {
            Engine.getInstance().getWidgetManager().getKeyboardLayoutController().refreshLayout();
        }
    }

    /** Returns the undocked keyboard to the mode it left (dock if that was undocked too). */
    public static void dockKeyboard() {
        int previous = Settings.getInstance().getIntSetting(610);
        applyCategory(isUndocked(previous) ? 0 : previous);
    }

    private static boolean isUndocked(int category) {
        return category == 2 || category == 4;
    }
}
