package com.eldedor.android.mediation.impl;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.eldedor.android.mediation.api.IMaterialLoaderType;

import java.util.Collections;
import java.util.List;

/**
 * One ad source's loader for one placement. load asks the source through requestMediation,
 * arms the time-out when the source supports one, and hands the first result, and only that one,
 * to the LoadListener on the loader's looper.
 */
public abstract class LoadImpl {

    /** Hears the result of a load, and the error codes that the source records on the way. */
    public interface LoadListener {
        void onLoaded(LoadImpl loader, List<? extends MaterialImpl> materials);

        void onFailed(LoadImpl loader, String reason);

        default void onErrorCode(LoadImpl loader, String key, int code) {
        }
    }

    public static final String REASON_TIMEOUT = "timeout";

    protected final int mMediationSpace;
    protected final String mPlacement;
    /** When set, the source's activity launches go through startBrowserRedirectActivity. */
    protected boolean mBrowserRedirect;

    private LoadListener mListener;
    private Handler mHandler;
    private boolean mFinished;

    private final Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            if (!mFinished) {
                mFinished = true;
                onTimeOut();
                mListener.onFailed(LoadImpl.this, REASON_TIMEOUT);
            }
        }
    };

    public LoadImpl(int spaceId, String placement) {
        mMediationSpace = spaceId;
        mPlacement = placement;
    }

    public void setBrowserRedirect(boolean browserRedirect) {
        mBrowserRedirect = browserRedirect;
    }

    /**
     * Starts one load. count is handed to requestMediation (the number of ads a batch source asks
     * for). A condition that is not met fails the load without asking the source.
     */
    public void load(Context context, int count, LoadListener listener) {
        mListener = listener;
        mFinished = false;
        mHandler = new Handler(getLooper());
        final String condition = notMetCondition();
        if (condition != null) {
            finish(null, condition);
            return;
        }
        if (supportTimeOut()) {
            mHandler.postDelayed(mTimeOut, getMaxTimeOutTime());
        }
        requestMediation(new SourceContext(context), count);
    }

    public abstract void requestMediation(Context context, int count);

    public abstract IMaterialLoaderType getLoaderType();

    public abstract int getSSPId();

    public abstract long getMaxTimeOutTime();

    public abstract boolean supportTimeOut();

    /** Called when the time-out fires before a result; the source drops its pending request. */
    public abstract void onTimeOut();

    /** The looper the results are handed on: the caller's, or the main one. */
    public Looper getLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    /** A reason not to load now, or null. */
    public String notMetCondition() {
        return null;
    }

    public void startCTAActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public void startBrowserRedirectActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    protected void onLoadSucceed(MaterialImpl material) {
        finish(Collections.singletonList(material), null);
    }

    protected void onLoadSucceed(List<EmbeddedMaterialImpl> materials) {
        finish(materials, null);
    }

    protected void onLoadFailed(String message) {
        finish(null, message);
    }

    protected void onLoadFailed(int code) {
        finish(null, String.valueOf(code));
    }

    protected void onLoadFailed(int code, String message) {
        finish(null, code + " " + message);
    }

    protected void onLoadFailed(Throwable e) {
        finish(null, e.toString());
    }

    protected void recordErrorCode(final String key, final int code) {
        final LoadListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorCode(LoadImpl.this, key, code);
            }
        });
    }

    private void finish(final List<? extends MaterialImpl> materials, final String reason) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFinished) {
                    return;
                }
                mFinished = true;
                mHandler.removeCallbacks(mTimeOut);
                if (materials != null) {
                    mListener.onLoaded(LoadImpl.this, materials);
                } else {
                    mListener.onFailed(LoadImpl.this, reason);
                }
            }
        });
    }

    /**
     * The context a source loads with. The activities it starts go through the loader, which may
     * send them to the app's own activities.
     */
    private class SourceContext extends ContextWrapper {
        SourceContext(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public void startActivity(Intent intent) {
            if (mBrowserRedirect) {
                startBrowserRedirectActivity(getBaseContext(), intent);
            } else {
                startCTAActivity(getBaseContext(), intent);
            }
        }
    }
}
