/*
 * One tracking url and the name of the playback event it fires on.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class Tracking {
    public String event;
    public String url;
}
