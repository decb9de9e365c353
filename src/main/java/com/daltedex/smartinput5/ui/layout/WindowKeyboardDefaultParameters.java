/*
 * Holds the default size and margins of a floating keyboard window for each keyboard mode and
 * orientation, given as fractions of the screen size. Each constant binds a mode number and a
 * portrait flag to width, height and left, right and bottom margin ratios. The static lookups
 * choose a constant by reading the current orientation from the Context. The margin getters turn
 * ratios into pixels using the current screen size. Some combinations have no constant, and their
 * lookups return null.
 */
package com.daltedex.smartinput5.ui.layout;

import android.content.Context;
import android.content.res.Configuration;

import com.daltedex.smartinput5.ui.ScreenUtils;

public enum WindowKeyboardDefaultParameters {
	/**
	 * Arguments are mode, portrait, width, height, left, right and bottom ratios. The undock and
	 * game-undock rows differ only in mode. In every row width plus the side margins fills the
	 * screen: 0.7+0.15+0.15, 0.5+0.25+0.25 and 0.8+0.2+0 each equal 1.
	 */
	KEYBOARD_UNDOCK_PORT		(2, true,  0.699999988079071, 0.800000011920929, 0.15000000596046448, 0.15000000596046448, 0.25),
	KEYBOARD_UNDOCK_LAND		(2, false, 0.5,               0.800000011920929, 0.25,                0.25,                0.25),
	KEYBOARD_UNDOCK_GAME_PORT	(4, true,  0.699999988079071, 0.800000011920929, 0.15000000596046448, 0.15000000596046448, 0.25),
	KEYBOARD_UNDOCK_GAME_LAND	(4, false, 0.5,               0.800000011920929, 0.25,                0.25,                0.25),
	KEYBOARD_ONEHANDED_PORT		(3, true,  0.800000011920929, 1.0,               0.20000000298023224, 0.0,                 0.0);
	
	private final int keyboardMode;
	private final boolean portrait;
	private double widthRatio;
	private double heightRatio;
	private double leftMarginRatio;
	private double rightMarginRatio;
	private double bottomMarginRatio;
	
	/**
	 * Public copies of the values in the constants above; the constants repeat them as literals
	 * and do not read these fields.
	 */
	public static final double KEYBOARD_DEFAULT_WIDTH_UNDOCK_PORT = 0.699999988079071;
	public static final double KEYBOARD_DEFAULT_HEIGHT_UNDOCK_PORT = 0.800000011920929;
	public static final double KEYBOARD_DEFAULT_LEFT_MARGIN_UNDOCK_PORT = 0.15000000596046448;
	public static final double KEYBOARD_DEFAULT_RIGHT_MARGIN_UNDOCK_PORT = KEYBOARD_DEFAULT_LEFT_MARGIN_UNDOCK_PORT;
	public static final double KEYBOARD_DEFAULT_BOTTOM_MARGIN_UNDOCK_PORT = 0.25;
	
	public static final double KEYBOARD_DEFAULT_WIDTH_UNDOCK_LAND = 0.5;
	public static final double KEYBOARD_DEFAULT_HEIGHT_UNDOCK_LAND = KEYBOARD_DEFAULT_HEIGHT_UNDOCK_PORT;
	public static final double KEYBOARD_DEFAULT_LEFT_MARGIN_UNDOCK_LAND = 0.25;
	public static final double KEYBOARD_DEFAULT_RIGHT_MARGIN_UNDOCK_LAND = KEYBOARD_DEFAULT_LEFT_MARGIN_UNDOCK_LAND;
	public static final double KEYBOARD_DEFAULT_BOTTOM_MARGIN_UNDOCK_LAND = 0.25;
	
