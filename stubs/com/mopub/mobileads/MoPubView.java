// Stand-in for the MoPub SDK banner: no network and no ads of its own; a load answers through the
// registered listener with the fill a test sets, rendering the banner into a WebView as the SDK does.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    /** The HTML the next loads fill with, or null for no fill; only tests set it. */
    public static String sFillHtml;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener mListener;
    private boolean mAutorefresh;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAutorefreshEnabled(boolean enabled) {
        mAutorefresh = enabled;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        final String html = sFillHtml;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (html == null) {
                mListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
                return;
            }
            removeAllViews();
            WebView creative = new WebView(getContext());
            creative.loadData(html, "text/html", "utf-8");
            addView(creative);
            mListener.onBannerLoaded(this);
        });
    }

    public void forceRefresh() {
        loadAd();
    }

    /** The banner's size in dp. */
    public int getAdWidth() {
        return 320;
    }

    public int getAdHeight() {
        return 50;
    }

    public void destroy() {
        mListener = null;
        removeAllViews();
    }
}
