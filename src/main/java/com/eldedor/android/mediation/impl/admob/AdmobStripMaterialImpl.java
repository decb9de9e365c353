/*
 * Presents an AdMob banner AdView as strip material. addStrip sizes the banner to full width and
 * to its height in pixels, attaches it to the container and resumes it, while pause and resume
 * forward to the view. destroy tears the banner down on the main handler.
 */
package com.eldedor.android.mediation.impl.admob;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.eldedor.android.mediation.impl.MediationInitializer;
import com.eldedor.android.mediation.impl.StripMaterialImpl;
import com.eldedor.android.mediation.impl.Utility;

import daltedex.eldedor.android.mediation.impl.R;

public class AdmobStripMaterialImpl extends StripMaterialImpl {

    AdView mAdView;

    public AdmobStripMaterialImpl(AdView adView) {
        mAdView = adView;
    }

    @Override
    public void addStrip(ViewGroup container) {
        AdSize adSize = mAdView.getAdSize();
        int adHeight = adSize.getHeight();
        Resources resources = MediationInitializer.hostContext.getResources();
        // The AdSize height is in dp, and R.dimen.one_dp resolves to the pixel size of one dp. For
        // example, a 50 dp banner on a screen where one dp is 3 px gets 150 px. A height of zero
        // or less falls back to WRAP_CONTENT.
        float hD = resources.getDimension(R.dimen.one_dp);

        if (adHeight > 0) {
            adHeight = (int)(adHeight * hD);
        } else {
            adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
        container.addView(mAdView);
        // The banner is resumed only after it is attached to the container.
        mAdView.resume();
    }

    @Override
    public void resume() {
        mAdView.resume();
    }

    @Override
    public void pause() {
        mAdView.pause();
    }

    @Override
    public int getMaterialType() {
        return 13;
    }

    @Override
    public void destroy() {
        // Teardown runs on the main handler in a fixed order. It detaches the banner from its
        // parent, destroys any WebView inside it, pauses and destroys the AdView, and finally
        // removes its children.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = mAdView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mAdView);
                }
                WebView view = Utility.findWebView(mAdView);
                if (view != null) {
                    Utility.destroyWebView(view);
                }
                // Exceptions from pause or destroy are only logged, so removeAllViews still runs.
                try {
                    mAdView.pause();
                    mAdView.destroy();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                mAdView.removeAllViews();
            }
        });
    }
}
