package com.daltedex.smartinput5.func;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.daltedex.smartinput5.engine.IPCManager;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.accessibility.AccessibilityHelper;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/** The app-wide context hub, set up once per process by the Application or the first caller. */
public class AppContext {
    private static AppContext sInstance;
    /** The holders' inits not yet undone (the Application, the IME, each open screen). */
    private static int sHolders;

    private final Context mContext;
    private final ResourceManager mResourceManager;
    private final SkinManager mSkinManager;
    private final PanelManager mPanelManager = new PanelManager();
    private final TipsManager mTipsManager = new TipsManager();
    private final TouchLockManager mTouchLockManager = new TouchLockManager();
    private final SettingsLoader mSettingsLoader = new SettingsLoader();
    private FeatureSwitches mFeatureSwitches;
    private final SideMarginManager mSideMarginManager;
    private final LanguageManager mLanguageManager;
    private final PermissionManager mPermissionManager;
    private final Speaker mSpeaker;
    private final TextRecorder mTextRecorder;
    private final IPCManager mIpcManager = new IPCManager();
    private final TypingStatistics mTypingStatistics;
    private final TypingSpeedData mTypingSpeedData;
    private final GoodsManager mGoodsManager;
    private final WebStoreManager mWebStoreManager = new WebStoreManager();
    private final StoreStateManager mStoreStateManager = new StoreStateManager();
    private final StoreHelper mStoreHelper = new StoreHelper();
    private EditorInfoListener mEditorInfoListener;

    private AppContext(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mResourceManager = new ResourceManager(mContext);
        mSkinManager = new SkinManager(mContext, mResourceManager);
        Settings.initialize(mContext);
        mSideMarginManager = new SideMarginManager(mContext);
        mFeatureSwitches = new FeatureSwitches(mContext);
        mLanguageManager = new LanguageManager(mContext);
        mPermissionManager = new PermissionManager(mContext);
        mSpeaker = new Speaker(mContext);
        mTextRecorder = new TextRecorder(mSpeaker);
        mTypingStatistics = new TypingStatistics(mContext);
        mTypingSpeedData = new TypingSpeedData(mContext);
        mGoodsManager = new GoodsManager(mContext);
    }

    /** The Application's call (fromApplication) sets the hub up anew for the process; others only if none is set up. */
    public static synchronized void initialize(Context context, boolean fromApplication) {
        if (sInstance == null || fromApplication) {
            sInstance = new AppContext(context);
        }
        sHolders++;
    }

    public static void initialize(Context context) {
        initialize(context, false);
    }

    public static void init(Context context) {
        initialize(context, false);
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    public static AppContext getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance == null ? null : sInstance.mContext;
    }

    public static Context getAppContext() {
        return getContext();
    }

    /** TalkBack is on: an accessibility service explores the screen by touch. */
    public static boolean isTalkBackEnabled() {
        return sInstance != null && AccessibilityHelper.isAccessibilityEnabled(sInstance.mContext);
    }

    /** Undoes one init; the hub goes once no holder is left. */
    public static synchronized void destroy() {
        if (--sHolders <= 0) {
            sHolders = 0;
            sInstance = null;
        }
    }

    public static void release() {
        destroy();
    }

    /** The listener the keyboard registers to hear the editor's caps mode and input type. */
    public EditorInfoListener getEditorInfoListener() {
        return mEditorInfoListener;
    }

    public void setEditorInfoListener(EditorInfoListener listener) {
        mEditorInfoListener = listener;
    }

    /** The channel from the store screens to the keyboard. */
    public IPCManager getIpcManager() {
        return mIpcManager;
    }

    public IPCManager getIPCManager() {
        return mIpcManager;
    }

    public IPCManager getMessenger() {
        return mIpcManager;
    }

    public TypingStatistics getTypingStatistics() {
        return mTypingStatistics;
    }

    public TypingSpeedData getTypingSpeedData() {
        return mTypingSpeedData;
    }

    public GoodsManager getGoodsManager() {
        return mGoodsManager;
    }

    public SkinManager getSkinManager() {
        return mSkinManager;
    }

    public WebStoreManager getWebStoreManager() {
        return mWebStoreManager;
    }

    public StoreStateManager getStoreStateManager() {
        return mStoreStateManager;
    }

    public StoreHelper getStoreHelper() {
        return mStoreHelper;
    }

    public ResourceManager getResourceManager() {
        return mResourceManager;
    }

    /** The themed resources; the same object as the resource manager. */
    public ThemeResources getThemeResources() {
        return mResourceManager;
    }

    public LanguageManager getLanguageManager() {
        return mLanguageManager;
    }

    public PermissionManager getPermissionManager() {
        return mPermissionManager;
    }

    public Speaker getSpeaker() {
        return mSpeaker;
    }

    public TextRecorder getTextRecorder() {
        return mTextRecorder;
    }

    public PanelManager getPanelManager() {
        return mPanelManager;
    }

    public TipsManager getTipsManager() {
        return mTipsManager;
    }

    public TouchLockManager getTouchLockManager() {
        return mTouchLockManager;
    }

    public SideMarginManager getSideMarginManager() {
        return mSideMarginManager;
    }

    public SettingsLoader getSettingsLoader() {
        return mSettingsLoader;
    }

    public FeatureSwitches getFeatureSwitches() {
        return mFeatureSwitches;
    }

    /** Hears the editor's state after the input connection read it. */
    public interface EditorInfoListener {
        void updateEditorInfo(int capsMode, int inputType);
    }

    /** The app's resources, as the keyboard shows them. */
    public static class ResourceManager extends ThemeResources {
        ResourceManager(Context context) {
            super(context);
        }
    }

    /** The panels open over the keyboard. */
    public static class PanelManager {
        private final List<View> shownPanels = new ArrayList<View>();

        public void hideAll() {
            for (View panel : shownPanels) {
                panel.setVisibility(View.GONE);
            }
            shownPanels.clear();
        }
    }

    /** The tip popup shown over the keyboard, while one shows. */
    public static class TipsManager {
        private PopupWindow tip;

        public boolean isShowing() {
            return tip != null && tip.isShowing();
        }
    }

    /** The settings are ready once they were loaded (Settings.initialize). */
    public static class SettingsLoader {
        public boolean isReady() {
            return Settings.isInitialized();
        }
    }

    /** Features switched on or off by name (the "feature_switches" preferences; off until switched on). */
    public static class FeatureSwitches {
        private final android.content.SharedPreferences prefs;

        FeatureSwitches(Context context) {
            prefs = context.getSharedPreferences("feature_switches", Context.MODE_PRIVATE);
        }

        public boolean isOn(String feature) {
            return prefs.getBoolean(feature, false);
        }
    }

    /** Held while the keyboard must not take touches. */
    public static class TouchLockManager {
        public final ReentrantLock lock = new ReentrantLock();
    }

    /** Screen-edge strips the undocked keyboard keeps out of (dimens side_margin_left/right). */
    public static class SideMarginManager {
        private final int[] sideMargins;

        SideMarginManager(Context context) {
            sideMargins = new int[]{
                    context.getResources().getDimensionPixelSize(R.dimen.side_margin_left),
                    context.getResources().getDimensionPixelSize(R.dimen.side_margin_right)};
        }

        public boolean isSideMarginEnabled() {
            return sideMargins[0] > 0 || sideMargins[1] > 0;
        }

        public int[] getSideMargins() {
            return sideMargins.clone();
        }
    }
}
