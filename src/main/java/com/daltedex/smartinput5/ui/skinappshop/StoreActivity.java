/*
 * An Android activity that hosts a four-tab store (skin, dictionary, trends, more), with a side
 * drawer and a skin or font preview overlay. onCreate shows a placeholder layout and starts a
 * background HandlerThread. The first window focus posts work to that thread, which connects to
 * the IPC service and then sends MSG_INIT_LAYOUT to StoreHandler on the main thread. initLayout
 * then builds the real layout, tabs, drawer and preview, and selects the start page. The
 * `initialized` flag is set only at the end of initLayout, and most lifecycle and click handlers
 * do nothing until it is true. Per-page web views, the detail URL and tab enter/leave callbacks
 * are held in the StoreSession singleton, indexed by currentPageIndex.
 */
package com.daltedex.smartinput5.ui.skinappshop;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltedex.rnstore.StoreAnalytics;
import com.daltedex.rnstore.StoreEntryActivity;
import com.daltedex.smartinput5.actionflow.ActionFlowRecorder;
import com.daltedex.smartinput5.actionflow.StatesCollector;
import com.daltedex.smartinput5.engine.IPCManager;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.CommonUtils;
import com.daltedex.smartinput5.func.iab.PurchaseHelper;
import com.daltedex.smartinput5.func.mainentrance.SkinUpgradeManager;
import com.daltedex.smartinput5.func.nativeads.NativeAdsManager;
import com.daltedex.smartinput5.func.nativeads.NativeAdsSource;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.func.share.ShareHelper;
import com.daltedex.smartinput5.net.TWebView;
import com.daltedex.smartinput5.ui.BaseStoreActivity;
import com.daltedex.smartinput5.ui.confirm.ConfirmationManager;
import com.daltedex.smartinput5.ui.control.ToastManager;
import com.daltedex.smartinput5.ui.guidepoint.GuidePointLocalConstId;
import com.daltedex.smartinput5.ui.guidepoint.TabGuidePoint;
import com.daltedex.smartinput5.ui.settings.SkinPreviewMask;
import com.daltedex.smartinput5.ui.settings.StoreTabFragment;
import com.daltedex.smartinput5.usage.UsageRecorder;
import com.emoji.keyboard.touchpal.oppo.R;

import java.lang.ref.WeakReference;

