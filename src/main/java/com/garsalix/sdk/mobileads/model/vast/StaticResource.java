/*
 * A static companion resource: MIME type in type, resource url in text.
 */
package com.garsalix.sdk.mobileads.model.vast;

public class StaticResource {
    public String type;
    public String text;
}
