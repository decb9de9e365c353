package com.daltedex.smartinput5.func;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/** The keyboard's skins: those with an upgrade waiting are kept in the "skins" preferences file. */
public class SkinManager {
    private final SharedPreferences prefs;

    SkinManager(Context context) {
        prefs = context.getSharedPreferences("skins", Context.MODE_PRIVATE);
    }

    /** Package names of the installed skins that have an upgrade. */
    public ArrayList<String> getUpgradingSkins() {
        String skins = prefs.getString("upgrading", "");
        return skins.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(skins.split(",")));
    }
}
