/*
 * Checks the smiley pad's static data. This covers a GIF tab's tag and icons, emoticon keys per
 * category, and an emoji tab count that depends on platform emoji support. It also covers emoticon
 * lookup by tag and loading stickers as drawables from a pack hosted by this app.
 */
package com.daltedex.smartinput5.func;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.daltedex.smartinput5.func.smileypanel.SmileyKey;
import com.daltedex.smartinput5.func.smileypanel.category.EmojiGifCategory;
import com.daltedex.smartinput5.func.smileypanel.category.EmoticonCategory;
import com.daltedex.smartinput5.func.smileypanel.category.NormalEmojiCategory;
import com.daltedex.smartinput5.func.smileypanel.sticker.StickerPack;
import com.daltedex.smartinput5.func.smileypanel.unicode.EmojiSupport;
import com.daltedex.smartinput5.func.smileypanel.unicode.Emoticon;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The smiley pad's tabs, its text emoticons and sticker packs. */
@RunWith(RobolectricTestRunner.class)
public class SmileyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tabsGiveTheirIconsKeysAndVisibleOrder() {
        assertEquals("emoji_gif_search", EmojiGifCategory.emoji_gif_search.getTag());
        assertEquals(R.drawable.ic_emoji_gif_search_h, EmojiGifCategory.emoji_gif_search.getNewSelectedDrawable());
        assertNotNull(EmojiGifCategory.emoji_gif_search.getDrawable());

        // Only known categories have keys: an unknown tag such as "sad" gives null rather than an
        // empty array.
        SmileyKey[] happy = EmoticonCategory.getKeys("happy");
        assertEquals(53, happy.length);
        assertSame(Emoticon.key_happy_0, happy[0].symbol);
        assertNull(EmoticonCategory.getKeys("sad"));
        assertNull(NormalEmojiCategory.getKeys("sad"));

        // Nine tabs with extended emoji, seven with flags only, six without flags.
        int tabs = EmojiSupport.isFlagSupported() ? (EmojiSupport.isExtendedEmojiSupported() ? 9 : 7) : 6;
        assertEquals(tabs, NormalEmojiCategory.EMOTION_CATEGORIES.length);
        // Whichever tabs are dropped, the first three keep the enum's declaration order.
        assertArrayEquals(Arrays.copyOf(NormalEmojiCategory.values(), 3), Arrays.copyOf(NormalEmojiCategory.EMOTION_CATEGORIES, 3));
    }

    @Test
    public void emoticonsAreFoundByTag() {
        // The lookup can go through any constant, here key_art_0, because the tag alone decides
        // the result.
        Emoticon happy = (Emoticon) Emoticon.key_art_0.getUnicodeByTag("key_happy_1");
        assertEquals("^_^", happy.getUnicodeString());
        assertEquals(1, happy.getUnitCount());
        assertNull(Emoticon.key_art_0.getUnicodeByTag("key_happy_99"));
    }

    @Test
    public void aStickerLoadsFromItsHostPackageIn565() {
        StickerPack pack = new StickerPack();
        // The host package is the app itself, so the sticker named ic_ar_back is loaded from this
        // app.
        pack.packageName = app.getPackageName();
        pack.names = Arrays.asList("ic_ar_back", "no_such_sticker");
        pack.count = 2;
        pack.width = 2;
        BitmapDrawable sticker = pack.loadDrawable(app, 0, false);
        // The sticker is decoded as RGB_565, two bytes per pixel, instead of the usual ARGB_8888.
        assertEquals(Bitmap.Config.RGB_565, sticker.getBitmap().getConfig());
        assertEquals(48, sticker.getBitmap().getWidth());
        // Index 1 names a missing resource and index 2 is past the count of 2. Both give null, and
        // asking for the name at 2 returns an empty string instead of throwing.
        assertNull(pack.loadDrawable(app, 1, false));
        assertNull(pack.loadDrawable(app, 2, false));
        assertEquals("", pack.getItemName(2));
    }
}
