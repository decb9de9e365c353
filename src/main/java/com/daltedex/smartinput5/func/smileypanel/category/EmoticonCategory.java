/*
 * Maps six emoticon tabs to their icons and to an EmotionCategory of the same name, which supplies
 * the keys. A panel can hold a constant, show its icons, use getTag to get a name string, and
 * later turn that string back into keys with getKeys. The normal and selected icon ids are
 * returned raw, while getDrawable resolves its image through the resource manager.
 */
package com.daltedex.smartinput5.func.smileypanel.category;

import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.smileypanel.KeyCategory;
import com.daltedex.smartinput5.func.smileypanel.SmileyKey;
import com.daltedex.smartinput5.func.smileypanel.emoticon.EmotionCategory;
import com.emoji.keyboard.touchpal.oppo.R;

public enum EmoticonCategory implements SmileyCategory {
    /**
     * The bracketed numbers match each constant's ordinal in declaration order.
     */
    horizontal(R.drawable.emoticon_horizontal, R.drawable.ic_smiley_emoticon_horizen_normal, R.drawable.ic_smiley_emoticon_horizen_selected, 0, EmotionCategory.horizontal),//[0]
    happy(R.drawable.emoticon_happy, R.drawable.ic_smiley_emoticon_happy_normal, R.drawable.ic_smiley_emoticon_happy_selected, 0, EmotionCategory.happy),//[1]
    /**
     * Icon ids need not echo the constant name; here wired uses the angry icons.
     */
    wired(R.drawable.emoticon_wired, R.drawable.ic_smiley_emoticon_angry_normal, R.drawable.ic_smiley_emoticon_angry_selected, 0, EmotionCategory.wired),//[2]
    negative(R.drawable.emoticon_negative, R.drawable.ic_smiley_emoticon_cry_normal, R.drawable.ic_smiley_emoticon_cry_selected, 0, EmotionCategory.negative),//[3]
    love(R.drawable.emoticon_love, R.drawable.ic_smiley_emojiart_love_normal, R.drawable.ic_smiley_emojiart_love_selected, 0, EmotionCategory.love),//[4]
    art(R.drawable.emoticon_art, R.drawable.ic_smiley_emoticon_excited_normal, R.drawable.ic_smiley_emoticon_excited_selected, 0, EmotionCategory.art);//[5]

    private final int drawableRes;
    private int newDrawableRes;
    private int newSelectedDrawableRes;
    private final int descriptionId;
    private EmotionCategory category;

    private EmoticonCategory(int res, int fff, int hhh, int strRes, EmotionCategory emoticonCategory) {
        this.drawableRes = res;
        this.newDrawableRes = fff;
        this.newSelectedDrawableRes = hhh;
        this.descriptionId = strRes;
        this.category = emoticonCategory;
    }

    public EmotionCategory getCategory() {
        return category;
    }

    @Override
    public int getDescriptionId() {
        return this.descriptionId;
    }

    @Override
    public Drawable getDrawable() {
        return AppContext.getInstance().getResourceManager().getDrawable(this.drawableRes);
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
    public String getTag() {
        return this.toString();
    }

    /**
     * Takes a tag string rather than a constant: getKeys(happy.getTag()) passes "happy" to
     * EmotionCategory.getCategory and returns that category's keys. When the lookup yields null,
     * this returns null rather than an empty array, so callers must handle null.
     */
    public static SmileyKey[] getKeys(String category) {
        KeyCategory emoticonCategory = EmotionCategory.getCategory(category);
        return emoticonCategory == null ? null : emoticonCategory.getKeys();
    }
}
