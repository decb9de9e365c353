/*
 * Gives a tab four resource ids: one drawable looked up through the resource manager when asked
 * for, two icon ids for the normal and selected states returned unchanged, and a description
 * string id. getTag yields the constant's name.
 */
package com.daltedex.smartinput5.func.smileypanel.category;

import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.func.AppContext;

public enum EmojiBoomtextCategory implements SmileyCategory {

    ;

    private int drawableRes;
    private int newDrawableRes;
    private int newSelectedDrawableRes;
    private int descriptionId;

    private EmojiBoomtextCategory(int res, int fff, int hhh, int strRes) {
        this.drawableRes = res;
        this.newDrawableRes = fff;
        this.newSelectedDrawableRes = hhh;
        this.descriptionId = strRes;
    }

    @Override
    public Drawable getDrawable() {
        return AppContext.getInstance().getResourceManager().getDrawable(drawableRes);
    }

    @Override
    public int getNewDrawable() {
        return newDrawableRes;
    }

    @Override
    public int getNewSelectedDrawable() {
        return newSelectedDrawableRes;
    }

    @Override
    public int getDescriptionId() {
        return descriptionId;
    }

    @Override
    public String getTag() {
        // Enum toString is not overridden here, so the tag equals the constant's declared name.
        return toString();
    }
}