	public static final double KEYBOARD_DEFAULT_HEIGHT_ONEHANDED = 1.0;
	/**
	 * Holds the same 0.8 value that KEYBOARD_ONEHANDED_PORT uses as its width.
	 */
	public static final double KEYBOARD_DEFAULT_WIDTH_ONEHANDED = KEYBOARD_DEFAULT_HEIGHT_UNDOCK_PORT;
	public static final double KEYBOARD_DEFAULT_LEFT_MARGIN_ONEHANDED = 0.20000000298023224;
	public static final double KEYBOARD_DEFAULT_RIGHT_MARGIN_ONEHANDED = 0;
	public static final double KEYBOARD_DEFAULT_BOTTOM_MARGIN_ONEHANDED = 0;
 
	
	private WindowKeyboardDefaultParameters(int keyboardMode, boolean portrait, double widthRatio, double heightRatio, double LeftMarginRatio, double RightMarginRatio, double BottomMarginRatio){
		this.keyboardMode = keyboardMode;
		this.portrait = portrait;
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
		this.leftMarginRatio = LeftMarginRatio;
		this.rightMarginRatio = RightMarginRatio;
		this.bottomMarginRatio = BottomMarginRatio;
	}
	
	/**
	 * Only portrait has a dock default, the one-handed constant; in landscape this returns null,
	 * so callers must handle null.
	 */
	public static WindowKeyboardDefaultParameters getDockKeyboardDefaultParameters(Context context) {
		boolean isPort = isOrientationPort(context);
		WindowKeyboardDefaultParameters parameter = null;
		if(isPort){
			parameter = KEYBOARD_ONEHANDED_PORT;
		}
		return parameter;
	}
	
	public static WindowKeyboardDefaultParameters getUndockKeyboardDefaultParameters(Context context) {
		boolean isPort = isOrientationPort(context);
		WindowKeyboardDefaultParameters parameter;
		if(isPort){
			parameter = KEYBOARD_UNDOCK_PORT;
		}else{
			parameter = KEYBOARD_UNDOCK_LAND;
		}
		return parameter;
	}
	
	public static WindowKeyboardDefaultParameters getUndockGameKeyboardDefaultParameters(Context context) {
		boolean isPort = isOrientationPort(context);
		WindowKeyboardDefaultParameters parameter;
		if(isPort){
			parameter = KEYBOARD_UNDOCK_GAME_PORT;
		}else{
			parameter = KEYBOARD_UNDOCK_GAME_LAND;
		}
		return parameter;
	}
	
	/**
	 * A linear scan in which the last matching constant wins, and null means no match: mode 3 in
	 * landscape finds nothing. The null check on each value cannot fail for values().
	 */
	public static WindowKeyboardDefaultParameters getKeyboardDefaultParameters(Context context, int keyboardMode) {
		boolean isPort = isOrientationPort(context);
		WindowKeyboardDefaultParameters parameter = null;
		for(WindowKeyboardDefaultParameters enumValue: WindowKeyboardDefaultParameters.values()){
			if(enumValue != null){
				if(enumValue.keyboardMode == keyboardMode && enumValue.portrait == isPort){
					parameter = enumValue;
				}
			}
		}
		return parameter;
	}
	
	public static boolean isOrientationPort(Context context) {
		// Any orientation other than portrait, including undefined, is treated as landscape by
		// every lookup here.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
	
	public double getKeyboardDefaultWidthRatio() {
		return widthRatio;
	}

	public double getKeyboardDefaultHeightRatio() {
		return heightRatio;
	}

	/**
	 * Screen width times the ratio, truncated toward zero: 1080 × 0.15000000596046448 ≈
	 * 162.0000064 gives 162.
	 */
	public int getKeyboardDefaultMarginLeft(Context context) {
		return (int) (ScreenUtils.getScreenWidth(context) * leftMarginRatio);
	}

	public int getKeyboardDefaultMarginRight(Context context) {
		return (int) (ScreenUtils.getScreenWidth(context) * rightMarginRatio);
	}
	
	/**
	 * Uses screen height rather than width: 1920 × 0.25 gives 480.
	 */
	public int getKeyboardDefaultMarginBottom(Context context){
		return (int) (ScreenUtils.getScreenHeight(context) * bottomMarginRatio);
	}
}
