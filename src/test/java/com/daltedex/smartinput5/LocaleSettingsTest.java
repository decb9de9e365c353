/*
 * Checks how the engine picks the current language under the fr-CA locale from the "configuration"
 * preferences. A key with language and country wins over a key with the language alone, which wins
 * over the bare key. When none of these is set, the CURRENT_LANGUAGE string resource is used. Each
 * removal is committed before the next lookup, and the answer changes at once.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.smartinput5.engine.Engine;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The current language is setting 10's config value, looked up for the locale, then its language, then plain. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rCA")
public class LocaleSettingsTest {
    private final ImeHarness harness = new ImeHarness();
    private final SharedPreferences config =
            RuntimeEnvironment.getApplication().getSharedPreferences("configuration", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        harness.destroy();
    }

    @Test
    public void theLanguageComesFromTheMostSpecificConfigKey() {
        // commit writes synchronously, so the lookup that follows already sees all three keys.
        config.edit().putString("setting_10_fr_CA", "french_canada").putString("setting_10_fr", "french")
                .putString("setting_10", "plain").commit();
        assertEquals("french_canada", Engine.getInstance().getCurrentLanguageId());

        config.edit().remove("setting_10_fr_CA").commit();
        assertEquals("french", Engine.getInstance().getCurrentLanguageId());

        config.edit().remove("setting_10_fr").commit();
        assertEquals("plain", Engine.getInstance().getCurrentLanguageId());

        config.edit().remove("setting_10").commit();
        assertEquals(harness.ime.getString(R.string.CURRENT_LANGUAGE), Engine.getInstance().getCurrentLanguageId());
    }
}
