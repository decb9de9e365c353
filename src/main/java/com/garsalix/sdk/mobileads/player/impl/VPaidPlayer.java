/*
 * Builds the HTML page that runs a VPAID ad inside WebPlayer's WebView. The page adds the ad
 * script as a script element. When it loads, the page calls getVPAIDAd(), subscribes to the unit's
 * events and calls initAd with the AdParameters and the slot and video elements. Each event is
 * renamed and sent through GarsaLixPlayer.onEvent to WebPlayer.dispatch. WebPlayer's start, pause,
 * volume and resize calls land in the page's play, pause, volume and resize functions. These do
 * nothing while ad is still null.
 */
package com.garsalix.sdk.mobileads.player.impl;

import android.content.Context;

/**
 * Runs a VPAID (JavaScript) ad unit: loads its script, initialises it with the ad's
 * AdParameters and forwards its events.
 */
public class VPaidPlayer extends WebPlayer {

    public VPaidPlayer(Context context) {
        super(context);
    }

    @Override
    String page(String sourceJs, String extraParamsJs) {
        // Both arguments are already quoted JavaScript string literals (WebPlayer runs them
        // through JSONObject.quote), so they are pasted in unquoted. AdParameters therefore
        // reaches initAd as a string. The first play() calls startAd and later ones call resumeAd.
        // e() turns null and undefined into ''. 'inited' carries the duration in milliseconds: 30
        // seconds gives 30000, and a zero or negative duration gives 0. 'volume' sends the text
        // true or false.
        return "<html><body style='margin:0;background:#000'>"
                + "<div id='s' style='position:absolute;width:100%;height:100%'>"
                + "<video id='v' playsinline style='width:100%;height:100%'></video></div><script>"
                + "var ad=null,started=false;"
                + "function e(n,a){GarsaLixPlayer.onEvent(n,a==null?'':String(a));}"
                + "function play(){if(!ad)return;if(started)ad.resumeAd();else{started=true;ad.startAd();}}"
                + "function pause(){if(ad)ad.pauseAd();}"
                + "function volume(on){if(ad)ad.setAdVolume(on?1:0);}"
                + "function resize(w,h){if(ad)ad.resizeAd(w,h,'normal');}"
                + "var map={AdVideoStart:'started',AdVideoFirstQuartile:'firstQuartile',AdVideoMidpoint:'midpoint',"
                + "AdVideoThirdQuartile:'thirdQuartile',AdVideoComplete:'complete',AdPaused:'paused',AdSkipped:'skipped'};"
                + "var s=document.createElement('script');s.src=" + sourceJs + ";"
                + "s.onerror=function(){e('error','script load error');};"
                + "s.onload=function(){try{ad=getVPAIDAd();"
                + "for(var k in map)(function(k){ad.subscribe(function(){e(map[k]);},k);})(k);"
                + "ad.subscribe(function(){var d=ad.getAdDuration();e('inited',d>0?Math.round(d*1000):0);},'AdLoaded');"
                + "ad.subscribe(function(u){e('clicked',u);},'AdClickThru');"
                + "ad.subscribe(function(m){e('error',m);},'AdError');"
                + "ad.subscribe(function(){e('volume',ad.getAdVolume()>0);},'AdVolumeChange');"
                + "ad.initAd(window.innerWidth,window.innerHeight,'normal',500,{AdParameters:" + extraParamsJs + "},"
                + "{slot:document.getElementById('s'),videoSlot:document.getElementById('v')});"
                + "}catch(x){e('error',String(x));}};"
                + "document.body.appendChild(s);</script></body></html>";
    }
}
