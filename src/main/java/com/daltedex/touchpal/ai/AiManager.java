package com.daltedex.touchpal.ai;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.language.Language;
import com.daltedex.touchpal.ai.component.BaseComponent;
import com.daltedex.touchpal.ai.component.DisplayData;
import com.daltedex.touchpal.ai.component.EmojiPredictComponent;
import com.daltedex.touchpal.ai.model.AiHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The AI layer: the session with the AI server and its address (a setting), the editor's text
 * and language as the components see them, the request history, and the components that react to
 * typing (messages 1 text changed, 7 input started, 11 input finished).
 */
public class AiManager {
    public static final String KEY_SERVER_URL = "ai_server_url";
    private static final AiManager sInstance = new AiManager();
    private static final Session sSession = new Session();
    private static final AiConfig sConfig = new AiConfig();
    private static final InputSource sInputSource = new InputSource();
    private static final EditorProvider sEditorProvider = new EditorProvider();
    private static final LanguageProvider sLanguageProvider = new LanguageProvider();

    private final List<AiHistory> histories = Collections.synchronizedList(new ArrayList<AiHistory>());
    private final List<BaseComponent> components = new ArrayList<>();
    private final Map<DisplayData.TYPE, ArrayList<DisplayData.Item>> displayed = new EnumMap<>(DisplayData.TYPE.class);

    private AiManager() {
        components.add(new EmojiPredictComponent());
    }

    public static AiManager getInstance() {
        return sInstance;
    }

    public static Session getSession() {
        return sSession;
    }

    public static AiConfig getConfig() {
        return sConfig;
    }

    public static InputSource getInputSource() {
        return sInputSource;
    }

    public static EditorProvider getEditorProvider() {
        return sEditorProvider;
    }

    public static LanguageProvider getLanguageProvider() {
        return sLanguageProvider;
    }

    public static Context getContext() {
        return TPApplication.getAppContext();
    }

    /** The AI server's base URL (a setting), e.g. "http://127.0.0.1:8080/"; empty while none is set. */
    public String getServerUrl() {
        return AiPreferenceStore.getInstance().getString(KEY_SERVER_URL, "");
    }

    public void setServerUrl(String url) {
        AiPreferenceStore.getInstance().putString(KEY_SERVER_URL, url);
    }

    public void addHistory(AiHistory history) {
        histories.add(0, history);
    }

    public List<AiHistory> getHistories() {
        return new ArrayList<>(histories);
    }

    public String getHistoryTitle() {
        return histories.size() + " requests to " + getServerUrl();
    }

    /** Location is on when a GPS or network provider is enabled. */
    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Hands a message to each available component that accepts it. */
    public void dispatch(int what, Object obj, int arg1, Bundle data) {
        for (BaseComponent component : components) {
            if (component.isAvailable() && component.acceptsMessage(what)) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = obj;
                msg.arg1 = arg1;
                msg.setData(data);
                component.handleMessage(msg);
            }
        }
    }

    /** The editor's text or selection changed: the text before the cursor, and the composing part at its end. */
    public void onTextChanged(int candidatesStart, int candidatesEnd) {
        String text = sInputSource.getText();
        Bundle data = new Bundle();
        if (candidatesStart >= 0 && candidatesEnd > candidatesStart && candidatesEnd - candidatesStart <= text.length()) {
            data.putString("inline", text.substring(text.length() - (candidatesEnd - candidatesStart)));
        }
        dispatch(1, text, 0, data);
    }

    /** A component has items to show; they stay until the next display of the same type. */
    public synchronized void display(BaseComponent component, DisplayData.TYPE type, ArrayList<DisplayData.Item> items) {
        displayed.put(type, items);
    }

    /** The items last offered in a form (for example the emoji bubbles). */
    public synchronized ArrayList<DisplayData.Item> getDisplayedItems(DisplayData.TYPE type) {
        if (!displayed.containsKey(type)) {
            displayed.put(type, new ArrayList<DisplayData.Item>());
        }
        return displayed.get(type);
    }

    /** The conversation with the AI server; reset starts a new one. */
    public static class Session {
        private String id = UUID.randomUUID().toString();

        public synchronized void reset() {
            id = UUID.randomUUID().toString();
        }

        public synchronized String getId() {
            return id;
        }
    }

    /** The assistant's switches (store key "access_card_enabled", on unless turned off). */
    public static class AiConfig {
        public boolean isAccessCardEnabled() {
            return AiPreferenceStore.getInstance().getBoolean("access_card_enabled", true);
        }
    }

    /** The editor's text before the cursor. */
    public static class InputSource {
        public String getText() {
            CharSequence text = Engine.getInstance().getIms().getAdvancedInputConnection().getTextBeforeCursor(200);
            String s = text == null ? "" : text.toString();
            AiPreferenceStore.getInstance().putString("input_cache", s);
            return s;
        }
    }

    public static class EditorProvider {
        public int getInputType() {
            return Engine.isInitialized() ? Engine.getInstance().getEditor().getInputType() : 0;
        }
    }

    /** The code of the keyboard's language ("bn", "ta", ...; Language.code), null for a language the app doesn't have. */
    public static class LanguageProvider {
        public String getCurrentLanguage() {
            Language language = Engine.isInitialized() ? Language.getLanguageById(Engine.getInstance().getCurrentLanguageId()) : null;
            return language != null ? language.code : null;
        }
    }
}
