package com.daltedex.smartinput5.ui;

/** The bar of function items over the keyboard; its assist item is 1 idle or 2 while the AI panel is open. */
public class FunctionBar {
    private int assistItemStatus = 1;

    public void setAssistItemStatus(int status) {
        assistItemStatus = status;
    }

    public int getAssistItemStatus() {
        return assistItemStatus;
    }
}
