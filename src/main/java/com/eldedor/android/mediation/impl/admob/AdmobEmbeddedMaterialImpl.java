/*
 * Adapts an AdMob native ad, either app-install or content, to the mediation layer's embedded
 * material. The getters read the icon, cover image, call to action, headline and body from
 * whichever ad kind the constructor stored, and return null when that asset is missing.
 * registerView records which caller views should be clickable. wrapMaterialView later uses that
 * record to wrap the caller's layout in the matching AdMob ad view and bind only the registered
 * asset views. getMedia hands out a tagged MediaView for install ads with video, which
 * wrapMaterialView finds by tag; destroy releases the ad and tears that media view down on the
 * main thread.
 */
package com.eldedor.android.mediation.impl.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl;
import com.eldedor.android.mediation.impl.ISSPMedia;
import com.eldedor.android.mediation.impl.SamplingUtil;
import com.eldedor.android.mediation.impl.Utility;

import java.util.ArrayList;
import java.util.List;

class AdmobEmbeddedMaterialImpl extends EmbeddedMaterialImpl {

    /**
     * Holds either a NativeAppInstallAd or a NativeContentAd. Every method casts it according to
     * mNativeType, so the two fields must always be set together, as both constructors do.
     */
    private NativeAd mAds;
    private int mNativeType;
    private static final int ADMOB_NATIVE_AD_TYPE_INSTALL = 0;
    private static final int ADMOB_NATIVE_AD_TYPE_CONTENT = 1;

    /**
     * Set by wrapMaterialView from the caller's layout and cleared by destroy's main-thread
     * teardown.
     */
    MediaView mMediaView;

    /**
     * Views the caller marked as clickable. wrapMaterialView binds an asset view only if it
     * appears here, so registerView has to run before wrapping or nothing gets bound.
     */
    private ArrayList<View> mClickViews = new ArrayList<>();

    AdmobEmbeddedMaterialImpl(NativeAppInstallAd ads) {
        mAds = ads;
        mNativeType = ADMOB_NATIVE_AD_TYPE_INSTALL;
    }

    AdmobEmbeddedMaterialImpl(NativeContentAd ads) {
        mAds = ads;
        mNativeType = ADMOB_NATIVE_AD_TYPE_CONTENT;
    }

    @Override
    public String getIconUrl() {
        // Install ads supply an app icon and content ads an advertiser logo; either one serves as
        // the icon URL.
        if (mNativeType == ADMOB_NATIVE_AD_TYPE_INSTALL) {
            NativeAppInstallAd ads = (NativeAppInstallAd) mAds;
            if (ads.getIcon() != null) {
                return ads.getIcon().getUri().toString();
            } else {
                return null;
            }
        } else {
            NativeContentAd ads = (NativeContentAd) mAds;
            if (ads.getLogo() != null) {
                return ads.getLogo().getUri().toString();
            } else {
                return null;
            }
        }
    }

    @Override
    public String getBannerUrl() {
        if (mNativeType == ADMOB_NATIVE_AD_TYPE_INSTALL) {
            // Only the first image is used as the banner; a null or empty image list gives null.
            List<NativeAd.Image> images = ((NativeAppInstallAd) mAds).getImages();
            if (images != null && images.size() > 0) {
                return images.get(0).getUri().toString();
            } else {
                return null;
            }
        } else {
            List<NativeAd.Image> images = ((NativeContentAd) mAds).getImages();
            if (images != null && images.size() > 0) {
                return images.get(0).getUri().toString();
            } else {
                return null;
            }
        }
    }

    @Override
    public String getActionTitle() {
        CharSequence title = null;

        if (mNativeType == ADMOB_NATIVE_AD_TYPE_INSTALL) {
            title = ((NativeAppInstallAd) mAds).getCallToAction();
        } else {
            title = ((NativeContentAd) mAds).getCallToAction();
        }

        if (title != null) {
            return title.toString();
        } else {
            return null;
        }
    }

    @Override
    public String getTitle() {
        CharSequence title = null;

        if (mNativeType == ADMOB_NATIVE_AD_TYPE_INSTALL) {
            title = ((NativeAppInstallAd) mAds).getHeadline();
        } else {
            title = ((NativeContentAd) mAds).getHeadline();
        }

        if (title != null) {
            return title.toString();
        } else {
            return null;
        }
    }

    @Override
    public String getDescription() {
        CharSequence desc = null;

        if (mNativeType == ADMOB_NATIVE_AD_TYPE_INSTALL) {
            desc = ((NativeAppInstallAd) mAds).getBody();
        } else {
            desc = ((NativeContentAd) mAds).getBody();
        }
        if (desc != null) {
            return desc.toString();
        } else {
            return null;
        }
    }

    @Override
    public boolean registerView(Context context, View adView, List<View> clickViews) {
        // Appends rather than replaces, so repeated registrations accumulate until unRegisterView
        // clears the list.
        mClickViews.addAll(clickViews);
        return true;
    }

    @Override
    public boolean registerView(Context context, View adView) {
        // Registering the root view puts wrapMaterialView into its whole-layout mode, where adView
        // itself is bound as the image asset.
        mClickViews.add(adView);
        return true;
    }

    @Override
    public void unRegisterView() {
        mClickViews.clear();
    }

