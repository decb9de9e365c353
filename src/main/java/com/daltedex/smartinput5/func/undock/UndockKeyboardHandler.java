/*
 * Backs the undock keyboard provider: each enum item maps a URI match code to a query and an
 * update. The query packs current settings into a one-row MatrixCursor, and the update writes
 * incoming ContentValues back to Settings for the portrait or landscape Config. Switch items
 * toggle setting 569 to the value 4 and set two global flags. Config items read and write margins
 * and keyboard height, loading defaults on first query and clamping side margins so the keyboard
 * keeps a minimum width. When something visible changes and the engine is running, a
 * KeyboardHeightRunnable is posted to the caller's Handler.
 */
package com.daltedex.smartinput5.func.undock;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.text.TextUtils;

import com.daltedex.smartinput.utilities.Logger;
import com.daltedex.smartinput5.engine.Config;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.MemoryInfo;
import com.daltedex.smartinput5.func.paopaopanel.PaopaoPanelMode;
import com.daltedex.smartinput5.ui.KeyboardPanel;
import com.daltedex.smartinput5.ui.ScreenUtils;
import com.daltedex.smartinput5.ui.control.CustomizeSettings;
import com.daltedex.smartinput5.ui.layout.WindowKeyboardDefaultParameters;
import com.emoji.keyboard.touchpal.oppo.R;

public final class UndockKeyboardHandler {
	public static final int SWITCH_MATCH_CODE = 1001;
	public static final int CONFIG_MATCH_CODE = 1002;
	public static final int LANDSCAPE_CONFIG_MATCH_CODE = 1003;
	public static final int SWITCH_LAND_MATCH_CODE = 1004;
	
	public static final String KEY_MARGIN_LEFT = "UNDOCK_KEYBOARD_MARGIN_LEFT";
	public static final String KEY_MARGIN_RIGHT = "UNDOCK_KEYBOARD_MARGIN_RIGHT";
	public static final String KEY_MARGIN_BOTTOM = "UNDOCK_KEYBOARD_MARGIN_BOTTOM";
	public static final String KEY_WIDTH = "UNDOCK_KEYBOARD_WIDTH";
	public static final String KEY_HEIGHT = "UNDOCK_KEYBOARD_HEIGHT";
	
	private static final String TAG = "UndockKeyboardHandler";
	
	private static final String ENABLED_KEY = "UNDOCK_KEYBOARD_ENABLED";
	private static final String MOVE_BOTTOM_ENABLED_KEY = "UNDOCK_KEYBOARD_MOVE_BOTTOM_ENABLED";
	private static final String ALPHA_ENABLED_KEY = "UNDOCK_KEYBOARD_ALPHA_ENABLED";
	
	private static final Config PORTRAIT_CONFIG = new Config(Configuration.ORIENTATION_PORTRAIT);
	private static final Config LANDSCAPE_CONFIG = new Config(Configuration.ORIENTATION_LANDSCAPE);
	
	/**
	 * Column order must match the row arrays built in doQuery and queryConfig, because
	 * MatrixCursor.addRow fills columns by position.
	 */
	private static final String[] SWITCH_COLUMNS = {ENABLED_KEY, MOVE_BOTTOM_ENABLED_KEY, ALPHA_ENABLED_KEY};
	private static final String[] CONFIG_COLUMNS = {KEY_MARGIN_LEFT, KEY_MARGIN_RIGHT, KEY_MARGIN_BOTTOM, KEY_WIDTH, KEY_HEIGHT};

    /**
     * Returns null until Settings is initialized. Defaults are loaded before the margins are read,
     * so the first query for a Config returns the freshly written defaults. Width and height stay
     * -1 and are reported as null when there is no keyboard panel.
     */
    private static Cursor queryConfig(Context context, String[] projection, Config config)
	{
    	Cursor ret = null;
		if(Settings.isInitialized()){
			loadConfigDefaults(context, config);
			int MARGIN_LEFT = getMargin("left", config);
			int MARGIN_RIGHT = getMargin("right", config);
			int MARGIN_BOTTOM = getMargin("bottom", config);
			int WIDTH = -1;
			int HEIGHT = -1;
			if(Engine.isInitialized() && Engine.getInstance().getWidgetManager() != null){
				KeyboardPanel wm = Engine.getInstance().getWidgetManager().getKeyboardPanel();
				if(wm != null){
					WIDTH = wm.getKeyboardWidth();
					HEIGHT = wm.getKeyboardHeight();
				}
			}
			MatrixCursor mc = new MatrixCursor(CONFIG_COLUMNS);
			mc.addRow(new Object[] {MARGIN_LEFT, MARGIN_RIGHT, MARGIN_BOTTOM, WIDTH != -1 ? WIDTH : null, HEIGHT != -1 ? HEIGHT : null});
			ret = mc;
		}
		return ret;
	}

