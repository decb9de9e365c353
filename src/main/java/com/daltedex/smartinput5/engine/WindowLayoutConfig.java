/*
 * Picks how the input method window's background is drawn for one of three keyboard layouts:
 * undocked, undocked game and docked. Each enum constant is tied to an integer layout key, and
 * getCurrentWindowLayoutConfig maps the stored setting back to a constant. setInputMethodWindowBg
 * asks the skin manager for a keyboard background sized from the CandidateLayout and puts it on
 * the widget or candidate views. It then crops the candidate-bar strip from that bitmap through
 * getCandidateBgDrawable and applies it to the candidate view. The cached zoom provider and
 * candidate drawable live in per-constant fields, so they persist across calls.
 */
package com.daltedex.smartinput5.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.CommonUtils;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.control.DockKeyboardZoomProvider;
import com.daltedex.smartinput5.ui.control.KeyboardZoomProvider;
import com.daltedex.smartinput5.ui.control.UndockGameKeyboardZoomProvider;
import com.daltedex.smartinput5.ui.control.UndockKeyboardZoomProvider;

import java.util.HashMap;

public enum WindowLayoutConfig {
    /**
     * Layout key 2. Its background goes behind the candidate area instead of the whole widget
     * view, and its zoom provider is an UndockKeyboardZoomProvider.
     */
    UNDOCK_WINDOW_LAYOUT_CONFIG(2) {
        @Override
        public KeyboardZoomProvider getKeyboardZoomProvider(Context context) {
            // The provider is created on the first call only; later calls return the cached
            // instance and ignore the context they pass.
            if (mKeyboardZoomProvider == null) {
                mKeyboardZoomProvider = new UndockKeyboardZoomProvider(context);
            }
            return mKeyboardZoomProvider;
        }

        @Override
        public void setInputMethodWindowBg(Context context) {
            // Nothing changes until the engine exists, so calling this early leaves all
            // backgrounds as they were.
            if (Engine.isInitialized()) {
                View candidateArea;
                View widgetView;
                View candidateAreaBg;
                Bitmap widgetBmp = null;

                final CandidateLayout candidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
                // The undock background size is used twice: to request the skin drawable and as
                // the reference size that getCandidateBgDrawable scales the crop from.
                int width = candidateLayout.getUndockBgWidth();
                int height = candidateLayout.getUndockBgHeight();
                widgetView = Engine.getInstance().getWindowLayoutManager().getWidgetView();
                candidateArea = Engine.getInstance().getWindowLayoutManager().getCandidateAreaView();
                candidateAreaBg = Engine.getInstance().getWindowLayoutManager().getCandidateAreaBgView();

                BitmapDrawable drawable = AppContext.getInstance().getSkinManager().getKeyboardBgDrawable(width, height);

                // When undocked, only candidateAreaBg shows the skin background. Clearing the
                // widget and candidate area views keeps the image from being drawn twice on top of
                // itself.
                if (widgetView != null) {
                    widgetView.setBackgroundDrawable(null);
                }
                if (candidateArea != null) {
                    candidateArea.setBackgroundDrawable(null);
                }
                if (candidateAreaBg != null) {
                    candidateAreaBg.setBackgroundDrawable(drawable);
                }

                // The field is reset first so that a stale drawable from an earlier call is not
                // reused when the drawable is null or the candidate height is 0.
                mCandidateBgDrawable = null;
                if (drawable != null) {
                    widgetBmp = drawable.getBitmap();
                }

                int candidateHeight = Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                if (candidateHeight > 0) {
                    // The paddings are 0 here, so the crop spans the full bitmap width.
                    mCandidateBgDrawable = getCandidateBgDrawable(context, widgetBmp, width, height, 0, 0, candidateHeight);
                }

                View candidatesAreaTmp = null;
                // In hard-key mode the target is the platform candidatesArea view of the IMS
                // window. Otherwise the candidate background view is used, and only while
                // candidates are shown.
                if (Engine.isInitialized() && Engine.getInstance().isHardKeyMode()) {
                    candidatesAreaTmp = Engine.getInstance().getIms().getWindow().findViewById(android.R.id.candidatesArea);
                    if (candidatesAreaTmp != null) {
                        candidatesAreaTmp.setBackgroundDrawable(mCandidateBgDrawable);
                    }
                } else if (Engine.getInstance().getWindowLayoutManager().isCandidatesShown()) {
                    candidatesAreaTmp = Engine.getInstance().getWindowLayoutManager().getCandidateBgView();
                    if (candidatesAreaTmp != null) {
                        candidatesAreaTmp.setBackgroundDrawable(mCandidateBgDrawable);
                    }
                }

                // Alpha is applied only when both background views exist. Boolean setting 603
                // turns it on, and integer setting 601 gives the value passed to setAlpha.
                if (candidateAreaBg != null && candidatesAreaTmp != null) {
                    boolean bgTransparent = Settings.isInitialized() && Settings.getInstance().getBoolSetting(603);
                    if (bgTransparent) {
                        int percent = Settings.getInstance().getIntSetting(601);

                        if (candidateAreaBg.getBackground() != null) {
                            candidateAreaBg.getBackground().setAlpha(percent);
                        }
                        if (candidatesAreaTmp.getBackground() != null) {
                            candidatesAreaTmp.getBackground().setAlpha(percent);
                        }
                    }
                }
            }
        }

        @Override
        public int getBgTargetHeight() {
            int realHeight = 0;
            if (Engine.isInitialized()) {
                Engine.getInstance().getWidgetManager().getCandidateLayout();
                if (Engine.getInstance().isHardKeyMode()) {
                    realHeight = Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                } else {
                    if (Engine.getInstance().getWidgetManager().getKeyboardView() != null) {
                        realHeight = Engine.getInstance().getWidgetManager().getKeyboardView().getKeyboard().getKeyboardHeight();
                        if (Engine.getInstance().getWindowLayoutManager().isCandidatesShown()) {
                            realHeight += Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                        }
                    }
                }
            }
            return realHeight;
        }
    },
    /**
     * Layout key 4. It behaves exactly like the undocked layout except that it creates an
     * UndockGameKeyboardZoomProvider.
     */
    UNDOCK_GAME_WINDOW_LAYOUT_CONFIG(4) {
        @Override
        public KeyboardZoomProvider getKeyboardZoomProvider(Context context) {
            if (mKeyboardZoomProvider == null) {
                mKeyboardZoomProvider = new UndockGameKeyboardZoomProvider(context);
            }
            return mKeyboardZoomProvider;
        }

        @Override
        public void setInputMethodWindowBg(Context context) {
            // These are the same steps as the undocked layout, so a change to one of the two
            // copies likely needs to be made in the other as well.
            if (Engine.isInitialized()) {
                View candidateArea;
                View widgetView;
                View candidateAreaBg;
                Bitmap widgetBmp = null;

                final CandidateLayout candidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
                int width = candidateLayout.getUndockBgWidth();
                int height = candidateLayout.getUndockBgHeight();
                widgetView = Engine.getInstance().getWindowLayoutManager().getWidgetView();
                candidateArea = Engine.getInstance().getWindowLayoutManager().getCandidateAreaView();
                candidateAreaBg = Engine.getInstance().getWindowLayoutManager().getCandidateAreaBgView();

                BitmapDrawable drawable = AppContext.getInstance().getSkinManager().getKeyboardBgDrawable(width, height);

                if (widgetView != null) {
                    widgetView.setBackgroundDrawable(null);
                }
                if (candidateArea != null) {
                    candidateArea.setBackgroundDrawable(null);
                }
                if (candidateAreaBg != null) {
                    candidateAreaBg.setBackgroundDrawable(drawable);
                }

                mCandidateBgDrawable = null;
                if (drawable != null) {
                    widgetBmp = drawable.getBitmap();
                }

                int candidateHeight = Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                if (candidateHeight > 0) {
                    mCandidateBgDrawable = getCandidateBgDrawable(context, widgetBmp, width, height, 0, 0, candidateHeight);
                }

                View candidatesAreaTmp = null;
                if (Engine.isInitialized() && Engine.getInstance().isHardKeyMode()) {
                    candidatesAreaTmp = Engine.getInstance().getIms().getWindow().findViewById(android.R.id.candidatesArea);
                    if (candidatesAreaTmp != null) {
                        candidatesAreaTmp.setBackgroundDrawable(mCandidateBgDrawable);
                    }
                } else if (Engine.getInstance().getWindowLayoutManager().isCandidatesShown()) {
                    candidatesAreaTmp = Engine.getInstance().getWindowLayoutManager().getCandidateBgView();
                    if (candidatesAreaTmp != null) {
                        candidatesAreaTmp.setBackgroundDrawable(mCandidateBgDrawable);
                    }
                }

                if (candidateAreaBg != null && candidatesAreaTmp != null) {
                    boolean bgTransparent = Settings.isInitialized() && Settings.getInstance().getBoolSetting(603);
                    if (bgTransparent) {
                        int percent = Settings.getInstance().getIntSetting(601);

                        if (candidateAreaBg.getBackground() != null) {
                            candidateAreaBg.getBackground().setAlpha(percent);
                        }
                        if (candidatesAreaTmp.getBackground() != null) {
                            candidatesAreaTmp.getBackground().setAlpha(percent);
                        }
                    }
                }
            }
        }

        @Override
        public int getBgTargetHeight() {
            int realHeight = 0;
            if (Engine.isInitialized()) {
                Engine.getInstance().getWidgetManager().getCandidateLayout();
                if (Engine.getInstance().isHardKeyMode()) {
                    realHeight = Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                } else {
                    if (Engine.getInstance().getWidgetManager().getKeyboardView() != null) {
                        realHeight = Engine.getInstance().getWidgetManager().getKeyboardView().getKeyboard().getKeyboardHeight();
                        if (Engine.getInstance().getWindowLayoutManager().isCandidatesShown()) {
                            realHeight += Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                        }
                    }
                }
            }
            return realHeight;
        }
    },
    /**
     * Layout key 0, which getCurrentWindowLayoutConfig also returns for any unknown stored key.
     */
    DOCK_WINDOW_LAYOUT_CONFIG(0) {
        @Override
        public KeyboardZoomProvider getKeyboardZoomProvider(Context context) {
            if (mKeyboardZoomProvider == null) {
                mKeyboardZoomProvider = new DockKeyboardZoomProvider(context);
            }
            return mKeyboardZoomProvider;
        }

        @Override
        public void setInputMethodWindowBg(Context context) {
            if (Engine.isInitialized()) {
                View candidateArea;
                View widgetView;
                View candidateAreaBg;
                Bitmap widgetBmp = null;

                final CandidateLayout candidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
                // The docked layout uses its own background size, and this size also sets the crop
                // scale below.
                int width = candidateLayout.getDockBgWidth();
                int height = candidateLayout.getDockBgHeight();
                widgetView = Engine.getInstance().getWindowLayoutManager().getWidgetView();
                candidateArea = Engine.getInstance().getWindowLayoutManager().getCandidateAreaView();
                candidateAreaBg = Engine.getInstance().getWindowLayoutManager().getCandidateAreaBgView();

                BitmapDrawable drawable = AppContext.getInstance().getSkinManager().getKeyboardBgDrawable(width, height);

                // Here the skin background is placed on the whole widget view, and both candidate
                // area views are cleared, which is the reverse of the undocked layouts.
                if (widgetView != null) {
                    widgetView.setBackgroundDrawable(drawable);
                }
                if (candidateArea != null) {
                    candidateArea.setBackgroundDrawable(null);
                }
                if (candidateAreaBg != null) {
                    candidateAreaBg.setBackgroundDrawable(null);
                }

                mCandidateBgDrawable = null;
                if (drawable != null) {
                    widgetBmp = drawable.getBitmap();
                }

                int candidateHeight = Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                if (candidateHeight > 0) {
                    // The left and right background paddings are passed so the crop leaves out the
                    // padded side margins of the keyboard image.
                    mCandidateBgDrawable = getCandidateBgDrawable(context, widgetBmp, width, height, candidateLayout.getBgPaddingLeft(),
                            candidateLayout.getBgPaddingRight(), candidateHeight);
                }

                // The cropped candidate drawable is applied to the platform candidatesArea view
                // only in hard-key mode.
                if (Engine.isInitialized() && Engine.getInstance().isHardKeyMode()) {
                    View candidatesAreaTmp = Engine.getInstance().getIms().getWindow().findViewById(android.R.id.candidatesArea);
                    if (candidatesAreaTmp != null) {
                        candidatesAreaTmp.setBackgroundDrawable(mCandidateBgDrawable);
                    }
                } else if (Engine.getInstance().getWindowLayoutManager().isCandidatesShown()) {
                }
            }
        }

        @Override
        public int getBgTargetHeight() {
            int realHeight = 0;
            if (Engine.isInitialized()) {
                CandidateLayout candidateLayout = Engine.getInstance().getWidgetManager().getCandidateLayout();
                if (Engine.getInstance().isHardKeyMode()) {
                    realHeight = Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                } else if (Engine.getInstance().getWidgetManager().getKeyboardView() != null) {
                    realHeight = Engine.getInstance().getWidgetManager().getKeyboardView().getKeyboard().getKeyboardHeight();
                    if (Engine.getInstance().getWindowLayoutManager().isCandidatesShown()) {
                        realHeight += Engine.getInstance().getWidgetManager().getCandidateBar().getCandidateHeight();
                    }
                }
                realHeight += candidateLayout.getBgPaddingBottom();
            }
            return realHeight;
        }
    };

