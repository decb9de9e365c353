/*
 * Matches a feature only inside daily time windows read from the XML attribute "timePoints", and
 * not in a window where a click was already recorded that same day. The constructor parses the
 * windows, and matchSpecial checks the current time and the feature's stored last-click timestamp
 * against each one.
 */
package com.daltedex.presentation.service.feature;

import com.daltedex.presentation.service.PresentationSystem;
import com.daltedex.presentation.service.history.PresentHistoryManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public class IntervalPromoteFeature extends PresentFeature {

    /**
     * Holds one daily window whose bounds are times of day on 1 January 1970 in local time, the
     * date SimpleDateFormat yields when only hours and minutes are parsed.
     */
    private class Interval {
        public Interval(String timeBegin, String timeEnd) throws ParseException {
            DateFormat dt = new SimpleDateFormat("HH:mm");
            mStartTime = dt.parse(timeBegin);
            mEndTime = dt.parse(timeEnd);
        }

        // True if both times fall on the same calendar day and inside this interval
        public boolean inSameInterval(long lastTime, long now) {
            Date lastTimeDate = new Date(lastTime), nowDate = new Date(now);
            if (lastTimeDate.getYear() != nowDate.getYear() || lastTimeDate.getMonth() != nowDate.getMonth()
                    || lastTimeDate.getDate() != nowDate.getDate()) {
                return false;
            }

            // Reduce both timestamps to hour and minute on that same 1970 day so they compare
            // against the parsed bounds. Seconds are dropped and both ends are exclusive, so with
            // 08:00,10:00 a time of 08:00:30 is outside but 08:01 is inside.
            Date lastDate = new Date(70, 0, 1, lastTimeDate.getHours(), lastTimeDate.getMinutes());
            Date nowDateInterval = new Date(70, 0, 1, nowDate.getHours(), nowDate.getMinutes());
            return lastDate.after(mStartTime) && lastDate.before(mEndTime)
                    && nowDateInterval.after(mStartTime) && nowDateInterval.before(mEndTime);
        }

        public boolean inThisInterval(long now) {
            Date nowDateInterval = new Date(now);
            Date nowDate = new Date(70, 0, 1, nowDateInterval.getHours(), nowDateInterval.getMinutes());
            return nowDate.after(mStartTime) && nowDate.before(mEndTime);
        }

        private Date mStartTime;
        private Date mEndTime;
    }

    private Set<Interval> timePoints = new HashSet<>();

    public IntervalPromoteFeature(XmlPullParser xmlPullParser) throws IllegalArgumentException {
        super(xmlPullParser);
        String timePointStr = xmlPullParser.getAttributeValue(null, "timePoints");
        if (timePointStr != null) {
            // Entries are separated by ";" and each must have exactly one comma, so
            // "08:00,10:00;20:00,22:00" yields two intervals. Entries with another field count or
            // an unparsable time are skipped.
            String[] points = timePointStr.split(";");
            for (String point : points) {
                String[] fields = point.split(",");
                if (fields.length == 2) {
                    try {
                        timePoints.add(new Interval(fields[0], fields[1]));
                    } catch (NumberFormatException|ParseException e) {
                        ;
                    }
                }
            }
        }
    }

    @Override
    protected boolean matchSpecial(String param) {
        // With no parsed windows the feature never matches.
        if (timePoints.size() != 0) {
            long lastTime = PresentationSystem.getInstance().getHistoryManager().getFeatureSettingLong(featureId, PresentHistoryManager.LAST_CLICK_TIMESTAMP);
            long now = System.currentTimeMillis();
            for (Interval interval : timePoints) {
                // This runs before the window test, so a click earlier today inside the window
                // that now falls in blocks the match for the rest of that window.
                if (interval.inSameInterval(lastTime, now)) {
                    return false;
                }
                if (interval.inThisInterval(now)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void dumpSpecial() {
    }
}
