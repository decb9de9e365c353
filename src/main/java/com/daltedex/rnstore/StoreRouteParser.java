/*
 * Turns a store link into a plain route object. The path segment right after the first "store"
 * segment becomes the page, and query parameters fill the other fields.
 */
package com.daltedex.rnstore;

import android.net.Uri;

import java.util.List;

/**
 * Reads a store link: http(s)://<host>/store[/<page>]?source=..&package_name=..&tag=..
 * &detail_url=..&force_store=true&my_box=true. Without a page the route is "home".
 */
public class StoreRouteParser {
    public static StoreRoute parse(String uri) {
        StoreRoute route = new StoreRoute();
        // A null link is parsed as an empty one, which gives page "home" and leaves every other
        // field null or false.
        Uri data = Uri.parse(uri == null ? "" : uri);
        List<String> segments = data.getPathSegments();
        int store = segments.indexOf("store");
        // For example, path /store/theme/x gives "theme", while /store alone, or a path with no
        // "store" segment, gives "home".
        route.page = store >= 0 && store + 1 < segments.size() ? segments.get(store + 1) : "home";
        // Query lookups throw on opaque URIs such as mailto:x, so those links keep only the page.
        if (data.isHierarchical()) {
            route.source = data.getQueryParameter("source");
            route.packageName = data.getQueryParameter("package_name");
            route.tag = data.getQueryParameter("tag");
            route.detailUrl = data.getQueryParameter("detail_url");
            // A missing parameter gives false, and so do "false" or "0" in any case. Any other
            // present value gives true.
            route.forceStore = data.getBooleanQueryParameter("force_store", false);
            route.isMyBox = data.getBooleanQueryParameter("my_box", false);
        }
        return route;
    }

    public static class StoreRoute {
        public String source;
        public String page;
        public String packageName;
        public String tag;
        public String detailUrl;
        public boolean forceStore;
        public boolean isMyBox;
    }
}