    @Override
    public View wrapMaterialView(View adView, View titleView, View iconView, View coverView, View descriptionView, View callToActionView) {
        View wrapView = null;
        // The caller's layout is made to fill the AdMob wrapper view that is about to contain it.
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            if (mNativeType == ADMOB_NATIVE_AD_TYPE_CONTENT) {
                NativeContentAdView nativeAdView = new NativeContentAdView(adView.getContext());
                wrapView = nativeAdView;
                nativeAdView.addView(adView);

                // If the root view was registered, it is bound as the image view and the
                // call-to-action view is bound when present. Otherwise each asset view is bound
                // only if it was registered individually. For example, registering just titleView
                // and callToActionView binds headline and call to action and leaves icon, cover
                // and body unbound.
                if (mClickViews.contains(adView)) {
                    if (callToActionView != null) {
                        nativeAdView.setCallToActionView(callToActionView);
                    }
                    nativeAdView.setImageView(adView);
                } else {
                    if (mClickViews.contains(titleView)) {
                        nativeAdView.setHeadlineView(titleView);
                    }
                    if (mClickViews.contains(iconView)) {
                        // Content ads have no icon asset, so the caller's icon view is bound as
                        // the logo instead.
                        nativeAdView.setLogoView(iconView);
                    }
                    if (mClickViews.contains(coverView)) {
                        nativeAdView.setImageView(coverView);
                    }
                    if (mClickViews.contains(callToActionView)) {
                        nativeAdView.setCallToActionView(callToActionView);
                    }
                    if (mClickViews.contains(descriptionView)) {
                        nativeAdView.setBodyView(descriptionView);
                    }
                }

                nativeAdView.setNativeAd(mAds);
            } else {
                NativeAppInstallAdView nativeAdView = new NativeAppInstallAdView(adView.getContext());
                wrapView = nativeAdView;
                nativeAdView.addView(adView);

                if (mClickViews.contains(adView)) {
                    if (callToActionView != null) {
                        nativeAdView.setCallToActionView(callToActionView);
                    }
                    nativeAdView.setImageView(adView);
                } else {
                    if (mClickViews.contains(titleView)) {
                        nativeAdView.setHeadlineView(titleView);
                    }
                    if (mClickViews.contains(iconView)) {
                        nativeAdView.setIconView(iconView);
                    }
                    if (mClickViews.contains(coverView)) {
                        nativeAdView.setImageView(coverView);
                    }
                    if (mClickViews.contains(callToActionView)) {
                        nativeAdView.setCallToActionView(callToActionView);
                    }
                    if (mClickViews.contains(descriptionView)) {
                        nativeAdView.setBodyView(descriptionView);
                    }
                }

                NativeAppInstallAd installAd = ((NativeAppInstallAd) mAds);

                // Looks up the MediaView that getMedia created, by its tag. It is found only if
                // the caller placed that view inside adView.
                mMediaView = (MediaView) adView.findViewWithTag(ADMOB_VIDEO_TAG);
                // The media view is bound only when the ad really carries video. If it was found
                // without video, mMediaView still keeps it so destroy can clean it up.
                if (mMediaView != null && installAd.getVideoController().hasVideoContent()) {
                    nativeAdView.setMediaView(mMediaView);
                }

                // The ad is attached only after all asset views, the media view too, are bound.
                nativeAdView.setNativeAd(mAds);
            }

        } catch (Exception e) {
            // Any exception during wrapping makes the method return null instead of a partly bound
            // view.
            ThrowableExtension.printStackTrace(e);
            wrapView = null;
        }
        return wrapView;
    }

    private static final String ADMOB_VIDEO_TAG = "ADMOB_VIDEO_TAG";

    /**
     * Media handed out by getMedia for video install ads. It only creates a MediaView and tags it
     * so wrapMaterialView can find it; loadMedia and recycle do nothing.
     */
    private class AdmobMedia implements ISSPMedia {
        private MediaView mMediaView;

        AdmobMedia(Context context) {
            mMediaView = new MediaView(context);
            mMediaView.setTag(ADMOB_VIDEO_TAG);
        }

        @Override
        public boolean supportCut() {
            return false;
        }

        @Override
        public View getMediaView() {
            return mMediaView;
        }

        @Override
        public void loadMedia() {
        }

        @Override
        public void recycle() {

        }
    }

    @Override
    public ISSPMedia getMedia(Context context) {
        ISSPMedia media = null;
        // The do-while(false) lets each check break out early with media still null. Content ads,
        // and install ads without video, get no media.
        do {
            if (mNativeType == ADMOB_NATIVE_AD_TYPE_INSTALL) {
                NativeAppInstallAd installAd = (NativeAppInstallAd) mAds;
                if (!installAd.getVideoController().hasVideoContent()) {
                    break;
                }
            } else {
                break;
            }

            media = new AdmobMedia(context);

        } while (false);
        return media;
    }

    @Override
    public int getMaterialType() {
        return 4;
    }

    @Override
    public void destroy() {
        // The resource sample is collected before the ad is destroyed.
        SamplingUtil.collectNativeResourceSample(this);

        if (mNativeType == ADMOB_NATIVE_AD_TYPE_INSTALL) {
            ((NativeAppInstallAd) mAds).destroy();
            // The view teardown is posted to the main looper, so it runs on the UI thread
            // whichever thread calls destroy. It first destroys any WebView found inside the media
            // view, then detaches the media view's children and drops the reference.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mMediaView != null) {
                        WebView view = Utility.findWebView(mMediaView);
                        if (view != null) {
                            Utility.destroyWebView(view);
                        }
                        mMediaView.removeAllViews();
                        mMediaView = null;
                    }
                }
            });
        } else {
            ((NativeContentAd) mAds).destroy();
        }
    }
}
