/*
 * Exercises the undock content provider through the app's ContentResolver. Updates on the
 * undock_switch, undock_config and undock_landscape_config paths must change settings and the live
 * layout, and queries return one row of int columns. Any other path is rejected: the query gives a
 * null cursor and the update changes zero rows.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.daltedex.smartinput5.engine.Config;
import com.daltedex.smartinput5.engine.Settings;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UndockProviderTest {
    /**
     * The authority ends with a slash, and each test appends a path to it.
     */
    private static final String BASE = "content://com.emoji.keyboard.touchpal.oppo.undockkeyboard.provider/";

    private final ImeHarness harness = new ImeHarness().bind("com.example.other");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @After
    public void tearDown() {
        harness.destroy();
    }

    /**
     * Reads the first row of a query as ints and fails the test if the cursor is null or empty.
     * The cursor is closed before the values are returned.
     */
    private int[] row(String path) {
        Cursor cursor = resolver.query(Uri.parse(BASE + path), null, null, null, null);
        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        int[] values = new int[cursor.getColumnCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = cursor.getInt(i);
        }
        cursor.close();
        return values;
    }

    @Test
    public void switchingUndockOnThroughTheProviderUndocksTheKeyboard() {
        ContentValues values = new ContentValues();
        values.put("UNDOCK_KEYBOARD_ENABLED", 1);
        values.put("UNDOCK_KEYBOARD_ALPHA_ENABLED", 1);
        resolver.update(Uri.parse(BASE + "undock_switch"), values, null, null);
        // Idling the main looper runs whatever the update posted, so the switch to the undocked
        // layout has happened before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Setting 569 ends at 4 and the window function bar now exists in the input view.
        assertEquals(4, Settings.getInstance().getIntSetting(569));
        assertNotNull(harness.inputView.findViewById(R.id.window_function_bar));
        int[] row = row("undock_switch");
        assertEquals(1, row[0]);
        assertEquals(0, row[1]);
        assertEquals(1, row[2]);
    }

    @Test
    public void marginsLeavingTooNarrowAKeyboardAreClampedAndSaved() {
        int[] defaults = row("undock_config");
        // The defaults match the undocked panel in the other tests: 48 px on each side and 117 px
        // at the bottom.
        assertEquals(48, defaults[0]);
        assertEquals(48, defaults[1]);
        assertEquals(117, defaults[2]);

        ContentValues values = new ContentValues();
        values.put("UNDOCK_KEYBOARD_MARGIN_LEFT", 100);
        values.put("UNDOCK_KEYBOARD_MARGIN_RIGHT", 50);
        values.put("UNDOCK_KEYBOARD_MARGIN_BOTTOM", 30);
        resolver.update(Uri.parse(BASE + "undock_config"), values, null, null);

        int[] row = row("undock_config");
        // A left margin of 100 and a right margin of 50 would leave 320 − 150 = 170 px of
        // keyboard. The left margin is cut to 62 so that 208 px remain, while right and bottom
        // keep the given 50 and 30.
        assertEquals(62, row[0]);
        assertEquals(50, row[1]);
        assertEquals(30, row[2]);
        assertEquals(320, row[3]);
        assertEquals(240, row[4]);
    }

    @Test
    public void aLandscapeHeightLeavesThePortraitOne() {
        // The portrait value is read before the write, to show that the landscape update leaves it
        // alone.
        int portrait = Settings.getInstance().getIntSetting(615);
        ContentValues values = new ContentValues();
        values.put("UNDOCK_KEYBOARD_HEIGHT", 150);
        resolver.update(Uri.parse(BASE + "undock_landscape_config"), values, null, null);

        assertEquals(portrait, Settings.getInstance().getIntSetting(615));
        // Passing a landscape Config reads the value kept for that orientation, which is the 150
        // just written.
        assertEquals(150, Settings.getInstance().getIntSetting(615, -1, null, new Config(Configuration.ORIENTATION_LANDSCAPE)));
    }

    @Test
    public void anUnknownUriGivesNothing() {
        Uri unknown = Uri.parse(BASE + "undock_other");
        assertNull(resolver.query(unknown, null, null, null, null));
        assertEquals(0, resolver.update(unknown, new ContentValues(), null, null));
    }
}
