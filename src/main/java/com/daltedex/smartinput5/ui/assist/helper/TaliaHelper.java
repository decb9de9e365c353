/*
 * Drives the keyboard's AI assistant panel from static entry points: opening the assistant,
 * running searches, shortcut and GIF lookups, and turning card lists into messages for the panel.
 * Panel-facing entry points mostly check that the Engine is initialized, and usually that
 * TaliaAvailability reports the feature available. They then put the AiPanelManager into a loading
 * state and start an asynchronous request whose callback later delivers cards. Cards reach the
 * panel through showCards or refreshCards, which rank and cap them with sortAndLimitCards, pull
 * out shortcuts and post one message to the panel's refresh handler. The static cardsTask and
 * actionTask fields hold the latest request of each kind, so starting a new one cancels the
 * previous one if it is still live. Daily click counts, cached cards and the permission-card
 * timestamp persist through AiPreferenceStore and Settings.
 */
package com.daltedex.smartinput5.ui.assist.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.ai.platform.PlatformConfig;
import com.daltedex.smartinput5.ai.platform.search.SearchControlManager;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.accessibility.AccessibilityGuideActivity;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.ui.ScreenUtils;
import com.daltedex.smartinput5.ui.assist.gif.GifLoader;
import com.daltedex.smartinput5.ui.assist.gif.GifManager;
import com.daltedex.smartinput5.ui.assist.panel.AiPanelController;
import com.daltedex.smartinput5.ui.assist.panel.AiPanelManager;
import com.daltedex.smartinput5.ui.callback.CardsCallback;
import com.daltedex.smartinput5.ui.callback.SearchCardCallback;
import com.daltedex.smartinput5.ui.confirm.ConfirmationManager;
import com.daltedex.smartinput5.ui.confirm.ConsentDialog;
import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.analyze.AnalyticsDispatcher;
import com.daltedex.touchpal.ai.analyze.CardExposureEvent;
import com.daltedex.touchpal.ai.analyze.UsageAnalytics;
import com.daltedex.touchpal.ai.business.BusinessAction;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.AiRequest;
import com.daltedex.touchpal.ai.model.ClipboardCard;
import com.daltedex.touchpal.ai.model.ContentCard;
import com.daltedex.touchpal.ai.model.DisplayShortCut;
import com.daltedex.touchpal.ai.model.EditTextInfo;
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
import com.daltedex.touchpal.ai.network.AiRequestBuilder;
import com.daltedex.touchpal.ai.network.AiRequestTask;
import com.daltedex.touchpal.ai.network.ShortCutRequestTask;
import com.daltedex.touchpal.ai.network.ShortCutSearchTask;
import com.daltedex.touchpal.ai.utils.AccessibilityUtils;
import com.daltedex.touchpal.ai.utils.AiUtils;
import com.emoji.keyboard.touchpal.oppo.R;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TaliaHelper {
    /**
     * ONE_VALUE is the analytics value onHalfBack sends; getPanelState returns the same -1 and 1
     * as literals.
     */
    public static final int NONE_VALUE = -1;
    public static final int ONE_VALUE = 1;
    /**
     * Sent as arg2 of the panel message by showCards only; the cap actually applied to the card
     * list is MAX_CARDS_LIMIT.
     */
    public static final int MAX_SHOWN_CARDS = 10;
    public static final int REQUEST_CODE_SEARCH = 12323;
    public static final int REQUEST_CODE_SEARCH_ALT = 12324;
    public static final int REQUEST_CODE_SETTINGS = 273;  // 0x111
    public static final int REQUEST_CODE_SETTINGS_ALT = 546;  // 0x222

    public static final String CURRENT_GIF_KEYWORD_KEY = "current_gif_keyword";
    public static final String SHORT_CUT_KEY = "short_cut";

    /**
     * Upper bound on the cards kept by sortAndLimitCards and filterCards; MAX_PRIORITY below is
     * the highest rank they keep, so ShortCutCard (101) and unlisted card types (32767) are
     * dropped.
     */
    private static final int MAX_CARDS_LIMIT = 10;
    private static final int MAX_PRIORITY = 100;
    /**
     * Public and mutable; the static block fills it with two entries when the class loads.
     */
    public static ArrayList<String> SAMPLE_QUESTIONS = new ArrayList<>();

    static {
        SAMPLE_QUESTIONS.add("What can you do?");
        SAMPLE_QUESTIONS.add("What else can you do?");
    }

    /**
     * volatile makes a write visible to readers on other threads; startAiAssistant sets it to a
     * loading message and refreshCards sets it to BLANK_TEXT.
     */
    public static volatile String loadingText = "";
    public static String BLANK_TEXT = " ";
    /**
     * Starts equal to REQUEST_CODE_SEARCH; nothing in this class writes it afterwards.
     */
    public static int currentRequestCode = 12323;

    /** Whether the assistant asks for confirmation (ConfirmationManager kind 2) before it opens. */
    public static void setConfirmRequired(boolean required) {
        ConfirmationManager.setConfirmNeeded(2, required);
    }

    /**
     * Initializes AppContext from the application context on first use, so this can be called
     * before anything else has set AppContext up; the answer comes from its settings loader.
     */
    public static boolean isSettingsReady() {
        if (!AppContext.isInitialized()) {
            AppContext.initialize(TPApplication.getAppContext());
        }
        return AppContext.getInstance().getSettingsLoader().isReady();
    }

    /**
     * Unlike dismissPanel, this dismisses only when the panel is showing and also resets the AI
     * session; it does nothing before the Engine is initialized.
     */
    public static void closeAiPanel() {
        if (Engine.isInitialized()) {
            if (Engine.getInstance().getWidgetManager().getAiPanelManager().isShowing()) {
                Engine.getInstance().getWidgetManager().getAiPanelManager().dismiss();
            }
            AiManager.getSession().reset();
        }
    }

    /**
     * Returns 1, the only permission code shouldShowPermissionCard acts on, when the access card
     * is enabled but the accessibility service is off; -1 never yields a permission card.
     */
    public static int getPanelState() {
        return AiManager.getConfig().isAccessCardEnabled() && !AccessibilityUtils.isServiceEnabled() ? 1 : -1;
    }

    public static void dismissPanel() {
        if (Engine.isInitialized()) {
            Engine.getInstance().getWidgetManager().getAiPanelManager().dismiss();
        }
    }

    /**
     * Reads the AppContext feature switches directly; unlike isSettingsReady, it does not
     * initialize AppContext first.
     */
    public static boolean isFeatureEnabled(String featureKey) {
        return AppContext.getInstance().getFeatureSwitches().isOn(featureKey);
    }

    public static boolean isSearchIconEnabled() {
        return false;
    }

    public static void logSearchIconShown() {
        if (isSearchIconEnabled()) {
            UsageAnalytics.record("func_show_search_icon", "exp_id", SearchControlManager.getInstance().getExperimentId());
        }
    }

    /**
     * Shared by startAiAssistant and the HOME business action, so a request started on either path
     * cancels a still-live one from the other.
     */
    private static AiRequestTask cardsTask = null;

    /**
     * The session reset and both usage events happen on every call, whatever the current input is.
     */
    public static void startSearch(String hintStr) {
        String query = getCurrentInput();

        AiManager.getSession().reset();

        HashMap<String, Serializable> map = new HashMap<>();
        map.put("exp_id", SearchControlManager.getInstance().getExperimentId());
        map.put("input", query);
        UsageAnalytics.record("func_open_search", map);
        UsageAnalytics.record("func_click_search_icon", map);

        // Input that is empty or longer than 200 characters sends no request; for example a
        // 201-character input is logged above but never searched.
        if (!TextUtils.isEmpty(query) && query.length() <= 200) {
            Engine.getInstance().getWidgetManager().getAiPanelManager().resetStatus();
            Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();

            // Card type and request code 102 are fixed here, whereas searchQuery takes its request
            // code from the caller.
            AiRequestBuilder
                    .forSearch()
                    .query(query)
                    .cardType("10001")
                    .prepare()
                    .callback(new SearchCardCallback(query))
                    .requestCode(102)
                    .build()
                    .start(new Void[0]);
        }
    }

    /**
     * Maps an assistant business action to a panel update, each tagged with source code 109; a
     * null action, an uninitialized Engine or an unavailable feature makes the call do nothing.
     */
    public static void handleBusinessAction(BusinessAction action, String data) {
        if (action != null && Engine.isInitialized()) {
            if (TaliaAvailability.isAvailable()) {
                switch (action) {
                    case INTRODUCE:
                        // Builds cards locally from the current edit text, with no network
                        // request.
                        loadCardsForCurrentInput(109);
                        break;
                    case GAME:
                        String gameTitle = ResourceHelper.getString(TPApplication.getAppContext(), R.string.str_play_a_game);
                        sendShortCutSearch(new DisplayShortCut(gameTitle, DisplayShortCut.Action.GAME), 109);
                        break;
                    case VIDEO:
                        String videoTitle = ResourceHelper.getString(TPApplication.getAppContext(), R.string.str_trending_video);
                        sendShortCutRequest(new DisplayShortCut(videoTitle, DisplayShortCut.Action.VIDEO), 109);
                        break;
                    case SEARCH:
                        // Forwards the caller's data string to the panel controller; a missing
                        // manager or controller drops it silently.
                        AiPanelManager panelManager = Engine.getInstance().getWidgetManager().getAiPanelManager();
                        if (panelManager != null) {
                            AiPanelController aiPanelController = panelManager.getAiPanelController();
                            if (aiPanelController != null) {
                                aiPanelController.handleBusinessSend(data, 109);
                            }
                        }
                        break;
                    case HOME:
                        if (Engine.getInstance().getWidgetManager() != null) {
                            // Same sequence as startAiAssistant but without cached cards or an
                            // action: bump the daily click count, show loading, cancel the
                            // previous cards request, then start a new one.
                            int clickCount = nextClickCount();
                            Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();
                            Engine.getInstance().getWidgetManager().getAiPanelManager().resetStatus();

                            if (cardsTask != null && !cardsTask.isCancelled()) {
                                cardsTask.cancelRequest();
                            }
                            ArrayList<AiCard> cards = new ArrayList<>();
                            // The permission card and its title lead the list that both the
                            // request and its callback receive.
                            if (TaliaHelper.shouldShowPermissionCard(getPanelState())) {
                                cards.add(new PermissionCard(1));
                                cards.add(new TitleCard("Unlock my skill:"));
                            }
                            cardsTask = AiRequestBuilder.forCards().clickTimes(clickCount).disabled(TaliaHelper.isAiDisabled()).cards(cards).source(109)
                                    .callback(new CardsCallback(null, cards, clickCount)).build();
                            cardsTask.start(new Void[0]);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Opening the assistant is decided in priority order: a pending consent dialog wins, then a
     * required confirmation of kind 2, and only after that are cards requested. The cards request
     * reuses a card list or AiRequest stored under last_cards_or_request if it is still fresh.
     */
    public static void startAiAssistant(boolean b) {
        TaliaHelper.loadingText = "Loading...";
        AiManager.getSession().reset();
        TPApplication.getAppContext();
        // An active GIF session is exited before the panel switches to cards.
        if (GifManager.getInstance().isActive()) {
            GifManager.getInstance().exit();
        }
        if (ConsentDialog.shouldShow()) {
            ConsentDialog.show(TPApplication.getAppContext());
        } else if (ConfirmationManager.needsConfirmation(2, false)) {
            ConfirmationManager.showConfirmation(TPApplication.getAppContext(), 2, "SRC_AI_ASSISTANT_ENTRANCE", true, new EntranceConfirmListener());
        } else if (Engine.isInitialized() && TaliaAvailability.isAvailable()) {
            Object data = AiPreferenceStore.getInstance().getObject("last_cards_or_request");
            long timestamp = AiPreferenceStore.getInstance().getLong("last_cards_or_request_time", 0L);
            long currTime = System.currentTimeMillis();
            // cached cards or request are dropped once they are too old
            if (currTime - timestamp < 0 || currTime - timestamp > AiUtils.getCardsCacheTime()) {
                data = new Object();
            }
            String input = getCurrentInput();
            ArrayList<AiCard> cards = new ArrayList<>();
            AiRequest action = null;

            // Cached cards are copied into the new list so the permission card can be appended
            // after them; only the first card's type selects a history event.
            if (data instanceof ArrayList) {
                List<AiCard> oldCards = (ArrayList<AiCard>) data;
                cards.addAll(oldCards);
                if (!oldCards.isEmpty()) {
                    AiCard card0 = oldCards.get(0);
                    if (card0 instanceof RestaurantCard) {
                        UsageAnalytics.record("func_open_ai", "restaurant_history");
                    } else if (card0 instanceof ClipboardCard) {
                        UsageAnalytics.record("func_open_ai", "clipboard_history");
                    }
                }
            } else if (data instanceof AiRequest) {
                // A cached request becomes the action of the new cards request; types other than
                // 2, 3 and 7 log no history event.
                action = (AiRequest) data;
                switch (action.getType()) {
                    case "2":
                        UsageAnalytics.record("func_open_ai", "weather_history");
                        break;
                    case "3":
                        UsageAnalytics.record("func_open_ai", "exchange_history");
                        break;
                    case "7":
                        UsageAnalytics.record("func_open_ai", "restaurant_history");
                        break;
                }
            } else {
                // Nothing usable was cached, including the stale case, so this is logged as a
                // fresh open together with the current input.
                UsageAnalytics.record("func_open_chatbot_new", "input", input);
            }

            if (Engine.getInstance().getWidgetManager() != null) {
                int clickCount = nextClickCount();
                Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();
                Engine.getInstance().getWidgetManager().getAiPanelManager().resetStatus();

                // The old task is cancelled before its reference is overwritten; after the
                // assignment below this class can no longer reach it.
                if (cardsTask != null && !cardsTask.isCancelled()) {
                    cardsTask.cancelRequest();
                }
                if (shouldShowPermissionCard(getPanelState())) {
                    cards.add(new PermissionCard(1));
                    cards.add(new TitleCard("Unlock my skill:"));
                }
                // clickTimes carries the daily count, the cached action or null goes with the
                // collected cards, and source 105 marks this path; CardsCallback receives the same
                // list and count.
                cardsTask = AiRequestBuilder.forCards().clickTimes(clickCount).disabled(TaliaHelper.isAiDisabled()).action(action).cards(cards).source(105).callback(
                        new CardsCallback(action, cards, clickCount)).build();
                cardsTask.start(new Void[0]);
            }
            if (GifManager.getInstance().isActive()) {
                UsageAnalytics.record("gif_talia_click");
            }
        }
    }

    /**
     * Counts assistant opens per day in AiPreferenceStore and returns the count including this
     * one. Example: the first call on day 45 stores day 45 and count 1 and returns 1; a second
     * call that day reads 1, stores 2 and returns 2; the first call on day 46 resets to 1. Only
     * DAY_OF_YEAR is stored and compared.
     */
    private static int nextClickCount() {
        int clickDay = AiPreferenceStore.getInstance().getInt("ai_func_click_day", -1);
        int currDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int ans = 1;
        if (clickDay != currDay) {
            AiPreferenceStore.getInstance().putInt("ai_func_click_day", currDay);
            AiPreferenceStore.getInstance().putInt("ai_func_click_times", 1);
        } else {
            int clickTimes = AiPreferenceStore.getInstance().getInt("ai_func_click_times", 0);
            AiPreferenceStore.getInstance().putInt("ai_func_click_times", ++clickTimes);
            ans = clickTimes;
        }
        return ans;
    }

    /**
     * Never returns null: a null text becomes empty, and any Throwable from the input source falls
     * back to the string stored under input_cache, or empty when nothing is stored.
     */
    @NonNull
    public static String getCurrentInput() {
        String input;
        try {
            input = AiManager.getInputSource().getText();
            if (input == null) {
                input = "";
            }
        } catch (Throwable e) {
            input = AiPreferenceStore.getInstance().getString("input_cache", "");
        }
        return input;
    }

    /**
     * Ignores null or empty lists. Only the first card of the list as passed in, before sorting,
     * gets the exposure event and is marked shown, and the message goes to the panel's refresh
     * handler.
     */
    public static void showCards(ArrayList<AiCard> cards) {
        if (Engine.isInitialized() && TaliaAvailability.isAvailable()) {
            if (cards != null && !cards.isEmpty()) {
                AiPanelManager aiPanelManager = Engine.getInstance().getWidgetManager().getAiPanelManager();
                Message msg = new Message();
                msg.what = 21332;
                msg.arg1 = 1;
                msg.arg2 = TaliaHelper.MAX_SHOWN_CARDS;
                // sortAndLimitCards drops ShortCutCards, so the shortcuts are taken from the
                // unsorted input instead.
                msg.obj = TaliaHelper.sortAndLimitCards(cards);
                ArrayList<DisplayShortCut> shortcuts = extractShortCuts(cards);
                if (shortcuts.size() > 0) {
                    Bundle shortcutData = new Bundle();
                    shortcutData.putSerializable(SHORT_CUT_KEY, shortcuts);
                    // The data Bundle is attached only when at least one shortcut was found.
                    msg.setData(shortcutData);
                }
                AiCard card = cards.get(0);
                AnalyticsDispatcher.getInstance().dispatch(new CardExposureEvent(card, 0));
                card.setShown(true);
                aiPanelManager.getRefreshDataHandler().sendMessage(msg);
            }
        }

    }

    /**
     * Builds the same message as showCards, except that arg2 keeps its default and loadingText is
     * blanked first.
     */
    public static void refreshCards(ArrayList<AiCard> cards) {
        if (Engine.isInitialized() && TaliaAvailability.isAvailable()) {
            if (cards != null && !cards.isEmpty()) {
                loadingText = BLANK_TEXT;
                AiPanelManager aiPanelManager = Engine.getInstance().getWidgetManager().getAiPanelManager();
                Message msg = new Message();
                msg.what = 21332;
                msg.arg1 = 1;
                msg.obj = TaliaHelper.sortAndLimitCards(cards);
                ArrayList<DisplayShortCut> shortcuts = extractShortCuts(cards);
                if (shortcuts.size() > 0) {
                    Bundle shortcutData = new Bundle();
                    shortcutData.putSerializable(SHORT_CUT_KEY, shortcuts);
                    msg.setData(shortcutData);
                }
                AiCard card = cards.get(0);
                AnalyticsDispatcher.getInstance().dispatch(new CardExposureEvent(card, 0));
                card.setShown(true);
                aiPanelManager.getRefreshDataHandler().sendMessage(msg);
            }
        }
    }

    /**
     * Returns 0 when ScreenUtils reports the bar hidden, when hasNavigationBar is false, or when
     * config_showNavigationBar is missing; otherwise it returns the framework
     * navigation_bar_height dimension in pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (ScreenUtils.isNavigationBarHidden(context)) {
            return result;
        }

        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (hasNavigationBar(context)) {
            if (id != 0) {
                int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * A missing config_showNavigationBar resource counts as having no navigation bar.
     */
    public static boolean hasNavigationBar(Context applicationContext) {
        Resources rs = applicationContext.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar;
        if (id > 0) {
            hasNavBar = rs.getBoolean(id);
        } else {
            hasNavBar = false;
        }
        // the system property, when set, overrides the resource value
        try {
            // android.os.SystemProperties is not part of the public SDK, so it is reached by
            // reflection; any failure leaves the resource-based answer in place.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);

            // A value of 1 turns the bar off and 0 turns it on; any other value leaves the
            // resource answer.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavBar;
    }

    /**
     * Resets the session, shows loading and stores the keyword under CURRENT_GIF_KEYWORD_KEY
     * before handing it to GifLoader; nothing happens unless the Engine, its widget manager and
     * TaliaAvailability are all ready.
     */
    public static void showGifResults(String keyword, boolean isGif) {
        if (Engine.isInitialized() && TaliaAvailability.isAvailable() && Engine.getInstance().getWidgetManager() != null) {
            AiManager.getSession().reset();
            Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();
            AiPreferenceStore.getInstance().putString(CURRENT_GIF_KEYWORD_KEY, keyword);
            GifLoader.load(keyword, isGif);
        }
    }

    public static void showGifByKeyword(String keyword) {
        showGifResults(keyword, false);
    }

    /**
     * Same guards and steps as showGifResults, but loads through GifLoader.loadDirect.
     */
    public static void showGifDirect(String keyword) {
        if (Engine.isInitialized() && TaliaAvailability.isAvailable() && Engine.getInstance().getWidgetManager() != null) {
            AiManager.getSession().reset();
            Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();
            AiPreferenceStore.getInstance().putString(CURRENT_GIF_KEYWORD_KEY, keyword);
            GifLoader.loadDirect(keyword, false);
        }
    }

    /**
     * Kept apart from cardsTask, so a detail request cancels only an earlier detail request, never
     * the cards request.
     */
    private static AiRequestTask actionTask = null;

    /**
     * Shows the panel in loading state and requests details for the given action; requestCode
     * serves both as the click count and as CardsCallback's count. Unlike the other cards
     * requests, this one does not check TaliaAvailability.
     */
    public static void showCardDetail(AiRequest action, ArrayList<AiCard> cards, int requestCode) {
        if (Engine.isInitialized() && Engine.getInstance().getWidgetManager() != null) {
            Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();
            Engine.getInstance().getWidgetManager().getAiPanelManager().show();

            if (actionTask != null && !actionTask.isCancelled()) {
                actionTask.cancelRequest();
            }

            actionTask = AiRequestBuilder.forCards().clickTimes(requestCode).disabled(TaliaHelper.isAiDisabled()).action(action).cards(cards)
                    .source(105)
                    .callback(new CardsCallback(action, cards, requestCode)).build();
            actionTask.start(new Void[0]);
        }
    }

    public static boolean isAiDisabled() {
        return false;
    }

    /**
     * Searches only when the Engine is up, the query is 1 to 200 characters and the assist widget
     * is not busy; any other call is silently ignored.
     */
    public static void searchQuery(String query, int requestCode) {
        if (Engine.isInitialized() && !TextUtils.isEmpty(query) && query.length() >= 1 && query.length() <= 200) {
            if (!Engine.getInstance().getWidgetManager().getAssistWidget().isBusy()) {
                Engine.getInstance().getWidgetManager().getAiPanelManager().resetStatus();
                Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();
                AiRequestBuilder
                        .forSearch()
                        .query(query)
                        .cardType("10001")
                        .prepare()
                        .callback(new SearchCardCallback(query))
                        .requestCode(requestCode)
                        .build()
                        .start(new Void[0]);
            }
        }
    }

    /**
     * Dismisses the panel and records the half-back click with ONE_VALUE; ignored before the
     * Engine is initialized.
     */
    public static void onHalfBack() {
        if (Engine.isInitialized()) {
            Engine.getInstance().getWidgetManager().getAiPanelManager().dismiss();
            UsageAnalytics.record("chatbot_half_back_click", ONE_VALUE);
        }
    }

    /**
     * If the status_bar_height identifier is not found, getDimensionPixelSize throws
     * Resources.NotFoundException instead of returning 0.
     */
    public static int getStatusBarHeight(Context applicationContext) {
        Resources res = applicationContext.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    public static void onSessionEnd() {
    }

    /**
     * True as soon as one char lies in U+4E00 to U+9FBB, inside the CJK Unified Ideographs block;
     * for example "ab中" returns true at index 2. Characters in other CJK blocks do not count, and
     * a null string throws NullPointerException.
     */
    public static final boolean containsChinese(String s) {
        boolean containsChinese = false;
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            char c = chars[index];
            if (c >= '\u4E00' && c <= '\u9FBB') {
                containsChinese = true;
                break;
            }
        }
        return containsChinese;
    }

    /**
     * Builds cards locally from the current edit text and passes them to refreshCards, so no
     * request task starts and refreshCards' Engine and availability checks still apply.
     */
    public static void loadCardsForCurrentInput(int requestCode) {
        ArrayList<AiCard> cards = new ArrayList<>();
        cards.addAll(AiUtils.createLocalCards(EditTextInfo.createCurrent(), requestCode));
        TaliaHelper.refreshCards(cards);
    }

    /**
     * Both shortcut senders reset the panel and show loading before starting their task, with the
     * shortcut passed to SearchCardCallback. They do not check Engine initialization themselves;
     * handleBusinessAction calls them only after that check.
     */
    public static void sendShortCutSearch(DisplayShortCut shortcut, int requestCode) {
        Engine.getInstance().getWidgetManager().getAiPanelManager().resetStatus();
        Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();
        new ShortCutSearchTask(new SearchCardCallback(shortcut), requestCode).start(new Void[0]);
    }

    public static void sendShortCutRequest(DisplayShortCut shortcut, int requestCode) {
        Engine.getInstance().getWidgetManager().getAiPanelManager().resetStatus();
        Engine.getInstance().getWidgetManager().getAiPanelManager().enableLoadingStatus();
        new ShortCutRequestTask(requestCode, new SearchCardCallback(shortcut)).start(new Void[0]);
    }

    /**
     * Chooses the greeting from the first card's type: fixed resource strings for permission and
     * error cards, and for home, clipboard, video and introduce cards a PlatformConfig key ending
     * in 1, 2 or 3 from randomInRange. Example: at a time t with t % 3 == 1 the home key is
     * schema_home_2. Any Throwable, any other first card or an empty list keeps the default
     * greeting.
     */
    public static String getGreetingText(ArrayList<AiCard> cards) {
        String result = "Hi, I'm Talia";
        if (cards == null || cards.size() == 0) {
            return result;
        }
        AiCard card0 = cards.get(0);
        try {
            if (card0 instanceof HomeCard) {
                result = PlatformConfig.getString("schema_home_" + String.valueOf(TaliaHelper.randomInRange(1, 3)), "Hi, I'm Talia");
            } else if (card0 instanceof PermissionCard) {
                result = TPApplication.getAppContext().getString(R.string.str_schema_permission);
            } else if (card0 instanceof ErrorCard) {
                result = TPApplication.getAppContext().getString(R.string.str_oops);
            } else if (card0 instanceof ClipboardCard) {
                result = PlatformConfig.getString("schema_clipboard_" + String.valueOf(TaliaHelper.randomInRange(1, 3)), "Hi, I'm Talia");
            } else if (card0 instanceof VideoCard) {
                result = PlatformConfig.getString("schema_video_" + String.valueOf(TaliaHelper.randomInRange(1, 3)), "Hi, I'm Talia");
            } else if (card0 instanceof IntroduceCard) {
                result = PlatformConfig.getString("schema_introduce_" + String.valueOf(TaliaHelper.randomInRange(1, 3)), "Hi, I'm Talia");
            }
        } catch (Throwable e) {
        }
        return result;
    }

    // picks a value in [min, max] from the current time
    private static long randomInRange(long min, long max) {
        // Example: min 1 and max 3 give 1 + t % 3, so t = 3000 gives 1 and t = 3001 gives 2. When
        // min is not below max, min itself is returned.
        if (min < max) {
            long randomValue = System.currentTimeMillis();
            return min + (randomValue % (max - min + 1));
        }
        return min;
    }

    /**
     * True when at least one card is neither a ShortCutCard nor a TitleCard, returning at the
     * first such card. Example: [TitleCard, ShortCutCard] gives false; [TitleCard, ResultCard]
     * gives true.
     */
    public static boolean hasActionableCard(List<AiCard> cards) {
        if (cards == null || cards.isEmpty()) {
            return false;
        }

        for (AiCard card : cards) {
            if (card instanceof ShortCutCard || card instanceof TitleCard) {
                continue;
            }
            return true;
        }
        return false;
    }

    public static ArrayList<AiCard> getCardsAsIs(ArrayList<AiCard> cards) {
        return cards;
    }

    /**
     * Sorts a copy with CardComparator, so the caller's list keeps its order, but setPosition
     * changes the card objects both lists share. Cards ranked above MAX_PRIORITY are skipped
     * without taking a slot, and the loop stops once MAX_CARDS_LIMIT cards are kept. Example:
     * twelve ResultCards and one ShortCutCard give the first ten ResultCards after sorting, at
     * positions 0 to 9.
     */
    public static ArrayList<AiCard> sortAndLimitCards(@NonNull ArrayList<AiCard> cards) {
        ArrayList<AiCard> temp = new ArrayList<>();
        temp.addAll(cards);
        Collections.sort(temp, new CardComparator());

        ArrayList<AiCard> result = new ArrayList<>();
        int count = 0;
        for (AiCard card : temp) {
            if (taliaHelperCompiled(card) <= MAX_PRIORITY) {
                result.add(card);
                card.setPosition(count);
                count++;
            }
            if (count >= MAX_CARDS_LIMIT) {
                break;
            }
        }
        return result;
    }

    /**
     * Same rank filter, positions and cap as sortAndLimitCards, but keeps the input order.
     */
    public static ArrayList<AiCard> filterCards(@NonNull ArrayList<AiCard> cards) {
        ArrayList<AiCard> temp = new ArrayList<>();
        temp.addAll(cards);

        ArrayList<AiCard> result = new ArrayList<>();
        int count = 0;
        for (AiCard card : temp) {
            if (taliaHelperCompiled(card) <= MAX_PRIORITY) {
                result.add(card);
                card.setPosition(count);
                count++;
            }
            if (count >= MAX_CARDS_LIMIT) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns the items of the first ShortCutCard that has any, each converted to a
     * DisplayShortCut; a ShortCutCard with null or empty items is passed over for the next one,
     * and an empty result means no shortcuts.
     */
    @NonNull
    public static ArrayList<DisplayShortCut> extractShortCuts(@NonNull ArrayList<AiCard> cards) {
        ArrayList<DisplayShortCut> result = new ArrayList<>();
        for (AiCard card : cards) {
            if (!(card instanceof ShortCutCard)) {
                continue;
            }
            ShortCutCard shortcuts = (ShortCutCard) card;
            if (shortcuts.getItems() != null) {
                for (ShortCutCard.Item shortcut : shortcuts.getItems()) {
                    result.add(new DisplayShortCut(shortcut.getTitle(), parseShortCutAction(shortcut.getActionName())));
                }
            }

            if (!result.isEmpty()) {
                break;
            }
        }
        return result;
    }

    /**
     * Matches the action name ignoring case; an unknown or null name falls back to SEARCH.
     */
    public static DisplayShortCut.Action parseShortCutAction(String input) {
        for (DisplayShortCut.Action action : DisplayShortCut.Action.values()) {
            if (action.getName().equalsIgnoreCase(input)) {
                return action;
            }
        }
        return DisplayShortCut.Action.SEARCH;
    }

    /**
     * Returns the title of the first TitleCard whose title is not null, else the default text;
     * later TitleCards are ignored.
     */
    @NonNull
    public static String getFallbackText(@NonNull ArrayList<AiCard> cards) {
        String result = "This might help";
        for (AiCard card : cards) {
            if (!(card instanceof TitleCard)) {
                continue;
            }
            TitleCard fallback = (TitleCard) card;
            if (fallback.getTitle() != null) {
                result = fallback.getTitle();
                break;
            }
        }
        return result;
    }

    /**
     * Returns the message of the first MessageCard whose message is not null, or an empty string
     * when no card has one.
     */
    @NonNull
    public static String getFirstTextCard(@NonNull ArrayList<AiCard> cards) {
        String result = "";
        for (AiCard card : cards) {
            if (!(card instanceof MessageCard)) {
                continue;
            }
            MessageCard firstText = (MessageCard) card;
            if (firstText.getMessage() != null) {
                result = firstText.getMessage();
                break;
            }
        }
        return result;
    }

    // cards ranked above MAX_PRIORITY are left out of the panel
    private static int taliaHelperCompiled(AiCard card) {
        // In this class only the MAX_PRIORITY threshold uses this value: every listed type up to
        // TipCard passes, while ShortCutCard and unlisted types do not. The instanceof tests run
        // in order, so a card of several listed types gets the first match's value.
        if (card instanceof HighlightCard) {
            return 1;
        } else if (card instanceof FeaturedCard) {
            return 2;
        } else if (card instanceof SuggestionCard) {
            return 3;
        } else if (card instanceof ResultCard) {
            return 4;
        } else if (card instanceof VideoCard) {
            return 5;
        } else if (card instanceof ContentCard) {
            return 6;
        } else if (card instanceof RestaurantCard) {
            return 8;
        } else if (card instanceof ClipboardCard) {
            return 30;
        } else if (card instanceof PermissionCard) {
            return 35;
        } else if (card instanceof HomeCard) {
            return 36;
        } else if (card instanceof IntroduceCard) {
            return 40;
        } else if (card instanceof TipCard) {
            return 50;
        } else if (card instanceof ShortCutCard) {
            return 101;
        } else {
            return 32767;
        }
    }

    /**
     * Tries to open the system accessibility settings, then always launches
     * AccessibilityGuideActivity with the caller's tag in extra_from. Both starts use
     * FLAG_ACTIVITY_NEW_TASK because they run from the application context rather than from an
     * Activity.
     */
    public static void openAccessibilitySettings(String from, long delay) {
        tryOpenAccessibility();
        Intent i = new Intent(TPApplication.getAppContext(), AccessibilityGuideActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("extra_from", from);
        TPApplication.getAppContext().startActivity(i);
    }

    /**
     * Tries the vendor-specific settings action first; if startActivity throws, for instance
     * ActivityNotFoundException when nothing handles it, the standard accessibility settings
     * action is used. An exception from the fallback is not caught here.
     */
    private static void tryOpenAccessibility() {
        try {
            startSettingsIntent("oppo.settings.sigle.ACCESSIBILITY_SETTINGS", true);
        } catch (Exception e) {
            startSettingsIntent("android.settings.ACCESSIBILITY_SETTINGS", false);
        }
    }

    private static void startSettingsIntent(String action, boolean isOppo) {
        Intent i = new Intent();
        i.setAction(action);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isOppo) {
            // The extra naming this package is added only for the vendor-specific action.
            i.putExtra("package", "com.emoji.keyboard.touchpal.oppo");
        }
        TPApplication.getAppContext().startActivity(i);
    }

    /**
     * Code 1 maps to the access texts and 2 to the location texts; any other code gives an empty
     * string. getPermissionDesc below uses the same mapping.
     */
    public static String getPermissionTitle(int permission) {
        if (permission == 1) {
            return TPApplication.getAppContext().getString(R.string.permission_card_title_access);
        } else if (permission == 2) {
            return TPApplication.getAppContext().getString(R.string.permission_card_title_location);
        }
        return "";
    }

    public static String getPermissionDesc(int permission) {
        if (permission == 1) {
            return TPApplication.getAppContext().getString(R.string.permission_card_desc_access);
        } else if (permission == 2) {
            return TPApplication.getAppContext().getString(R.string.permission_card_desc_location);
        }
        return "";
    }

    /**
     * Only permission 1 can return true, and only when Settings is initialized. Forced mode always
     * shows the card and stamps setting 653 with the current time; otherwise the card shows once
     * that stamp is older than the interval below, and each time it shows the stamp is renewed.
     */
    private static boolean shouldShowPermissionCard(int permission) {
        if (Settings.isInitialized()) {
            switch (permission) {
                case 1:
                    if (AiUtils.isPermissionCardForced()) {
                        Settings.getInstance().setLongSetting(653, System.currentTimeMillis());
                        return true;
                    } else {
                        // shown again at most once every three days
                        if (System.currentTimeMillis() - Settings.getInstance().getLongSetting(653)
                                > 259200000L) {
                            Settings.getInstance().setLongSetting(653, System.currentTimeMillis());
                            return true;
                        } else {
                            if (Settings.getInstance().getLongSetting(653) == 0) {
                                Settings.getInstance().setLongSetting(653, System.currentTimeMillis());
                            }
                            break;
                        }
                    }
                default:
                    break;
            }
        }
        return false;
    }

}
