/*
 * Describes the nine emoji tabs, each holding icon resource ids plus two key sources: an
 * EmojiCategory for the full emoji set and a SelectedCategory for a selected subset. The static
 * block chooses, once when the class initializes, which tabs appear and in what order, based on
 * what EmojiSupport reports the device can draw. Callers hold a tab, pass its getTag name to
 * getKeys or getSelectedKeys, and get that tab's keys back from the matching lookup.
 */
package com.daltedex.smartinput5.func.smileypanel.category;

import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.smileypanel.KeyCategory;
import com.daltedex.smartinput5.func.smileypanel.SmileyKey;
import com.daltedex.smartinput5.func.smileypanel.emoji.full.EmojiCategory;
import com.daltedex.smartinput5.func.smileypanel.emoji.selected.SelectedCategory;
import com.daltedex.smartinput5.func.smileypanel.unicode.EmojiSupport;
import com.emoji.keyboard.touchpal.oppo.R;

public enum NormalEmojiCategory implements SmileyCategory {
    /**
     * The bracketed indices are ordinals in declaration order, which differs from the display
     * order built in EMOTION_CATEGORIES, where food comes right after nature.
     */
    recent(R.drawable.emoji_recent, R.drawable.ic_smiley_emotion_rencent_normal, R.drawable.ic_smiley_emotion_rencent_selected, 0, EmojiCategory.recent, SelectedCategory.recent),//[0]
    people(R.drawable.emoji_people, R.drawable.ic_smiley_emotion_people_normal, R.drawable.ic_smiley_emotion_people_selected, 0, EmojiCategory.people, SelectedCategory.people),//[1]
    nature(R.drawable.emoji_nature, R.drawable.ic_smiley_emotion_nature_normal, R.drawable.ic_smiley_emotion_nature_selected, 0, EmojiCategory.nature, SelectedCategory.nature),//[2]
    objects(R.drawable.emoji_objects, R.drawable.ic_smiley_emotion_celebration_normal, R.drawable.ic_smiley_emotion_celebration_selected, 0, EmojiCategory.objects, SelectedCategory.objects),//[3]
    places(R.drawable.emoji_places, R.drawable.ic_smiley_emotion_travel_normal, R.drawable.ic_smiley_emotion_travel_selected, 0, EmojiCategory.places, SelectedCategory.places),//[4]
    symbols(R.drawable.emoji_symbols, R.drawable.ic_smiley_emotion_symbols_normal, R.drawable.ic_smiley_emotion_symbols_selected, 0, EmojiCategory.symbols, SelectedCategory.symbols),//[5]
    flag(R.drawable.ic_smiley_emotion_flag_normal, R.drawable.ic_smiley_emotion_flag_normal, R.drawable.ic_smiley_emotion_flag_selected, 0, EmojiCategory.flag, SelectedCategory.flag),//[6]
    activity(R.drawable.emoji_activity, R.drawable.ic_smiley_emotion_activity_normal, R.drawable.ic_smiley_emotion_activity_selected, 0, EmojiCategory.activity, SelectedCategory.activity),//[7]
    food(R.drawable.emoji_food, R.drawable.ic_smiley_emotion_food_normal, R.drawable.ic_smiley_emotion_food_selected, 0, EmojiCategory.food, SelectedCategory.food);//[8]

    private final int drawableRes;
    private final int newDrawableRes;
    private final int newSelectedDrawableRes;
    private final int descriptionId;
    private EmojiCategory category;
    private SelectedCategory selectedCategory;

    /**
     * Stores the arguments in order: fetched drawable, normal icon, selected icon, description id,
     * then the full and selected key sources.
     */
    private NormalEmojiCategory(int res, int fff, int hhh, int strRes,
                                EmojiCategory emojiCategory, SelectedCategory selectedCategory) {
        this.drawableRes = res;
        this.newDrawableRes = fff;
        this.newSelectedDrawableRes = hhh;
        this.descriptionId = strRes;
        this.category = emojiCategory;
        this.selectedCategory = selectedCategory;
    }

    /**
     * Set by the static block below. Enum statics initialize after the constants, so every entry
     * is already constructed when the arrays are built.
     */
    public static NormalEmojiCategory[] EMOTION_CATEGORIES;

    // The visible categories depend on which emoji the device can render
    static {
        // There are three outcomes: flags and extended emoji give all nine tabs; flags alone give
        // seven, dropping food and activity; no flag support gives six, also dropping flag. The
        // extended check is made only when flags are supported.
        if (EmojiSupport.isFlagSupported()) {
            if (EmojiSupport.isExtendedEmojiSupported()) {
                // This order places food after nature and activity after places, so a tab's array
                // index is not its ordinal: food is ordinal 8 but index 3 here.
                EMOTION_CATEGORIES = new NormalEmojiCategory[]{
                        NormalEmojiCategory.recent, NormalEmojiCategory.people, NormalEmojiCategory.nature, NormalEmojiCategory.food,
                        NormalEmojiCategory.places, NormalEmojiCategory.activity, NormalEmojiCategory.objects, NormalEmojiCategory.symbols, NormalEmojiCategory.flag
                };
            } else {
                EMOTION_CATEGORIES = new NormalEmojiCategory[]{
                        NormalEmojiCategory.recent, NormalEmojiCategory.people, NormalEmojiCategory.nature, NormalEmojiCategory.objects,
                        NormalEmojiCategory.places, NormalEmojiCategory.symbols, NormalEmojiCategory.flag
                };
            }
        } else {
            EMOTION_CATEGORIES = new NormalEmojiCategory[]{
                    NormalEmojiCategory.recent, NormalEmojiCategory.people, NormalEmojiCategory.nature, NormalEmojiCategory.objects,
                    NormalEmojiCategory.places, NormalEmojiCategory.symbols
            };
        }
    }

    public EmojiCategory getCategory() {
        return category;
    }

    public SelectedCategory getSelectedCategory() {
        return selectedCategory;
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
     * Looks up the full set by tag: getKeys(people.getTag()) passes "people" to
     * EmojiCategory.getCategory. A null lookup returns null, not an empty array.
     */
    public static SmileyKey[] getKeys(String category) {
        KeyCategory normalEmojiCategory = EmojiCategory.getCategory(category);
        return normalEmojiCategory == null ? null : normalEmojiCategory.getKeys();
    }

    /**
     * Same pattern as getKeys but against SelectedCategory, so one tag can yield both the full and
     * the selected key arrays; null likewise passes through.
     */
    public static SmileyKey[] getSelectedKeys(String category) {
        KeyCategory selectedCategory = SelectedCategory.getCategory(category);
        return selectedCategory == null ? null : selectedCategory.getKeys();
    }
}