    /**
     * Side margins are applied only when both left and right arrive as non-negative integers. The
     * reference width is the shorter screen side for portrait and the longer side otherwise, and
     * the keyboard must keep at least (1 - ratio) of it. For example, portrait width 1080 with
     * ratio 0.50 needs 540; lm=300 and rm=300 leave 480, so diff is 60 and lm drops to 240.
     */
    private static void applyConfigValues(Context context, ContentValues values, Handler handler, Config config)
	{
		boolean needUpdated = false;
		if(values.containsKey(KEY_MARGIN_LEFT) && values.containsKey(KEY_MARGIN_RIGHT)){
			int lm = -1;
			int rm = -1;
			Integer lmi = values.getAsInteger(KEY_MARGIN_LEFT);
			if(lmi!=null){ lm = lmi; }
			Integer xmi = values.getAsInteger(KEY_MARGIN_RIGHT);
			if(xmi!=null){ rm = xmi; }
			if(lm>=0 && rm>=0){
				int minWidth = ScreenUtils.getScreenWidth(context);
				int maxWidth = ScreenUtils.getScreenHeight(context);
				if(config == PORTRAIT_CONFIG){
					minWidth = minWidth < maxWidth ? minWidth : maxWidth;
				} else {
					minWidth = minWidth >= maxWidth ? minWidth : maxWidth;
				}
				double ratio = getMarginRatio(context, config);
				int minKeyboardWidth = (int)(minWidth * (1.0 - ratio));
				int newCandKeyWidth = minWidth - lm - rm;
				// The shortfall is taken from the right margin when left is 0, from the left when
				// right is 0, else from the left if it is large enough, else from the right. If
				// neither side can absorb it, both stay as sent, and any margin pushed below 0 is
				// not saved below.
				if(newCandKeyWidth < minKeyboardWidth){
					int diff = minKeyboardWidth - newCandKeyWidth;
					if(lm == 0){
						rm -= diff;
					} else if(rm == 0){
						lm -= diff;
					} else if(lm >= diff){
						lm -= diff;
					} else if(rm >= diff){
						rm -= diff;
					}
				}
				if(lm>=0){ setMargin("left", lm, config); needUpdated = true;}
				if(rm>=0){ setMargin("right", rm, config); needUpdated = true;}
			}
		}
		if(values.containsKey(KEY_MARGIN_BOTTOM)){
			Integer bmi = values.getAsInteger(KEY_MARGIN_BOTTOM);
			// When auto-centering is on for this Config, the sent value is replaced by
			// computeCenteredBottom; this check must run before setting 616 is cleared further
			// down.
			if(isBottomAutoCentered(config)){
				bmi = computeCenteredBottom(context, config);
			}
			if(bmi!=null){
				setMargin("bottom", bmi, config);
				needUpdated = true;
			}
		}
		if(values.containsKey(KEY_HEIGHT)){
			int h = -1;
			Integer hw = values.getAsInteger(KEY_HEIGHT);
			if(hw!=null){ h = hw; Settings.getInstance().setIntSetting(615, h, -1, null, config, false); needUpdated = true;}
		}
		// Cleared on every update, so isBottomAutoCentered reports false afterwards until setting
		// 616 is written again.
		Settings.getInstance().setBoolSetting(616, false, -1, null, config, false);
		
		Logger.d(TAG, "needUpdated:" + needUpdated);
		
		if(!needUpdated){
			Logger.d(TAG, "no updated");
		} else {
			// setEnabled writes the same setting 614 entry that isDefaultsApplied reads, so
			// clearing it here also stops loadConfigDefaults from overwriting these values on a
			// later query.
			setEnabled(false, config);
			if(Engine.isInitialized()){
				if(Engine.getInstance().getIms().isInputViewShown()){
                    Config currentConfig = new Config(context);
                    if (currentConfig.getOrientation() == config.getOrientation()) {
                        // Only update keyboard size when intending to modify current orientation.
						int category = Settings.getInstance().getIntSetting(569);
						// Both arguments are the same value, so the posted KeyboardHeightRunnable
						// takes its refreshLayout branch.
						postHeightUpdate(category, category, handler);
					}
				}
			}
		}
	}

