/*
 * Tests the AI assistant panel end to end against a local mock HTTP server. Before each test,
 * setup starts the server, points the AI manager at it, sets the consent flag and turns off the
 * confirmation step. Each test then triggers the panel through the helper. It checks the recorded
 * requests and what the panel shows: the cards stored as the last result in the preference store,
 * and the opening and bubble views in the panel root. Requests run on a shared background pool and
 * the UI work follows on the main looper. So tests poll with await, which idles the looper between
 * checks, and tear-down drains the pool before destroying the harness.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.accessibility.AccessibilityGuideActivity;
import com.daltedex.smartinput5.ui.WidgetManager;
import com.daltedex.smartinput5.ui.assist.helper.TaliaHelper;
import com.daltedex.smartinput5.ui.assist.panel.AiPanelManager;
import com.daltedex.smartinput5.ui.assist.panel.AiHistoryWindow;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.business.BusinessAction;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.DisplayShortCut;
import com.daltedex.touchpal.ai.model.HighlightCard;
import com.daltedex.touchpal.ai.model.IntroduceCard;
import com.daltedex.touchpal.ai.model.MessageCard;
import com.daltedex.touchpal.ai.model.PermissionCard;
import com.daltedex.touchpal.ai.model.ResultCard;
import com.daltedex.touchpal.ai.model.ShortCutCard;
import com.daltedex.touchpal.ai.model.TipCard;
import com.daltedex.touchpal.ai.utils.BaseAsyncTask;
import com.emoji.keyboard.touchpal.oppo.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The AI assistant panel in the running IME, against an AI server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AiAssistTest {
    /**
     * Fields initialise in declaration order for each test instance. So the harness is built and
     * bound with the given package before the engine's widget and window managers are read.
     */
    private final ImeHarness harness = new ImeHarness().bind("com.example.chat");
    private final WidgetManager wm = Engine.getInstance().getWidgetManager();
    private final AiPanelManager panel = wm.getAiPanelManager();
    private final ViewGroup root = Engine.getInstance().getWindowLayoutManager().getAiPanelView();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port; getPort reads it back for the server
        // URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        AiManager.getInstance().setServerUrl("http://127.0.0.1:" + server.getPort() + "/");
        AiPreferenceStore.getInstance().putBoolean("ai_consent", true);
        // With confirmation off, show opens the panel at once; the first test switches it back on
        // to cover the dialog.
        TaliaHelper.setConfirmRequired(false);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Lets the requests still under way end, and their answers land in this test, not the next one.
        ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(BaseAsyncTask.class, "POOL");
        // Waits, within await's 30 second limit, until no task is running or queued in the pool
        // and the main looper has nothing left to run. Only then is the harness destroyed.
        await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
        harness.destroy();
    }

    /**
     * Polls the condition, idling the main looper and sleeping 10 ms between checks so posted
     * callbacks can change the state. The condition is tested before the first idle, and the test
     * fails once 30000 ms have passed.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private JsonObject body(RecordedRequest request) {
        // readUtf8 consumes the recorded body, so each request's body can be parsed only once; a
        // body that is not a JSON object throws here.
        return new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
    }

    private RecordedRequest take() throws InterruptedException {
        // Blocks up to 5 seconds for the next request; null means none arrived and fails the test.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("no request", request != null);
        return request;
    }

    @SuppressWarnings("unchecked")
    private List<AiCard> shownCards() {
        // The panel keeps its displayed card list under this key; before any result it is absent
        // and an empty list stands in.
        Object cards = AiPreferenceStore.getInstance().getObject("last_cards_result");
        return cards == null ? new ArrayList<AiCard>() : (List<AiCard>) cards;
    }

    private TextView opening() {
        return (TextView) root.findViewById(R.id.ai_opening);
    }

    private LinearLayout bubbles() {
        return (LinearLayout) root.findViewById(R.id.ai_bubbles);
    }

    @Test
    public void panelOpensOnceConfirmedAndFadesOutOnDismiss() {
        harness.layout();
        // Turning confirmation on makes the first show open a dialog instead of the panel.
        TaliaHelper.setConfirmRequired(true);
        panel.show();
        assertFalse(panel.isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        panel.show();
        assertTrue(panel.isShowing());
        assertTrue(panel.isWorking());
        // The function bar's assist item reports 2 while the panel is open and 1 after it closes.
        assertEquals(2, wm.getFunctionBar().getAssistItemStatus());
        CandidateLayout cl = wm.getCandidateLayout();
        // The panel sits above the keyboard and candidate bar: its bottom margin is their two
        // heights added.
        assertEquals(cl.getKeyboardHeight() + cl.getCandidateHeight(),
                ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).bottomMargin);

        panel.dismiss();
        // Dismiss does not hide the panel at once; it stays showing until 500 ms of looper time
        // have passed.
        assertTrue(panel.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(panel.isShowing());
        assertFalse(panel.isWorking());
        assertEquals(1, wm.getFunctionBar().getAssistItemStatus());
    }

    @Test
    public void fullModeShrinksThePanelsBottomMarginAndHalfModeRestoresIt() {
        panel.show();
        int margin = ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).bottomMargin;
        // The alternate search code puts the panel into full mode, dropping its bottom margin to 0
        // once 500 ms of looper time have run.
        panel.doScaleTrans(TaliaHelper.REQUEST_CODE_SEARCH_ALT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).bottomMargin);
        // The plain search code returns it to half mode, and the margin saved before the change
        // must come back.
        panel.doScaleTrans(TaliaHelper.REQUEST_CODE_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).bottomMargin);
    }

    @Test
    public void openingTheAssistantAsksForCardsAndShowsThemRankedWithTheirBubbles() throws Exception {
        // The committed text becomes the input text of the cards request.
        harness.ime.getAdvancedInputConnection().commitText("what's new", 1);
        // Three cards come back: a message, a shortcut whose items carry a gif and a search
        // action, and a highlight.
        server.enqueue(new MockResponse().setBody("{\"cards\":[{\"type\":\"message\",\"message\":\"Hi\"},"
                + "{\"type\":\"shortcut\",\"items\":[{\"title\":\"Cats\",\"action\":\"gif\"},{\"title\":\"News\",\"action\":\"search\"}]},"
                + "{\"type\":\"highlight\",\"title\":\"Top story\"}]}"));
        TaliaHelper.startAiAssistant(false);

        RecordedRequest request = take();
        assertEquals("/cards", request.getPath());
        JsonObject body = body(request);
        // The request names source 105 and asks for the permission and title cards.
        assertEquals(105, body.get("source").getAsInt());
        assertEquals("what's new", body.getAsJsonObject("input").get("text").getAsString());
        assertEquals("[\"permission\",\"title\"]", body.get("cards").toString());

        // Only two cards end up shown: the highlight ranked first and a permission card. The
        // permission card is not in the response, and the message and shortcut cards are not
        // displayed as cards.
        await(() -> shownCards().size() == 2);
        assertTrue(panel.isShowing());
        assertTrue(shownCards().get(0) instanceof HighlightCard);
        assertTrue(shownCards().get(1) instanceof PermissionCard);
        // Of the shortcut's two items only the search one, "News", becomes a bubble; the gif item
        // gives none.
        assertEquals(1, bubbles().getChildCount());
        assertEquals("News", ((TextView) bubbles().getChildAt(0)).getText().toString());
        assertEquals(AiPanelManager.DEFAULT_OPENING, opening().getText().toString());
        assertFalse(wm.getAssistWidget().isBusy());
    }

    @Test
    public void permissionCardComesBackOnlyAfterThreeDaysUnlessForced() throws Exception {
        // Expected card lists for four opens in a row. The first asks for the permission card, and
        // the second, moments later, asks for none.
        String[] expected = {"[\"permission\",\"title\"]", "[]", "[\"permission\",\"title\"]", "[\"permission\",\"title\"]"};
        for (int i = 0; i < expected.length; i++) {
            if (i == 2) {
                // Backdating setting 653 by three days (259200000 ms) plus one more second brings
                // the permission card back on the third open.
                Settings.getInstance().setLongSetting(653, System.currentTimeMillis() - 259200000L - 1000);
            } else if (i == 3) {
                // The third open has reset setting 653 to now. So the fourth open asks for the
                // permission card only because of the forced flag.
                AiPreferenceStore.getInstance().putBoolean("permission_card_forced", true);
            }
            server.enqueue(new MockResponse().setBody("{\"cards\":[]}"));
            TaliaHelper.handleBusinessAction(BusinessAction.HOME, null);
            assertEquals("open " + i, expected[i], body(take()).get("cards").toString());
            // Every open stamps setting 653 with the current time, to within a minute.
            assertTrue(System.currentTimeMillis() - Settings.getInstance().getLongSetting(653) < 60000);
        }
    }

    @Test
    public void searchShowsTheResultAndAFailureSaysOops() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"cards\":[{\"type\":\"result\",\"title\":\"Sunny\"}]}"));
        TaliaHelper.searchQuery("weather today", 102);
        RecordedRequest request = take();
        assertEquals("/search", request.getPath());
        assertEquals("weather today", body(request).get("query").getAsString());
        // A search answer replaces the shown cards with its single result card.
        await(() -> shownCards().size() == 1 && shownCards().get(0) instanceof ResultCard);

        // A server error on the next search shows the oops string as the panel's opening text and
        // leaves the widget no longer busy.
        server.enqueue(new MockResponse().setResponseCode(500));
        TaliaHelper.searchQuery("again", 102);
        take();
        String oops = RuntimeEnvironment.getApplication().getString(R.string.str_oops);
        await(() -> oops.contentEquals(opening().getText()));
        assertFalse(wm.getAssistWidget().isBusy());
    }

    @Test
    public void historyListsTheRequestsAndALongPressCopiesOne() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        TaliaHelper.searchQuery("history please", 102);
        take();
        // The failed request still lands in the history; waiting until the widget is not busy lets
        // that entry be recorded first.
        await(() -> !wm.getAssistWidget().isBusy());

        AiHistoryWindow window = wm.getAiHistoryWindow();
        window.show();
        harness.layout();
        RecyclerView list = (RecyclerView) Engine.getInstance().getWindowLayoutManager().getWindowLayout()
                .findViewById(R.id.rv_history);
        // The adapter holds one more item than the manager's history, a leading row. That is why
        // the search below starts at child 1.
        assertEquals(1 + AiManager.getInstance().getHistories().size(), list.getAdapter().getItemCount());
        // The history also holds the requests of earlier tests: find this one's row.
        ViewGroup row = null;
        for (int i = 1; i < list.getChildCount() && row == null; i++) {
            TextView json = (TextView) list.getChildAt(i).findViewById(R.id.tv_request_json);
            row = json.getText().toString().contains("history please") ? (ViewGroup) list.getChildAt(i) : null;
        }
        // Each row's path text is a number, the separator and "Request:", then the request path on
        // the next line.
        assertTrue(((TextView) row.findViewById(R.id.tv_request_path)).getText().toString().matches("\\d+、Request:\nPath : search"));
        // The item text carries the response status, here 500.
        assertTrue(((TextView) row.findViewById(R.id.tv_item)).getText().toString().contains(", s: 500"));

        // A long press on the row puts its request JSON, including the query field, on the
        // clipboard.
        assertTrue(row.performLongClick());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("\"query\":\"history please\""));

        // The close button in the window layout hides the history window.
        Engine.getInstance().getWindowLayoutManager().getWindowLayout().findViewById(R.id.iv_close).performClick();
        assertFalse(window.isShowing());
    }

    @Test
    public void introCardsShowAndAreLoggedAsSeenWhenScrollingStops() throws Exception {
        // The introduce action fills the panel with three cards, an introduce card first.
        TaliaHelper.handleBusinessAction(BusinessAction.INTRODUCE, null);
        await(() -> shownCards().size() == 3);
        assertTrue(shownCards().get(0) instanceof IntroduceCard);
        harness.layout();

        RecyclerView list = (RecyclerView) root.findViewById(R.id.ai_cards);
        // setScrollState is called directly to mimic a drag that then comes to rest. Reaching the
        // idle state is what marks the visible cards as exposed.
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        // The panel is short here: only the first card is on screen.
        assertEquals(1, list.getChildCount());
        // Only the card on screen, at position 0, is marked exposed and logged under the card
        // exposure usage key; the third card stays unexposed.
        assertTrue(shownCards().get(0).isExposed());
        assertFalse(shownCards().get(2).isExposed());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("usage", Context.MODE_PRIVATE)
                .getString("/AI/card_exposure", "").contains("\"position\":0"));
    }

    @Test
    public void gifSearchFillsTheGifPageWithItsTagsAsBubbles() throws Exception {
        // The gif server URL has no trailing slash, so the request path is "/search" with the
        // keyword and type as query parameters.
        AiPreferenceStore.getInstance().putString("gif_server_url", "http://127.0.0.1:" + server.getPort());
        server.enqueue(new MockResponse().setBody("{\"results\":[{\"id\":\"1\",\"title\":\"Cat jump\",\"url\":\"http://g/1.gif\"}],"
                + "\"tags\":[{\"searchterm\":\"cats\"},{\"searchterm\":\"kitten\"}]}"));
        TaliaHelper.showGifByKeyword("cat");
        assertEquals("/search?q=cat&type=sticker", take().getPath());
        // Polls until the panel switches to its gif page.
        await(panel::isGifPage);
        // The keyword becomes the opening text and each returned tag a bubble, with its first
        // letter capitalised, so "kitten" reads "Kitten".
        assertEquals("cat", opening().getText().toString());
        assertEquals(2, bubbles().getChildCount());
        assertEquals("Kitten", ((TextView) bubbles().getChildAt(1)).getText().toString());
    }

    @Test
    public void webSearchOpensTheBrowserWithTheQuery() {
        // A web search opens a view intent whose URL carries the query percent-encoded, with the
        // space as %20.
        panel.startSearchCard("cheap flights", TaliaHelper.REQUEST_CODE_SEARCH);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://search.example/ai3/search3?q=cheap%20flights", intent.getDataString());
    }

    @Test
    public void accessibilityOpensTheVendorSettingsThenTheGuide() {
        TaliaHelper.openAccessibilitySettings("card", 0);
        // Robolectric hands back the most recently started activity first. So the guide comes out
        // here, started after the vendor's accessibility settings.
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("oppo.settings.sigle.ACCESSIBILITY_SETTINGS", settings.getAction());
        assertEquals(AccessibilityGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The source passed in travels to the guide as the extra_from extra.
        assertEquals("card", guide.getStringExtra("extra_from"));
    }

    @Test
    public void cardsAreRankedAndCutToTenAndOnlyTheFirstFilledShortcutCardGivesBubbles() {
        Gson gson = new Gson();
        // Fifteen cards: eleven tips, an empty shortcut, a shortcut whose action is unknown, a
        // message and a highlight.
        ArrayList<AiCard> cards = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            cards.add(new TipCard());
        }
        cards.add(gson.fromJson("{\"type\":\"shortcut\",\"items\":[]}", ShortCutCard.class));
        cards.add(gson.fromJson("{\"type\":\"shortcut\",\"items\":[{\"title\":\"Go\",\"action\":\"bogus\"}]}", ShortCutCard.class));
        cards.add(gson.fromJson("{\"type\":\"message\",\"message\":\"m\"}", MessageCard.class));
        cards.add(new HighlightCard());

        // Ranking puts the highlight first and the cut keeps ten, with positions renumbered 0 to
        // 9.
        ArrayList<AiCard> shown = TaliaHelper.sortAndLimitCards(cards);
        assertEquals(10, shown.size());
        assertTrue(shown.get(0) instanceof HighlightCard);
        assertEquals(9, shown.get(9).getPosition());
        // The empty shortcut card yields nothing, so the bubbles come from the next one. Its
        // unknown "bogus" action is mapped to SEARCH.
        ArrayList<DisplayShortCut> shortCuts = TaliaHelper.extractShortCuts(cards);
        assertEquals(1, shortCuts.size());
        assertEquals(DisplayShortCut.Action.SEARCH, shortCuts.get(0).getAction());
    }
}
