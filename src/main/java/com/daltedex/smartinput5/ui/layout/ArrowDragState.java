package com.daltedex.smartinput5.ui.layout;

/**
 * Where the dragged keyboard panel is, in screen pixels (y grows downward): its left and top
 * edges, its width and height, and the screen height it moves in. A drag moves the edges.
 */
public class ArrowDragState {
    private int maxWidth;
    private int maxHeight;
    private int size;
    private int left;
    private int top;

    /** Syncs the state with the layout: the panel sits at the given margins from the screen edges. */
    public void update(int screenWidth, int screenHeight, int keyboardWidth, int totalHeight,
                       int marginLeft, int marginRight, int marginBottom) {
        maxWidth = keyboardWidth;
        maxHeight = screenHeight;
        size = totalHeight;
        left = marginLeft;
        top = screenHeight - marginBottom - totalHeight;
    }

    /** Moves the panel by a drag delta. */
    public void offset(int dx, int dy) {
        left += dx;
        top += dy;
    }

    /** The panel's width: the keyboard width. */
    public int getMaxWidth() {
        return maxWidth;
    }

    /** The height the panel moves in: the screen height. */
    public int getMaxHeight() {
        return maxHeight;
    }

    /** The panel's height: keyboard and candidates. */
    public int getSize() {
        return size;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }
}
