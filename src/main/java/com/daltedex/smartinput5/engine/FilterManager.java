package com.daltedex.smartinput5.engine;

/**
 * The filter of the input in progress (for example the strokes of a handwriting filter). No input
 * engine in the app sets up a filter, so there is none.
 */
public class FilterManager {
    public interface IFilterProvider {
        /** The kind of filter; 4 is the handwriting filter. */
        int getType();

        int getCount();
    }

    /** The filter in use; null without one. */
    public IFilterProvider getFilterProvider() {
        return null;
    }

    /** The number of filter items, 0 without a filter. */
    public int getFilterSize() {
        IFilterProvider provider = getFilterProvider();
        return provider == null ? 0 : provider.getCount();
    }
}
