/*
 * Tests for the sniper adapters against ad answers served by SdkTestBase's local server. Each test
 * queues one JSON answer with answer(json(...)), loads a single material through load, and checks
 * the material or what the SDK then does with it. load stores either the first material or the
 * failure reason as events.get(0) and waits with await until that entry exists, so later entries
 * come from listeners. HTML_AD is a format string whose three %d slots take adFormatter, width and
 * height: 2 with 480×320 for the popup, and 1 with 320×50 for the strip.
 */
package com.eldedor.android.mediation.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.eldedor.android.mediation.impl.sniper.SniperEmbeddedLoadImpl;
import com.eldedor.android.mediation.impl.sniper.SniperPopupLoadImpl;
import com.eldedor.android.mediation.impl.sniper.SniperStripLoadImpl;
import com.garsalix.sdk.mobileads.SdkTestBase;
import com.garsalix.sdk.mobileads.activity.InterstitialLandscapeActivity;
import com.garsalix.sdk.mobileads.widget.ad.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The sniper adapters load through the in-house ad SDK from a local ad server. */
public class SniperAdaptersTest extends SdkTestBase {
    private static final String HTML_AD = "{'code':0,'adFormatter':%d,'price':1.5,'property':{'width':%d,'height':%d},"
            + "'htmlAd':{'html':'<a href=x>ad</a>','beaconurl':['$Bimp'],'clickurl':['$Bclick']}}";
    private final List<Object> events = new ArrayList<>();

    private MaterialImpl load(LoadImpl loader) {
        loader.load(RuntimeEnvironment.getApplication(), 1, new LoadImpl.LoadListener() {
            // The count is 1, so only the first material is kept.
            public void onLoaded(LoadImpl loader, List<? extends MaterialImpl> materials) { events.add(materials.get(0)); }
            public void onFailed(LoadImpl loader, String reason) { events.add(reason); }
        });
        await(() -> !events.isEmpty());
        // Returns null when the load failed; the reason is still at events.get(0).
        return events.get(0) instanceof MaterialImpl ? (MaterialImpl) events.get(0) : null;
    }

    @Test
    public void nativeAdLoadsAndItsClickAndImpressionReachTheSdk() {
        answer(json("{'code':0,'adFormatter':4,'price':2,'nativeAd':{'title':'T','cta':'Go','icon':{'url':'$Bi.png'},"
                + "'beaconurl':['$Bimp'],'clickurl':['$Bclick'],'clickthrough':'http://landing.example/n'}}"));
        EmbeddedMaterialImpl material = (EmbeddedMaterialImpl) load(new SniperEmbeddedLoadImpl(7, "unit"));
        assertEquals("T", material.getTitle());
        assertEquals(base + "i.png", material.getIconUrl());
        material.setListener(new MaterialImpl.MaterialListener() {
            public void onClick(MaterialImpl m) { events.add("click"); }
        });
        View view = new View(RuntimeEnvironment.getApplication());
        material.registerView(RuntimeEnvironment.getApplication(), view);
        view.performClick();
        // Index 0 holds the material, so the click recorded by the listener lands at index 1.
        assertEquals("click", events.get(1));
        // Waits until the local server has been hit at /click, and then at /imp once the
        // impression is recorded.
        awaitHit("/click");
        material.onRecordImpression();
        awaitHit("/imp");
    }

    @Test
    public void aResponseWithoutANativeAdFailsTheLoad() {
        answer(json("{'code':0,'adFormatter':4,'price':2}"));
        load(new SniperEmbeddedLoadImpl(7, "unit"));
        // An answer with no nativeAd section fails the load with the reason "null ad".
        assertEquals("null ad", events.get(0));
    }

    @Test
    public void popupLoadsAndShowsThroughTheSdk() {
        answer(json(String.format(HTML_AD, 2, 480, 320)));
        ((PopupMaterialImpl) load(new SniperPopupLoadImpl(7, "unit"))).showAsPopup();
        assertEquals(InterstitialLandscapeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stripLoadsAndGoesIntoTheContainer() {
        answer(json(String.format(HTML_AD, 1, 320, 50)));
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        ((StripMaterialImpl) load(new SniperStripLoadImpl(7, "unit"))).addStrip(container);
        // The strip added to the container is the SDK's AdView.
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
