package com.daltedex.smartinput5.ui.layout;

/** Shows and removes the arrow buttons that move the one-handed keyboard to a side. */
public interface ArrowBarController {
    void setLeftArrowVisible(int visibility);

    void setRightArrowVisible(int visibility);

    void removeArrowButtons();
}
