/*
 * Builds a store tab view from a layout and keeps the guide point's state as an Integer in the
 * view's tag, so each tab carries its own state with no separate map. The tab's index becomes its
 * view id.
 */
package com.daltedex.smartinput5.ui.guidepoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.emoji.keyboard.touchpal.oppo.R;

/** A store tab (icon, text, guide point dot); the tab view's id is the tab's index. */
public class TabGuidePoint {
    private final String guidePointId;
    private final int tabIndex;

    public TabGuidePoint(Context context, String guidePointId, int tabIndex) {
        this.guidePointId = guidePointId;
        this.tabIndex = tabIndex;
    }

    public View createTabView(Context context) {
        // Inflated without a parent, so the root's layout params only apply once the caller adds
        // the view to a container.
        View view = LayoutInflater.from(context).inflate(R.layout.store_tab_view, null);
        view.setId(tabIndex);
        // Every tab starts at state 0, so getGuidePointState never unboxes a null tag.
        view.setTag(0);
        return view;
    }

    public void setTabIcon(View tab, int resId) {
        ((ImageView) tab.findViewById(R.id.tab_icon)).setImageResource(resId);
    }

    public void setTabText(View tab, String text) {
        ((TextView) tab.findViewById(R.id.tab_text)).setText(text);
    }

    public void setTabClickListener(View tab, View.OnClickListener listener) {
        tab.setOnClickListener(listener);
    }

    public void setTabSelected(View tab, boolean selected) {
        tab.setSelected(selected);
    }

    /** The guide point's state (2: shown, waiting for a click), kept on the tab. */
    public int getGuidePointState(View tab) {
        // Unboxes the Integer that createTabView or setGuidePointState stored.
        return (Integer) tab.getTag();
    }

    public void setGuidePointState(View tab, int state) {
        tab.setTag(state);
    }

    public void setGuidePointVisibility(View tab, int visibility) {
        tab.findViewById(R.id.tab_guide_point).setVisibility(visibility);
    }
}
