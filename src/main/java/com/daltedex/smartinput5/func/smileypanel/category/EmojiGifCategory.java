/*
 * Defines the four GIF panel tabs (search, recent, trending and reactions), each mapped to icon
 * resource ids. getDrawable and getNewDrawable point at the same image, while
 * getNewSelectedDrawable returns its highlighted variant. Every constant passes 0 as its
 * description id. The string used to identify a tab is the constant name, such as
 * emoji_gif_trending.
 */
package com.daltedex.smartinput5.func.smileypanel.category;

import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.func.AppContext;
import com.emoji.keyboard.touchpal.oppo.R;

public enum EmojiGifCategory implements SmileyCategory {

    /* search, recent, trending, tag */
    emoji_gif_search(R.drawable.ic_emoji_gif_search, R.drawable.ic_emoji_gif_search, R.drawable.ic_emoji_gif_search_h, 0),
    emoji_gif_recent(R.drawable.ic_emoji_gif_recent, R.drawable.ic_emoji_gif_recent, R.drawable.ic_emoji_gif_recent_h, 0),
    emoji_gif_trending(R.drawable.ic_emoji_gif_trending, R.drawable.ic_emoji_gif_trending, R.drawable.ic_emoji_gif_trending_h, 0),
    emoji_gif_reactions(R.drawable.ic_emoji_gif_tag, R.drawable.ic_emoji_gif_tag, R.drawable.ic_emoji_gif_tag_h, 0);

    private int drawableRes;
    private int newDrawableRes;
    private int newSelectedDrawableRes;
    private int descriptionId;

    /**
     * Arguments are stored in order: the drawable fetched by getDrawable, the normal icon, the
     * selected icon, then the description string id.
     */
    private EmojiGifCategory(int res, int fff, int hhh, int strRes) {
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
        return toString();
    }
}
