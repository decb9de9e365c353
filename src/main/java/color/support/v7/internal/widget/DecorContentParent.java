package color.support.v7.internal.widget;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Menu;
import android.view.Window;

import android.support.v7.view.menu.MenuPresenter;

/** The window decor's root as the window sees it: it hands these calls on to the decor toolbar. */
public interface DecorContentParent {
    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence title);

    CharSequence getTitle();

    void requestFeature(int featureId);

    void setUiOptions(int uiOptions);

    boolean hasIcon();

    boolean hasLogo();

    void setIcon(int resId);

    void setIcon(Drawable d);

    void setLogo(int resId);

    boolean canShowOverflowMenu();

    boolean isOverflowMenuShowing();

    boolean isOverflowMenuShowPending();

    boolean showOverflowMenu();

    boolean hideOverflowMenu();

    void setMenuPrepared();

    void setMenu(Menu menu, MenuPresenter.Callback callback);

    void saveToolbarHierarchy(SparseArray<Parcelable> toolbarStates);

    void restoreToolbarHierarchy(SparseArray<Parcelable> toolbarStates);

    void dismissPopups();
}
