package color.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The support library's action mode bar with this fork's split calls. It keeps its menu in
 * itself; the overlay calls these only for a decor toolbar that can split.
 */
public class ActionBarContextView extends android.support.v7.widget.ActionBarContextView {
    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSplitView(ViewGroup splitView) {
    }

    public void setSplitToolbar(boolean split) {
    }

    public void setSplitWhenNarrow(boolean splitWhenNarrow) {
    }
}
