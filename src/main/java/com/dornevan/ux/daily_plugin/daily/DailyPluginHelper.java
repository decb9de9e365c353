/*
 * Picks which store item to show as the daily plugin, keeping a current and a queued next
 * candidate drawn from a list of goods. The list comes from a JSON cache file. An asynchronous
 * hot-goods request refreshes it once more than a day has passed since the last delivered
 * response. Ids shown within the last three days are skipped, and so are ids whose image failed to
 * load; shown ids and their times persist in shared preferences, while failures live only in
 * memory. Callers poll getDailyPlugin and report back through recordShown or recordFailed, each of
 * which moves next into current and refills the queue.
 */
package com.dornevan.ux.daily_plugin.daily;

import android.content.Context;
import android.text.TextUtils;

import com.dornevan.ux.daily_plugin.DailyPluginAgency;
import com.dornevan.ux.daily_plugin.http.GetStoreResp;
import com.dornevan.ux.daily_plugin.http.GoodsItem;
import com.dornevan.ux.daily_plugin.http.HttpHelper;
import com.dornevan.ux.daily_plugin.util.CacheManager;
import com.dornevan.ux.daily_plugin.util.CollectionUtils;
import com.dornevan.ux.daily_plugin.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DailyPluginHelper {
    private static final String KEY_LAST_FETCH_TIME = "ff_last_fetch_time";
    private static final String KEY_SHOWN_PLUGIN_IDS = "ff_shown_plugin_ids";
    private static final String KEY_PLUGIN_SHOWN_TIME = "ff_plugin_shown_time_%s";
    private static final String PREFERENCE_FILE_NAME = "tps_daily_plugin";
    /**
     * Three days in milliseconds; a shown id becomes eligible again once it is older than this.
     */
    private static final long RECORD_MAX_VALID_TIME = 259200000L;
    /**
     * Seven days in milliseconds; once this long has passed since the last fetch, the cache file
     * is no longer loaded.
     */
    private static final long FETCH_MAX_VALID_TIME = 604800000L;
    /**
     * One day in milliseconds; once more time than this has passed since the last fetch, a new
     * request is sent.
     */
    private static final long UPDATE_FETCH_TIME = 86400000L;
    private static final String SEPARATOR_PLUGIN_IDS = "###";

    private DailyPlugin mCurrent;
    private DailyPlugin mNext;
    private HashSet<String> mShownIds = new HashSet<>();
    private HashSet<String> mLoadFailedIds = new HashSet<>();
    private SharedPreferenceHelper mPreferenceHelper = new SharedPreferenceHelper(PREFERENCE_FILE_NAME);
    private CacheManager mCacheManager;
    /**
     * Candidate goods in server order; filled from the cache only while empty, and replaced as a
     * whole by a non-empty fetch response.
     */
    List<GoodsItem> mCards = new ArrayList<>();

    /**
     * Returns the current plugin only once its image drawable exists; otherwise it returns null
     * and calls prepareNext, so callers poll until an image is ready.
     */
    public DailyPlugin getDailyPlugin() {
        DailyPlugin daily = null;
        if (mCurrent != null && mCurrent.getImageDrawable() != null) {
            daily = mCurrent;
        } else {
            prepareNext();
        }
        return daily;
    }

    private void prepareNext() {
        // A current plugin whose image failed goes through recordFailed, which moves next into
        // current and calls back into this method.
        if (mCurrent != null && mCurrent.loadImageFailed()) {
            recordFailed(mCurrent.getId());
        }
        Context context = DailyPluginAgency.instance().getContext();
        if (context == null) {
            return;
        }
        checkShownIds();
        checkCache();
        if (!CollectionUtils.isNotEmpty(mCards)) {
            return;
        }
        // Walks the list in order, skipping shown, failed and current ids, and builds a
        // DailyPlugin for each item it accepts. With items A, B, C and nothing current or shown, A
        // fills the empty mCurrent and the loop goes on, then B becomes mNext and the loop stops.
        for (GoodsItem item : mCards) {
            if (mShownIds.contains(item.getId())) {
                continue;
            }
            if (mLoadFailedIds.contains(item.getId())) {
                continue;
            }
            if (mCurrent != null && TextUtils.equals(item.getId(), mCurrent.getId())) {
                continue;
            }
            mNext = new DailyPlugin(context, item, this);
            if (mCurrent == null) {
                mCurrent = mNext;
                mNext = null;
            }
            if (mCurrent != null && mNext != null) {
                break;
            }
        }
    }

    private CacheManager getCacheManager() {
        if (mCacheManager == null) {
            mCacheManager = new CacheManager();
        }
        return mCacheManager;
    }

    private void checkCache() {
        // Example: a last fetch two days ago is below seven days, so an empty list is loaded from
        // the cache. It is also above one day, so a refresh is sent too.
        long fetchTime = System.currentTimeMillis() - getLastFetchTime();
        if (mCards.isEmpty() && fetchTime < FETCH_MAX_VALID_TIME) {
            GetStoreResp cards = loadFromCache();
            List<GoodsItem> items = cards != null ? cards.goods : null;
            if (CollectionUtils.isNotEmpty(items)) {
                mCards.addAll(items);
            }
        }
        if (fetchTime > UPDATE_FETCH_TIME) {
            doFetch();
        }
    }

    private void doFetch() {
        // Asks for the first 100 skin items; the reply arrives later, so the prepareNext pass that
        // triggered it sees only what the cache supplied.
        HttpHelper.getHotGoods(PluginType.SKIN.getTypeName(), 0, 100, new HttpHelper.GetStoreCallback() {
            @Override
            public void onResponse(GetStoreResp resp) {
                // Stamped on any delivered response, even one with no goods, which holds off the
                // next request for a day; failures leave the time alone, so the next check tries
                // again.
                updateFetchTime();
                if (CollectionUtils.isNotEmpty(resp.goods)) {
                    updateCache(resp);
                    mCards.clear();
                    mCards.addAll(resp.goods);
                }
            }

            @Override
            public void onFailure(String message, int httpCode, int code) {
            }
        });
    }

    private GetStoreResp loadFromCache() {
        GetStoreResp cache = null;
        CacheManager cacheManager = getCacheManager();
        if (cacheManager != null) {
            cache = cacheManager.parseJson(CacheManager.FileName.HOT_GOODS, GetStoreResp.class);
        }
        return cache;
    }

    final void updateCache(GetStoreResp cards) {
        CacheManager cacheManager = getCacheManager();
        if (cacheManager != null) {
            cacheManager.saveJson(cards, CacheManager.FileName.HOT_GOODS);
        }
    }

    private void checkShownIds() {
        // Preferences are read only while the in-memory set is empty.
        if (!mShownIds.isEmpty()) {
            return;
        }
        long curr = System.currentTimeMillis();
        String ids = mPreferenceHelper.getString(KEY_SHOWN_PLUGIN_IDS);
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // The stored value is ids joined by '###'. An id is kept if it was shown within three
        // days, and an older id with a positive time has its time key removed; an id whose stored
        // time is not positive is neither kept nor removed.
        String[] array = ids.split(SEPARATOR_PLUGIN_IDS);
        if (array.length > 0) {
            for (String s : array) {
                long time = getShownTime(s);
                if (curr - time < RECORD_MAX_VALID_TIME) {
                    mShownIds.add(s);
                } else if (time > 0) {
                    removeShown(s);
                }
            }
        }
    }

    final void updateFetchTime() {
        mPreferenceHelper.setLong(KEY_LAST_FETCH_TIME, System.currentTimeMillis());
    }

    private long getLastFetchTime() {
        return mPreferenceHelper.getLong(KEY_LAST_FETCH_TIME);
    }

    private long getShownTime(String id) {
        return mPreferenceHelper.getLong(String.format(KEY_PLUGIN_SHOWN_TIME, id));
    }

    private void removeShown(String id) {
        mShownIds.remove(id);
        mPreferenceHelper.removeKey(String.format(KEY_PLUGIN_SHOWN_TIME, id));
    }

    /**
     * Persists the id and its shown time, appends it to the joined list, and promotes next if this
     * id was current before preparing another.
     */
    public void recordShown(String id) {
        if (!mShownIds.contains(id)) {
            mShownIds.add(id);
            mPreferenceHelper.setLong(String.format(KEY_PLUGIN_SHOWN_TIME, id), System.currentTimeMillis());
            String ids = mPreferenceHelper.getString(KEY_SHOWN_PLUGIN_IDS);
            mPreferenceHelper.setString(KEY_SHOWN_PLUGIN_IDS, ids + SEPARATOR_PLUGIN_IDS + id);
        }
        if (mCurrent != null && TextUtils.equals(mCurrent.getId(), id)) {
            mCurrent = mNext;
            mNext = null;
        }
        prepareNext();
    }

    /**
     * Failures are held only in memory, so a failed item can be offered again by a new helper
     * instance.
     */
    public void recordFailed(String id) {
        if (!mLoadFailedIds.contains(id)) {
            mLoadFailedIds.add(id);
        }
        if (mCurrent != null && TextUtils.equals(mCurrent.getId(), id)) {
            mCurrent = mNext;
            mNext = null;
        }
        prepareNext();
    }
}
