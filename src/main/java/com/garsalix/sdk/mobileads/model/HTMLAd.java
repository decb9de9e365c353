/*
 * Holds an HTML ad's markup with its exposure beacon URLs, its click URLs and an optional deep
 * link; toString leaves out the deep link.
 */
package com.garsalix.sdk.mobileads.model;

import java.util.List;

public class HTMLAd {

    public String html;
    public List<String> beaconurl;
    public List<String> clickurl;
    public DeepLink deepLink;

    @Override
    public String toString() {
        return "HTMLAd{" +
                ", html='" + html + '\'' +
                ", beaconurl=" + beaconurl +
                ", clickurl=" + clickurl +
                '}';
    }
}
