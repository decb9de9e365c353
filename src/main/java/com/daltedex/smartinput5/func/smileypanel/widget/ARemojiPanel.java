/*
 * Runs the AR emoji page of the smiley panel: it checks permissions and a front camera, builds a
 * live face-tracking camera preview from model bytes, and lets the user record and share the clip.
 * Showing the panel calls checkPermissionsAndLoad, which sizes the controls and then calls either
 * showDownloadPrompt or showPreview; showPreview passes the engine its model data and registers
 * this object as the callback. The prepare, resource and face callbacks do not touch views
 * directly. Instead they post message codes to the static ARemojiHandler, which switches the
 * loading, record and detect-frame views and the keep-screen-on flag. Views, flags and that
 * handler are static so the handler can reach them without a panel, and each new panel overwrites
 * them. Pause and destroy call resetRecording to tear the engine down, then showLoading, then drop
 * every queued handler message.
 */
package com.daltedex.smartinput5.func.smileypanel.widget;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.daltedex.aremoji.core.AremojiEngine;
import com.daltedex.aremoji.core.AremojiResourceLoader;
import com.daltedex.aremoji.core.callback.AremojiCallback;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.Settings;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.func.resource.ui.TTextView;
import com.daltedex.smartinput5.func.smileypanel.adapter.SmileyCategoryAdapter;
import com.daltedex.smartinput5.func.smileypanel.adapter.SmileyPadAdapter;
import com.daltedex.smartinput5.func.smileypanel.resource.SmileyResource;
import com.daltedex.smartinput5.func.smileypanel.resource.SmileyResourceManager;
import com.daltedex.smartinput5.func.smileypanel.category.ARemojiCategory;
import com.daltedex.smartinput5.func.smileypanel.entities.EmojiEntity;
import com.daltedex.smartinput5.func.smileypanel.entities.SoftSmileyPadType;
import com.daltedex.smartinput5.ui.RendingColorPosition;
import com.daltedex.smartinput5.usage.UsageRecorder;
import com.emoji.keyboard.touchpal.oppo.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ARemojiPanel extends SmileyPanelBase<ARemojiCategory> implements AremojiCallback,
    SmileyCategoryAdapter.AremojiActionListener, SmileyResourceManager.ResourceListener {

  /**
   * Static so the static ARemojiHandler can change these views without holding a panel; each
   * panel's constructor binds them again.
   */
  private static LinearLayout loadView;
  private static FrameLayout detectFrame;
  static ImageView recordButton;
  ImageView pauseButton;
  private ImageView shareButton;
  private ImageView backButton;

  static VideoView videoView;
  private ImageView loadProgress;
  static ImageView replayButton;
  TextView recordTime;
  /**
   * Bound to the looper of the thread that ran the constructor; onPrepared, onResourceLoaded and
   * the face callbacks send their UI work through it.
   */
  static ARemojiHandler handler;
  private ImageView detectImage;
  /**
   * Checked and requested as one list by checkPermissionsAndLoad; rebuilt on each construction.
   */
  private static ArrayList<String> permissions;

  private static final int MSG_UNUSED_1 = 1;
  private static final int MSG_UNUSED_2 = 2;
  private static final int MSG_PREPARED = 3;

  /**
   * Codes handled by ARemojiHandler: MSG_STOP only turns keep-screen-on off, the others toggle the
   * loading and record controls.
   */
  private static final int MSG_ENABLE_RECORD = 4;
  private static final int MSG_RESUME_RECORD = 5;
  private static final int MSG_PAUSE_RECORD = 6;
  private static final int MSG_STOP = 7;

  static Context appContext;
  /**
   * Set when showPreview builds a preview and again on MSG_PREPARED, cleared by resetRecording;
   * onPanelShown loads only while it is false, and isIdle reports its inverse.
   */
  static boolean isActive = false;
  /**
   * Set on MSG_PREPARED; until then selectCategory shows the upgrade prompt instead of switching
   * models.
   */
  static boolean isPrepared = false;
  /**
   * Set by showPreview and cleared by resetRecording, so it marks that a preview already exists;
   * selectCategory then swaps the model into it instead of building a new one.
   */
  private boolean isLoading = false;
  /**
   * When true the face callbacks return at once; resetRecording and restartRecording set it back
   * to false.
   */
  boolean isStopped = false;
  /**
   * Resource name of the chosen emoji, set by selectCategory and checkPermissionsAndLoad and sent
   * with the share event.
   */
  static String currentEmoji = "";
  /**
   * Read by shareVideo and sent as video_length in the share event.
   */
  static long videoLength = 0;

  private SmileyCategoryAdapter categoryAdapter;
  /**
   * Receives MSG_REFRESH_DOWNLOAD from onDataChanged and onDataReloaded; pause and destroy remove
   * any pending one.
   */
  private Handler messageHandler = new RefreshHandler(this);

  /**
   * Dimension sizes read once in the constructor and converted with toPx or toPxOffset each time a
   * layout is set.
   */
  private final int stickerIconSize;
  private final int stickerTextHeight;
  private final int stickerBtnHeight;
  private final int aremojiBtnWidth;
  private final int recordBtnMargin;
  private final int shareBtnMargin;
  private final int detectFrameMargin;
  private final int btnWidth;

  /**
   * Created in bindViews; showLoading cancels it, so it must exist before showLoading first runs.
   */
  CountDownTimer countDownTimer;
  /**
   * Preview view returned by the engine, set in showPreview and nulled by resetRecording;
   * ARemojiHandler toggles its keep-screen-on flag.
   */
  static View cameraView;
  public static final String UPDATE_INAPP_TAG = "updateInapp";
  /**
   * Sent through messageHandler, not handler, and kept apart from codes 1 to 7.
   */
  private static final int MSG_REFRESH_DOWNLOAD = 8;

  @Override
  protected ARemojiCategory[] getCategoryValues() {
    return ARemojiCategory.values();
  }

  /**
   * Order matters here. handler and appContext are assigned first because initViews already uses
   * appContext. The base class supplies resources and the page views. initViews and bindViews must
   * run before any showLoading call or handler message, since both use the views they bind.
   */
  public ARemojiPanel(final Context context, PanelHost panelHost) {
    super(context, SoftSmileyPadType.AREMOJI, panelHost);
    handler = new ARemojiHandler(this);
    appContext = context.getApplicationContext();
    stickerIconSize = resources.getDimensionPixelSize(R.dimen.tp_download_default_sticker_iv_size);
    stickerTextHeight = resources.getDimensionPixelSize(R.dimen.tp_downlaod_default_sticker_tv_height);
    stickerBtnHeight = resources.getDimensionPixelSize(R.dimen.tp_downlaod_default_sticker_btn_height);
    aremojiBtnWidth = resources.getDimensionPixelSize(R.dimen.tp_downlaod_default_aremoji_btn_width);
    recordBtnMargin = resources.getDimensionPixelSize(R.dimen.tp_aremoji_record_view_btn_margin);
    shareBtnMargin = resources.getDimensionPixelSize(R.dimen.tp_aremoji_share_view_btn_margin);
    detectFrameMargin = resources.getDimensionPixelSize(R.dimen.tp_aremoji_detect_frame_margin);
    btnWidth = resources.getDimensionPixelSize(R.dimen.tp_aremoji_btn_width);
    initPermissions();
    initViews();
  }

  private void initPermissions() {
    permissions = new ArrayList<>();
    permissions.add(Manifest.permission.CAMERA);
    permissions.add(Manifest.permission.RECORD_AUDIO);
    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  /**
   * Hides the emoji, sticker and keyboard pages so only the AR page shows, binds the detect frame
   * and the loading spinner, and starts the spinner animation.
   */
  private void initViews() {
    categoryAdapter = new SmileyCategoryAdapter(appContext);
    categoryAdapter.setActionListener(this);

    // These panel views come from the base class, so this has to run after super.
    emojiPanelView.setVisibility(View.GONE);
    stickerPanelView.setVisibility(View.GONE);
    keyboardPanelView.setVisibility(View.GONE);
    aremojiView.setVisibility(View.VISIBLE);
    detectFrame = (FrameLayout) aremojiView.findViewById(R.id.detect_frame);
    detectImage = (ImageView) aremojiView.findViewById(R.id.detect_img);
    loadView = (LinearLayout) aremojiView.findViewById(R.id.aremoji_load_view);
    loadProgress = (ImageView) aremojiView.findViewById(R.id.aremoji_load_progress);
    Animation loadAnim = AnimationUtils.loadAnimation(appContext, R.anim.extract_progress);
    loadProgress.startAnimation(loadAnim);

    bindViews();
  }

  @Override
  protected ArrayList<EmojiEntity> loadCategoryItems(ARemojiCategory category, int itemWidth) {
    return null;
  }

  @Override
  protected SmileyPadAdapter createPanelAdapter() {
    return new ARemojiAdapterDelegate(this, getPanelHost());
  }

  /**
   * Same teardown as onPause, plus releasing the resource manager.
   * removeCallbacksAndMessages(null) drops a queued MSG_STOP and the delayed start task, so
   * neither runs after cameraView has been cleared.
   */
  @Override
  public void onDestroy() {
    resetRecording();
    showLoading();
    SmileyResourceManager.getInstance(appContext).release();
    if (handler != null)
      handler.removeCallbacksAndMessages(null);
    if (messageHandler != null) {
      messageHandler.removeMessages(MSG_REFRESH_DOWNLOAD);
    }
  }

  /**
   * Puts the page back in its loading state so the next show starts from the spinner. Queued
   * handler work is removed after the engine stops, so a delayed start task cannot run against the
   * torn-down preview.
   */
  @Override
  protected void onPause() {
    resetRecording();
    showLoading();
    if (handler != null)
      handler.removeCallbacksAndMessages(null);
    if (messageHandler != null) {
      messageHandler.removeMessages(MSG_REFRESH_DOWNLOAD);
    }
  }

  @Override
  protected void onPanelShown(SmileyPadAdapter adapter) {
    // A page that still has an active preview keeps it when shown again instead of reloading.
    if (!isActive) {
      checkPermissionsAndLoad();
    }
  }

  @Override
  public void selectCategory(String emoji) {
    // Three outcomes follow. Before MSG_PREPARED, the upgrade prompt is shown. If isModelReady is
    // true, the page is reset and the download prompt shown. Otherwise an existing preview gets
    // the new model and an absent one is built by showPreview.
    currentEmoji = SmileyResourceManager.getInstance(appContext).getResourceName(emoji);
    if (!isPrepared) {
      showUpgradePrompt();
    } else {
      if (isModelReady(emoji)) {
        isLoading = true;
        resetRecording();
        showDownloadPrompt(emoji);
      } else {
        if (isLoading) {
          loadView.setVisibility(View.VISIBLE);
          Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.extract_progress);
          loadProgress.startAnimation(anim);
          // Disabled until the engine calls onResourceLoaded, whose MSG_ENABLE_RECORD hides the
          // spinner and enables this button again.
          recordButton.setEnabled(false);

          byte[] model;
          int type;
          if (useBuiltinModel()) {
            model = getModelBytes(emoji);
            type = getModelType(emoji);
          } else {
            SmileyResource smileyResource =
                (SmileyResource) SmileyResourceManager.getInstance(appContext).getResource(emoji);
            model = smileyResource.getResourceData();
            type = smileyResource.type;
          }
          // Swaps only the per-emoji resource into the running preview; the camera view and
          // callback stay in place.
          AremojiEngine.getInstance().switchResource(model, type);
        } else {
          showPreview();
        }
      }
    }
  }

  /**
   * Chooses raw-resource models over SmileyResourceManager data in selectCategory, showPreview and
   * isModelReady.
   */
  private boolean useBuiltinModel() {
    return true;
  }

  @Override
  public void onPrepared() {
    // The UI update runs on handler's thread. The delayed MSG_STOP turns keep-screen-on off after
    // 30000 ms unless onFaceDetected removes it first.
    Message message0 = handler.obtainMessage(MSG_PREPARED);
    handler.sendMessage(message0);

    Message message = handler.obtainMessage(MSG_STOP);
    handler.sendMessageDelayed(message, 30000);
  }

  @Override
  public void onDataChanged() {
    // Handler.sendMessage makes messageHandler the message's target, so it is handled there even
    // though handler built it.
    Message message = handler.obtainMessage(MSG_REFRESH_DOWNLOAD);
    messageHandler.sendMessage(message);
  }

  @Override
  public void onDataReloaded() {
    Message message = handler.obtainMessage(MSG_REFRESH_DOWNLOAD);
    messageHandler.sendMessage(message);
  }

  @Override
  public void onRecordStarted() {

  }

  @Override
  public void onRecordFinished() {

  }

  @Override
  public void onResourceLoaded() {
    // Completes a switchResource started in selectCategory.
    Message message0 = handler.obtainMessage(MSG_ENABLE_RECORD);
    handler.sendMessage(message0);
  }

  @Override
  public void onFaceLost() {
    // Once isStopped is set, face loss no longer changes the controls or the timers.
    if (isStopped)
      return;
    // Hides the record button, shows the detect frame, and restarts the 30000 ms countdown to
    // turning keep-screen-on off.
    Message message0 = handler.obtainMessage(MSG_PAUSE_RECORD);
    handler.sendMessage(message0);

    Message message = handler.obtainMessage(MSG_STOP);
    handler.sendMessageDelayed(message, 30000);
  }

  @Override
  public void onFaceDetected() {
    if (isStopped)
      return;
    Message message0 = handler.obtainMessage(MSG_RESUME_RECORD);
    // A pending MSG_STOP is removed first so the screen stays on while a face is tracked.
    handler.removeMessages(MSG_STOP);
    handler.sendMessage(message0);
  }

  @Override
  public boolean isIdle() {
    return !isActive;
  }

  /**
   * Keeps only a weak reference to the panel so queued messages do not hold it. Each case works on
   * the static views and flags.
   */
  static class ARemojiHandler extends Handler {

    WeakReference<ARemojiPanel> ownerRef;

    public ARemojiHandler(ARemojiPanel panel) {
      this.ownerRef = new WeakReference<>(panel);
    }

    @Override
    public void handleMessage(Message msg) {
      if (this.ownerRef == null)
        return;
      switch (msg.what) {
        // Engine is ready: hide the spinner, keep the screen on and mark the page prepared and
        // active.
        case MSG_PREPARED:
          isPrepared = true;
          loadView.setVisibility(View.GONE);
          cameraView.setKeepScreenOn(true);
          isActive = true;
          break;
        case MSG_ENABLE_RECORD:
          loadView.setVisibility(View.GONE);
          recordButton.setEnabled(true);
          break;
        // A face is in view again, so recording can continue and the detect frame is hidden.
        case MSG_RESUME_RECORD:
          cameraView.setKeepScreenOn(true);
          recordButton.setVisibility(View.VISIBLE);
          detectFrame.setVisibility(View.GONE);
          break;
        case MSG_PAUSE_RECORD:
          recordButton.setVisibility(View.GONE);
          detectFrame.setVisibility(View.VISIBLE);
          break;
        case MSG_STOP:
          cameraView.setKeepScreenOn(false);
          break;
        case MSG_UNUSED_1:
        case MSG_UNUSED_2:
        default:
          break;
      }
    }
  }

  /**
   * Looks up the record, share and replay controls inside aremojiView. It tints the back icon
   * through the skin manager and hands this panel to each click listener.
   */
  private void bindViews() {
    recordButton = (ImageView) aremojiView.findViewById(R.id.aremoji_btn_record);
    pauseButton = (ImageView) aremojiView.findViewById(R.id.aremoji_btn_pause);
    recordTime = (TextView) aremojiView.findViewById(R.id.aremoji_record_time);
    shareButton = (ImageView) aremojiView.findViewById(R.id.aremoji_btn_share);
    replayButton = (ImageView) aremojiView.findViewById(R.id.aremoji_btn_replay);
    backButton = (ImageView) aremojiView.findViewById(R.id.aremoji_btn_back);
    backButton.setImageDrawable(AppContext.getInstance().getSkinManager()
        .getTintedDrawable(R.drawable.ic_ar_back, RendingColorPosition.AREMOJI_BTN_BACK_ICON));
    // RecordTimer gets 10720 and 1000; showLoading cancels it.
    countDownTimer = new RecordTimer(this, 10720, 1000);

    recordButton.setOnClickListener(new RecordClickListener(this));

    pauseButton.setOnClickListener(new PauseClickListener(this));

    shareButton.setOnClickListener(new ShareClickListener(this));

    backButton.setOnClickListener(new BackClickListener(this));
  }

  /**
   * Resets the engine before startPreview. Every action button is hidden and the detect frame
   * shown, and the record button comes back only when MSG_RESUME_RECORD arrives after a face is
   * detected. The 30000 ms MSG_STOP limits how long the screen stays on.
   */
  final void startRecording() {
    AremojiEngine.getInstance().reset();

    Message message = handler.obtainMessage(MSG_STOP);
    handler.sendMessageDelayed(message, 30000);

    backButton.setVisibility(View.GONE);
    replayButton.setVisibility(View.GONE);
    shareButton.setVisibility(View.GONE);
    recordButton.setVisibility(View.GONE);
    detectFrame.setVisibility(View.VISIBLE);
    categoryContainer.setVisibility(View.VISIBLE);

    AremojiEngine.getInstance().startPreview(appContext);
  }

  /**
   * Replaces the recording controls with the share and back buttons.
   */
  final void showShareState() {
    recordButton.setVisibility(View.GONE);
    pauseButton.setVisibility(View.GONE);
    recordTime.setVisibility(View.GONE);
    shareButton.setVisibility(View.VISIBLE);
    backButton.setVisibility(View.VISIBLE);
  }

  /**
   * A view can have only one parent, so the preview is detached from any old parent before being
   * added. Clearing the container leaves it with a single preview. Null params leaves the layout
   * params to addView.
   */
  private void addPreview(View view, ViewGroup.LayoutParams params) {
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    previewContainer.removeAllViews();
    if (params != null) {
      previewContainer.addView(view, params);
    } else {
      previewContainer.addView(view);
    }
  }

  /**
   * Runs in three stages. If permissions are missing, it registers PermissionCallback and requests
   * them. If the front camera cannot be opened, it shows noCameraView. Otherwise it sets up the
   * category list and the button sizes and margins, then shows the download prompt or the preview
   * for the emoji stored in setting 644.
   */
  private void checkPermissionsAndLoad() {
    if (!AppContext.getInstance().getPermissionManager().hasPermissions(permissions)) {
      AppContext.getInstance().getPermissionManager().setCallback(new PermissionCallback(this), true);
      AppContext.getInstance().getPermissionManager().requestPermissions(permissions);
    } else if (!isCameraAvailable()) {
      noCameraView.setVisibility(View.VISIBLE);
    } else {
      // Registers for the download callbacks onDownloadSuccess and onDownloadUpdate, which rebuild
      // the page when the current emoji's data arrives.
      SmileyResourceManager.getInstance(appContext).addListener(this);

      int categoryWidth = resources.getDimensionPixelSize(R.dimen.tp_sticker_category_item_width);
      LayoutHelper.setWidth(categoryContainer, toPx(categoryWidth));
      RecyclerView rvCategory =
          (RecyclerView) categoryContainer.findViewById(R.id.lv_aremoji_category);
      // A one-column grid lays the categories out as a vertical list.
      rvCategory.setLayoutManager(new GridLayoutManager(appContext, 1));
      rvCategory.setAdapter(categoryAdapter);
      RecyclerView.ItemAnimator itemAnimator = rvCategory.getItemAnimator();
      // With change animations off, the frequent notifyDataSetChanged calls from download
      // callbacks do not cross-fade every item.
      if (itemAnimator instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
      }

      int recordBtnMarginPx = toPx(recordBtnMargin);
      int shareBtnMarginPx = toPx(shareBtnMargin);
      // Button sizes and the detect-image margin go through toPxOffset, while the other margins
      // use toPx.
      int detectFrameMarginPx = toPxOffset(detectFrameMargin);
      int btnWidthPx = toPxOffset(btnWidth);
      LayoutHelper.setSize(recordButton, btnWidthPx, btnWidthPx);
      LayoutHelper.setSize(pauseButton, btnWidthPx, btnWidthPx);
      LayoutHelper.setSize(recordTime, btnWidthPx, btnWidthPx);
      LayoutHelper.setSize(backButton, btnWidthPx, btnWidthPx);
      LayoutHelper.setSize(shareButton, btnWidthPx, btnWidthPx);
      LayoutHelper.setSize(replayButton, btnWidthPx, btnWidthPx);
      LayoutHelper.setAllMargins(detectImage, detectFrameMarginPx);
      LayoutHelper.setMargin(recordButton, recordBtnMarginPx);
      LayoutHelper.setMargin(pauseButton, recordBtnMarginPx);
      LayoutHelper.setMargin(recordTime, recordBtnMarginPx);
      LayoutHelper.setMargin(shareButton, shareBtnMarginPx);
      LayoutHelper.setMargin(backButton, shareBtnMarginPx);

      // Setting 644 is also what showPreview, getCategoryIconRes and the download callbacks read,
      // so all of them refer to the same emoji.
      String emoji = Settings.getInstance().getStringSetting(644);
      currentEmoji = SmileyResourceManager.getInstance(appContext).getResourceName(emoji);
      if (isModelReady(emoji)) {
        showDownloadPrompt(emoji);
      } else {
        showPreview();
      }
    }
  }

  /**
   * Probes by opening the camera with id CAMERA_FACING_FRONT. Any exception marks the camera
   * unavailable, and finally releases a camera that did open so the probe holds nothing.
   */
  private boolean isCameraAvailable() {
    Camera cam = null;
    boolean available = true;
    try {
      cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
    } catch (Exception e) {
      available = false;
    } finally {
      if (cam != null) {
        cam.release();
      }
    }
    return available;
  }

  /**
   * Stops recording and the preview, then releases the engine, and clears the flags so the next
   * show reloads. Keep-screen-on is turned off before cameraView is dropped. new Handler() binds
   * to the calling thread's looper, so this must be called on a looper thread, and resetRunnable
   * runs on a later pass of that loop.
   */
  private void resetRecording() {
    AremojiEngine.getInstance().stop();
    AremojiEngine.getInstance().stopPreview(appContext);
    AremojiEngine.getInstance().release();
    isLoading = false;
    isActive = false;
    isStopped = false;
    if (cameraView != null) {
      cameraView.setKeepScreenOn(false);
      cameraView = null;
    }
    videoView = null;
    new Handler().post(resetRunnable);

  }

  /**
   * Returns every control to the loading layout: spinner and detect frame visible, action buttons
   * hidden, record timer cancelled.
   */
  private void showLoading() {
    recordButton.setVisibility(View.GONE);
    categoryContainer.setVisibility(View.VISIBLE);
    noCameraView.setVisibility(View.GONE);
    downloadView.setVisibility(View.GONE);
    loadView.setVisibility(View.VISIBLE);
    detectFrame.setVisibility(View.VISIBLE);
    pauseButton.setVisibility(View.GONE);
    recordTime.setVisibility(View.GONE);
    shareButton.setVisibility(View.GONE);
    replayButton.setVisibility(View.GONE);
    backButton.setVisibility(View.GONE);
    countDownTimer.cancel();
  }

  /**
   * Fills the shared downloadView. The icon comes from setting 644 and the message names the
   * category of the emoji argument. The button starts a download unless the manager reports one
   * already running; in that case it shows the downloading text and stays disabled.
   */
  private void showDownloadPrompt(String emoji) {
    emojiPanelView.setVisibility(View.GONE);
    detectFrame.setVisibility(View.GONE);
    loadView.setVisibility(View.GONE);
    recordButton.setVisibility(View.GONE);

    ImageView iconView = (ImageView) downloadView.findViewById(R.id.iv_download_aremoji);
    LayoutHelper.setSize(iconView, toPx(stickerIconSize), toPx(stickerIconSize));
    int categoryIcon = getCategoryIconRes();
    if (categoryIcon != -1) {
      iconView.setImageDrawable(appContext.getResources().getDrawable(categoryIcon));
    }
    TTextView promptText = (TTextView) downloadView.findViewById(R.id.tv_download_aremoji);
    LayoutHelper.setHeight(promptText, toPx(stickerTextHeight));
    promptText.setTextSize(toPx(16));
    promptText.setText(
        ResourceHelper.getString(appContext, R.string.tp_aremoji_download_msg, getCategoryName(emoji)));
    TTextView downloadBtn = (TTextView) downloadView.findViewById(R.id.btn_aremoji_download);
    LayoutHelper.setSize(downloadBtn, toPx(aremojiBtnWidth), toPx(stickerBtnHeight));
    downloadBtn.setTextSize(toPx(14));
    downloadBtn.setPadding(0, 0, 0, 0);

    if (!SmileyResourceManager.getInstance(appContext).isDownloading(emoji)) {
      downloadBtn.setEnabled(true);
      downloadBtn.setText(ResourceHelper.getString(appContext, R.string.tp_aremoji_download_btn_text));
      downloadBtn.setOnClickListener(new DownloadClickListener(this, downloadBtn, emoji));
    } else {
      downloadBtn.setText(ResourceHelper.getString(appContext, R.string.tp_aremoji_downloading_btn_text));
      downloadBtn.setEnabled(false);
    }
    downloadView.setVisibility(View.VISIBLE);
  }

  /**
   * True only when built-in models are off and the manager says the emoji still needs a download.
   * While useBuiltinModel returns true this is false, so callers take the preview path.
   */
  private boolean isModelReady(String emoji) {
    return !useBuiltinModel() && SmileyResourceManager.getInstance(appContext).needsDownload(emoji);
  }

  /**
   * Matches setting 644 by suffix. For example, a value ending in keyboard_aremoji_tiger gives the
   * tiger icon. Returns -1 when no suffix matches, and callers then leave the icon unchanged.
   */
  private int getCategoryIconRes() {
    String currentCateg = Settings.getInstance().getStringSetting(644);
    if (currentCateg.endsWith("keyboard_aremoji_bear")) {
      return R.drawable.tp_aremoji_category_icon_bear;
    } else if (currentCateg.endsWith("keyboard_aremoji_gorilla")) {
      return R.drawable.tp_aremoji_category_icon_gorilla;
    } else if (currentCateg.endsWith("keyboard_aremoji_gingerbread")) {
      return R.drawable.tp_aremoji_category_icon_gingerman;
    } else if (currentCateg.endsWith("keyboard_aremoji_capsule")) {
      return R.drawable.tp_aremoji_category_icon_capsule;
    } else if (currentCateg.endsWith("keyboard_aremoji_tiger")) {
      return R.drawable.tp_aremoji_category_icon_tiger;
    } else if (currentCateg.endsWith("keyboard_aremoji_deer")) {
      return R.drawable.tp_aremoji_category_icon_deer;
    } else if (currentCateg.endsWith("keyboard_aremoji_frog")) {
      return R.drawable.tp_aremoji_category_icon_frog;
    } else if (currentCateg.endsWith("keyboard_aremoji_koala")) {
      return R.drawable.tp_aremoji_category_icon_koala;
    }
    return -1;
  }

  /**
   * Same suffix table as getCategoryIconRes but for display names. resId stays 0 if nothing
   * matches and is passed on as is.
   */
  private String getCategoryName(String currentCateg) {
    int resId = 0;
    if (currentCateg.endsWith("keyboard_aremoji_bear")) {
      resId = R.string.tp_aremoji_resouce_name_bear;
    } else if (currentCateg.endsWith("keyboard_aremoji_gorilla")) {
      resId = R.string.tp_aremoji_resouce_name_gorilla;
    } else if (currentCateg.endsWith("keyboard_aremoji_gingerbread")) {
      resId = R.string.tp_aremoji_resouce_name_gingerbread;
    } else if (currentCateg.endsWith("keyboard_aremoji_capsule")) {
      resId = R.string.tp_aremoji_resouce_name_capsule;
    } else if (currentCateg.endsWith("keyboard_aremoji_tiger")) {
      resId = R.string.tp_aremoji_resouce_name_tiger;
    } else if (currentCateg.endsWith("keyboard_aremoji_deer")) {
      resId = R.string.tp_aremoji_resouce_name_deer;
    } else if (currentCateg.endsWith("keyboard_aremoji_frog")) {
      resId = R.string.tp_aremoji_resouce_name_frog;
    } else if (currentCateg.endsWith("keyboard_aremoji_koala")) {
      resId = R.string.tp_aremoji_resouce_name_koala;
    }
    return ResourceHelper.getString(appContext, resId);
  }

  /**
   * Only the bear, gorilla, gingerbread and capsule suffixes select a raw resource here. For any
   * other name resId stays 0 and goes to the loader unchanged.
   */
  private byte[] getModelBytes(String currentCateg) {
    int resId = 0;
    if (currentCateg.endsWith("keyboard_aremoji_bear")) {
      resId = R.raw.aremoji_resource_bear;
    } else if (currentCateg.endsWith("keyboard_aremoji_gorilla")) {
      resId = R.raw.aremoji_resource_gorilla;
    } else if (currentCateg.endsWith("keyboard_aremoji_gingerbread")) {
      resId = R.raw.aremoji_resource_gingerbread;
    } else if (currentCateg.endsWith("keyboard_aremoji_capsule")) {
      resId = R.raw.aremoji_resource_capsule;
    }
    return AremojiResourceLoader.loadRawResource(appContext, resId);
  }

  /**
   * Engine type passed alongside the model bytes: 1 for the deer, tiger, frog and koala suffixes,
   * 0 for every other name.
   */
  private int getModelType(String currentCateg) {
    if (currentCateg.endsWith("keyboard_aremoji_deer") || currentCateg
        .endsWith("keyboard_aremoji_tiger") || currentCateg.endsWith("keyboard_aremoji_frog")
        || currentCateg.endsWith("keyboard_aremoji_koala")) {
      return 1;
    }
    return 0;
  }

  /**
   * Shows the spinner, then sizes the preview to the keyboard area and the detect frame to a
   * square. It loads the model data, creates the engine's camera view and starts the preview 500
   * ms later.
   */
  private void showPreview() {
    isLoading = true;
    loadView.setVisibility(View.VISIBLE);
    recordButton.setVisibility(View.GONE);
    detectFrame.setVisibility(View.VISIBLE);
    downloadView.setVisibility(View.GONE);
    Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.extract_progress);
    loadProgress.startAnimation(anim);

    FrameLayout.LayoutParams containerParams =
        (FrameLayout.LayoutParams) previewContainer.getLayoutParams();
    int wantedWidth = Engine.getInstance().getWidgetManager().getSoftKeyboard()
        .getKeyboardWidth();
    int wantedHeight = Engine.getInstance().getWidgetManager().getSoftKeyboard()
        .getKeyboardHeight();

    // Example: a keyboard of 1080 by 700 with a 100 px top bar showing gives a 1080 by 600
    // preview. Since 1080 is greater than 600, the detect frame is 600 by 600.
    if (!Engine.getInstance().getWindowLayoutManager().isTopBarHidden()) {
      wantedHeight -= Engine.getInstance().getWidgetManager().getTopBar().getHeight();
    }
    int detectWidth = wantedWidth;
    if (wantedWidth > wantedHeight) {
      detectWidth = wantedHeight;
    }
    containerParams.width = wantedWidth;
    containerParams.height = wantedHeight;
    previewContainer.setLayoutParams(containerParams);
    FrameLayout.LayoutParams detectParams =
        (FrameLayout.LayoutParams) detectFrame.getLayoutParams();
    detectParams.width = detectWidth;
    detectParams.height = detectWidth;
    detectFrame.setLayoutParams(detectParams);

    byte[] modelBytes;
    byte[] faceTrackerBytes;
    int type;
    String currentCateg = Settings.getInstance().getStringSetting(644);
    // The built-in path loads the shared face model and the per-emoji bytes from raw resources.
    // The other path takes both from the downloaded SmileyResource for setting 644.
    if (useBuiltinModel()) {
      modelBytes = AremojiResourceLoader.loadRawResource(appContext, R.raw.aremoji_model);
      faceTrackerBytes = getModelBytes(currentCateg);
      type = getModelType(currentCateg);
    } else {
      SmileyResource smileyResource =
          (SmileyResource) SmileyResourceManager.getInstance(appContext).getResource(currentCateg);
      modelBytes = smileyResource.getModelData();
      faceTrackerBytes = smileyResource.getResourceData();
      type = smileyResource.type;
    }

    logUsage("APP_AREMOJI_MODEL_USE",
        SmileyResourceManager.getInstance(appContext).getResourceName(currentCateg));

    // isActive is set right after creation so onPanelShown does not build a second preview. The
    // callback is registered so the prepare and face events reach this panel.
    cameraView = AremojiEngine.getInstance().createPreviewView(appContext, modelBytes,
        faceTrackerBytes, type, wantedWidth, wantedHeight);
    isActive = true;
    AremojiEngine.getInstance().setCallback(this);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    addPreview(cameraView, params);
    // The engine preview starts 500 ms after the view is attached. Because it is posted on
    // handler, pause and destroy remove it if it is still queued.
    handler.postDelayed(startPreviewRunnable, 500L);
  }

  /**
   * Static tasks shared by every panel. startPreviewRunnable and stopRunnable are posted on
   * handler, and resetRunnable on a fresh Handler in resetRecording.
   */
  private static final Runnable startPreviewRunnable = new StartPreviewTask();

  private static final Runnable resetRunnable = new ResetTask();

  static final Runnable stopRunnable = new ReplayTask();

  private void clearCache(Context context) {
    AremojiEngine.getInstance().clearCache(appContext);
  }

  /**
   * Clears isStopped and stops recording and the preview without releasing the engine, then runs
   * stopRunnable 500 ms later on handler.
   */
  private void restartRecording(Context context) {
    isStopped = false;
    AremojiEngine.getInstance().stop();
    AremojiEngine.getInstance().stopPreview(appContext);

    handler.postDelayed(stopRunnable, 500L);
  }

  /**
   * Shares the engine's video file through a content URI, with its MIME type taken from the
   * content resolver. Adding the two grant flags, which are distinct bits, has the same effect as
   * OR-ing them. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
   * application context.
   */
  void shareVideo(Context context) {
    Intent share = new Intent(Intent.ACTION_SEND);
    share.putExtra(Intent.EXTRA_SUBJECT, "subject");
    share.putExtra(Intent.EXTRA_TITLE, "title");
    Uri contentUri =
        AremojiEngine.getUriForFile(context, new File(AremojiEngine.getInstance().getVideoPath(appContext)));
    String mime = context.getContentResolver().getType(contentUri);
    share.setType(mime);
    share.putExtra(Intent.EXTRA_STREAM, contentUri);
    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

    String editorPackageName = Engine.getInstance().getEditor().getEditorPackageName();
    // Logs the emoji, video length and target editor package before the intent is sent.
    logEvent("APP_AREMOJI_SHARE_CLICK", buildShareParams(currentEmoji, videoLength, editorPackageName));

    // For three listed package names the intent goes straight to that app. One other package gets
    // an explicit component. Every other editor gets a chooser, which needs NEW_TASK as well.
    if (TextUtils.equals(editorPackageName, "com.facebook.orca") || TextUtils
        .equals(editorPackageName, "com.whatsapp") || TextUtils
        .equals(editorPackageName, "jp.naver.line.android")) {
      share.setPackage(editorPackageName);
      appContext.startActivity(share);
    } else {
      if (TextUtils.equals(editorPackageName, "com.tencent.mm")) {
        share.setComponent(new ComponentName(
                "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        appContext.startActivity(share);

      } else {
        Intent shareIntent = Intent.createChooser(share,
                ResourceHelper.getString(appContext, R.string.widget_title_share));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(shareIntent);
      }
    }
  }

  /**
   * Shown by selectCategory before the engine is prepared. It reuses the download layout with
   * upgrade text and an UpgradeClickListener, and disables the category container.
   */
  final void showUpgradePrompt() {
    emojiPanelView.setVisibility(View.GONE);
    categoryContainer.setEnabled(false);
    detectFrame.setVisibility(View.GONE);
    loadView.setVisibility(View.GONE);
    recordButton.setVisibility(View.GONE);

    ImageView iconView = (ImageView) downloadView.findViewById(R.id.iv_download_aremoji);
    LayoutHelper.setSize(iconView, toPx(stickerIconSize), toPx(stickerIconSize));
    int categoryIcon = getCategoryIconRes();
    if (categoryIcon != -1) {
      iconView.setImageDrawable(appContext.getResources().getDrawable(categoryIcon));
    }
    TTextView promptText = (TTextView) downloadView.findViewById(R.id.tv_download_aremoji);
    LayoutHelper.setHeight(promptText, toPx(stickerTextHeight));
    promptText.setTextSize(toPx(16));
    promptText.setText(ResourceHelper.getString(appContext, R.string.tp_aremoji_need_upgrade));
    TTextView upgradeBtn = (TTextView) downloadView.findViewById(R.id.btn_aremoji_download);
    LayoutHelper.setSize(upgradeBtn, toPx(aremojiBtnWidth), toPx(stickerBtnHeight));
    upgradeBtn.setTextSize(toPx(14));
    upgradeBtn.setPadding(0, 0, 0, 0);
    upgradeBtn.setText(ResourceHelper.getString(appContext, R.string.tp_aremoji_upgrade));
    upgradeBtn.setOnClickListener(new UpgradeClickListener(this));
    downloadView.setVisibility(View.VISIBLE);
  }

  // from SmileyResourceManager.ResourceListener
  @Override
  public void onDownloadSuccess(String emoji) {
    // Refreshes the category cells. When the finished emoji matches setting 644, it rebuilds the
    // page through resetRecording and checkPermissionsAndLoad so the new data is used.
    categoryAdapter.notifyDataSetChanged();
    if (TextUtils.equals(emoji, Settings.getInstance().getStringSetting(644))) {
      resetRecording();
      checkPermissionsAndLoad();
    }
  }

  @Override
  public void onDownloadUpdate(String emoji) {
    // Handled the same way as onDownloadSuccess.
    categoryAdapter.notifyDataSetChanged();
    if (TextUtils.equals(emoji, Settings.getInstance().getStringSetting(644))) {
      resetRecording();
      checkPermissionsAndLoad();
    }
  }

  /**
   * Records a single key and value under the /UI/APP_AREMOJI/ path.
   */
  public void logUsage(String key, String value) {
    UsageRecorder.getInstance(appContext).record(key, value, "/UI/APP_AREMOJI/");
  }

  /**
   * Static but reads the static appContext, so a panel must have been constructed first.
   */
  public static void logEvent(String key, Map<String, Object> eventParamsMap) {
    UsageRecorder.getInstance(appContext).record(key, eventParamsMap, "/UI/APP_AREMOJI/");
  }

  /**
   * Returns a new map with current_ar_emoji and video_length.
   */
  public static Map<String, Object> buildEventParams(String emoji, long length) {
    Map<String, Object> params = new HashMap<>();
    params.put("current_ar_emoji", emoji);
    params.put("video_length", length);
    return params;
  }

  /**
   * Same keys as buildEventParams plus share_app; shareVideo passes the editor package name here.
   */
  public Map<String, Object> buildShareParams(String emoji, long length, String targetApp) {
    Map<String, Object> params = new HashMap<>();
    params.put("current_ar_emoji", emoji);
    params.put("video_length", length);
    params.put("share_app", targetApp);
    return params;
  }

  /**
   * Same two keys plus error_code_1 and error_code_2, stored as boxed ints.
   */
  public static Map<String, Object> buildErrorParams(String emoji, long length, int errCode1,
      int errCode2) {
    Map<String, Object> params = new HashMap<>();
    params.put("current_ar_emoji", emoji);
    params.put("video_length", length);
    params.put("error_code_1", errCode1);
    params.put("error_code_2", errCode2);
    return params;
  }

}
