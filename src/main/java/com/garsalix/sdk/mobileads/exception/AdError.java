package com.garsalix.sdk.mobileads.exception;

/**
 * Errors the SDK reports to its listeners. Request and network errors have codes up to 10;
 * parse and render errors have higher codes, which the loaders report to the tracker.
 */
public enum AdError {
    ERROR_NETWORK(1, "Network error"),
    ERROR_SERVER(2, "Ad server error"),
    ERROR_NO_FILL(3, "No ad"),
    ERROR_PARSE_RESPONSE(20, "Malformed ad response"),
    ERROR_PARSE_NOT_SUPPORT_MEDIATYPE(21, "Unsupported media type"),
    ERROR_PARSE_FORMAT_UNCONFORMITY(22, "Response format does not match the request"),
    ERROR_RENDER_CREATE_ERROR(30, "Ad view could not be created"),
    ERROR_RENDER_UI_AFTRE_DESTROY(31, "Ad view attached after destroy"),
    ERROR_RENDER_UI_ERROR(32, "Ad view render error"),
    ERROR_RENDER_NATIVE_UI_ERROR(33, "Native ad render error"),
    ERROR_RENDER_RICHMEDIA_ERROR(34, "Rich media render error"),
    ERROR_RENDER_VIDEO_UI_LOAD_VIDEO_CONTENR_ERROR(40, "Video content could not be loaded"),
    ERROR_RENDER_VIDEO_NATIVE_UI_ERROR(41, "Native video player error"),
    ERROR_RENDER_VIDEO_VPAID_UI_ERROR(42, "VPAID player error"),
    ERROR_RENDER_VIDEO_H5_UI_ERROR(43, "H5 video player error"),
    ERROR_RENDER_VIDEO_UI_ERROR_NOTSUPPORT_PLAYER(44, "No supported video player");

    private final int mCode;
    private final String mMessage;

    AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getErrorCode() {
        return mCode;
    }

    public String getErrorMessage() {
        return mMessage;
    }
}
