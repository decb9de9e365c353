package com.daltedex.smartinput5.engine;

/** The filter of the input in progress (for example the strokes of a handwriting filter). */
public class FilterManager {
    public interface IFilterProvider {
        /** The kind of filter; 4 is the handwriting filter. */
        int getType();

        int getCount();
    }

    private IFilterProvider mProvider;

    public IFilterProvider getFilterProvider() {
        return mProvider;
    }

    /** The number of filter items, 0 without a filter. */
    public int getFilterSize() {
        return mProvider == null ? 0 : mProvider.getCount();
    }
}
