/*
 * Lists the kinds of extract view and sorts them through two fixed static lists: banner_ad,
 * ad_loading and banner_native_ad count as ad types, and only smart_reply counts as a stick type.
 */
package com.daltedex.smartinput5.ui.layout;

import java.util.ArrayList;

public enum ExtractViewType {
	boom_text,
	
	banner_ad,

	banner_native_ad,
	
	ad_loading,

	smart_reply,
	
	ai_assist;
	
	private static ArrayList<ExtractViewType> AD_TYPES = new ArrayList<ExtractViewType>();
	static {
		AD_TYPES.add(banner_ad);
		AD_TYPES.add(ad_loading);
		AD_TYPES.add(banner_native_ad);
	}
	
	public static boolean isAdType(ExtractViewType type) {
		return AD_TYPES.contains(type);
	}

	private static ArrayList<ExtractViewType> STICK_TYPES = new ArrayList<ExtractViewType>();
	static {
		STICK_TYPES.add(smart_reply);
	}

	public static boolean isStick(ExtractViewType type) {
		return STICK_TYPES.contains(type);
	}
}
