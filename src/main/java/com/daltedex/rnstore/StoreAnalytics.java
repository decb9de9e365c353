package com.daltedex.rnstore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltedex.abtest.ABTestManager;
import com.daltedex.abtest.ABTestSubject;

import java.util.HashMap;
import java.util.Map;

/** Opens the store at a page and records where it was opened from. */
public class StoreAnalytics {
    private static final String PATH = "/STORE_GEMINI/";
    /** The store link's prefix, as the store's JS knows it (TPublicConstants.STORE_PAGE_URI_PREFIX). */
    public static final String STORE_PAGE_URI_PREFIX = "http://www.appstore.example/store";

    private static void record(String event, String source, String page, String variant) {
        Map<String, Object> data = new HashMap<>();
        data.put("source", source);
        data.put("page", page);
        data.put("variant", variant);
        ABTestManager.getInstance().recordUsage(event, data, PATH, ABTestSubject.store_gemini.getSubjectName());
    }

    public static void recordOpen(String source, String page, String variant) {
        record("OPEN_STORE", source, page, variant);
    }

    public static void recordEnterTab(String source, String page, String variant) {
        record("ENTER_TAB", source, page, variant);
    }

    /** Opens the React Native store at the page; showPrivacyPolicy asks it to show the store's privacy policy. */
    public static void openStore(Context context, String page, String source, boolean showPrivacyPolicy) {
        Uri uri = Uri.parse(STORE_PAGE_URI_PREFIX).buildUpon().appendPath(page)
                .appendQueryParameter("source", source).build();
        Intent intent = new Intent(context, StoreEntryActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(StoreEntryActivity.EXTRA_START_PAGE_URI, uri.toString())
                .putExtra(StoreEntryActivity.EXTRA_NEED_SHOW_PRIVACY_POLICY, showPrivacyPolicy);
        context.startActivity(intent);
    }
}
