/*
 * Manages the assistant panel laid over the keyboard. At construction it attaches the panel view
 * to the engine's panel root. It shows and hides the panel with a fade, and fills it with cards,
 * gifs, shortcut bubbles and opening text that arrive as messages on a main-looper handler. show
 * runs prepareShow, which commits pending input, caches the editor info, sets the touch region and
 * bottom margin and stamps start times; dismiss runs prepareDismiss, which restarts input with the
 * cached editor info and records stay durations from those stamps. show, dismiss, doScaleTrans and
 * enableLoadingStatus do nothing unless canWork holds.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.daltedex.smartinput5.TPApplication;
import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.engine.cursor.CursorAction;
import com.daltedex.smartinput5.func.permission.assemable.PermissionChecker;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.ui.FunctionBar;
import com.daltedex.smartinput5.ui.ScreenUtils;
import com.daltedex.smartinput5.ui.SpaceKey;
import com.daltedex.smartinput5.ui.assist.gif.GifManager;
import com.daltedex.smartinput5.ui.assist.helper.TaliaHelper;
import com.daltedex.smartinput5.ui.confirm.ConfirmDialog;
import com.daltedex.smartinput5.ui.confirm.ConfirmationManager;
import com.daltedex.smartinput5.ui.control.AnchorOffset;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.layout.TouchRegionProvider;
import com.daltedex.smartinput5.ui.search.SearchCardCallback;
import com.daltedex.touchpal.ai.AiManager;
import com.daltedex.touchpal.ai.AiPreferenceStore;
import com.daltedex.touchpal.ai.analyze.UsageAnalytics;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.DisplayShortCut;
import com.daltedex.touchpal.ai.network.AiRequestBuilder;
import com.emoji.keyboard.touchpal.oppo.R;
import com.riffsy.android.sdk.models.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;

public class AiPanelManager implements TouchRegionProvider
{
	private static final String TAG = AiPanelManager.class.getSimpleName();
	/**
	 * Fallback opening text: when the greeting helper returns exactly this, a non-empty opening
	 * from the message bundle is used in its place.
	 */
	public static final String DEFAULT_OPENING = "Hi, I'm Talia";

	/**
	 * KEY_OPENING is both read from message data and used to store the final opening in the
	 * preference store, while KEY_SHOW_TOAST is set to false in the editor extras when input
	 * restarts after a dismiss.
	 */
	public static final String KEY_OPENING  = "panel_opening";
	public static final String KEY_GREETING = "panel_greeting";
	public static final String KEY_SHOW_TOAST = "SHOW_TOAST";
	public static final String KEY_SHORT_CUT = "short_cut";
	public static final String KEY_ERROR_RETRY = "error_retry";

	/**
	 * Gif results: obj holds the list of gifs, and the data bundle carries tags under
	 * KEY_SHORT_CUT and the opening under KEY_OPENING.
	 */
	public static final int MSG_GIFS = 0x1234;	// 4660

	Context mContext;
	private Rect mTouchableRegion;
	ViewGroup mRootView;
	AiPanelController mAiPanelController;
	private AiPanelWindow mPanelChildView;
	private FrameLayout.LayoutParams mRootParams;
	/**
	 * Keyboard height plus candidate height, measured on the last show; doScaleTrans animates
	 * between this value and 0.
	 */
	private int mCurrentBottomMargin;
	/**
	 * Captured in prepareShow, replayed once through onStartInput in prepareDismiss, then cleared.
	 */
	private EditorInfo mCachedEditorInfo;

	public static final int ANIMMATION_TIME = 300;
	private int mShowTime = 0;
	/**
	 * Set by prepareShow and cleared by prepareDismiss; the exit animation's end callback reads
	 * it, so a show during the fade keeps the root visible.
	 */
	private AtomicBoolean mWorking = new AtomicBoolean(false);

	/**
	 * Bound to the main looper, so panel updates sent from any thread run on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage( Message msg )
		{
			final int localRequestCode = obtainMessage().what;

			// Card results: obj must be an ArrayList of cards, and an empty list or a failed
			// canWork check leaves the panel as it is.
			if ( msg.what == 21332 )
			{
				if ( canWork() &&
						msg.obj != null &&
						msg.obj instanceof ArrayList )
				{
					ArrayList<AiCard> aiCards = (ArrayList<AiCard>) msg.obj;
					final Bundle data = msg.getData();

					// refresh data here
					if ( aiCards.size() > 0 )
					{
						// An arg1 of 1 also opens a closed panel; any other value only refreshes
						// the contents.
						if ( msg.arg1 == 1 && !isShowing())
							show();

						AiPreferenceStore.getInstance().put("last_cards_or_request", new Object());

						// Stores the cards so the scroll listener can map visible positions to
						// cards for exposure events.
						setCurrentCards(aiCards);

						mAiPanelController.refreshCards(aiCards);
						mAiPanelController.setLoadingStatus(false);

						final ArrayList<DisplayShortCut> shortCuts = (ArrayList<DisplayShortCut>) data.getSerializable(KEY_SHORT_CUT);
						// The filter keeps a location-permission bubble only while fine location
						// is not granted, settings are ready and location is enabled. Expand, gif
						// and game bubbles are always dropped, video bubbles are kept only when
						// the AI is disabled, and any other action is kept. If every bubble is
						// dropped, toList still delivers an empty list to refreshBubbles.
						if ( shortCuts != null && shortCuts.size() > 0 )
						{
							// filter the shortcuts by their action
							Observable.from(shortCuts).filter(shortCut -> {
								if (shortCut.getAction().equals(DisplayShortCut.Action.LOCATION_PERMISSION))
								{
									return !PermissionChecker.hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) &&
											TaliaHelper.isSettingsReady() &&
											AiManager.getInstance().isLocationEnabled();
								}

                                if (shortCut.getAction().equals(DisplayShortCut.Action.EXPAND))
                                {
                                    return false;
                                }
						 		if (shortCut.getAction().equals(DisplayShortCut.Action.VIDEO))
							 	{
							 	    return TaliaHelper.isAiDisabled();
							 	}
							 	if (shortCut.getAction().equals(DisplayShortCut.Action.GIF))
							 	{
							 		return false;
							 	}
								if (shortCut.getAction().equals(DisplayShortCut.Action.GAME))
								{
									return false;
								}
								return true;
							}).toList().subscribe(list -> mAiPanelController.refreshBubbles((ArrayList)list));
						}

						// Example: with a helper result of DEFAULT_OPENING, a bundle opening
						// "Welcome" and a greeting "Hello", the text becomes "Hello Welcome". With
						// an empty bundle opening it becomes "Hello " followed by DEFAULT_OPENING.
						// The text is stored under KEY_OPENING before the view is updated.
						Observable.just(data).map(d -> {
							final String opening = d.getString(KEY_OPENING);
							String newOpenning = TaliaHelper.getGreetingText(aiCards);
							if (newOpenning.equals(DEFAULT_OPENING))
							{
								newOpenning = (opening != null && !TextUtils.isEmpty(opening))
												? opening
												: DEFAULT_OPENING;
							}
							final String greeting = data.getString(KEY_GREETING, "");
							if ( !TextUtils.isEmpty(greeting) )
							{
								newOpenning = greeting + " " + newOpenning;
							}
							AiPreferenceStore.getInstance().put(KEY_OPENING, newOpenning);
							return newOpenning;
						}).subscribe(s -> {
							mAiPanelController.updateOpening(s);
						});
					}
				}
			}
			else if ( msg.what == MSG_GIFS )
			{
				// This branch does not open the panel: it clears loading, shows the gifs, stores
				// the bundle's opening as given and turns the tags into gif bubbles.
				List gifs = (List) msg.obj;
				mAiPanelController.setLoadingStatus(false);
				mAiPanelController.refreshGif(gifs);

				final Bundle b = msg.getData();
				final ArrayList tags = (ArrayList) b.getSerializable(KEY_SHORT_CUT);
				Observable.just(b).map(d -> {
					final String opening = d.getString(KEY_OPENING);
					AiPreferenceStore.getInstance().put(KEY_OPENING, opening);
					return opening;
				}).subscribe(s -> mAiPanelController.updateOpening(s));
				tags2ShortCut(tags);
			}
		}
	};

	public AiPanelController getAiPanelController()
	{
		return mAiPanelController;
	}

	public AiPanelManager(Context context)
	{
		mContext = context;
		init();
	}

	/**
	 * Turns each tag into a gif bubble labelled with its search term, with the first letter
	 * upper-cased ("funny cats" becomes "Funny cats"), and puts a recently-used bubble first when
	 * recent gifs exist. A null or empty list leaves the current bubbles untouched.
	 */
	final void tags2ShortCut(List<Tag> tags)
	{
		if ( tags != null && !tags.isEmpty() )
		{
			Observable.from(tags).map(tag -> {
				String label = tag.getSearchTerm();
				if ( !TextUtils.isEmpty(label) )
				{
					label = label.substring(0, 1).toUpperCase() + label.substring(1);
				}
				return new DisplayShortCut(label, DisplayShortCut.Action.GIF);
			}).toList()
					.map(shortCuts -> {
						if (!GifManager.getInstance().getRecentGifs().isEmpty())
						{
							String recent = ResourceHelper.getString(TPApplication.getAppContext(), R.string.str_recent_used);
							shortCuts.add(0, new DisplayShortCut(recent, DisplayShortCut.Action.GIF));
						}
						return shortCuts;
					})
					.subscribe(shortCuts -> mAiPanelController.refreshBubbles(new ArrayList<>(shortCuts)));
		}
	}

	/**
	 * Layout params are built first because the root view takes them. If the engine is not
	 * initialized here, the views and the controller stay null, and canWork stays false for the
	 * life of this manager.
	 */
	private void init()
	{
		initLayoutParms();
		mTouchableRegion = new Rect();
		if ( Engine.isInitialized() )
		{
			mRootView = Engine.getInstance().getWindowLayoutManager().getAiPanelView();
			mRootView.setLayoutParams(mRootParams);
			mPanelChildView = new AiPanelWindow(mContext);
			mRootView.addView(mPanelChildView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mRootView.setClickable(true);
			mAiPanelController = mPanelChildView.getController();
		}
	}

	/**
	 * Returns a rectangle within which this element can receive touch events.
	 */
	@Override
	public Rect getTouchableRegion()
	{
		return mTouchableRegion;
	}

	public void show()
	{
		// Confirmation type 2 is checked first: when a dialog is needed the panel is not shown on
		// this call, and confirming only clears the confirm-required flag.
		if (ConfirmationManager.needConfirm(2, false))
		{
			ConfirmationManager.showConfirmDialog(TPApplication.getAppContext(),
					2,
					"SRC_AI_PANEL", true, new ConfirmDialog.OnConfirmListener(){
						@Override
						public void onConfirm()
						{
							TaliaHelper.setConfirmRequired(false);
						}
					});
			return;
		}

		if ( canWork() )
		{
			if ( GifManager.getInstance().isShowing() )
			{
				GifManager.getInstance().hide();
			}
			// prepareShow runs before the views become visible, so engine state, the touch region
			// and the start stamps are set before the fade-in.
			prepareShow();
			mPanelChildView.setVisibility(View.VISIBLE);
			mRootView.setVisibility(View.VISIBLE);
			if ( Engine.isInitialized() )
			{
				// Redraws the keyboard and the space key for the open panel; the exit animation
				// does the same after closing.
				Engine.getInstance().getWidgetManager().getKeyboardView().refresh();
				Engine.getInstance().getWidgetManager().getKeyboard().updateKey(SpaceKey.class);
			}

			doEnterAnimation();
		}
	}

	public void dismiss()
	{
		if ( canWork() )
		{
			// Clears the layout listener that prepareShow registered, so this panel's touch region
			// is no longer reported.
			Engine.getInstance().getWindowLayoutManager().setLayoutListener((TouchRegionProvider) null);
			mPanelChildView.doOnDismiss();
			prepareDismiss();
			doExitAnimation();
		}
	}

	/**
	 * Records the time since the stamp stored under tag_time. Nothing is sent when there is no
	 * stamp (the -1 default) or the clock reads earlier than the stamp. Example: a stamp of 1000
	 * and a current time of 4000 record 3000 ms under tag.
	 */
	public static void sendUsageDataPoint( final String tag, final String tag_time )
	{

		final long  start_time = AiPreferenceStore.getInstance().getLong(tag_time, -1L);
		final long start_time_full = System.currentTimeMillis();
		if (start_time < 0 || (start_time_full - start_time) < 0) return;
		UsageAnalytics.recordDuration(tag, start_time_full - start_time);
	}

	/**
	 * Alpha is reset to 0 so a show during a fade-out starts from transparent; the empty listener
	 * replaces the one doExitAnimation set on the view's shared animator.
	 */
	public void doEnterAnimation()
	{
		mPanelChildView.setAlpha(0.0f);
		mPanelChildView.animate().alpha(1.0f)
				 .setDuration(ANIMMATION_TIME)
				 .setInterpolator(new FastOutSlowInInterpolator())
				 .setListener(new AnimatorListenerAdapter() {
				 });
	}

	public void doExitAnimation()
	{
		mPanelChildView.setAlpha(1.0f);
		mPanelChildView.animate().alpha(0.0f)
				 .setDuration(ANIMMATION_TIME)
				 .setInterpolator(new FastOutSlowInInterpolator())
				 .setListener(new AnimatorListenerAdapter() {
					 @Override
					 public void onAnimationEnd(Animator animation) {
						 // The root view is hidden only after the fade, and then the keyboard and
						 // space key are redrawn for the closed panel. A show in the meantime keeps it.
						 if (mWorking.get())
						 {
							 return;
						 }
						 mRootView.setVisibility(View.GONE);
						 Engine.getInstance().getWidgetManager().getKeyboardView().refresh();
						 Engine.getInstance().getWidgetManager().getKeyboard().updateKey(SpaceKey.class);
					 }
				 });
	}

	public boolean canWork()
	{
		return Engine.isInitialized() && mRootView != null && mAiPanelController != null;
	}

	public boolean isShowing()
	{
		return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Code 12324 animates the bottom margin from mCurrentBottomMargin down to 0 over 300 ms, and
	 * 12323 animates it back up; the wrapper applies each frame's value to the root view. Example:
	 * with a 600 px margin, 12324 runs 600 to 0.
	 */
	public void doScaleTrans(int request_code)
    {
		if ( canWork() )
		{
			AnimationViewWrapper wrapper = new AnimationViewWrapper(mRootView);
			PropertyValuesHolder scaleProperty = null;
			if ( request_code == 12324 )
			{
				scaleProperty = PropertyValuesHolder.ofInt("BottomMargin", mCurrentBottomMargin, 0);
			}
			else if ( request_code == 12323 )
			{
				scaleProperty = PropertyValuesHolder.ofInt("BottomMargin", 0, mCurrentBottomMargin);
			}
			ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(scaleProperty);
			animator.addUpdateListener(updated -> wrapper.setBottomMargin((Integer) updated.getAnimatedValue("BottomMargin")));
			animator.setDuration(ANIMMATION_TIME);
			animator.setInterpolator(new FastOutSlowInInterpolator());
			animator.start();
		}
    }

	private void initLayoutParms()
    {
        mRootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mRootParams.topMargin = AnchorOffset.getOffset(mContext);
    }

    private void setTouchableRegion(int left, int top, int right, int bottom)
    {
        if (mTouchableRegion == null)
        {
            mTouchableRegion = new Rect();
        }
        mTouchableRegion.set(left, top, right, bottom);
    }

	private void calculateTouchableRegion()
    {
        // While the panel is shown, the whole screen is reported as touchable.
        setTouchableRegion(0, 0, ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext));
    }

    /**
     * Example: a keyboard of 700 and a candidate bar of 120 give an 820 px margin; with no
     * candidate layout the previous margin is kept.
     */
    private void setMarginBottom()
    {
		CandidateLayout mCandidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
		if ( mCandidateLayout != null )
		{
			final int key_board_height = mCandidateLayout.getKeyboardHeight();
			final int candidate_height =  mCandidateLayout.getCandidateHeight();
			mCurrentBottomMargin = key_board_height + candidate_height;
			mRootParams.bottomMargin = mCurrentBottomMargin;
		}
    }

	public void doEnterClick()
    {
        mPanelChildView.startSearch();
    }

	public Handler getRefreshDataHandler()
	{
		return mHandler;
	}

	public void resetStatus()
	{
		mAiPanelController.refreshCards(new ArrayList<>());
	}

	private void prepareDismiss()
	{
		// Cleared before the exit animation starts, so that animation's end callback can hide the
		// root.
		mWorking.set(false);
		if (Engine.isInitialized())
		{
			FunctionBar functionBar = Engine.getInstance().getWidgetManager().getFunctionBar();
			if (functionBar != null)
			{
				functionBar.setAssistItemStatus(1);
			}

			// Pending cursor moves are reset and candidates are cleared before input restarts.
			Engine.getInstance().getIms().getAdvancedInputConnection().consumeMoveAction(CursorAction.RESET);
			Engine.getInstance().fireLuaCallOperation("clear_candidate");
			Engine.getInstance().processEvent();

			// Restarts input on the editor cached at show time, with KEY_SHOW_TOAST false in its
			// extras (new extras are created if it had none); clearing the cache limits this to
			// once per show.
			if (mCachedEditorInfo != null)
			{
				Bundle extras = mCachedEditorInfo.extras;
				if (extras == null)
				{
					extras = new Bundle();
				}

				extras.putBoolean(KEY_SHOW_TOAST, false);
				mCachedEditorInfo.extras = extras;

				Engine.getInstance().onStartInput(mCachedEditorInfo, true);
				mCachedEditorInfo = null;
			}
		}

		sendUsageDataPoint("new_chatbot_stay_duration", "chatbot_start_time");
		// The overall duration is attempted on every dismiss; after it, the full duration is
		// recorded when the request code is 12324 at dismiss, and the half duration otherwise.
		if (12324 == TaliaHelper.currentRequestCode)
		{
			sendUsageDataPoint("new_chatbot_stay_duration_full", "chatbot_start_time_full");
		}
		else
		{
			sendUsageDataPoint("new_chatbot_stay_duration_half", "chatbot_start_time_half");
		}
	}

	private void prepareShow()
	{
		mWorking.set(true);
		if (Engine.isInitialized())
		{
			if (Engine.getInstance().getWidgetManager().getPopupPanel().isShowing())
			{
				Engine.getInstance().getWidgetManager().getPopupPanel().hide();
			}

			FunctionBar functionBar = Engine.getInstance().getWidgetManager().getFunctionBar();
			if (functionBar != null)
			{
				functionBar.setAssistItemStatus(2);
			}
			// Commits pending input and caches the editor info that prepareDismiss replays.
			Engine.getInstance().fireLuaCallOperation("commit_input");
			Engine.getInstance().processEvent();

			mCachedEditorInfo = Engine.getInstance().getEditor().getEditorInfo();
		}

		calculateTouchableRegion();
		Engine.getInstance().getWindowLayoutManager().setLayoutListener(this);
		setMarginBottom();
		// Each show starts in mode 12323, and all three start stamps get the same time, so every
		// duration is measured from one instant.
		TaliaHelper.currentRequestCode = 12323;
		UsageAnalytics.recordEvent("chatbot_list_show");
		final long start_time_full = System.currentTimeMillis();
		AiPreferenceStore.getInstance().putLong("chatbot_start_time", start_time_full);
		AiPreferenceStore.getInstance().putLong("chatbot_start_time_half", start_time_full);
		AiPreferenceStore.getInstance().putLong("chatbot_start_time_full", start_time_full);
		mPanelChildView.doOnShow(12323);
	}

	/**
	 * Opens the panel if needed, empties the cards and turns the loading state on; the card branch
	 * of the handler turns it off when results arrive.
	 */
	public void enableLoadingStatus()
	{
		if (canWork())
		{
			if ( !isShowing() )
			{ // make sure always show before request wait
				show();
			}
			resetStatus();
			mAiPanelController.setLoadingStatus(true);
		}
	}

	public void finishLoadingStatus()
	{
		mAiPanelController.setLoadingStatus(false);
	}

	public void setPanelStatus(int taliaCode)
	{
		// The controller is asked to switch modes only when the code differs from the current one.
		if ( TaliaHelper.currentRequestCode != taliaCode)
		{
			mAiPanelController.doCardClickTrans(taliaCode);
		}
	}

	/**
	 * Opens the encoded query through a view intent as a new task, since it starts from the
	 * application context. When no app handles it, the call falls back to an in-panel search
	 * request carrying taliaCode; any other exception is caught and ignored.
	 */
	public void startSearchCard(String query, int taliaCode)
    {
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://search.example/ai3/search3" + "?q=" + Uri.encode(query)));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			TPApplication.getAppContext().startActivity(intent);
		}
		catch ( ActivityNotFoundException ne )
		{// no app can handle the view intent
			startSearchCardOld(query, taliaCode);
		}
		catch ( Exception e )
		{
		}
    }

	private void startSearchCardOld(String query, int taliaCode)
	{
		if ( !isShowing() )
		{ // make sure always show before request wait
			show();
		}
		enableLoadingStatus();
		// Starts a search request of card type 10001 whose callback handles results for this
		// query, tagged with taliaCode as its request code.
		AiRequestBuilder.forSearch().query(query)
				.cardType("10001")
				.prepare()
				.callback(new SearchCardCallback(query))
				.requestCode(taliaCode)
				.build()
				.start();
	}

    /**
     * Synchronized on this manager; the scroll listener reads the same key to match exposure
     * positions to cards.
     */
    final synchronized void setCurrentCards(ArrayList<AiCard> cards)
	{
		AiPreferenceStore.getInstance().put("last_cards_result", cards);
	}

	private boolean hasCandidate()
	{
		return Engine.isInitialized() && Engine.getInstance().getCandidateManager() != null && Engine.getInstance().getCandidateManager().hasCandidates();
	}

	public boolean isWorking()
	{
		return mWorking.get();
	}

	public boolean isGifPage()
	{
		return mPanelChildView != null && mPanelChildView.isGifPage();
	}
}
