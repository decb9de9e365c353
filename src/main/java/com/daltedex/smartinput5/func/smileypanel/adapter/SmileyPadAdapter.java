package com.daltedex.smartinput5.func.smileypanel.adapter;

import android.view.View;

/** What the smiley pad shows for a panel. */
public interface SmileyPadAdapter {
    View getView();
}
