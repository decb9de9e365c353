package color.support.v7.internal.widget;

import android.view.ViewGroup;

/** The support library's decor toolbar plus the split action bar calls of this fork. */
public interface DecorToolbar extends android.support.v7.widget.DecorToolbar {
    boolean isSplit();

    boolean canSplit();

    void setSplitView(ViewGroup splitView);

    void setSplitToolbar(boolean split);

    void setSplitWhenNarrow(boolean splitWhenNarrow);
}
