/*
 * Lists the GIF panel tabs without a search tab (recent, trending and reactions), using the same
 * icon resources as the matching EmojiGifCategory constants. Because the constant names also
 * match, getTag yields identical strings, for example emoji_gif_recent, so a tag from either enum
 * names the same tab.
 */
package com.daltedex.smartinput5.func.smileypanel.category;

import android.graphics.drawable.Drawable;

import com.daltedex.smartinput5.func.AppContext;
import com.emoji.keyboard.touchpal.oppo.R;

public enum EmojiGifNoSearchCategory implements SmileyCategory {

    /* recent, trending, tag */

    emoji_gif_recent(R.drawable.ic_emoji_gif_recent, R.drawable.ic_emoji_gif_recent, R.drawable.ic_emoji_gif_recent_h, 0),
    emoji_gif_trending(R.drawable.ic_emoji_gif_trending, R.drawable.ic_emoji_gif_trending, R.drawable.ic_emoji_gif_trending_h, 0),
    emoji_gif_reactions(R.drawable.ic_emoji_gif_tag, R.drawable.ic_emoji_gif_tag, R.drawable.ic_emoji_gif_tag_h, 0);

    private int drawableRes;
    private int newDrawableRes;
    private int newSelectedDrawableRes;
    private int descriptionId;

    private EmojiGifNoSearchCategory(int res, int fff, int hhh, int strRes) {
        this.drawableRes = res;
        this.newDrawableRes = fff;
        this.newSelectedDrawableRes = hhh;
        this.descriptionId = strRes;
    }

    @Override
    public Drawable getDrawable() {
        // Looks the image up through the shared resource manager each time rather than holding a
        // Drawable in the constant.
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