    /**
     * Integer key given by each constant, used to build the lookup map; the values 2, 4 and 0 are
     * distinct, so no entry overwrites another.
     */
    public final int mWindowLayoutKeyboard;
    /**
     * Lazily filled zoom provider. Because each enum constant is a single instance, there is one
     * provider per layout for as long as the class is loaded.
     */
    public KeyboardZoomProvider mKeyboardZoomProvider;
    /**
     * Candidate strip from the last setInputMethodWindowBg call; it is null when the candidate
     * height was 0 or no background was available.
     */
    public Drawable mCandidateBgDrawable;

    /**
     * Filled once by the static block below from values(), so every constant can be looked up by
     * its key.
     */
    private static HashMap<Integer, WindowLayoutConfig> sWindowLayoutKeyboardConfigMap =
            new HashMap<Integer, WindowLayoutConfig>();

    static {
        for (final WindowLayoutConfig cfg : values()) {
            sWindowLayoutKeyboardConfigMap.put(cfg.mWindowLayoutKeyboard, cfg);
        }
    }

    WindowLayoutConfig(int windowLayoutKeyboard) {
        mWindowLayoutKeyboard = windowLayoutKeyboard;
    }

    public static WindowLayoutConfig getCurrentWindowLayoutConfig() {
        // Reads integer setting 569 and maps it to a constant; a key with no match, such as 3,
        // falls back to the docked layout.
        int oldMode = Settings.getInstance().getIntSetting(569);
        WindowLayoutConfig result = sWindowLayoutKeyboardConfigMap.get(oldMode);
        if (result == null) {
            result = DOCK_WINDOW_LAYOUT_CONFIG;
        }
        return result;
    }

