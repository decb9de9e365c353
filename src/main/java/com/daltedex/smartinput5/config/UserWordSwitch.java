package com.daltedex.smartinput5.config;

/** Whether the user's own words are offered among the candidates. */
public class UserWordSwitch {
    private static boolean sOff;

    public static boolean isOff() {
        return sOff;
    }

    public static void setOff(boolean off) {
        sOff = off;
    }
}