    /**
     * Centres the keyboard vertically in the space left after the height from setting 615, the
     * getPaopaoPanel height and the customize_extract_text_height dimension. For example, screen
     * 2340, keyboard 800, panel 100 and dimension 140 leave 1300, giving 650. Returns 0 when the
     * engine or widget manager is missing or the parts exceed the screen.
     */
    private static int computeCenteredBottom(Context context, Config config) {
        int ret = 0;
        if (Engine.isInitialized() && Engine.getInstance().getWidgetManager() != null) {
            int screenH = ScreenUtils.getScreenHeight(context);
            int keyboardH = Settings.getInstance().getIntSetting(615, -1, null, config);
            int paoPaoH = Engine.getInstance().getWidgetManager().getPaopaoPanel().getPanelHeight();
            int candHeight = context.getResources().getDimensionPixelOffset(R.dimen.customize_extract_text_height);
            int delta = screenH - keyboardH - paoPaoH - candHeight;
            if (delta >= 0) {
                ret = delta / 2;
            }
        }
        return ret;
    }

    private static boolean isBottomAutoCentered(Config config) {
        return Settings.getInstance().getBoolSetting(616, -1, null, config);
    }

    /**
     * Reads setting 614 under the orientation string; loadConfigDefaults treats true as defaults
     * still pending, and setEnabled writes the same entry.
     */
    private static boolean isDefaultsApplied(Config config) {
        String orientation = String.valueOf(config.getOrientation());
        return Settings.getInstance().getBoolSetting(614, 39, orientation, config);
    }

    /**
     * Clears the flag before writing, so defaults are written only while it reads true. Values
     * from applyDefaultMargins win when defined; otherwise the default parameters apply, with the
     * bar height subtracted from the bottom margin.
     */
    private static void loadConfigDefaults(Context context, Config config)
    {
        if (isDefaultsApplied(config)) {
            WindowKeyboardDefaultParameters parameters = WindowKeyboardDefaultParameters.getUndockKeyboardDefaultParameters(context);
            String orientation = String.valueOf(config.getOrientation());
            Settings.getInstance().setBoolSetting(614, false, 39, orientation, config, false);

            if (!applyDefaultMargins(config)) {
                setMargin("left", parameters.getKeyboardDefaultMarginLeft(context), config);
                setMargin("right", parameters.getKeyboardDefaultMarginRight(context), config);
                int barHeight = CustomizeSettings.getInstance().getBarHeight();
                setMargin("bottom", parameters.getKeyboardDefaultMarginBottom(context) - barHeight, config);
            }
        }
    }

    /**
     * Applies only to non-portrait Configs, and getUndockLayoutValues must hold at least four
     * entries. The first two become the left and right margins and the fourth the height, while
     * the third only counts toward the sum. A sum of 0, such as all zeros, returns false so the
     * caller uses default parameters; on success the bottom margin is forced to 0.
     */
    private static boolean applyDefaultMargins(Config config) {
        if (config.getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            int[] nums = CustomizeSettings.getInstance().getUndockLayoutValues();
            int margin0 = nums[0];
            int margin1 = nums[1];
            int margin2 = nums[2];
            int height = nums[3];
            boolean isDefinedByUser = margin0 + margin1 + margin2 + height > 0;
            if (isDefinedByUser) {
                setMargin("left", margin0, config);
                setMargin("right", margin1, config);
                setMargin("bottom", 0, config);
                setKeyboardHeight(height, config);
                return true;
            }
        }

        return false;
    }

    /**
     * A height of -1 is skipped. For the current language id chinese_handwrite, the height is
     * written only when PaopaoPanelMode.getMode() is not 2.
     */
    private static void setKeyboardHeight(int height, Config config) {
        if (height == -1) {
            return;
        }
        if (TextUtils.equals(Engine.getInstance().getCurrentLanguageId(), "chinese_handwrite")) {
            boolean autoZoom = 2 == PaopaoPanelMode.getMode();
            if (!autoZoom)
                Settings.getInstance().setIntSetting(615, height, -1, null, config, false);
            return;
        }
        Settings.getInstance().setIntSetting(615, height, -1, null, config, false);
    }

    /**
     * Drops the refresh silently when there is no handler or the engine is not initialized.
     * Otherwise the runnable runs later on the handler's thread, after the settings writes already
     * made.
     */
    private static void postHeightUpdate(int oldHeight, int newHeight, Handler handler) {
        if(handler != null && Engine.isInitialized()){
            KeyboardHeightRunnable runnable = new KeyboardHeightRunnable(oldHeight, newHeight);
            handler.post(runnable);
        }
    }

