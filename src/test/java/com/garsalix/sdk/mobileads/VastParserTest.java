/*
 * Checks the VAST parser on a two-ad document and the AdFormatter lookup. The sample holds an
 * InLine ad with a linear creative, a companion and trackers, followed by a Wrapper ad that points
 * at another tag. The test walks the parsed tree (ads, creatives, linear, media files, companions,
 * wrapper) and reads each field the loaders use. A document whose root is not VAST must parse to
 * null. The second test maps numeric format codes to AdFormatter constants and expects an unknown
 * code to give null.
 */
package com.garsalix.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.vast.Companion;
import com.garsalix.sdk.mobileads.model.vast.InLine;
import com.garsalix.sdk.mobileads.model.vast.Linear;
import com.garsalix.sdk.mobileads.model.vast.MediaFile;
import com.garsalix.sdk.mobileads.model.vast.Vast;
import com.garsalix.sdk.mobileads.model.vast.Wrapper;
import com.garsalix.sdk.mobileads.parser.impl.VastParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastParserTest {
    /**
     * The AdSystem text has spaces around it, and the first Impression is wrapped in CDATA.
     */
    private static final String SAMPLE = "<VAST version=\"3.0\">"
            + "<Ad id=\"1\"><InLine><AdSystem> sys </AdSystem><AdTitle>Clip</AdTitle>"
            + "<Impression><![CDATA[http://t.example/imp]]></Impression><Creatives>"
            + "<Creative><Linear><Duration>00:00:15</Duration>"
            + "<TrackingEvents><Tracking event=\"start\">http://t.example/start</Tracking></TrackingEvents>"
            + "<VideoClicks><ClickThrough>http://l.example/</ClickThrough><ClickTracking>http://t.example/c</ClickTracking></VideoClicks>"
            + "<MediaFiles><MediaFile type=\"video/mp4\" width=\"640\" height=\"360\">http://m.example/a.mp4</MediaFile></MediaFiles>"
            + "</Linear></Creative>"
            + "<Creative><CompanionAds><Companion id=\"c1\" width=\"300\" height=\"250\">"
            + "<StaticResource creativeType=\"image/png\">http://m.example/c.png</StaticResource>"
            + "<TrackingEvents><Tracking event=\"creativeView\">http://t.example/cv</Tracking></TrackingEvents>"
            + "</Companion></CompanionAds></Creative></Creatives></InLine></Ad>"
            + "<Ad id=\"2\"><Wrapper><AdSystem>w</AdSystem><VASTAdTagURI>http://s.example/next.xml</VASTAdTagURI>"
            + "<Impression>http://t.example/wimp</Impression></Wrapper></Ad></VAST>";

    @Test
    public void readsInLineWrapperAndCompanions() {
        // The parser takes the ad format alongside the XML.
        Vast vast = new VastParser().parseString(AdFormatter.FORMATTER_VIDEO, SAMPLE);
        // Both the InLine ad and the Wrapper ad land in vast.ads, in document order.
        assertEquals(2, vast.ads.size());
        InLine inLine = vast.ads.get(0).inLine;
        // The surrounding spaces of " sys " are trimmed.
        assertEquals("sys", inLine.adSystem.text);
        // The CDATA content comes through as plain text.
        assertEquals("http://t.example/imp", inLine.impressions.get(0).text);
        Linear linear = inLine.creatives.items.get(0).linear;
        assertEquals("00:00:15", linear.duration.text);
        assertEquals("start", linear.trackingEvents.trackings.get(0).event);
        assertEquals("http://t.example/start", linear.trackingEvents.trackings.get(0).url);
        assertEquals("http://l.example/", linear.videoClicks.clickThrough.url);
        assertEquals("http://t.example/c", linear.videoClicks.clickTrackings.get(0).url);
        MediaFile media = linear.mediaFiles.files.get(0);
        // Type, width, height and url are joined so one assertion covers all four attributes of
        // the media file.
        assertEquals("video/mp4 640x360 http://m.example/a.mp4", media.type + " " + media.width + "x" + media.height + " " + media.url);
        Companion companion = inLine.creatives.items.get(1).companionAds.companions.get(0);
        assertEquals("c1 300x250", companion.id + " " + companion.width + "x" + companion.height);
        // The companion's creativeType is read into staticResource.type, and its url into
        // staticResource.text.
        assertEquals("image/png http://m.example/c.png", companion.staticResource.type + " " + companion.staticResource.text);
        assertEquals("http://t.example/cv", companion.trackingEvents.trackings.get(0).url);
        Wrapper wrapper = vast.ads.get(1).wrapper;
        // The wrapper keeps the next tag's url, which the loader follows in the video test.
        assertEquals("http://s.example/next.xml", wrapper.vastAdTagUri.url);
        assertEquals("http://t.example/wimp", wrapper.impressions.get(0).text);

        // A root element other than VAST gives null rather than an empty Vast.
        assertNull(new VastParser().parseString(AdFormatter.FORMATTER_VIDEO, "<NotVast><Ad/></NotVast>"));
    }

    @Test
    public void formatCodesMapToFormats() {
        // Code 1 is the banner format and code 16 the rewarded video format.
        assertEquals(AdFormatter.FORMATTER_BANNER, AdFormatter.findByValue(1));
        assertEquals(AdFormatter.FORMATTER_REWARED_VIDEO, AdFormatter.findByValue(16));
        // Code 12 matches no format, so the lookup returns null.
        assertNull(AdFormatter.findByValue(12));
        // toString gives the readable name "Interstitial".
        assertEquals("Interstitial", AdFormatter.FORMATTER_INTERSTITIAL.toString());
    }
}
