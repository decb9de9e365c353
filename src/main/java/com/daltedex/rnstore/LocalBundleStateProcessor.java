/*
 * Tracks the local bundle's lifecycle as a three-state machine whose state is stored in settings
 * as an enum ordinal. Each static entry point reads the current state through getState and passes
 * the event to that state's handler, which either writes the next state's ordinal or does nothing.
 * INVALIDATE moves to PRE_WORKING on fresh or update. PRE_WORKING moves to WORKING on deploy and
 * back to INVALIDATE on reset. WORKING moves to PRE_WORKING on update and to INVALIDATE on reset.
 */
package com.daltedex.rnstore;

import android.content.Context;

import com.daltedex.smartinput5.func.SettingItems;
import com.daltedex.tark.settings.SettingsHelper;

/**
 * State machine for the local bundle. The current state is persisted as its ordinal
 * in {@link SettingItems#LocalBundleState}.
 */
public class LocalBundleStateProcessor {
    /**
     * Any stored value outside 0..2 is treated as INVALIDATE and written back, so later reads see
     * a valid ordinal; for example -1, or 3 with three constants, both become 0.
     */
    public static STATE getState(Context context) {
        int state = SettingsHelper.getInt(context, SettingItems.LocalBundleState);
        if (state < 0 || state >= LocalBundleStateProcessor.STATE.values().length) {
            state = STATE.INVALIDATE.ordinal();
            SettingsHelper.setInt(context, SettingItems.LocalBundleState, STATE.INVALIDATE.ordinal());
        }
        return STATE.values()[state];
    }

    public static void reset(Context context) {
        getState(context).processReset(context);
    }

    public static void fresh(Context context) {
        getState(context).processFresh(context);
    }

    public static void update(Context context) {
        getState(context).processUpdate(context);
    }

    public static void deploy(Context context) {
        getState(context).processDeploy(context);
    }

    /**
     * Stored values are ordinals, so reordering or inserting constants changes which state an
     * already saved number maps to.
     */
    public enum STATE {
        INVALIDATE {
            @Override
            public void processFresh(Context context) {
                SettingsHelper.setInt(context, SettingItems.LocalBundleState, PRE_WORKING.ordinal());
            }

            // Reset and deploy are ignored here; only fresh or update leave this state.
            @Override
            public void processReset(Context context) {

            }

            @Override
            public void processDeploy(Context context) {

            }

            @Override
            public void processUpdate(Context context) {
                SettingsHelper.setInt(context, SettingItems.LocalBundleState, PRE_WORKING.ordinal());
            }
        },

        PRE_WORKING {
            @Override
            public void processFresh(Context context) {

            }

            @Override
            public void processReset(Context context) {
                SettingsHelper.setInt(context, SettingItems.LocalBundleState, INVALIDATE.ordinal());
            }

            @Override
            public void processDeploy(Context context) {
                SettingsHelper.setInt(context, SettingItems.LocalBundleState, WORKING.ordinal());
            }

            @Override
            public void processUpdate(Context context) {

            }
        },

        WORKING {
            @Override
            public void processFresh(Context context) {

            }

            @Override
            public void processReset(Context context) {
                SettingsHelper.setInt(context, SettingItems.LocalBundleState, INVALIDATE.ordinal());
            }

            @Override
            public void processDeploy(Context context) {

            }

            @Override
            public void processUpdate(Context context) {
                SettingsHelper.setInt(context, SettingItems.LocalBundleState, PRE_WORKING.ordinal());
            }
        };

        /**
         * Each handler only writes the next state and returns nothing, so callers call getState
         * again to see the result.
         */
        public abstract void processFresh(Context context);

        public abstract void processReset(Context context);

        public abstract void processDeploy(Context context);

        public abstract void processUpdate(Context context);
    }
}