    /**
     * Fraction of the reference width that margins may take. Portrait uses 0.35 when
     * MemoryInfo.getMemorySize is below 7 and 0.50 otherwise; landscape is 0.65 in both branches.
     */
    private static double getMarginRatio(Context context, Config config)
	{
		double ratio = 0.65;
		if(config.getOrientation() == Configuration.ORIENTATION_PORTRAIT){
			double memory = MemoryInfo.getMemorySize(context);
			if(memory < 7.0){
				ratio = 0.35;
			} else {
				ratio = 0.50;
			}
		} else {
			double memory = MemoryInfo.getMemorySize(context);
			if(memory < 7.0){
				ratio = 0.65;
			} else {
				ratio = 0.65;
			}
		}
		return ratio;
	}

    /**
     * Margins are stored as setting 613 under 61, keyed by the type string; 0 is returned when
     * Settings is not initialized, and setMargin then writes nothing.
     */
    private static int getMargin(String type, Config config)
	{
		if(Settings.isInitialized()){
			return Settings.getInstance().getIntSetting(613, 61, type, config);
		} else {
			return 0;
		}
	}

    private static void setMargin(String type, int margin, Config config)
	{
		if(Settings.isInitialized()){
			Settings.getInstance().setIntSetting(613, margin, 61, type, config, false);
		}
	}

    private static void setEnabled(boolean enabled, Config config)
	{
		if(Settings.isInitialized()){
			String orientation = String.valueOf(config.getOrientation());
			Settings.getInstance().setBoolSetting(614, enabled, 39, orientation, config, false);
		}
	}
	
	/**
	 * Linear scan over the four items; returns null for any unregistered code, including
	 * UriMatcher.NO_MATCH, which makes the provider return a null cursor or skip the update.
	 */
	public static UndockKeyboardItem getItemByMatchCode(int matchCode) {
		UndockKeyboardItem[] items = UndockKeyboardItem.values();
		for (UndockKeyboardItem item : items) {
			if (matchCode == item.matchCode()) {
				return item;
			}
		}
		return null;
	}
	
