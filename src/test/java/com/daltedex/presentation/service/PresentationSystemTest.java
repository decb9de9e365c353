/*
 * Parses a three-feature XML list through the PresentationSystem singleton and checks the interval
 * promotion feature. That feature matches while the current time lies in its HH:mm window and
 * stops matching once it is clicked there. The default time zone is swapped for one where it is
 * about noon, so a window of now ± 1 h never crosses midnight. The old zone is put back in
 * finally.
 */
package com.daltedex.presentation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daltedex.presentation.service.feature.IntervalPromoteFeature;
import com.daltedex.presentation.service.feature.PresentFeature;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: these parts don't need the IME app, whose AppContext keeps the first
// Application that a test made.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresentationSystemTest {

    @Test
    public void intervalFeatureMatchesInItsWindowUntilClickedThere() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // A zone where it is now about noon, so that now ± 1 h lies within one day.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Worked example: at 15:xx UTC the offset is (12 - 15) * 3600000 ms = -3 h, so local time
        // reads 12:xx. At 03:xx UTC it is +9 h. Offsets stay between -11 h and +12 h.
        TimeZone.setDefault(new SimpleTimeZone((12 - utcHour) * 3600000, "noon"));
        try {
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            long now = System.currentTimeMillis();
            // The window is written as "start,end" in local HH:mm, for example "11:20,13:20" when
            // it is 12:20.
            String window = hm.format(new Date(now - 3600000)) + "," + hm.format(new Date(now + 3600000));
            String xml = "<features><IntervalPromoteFeature id=\"promo\" timePoints=\"" + window
                    + "\"/><PersonalEventFeature id=\"event\"/><NewWordsUpdateFeature id=\"words\"/></features>";
            List<PresentFeature> features = PresentationSystem.getInstance().parseFeatures(new StringReader(xml));
            assertEquals(3, features.size());
            PresentFeature promo = features.get(0);
            assertTrue(promo instanceof IntervalPromoteFeature);
            // With now inside the window and no click recorded, the feature matches even with a
            // null argument.
            assertTrue(promo.match(null));
            promo.onClicked();
            // A click inside the window makes the same window stop matching.
            assertFalse(promo.match(null));
            // The third parsed element comes from the NewWordsUpdateFeature tag, so the list keeps
            // document order.
            assertTrue(features.get(2).match(null));
        } finally {
            // Restoring in finally keeps a failed assertion from leaving the "noon" zone as the
            // default for later tests.
            TimeZone.setDefault(saved);
        }
    }
}
