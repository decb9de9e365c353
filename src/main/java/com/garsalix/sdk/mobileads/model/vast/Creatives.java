/*
 * Creatives of an InLine or Wrapper, which VastAd walks in list order.
 */
package com.garsalix.sdk.mobileads.model.vast;

import java.util.List;

public class Creatives {
    public List<Creative> items;
}
