/*
 * Builds a single text entry that opens the user's item box. setUp hands the fragment its drawer
 * layout, and only after that does a tap also close the drawer. refresh only asks the entry for a
 * new layout pass.
 */
package com.daltedex.smartinput5.ui.skinappshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.rnstore.mybox.StoreMyBoxActivity;
import com.emoji.keyboard.touchpal.oppo.R;

/** The store's side drawer: the way to the user's own items. */
public class DrawerFragment extends Fragment {
    public static final int DRAWER_SIDE = Gravity.LEFT;
    private DrawerLayout drawerLayout;
    private View container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        TextView myBox = new TextView(getContext());
        myBox.setText(R.string.store_my_box);
        myBox.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), StoreMyBoxActivity.class));
            // drawerLayout stays null until setUp runs, so a tap before that still opens the box
            // but leaves the drawer open.
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(DRAWER_SIDE);
            }
        });
        return myBox;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // getActivity() is null until the fragment is attached, so setUp must come after
        // attachment; container is only stored here.
        this.container = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
    }

    /** Shows the drawer's entries as they are now. */
    public void refresh() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }
}