	public static enum UndockKeyboardItem {
		SWITCH_ITEM {
			@Override
			public int matchCode() {
				return SWITCH_MATCH_CODE;
			}
			@Override
			public Cursor doQuery(Context context, String[] projection) {
				Cursor ret = null;
				if(Settings.isInitialized()){
					// The switch reports on only when setting 569 equals 4 for portrait. Flags 603
					// and 604 are read without a Config, so both switch items report the same
					// values for them.
					int enabled = Settings.getInstance().getIntSetting(569, -1, null, PORTRAIT_CONFIG) == 4 ? 1 : 0;
					int moveBottomEnabled = Settings.getInstance().getBoolSetting(604) ? 1 : 0;
					int alphaEnabled = Settings.getInstance().getBoolSetting(603) ? 1 : 0;
					MatrixCursor mc = new MatrixCursor(SWITCH_COLUMNS);
					mc.addRow(new Object[] {enabled, moveBottomEnabled, alphaEnabled});
					ret = mc;
				}
				return ret;
			}
			@Override
			public void doUpdate(Context context, ContentValues values, Handler handler) {
				int oldHeight = Settings.getInstance().getIntSetting(569, -1, null, PORTRAIT_CONFIG);
				boolean needUpdated = false;
				int newHeight = oldHeight;
				if(values.containsKey(ENABLED_KEY)){
					boolean enabled = values.getAsInteger(ENABLED_KEY) == 1 ? Boolean.TRUE : Boolean.FALSE;
					// Enabling stores 4. Disabling restores setting 610, replaced by 0 if it is
					// itself 4, so a disabled switch never leaves 4 in setting 569.
					if(enabled && (oldHeight != 4)){
						Settings.getInstance().setIntSetting(569, 4, -1, null, PORTRAIT_CONFIG, false);
						newHeight = 4;
						needUpdated = true;
					} else if(!enabled && (oldHeight == 4)){
						newHeight = Settings.getInstance().getIntSetting(610, -1, null, PORTRAIT_CONFIG);
						if(newHeight == 4){
							newHeight = 0;
						}
						Settings.getInstance().setIntSetting(569, newHeight, -1, null, PORTRAIT_CONFIG, false);
						needUpdated = true;
					}
				}
				// Changing this flag alone posts no refresh. The alpha flag below always does,
				// even when setting 569 is unchanged, in which case the runnable calls
				// refreshLayout.
				if(values.containsKey(MOVE_BOTTOM_ENABLED_KEY)){
					boolean enabled = values.getAsInteger(MOVE_BOTTOM_ENABLED_KEY) == 1 ? Boolean.TRUE : Boolean.FALSE;
					Settings.getInstance().setBoolSetting(604, enabled, false);
				}
				if(values.containsKey(ALPHA_ENABLED_KEY)){
					boolean enabled = values.getAsInteger(ALPHA_ENABLED_KEY) == 1 ? Boolean.TRUE : Boolean.FALSE;
					Settings.getInstance().setBoolSetting(603, enabled, false);
					needUpdated = true;
				}
				if(needUpdated) {
					postHeightUpdate(oldHeight, newHeight, handler);
				}
			}
		},
		SWITCH_ITEM_LAND {
			@Override
			public int matchCode() {
				return SWITCH_LAND_MATCH_CODE;
			}
			@Override
			public Cursor doQuery(Context context, String[] projection) {
				Cursor ret = null;
				if(Settings.isInitialized()){
					int enabled = Settings.getInstance().getIntSetting(569, -1, null, LANDSCAPE_CONFIG) == 4 ? 1 : 0;
					int moveBottomEnabled = Settings.getInstance().getBoolSetting(604) ? 1 : 0;
					int alphaEnabled = Settings.getInstance().getBoolSetting(603) ? 1 : 0;
					MatrixCursor mc = new MatrixCursor(SWITCH_COLUMNS);
					mc.addRow(new Object[] {enabled, moveBottomEnabled, alphaEnabled});
					ret = mc;
				}
				return ret;
			}
			@Override
			public void doUpdate(Context context, ContentValues values, Handler handler) {
				// Same steps as SWITCH_ITEM, but settings 569 and 610 are read and written for
				// LANDSCAPE_CONFIG; flags 603 and 604 are shared.
				int oldHeight = Settings.getInstance().getIntSetting(569, -1, null, LANDSCAPE_CONFIG);
				boolean needUpdated = false;
				int newHeight = oldHeight;
				if(values.containsKey(ENABLED_KEY)){
					boolean enabled = values.getAsInteger(ENABLED_KEY) == 1 ? Boolean.TRUE : Boolean.FALSE;
					if(enabled && (oldHeight != 4)){
						Settings.getInstance().setIntSetting(569, 4, -1, null, LANDSCAPE_CONFIG, false);
						newHeight = 4;
						needUpdated = true;
					} else if(!enabled && (oldHeight == 4)){
						newHeight = Settings.getInstance().getIntSetting(610, -1, null, LANDSCAPE_CONFIG);
						if(newHeight == 4){
							newHeight = 0;
						}
						Settings.getInstance().setIntSetting(569, newHeight, -1, null, LANDSCAPE_CONFIG, false);
						needUpdated = true;
					}
				}
				if(values.containsKey(MOVE_BOTTOM_ENABLED_KEY)){
					boolean enabled = values.getAsInteger(MOVE_BOTTOM_ENABLED_KEY) == 1 ? Boolean.TRUE : Boolean.FALSE;
					Settings.getInstance().setBoolSetting(604, enabled, false);
				}
				if(values.containsKey(ALPHA_ENABLED_KEY)){
					boolean enabled = values.getAsInteger(ALPHA_ENABLED_KEY) == 1 ? Boolean.TRUE : Boolean.FALSE;
					Settings.getInstance().setBoolSetting(603, enabled, false);
					needUpdated = true;
				}
				if(needUpdated) {
					postHeightUpdate(oldHeight, newHeight, handler);
				}
			}
		},
		CONFIG_ITEM {
			@Override
			public int matchCode() {
				return CONFIG_MATCH_CODE;
			}
			@Override
			public Cursor doQuery(Context context, String[] projection) {
				return queryConfig(context, projection, PORTRAIT_CONFIG);
			}
			@Override
			public void doUpdate(Context context, ContentValues values, Handler handler) {
				applyConfigValues(context, values, handler, PORTRAIT_CONFIG);
			}
		},
		LANDSCAPE_CONFIG_ITEM {
			@Override
			public int matchCode() {
				return LANDSCAPE_CONFIG_MATCH_CODE;
			}
			@Override
			public Cursor doQuery(Context context, String[] projection) {
				return queryConfig(context, projection, LANDSCAPE_CONFIG);
			}
			@Override
			public void doUpdate(Context context, ContentValues values, Handler handler) {
				applyConfigValues(context, values, handler, LANDSCAPE_CONFIG);
			}
		};

        /**
         * Match code that the provider's UriMatcher returns for this item's path.
         */
        public abstract int matchCode();

        /**
         * Returns a one-row cursor, or null when Settings is not initialized; no item uses
         * projection.
         */
        public abstract Cursor doQuery(Context ctx, String[] projection);

        /**
         * Writes the recognised keys from values and may post a KeyboardHeightRunnable to handler.
         */
        public abstract void doUpdate(Context ctx, ContentValues values, Handler handler);
	}
}
