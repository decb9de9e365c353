/*
 * Root of a VAST document, holding its Ad elements in document order.
 */
package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

public class Vast {
    public List<Ad> ads;
}
