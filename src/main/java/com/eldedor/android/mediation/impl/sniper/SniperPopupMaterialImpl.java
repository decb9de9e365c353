/*
 * Wraps a loaded com.garsalix interstitial loader as popup material. The constructor takes over
 * the loader's listener, so close and click events reach this material's onClose and onClick. Load
 * events are ignored because loading is already finished. showAsPopup and destroy act on the same
 * loader, and destruction is posted to the main thread.
 */
package com.eldedor.android.mediation.impl.sniper;

import android.os.Handler;
import android.os.Looper;

import com.eldedor.android.mediation.impl.PopupMaterialImpl;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.loader.InterstitialAdLoader;
import com.garsalix.sdk.mobileads.loader.impl.InterstitialAdLoaderImpl;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SniperPopupMaterialImpl extends PopupMaterialImpl {

    InterstitialAdLoaderImpl mLoaderImpl;

    SniperPopupMaterialImpl(InterstitialAdLoaderImpl impl) {

        mLoaderImpl = impl;

        // This overwrites the listener set by SniperPopupLoadImpl. The object is built inside that
        // listener's onInterstitialLoaded, so the load callbacks here are empty.
        mLoaderImpl.setInterstitialListener( new InterstitialAdLoader.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded( Map<String, String> map ) {

            }

            @Override
            public void onInterstitialLoadError( AdError adError ) {

            }

            @Override
            public void onInterstitialClosed() {

                onClose();
            }

            @Override
            public void onInterstitialClicked() {

                onClick();
            }
        });
    }

    @Override
    public void showAsPopup() {
        mLoaderImpl.show();
    }

    @Override
    public int getMaterialType() {
        return 36;
    }

    @Override
    public long getDefaultExpireTime() {

        return TimeUnit.MINUTES.toMillis( 15 );  //默认15分钟
    }

    @Override
    public void destroy() {

        // Posting to the main looper means the loader is destroyed on the main thread, after this
        // method returns, whichever thread calls destroy.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                mLoaderImpl.destroy();
            }
        });
    }
}
