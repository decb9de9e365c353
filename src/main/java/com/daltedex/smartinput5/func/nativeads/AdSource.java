package com.daltedex.smartinput5.func.nativeads;

/** A place in the app that shows ads, known by its ad space. */
public interface AdSource {
    String getAdSpace();
}
