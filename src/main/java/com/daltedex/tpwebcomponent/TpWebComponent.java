package com.daltedex.tpwebcomponent;

import com.daltedex.smartinput5.net.NetworkStatus;
import com.daltedex.tpwebcomponent.defaultwebview.TpWebComponentCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The web component: the settings its web screens read (the app's auth token) and the screens
 * waiting for a new token.
 */
public class TpWebComponent {
    private static final TpWebComponent sInst = new TpWebComponent();

    private final List<OnTokenUpdatedListener> tokenListeners = new CopyOnWriteArrayList<>();
    private final IWebViewSetting webviewSetting = new IWebViewSetting() {
        @Override
        public String getToken() {
            return NetworkStatus.getInstance().getAuthToken();
        }

        @Override
        public TpWebComponentCallBack getCallback() {
            return null;
        }
    };

    public static TpWebComponent getInst() {
        return sInst;
    }

    public IWebViewSetting getWebviewSetting() {
        return webviewSetting;
    }

    public void registOnTokenUpdateListeners(OnTokenUpdatedListener listener) {
        tokenListeners.add(listener);
    }

    public void unRegistOnTokenUpdateListeners(OnTokenUpdatedListener listener) {
        tokenListeners.remove(listener);
    }

    /** Hands a new token to every web screen waiting for one. */
    public void updateToken(String token) {
        for (OnTokenUpdatedListener listener : tokenListeners) {
            listener.onTokenUpdated(token);
        }
    }

    public interface IWebViewSetting {
        String getToken();

        TpWebComponentCallBack getCallback();
    }

    public interface OnTokenUpdatedListener {
        void onTokenUpdated(String newToken);
    }
}
