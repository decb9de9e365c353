package com.daltedex.smartinput5.ui.layout;

/** A view shown in the extract area above the keyboard, with its sizes and its input. */
public interface ExtractView {
    int getExtractWidth();

    int getExtractHeight();

    int getExtractContentHeight();

    int getExtractLeft();

    int getExtractRight();

    ExtractViewType getExtractViewType();

    void clearExtractInput();

    void hideExtractInput();

    boolean isExtractInputEmpty();

    boolean isExtractInputReady();

    /** Whether the view shows content that the app's window must make room for. */
    default boolean isExtractContentShown() {
        return getExtractContentHeight() > 0;
    }
}
