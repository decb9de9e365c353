/*
 * A ListView for clipboard entries that can shift its scroll position so the bottom of the last
 * entry lines up with a pixel limit. It also calls a removal listener around every draw.
 * adjustScrollToEdge acts only when the last entry is on screen. onDraw calls onPreDraw and then
 * onPostDraw after the list has drawn itself, while onItemRemoved is not called in this class.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.emoji.keyboard.touchpal.oppo.R;

public class ClipboardListView extends ListView {
    public enum RemoveDirection {RIGHT, LEFT};
    /**
     * A y position that adjustScrollToEdge compares against the bottoms of child views.
     */
    private int scrollBottomLimit;
    private RemoveListener removeListener;

    public interface RemoveListener {
        void onPreDraw();
        void onItemRemoved(int position, int direction);
        void onPostDraw();
    }

    public ClipboardListView(Context context) {
        super(context);
    }

    public ClipboardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    public void adjustScrollToEdge() {
        int lastItemIndex = getLastVisiblePosition();
        int firstItemIndex = getFirstVisiblePosition();
        // getChildAt takes an index relative to the first visible child
        View firstItemView = getChildAt(0);
        View lastItemView = getChildAt(lastItemIndex - firstItemIndex);

        // The last entry's bottom minus its menu height is raised to the limit. For example, with
        // a bottom of 500, a menu of 120 and a limit of 400, 380 < 400 gives scrollBy(0, -20).
        if (lastItemIndex == getCount() - 1 &&
                lastItemView != null) {
            View menu =lastItemView.findViewById(R.id.clipboard_item_menu_layout);
            int menuHeight = menu.getHeight();
            if (lastItemView.getBottom() - menuHeight < scrollBottomLimit) {
                scrollBy(0, lastItemView.getBottom() - menuHeight - scrollBottomLimit);
            }
        } else if(firstItemIndex == getCount() - 1 &&
                firstItemView != null &&
                (firstItemView.getBottom() < scrollBottomLimit)) {
            scrollBy(0, firstItemView.getBottom() - scrollBottomLimit);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The listener callbacks run after the list content is drawn, pre before post, on every
        // draw.
        removeListener.onPreDraw();
        removeListener.onPostDraw();
    }
}
