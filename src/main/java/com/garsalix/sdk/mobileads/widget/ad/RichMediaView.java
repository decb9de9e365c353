/*
 * Shows an HTML ad through an MraidController whose layout is centered in this view at the
 * expected size. The controller's callbacks drive the listener: load becomes loaded, failure
 * becomes a native UI error, and an open request becomes a click with its URL. As with the HTML
 * view, the controller is torn down DESTROY_DELAY after destroy.
 */
package com.garsalix.sdk.mobileads.widget.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.model.HTMLAd;
import com.garsalix.sdk.mobileads.mraid.MraidController;
import com.garsalix.sdk.mobileads.mraid.PlacementType;
import com.garsalix.sdk.mobileads.utils.DensityUtils;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;
import com.garsalix.sdk.mobileads.utils.TagLogger;

public class RichMediaView extends AdView<HTMLAd> {
    /**
     * Static, so one logger is shared by every instance.
     */
    static TagLogger sLogger = new TagLogger("RichMediaView");
    MraidController mMraidController;
    HTMLAd mHtmlAd;
    private PlacementType mPlacementType;

    public RichMediaView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setAdData(HTMLAd htmlAd) {
        mHtmlAd = htmlAd;
    }

    /**
     * Must be called before the first attach. Render passes this value to the controller, or null
     * if it was never set.
     */
    public void setPlaceType(PlacementType type) {
        mPlacementType = type;
    }

    /**
     * Releases the controller once; the null check makes a second run do nothing.
     */
    final void realDestroy() {
        if (mMraidController != null) {
            try {
                mMraidController.destroy();
            } catch (Throwable throwable) {
                if (LoggerUtils.isDebugEnable()) {
                    throwable.printStackTrace();
                }
            }
            mMraidController = null;
        }
    }

    @Override
    public void destroy() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                realDestroy();
            }
        }, DESTROY_DELAY);
    }

    @Override
    protected void render() {
        mMraidController = new MraidController(getContext(), mPlacementType);
        mMraidController.setMraidListener(new MraidController.MraidListener() {
            @Override
            public void onLoaded(View view) {
                sLogger.d("onLoaded");
                notifyViewLoaded();
            }

            @Override
            public void onFailedToLoad() {
                sLogger.d("onFailedToLoad");
                notifyViewLoadError(AdError.ERROR_RENDER_NATIVE_UI_ERROR);
            }

            @Override
            public void onExpand() {
                sLogger.d("onLoaded");
            }

            @Override
            public void onOpen(String url) {
                sLogger.d("onLoaded");
                notifyViewClicked(url);
            }

            @Override
            public void onClose() {
                sLogger.d("onLoaded");
            }
        });
        try {
            // The loaded notice comes later from the controller's onLoaded, not from this call
            // returning.
            mMraidController.loadContent(0L, mHtmlAd.html, null);
            FrameLayout mraidWebViewerContainer = mMraidController.getLayout();
            int width = DensityUtils.dpToPx(getContext(), mAdExpectedWidth);
            int height = DensityUtils.dpToPx(getContext(), mAdExpectHeight);
            FrameLayout.LayoutParams adLP = new FrameLayout.LayoutParams(width, height);
            // The expected size in dp is converted to px, and the container is centered, so any
            // extra space in this view surrounds it.
            adLP.gravity = Gravity.CENTER;
            addView(mraidWebViewerContainer, adLP);
        } catch (Exception e) {
            notifyViewLoadError(AdError.ERROR_RENDER_RICHMEDIA_ERROR);
        }
        if (mWithAdLabel) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    appendAdLabel();
                }
            }, 1000);
        }
        checkDeepLink(mHtmlAd.deepLink);
    }
}
