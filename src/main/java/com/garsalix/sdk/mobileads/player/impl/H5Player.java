/*
 * Supplies the page a WebPlayer shows: one full-size video element whose media events are sent to
 * GarsaLixPlayer.onEvent as a name plus a string argument, with times in milliseconds.
 */
package com.garsalix.sdk.mobileads.player.impl;

import android.content.Context;

/**
 * Plays the media in an HTML5 video element, for formats the native player doesn't take.
 */
public class H5Player extends WebPlayer {

    public H5Player(Context context) {
        super(context);
    }

    @Override
    String page(String sourceJs, String extraParamsJs) {
        // sourceJs is inserted as a JavaScript expression, so it must arrive already quoted.
        // Progress is sent as "current,duration", for example "5000,20000". q counts the quartiles
        // already sent. At 10 s of a 20 s video, 40 >= 20 and 40 >= 40 both hold, so one
        // timeupdate sends firstQuartile and then midpoint. A pause that happens because the video
        // ended is not sent, so only complete arrives then.
        return "<html><body style='margin:0;background:#000'>"
                + "<video id='v' playsinline style='width:100%;height:100%'></video><script>"
                + "var v=document.getElementById('v'),q=0;"
                + "function e(n,a){GarsaLixPlayer.onEvent(n,a==null?'':String(a));}"
                + "function ms(t){return Math.round(t*1000);}"
                + "function play(){v.play();}function pause(){v.pause();}"
                + "function volume(on){v.muted=!on;e('volume',on);}function resize(w,h){}"
                + "v.addEventListener('loadedmetadata',function(){e('inited',ms(v.duration));});"
                + "v.addEventListener('play',function(){e('started');});"
                + "v.addEventListener('pause',function(){if(!v.ended)e('paused');});"
                + "v.addEventListener('ended',function(){e('complete');});"
                + "v.addEventListener('error',function(){e('error','media error');});"
                + "v.addEventListener('click',function(){e('clicked');});"
                + "v.addEventListener('timeupdate',function(){e('progress',ms(v.currentTime)+','+ms(v.duration));"
                + "var n=['firstQuartile','midpoint','thirdQuartile'];"
                + "while(q<3&&v.currentTime*4>=v.duration*(q+1)){e(n[q]);q++;}});"
                + "v.src=" + sourceJs + ";</script></body></html>";
    }
}
