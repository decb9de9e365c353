/*
 * Collects the clickable views of a view tree by a depth-first walk that appends to one shared
 * list, a parent before its children.
 */
package com.garsalix.sdk.mobileads.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The root and every descendant that is clickable, in tree order. */
    public static List<View> getClickableViews(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // A clickable group is added and still searched, so clickable children nested inside it
        // are collected too.
        if (view.isClickable()) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
