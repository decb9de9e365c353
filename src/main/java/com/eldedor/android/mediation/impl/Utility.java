/*
 * Static view and class helpers: a depth-first search for a WebView, detaching and destroying one,
 * and a runtime check for the AppMonet bidder class.
 */
package com.eldedor.android.mediation.impl;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class Utility {

    /** The first WebView in the tree, depth first, or null. */
    public static WebView findWebView(View view) {
        // A WebView at the root is returned before any of its own children are looked at.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried in index order and the first non-null result ends the search, so
            // a WebView nested deep in child 0 wins over one sitting directly in child 1.
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView webView = findWebView(group.getChildAt(i));
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }

    public static void destroyWebView(WebView webView) {
        // The view is taken out of its parent first, so the parent no longer holds a view that has
        // been destroyed.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
    }

    /** Whether the AppMonet bidder is in the app. */
    public static boolean isAppMonetAvailable() {
        try {
            // The class is looked up by name, so this check compiles and runs without the bidder
            // on the classpath; a successful lookup is the whole test.
            Class.forName("com.monet.bidder.AppMonet");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
