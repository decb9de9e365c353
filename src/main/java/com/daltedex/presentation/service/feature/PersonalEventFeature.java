/*
 * A feature whose own check always passes: matchSpecial returns true for every parameter, and
 * dumpSpecial does nothing.
 */
package com.daltedex.presentation.service.feature;

import org.xmlpull.v1.XmlPullParser;

public class PersonalEventFeature extends PresentFeature {
    public PersonalEventFeature(XmlPullParser xmlPullParser) {
        super(xmlPullParser);
    }
    @Override
    public boolean matchSpecial(String param) {
        return true;
    }

    @Override
    protected void dumpSpecial() {

    }
}
