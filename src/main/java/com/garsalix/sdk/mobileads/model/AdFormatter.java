/*
 * Lists the ad formats a loader can request, each tied to a numeric code and a display name.
 */
package com.garsalix.sdk.mobileads.model;

public enum AdFormatter {

    /**
     * The codes are the powers of two from 1 through 16, and findByValue maps each one back to its
     * constant.
     */
    FORMATTER_BANNER(1),
    FORMATTER_INTERSTITIAL(2),
    FORMATTER_NATIVE(4),
    FORMATTER_VIDEO(8),
    FORMATTER_REWARED_VIDEO(16);

    private int mValue;

    AdFormatter(int value) {
        mValue = value;
    }

    @Override
    public String toString() {
        // Each of the five constants has its own case, so the default branch is never reached and
        // the result is never null.
        String type = null;
        switch (this) {
            case FORMATTER_BANNER: {
                type = "Banner";
            }
                break;
            case FORMATTER_INTERSTITIAL: {
                type = "Interstitial";
            }
                break;
            case FORMATTER_NATIVE: {
                type = "Native";
            }
                break;
            case FORMATTER_VIDEO: {
                type = "Video";
            }
                break;

            case FORMATTER_REWARED_VIDEO: {
                type = "RewardedVideo";
            }
                break;

            default:
                break;
        }
        return type;
    }

    /**
     * Reverse lookup of the numeric codes. Only the exact codes 1, 2, 4, 8 and 16 match. Any other
     * value, such as 3 or 0, returns null, so callers must check the result.
     */
    public static AdFormatter findByValue(int value) {
        AdFormatter formatterType = null;
        switch (value) {
            case 1:
                formatterType = FORMATTER_BANNER;
                break;
            case 2:
                formatterType = FORMATTER_INTERSTITIAL;
                break;
            case 4:
                formatterType = FORMATTER_NATIVE;
                break;
            case 8:
                formatterType = FORMATTER_VIDEO;
                break;
            case 16:
                formatterType = FORMATTER_REWARED_VIDEO;
                break;
            default:
                break;

        }
        return formatterType;
    }

}
