/*
 * Builds a Vast model tree from VAST XML by walking pull-parser events in one pass. Each start tag
 * of a known element creates a fresh model object in the field for that element and pushes the tag
 * name on tagStack. Text events fill the object of the innermost open tag. Each end tag links the
 * finished object into whichever parent field is set at that moment, so clearing a parent field at
 * its end tag decides where later siblings land. All parse state lives in instance fields, so
 * calls on one instance must not overlap.
 */
package com.garsalix.sdk.mobileads.parser.impl;

import android.text.TextUtils;
import android.util.Xml;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.garsalix.sdk.mobileads.model.AdFormatter;
import com.garsalix.sdk.mobileads.model.vast.Ad;
import com.garsalix.sdk.mobileads.model.vast.AdError;
import com.garsalix.sdk.mobileads.model.vast.AdParameters;
import com.garsalix.sdk.mobileads.model.vast.AdSystem;
import com.garsalix.sdk.mobileads.model.vast.AdTitle;
import com.garsalix.sdk.mobileads.model.vast.ClickThrough;
import com.garsalix.sdk.mobileads.model.vast.ClickTracking;
import com.garsalix.sdk.mobileads.model.vast.Companion;
import com.garsalix.sdk.mobileads.model.vast.CompanionAds;
import com.garsalix.sdk.mobileads.model.vast.CompanionClickThrough;
import com.garsalix.sdk.mobileads.model.vast.CompanionClickTracking;
import com.garsalix.sdk.mobileads.model.vast.Creative;
import com.garsalix.sdk.mobileads.model.vast.Creatives;
import com.garsalix.sdk.mobileads.model.vast.Description;
import com.garsalix.sdk.mobileads.model.vast.Duration;
import com.garsalix.sdk.mobileads.model.vast.HtmlResource;
import com.garsalix.sdk.mobileads.model.vast.IFrameResource;
import com.garsalix.sdk.mobileads.model.vast.Impression;
import com.garsalix.sdk.mobileads.model.vast.InLine;
import com.garsalix.sdk.mobileads.model.vast.Linear;
import com.garsalix.sdk.mobileads.model.vast.MediaFile;
import com.garsalix.sdk.mobileads.model.vast.MediaFiles;
import com.garsalix.sdk.mobileads.model.vast.StaticResource;
import com.garsalix.sdk.mobileads.model.vast.Tracking;
import com.garsalix.sdk.mobileads.model.vast.TrackingEvents;
import com.garsalix.sdk.mobileads.model.vast.Vast;
import com.garsalix.sdk.mobileads.model.vast.VastAdTagUri;
import com.garsalix.sdk.mobileads.model.vast.VideoClicks;
import com.garsalix.sdk.mobileads.model.vast.Wrapper;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;

public class VastParser {

    /**
     * Names of the currently open elements, innermost on top, including tags the parser does not
     * model; handleText uses the top entry to decide which object receives the text.
     */
    private Stack<String> tagStack;

    /**
     * Only tagStack and vast are reset per parse. The other fields keep the last document's objects until a
     * matching start tag replaces them.
     */
    private Vast vast;
    /**
     * Each of these holds the object built for the latest start tag of its element. Only inLine,
     * wrapper, linear and companion are set back to null at their end tags; the rest stay pointing
     * at their last object.
     */
    private Ad ad;
    private InLine inLine;
    private Wrapper wrapper;
    private AdSystem adSystem;
    private VastAdTagUri vastAdTagUri;
    private Impression impression;
    private Description description;
    private AdTitle adTitle;
    private AdError adError;
    private Creatives creatives;
    private Creative creative;
    private Linear linear;
    private Duration duration;
    private AdParameters adParameters;
    private TrackingEvents trackingEvents;
    private Tracking tracking;
    private VideoClicks videoClicks;
    private ClickThrough clickThrough;
    private ClickTracking clickTracking;
    private MediaFiles mediaFiles;
    private MediaFile mediaFile;
    private CompanionAds companionAds;
    private Companion companion;
    private HtmlResource htmlResource;
    private StaticResource staticResource;
    private IFrameResource iFrameResource;
    private CompanionClickThrough companionClickThrough;
    private CompanionClickTracking companionClickTracking;

