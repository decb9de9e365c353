/*
 * Lists the bars that can sit above the candidate area. Each constant gives a fixed numeric id, a
 * layout resource name and a canShow rule that reads engine state such as candidates, filter size,
 * user words and dialect. A static block indexes every constant by id and by layout name, so a
 * caller can go back from either key. getLayoutId resolves the layout name to a resource id once
 * per constant and caches it, and clear() empties every cache so the next call looks the id up
 * again.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.smartinput5.config.UserWordSwitch;
import com.daltedex.smartinput5.engine.CandidateItem;
import com.daltedex.smartinput5.engine.CandidateManager;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.FilterManager;

import java.util.HashMap;

public enum CandidateTopViewType {

    TOP_FILTER(){
        public int getId() {
            return 0;
        }
        public String getLayoutName() {
            return "filter_bar";
        }
        public boolean canShow() {
            return true;
        }
    },
    TOP_ADDUSER(){
        public int getId() {
            return 1;
        }
        public String getLayoutName() {
            return "adduserword_bar";
        }
        public boolean canShow() {
            // Calling super.canShow first means this bar never shows before the engine is
            // initialized. Constants that simply return true skip that check.
            if (!super.canShow())
                return false;
            if (UserWordSwitch.isOff()) {
                return false;
            }
            // Shown only when the user-word switch is on and the candidate manager reports user
            // words. A missing manager counts as nothing to show.
            CandidateManager cm = Engine.getInstance().getCandidateManager();
            if (cm != null) {
                return cm.hasUserWords();
            }
            return false;
        }
    },
    TOP_DIALECT(){
        public int getId() {
            return 2;
        }
        public String getLayoutName() {
            return "dialect_bar";
        }
        public boolean canShow() {
            if (!super.canShow())
                return false;
            // A missing candidate manager means the dialect bar stays hidden.
            CandidateManager cm = Engine.getInstance().getCandidateManager();
            if (cm != null) {
                return cm.hasDialect();
            }
            return false;
        }
    },
    TOP_NUMBER(){
        public int getId() {
            return 3;
        }
        public String getLayoutName() {
            return "number_bar";
        }
        public boolean canShow() {
            if (!super.canShow())
                return false;
            CandidateManager cm = Engine.getInstance().getCandidateManager();
            if (cm == null) {
                return false;
            }
            if (!cm.hasCandidates()) {
                return false;
            }
            // Only the first candidate decides. It is shown when its display string is exactly "1"
            // or "(", so a first candidate "1" shows the bar but "12" does not. The hasCandidates
            // check above comes before get(0).
            CandidateItem item = cm.getCandidates().get(0);
            String str = item == null ? null : item.getDisplayString();
            return "1".equals(str) || "(".equals(str);
        }
    },
    TOP_CANDIDATE(){
        public int getId() {
            return 4;
        }
        public String getLayoutName() {
            return "candidate_bar";
        }
        public boolean canShow() {
            if (!super.canShow())
                return false;

            // A candidate widget that is showing makes the bar showable even when the candidate
            // manager has no candidates.
            if (isWidgetShowingCandidates()) {
                return true;
            }
            CandidateManager candidateManager = Engine.getInstance().getCandidateManager();
            if (candidateManager != null) {
                return candidateManager.hasCandidates();
            }
            return false;
        }
        private boolean isWidgetShowingCandidates() {
            // Each lookup step is guarded, and a missing engine, widget manager or widget all end
            // in false.
            if (Engine.isInitialized()) {
                WidgetManager widgetManager = Engine.getInstance().getWidgetManager();
                if (widgetManager != null) {
                    CandidateWidget widget = widgetManager.getCandidateWidget();
                    if (widget != null) {
                        return widget.isShowing();
                    }
                }
            }
            return false;
        }
    },
    TOP_HARD(){
        public int getId() {
            return 5;
        }
        public String getLayoutName() {
            return "hard_candidate_bar";
        }
        public boolean canShow() {
            return true;
        }
        public boolean isVisible() {
            // canShow here is unconditionally true, so initialization is checked here instead, and
            // visibility follows the candidate list.
            if (Engine.isInitialized()) {
                CandidateManager candidateManager = Engine.getInstance().getCandidateManager();
                if (candidateManager != null) {
                    return candidateManager.hasCandidates();
                }
            }
            return false;
        }
    },
    TOP_HANDWRITE(){
        public int getId() {
            return 6;
        }
        public String getLayoutName() {
            return "handwrite_bar";
        }
        public boolean canShow() {
            return true;
        }
        public boolean isVisible() {
            if (Engine.isInitialized()) {
                CandidateManager candidateManager = Engine.getInstance().getCandidateManager();
                // Visible when either list has entries. For example, zero candidates with a filter
                // size of 2 still makes it visible.
                boolean hasCandidate = candidateManager == null ? false : candidateManager.hasCandidates();
                boolean hasFilter = Engine.getInstance().getFilterSize() > 0;
                return hasCandidate || hasFilter;
            }
            return false;
        }
    },
    TOP_HARDSYMBOL(){
        public int getId() {
            return 7;
        }
        public String getLayoutName() {
            return "hard_symbol_bar";
        }
        public boolean canShow() {
            return true;
        }
    },
    TOP_HANDWRITE_FILTER(){
        public int getId() {
            return 8;
        }
        public String getLayoutName() {
            return "handwrite_half_filter_bar";
        }
        public boolean canShow() {
            if (!super.canShow())
                return false;
            FilterManager fm = Engine.getInstance().getFilterManager();
            if (fm != null) {
                // The filter size is read once the filter manager exists, but it only decides the
                // result on the provider branch below.
                boolean hasFilter = Engine.getInstance().getFilterSize() > 0;
                FilterManager.IFilterProvider provider = fm.getFilterProvider();
                // Only shown without a provider or with a provider of type 4
                if (provider == null || provider.getType() == 4) {
                    return hasFilter;
                }
                return false;
            }
            return false;
        }
    },
    TOP_HANDWRITE_HALF(){
        public int getId() {
            return 9;
        }
        public String getLayoutName() {
            return "handwrite_half_bar";
        }
        public boolean canShow() {
            if (!super.canShow())
                return false;
            CandidateManager cm = Engine.getInstance().getCandidateManager();
            if (cm != null) {
                // A missing candidate manager means this bar stays hidden.
                return cm.hasCandidates();
            }
            return false;
        }
    },
    TOP_FUNC(){
        public int getId() {
            return 10;
        }
        public String getLayoutName() {
            return "function_bar";
        }
        // TOP_FUNC is the only constant that returns true here.
        public boolean isDefaultCreated() {
            return true;
        }
        public boolean canShow() {
            return true;
        }
    };

    /**
     * Filled once in the static block. Ids 0 to 10 and the layout names are all distinct, so no
     * entry overwrites another.
     */
    private static HashMap<Integer, CandidateTopViewType> idToType = new HashMap<Integer, CandidateTopViewType>();
    private static HashMap<String, CandidateTopViewType> layoutNameToType = new HashMap<String, CandidateTopViewType>();

    static {
        for (CandidateTopViewType item : CandidateTopViewType.values()) {
            if (item != null) {
                idToType.put(item.getId(), item);
                layoutNameToType.put(item.getLayoutName(), item);
            }
        }
    }

    /**
     * id为-1时候返回null
     * 其它情况返回CandidateTopViewType或者null
     */
    public static CandidateTopViewType getCandidateTopViewTypeById(int id) {
        // -1 is the base getId value, which every constant overrides. Any other id not registered,
        // such as 11, also gives null from the map.
        return id == -1 ? null : idToType.get(id);
    }

    /**
     * 根据布局名查找，名字为空时返回null
     */
    public static CandidateTopViewType getCandidateTopViewTypeByName(String name) {
        // Matching is exact on the layout name, so "filter_bar" finds TOP_FILTER and any other
        // spelling gives null.
        return TextUtils.isEmpty(name) ? null : layoutNameToType.get(name);
    }

    /**
     * After this, each constant's next getLayoutId call resolves its resource id again.
     */
    public static void clear() {
        for (CandidateTopViewType e : values()) {
            if (e != null) {
                e.reset();
            }
        }
    }

    /**
     * Every constant overrides this and getLayoutName. The base values -1 and null stand for no id
     * and no layout.
     */
    public int getId() {
        return -1;
    }

    public String getLayoutName() {
        return null;
    }

    public int getLayoutId(Context context) {
        // 0 doubles as "not resolved". getIdentifier also returns 0 when no layout matches, so a
        // missing layout is looked up again on every call.
        if (layoutId != 0) {
            return layoutId;
        }
        String layoutName = getLayoutName();
        // A null context or an empty name returns 0 without touching the cache.
        if (context != null && !TextUtils.isEmpty(layoutName)) {
            layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
            return layoutId;
        }
        return 0;
    }
    /**
     * 是否在默认的布局中create
     */
    public boolean isDefaultCreated() {
        return false;
    }

    /**
     * 能否显示view，判断条件仅为辅助判断和引擎层数据，不包括UI层的visible
     */
    public boolean canShow() {
        return Engine.isInitialized();
    }

    /**
     * 判断UI层是否显示
     */
    public boolean isVisible() {
        return true;
    }

    public void reset() {
        layoutId = 0;
    }

    /**
     * One cache per constant. Because enum constants are single instances, this value is shared by
     * every caller.
     */
    private int layoutId = 0;
}