public class StoreActivity extends BaseStoreActivity implements TextWatcher,
										View.OnClickListener, PurchaseHelper.LoginRequester,
										SkinPreviewMask.PreviewStateListener {

	public static final int PAGE_DICT = 3;
	@Deprecated
	public static final int PAGE_MORE = 4;
	public static final int PAGE_RESERVED_7 = 7;

	public static final int PAGE_RESERVED_8 = 8;
	public static final int PAGE_LEGACY_8 = 8;
	public static final int PAGE_TRENDS = 9;
	public static final int PAGE_SKIN = 10;
	public static final int PAGE_HOME = 0;

    private static final String ACTION_SHOW_FONT_PAGE = "com.daltedex.smartinput.intent.action.SHOW_FONT_PAGE";
    private static final String ACTION_SHOW_STICKER_PAGE = "com.daltedex.smartinput.intent.action.SHOW_STICKER_PAGE";
    private static final String ACTION_SHOW_BOOMTEXT_PAGE = "com.daltedex.smartinput.intent.action.SHOW_BOOMTEXT_PAGE";

    private static final int INVALID_PAGE = -1;

    private static final long TIMEOUT_MS = 60000L;

	private static final String SAVED_FRAGMENTS_KEY = "android:support:fragments";

	public static final String TAG = "StoreActivity";

	private static final int PAGE_HOME_DEFAULT = 0;

	public static final String TYPE_FINISH_PAGE = "finishpage";
	public static final String TYPE_RELOAD_TAB = "reloadTab";

    public static final String TAB_SKIN = "skin";
    public static final String TAB_FONT = "font";
    public static final String TAB_CELL = "cell";
    public static final String TAB_TRENDS = "trends";
    public static final String TAB_MORE = "more";
    public static final String TAB_DIY_THEME = "diy_theme";
    @Deprecated
    public static final String TAB_DEALS = "deals";
    public static final String TAB_COUPON = "coupon";
    public static final String TAB_DETAIL = "detail";
    public static final String TAB_EMOJI = "emoji";
    public static final String TAB_STICKER = "sticker";
    public static final String TAB_BOOMTEXT = "boomtext";

	public static final String EXTRA_OPEN_DRAWER_FIRST = "StoreActivity.OPEN_DRAWER_FIRST";

	public static final String EXTRA_START_PAGE = "StoreActivity.EXTRA_START_PAGE";
	public static final String EXTRA_SOURCE = "StoreActivity.EXTRA_SOURCE";
	public static final String EXTRA_PKG_NAME = "StoreActivity.EXTRA_PKG_NAME";
	public static final String EXTRA_TAG = "StoreActivity.EXTRA_TAG";
	public static final String EXTRA_DETAIL_URL = "StoreActivity.EXTRA_DETAIL_DETAIL_URL";
	public static final String EXTRA_LAUNCH_STORE_V3 = "launch_store_v3";

	public static final String EXTRA_UPGRADING_SKIN = "StoreActivity.EXTRA_UPGRADING_SKIN";   // List<String>

	public static final int TAB_INDEX_SKIN   = 0;
	public static final int TAB_INDEX_DICT   = 1;
	public static final int TAB_INDEX_TRENDS = 2;

	/**
	 * Static, so one value is shared by every instance. It is set true in onResume only after
	 * initialization and set false in every onPause; isStoreResumed reads it.
	 */
	private static boolean resumed = false;
	private SkinThemeFragment skinFragment;
	private SubDictFragment dictFragment;
	private TrendsFragment trendsFragment;
	private MoreFragment moreFragment;

	private TabGuidePoint tabGuidePoint;

	private View skinTabView;
	private View dictTabView;
	private View trendsTabView;
	private View moreTabView;

	private FragmentManager fragmentManager;
	private ListView drawerListView;

	/**
	 * Holds the page number selectPage last recorded after folding sub-pages, for example 11
	 * becomes 1 and 13 becomes 3. refreshPage compares new start pages against it.
	 */
	public int currentPage = PAGE_HOME_DEFAULT;

	private int currentPageIndex;     // 0 of skin/font/cell, 1 of dict, 2 of trends and 3 of more
	private int startPage = PAGE_HOME_DEFAULT;
	/**
	 * Sentinel passed as the default to getIntExtra, meaning the intent carried no start page;
	 * resolveStartPage replaces it with 1.
	 */
	private int defaultStartPage = -1;
	private View skinPreviewView;
	private View previewEditContainer;
	private EditText skinPreviewEditText;

	/**
	 * Set by the preview mask once its finish animation starts. It makes onStop finish the
	 * activity and makes onPreviewDismiss keep the preview visible. hidePreview clears it.
	 */
	private boolean pendingFinish = false;

	SkinUpgradeManager skinUpgradeManager;
	DrawerLayout drawerLayout;
	private Toolbar toolbar;
	private DrawerFragment drawerFragment;

	private IPCManager ipcManager;
	private HandlerThread initThread;
	private Handler initHandler;
	private Handler ipcHandler = null;

	StoreHandler storeHandler;
	private Toolbar previewToolbar;

	public interface OnStoreEventListener {
		public void onStoreEvent();
	}

	/**
	 * Runs layout initialization and page refreshes on the main thread's looper, because it is
	 * created in onCreate. The activity is held through a WeakReference, so a queued message does
	 * not keep a destroyed activity alive; such a message is simply dropped.
	 */
	static class StoreHandler extends Handler {

		static final int MSG_INIT_LAYOUT = 0;
		static final int MSG_REFRESH_PAGE = 1;

		private WeakReference<StoreActivity> activityRef;

		public StoreHandler(StoreActivity activity) {
			activityRef = new WeakReference<StoreActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Null once the activity has been collected, in which case the message is ignored.
			StoreActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case MSG_INIT_LAYOUT:
					activity.initLayout();
					break;

				case MSG_REFRESH_PAGE:
					activity.refreshPage();
					break;

				default:
					break;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the old-flow check passes, the activity only reports where it was opened from and
		// closes. No layout, AppContext or handlers are set up, so `initialized` stays false for
		// onDestroy.
		if (shouldRedirectToEntry()) {
			reportEntrySource();
			finish();
			return;
		}

		// Must run before any StoreSession or AppContext.getInstance use further down the
		// lifecycle.
		AppContext.initialize(this);

		StoreSession.getInstance().setStartTime(System.currentTimeMillis());

		initWindow(false);

		// Drop saved fragment state so that fragments are not restored
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(SAVED_FRAGMENTS_KEY)) {
				savedInstanceState.remove(SAVED_FRAGMENTS_KEY);
			}
		}

		// A lightweight placeholder. initLayout later replaces it with the full store layout once
		// the window has focus.
		setContentView(R.layout.store_init_layout);

		initHandlers();
	}

	/**
	 * Returns true when the intent lacks a true launch_store_v3 extra, or there is no intent at
	 * all, and StoreEntryActivity.isArmeabiV7() is true. For example, an intent with
	 * launch_store_v3 set to true never takes this path.
	 */
	private boolean shouldRedirectToEntry() {
		boolean launchByOldFlow = true;
		Intent intent = getIntent();
		if (intent != null) {
			launchByOldFlow = !intent.getBooleanExtra(EXTRA_LAUNCH_STORE_V3, false);
		}

		return launchByOldFlow && StoreEntryActivity.isArmeabiV7();
	}

	/**
	 * The init handler runs on its own background thread. StoreHandler and ipcHandler are created
	 * here on the main thread, so their messages run on the main thread. initHandlers must run
	 * before the first onWindowFocusChanged, which posts to initHandler.
	 */
	private void initHandlers() {
		initThread = new HandlerThread("StoreInitialization");
		initThread.start();
		initHandler = new Handler(initThread.getLooper());

		storeHandler = new StoreHandler(this);
		ipcHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Tab refresh requests carry the tab id as the message object
				if (msg.obj instanceof String) {
					refreshTabFragment((String) msg.obj);
				}
			}
		};
	}

	/**
	 * Runs on the background init thread before the layout is built. It sets ipcManager, which the
	 * guide-point, statistic and exit messages later depend on. It sends two registration messages
	 * of type 1: one through registerIpcReply with ipcReplyHandler as the reply target, and one
	 * here with ipcHandler. This lets guide-point replies and tab-reload requests reach separate
	 * handlers. The four ad spaces requested here are the same four whose requests onDestroy
	 * finishes.
	 */
	final void connectToIpc() {
		NativeAdsManager
			.getInstance().requestMaterial(NativeAdsSource.sh_ppl_sk.getAdSpace(), null);
		NativeAdsManager
			.getInstance().requestMaterial(NativeAdsSource.sh_ppl_d.getAdSpace(), null);
		NativeAdsManager
			.getInstance().requestMaterial(NativeAdsSource.sh_tr.getAdSpace(), null);
		NativeAdsManager
			.getInstance().requestMaterial(NativeAdsSource.sh_m.getAdSpace(), null);

		ipcManager = AppContext.getInstance().getIPCManager();
		registerIpcReply();
		Messenger messenger = new Messenger(ipcHandler);
		Message msg = Message.obtain(null, 1);
		msg.replyTo = messenger;
		try {
			AppContext.getInstance().getIPCManager().sendMessage(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the main thread through MSG_INIT_LAYOUT. Tabs must exist and fragmentManager must be
	 * set before resolveStartPage calls selectPage, and initDrawer also needs fragmentManager.
	 * Setting `initialized` last keeps onClick, refreshPage and the lifecycle methods inert until
	 * every view field has been assigned.
	 */
	private void initLayout() {
		setContentView(R.layout.activity_skinappstore);
		toolbar = (Toolbar) findViewById(com.google.android.gms.R.id.toolbar);
		// setLayoutDirection exists only from API 17, hence the version check. The toolbar is
		// forced left-to-right even in right-to-left locales.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		    toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}
		setSupportActionBar(toolbar);
		setNavigationIconState(toolbar, false);
		setTitleText(getResString(R.string.skin_shop_title));
		initTabs();
		fragmentManager = getSupportFragmentManager();

		// The upgrading-skin list comes from the launching intent and may be absent. The manager
		// is also published to StoreSession so other store code can reach it.
		this.skinUpgradeManager = new SkinUpgradeManager(this);
		skinUpgradeManager.setUpgradingSkins(getIntent().getStringArrayListExtra(EXTRA_UPGRADING_SKIN));

		StoreSession.getInstance().setSkinUpgradeManager(skinUpgradeManager);

		registerStateListeners();

		handleDetailUrl();

		initPreview(); // before selectPage

		resolveStartPage();

		initDrawer();
		openDrawerIfRequested();
		initShareModule();
		ShareHelper.init(this);
		sendStartStatistic();
		// Both flags are written together, so onWindowFocusChanged never schedules initialization
		// again.
		deferredInitPending = false;
		initialized = true;
	}

	/**
	 * Only sends analytics. It picks a category from start page 11 or 13 first, then from the
	 * intent action, and otherwise falls back to the home category. It is used on the redirect
	 * path in onCreate and onNewIntent.
	 */
	private void reportEntrySource() {
		startPage = getIntent().getIntExtra(EXTRA_START_PAGE, defaultStartPage);
		if (startPage == 11) {
			StoreAnalytics.openStore(this, "theme",
					"source_plugin_skin", true);
		} else if (startPage == 13) {
			StoreAnalytics.openStore(this, "cell",
					"source_presentation_cell_local", true);
		} else if (TextUtils.equals(getIntent().getAction(),
				"com.daltedex.smartinput5.ui.settings.MainEntranceActivity.action.START")) {
			StoreAnalytics.openStore(this, "fun_games",
					"source_plugin_store", false);
		} else if (TextUtils.equals(ACTION_SHOW_FONT_PAGE, getIntent().getAction())) {
            StoreAnalytics.openStore(this, "font",
                    "source_plugin_skin_font", true);
        } else if (TextUtils.equals(ACTION_SHOW_STICKER_PAGE, getIntent().getAction())) {
            StoreAnalytics.openStore(this, "sticker",
                    "source_plugin_sticker", true);
        } else if (TextUtils.equals(ACTION_SHOW_BOOMTEXT_PAGE, getIntent().getAction())) {
            StoreAnalytics.openStore(this, "boomtext",
                    "source_plugin_boomtext", true);
        } else if (TextUtils.equals(getIntent().getAction(),
				"com.daltedex.smartinput5.ui.settings.MainEntranceActivity.action.HOTWORD")) {
			StoreAnalytics.openStore(this, "trends",
					"source_plugin_trends", false);
		} else {
			StoreAnalytics.openStore(this, "home", "source_plugin_store", false);
		}
	}

	/**
	 * Null-safe, because the toolbar field is only assigned in initLayout.
	 */
	private void setNavigationIconState(Toolbar tb, boolean selected) {
		if (tb != null)
			tb.setNavigationIcon(selected ? R.drawable.ic_navigation_menu_new
					: R.drawable.ic_navigation_menu);
	}

	/**
	 * Clears earlier listeners before binding this instance, so a second StoreActivity replaces
	 * rather than adds to the session's state. The IPC handler is shared so session code can post
	 * tab reloads to it.
	 */
	private void registerStateListeners() {
		StoreSession.getInstance().clearListeners();
		StoreSession.getInstance().setActivity(this);
		StoreSession.getInstance().setIpcHandler(ipcHandler);
	}

	private void resolveStartPage() {
		// An intent action overrides the extra. For example, the HOTWORD action yields 9 (trends)
		// even if the extra asked for another page.
		startPage = getIntent().getIntExtra(EXTRA_START_PAGE, defaultStartPage);

		if (TextUtils.equals(getIntent().getAction(),
				"com.daltedex.smartinput5.ui.settings.MainEntranceActivity.action.HOTWORD")) {
			startPage = PAGE_TRENDS;
		} else if (TextUtils.equals(getIntent().getAction(),
				"com.daltedex.smartinput5.ui.settings.MainEntranceActivity.action.START")) {
			startPage = PAGE_MORE;
		} else if (TextUtils.equals(ACTION_SHOW_FONT_PAGE, getIntent().getAction())) {
			startPage = 15;
		} else if (TextUtils.equals(ACTION_SHOW_STICKER_PAGE, getIntent().getAction())) {
			startPage = 16;
		}

		// Fall back to the skin page when no start page is given
		if (startPage == defaultStartPage) {
			startPage = 1;
		}

		// Any value outside selectPage's cases selects no tab and shows no fragment.
		selectPage(startPage);
	}

	/**
	 * The drawer fragment must already be declared in activity_skinappstore, since
	 * findFragmentById returns it without a null check.
	 */
	private void initDrawer() {
		drawerFragment = (DrawerFragment)
				fragmentManager.findFragmentById(R.id.navigation_drawer);
		drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
		toolbar.setNavigationOnClickListener(navigationClickListener);
	}

	/**
	 * Request code 0 is the custom-skin result. getLoginRequestCode also returns 0, so login
	 * results take the same branch and are only acted on when they carry RESULT_OK, data and a
	 * skin manager. Other codes are forwarded to the web store manager only when AppContext is
	 * ready, because onActivityResult may arrive before initialization.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK && data != null && skinUpgradeManager != null) {
				int customSkinSet = data.getIntExtra("SkinCustomizeActivity.EXTRA_CUSTOM_SKIN_SET", 0);
				boolean isNewSkinSet = data.getBooleanExtra("SkinCustomizeActivity.EXTRA_BOOLEAN_CREATE_NEW", false);
				skinUpgradeManager.onCustomSkinCreated(customSkinSet, isNewSkinSet);
			}
			break;

		default:
			if (AppContext.isInitialized())
				AppContext.getInstance().getWebStoreManager().onActivityResult(requestCode, resultCode, data);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds four tab views, each with its own TabGuidePoint and a tab index of 0 to 3. The click
	 * handler in onClick reads that index back as the view id. All four views share one
	 * LayoutParams with weight 1, so they get equal shares of the tab bar.
	 */
	private void initTabs() {
		drawerListView = (ListView) findViewById(R.id.drawer_left);
		final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_tab_host);
		final LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1.0f;

		tabGuidePoint = new TabGuidePoint(this,
				GuidePointLocalConstId.SKIN_TAB_STORE.toString(), TAB_INDEX_SKIN);
		skinTabView = tabGuidePoint.createTabView(this);
		tabGuidePoint.setTabIcon(skinTabView, R.drawable.skin_theme_img_bg);
		tabGuidePoint.setTabText(skinTabView, ResourceHelper.getString(this, R.string.skin_shop_tab_host_theme));
		linearLayout.addView(skinTabView, layoutParams);

		TabGuidePoint dictTabGuidePoint =
					new TabGuidePoint(this, GuidePointLocalConstId.DICT_TAB_STORE.toString(),
						TAB_INDEX_DICT);
		dictTabView = dictTabGuidePoint.createTabView(this);
		dictTabGuidePoint.setTabIcon(dictTabView, R.drawable.skin_sub_dict_img_bg);
		dictTabGuidePoint.setTabText(dictTabView, ResourceHelper
					.getString(this, R.string.skin_shop_tab_host_subdict));
		linearLayout.addView(dictTabView, layoutParams);

		TabGuidePoint trendsTabGuee =
					new TabGuidePoint(this, GuidePointLocalConstId.TRENDS_TAB_STORE.toString(),
						TAB_INDEX_TRENDS);
		trendsTabView = trendsTabGuee.createTabView(this);
		trendsTabGuee.setTabIcon(trendsTabView, R.drawable.skin_trends_img_bg);
		trendsTabGuee.setTabText(trendsTabView, ResourceHelper.getString(this, R.string.skin_shop_tab_host_trends));
		linearLayout.addView(trendsTabView, layoutParams);

		TabGuidePoint moreTabGuidePoint =
				new TabGuidePoint(this, GuidePointLocalConstId.MORE_TAB_STORE.toString(),
						3);
		moreTabView = moreTabGuidePoint.createTabView(this);
		moreTabGuidePoint.setTabIcon(moreTabView, R.drawable.skin_me_img_bg);
		moreTabGuidePoint.setTabText(moreTabView, ResourceHelper.getString(this, R.string.skin_shop_tab_smiley));
		linearLayout.addView(moreTabView, layoutParams);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Only the close event matters: it resets the navigation icon to the unselected drawable.
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(final int newState) {
			}

			@Override
			public void onDrawerSlide(final View drawerView, final float slideOffset) {
			}

			@Override
			public void onDrawerOpened(final View drawerView) {
			}

			@Override
			public void onDrawerClosed(final View drawerView) {
				updateNavigationIcon(false);
			}
		});

		tabGuidePoint.setTabClickListener(skinTabView, this);
		dictTabGuidePoint.setTabClickListener(dictTabView, this);
		trendsTabGuee.setTabClickListener(trendsTabView, this);
		moreTabGuidePoint.setTabClickListener(moreTabView, this);
	}

	/**
	 * navigationClickListener ignores its view argument, so passing null is fine. The bool setting
	 * is cleared and written back even when the drawer was already visible.
	 */
	private void openDrawerIfRequested() {
		if (getIntent().getBooleanExtra(EXTRA_OPEN_DRAWER_FIRST, false)) {
			if (drawerLayout != null && !drawerLayout.isDrawerVisible(Gravity.LEFT)) {
				navigationClickListener.onClick(null);
				refreshDrawerFragment();
			}
			Settings.getInstance().setBoolSetting(415, false);
			Settings.getInstance().writeBack();
		}
	}

	final void refreshDrawerFragment() {
		drawerFragment.refresh();
	}

	public void updateNavigationIcon(boolean selected) {
		setNavigationIconState(toolbar, selected);
	}

	/**
	 * The edit text starts non-focusable, so it cannot raise the keyboard until showSoftInput2
	 * makes it focusable.
	 */
	public void initPreview() {
		skinPreviewView = findViewById(R.id.skin_preview);
		previewToolbar = (Toolbar) findViewById(R.id.skin_preview_mask_toolbar);
		previewToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				skinPreviewView.setVisibility(View.GONE);
			}
		});
		previewEditContainer = findViewById(R.id.skin_preview_edit_text_container);
		skinPreviewEditText = (EditText) findViewById(R.id.skin_preview_edit_text);
		skinPreviewEditText.setFocusable(false);
		skinPreviewEditText.setFocusableInTouchMode(false);
		skinPreviewEditText.addTextChangedListener(this);

		SkinPreviewMask mask = (SkinPreviewMask) findViewById(R.id.skin_preview_mask);
		if (mask != null)
			mask.setPreviewStateListener(this);
	}

	public void showSkinPreview() {
		showPreview(false);
	}

	public void showFontPreview() {
		showPreview(true);
	}

	/**
	 * Shows the overlay only when this app's IME is both enabled and the default, and the overlay
	 * is not already showing. Only the skin variant shows a toast. The share button is rebound
	 * each time so it captures the current showFont value. The keyboard is raised 200 ms later
	 * through hidePreviewRunnable.
	 */
	private void showPreview(final boolean showFont) {

		if (!CommonUtils.isOwnImeEnabled(this) || !CommonUtils.isDefaultIme(this)) {
			return;
		}

		if (skinPreviewView == null || skinPreviewView.getVisibility() == View.VISIBLE) {
			return;
		}

		if (!showFont) {
			previewToolbar.setTitle(getResString(R.string.skin_preview_enable_success));
			ToastManager.getInstance().showToast(
				ResourceHelper.getString(
					this,
					R.string.paopao_changing_skin),
				false);
		} else {
			previewToolbar.setTitle(getResString(R.string.skin_font_enable_success));
		}

		final View shareBtn = findViewById(R.id.skin_share_btn);
		if (shareBtn != null) {
			shareBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppContext.getInstance().getWebStoreManager()
							.share(StoreActivity.this, showFont);
				}
			});
		}

		skinPreviewView.setVisibility(View.VISIBLE);
		// Removing any earlier post first leaves only one pending keyboard request. hideSoftInput
		// removes it too, so dismissing within 200 ms prevents the keyboard from appearing.
		skinPreviewEditText.removeCallbacks(hidePreviewRunnable);
		skinPreviewEditText.postDelayed(hidePreviewRunnable, 200L);
	}

	/**
	 * Back or Home while the preview is visible closes the preview and the keyboard. Back while
	 * the drawer is open closes the drawer. Only when neither case applies does the key reach the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stopProcessing = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
				&& skinPreviewView != null && skinPreviewView.getVisibility() == View.VISIBLE) {
			hideSoftInput();
			hidePreview();
			stopProcessing = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout != null
					&& drawerLayout.isDrawerOpen(DrawerFragment.DRAWER_SIDE)) {
			drawerLayout.closeDrawer(DrawerFragment.DRAWER_SIDE);
			stopProcessing = true;
		}

		if (!stopProcessing) {
			stopProcessing = super.onKeyDown(keyCode, event);
		}

		return stopProcessing;
	}

	/**
	 * The session is asked first for every key-up, whatever the key. For a tracked Back it
	 * declines, the current page's web view is consulted. If the web store manager has started,
	 * the key is passed into the page as a JavaScript call and consumed. Otherwise the web view's
	 * history is popped if possible, and only then does Back fall through to the superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handledBySession = StoreSession.getInstance().handleKeyUp(null, this, currentPageIndex);

		if (event.isTracking() && keyCode == KeyEvent.KEYCODE_BACK && !handledBySession) {

			TWebView tWebView = StoreSession.getInstance().getWebView(currentPageIndex);

			if (tWebView != null && tWebView.isShown()) {
				if (AppContext.getInstance().getWebStoreManager().hasStarted()) {
					tWebView.loadUrl("javascript:onKeycode(0)");
					return true;
				}
				if (tWebView.canGoBack()) {
					tWebView.goBack();
					return true;
				}
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Despite its name it only raises the keyboard on the preview edit text, after the 200 ms
	 * delay set in showPreview.
	 */
	private final Runnable hidePreviewRunnable = new Runnable() {
		@Override
		public void run() {
			showSoftInput2();
		}
	};

	/**
	 * setIntent makes later getIntent calls in refreshPage and resolveStartPage read the new
	 * extras. Removing the pending MSG_REFRESH_PAGE before sending one collapses a burst of
	 * intents into a single refresh.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		if (shouldRedirectToEntry()) {
			reportEntrySource();
		} else if (storeHandler != null) {
			storeHandler.removeMessages(StoreHandler.MSG_REFRESH_PAGE);
			storeHandler.sendEmptyMessage(StoreHandler.MSG_REFRESH_PAGE);
		}
	}

	/**
	 * Does nothing before initialization, because tabs and fragments do not exist yet. It
	 * reselects when the intent carries a detail URL, or names a start page different from
	 * currentPage. For example, after selectPage(11) currentPage is 1, so a later intent with
	 * start page 11 still reselects.
	 */
	public void refreshPage() {
		if (!initialized)
			return;

		startPage = getIntent().getIntExtra(EXTRA_START_PAGE, defaultStartPage);
		boolean handleDetail = handleDetailUrl();
		if (handleDetail || (startPage != defaultStartPage && startPage != currentPage)) {
			resolveStartPage();
		}
	}

	/**
	 * Web view timers and the store state are only touched after initialization. The confirmation
	 * check runs regardless. The bool setting is cleared before the dialog is shown, so later
	 * resumes skip it unless something sets it again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (initialized) {
			StoreSession.getInstance().setPaused(false);

			TWebView tWebView = StoreSession.getInstance().getWebView(currentPageIndex);

			if (tWebView != null && !tWebView.isDestroyed()) {
				tWebView.resumeTimers();
			}
			resumed = true;
			AppContext.getInstance().getStoreStateManager().setStoreState(3);
			AppContext.getInstance().getWebStoreManager().setActivity(this);
			AppContext.getInstance().getWebStoreManager().updateServiceInfo(this);
			AppContext.getInstance().getWebStoreManager().updateResult();
		}

		if (Settings.isInitialized()
				&& Settings.getInstance().getBoolSetting(621)
				&& ConfirmationManager.isConfirmNeeded(1, true)) {

			Settings.getInstance().setBoolSetting(621, false);
			ConfirmationManager.show(this, "SRC_STORE");
		}
	}

	/**
	 * This path runs once, because afterwards either deferredInitPending or initialized is true.
	 * removeCallbacks guards against a duplicate post of the same runnable.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Heavy initialization is deferred until the window first gets focus
		if (!deferredInitPending && !initialized) {
			deferredInitPending = true;
			initHandler.removeCallbacks(deferredInitRunnable);
			initHandler.post(deferredInitRunnable);
		}
	}

	private boolean deferredInitPending = false;
	boolean initialized = false;
	/**
	 * Runs on the init thread. connectToIpc finishes before MSG_INIT_LAYOUT is queued, so
	 * ipcManager is set by the time initLayout and its statistic message run.
	 */
	private Runnable deferredInitRunnable = new Runnable() {
		@Override
		public void run() {
			connectToIpc();
			storeHandler.sendEmptyMessage(StoreHandler.MSG_INIT_LAYOUT);
		}
	};

	/**
	 * Asks the web store manager to refresh, but only once the store is fully built.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (!initialized)
			return;

		AppContext.getInstance().getWebStoreManager().setNeedRefresh();
	}

	/**
	 * The session is marked paused and its start time zeroed before super.onPause. resumed is
	 * cleared even when initialization never finished.
	 */
	@Override
	protected void onPause() {
		StoreSession.getInstance().setStartTime(0L);
		StoreSession.getInstance().setPaused(true);

		super.onPause();
		if (initialized) {
			skinUpgradeManager.pause();
			TWebView tWebView = StoreSession.getInstance().getWebView(currentPageIndex);
			if (tWebView != null && !tWebView.isDestroyed()) {
				tWebView.pauseTimers();
			}
		}

		resumed = false;
	}

	/**
	 * The preview is dismissed on every stop. If a preview finish animation had started, that
	 * dismissal only hides the keyboard, and the activity is then finished here.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (!initialized)
			return;

		onPreviewDismiss();
		if (pendingFinish) {
			finish();
		}
		AppContext.getInstance().getStoreStateManager().setStoreState(2);
	}

	/**
	 * The exit message and usage record need ipcManager, which initialization guarantees is set.
	 * The early finish from onCreate skips both.
	 */
	@Override
	public void finish() {
		if (initialized) {
			sendExitMessage();
			final UsageRecorder usr = UsageRecorder.getInstance(
					getApplicationContext());
			usr.record("EXIT_STORE", true,
					"/COMMERCIAL/STORE/");
		}
        super.finish();
	}

	/**
	 * An IllegalArgumentException from the superclass is swallowed so the handler and resource
	 * release below still runs. The initialized branch releases web views 0 to 3, matching every
	 * currentPageIndex value. The other branch, also taken after the redirect in onCreate, calls
	 * System.exit(0) and ends the whole process.
	 */
	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
		} catch (IllegalArgumentException e) {
		}

		releaseHandlers();

		if (initialized) {
			NativeAdsManager
					.getInstance().finishRequest(NativeAdsSource.sh_ppl_sk.getAdSpace());
			NativeAdsManager
					.getInstance().finishRequest(NativeAdsSource.sh_ppl_d.getAdSpace());
			NativeAdsManager
					.getInstance().finishRequest(NativeAdsSource.sh_tr.getAdSpace());
			NativeAdsManager
					.getInstance().finishRequest(NativeAdsSource.sh_m.getAdSpace());

			StoreSession.getInstance().releaseWebView(0);
			StoreSession.getInstance().releaseWebView(1);
			StoreSession.getInstance().releaseWebView(2);
			StoreSession.getInstance().releaseWebView(3);
			AppContext.getInstance().getWebStoreManager().setWebView(null);
			StoreSession.getInstance().release();
			Settings.getInstance().writeBack();

			ActionFlowRecorder.getInstance().flush();

			StatesCollector.getInstance().clear();
			if (skinUpgradeManager != null) {
				skinUpgradeManager.release();
			}

			AppContext.release();
		} else {
			System.exit(0);
		}
	}

	/**
	 * Quitting the init looper drops a deferredInitRunnable that has not yet run. Clearing
	 * storeHandler stops a queued MSG_INIT_LAYOUT or MSG_REFRESH_PAGE from touching a destroyed
	 * activity.
	 */
	private void releaseHandlers() {
		if (ipcHandler != null) {
			ipcHandler.removeCallbacksAndMessages(null);
		}

		if (initThread != null) {
			initThread.getLooper().quit();
		}

		if (storeHandler != null) {
			storeHandler.removeCallbacksAndMessages(null);
		}

		if (initHandler != null) {
			initHandler.removeCallbacksAndMessages(null);
		}
	}

	private static void initShareModule() {
		ShareHelper.reset();
	}

	/**
	 * Focusability is turned back on here because initPreview and hideSoftInput turn it off.
	 * SHOW_IMPLICIT requests the keyboard without forcing it.
	 */
	public void showSoftInput2() {
		skinPreviewEditText.setFocusable(true);
		skinPreviewEditText.setFocusableInTouchMode(true);
		skinPreviewEditText.requestFocus();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(skinPreviewEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Uses the skin tab's TabGuidePoint for all four views, since each call takes the view to
	 * change. It also sends the guide-point "shown" messages while guidePointsShown is false.
	 */
	private void clearTabSelection() {
		tabGuidePoint.setTabSelected(skinTabView, false);
		tabGuidePoint.setTabSelected(dictTabView, false);
		tabGuidePoint.setTabSelected(trendsTabView, false);
		tabGuidePoint.setTabSelected(moreTabView, false);

		showTabGuidePoints();
	}

	private boolean guidePointsShown = false;

	/**
	 * guidePointsShown is set only by showTabGuidePoint. Until a reply with arg1 of 2 arrives,
	 * every tab selection resends these four messages.
	 */
	private void showTabGuidePoints() {
		if (!guidePointsShown) {
			sendGuidePointShown(GuidePointLocalConstId.SKIN_TAB_STORE.toString());
			sendGuidePointShown(GuidePointLocalConstId.DICT_TAB_STORE.toString());
			sendGuidePointShown(GuidePointLocalConstId.TRENDS_TAB_STORE.toString());
			sendGuidePointShown(GuidePointLocalConstId.MORE_TAB_STORE.toString());
		}
	}

	/**
	 * Acts only when the reply's arg1 is 2, which then becomes the guide-point state passed to
	 * applyTabGuide. For example, a reply for the dictionary id while the skin tab is current
	 * shows the dot on the dictionary tab.
	 */
	private void showTabGuidePoint(String guidePointId, int tabIdx) {
		if (tabIdx == 2) {

			if (GuidePointLocalConstId.SKIN_TAB_STORE.toString().equals(guidePointId)) {
				applyTabGuide(skinTabView, TAB_INDEX_SKIN, guidePointId, tabIdx);
			} else if (GuidePointLocalConstId.DICT_TAB_STORE.toString().equals(guidePointId)) {
				applyTabGuide(dictTabView, TAB_INDEX_DICT, guidePointId, tabIdx);
			} else if (GuidePointLocalConstId.TRENDS_TAB_STORE.toString().equals(guidePointId)) {
				applyTabGuide(trendsTabView, TAB_INDEX_TRENDS, guidePointId, tabIdx);
			} else if (GuidePointLocalConstId.MORE_TAB_STORE.toString().equals(guidePointId)) {
				applyTabGuide(moreTabView, 3, guidePointId, tabIdx);
			}
			guidePointsShown = true;
		}
	}

	/**
	 * The state written here is what selectTab later checks for the value 2. If the tab is already
	 * current, the guide point is reported as clicked immediately instead of showing a dot.
	 */
	private void applyTabGuide(final View view, final int tabIdx,
							   final String guidePointId, final int flags) {
		tabGuidePoint.setGuidePointState(view, flags);
		if (currentTabPosition == tabIdx) {
			sendGuidePointClicked(guidePointId);
		} else {
			tabGuidePoint.setGuidePointVisibility(view, View.VISIBLE);
		}
	}

	/**
	 * Differs from sendGuidePointClicked only in the action type put in the bundle. Both require
	 * ipcManager, which is set in connectToIpc.
	 */
	private void sendGuidePointShown(String guidePointId) {
		Message msg = Message.obtain(null, 4);
		Bundle data = new Bundle();
		data.putInt("extra_action_type", 14);
		data.putString(IPCManager.GUIDE_POINT_ID, guidePointId);
		msg.setData(data);

		try {
			ipcManager.sendMessage(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private void sendGuidePointClicked(String guidePointId) {
		Message msg = Message.obtain(null, 4);
		Bundle data = new Bundle();
		data.putInt("extra_action_type", 15);
		data.putString(IPCManager.GUIDE_POINT_ID, guidePointId);
		msg.setData(data);

		try {
			ipcManager.sendMessage(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tab index, 0 to 3, of the tab last selected. StoreSession.onTabLeave and onTabEnter receive
	 * it, and applyTabGuide compares against it.
	 */
	private int currentTabPosition = TAB_INDEX_SKIN;

	/**
	 * One transaction hides every existing fragment, then adds the newly created fragment or shows
	 * the existing one. Sub-pages fold into their tab: 1, 10, 11 and 15 select the skin tab and
	 * become page 1, and 3, 12 and 13 select the dictionary tab and become page 3. For example,
	 * selectPage(13) sets currentPageIndex to 1, dictFragment.contentMode to 1 and currentPage to
	 * 3.
	 */
	private void selectPage(int pageIndex) {
		// No transaction is started on a finishing activity.
		if (isFinishing())
			return;
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		hideAllFragments(fragmentTransaction);
		// Called with the previous tab position, before the switch updates it.
		StoreSession.getInstance().onTabLeave(currentTabPosition);
		Fragment newFragment = null;
		switch (pageIndex) {
		case 1:
		case PAGE_SKIN:
		case 11:
		case 15:
			currentTabPosition = TAB_INDEX_SKIN;
			currentPageIndex = 0;
			selectTab(skinTabView);
			if (skinFragment != null) {
				skinFragment.refresh();
			} else {
				newFragment = skinFragment = new SkinThemeFragment();
			}
			// toSubPage receives the unfolded page, so the skin fragment can open the sub-page
			// that was asked for, such as 15.
			skinFragment.initialPage = SkinThemeFragment.toSubPage(pageIndex);
			skinFragment.setActive(true);
			pageIndex = 1;
			break;
		case PAGE_DICT:
		case 12:
		case 13:
			currentTabPosition = TAB_INDEX_DICT;
			currentPageIndex = 1;
			selectTab(dictTabView);
			if (dictFragment != null) {
				RefreshableFragment fragment = dictFragment.getOnlineFragment();
				if (fragment != null) {
					fragment.refresh();
				}
			} else {
				newFragment = dictFragment = new SubDictFragment();
			}
			dictFragment.contentMode = (pageIndex == 13) ? 1 : 0;
			dictFragment.setActive(true);
			pageIndex = PAGE_DICT;
			break;
		case PAGE_TRENDS:
			currentTabPosition = TAB_INDEX_TRENDS;
			currentPageIndex = 2;
			selectTab(trendsTabView);
			if (trendsFragment != null) {
				trendsFragment.refresh();
			} else {
				newFragment = trendsFragment = new TrendsFragment();
			}
			trendsFragment.onShow();
			break;
		case PAGE_MORE:
			currentTabPosition = 3;
			currentPageIndex = 3;
			selectTab(moreTabView);
			if (moreFragment != null) {
				moreFragment.refresh();
			} else {
				newFragment = moreFragment = new MoreFragment();
			}
			moreFragment.onShow();
			break;
		default:
			break;
		}
		currentPage = pageIndex;
		if (newFragment != null) {
			fragmentTransaction.add(R.id.fl_content, newFragment);
		} else if (pageIndex > -1){
			Fragment fragment = getFragmentForPage(pageIndex);
			if (fragment != null)
				fragmentTransaction.show(fragment);
		}
		// commitAllowingStateLoss lets the switch go through even after state has been saved, for
		// example when refreshPage runs from onNewIntent.
		fragmentTransaction.commitAllowingStateLoss();
		StoreSession.getInstance().onTabEnter(currentTabPosition);
		// Records the folded page number as a string, together with the source extra from the
		// launching intent.
		StoreAnalytics.recordEnterTab(getIntent().getStringExtra(EXTRA_SOURCE),
				"" + pageIndex, "capricornus");
	}

	private int normalizePage(int pageIndex) {
		switch (pageIndex) {
			case PAGE_SKIN:
			case 11:
				return 1;
			case 12:
			case 13:
				return PAGE_DICT;
			default:
				return pageIndex;
		}
	}

	private boolean isViewSelected(ImageView imageView, TextView textView) {
		return imageView.isSelected() || textView.isSelected();
	}

	/**
	 * A guide point in state 2 on the chosen tab is reported as clicked for currentTabPosition.
	 * The dot is then hidden in every case. currentTabPosition must already be updated, which
	 * selectPage does before calling this.
	 */
	private void selectTab(View view) {
		clearTabSelection();
		tabGuidePoint.setTabSelected(view, true);
		if (tabGuidePoint.getGuidePointState(view) == 2) {
			switch (currentTabPosition) {
			case TAB_INDEX_SKIN:
				sendGuidePointClicked(GuidePointLocalConstId.SKIN_TAB_STORE.toString());
				break;
			case TAB_INDEX_DICT:
				sendGuidePointClicked(GuidePointLocalConstId.DICT_TAB_STORE.toString());
				break;
			case TAB_INDEX_TRENDS:
				sendGuidePointClicked(GuidePointLocalConstId.TRENDS_TAB_STORE.toString());
				break;
			case 3:
				sendGuidePointClicked(GuidePointLocalConstId.MORE_TAB_STORE.toString());
				break;
			default:
				break;
			}
		}
		tabGuidePoint.setGuidePointVisibility(view, View.GONE);
	}

	/**
	 * Trends and more use onHide instead of setActive(false); only fragments that were created are
	 * touched.
	 */
	private void hideAllFragments(FragmentTransaction fragmentTransaction) {
		if (skinFragment != null) {
			fragmentTransaction.hide(skinFragment);
			skinFragment.setActive(false);
		}

		if (dictFragment != null) {
			fragmentTransaction.hide(dictFragment);
			dictFragment.setActive(false);
		}

		if (trendsFragment != null) {
			fragmentTransaction.hide(trendsFragment);
			trendsFragment.onHide();
		}

		if (moreFragment != null) {
			fragmentTransaction.hide(moreFragment);
			moreFragment.onHide();
		}
	}

	/**
	 * A tap on the already-selected tab leaves pageIndex at INVALID_PAGE, so no transaction or
	 * analytics event follows.
	 */
	@Override
	public void onClick(View v) {
		if (!initialized)
			return;
		int pageIndex = INVALID_PAGE;
		// Tab views carry their tab index as view id
		switch (v.getId()) {
		case TAB_INDEX_SKIN:
			if (!skinTabView.isSelected()) {
				pageIndex = 1;
			}
			break;
		case TAB_INDEX_DICT:
			if (!dictTabView.isSelected()) {
				pageIndex = PAGE_DICT;
			}
			break;
		case TAB_INDEX_TRENDS:
			if (!trendsTabView.isSelected()) {
				pageIndex = PAGE_TRENDS;
			}
			break;
		case 3:
			if (!moreTabView.isSelected()) {
				pageIndex = PAGE_MORE;
			}
			break;
		default:
			break;
		}
		if (pageIndex > INVALID_PAGE) {
			selectPage(pageIndex);
		}
	}

	/**
	 * Called by SkinPreviewMask. Pending toasts are cancelled, and the flag defers closing to
	 * onPreviewFinishEnded or onStop.
	 */
	@Override
	public void onPreviewFinishStarted() {
		ToastManager.getInstance().cancelAll();
		pendingFinish = true;
	}

	/**
	 * Hides the overlay only if it is still visible and the finish was started by
	 * onPreviewFinishStarted.
	 */
	@Override
	public void onPreviewFinishEnded() {
		if (skinPreviewView != null && skinPreviewView.getVisibility() == View.VISIBLE) {
			if (pendingFinish) {
				hidePreview();
			}
		}
	}

	/**
	 * With a finish pending, only the keyboard is hidden; the preview stays until the finish
	 * completes.
	 */
	@Override
	public void onPreviewDismiss() {
		if (pendingFinish) {
			hideSoftInput();
		} else {
			hideSoftInput();
			hidePreview();
		}
	}

	/**
	 * Clears pendingFinish along with the overlay, so a later onStop will not finish the activity.
	 */
	public void hidePreview() {
		if (skinPreviewView != null) {
			pendingFinish = false;
			skinPreviewView.setVisibility(View.GONE);
		}
	}

	/**
	 * Removing the delayed runnable first stops the keyboard from reappearing after being hidden.
	 * Clearing focusability keeps taps from raising it again.
	 */
	public void hideSoftInput() {
		if (skinPreviewEditText != null) {
			skinPreviewEditText.removeCallbacks(hidePreviewRunnable);
			final InputMethodManager imm = (InputMethodManager)
				getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(skinPreviewEditText.getWindowToken(),
										0);
			skinPreviewEditText.setFocusable(false);
			skinPreviewEditText.setFocusableInTouchMode(false);
			skinPreviewEditText.clearFocus();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Swaps the container background between the empty and non-empty drawables as the user types
	 * into the preview field.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s)) {
			previewEditContainer.setBackgroundResource(R.drawable.skin_preview_edit_text_bg);
		} else {
			previewEditContainer.setBackgroundResource(R.drawable.skin_preview_edit_text_bg_h);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Called from ipcHandler with a String tab id. An id with no live StoreTabFragment is ignored.
	 */
	private void refreshTabFragment(String tabId) {
		final StoreTabFragment tabFragment = findTabFragment(tabId);
		if (tabFragment != null) {
			tabFragment.reload();
		}
	}

	/**
	 * Receives replies to the registration sent in registerIpcReply. It reads the guide-point id
	 * and uses arg1 as the state; messages without an id are ignored.
	 */
	private final Handler ipcReplyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			String guidePointId = data.getString(IPCManager.GUIDE_POINT_ID);
			if (guidePointId != null) {
				showTabGuidePoint(guidePointId, msg.arg1);
			}
		}
	};

	/**
	 * A RemoteException is ignored here, so guide-point replies may simply never arrive.
	 */
	private void registerIpcReply() {
		Messenger messenger = new Messenger(ipcReplyHandler);
		Message msg = Message.obtain(null, 1);
		msg.replyTo = messenger;

		try {
			ipcManager.sendMessage(msg);
		} catch (RemoteException e) {
		}
	}

	/**
	 * Finds the tab fragment shown for the given tab id.
	 *
	 * @param tabId the store tab id
	 * @return the tab fragment, or null if there is none
	 */
	private StoreTabFragment findTabFragment(final String tabId) {
		// Maps a tab id to a page and then to the fragment shown for it. For example, "skin" gives
		// page 10, the skin online fragment, and "cell" gives 12, the dictionary online fragment.
		// "deals" keeps page 14, for which getFragmentForPage returns null. Any other unknown id
		// gives -1. tabId must be non-null, which the instanceof check in ipcHandler ensures.
		int page = 14;

		if (tabId.equals(TAB_SKIN)) {
			page = PAGE_SKIN;
		} else if (tabId.equals(TAB_CELL)) {
			page = 12;
		} else if (tabId.equals(TAB_TRENDS)) {
			page = PAGE_TRENDS;
		} else if (tabId.equals(TAB_MORE)) {
			page = PAGE_MORE;
		} else if (!tabId.equals(TAB_DEALS)) {
			if (tabId.equals(TAB_FONT)) {
				page = 15;
			} else {
				page = -1;
			}
		}

		if (page > -1) {
			final Fragment candidate = getFragmentForPage(page);
			if (candidate != null && candidate instanceof StoreTabFragment) {
				return (StoreTabFragment) candidate;
			}
		}

		return null;
	}

	/**
	 * Shares request code 0 with the custom-skin result handled in onActivityResult.
	 */
	@Override
	public int getLoginRequestCode() {
		return 0;
	}

	// Named apart from Activity's own isResumed(), which a static method cannot hide.
	public static boolean isStoreResumed() {
		return resumed;
	}

	/**
	 * Stores the URL and the intent's start page in StoreSession for the store pages to read. The
	 * true result makes refreshPage reselect the page even when it equals currentPage.
	 */
	public boolean handleDetailUrl() {
		String detailUrl = getIntent().getStringExtra(EXTRA_DETAIL_URL);
		if (detailUrl != null) {
			StoreSession.getInstance().setDetailUrl(detailUrl);
			StoreSession.getInstance().setDetailPage(getIntent().getIntExtra(EXTRA_START_PAGE, defaultStartPage));
			return true;
		}
		return false;
	}

	/**
	 * Pages 1 and 3 return the tab containers. Pages 10, 11 and 15 return skin sub-fragments, and
	 * 12 and 13 return dictionary sub-fragments. Each returns null while its container has not
	 * been created.
	 */
	public Fragment getFragmentForPage(int pageIndex) {
		switch (pageIndex) {
		case 1:
			return skinFragment;
		case PAGE_DICT:
			return dictFragment;
		case PAGE_MORE:
			return moreFragment;
		case PAGE_TRENDS:
			return trendsFragment;
		case PAGE_SKIN:
			return skinFragment == null ? null : skinFragment.getOnlineFragment();
		case 11:
			return skinFragment == null ? null : skinFragment.getLocalFragment();
		case 12:
			return dictFragment == null ? null : dictFragment.getOnlineFragment();
		case 13:
			return dictFragment == null ? null : dictFragment.getLocalFragment();
		case 15:
			return skinFragment == null ? null : skinFragment.getFontFragment();
		default:
			return null;
		}
	}

	/**
	 * Same message shape as the exit message, differing only in action type. Both ignore a
	 * RemoteException.
	 */
	private void sendStartStatistic() {
		Message msg = Message.obtain(null, 4);
		Bundle data = new Bundle();
		data.putInt("extra_action_type", 18);
		msg.setData(data);
		try {
			ipcManager.sendMessage(msg);
		} catch (RemoteException e) {
		}
	}

	private void sendExitMessage(){
		Message msg = Message.obtain(null, 4);
		Bundle data = new Bundle();
		data.putInt("extra_action_type", 19);
		msg.setData(data);
		try {
			ipcManager.sendMessage(msg);
		} catch (RemoteException e) {
		}
	}

	/**
	 * Toggles the drawer, and is also called directly with a null view from openDrawerIfRequested.
	 * Returns early until initTabs has assigned drawerLayout.
	 */
	private View.OnClickListener navigationClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (drawerLayout == null)
				return;
			if (drawerLayout.isDrawerOpen(DrawerFragment.DRAWER_SIDE)) {
				drawerLayout.closeDrawer(DrawerFragment.DRAWER_SIDE);
			} else {
				drawerLayout.openDrawer(DrawerFragment.DRAWER_SIDE);
			}
		}
	};
}
