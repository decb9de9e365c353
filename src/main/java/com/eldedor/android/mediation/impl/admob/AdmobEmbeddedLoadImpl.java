/*
 * Requests one AdMob native ad, which may come back as either an app-install ad or a content ad;
 * both paths wrap it in the same material and report success to the base loader. A failure records
 * the SDK error code and then reports the failure. The SDK's left-application event is turned into
 * a click on the material. The material is kept in a field because that event arrives on the
 * loader's AdListener, not on the ad.
 */
package com.eldedor.android.mediation.impl.admob;

import android.content.Context;
import android.text.TextUtils;

import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.EmbeddedMaterialLoaderType;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.MediationInitializer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Loads one AdMob native ad, app-install or content, for AdmobEmbeddedMaterialImpl.
 */
public class AdmobEmbeddedLoadImpl extends LoadImpl {

    /** The loaded material; the SDK reports its clicks through the loader's AdListener. */
    AdmobEmbeddedMaterialImpl mMaterial;

    public AdmobEmbeddedLoadImpl(int spaceId, String slot) {
        super(spaceId, slot);
    }

    @Override
    public void requestMediation(Context context, int timeOutSec) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // A test device is added only when an id is set; a null or empty id sends a normal
        // request.
        if (!TextUtils.isEmpty(MediationInitializer.admobDeviceId)) {
            builder.addTestDevice(MediationInitializer.admobDeviceId);
        }
        // mPlacement serves as the AdMob ad unit id for the native loader.
        AdLoader loader = new AdLoader.Builder(context, mPlacement)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        // Each format stores the material before it reports success, so a later
                        // left-application event can find it.
                        mMaterial = new AdmobEmbeddedMaterialImpl(ad);
                        onLoadSucceed(mMaterial);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        // Same handling as the app-install path; the material class takes either
                        // ad type.
                        mMaterial = new AdmobEmbeddedMaterialImpl(ad);
                        onLoadSucceed(mMaterial);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is recorded under a fixed key before the failure is
                        // passed on.
                        recordErrorCode("ADMOB_ERROR_CODE_HADES", errorCode);
                        onLoadFailed(errorCode);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Before any ad has loaded the field is still null, and the event is
                        // dropped.
                        if (mMaterial != null) {
                            mMaterial.onClick();
                        }
                    }
                })
                .build();
        loader.loadAd(builder.build());
    }

    @Override
    public IMaterialLoaderType getLoaderType() {
        return EmbeddedMaterialLoaderType.admob;
    }

    @Override
    public int getSSPId() {
        return 4;
    }

    @Override
    public long getMaxTimeOutTime() {
        return 0;
    }

    /**
     * Timeouts are not supported, so the maximum timeout is 0 and onTimeOut does nothing.
     */
    @Override
    public boolean supportTimeOut() {
        return false;
    }

    @Override
    public void onTimeOut() {
    }
}
