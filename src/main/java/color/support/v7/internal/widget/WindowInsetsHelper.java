package color.support.v7.internal.widget;

import android.graphics.Rect;
import android.view.View;

import android.support.v7.widget.ViewUtils;

/** Window inset and measure state helpers of the overlay, handed on to the support library. */
class WindowInsetsHelper {
    static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        ViewUtils.computeFitSystemWindows(view, inoutInsets, outLocalInsets);
    }

    static int combineMeasuredStates(int curState, int newState) {
        return View.combineMeasuredStates(curState, newState);
    }
}