    /**
     * Base version returns whatever is cached; every constant overrides it to create its own
     * provider type.
     */
    public KeyboardZoomProvider getKeyboardZoomProvider(Context context) {
        return mKeyboardZoomProvider;
    }

    /**
     * Base version does nothing; every constant supplies its own background logic.
     */
    public void setInputMethodWindowBg(Context context) {

    }

    // Crops the candidate bar part out of the keyboard background bitmap, scaled to the bitmap's size.
    public Drawable getCandidateBgDrawable(Context context, Bitmap bmp, int sWidth,
                                           int sHeight, int paddingLeft, int paddingRight, int targetHeight) {
        // A null bitmap yields a null drawable, and callers store that as the candidate
        // background.
        BitmapDrawable drawable = null;
        Bitmap bitmap = bmp;
        if (bmp != null) {
            int bmpWidth = bmp.getWidth();
            int bmpHeight = bmp.getHeight();

            // Paddings and target height are converted from layout units to bitmap pixels,
            // rounding half up. For example, a 1080-wide bitmap with sWidth 540 and paddingLeft 10
            // gives left 20, and a bitmap height of 800 with targetHeight 100 and sHeight 400
            // gives height 200.
            int left = (int)((float)paddingLeft * bmpWidth / sWidth + 0.5);
            int right = (int)((float)paddingRight * bmpWidth / sWidth + 0.5);
            int height = (int)((float)bmpHeight * targetHeight / sHeight + 0.5);
            // The crop starts at row 0, so the strip comes from the top of the background. If the
            // scaled height rounds to 0, the whole bitmap is wrapped uncropped.
            if (height > 0){
                bitmap = CommonUtils.cropBitmapCached(bitmap, left, 0,
                        bmpWidth - left - right, height);
            }
            // The drawable is built only from a non-null bitmap, so the method may still return
            // null.
            if (bitmap != null){
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        return drawable;
    }

    /**
     * Base version returns 0; all three constants override it with their own height rule.
     */
    public int getBgTargetHeight() {
        return 0;
    }
}
