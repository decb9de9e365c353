/*
 * Builds keyboards straight from schema template classes and tests both the parser for template
 * values and where keys land. Resources come from a 320x480 dp xhdpi configuration, where one dp
 * is two pixels. build loads a template by class name and lays it out for a given width and screen
 * height; key finds a key by name.
 */
package com.daltedex.smartinput5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.daltedex.smartinput5.TouchPalIME;
import com.daltedex.smartinput5.ui.schema.KeyboardSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-xhdpi")
public class KeyboardTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void templateValuesResolveInEveryForm() {
        // A value ending in %p is a percentage of the base passed in: 9.09% of 1000 is 90.9.
        assertEquals(90.9f, Keyboard.getDimension(res, "9.09%p", 1000, -1), 0.01f);
        assertEquals(7f, Keyboard.getDimension(res, "7px", 1000, -1), 0f);
        // At xhdpi 5dip resolves to 10 px, while 7px stays 7.
        assertEquals(10f, Keyboard.getDimension(res, "5dip", 1000, -1), 0f);
        // Resource references work with or without the leading @; this fraction of a 1000 base
        // gives 150.
        assertEquals(150f, Keyboard.getDimension(res, "@fraction/bottom_key_width_2", 1000, -1), 0.01f);
        assertEquals(150f, Keyboard.getDimension(res, "fraction/bottom_key_width_2", 1000, -1), 0.01f);
        assertEquals(8f, Keyboard.getDimension(res, "dimen/button_padding", 1000, -1), 0f);
        // A null value returns the default passed in, here -1.
        assertEquals(-1f, Keyboard.getDimension(res, null, 1000, -1), 0f);
        assertTrue(Keyboard.getBoolean(res, "bool/full_keyboard_text_layout_in_corner", false));
        assertTrue(Keyboard.getBoolean(res, "@bool/full_keyboard_text_layout_in_corner", false));
        // A literal "false" must parse as false even with a true default.
        assertFalse(Keyboard.getBoolean(res, "false", true));
    }

    @Test
    public void templateKeysArePlacedSizedAndTypedAsTheSchemaSays() throws Exception {
        Keyboard keyboard = build("T_bn_soft_full_international1", 1000, 800);
        assertEquals(800, keyboard.getKeyboardHeight());
        BaseKey first = keyboard.getKeyAt(1, 1);
        assertEquals("sk_1_1", first.keyName);
        // At 1000 x 800 the key in row 1, column 1 is 83 wide and 200 high, a quarter of the
        // keyboard's height.
        assertEquals(83, first.width);
        assertEquals(200, first.height);
        BaseKey enter = key(keyboard, "sk_ent");
        assertSame(EnterKey.class, enter.getClass());
        // Enter at x 850 plus width 150 ends at exactly 1000, the right edge, and y 600 puts it in
        // the last 200-high row.
        assertEquals(850, enter.x);
        assertEquals(600, enter.y);
        assertEquals(150, enter.width);
        assertSame(SpaceKey.class, key(keyboard, "sk_sp").getClass());
        assertSame(LanguageKey.class, key(keyboard, "sk_lng").getClass());
        assertSame(ZeroWidthNonJoinerKey.class, key(keyboard, "sk_zwnj").getClass());
        // sk_place is laid out with zero width.
        assertEquals(0, key(keyboard, "sk_place").width);

        Keyboard phonepad = build("T_cht_soft_phonepad", 1000, 800);
        BaseKey abc = key(phonepad, "sk_abc");
        assertEquals(850, abc.x);
        assertEquals(400, abc.y);
    }

    /** Every template builds from the resources it names; a row that fills the keyboard ends at its edge, not past it or a pixel short. */
    @Test
    public void everyTemplateBuildsWithinItsWidth() throws Exception {
        Robolectric.setupService(TouchPalIME.class);
        // Template names come from the source folder on disk, relative to the working directory;
        // each file name less ".java" is a class in the template package.
        String[] names = new File("src/main/java/com/daltedex/smartinput5/ui/schema/template").list();
        assertTrue(names.length >= 19);
        for (String name : names) {
            Keyboard keyboard = build(name.replace(".java", ""), 320, 2000);
            assertFalse(name, keyboard.getKeys().isEmpty());
            for (BaseKey key : keyboard.getKeys()) {
                // For example, a key at x 270 that is 49 wide ends at 319 and fails.
                assertTrue(name + " " + key.keyName, key.x + key.width <= 320 && key.x + key.width != 319);
                assertTrue(name + " " + key.keyName, key.y + key.height <= keyboard.getKeyboardHeight() + 2);
            }
        }
    }

    private Keyboard build(String template, int width, int screenHeight) throws Exception {
        // newInstance needs a public no-argument constructor on each template.
        KeyboardSchema schema = (KeyboardSchema) Class.forName(SoftKeyboardView.TEMPLATE_PACKAGE + template).newInstance();
        return new Keyboard(context, schema, width, screenHeight);
    }

    private static BaseKey key(Keyboard keyboard, String name) {
        for (BaseKey key : keyboard.getKeys()) {
            if (name.equals(key.keyName)) {
                return key;
            }
        }
        throw new AssertionError(name);
    }
}
