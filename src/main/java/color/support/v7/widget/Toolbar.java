package color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import android.support.v7.widget.ToolbarWidgetWrapper;
import color.support.v7.internal.widget.DecorToolbar;

/** The support library's Toolbar, whose decor wrapper answers this fork's split calls. */
public class Toolbar extends android.support.v7.widget.Toolbar {
    private Wrapper wrapper;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DecorToolbar getWrapper() {
        if (wrapper == null) {
            wrapper = new Wrapper(this);
        }
        return wrapper;
    }

    /**
     * A Toolbar keeps its menu in itself, so it cannot split: canSplit() is false and the overlay
     * never hands it a split view.
     */
    static class Wrapper extends ToolbarWidgetWrapper implements DecorToolbar {
        Wrapper(Toolbar toolbar) {
            super(toolbar, true);
        }

        public boolean isSplit() {
            return false;
        }

        public boolean canSplit() {
            return false;
        }

        public void setSplitView(ViewGroup splitView) {
        }

        public void setSplitToolbar(boolean split) {
        }

        public void setSplitWhenNarrow(boolean splitWhenNarrow) {
        }
    }
}
