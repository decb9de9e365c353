package com.eldedor.android.mediation.impl;

import java.util.concurrent.TimeUnit;

/**
 * A loaded ad of one source. The source reports its clicks, impressions and other events here, and
 * they go on to the host's MaterialListener.
 */
public abstract class MaterialImpl {

    /** Hears a material's events; each form reports its own. */
    public interface MaterialListener {
        default void onClick(MaterialImpl material) {
        }

        default void onShown(MaterialImpl material) {
        }

        default void onClose(MaterialImpl material) {
        }

        default void onDismiss(MaterialImpl material) {
        }

        default void onRewarded(MaterialImpl material, float amount, String type) {
        }

        default void onFullScreen(MaterialImpl material, boolean shown) {
        }

        default void onStripLoaded(MaterialImpl material) {
        }

        default void onStripFailed(MaterialImpl material, String reason) {
        }
    }

    private static final MaterialListener NONE = new MaterialListener() {
    };

    protected MaterialListener mListener = NONE;

    public void setListener(MaterialListener listener) {
        mListener = listener != null ? listener : NONE;
    }

    public abstract int getMaterialType();

    public abstract void destroy();

    /** How long a loaded material may wait to be shown. */
    public long getDefaultExpireTime() {
        return TimeUnit.HOURS.toMillis(1);
    }

    /** The host counted an impression; sources that must be told override this. */
    public void onRecordImpression() {
    }

    public void onClick() {
        mListener.onClick(this);
    }

    /** The source counted an impression. */
    public void onSSPShown() {
        mListener.onShown(this);
    }
}
