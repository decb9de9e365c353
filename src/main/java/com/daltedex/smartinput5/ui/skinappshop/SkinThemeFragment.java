package com.daltedex.smartinput5.ui.skinappshop;

/** The skin tab, at one of its sub pages: 0 online skins, 1 the user's skins, 2 fonts. */
public class SkinThemeFragment extends RefreshableFragment {
    private static final String[] SUB_PAGE_TABS = {StoreActivity.TAB_SKIN, "skin_local", StoreActivity.TAB_FONT};
    public int initialPage;

    public SkinThemeFragment() {
        super(StoreActivity.TAB_SKIN, 0);
    }

    /** The sub page of a store start page: 11 the user's skins, 15 fonts, else online skins. */
    public static int toSubPage(int page) {
        return page == 11 ? 1 : page == 15 ? 2 : 0;
    }

    @Override
    public String getTab() {
        return SUB_PAGE_TABS[initialPage];
    }

    public RefreshableFragment getOnlineFragment() {
        return initialPage == 0 ? this : null;
    }

    public RefreshableFragment getLocalFragment() {
        return initialPage == 1 ? this : null;
    }

    public RefreshableFragment getFontFragment() {
        return initialPage == 2 ? this : null;
    }
}
