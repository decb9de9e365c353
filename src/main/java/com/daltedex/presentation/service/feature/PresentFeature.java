package com.daltedex.presentation.service.feature;

import android.util.Log;

import com.daltedex.presentation.service.PresentationSystem;
import com.daltedex.presentation.service.history.PresentHistoryManager;

import org.xmlpull.v1.XmlPullParser;

/**
 * A feature that the presentation system may present, read from its XML tag: the attribute "id"
 * names it. Each kind adds its own condition in {@link #matchSpecial}.
 */
public abstract class PresentFeature {
    protected String featureId;

    public PresentFeature(XmlPullParser xmlPullParser) throws IllegalArgumentException {
        featureId = xmlPullParser.getAttributeValue(null, "id");
        if (featureId == null) {
            throw new IllegalArgumentException("feature " + xmlPullParser.getName() + " has no id");
        }
    }

    public boolean match(String param) {
        return matchSpecial(param);
    }

    /** Called when the user clicks the presented feature. */
    public void onClicked() {
        PresentationSystem.getInstance().getHistoryManager().setFeatureSettingLong(featureId,
                PresentHistoryManager.LAST_CLICK_TIMESTAMP, System.currentTimeMillis());
    }

    public void dump() {
        Log.d("Presentation", getClass().getSimpleName() + " " + featureId);
        dumpSpecial();
    }

    protected abstract boolean matchSpecial(String param);

    protected abstract void dumpSpecial();
}
