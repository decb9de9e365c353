/*
 * Both entry points share one request path: a background step builds the URL, fetches it and
 * parses the body into a JSON object, or yields null on any failure. The post-execute step turns
 * that object into GIF and tag lists, then posts them with an opening text to the AI panel's
 * refresh handler.
 */
package com.daltedex.smartinput5.ui.assist.gif;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.assist.panel.AiPanelManager;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.utils.BaseAsyncTask;
import com.emoji.keyboard.touchpal.oppo.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.riffsy.android.sdk.models.Gif;
import com.riffsy.android.sdk.models.Tag;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the GIF server (its address is the store key "gif_server_url") for GIFs: load searches a
 * keyword ("search", with suggested tags), loadDirect lists a tag's GIFs ("tag"). The answer,
 * {"results": [...], "tags": [...]}, goes to the AI panel as its MSG_GIFS message.
 */
public class GifLoader {
    public static final String KEY_SERVER_URL = "gif_server_url";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void load(String keyword, boolean isGif) {
        request("search", keyword, isGif);
    }

    public static void loadDirect(String keyword, boolean isGif) {
        request("tag", keyword, isGif);
    }

    private static void request(final String path, final String keyword, final boolean isGif) {
        // The server address is read when the request is made, before the task starts, so a later
        // store change affects only later requests.
        final String server = AiPreferenceStore.getInstance().getString(KEY_SERVER_URL, "");
        new BaseAsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Trailing slashes are stripped so exactly one slash joins server and path; for
                // example, server "base//", path "search", keyword "cat dog", isGif false gives
                // "base/search?q=cat%20dog&type=sticker".
                String url = server.replaceAll("/+$", "") + "/" + path + "?q=" + Uri.encode(keyword)
                        + "&type=" + (isGif ? "gif" : "sticker");
                // Try-with-resources closes the response on every path, including the early null
                // return.
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    // A body that is not a JSON object throws here and falls into the catch, so it
                    // is treated like a failed request.
                    return new JsonParser().parse(response.body().string()).getAsJsonObject();
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                Gson gson = new Gson();
                JsonObject answer = (JsonObject) result;
                // Empty lists are the defaults, so the panel gets lists even when a key is absent
                // or the request failed.
                ArrayList<Gif> gifs = new ArrayList<>();
                ArrayList<Tag> tags = new ArrayList<>();
                if (answer != null && answer.has("results")) {
                    gifs = gson.fromJson(answer.get("results"), new TypeToken<ArrayList<Gif>>() {}.getType());
                }
                if (answer != null && answer.has("tags")) {
                    tags = gson.fromJson(answer.get("tags"), new TypeToken<ArrayList<Tag>>() {}.getType());
                }
                // The engine is checked only after parsing; if it is not up, the answer is dropped
                // without a message.
                if (!Engine.isInitialized()) {
                    return;
                }
                Message msg = Message.obtain();
                msg.what = AiPanelManager.MSG_GIFS;
                msg.obj = gifs;
                Bundle data = new Bundle();
                data.putSerializable(AiPanelManager.KEY_SHORT_CUT, tags);
                // A null answer means the request failed and the opening text becomes the oops
                // string; an answer lacking both keys still counts as success and shows the
                // keyword with empty lists.
                data.putString(AiPanelManager.KEY_OPENING, answer != null ? keyword
                        : TPApplication.getAppContext().getString(R.string.str_oops));
                msg.setData(data);
                // getAiPanelManager builds the panel on its first use, so a result can create it.
                Engine.getInstance().getWidgetManager().getAiPanelManager().getRefreshDataHandler().sendMessage(msg);
            }
        }.executeInParallel();
    }
}
