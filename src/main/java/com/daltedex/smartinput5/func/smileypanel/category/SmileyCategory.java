/*
 * Common contract each smiley panel tab enum implements: icons, description id and string tag.
 */
package com.daltedex.smartinput5.func.smileypanel.category;

import android.graphics.drawable.Drawable;

public interface SmileyCategory {

    int getDescriptionId();

    Drawable getDrawable();

    int getNewDrawable();

    int getNewSelectedDrawable();

    String getTag ();
}
