/*
 * Plays a VAST video ad through one of several player implementations and moves the view between
 * an embedded container and a fullscreen activity. setAdData hands the ad to buildUI, which picks
 * the native, VPAID or H5 player config in that order, creates the player through initPlayer and
 * sets its source and volume. The player reports back through one internal listener. On init, that
 * listener adds the player view and media controller. At each playback milestone it fires VAST
 * tracking beacons, and it forwards every forwarded event to externally added listeners. Going
 * fullscreen parks this instance in a static field read back by getStoredVideoView, and
 * attachToFullscreen must later be paired with onFullScreenActivityFinish.
 */
package com.garsalix.sdk.mobileads.widget.ad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.garsalix.sdk.mobileads.activity.FullscreenActivity;
import com.garsalix.sdk.mobileads.exception.AdError;
import com.garsalix.sdk.mobileads.model.VastAd;
import com.garsalix.sdk.mobileads.player.IMediaController;
import com.garsalix.sdk.mobileads.player.IPlayer;
import com.garsalix.sdk.mobileads.player.impl.DefaultPlayer;
import com.garsalix.sdk.mobileads.player.impl.H5Player;
import com.garsalix.sdk.mobileads.player.impl.NativePlayer;
import com.garsalix.sdk.mobileads.player.impl.VPaidPlayer;
import com.garsalix.sdk.mobileads.utils.BeaconSender;
import com.garsalix.sdk.mobileads.utils.LoggerUtils;
import com.garsalix.sdk.mobileads.widget.DefaultMediaController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends AdView<VastAd> {
    private static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Zero, used both as the starting height for embedded layout params and as the "unknown
     * duration" argument to appendVideoView, which then falls back to the VAST duration.
     */
    public static final int FIRST_SIZE = 0;
    private static final String TAG = "VideoView";


    VastAd mVastAd;
    /**
     * Autoplay mode from the ad: 0 no autoplay, 1 autoplay with sound, 2 autoplay muted.
     */
    int mAutoPlay;
    IPlayer mPlayer;
    /**
     * Source width and height from the chosen player config; layoutParams uses their ratio to size
     * the embedded view.
     */
    int mWidth;
    int mHeight;

    /**
     * Stays null until the first onVideoInited; appendVideoView uses it to add the player and
     * controller views only once.
     */
    private View mPlayerView;

    private VideoContainerView mVideoContainerView;
    Activity mFullscreenActivity;       //嵌入全屏播放时的ActivityView
    IMediaController mMediaController;

    /**
     * Holds a single instance between requesting fullscreen and the fullscreen screen picking it
     * up; a later store replaces the earlier one.
     */
    private static VideoView sStoredVideoView;

    /**
     * When false, onVideoInited never auto-starts and checkVolumn always turns sound on.
     */
    boolean mControlByServer = true;    //声音是否由服务器控制


    /**
     * Starts at -1 so the first measure pass always differs and pushes a size to the player.
     */
    private int mLastHeight = -1;

    public static void storeFullscreenVideoView(VideoView videoView) {
        sStoredVideoView = videoView;
    }

    public static VideoView getStoredVideoView() {
        return sStoredVideoView;
    }

    public VideoView(@NonNull Context context) {
        super(context);
        // The starting player has no listener; initPlayer replaces it and registers
        // mPlayerListener.
        mPlayer = new DefaultPlayer(getContext());
    }

    /**
     * Extra listeners that receive a copy of most player events; addPlayerListener rejects null
     * and duplicates.
     */
    List<IPlayer.IPlayerListener> mOutsetPlayerListeners = new ArrayList<>();

    /**
     * 增加外部播放监听器
     *
     * @param playerListener
     */
    public void addPlayerListener(IPlayer.IPlayerListener playerListener) {
        if (playerListener != null && !mOutsetPlayerListeners.contains(playerListener))
            mOutsetPlayerListeners.add(playerListener);
    }

    /**
     * Registered on every player created by initPlayer; it updates the media controller, sends
     * tracking beacons, then forwards to mOutsetPlayerListeners.
     */
    private IPlayer.IPlayerListener mPlayerListener = new IPlayer.IPlayerListener() {
        @Override
        public void onVideoInited(int duration) {
            LoggerUtils.d(TAG, "onVideoInited" + duration);
            // Passing 0 makes appendVideoView use the VAST duration, e.g. 15 seconds becomes 15000
            // ms for the initial progress.
            appendVideoView(FIRST_SIZE);
            notifyViewLoaded();
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoInited(duration);

            //是否自动播放 0不自动播放，1自动播放不静音，2自动播放静音
            if (!mControlByServer) {
                //按客户端控制
            } else if (mAutoPlay == 1 || mAutoPlay == 2) {
                // Only reached when the server controls playback and mode is 1 or 2; mode 0 waits
                // for a user start.
                mPlayer.start();
            }
        }

        @Override
        public void onVideoStarted() {
            LoggerUtils.d(TAG, "onVideoStarted");
            mMediaController.updatePlayingState(IMediaController.PlayState.PLAY_STATE_PLAYING);
            // Tracking URLs are looked up by VAST event name, here "start"; a null result sends
            // nothing.
            tracking(mVastAd.getTrackingUrls("start"));
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoStarted();
        }

        @Override
        public void onVideoFirstQuartile() {
            LoggerUtils.d(TAG, "onVideoFirstQuartile");
            tracking(mVastAd.getTrackingUrls("firstQuartile"));
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoFirstQuartile();
        }

        @Override
        public void onVideoMiddlepoint() {
            LoggerUtils.d(TAG, "onVideoMiddlepoint");
            tracking(mVastAd.getTrackingUrls("midpoint"));
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoMiddlepoint();
        }

        @Override
        public void onVideoThirdQuartile() {
            LoggerUtils.d(TAG, "onVideoThirdQuartile");
            tracking(mVastAd.getTrackingUrls("thirdQuartile"));
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoThirdQuartile();
        }

        @Override
        public void onVideoComplete() {
            LoggerUtils.d(TAG, "onVideoComplete");
            mMediaController.updatePlayingState(IMediaController.PlayState.PLAY_STATE_COMPLETE);
            tracking(mVastAd.getTrackingUrls("complete"));
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoComplete();
        }

        @Override
        public void onVideoPaused() {
            LoggerUtils.d(TAG, "onVideoPaused");
            mMediaController.updatePlayingState(IMediaController.PlayState.PLAY_STATE_PAUSE);
            tracking(mVastAd.getTrackingUrls("pause"));
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoPaused();
        }

        @Override
        public void onVideoClicked(String params) {
            notifyViewClicked(params);
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoClicked(params);
        }

        @Override
        public void onVideoError(String params) {
            LoggerUtils.d(TAG, "onVideoError");
            // Any player error is reported as the same load error code; the params string only
            // goes to outside listeners.
            notifyViewLoadError(AdError.ERROR_RENDER_VIDEO_UI_LOAD_VIDEO_CONTENR_ERROR);
            for (IPlayer.IPlayerListener playerListener : mOutsetPlayerListeners)
                playerListener.onVideoError(params);
        }

        @Override
        public void onVideoSkipped() {
            // Skip and volume events are only logged: no tracking and no forwarding to outside
            // listeners.
            LoggerUtils.d(TAG, "onVideoSkipped");
        }

        @Override
        public void onVolumeChange(boolean enable) {
            LoggerUtils.d(TAG, "onVideoInited");
        }

        @Override
        public void onDurationChange(int currentTime, int duration) {
            //转发给媒资播放控制通知
            LoggerUtils.d(TAG,"onDurationChange:"+currentTime+",totalDuration:"+duration+",vast duration:"+mVastAd.duration);
            // A player that reports 0 gets the VAST duration in milliseconds instead, e.g. VAST
            // duration 30 gives 30000.
            duration = (duration == 0 ? mVastAd.duration * 1000 : duration);
            mMediaController.updateProgress(currentTime, duration);
        }
    };

    /**
     * 跟踪监控链接
     *
     * @param trackingUrls
     */
    final void tracking(List<String> trackingUrls) {
        // Each URL is sent as a separate beacon, in list order; a null list is ignored.
        if (trackingUrls != null)
            for (String trackingUrl : trackingUrls) {
                BeaconSender.send(trackingUrl, null);
            }
    }


    @Override
    protected void render() {

    }

    @Override
    public void setAdData(VastAd data) {
        mVastAd = data;
        // data must not be null, since its autoPlayType is read immediately.
        buildUI(mVastAd, mVastAd.autoPlayType);
    }

    public void pause() {
        if (mPlayer != null)
            mPlayer.pause();
    }

    public void start() {
        if (mPlayer != null)
            mPlayer.start();
    }

    public void setVolumnEnable(boolean enable) {
        if (mPlayer != null)
            mPlayer.setVolumeEnable(enable);
    }

    /**
     * Returns params right away. Fullscreen fills the parent. Embedded starts with height 0 and a
     * posted runnable resizes it after layout to width times mHeight/mWidth, e.g. width 1080 with
     * a 640x360 source gives 607.
     */
    public FrameLayout.LayoutParams layoutParams(final boolean fullscreen) {
        FrameLayout.LayoutParams layoutParams = null;
        if (!fullscreen) {
            layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, FIRST_SIZE);
        } else {
            layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);

        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!fullscreen) {
                    // By the time this runs the view is attached, and the params are assumed to be
                    // FrameLayout params.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                    int width = getMeasuredWidth();
                    // If layout has not yet given a width, the screen width minus 50 pixels is
                    // used.
                    if (width == 0) width = getContext().getResources().getDisplayMetrics().widthPixels - 50;
                    int height = (int) (width * (mHeight * 1.0 / mWidth));
                    layoutParams.width = width;
                    layoutParams.height = height;
                    setLayoutParams(layoutParams);
               }
            }
        });


        return layoutParams;
    }

    /**
     * VideoView 绑定到 VideoContainerView中
     *
     * @param videoContainerView
     */
    public void bindVideoContainer(VideoContainerView videoContainerView) {
        // A view can have only one parent; adding it without detaching first would throw
        // IllegalStateException.
        removeFromParent();
        mVideoContainerView = videoContainerView;
        // The container is remembered so onFullScreenActivityFinish can return the view to it.
        videoContainerView.addView(this, layoutParams(false));
        if (mMediaController != null)
            mMediaController.updateFullscreenState(false);

    }

    /**
     * VideoView 绑定到全屏的 FrameLayout中，和onFullScreenActivityFinish配对使用
     *
     * @param frameLayout
     */
    public void attachToFullscreen(FrameLayout frameLayout, Activity fullscreenActivity) {
        removeFromParent();
        frameLayout.addView(this, layoutParams(true));
        mFullscreenActivity = fullscreenActivity;
        // Unlike bindVideoContainer, this expects the media controller to exist already.
        mMediaController.updateFullscreenState(true);
    }

    /**
     * 配合attachToFullscreen使用，全屏Activity finish时调用
     */
    public void onFullScreenActivityFinish() {
        mFullscreenActivity = null;
        // Requires that bindVideoContainer ran earlier so mVideoContainerView is set.
        bindVideoContainer(mVideoContainerView);

    }

    /**
     * VideoView 退出绑定的 ViewGroup中
     */
    private void removeFromParent() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * 初始化Player
     *
     * @param playerType
     */
    public void initPlayer(int w, int h, IPlayer.PlayerType playerType) {
        // Stored before the player is built so the later layout pass can compute the aspect ratio.
        mWidth = w;
        mHeight = h;
        setBackgroundColor(0xff333333);
        // A DefaultPlayer remains for any type not matched by the switch.
        IPlayer player = new DefaultPlayer(getContext());
        switch (playerType) {
            case PLAYER_TYPE_NATIVE:
                player = new NativePlayer(getContext());
                break;
            case PLAYER_TYPE_H5:
                player = new H5Player(getContext());
                break;
            case PLAYER_TYPE_VPAID:
                player = new VPaidPlayer(getContext());
                break;
            default:
                break;
        }
        if (player != null) {
            // The listener is set before the player becomes mPlayer, so its callbacks go through
            // mPlayerListener.
            player.setPlayerListener(mPlayerListener);
        }
        mPlayer = player;
    }


    /**
     * 添加播放器View和MediaController
     */
    final void appendVideoView(int duration) {
        // Zero means unknown and is replaced by the VAST duration in milliseconds.
        duration = duration == 0 ? mVastAd.duration * 1000 : duration;
        if (mPlayerView == null) {
            mPlayerView = mPlayer.getPlayerView();
            addView(mPlayerView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            // Added after the player view so the controller draws on top of it; the controller
            // must be a View for this cast.
            addView((View) mMediaController, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            mMediaController.updateProgress(0, duration);
        }
    }

    private void initMediaController() {
        // Skipped when setMediaController supplied a controller first; the default one starts
        // hidden.
        if (mMediaController == null) {
            mMediaController = new DefaultMediaController(getContext());
            mMediaController.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyViewClicked(null);
                }
            });
            mMediaController.setMediaControllerListener(mMediaControllerListener);
            mMediaController.hidden(true);
        }
    }

    /**
     * Shared by the controller's buttons and setFullscreenEnable. Enabling stores this view and
     * starts FullscreenActivity; disabling only finishes the fullscreen activity if one is set.
     */
    private IMediaController.MediaControllerListener mMediaControllerListener = new IMediaController.MediaControllerListener() {
        @Override
        public void onFullscreenStateChange(boolean enable) {
            LoggerUtils.d(VideoView.class, "onFullscreenStateChange:" + enable);
            if (!enable) {
                if (mFullscreenActivity != null)
                    mFullscreenActivity.finish();
            } else {
                storeFullscreenVideoView(VideoView.this);
                FullscreenActivity.start(getContext());
            }

        }

        @Override
        public void onVolumnChange(boolean enable) {
            LoggerUtils.d(VideoView.class, "onVolumnChange:" + enable);
            if (mPlayer != null)
                mPlayer.setVolumeEnable(enable);
        }

        @Override
        public void onPauseClicked() {
            LoggerUtils.d(VideoView.class, "onPauseClicked！");
            if (mPlayer != null)
                mPlayer.pause();
        }

        @Override
        public void onStartClicked() {
            LoggerUtils.d(VideoView.class, "onStartClicked！");
            if (mPlayer != null)
                mPlayer.start();
        }
    };

    /**
     * To replace the default controller this must run before buildUI, whose initMediaController
     * only creates one when none is set; unlike the default, this one is not hidden here.
     */
    public void setMediaController(IMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyViewClicked(null);
                }
            });
            controller.setMediaControllerListener(mMediaControllerListener);
        }
    }


    /**
     * @param vastAd
     * @param autoPlayStatus 自动播放类型
     */
    void buildUI(VastAd vastAd, int autoPlayStatus) {
        // Player choice is exclusive and ordered native, VPAID, H5. A failure in the chosen branch
        // reports that branch's error without trying the others, and no config at all reports an
        // unsupported player.
        mVastAd = vastAd;
        this.mAutoPlay = autoPlayStatus;

        VastAd.PlayerConfig nativePlayerConfig = vastAd.getNativePlayerConfig();
        VastAd.PlayerConfig vpaidPlayerConfig = vastAd.getVpaidPlayerConfig();
        VastAd.PlayerConfig h5PlayerConfig = vastAd.getH5PlayerConfig();
        initMediaController();
        if (nativePlayerConfig != null) {
            try {
                initPlayer(nativePlayerConfig.width, nativePlayerConfig.height, IPlayer.PlayerType.PLAYER_TYPE_NATIVE);
                // Native autoplays on its own only in mode 1. Mode 2 relies on onVideoInited
                // calling start after volume is set muted.
                mPlayer.setProperty(nativePlayerConfig.source, autoPlayStatus == 1, "");
                checkVolumn(autoPlayStatus);
                ((View)mMediaController).setVisibility(VISIBLE);
            } catch (Exception e) {
                notifyViewLoadError(AdError.ERROR_RENDER_VIDEO_NATIVE_UI_ERROR);
            }
        } else if (vpaidPlayerConfig != null) {
            try {
                initPlayer(vpaidPlayerConfig.width, vpaidPlayerConfig.height, IPlayer.PlayerType.PLAYER_TYPE_VPAID);
                mPlayer.setProperty(vpaidPlayerConfig.source, autoPlayStatus != 0, vastAd.extraParams);
                checkVolumn(autoPlayStatus);
                // VPAID creatives keep the controller hidden.
                mMediaController.hidden(true);
            } catch (Exception e) {
                notifyViewLoadError(AdError.ERROR_RENDER_VIDEO_VPAID_UI_ERROR);
            }

        } else if (h5PlayerConfig != null) {
            try {
                initPlayer(h5PlayerConfig.width, h5PlayerConfig.height, IPlayer.PlayerType.PLAYER_TYPE_H5);
                mPlayer.setProperty(h5PlayerConfig.source, autoPlayStatus != 0, "");
                checkVolumn(autoPlayStatus);
                // H5 shows the controller, and it is hidden again if setup throws.
                mMediaController.hidden(false);
            } catch (Exception e) {
                notifyViewLoadError(AdError.ERROR_RENDER_VIDEO_H5_UI_ERROR);
                mMediaController.hidden(true);
            }

        } else {
            notifyViewLoadError(AdError.ERROR_RENDER_VIDEO_UI_ERROR_NOTSUPPORT_PLAYER);
        }


    }

    /**
     * 是否由服务器控制，默认true
     *
     * @param controlByServer
     */
    public void setControlByServer(boolean controlByServer) {
        mControlByServer = controlByServer;
    }

    /**
     * With server control, mode 1 enables sound and modes 0 and 2 mute, while any other value
     * leaves volume untouched; with client control sound is always enabled.
     */
    private void checkVolumn(int autoPlay) {
        if (mControlByServer) {
            if (autoPlay == 1)
                mPlayer.setVolumeEnable(true);
            if (autoPlay == 2)
                mPlayer.setVolumeEnable(false);
            if (autoPlay == 0)
                mPlayer.setVolumeEnable(false);
        } else {
            mPlayer.setVolumeEnable(true);
        }
    }


    @Override
    public void destroy() {
        if (mPlayer != null) {
            try {
                // Any Throwable from the player is swallowed, and it is printed only when debug
                // logging is on.
                mPlayer.destroy();
            } catch (Throwable throwable) {
                if (LoggerUtils.isDebugEnable()) {
                    ThrowableExtension.printStackTrace(throwable);
                }
            }
            // With mPlayer null, pause, start and setVolumnEnable become no-ops.
            mPlayer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Only height changes resize the player. The posted resize in layoutParams moves the
        // height from 0 to the ratio height, which triggers one setSize.
        if (height != mLastHeight && mPlayer != null) {
            mPlayer.setSize(getMeasuredWidth(), getMeasuredHeight());
            mLastHeight = height;

        }


        LoggerUtils.d(VideoView.class, String.format("width=%d,height=%d", getMeasuredWidth(), getMeasuredHeight()));

    }

    public void setFullscreenEnable(boolean enable) {
        // Behaves exactly as if the controller's fullscreen button had been pressed.
        mMediaControllerListener.onFullscreenStateChange(enable);
    }
}
