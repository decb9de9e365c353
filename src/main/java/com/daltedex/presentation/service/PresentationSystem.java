/*
 * A lazily made process-wide instance turns an XML feature list into feature objects and owns the
 * one history store that those features write their click times to.
 */
package com.daltedex.presentation.service;

import android.util.Xml;

import com.daltedex.presentation.service.feature.IntervalPromoteFeature;
import com.daltedex.presentation.service.feature.NewWordsUpdateFeature;
import com.daltedex.presentation.service.feature.PersonalEventFeature;
import com.daltedex.presentation.service.feature.PresentFeature;
import com.daltedex.presentation.service.history.PresentHistoryManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/** Reads the features to present from XML and keeps their history. */
public class PresentationSystem {
    private static PresentationSystem sInstance;
    private final PresentHistoryManager historyManager = new PresentHistoryManager();

    /**
     * This is synchronized so two first callers cannot each make an instance with its own separate
     * history.
     */
    public static synchronized PresentationSystem getInstance() {
        if (sInstance == null) {
            sInstance = new PresentationSystem();
        }
        return sInstance;
    }

    public PresentHistoryManager getHistoryManager() {
        return historyManager;
    }

    /** Each tag named after a feature class becomes that feature; other tags are passed over. */
    public List<PresentFeature> parseFeatures(Reader xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(xml);
        List<PresentFeature> features = new ArrayList<>();
        // This walks every parse event until END_DOCUMENT, and only start tags are examined. Text,
        // end tags and nesting are ignored, so a matching tag nested inside another tag still
        // becomes a feature.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            // Each feature reads its attributes from the parser while it sits on this start tag.
            // The shared base constructor throws IllegalArgumentException when the tag has no
            // "id", and that ends the whole parse without returning a list.
            if ("IntervalPromoteFeature".equals(tag)) {
                features.add(new IntervalPromoteFeature(parser));
            } else if ("NewWordsUpdateFeature".equals(tag)) {
                features.add(new NewWordsUpdateFeature(parser));
            } else if ("PersonalEventFeature".equals(tag)) {
                features.add(new PersonalEventFeature(parser));
            }
        }
        // Features come out in document order. A document with no known tags gives an empty list.
        return features;
    }
}