    /**
     * Wraps the string's bytes in a stream and delegates to parse; adFormatter is not read here,
     * and a null xml throws NullPointerException at getBytes.
     */
    public Vast parseString(AdFormatter adFormatter, String xml) {
        InputStream inputStream = new ByteArrayInputStream(xml.getBytes());
        return parse(inputStream);
    }

    /**
     * Returns the Vast built from the VAST element, or null when the input has no VAST element.
     * Parser errors such as malformed XML or a read failure escape as the original exception,
     * unchecked and undeclared.
     */
    public Vast parse(InputStream inputStream) {
        try {
            tagStack = new Stack<>();
            vast = null;
            LoggerUtils.d(this.getClass().getSimpleName(), "parse");
            XmlPullParser parser = Xml.newPullParser();//由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inputStream, "utf-8");//设置输入流 并指明编码方式
            // The parser reports START_DOCUMENT before the first next(), so the first loop pass
            // runs onStartDocument.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        onStartDocument(parser);
                        break;
                    case XmlPullParser.START_TAG: {
                        handleStartTag(parser);
                    }
                    break;
                    case XmlPullParser.END_TAG: {
                        handleEndTag(parser);
                    }
                    break;
                    case XmlPullParser.TEXT:
                        handleText(parser);
                        break;
                }
                // next() merges adjacent text and CDATA sections into one TEXT event, so a
                // CDATA-wrapped URL arrives through handleText like plain text.
                eventType = parser.next();
            }
            onEndDocument(parser);
            return vast;
        } catch (Throwable e) {
            // sneakyThrow always throws, so nothing is returned here; writing throw lets the
            // compiler accept that the catch block ends the method.
            throw sneakyThrow(e);
        }
    }


    /**
     * Pushes every start tag, known or not, before any branching so that text inside an unmodelled
     * element is routed by that element's name and matched by no branch in handleText.
     */
    private void handleStartTag(XmlPullParser parser) {
        String tag = parser.getName();
        tagStack.push(tag);
        LoggerUtils.d(this.getClass().getSimpleName(), String.format("onStartTag:%s", tag));

        if ("VAST".equals(tag)) {
            // List fields of container objects are created at the start tag so that child end tags
            // can add to them without a null check on the list.
            vast = new Vast();
            vast.ads = new ArrayList<>();
        } else if ("Ad".equals(tag)) {
            ad = new Ad();
        } else if ("InLine".equals(tag)) {
            inLine = new InLine();
            inLine.impressions = new ArrayList<>();
        } else if ("Wrapper".equals(tag)) {
            wrapper = new Wrapper();
            wrapper.impressions = new ArrayList<>();
        } else if ("AdSystem".equals(tag)) {
            adSystem = new AdSystem();
        } else if ("AdTitle".equals(tag)) {
            adTitle = new AdTitle();
        } else if ("VASTAdTagURI".equals(tag)) {
            vastAdTagUri = new VastAdTagUri();
        } else if ("Impression".equals(tag)) {
            impression = new Impression();
        } else if ("Description".equals(tag)) {
            description = new Description();
        } else if ("AdError".equals(tag)) {
            adError = new AdError();
        } else if ("Creatives".equals(tag)) {
            creatives = new Creatives();
            creatives.items = new ArrayList<>();
        } else if ("Creative".equals(tag)) {
            creative = new Creative();
        } else if ("Linear".equals(tag)) {
            linear = new Linear();
        } else if ("Duration".equals(tag)) {
            duration = new Duration();
        } else if ("AdParameters".equals(tag)) {
            adParameters = new AdParameters();
        } else if ("TrackingEvents".equals(tag)) {
            trackingEvents = new TrackingEvents();
            trackingEvents.trackings = new ArrayList<>();
        } else if ("Tracking".equals(tag)) {
            tracking = new Tracking();
            // Attributes can only be read while the parser sits on the START_TAG, so they are
            // copied into the model here rather than at the end tag.
            tracking.event = parser.getAttributeValue(null, "event");
        } else if ("VideoClicks".equals(tag)) {
            videoClicks = new VideoClicks();
            videoClicks.clickTrackings = new ArrayList<>();
        } else if ("ClickThrough".equals(tag)) {
            clickThrough = new ClickThrough();
        } else if ("ClickTracking".equals(tag)) {
            clickTracking = new ClickTracking();
        } else if ("MediaFiles".equals(tag)) {
            mediaFiles = new MediaFiles();
            mediaFiles.files = new ArrayList<>();
        } else if ("MediaFile".equals(tag)) {
            // Height is parsed before width inside one try: a missing or non-numeric height
            // (parseInt of null or "abc" throws NumberFormatException) skips the width too,
            // leaving both at their initial values. The type is read outside the try and is always
            // set.
            mediaFile = new MediaFile();
            try {
                mediaFile.height = Integer.parseInt(parser.getAttributeValue(null, "height"));
                mediaFile.width = Integer.parseInt(parser.getAttributeValue(null, "width"));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            mediaFile.type = parser.getAttributeValue(null, "type");
        } else if ("CompanionAds".equals(tag)) {
            companionAds = new CompanionAds();
            companionAds.companions = new ArrayList<>();
        } else if ("Companion".equals(tag)) {
            companion = new Companion();
            try {
                // Same order rule as MediaFile with the axes swapped: a bad width skips the
                // height, and the id is read regardless.
                companion.width = Integer.parseInt(parser.getAttributeValue(null, "width"));
                companion.height = Integer.parseInt(parser.getAttributeValue(null, "height"));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            companion.id = parser.getAttributeValue(null, "id");
        } else if ("HTMLResource".equals(tag)) {
            htmlResource = new HtmlResource();
        } else if ("StaticResource".equals(tag)) {
            staticResource = new StaticResource();
            staticResource.type = parser.getAttributeValue(null, "creativeType");
        } else if ("IFrameResource".equals(tag)) {
            iFrameResource = new IFrameResource();
        } else if ("CompanionClickThrough".equals(tag)) {
            companionClickThrough = new CompanionClickThrough();
        } else if ("CompanionClickTracking".equals(tag)) {
            companionClickTracking = new CompanionClickTracking();
        }
    }

    /**
     * Links the object of the closing element into its parent, checking that the parent field is
     * set; a child whose parent field is null is dropped from the tree.
     */
    private void handleEndTag(XmlPullParser parser) {
        String tag = parser.getName();
        LoggerUtils.d(this.getClass().getSimpleName(), String.format("onEndTag:%s", tag));
        if ("Ad".equals(tag)) {
            // An Ad that closes while no VAST element has been started is discarded.
            if (vast != null && vast.ads != null) {
                vast.ads.add(ad);
            }
        } else if ("InLine".equals(tag)) {
            if (ad != null) {
                ad.inLine = inLine;
            }
            // Cleared so that shared children such as AdSystem, Impression or Creatives appearing
            // after this InLine closes are not written into it.
            inLine = null;
        } else if ("Wrapper".equals(tag)) {
            if (ad != null) {
                ad.wrapper = wrapper;
            }
            // Cleared so that AdSystem, Impression and similar tags in a later InLine are not
            // also written into this closed Wrapper.
            wrapper = null;
        } else if ("AdSystem".equals(tag)) {
            // AdSystem, AdTitle, Description, Impression, AdError and Creatives go to whichever of
            // wrapper and inLine is non-null at the end tag; since each is cleared when it closes,
            // normally only the open one receives the child.
            if (wrapper != null) {
                wrapper.adSystem = adSystem;
            }
            if (inLine != null) {
                inLine.adSystem = adSystem;
            }
        } else if ("AdTitle".equals(tag)) {
            if (wrapper != null) {
                wrapper.adTitle = adTitle;
            }
            if (inLine != null) {
                inLine.adTitle = adTitle;
            }
        } else if ("VASTAdTagURI".equals(tag)) {
            if (wrapper != null) {
                wrapper.vastAdTagUri = vastAdTagUri;
            }
        } else if ("Description".equals(tag)) {
            if (wrapper != null) {
                wrapper.description = description;
            }
            if (inLine != null) {
                inLine.description = description;
            }
        } else if ("Impression".equals(tag)) {
            if (wrapper != null) {
                wrapper.impressions.add(impression);
            }
            if (inLine != null) {
                inLine.impressions.add(impression);
            }
        } else if ("AdError".equals(tag)) {
            if (wrapper != null) {
                wrapper.adError = adError;
            }
            if (inLine != null) {
                inLine.adError = adError;
            }
        } else if ("Creatives".equals(tag)) {
            if (wrapper != null) {
                wrapper.creatives = creatives;
            }
            if (inLine != null) {
                inLine.creatives = creatives;
            }
        } else if ("Creative".equals(tag)) {
            if (creatives != null && creatives.items != null) {
                // The creatives field is not cleared at its end tag, so a Creative closing later
                // still goes into the last Creatives list built.
                creatives.items.add(creative);
            }
        } else if ("Linear".equals(tag)) {
            if (creative != null) {
                creative.linear = linear;
            }
            // Cleared so that a TrackingEvents inside a later Companion is not also attached to
            // this Linear; the TrackingEvents branch relies on this.
            linear = null;
        } else if ("Duration".equals(tag)) {
            if (linear != null) {
                linear.duration = duration;
            }
        } else if ("AdParameters".equals(tag)) {
            if (linear != null) {
                linear.adParameters = adParameters;
            }
        } else if ("TrackingEvents".equals(tag)) {
            // A TrackingEvents goes to the open Linear or the open Companion. Example: inside a
            // Linear, companion is null because each Companion clears it at its end tag; inside a
            // Companion that follows a closed Linear, linear is null, so only the companion
            // receives it.
            if (linear != null) {
                linear.trackingEvents = trackingEvents;
            }
            if (companion != null) {
                companion.trackingEvents = trackingEvents;
            }
        } else if ("Tracking".equals(tag)) {
            if (trackingEvents != null && trackingEvents.trackings != null) {
                trackingEvents.trackings.add(tracking);
            }
        } else if ("VideoClicks".equals(tag)) {
            if (linear != null) {
                linear.videoClicks = videoClicks;
            }
        } else if ("ClickThrough".equals(tag)) {
            if (videoClicks != null) {
                videoClicks.clickThrough = clickThrough;
            }
        } else if ("ClickTracking".equals(tag)) {
            // ClickTracking is a list while ClickThrough is a single value, so repeated
            // ClickThrough tags keep only the last one.
            if (videoClicks != null && videoClicks.clickTrackings != null) {
                videoClicks.clickTrackings.add(clickTracking);
            }
        } else if ("MediaFiles".equals(tag)) {
            if (linear != null) {
                linear.mediaFiles = mediaFiles;
            }
        } else if ("MediaFile".equals(tag)) {
            if (mediaFiles != null && mediaFile != null) {
                // files is created together with mediaFiles, so the null check on mediaFiles is
                // enough to make the add valid.
                mediaFiles.files.add(mediaFile);
            }
        } else if ("CompanionAds".equals(tag)) {
            if (creative != null) {
                creative.companionAds = companionAds;
            }
        } else if ("Companion".equals(tag)) {
            if (companionAds != null) {
                // companions is created together with companionAds, so checking companionAds
                // covers the list as well.
                companionAds.companions.add(companion);
            }
            // Cleared so that tracking and resource elements closing after this Companion are not
            // written into it.
            companion = null;
        } else if ("HTMLResource".equals(tag)) {
            if (companion != null) {
                companion.htmlResource = htmlResource;
            }
        } else if ("StaticResource".equals(tag)) {
            if (companion != null) {
                companion.staticResource = staticResource;
            }
        } else if ("IFrameResource".equals(tag)) {
            if (companion != null) {
                companion.iFrameResource = iFrameResource;
            }
        } else if ("CompanionClickThrough".equals(tag)) {
            if (companion != null) {
                companion.companionClickThrough = companionClickThrough;
            }
        } else if ("CompanionClickTracking".equals(tag)) {
            if (companion != null) {
                companion.companionClickTracking = companionClickTracking;
            }
        }
        // Popped after the branches, matching the push in handleStartTag; for well-formed input
        // every start tag has an end tag, so the stack stays balanced and text that follows a
        // closing child is routed to the parent's name.
        tagStack.pop();
    }

    private void onStartDocument(XmlPullParser parser) {
        LoggerUtils.d(this.getClass().getSimpleName(), "onStartDocument");
    }

    private void onEndDocument(XmlPullParser parser) {
        LoggerUtils.d(this.getClass().getSimpleName(), "onEndDocument");
    }

    /**
     * Stores the trimmed text of the innermost open tag in that tag's model object; tags whose
     * branch is absent, such as containers like Linear, ignore their text, so whitespace between
     * child elements is discarded.
     */
    private void handleText(XmlPullParser parser) {
        String currentTag = tagStack.peek();
        String text = parser.getText();
        if (!TextUtils.isEmpty(text)) {
            text = text.trim();
        }
        LoggerUtils.d(VastParser.class.getSimpleName(), String.format("onTextReaded:%s,currentTag:%s", text, currentTag));
        // Each branch overwrites the previous value, so if an element's text arrives as several
        // TEXT events, only the last one is kept.
        if ("AdSystem".equals(currentTag)) {
            if (adSystem != null) {
                adSystem.text = text;
            }
        } else if ("AdTitle".equals(currentTag)) {
            if (adTitle != null) {
                adTitle.text = text;
            }
        } else if ("VASTAdTagURI".equals(currentTag)) {
            if (vastAdTagUri != null) {
                vastAdTagUri.url = text;
            }
        } else if ("Description".equals(currentTag)) {
            if (description != null) {
                description.description = text;
            }
        } else if ("Impression".equals(currentTag)) {
            if (impression != null) {
                impression.text = text;
            }
        } else if ("Duration".equals(currentTag)) {
            if (duration != null) {
                duration.text = text;
            }
        } else if ("AdParameters".equals(currentTag)) {
            if (adParameters != null) {
                adParameters.text = text;
            }
        } else if ("Tracking".equals(currentTag)) {
            if (tracking != null) {
                tracking.url = text;
            }
        } else if ("ClickThrough".equals(currentTag)) {
            if (clickThrough != null) {
                clickThrough.url = text;
            }
        } else if ("ClickTracking".equals(currentTag)) {
            if (clickTracking != null) {
                clickTracking.url = text;
            }
        } else if ("MediaFile".equals(currentTag)) {
            if (mediaFile != null) {
                mediaFile.url = text;
            }
        } else if ("HTMLResource".equals(currentTag)) {
            if (htmlResource != null) {
                htmlResource.text = text;
            }
        } else if ("StaticResource".equals(currentTag)) {
            if (staticResource != null) {
                staticResource.text = text;
            }
        } else if ("IFrameResource".equals(currentTag)) {
            if (iFrameResource != null) {
                iFrameResource.text = text;
            }
        } else if ("CompanionClickThrough".equals(currentTag)) {
            if (companionClickThrough != null) {
                companionClickThrough.text = text;
            }
        } else if ("CompanionClickTracking".equals(currentTag)) {
            if (companionClickTracking != null) {
                companionClickTracking.text = text;
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the throwable is rethrown unchanged; T is
        // inferred as RuntimeException at the call site, which lets checked exceptions pass
        // without a throws clause.
        throw (T) thrown;
    }
}
