/*
 * Runs one POST off the main thread. doInBackground serializes the body, sends it to the
 * configured server URL with the path appended, and turns a successful answer into card objects by
 * their "type". onPostExecute then passes the callback either the cards or the status. Every
 * attempt, failed or not, goes into AiManager's history with the request JSON, the response text
 * and the error. cancelRequest can stop a call in flight because the call is kept in a volatile
 * field.
 */
package com.daltedex.touchpal.ai.network;

import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.AiHistory;
import com.daltedex.touchpal.ai.model.ClipboardCard;
import com.daltedex.touchpal.ai.model.ContentCard;
import com.daltedex.touchpal.ai.model.ErrorCard;
import com.daltedex.touchpal.ai.model.FeaturedCard;
import com.daltedex.touchpal.ai.model.HighlightCard;
import com.daltedex.touchpal.ai.model.HomeCard;
import com.daltedex.touchpal.ai.model.IntroduceCard;
import com.daltedex.touchpal.ai.model.MessageCard;
import com.daltedex.touchpal.ai.model.PermissionCard;
import com.daltedex.touchpal.ai.model.RestaurantCard;
import com.daltedex.touchpal.ai.model.ResultCard;
import com.daltedex.touchpal.ai.model.ShortCutCard;
import com.daltedex.touchpal.ai.model.SuggestionCard;
import com.daltedex.touchpal.ai.model.TipCard;
import com.daltedex.touchpal.ai.model.TitleCard;
import com.daltedex.touchpal.ai.model.VideoCard;
import com.daltedex.touchpal.ai.utils.BaseAsyncTask;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request to the AI server (path under AiManager's server URL) and hands the cards of its
 * answer, {"cards": [{"type": ..., ...}]}, to the callback; each exchange goes to the history.
 */
public class AiRequestTask extends BaseAsyncTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Filled once from a sample instance of each card class, so each key is the type string that
     * class's no-arg constructor sets. A new card class must be listed here before it can be
     * parsed.
     */
    private static final Map<String, Class<? extends AiCard>> TYPES = new HashMap<>();

    static {
        Class<?>[] kinds = {ClipboardCard.class, ContentCard.class, ErrorCard.class, FeaturedCard.class,
                HighlightCard.class, HomeCard.class, IntroduceCard.class, MessageCard.class, PermissionCard.class,
                RestaurantCard.class, ResultCard.class, ShortCutCard.class, SuggestionCard.class, TipCard.class,
                TitleCard.class, VideoCard.class};
        for (Class<?> kind : kinds) {
            try {
                TYPES.put(((AiCard) kind.newInstance()).getType(), kind.asSubclass(AiCard.class));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final Gson gson = new Gson();
    private final String path;
    protected final AiRequest body;
    private final AiCallback callback;
    private final int requestCode;
    private volatile Call call;
    /**
     * Stays -1 unless a response arrives, which is how onError reports that no answer came.
     */
    private int status = -1;

    AiRequestTask(String path, AiRequest body, AiCallback callback, int requestCode) {
        this.path = path;
        this.body = body;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void start(Void... params) {
        executeInParallel((Object[]) params);
    }

    public void cancelRequest() {
        // Cancelling the task alone does not stop a blocking execute, so the OkHttp call is
        // cancelled too. The call may still be null if it has not been created yet.
        cancel();
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String server = AiManager.getInstance().getServerUrl();
        String json = gson.toJson(body);
        String content = null;
        String error = null;
        ArrayList<AiCard> cards = null;
        try {
            // An empty URL is turned into an exception so it takes the same path as a network
            // failure: no cards, status -1, and a history entry.
            if (server.isEmpty()) {
                throw new IllegalStateException("no AI server set");
            }
            // Trailing slashes are stripped first, so a base ending in "//" with path "cards"
            // still yields exactly one slash before "cards".
            Request request = new Request.Builder().url(server.replaceAll("/+$", "") + "/" + path)
                    .post(RequestBody.create(MediaType.get("application/json"), json)).build();
            call = CLIENT.newCall(request);
            try (Response response = call.execute()) {
                status = response.code();
                content = response.body() != null ? response.body().string() : "";
                // A non-2xx answer leaves cards null, so the callback gets onError with that HTTP
                // status, while the body is still kept for the history.
                if (response.isSuccessful()) {
                    cards = parseCards(content);
                }
            }
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
        AiManager.getInstance().addHistory(new AiHistory(path, json, System.currentTimeMillis(), content,
                error == null ? "" : error, status));
        return cards;
    }

    private ArrayList<AiCard> parseCards(String content) {
        ArrayList<AiCard> cards = new ArrayList<>();
        // This throws if the body is not a JSON object, and doInBackground's catch turns that into
        // an error, so a malformed 200 answer reaches onError with status 200.
        JsonObject root = new JsonParser().parse(content).getAsJsonObject();
        JsonArray array = root.has("cards") ? root.getAsJsonArray("cards") : new JsonArray();
        for (JsonElement element : array) {
            JsonElement type = element.getAsJsonObject().get("type");
            // Elements with no type or an unknown type are skipped, so
            // {"cards":[{"type":"x"},{"type":"tip"}]} yields one TipCard.
            Class<? extends AiCard> kind = type == null ? null : TYPES.get(type.getAsString());
            if (kind != null) {
                cards.add(gson.fromJson(element, kind));
            }
        }
        return cards;
    }

    @Override
    protected void onPostExecute(Object result) {
        // An empty list still counts as a result, so a successful answer with no known cards goes
        // to onResult, not onError.
        if (result != null) {
            callback.onResult((ArrayList<AiCard>) result, requestCode);
        } else {
            callback.onError(status, requestCode);
        }
    }
}
