/*
 * Shows a popup holding one horizontally scrolling row of language cells above a bottom bar,
 * letting the user switch to, download or add an input language. Building the views sets the popup
 * and cell sizes from the candidate layout metrics; the language list is then loaded from the
 * language manager, wrapped into LanguageItem cells and added to the row in three status groups,
 * with a fixed "More" cell at the end. Each cell lays itself out in getView from the shared
 * popupWidth, itemWidth, itemHeight and itemCount fields, so those must be set before any cell is
 * added. showAt rebuilds the content, positions the popup against the keyboard view and marks the
 * current language.
 */
package com.daltedex.smartinput5.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.AppContext;
import com.daltedex.smartinput5.func.CommonUtils;
import com.daltedex.smartinput5.func.LanguageManager;
import com.daltedex.smartinput5.func.ThemeResources;
import com.daltedex.smartinput5.func.language.LanguageInfo;
import com.daltedex.smartinput5.func.resource.ResourceHelper;
import com.daltedex.smartinput5.ui.control.AnchorOffset;
import com.daltedex.smartinput5.ui.control.CandidateLayout;
import com.daltedex.smartinput5.ui.control.PopupPositioner;
import com.emoji.keyboard.touchpal.oppo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageSelectorPopup extends PopupWindow {
    Context context;

    /**
     * Cells in the order the language manager lists them, not the on-screen order built by
     * populateItems.
     */
    LanguageItem[] itemViews;
    HorizontalScrollView scrollView;
    /**
     * Number of language cells, not counting "More"; getView uses it to decide how many columns
     * the row spreads over.
     */
    int itemCount;
    private ThemeResources themeResources;
    private CandidateLayout widgetMetrics;
    private LayoutInflater inflater;

    int popupWidth;
    private int itemWidth;
    private int itemHeight;
    private int popupHeight;
    private LinearLayout contentLayout;
    private LinearLayout itemRow;
    private LanguageBottomBar bottomBar;
    KeyboardDimens.LanguageSelectorListener listener;

    /**
     * Maps the Chinese input language ids to their icons; any other id gets icon id 0.
     */
    private final Map<String, Integer> languageIcons;

    /**
     * Cells per visible row width; itemWidth is popupWidth divided by this, so with 800 px each
     * cell is 200 px.
     */
    final int columnCount;

    public LanguageSelectorPopup(Context activity, KeyboardDimens.LanguageSelectorListener listener) {
        super(activity);
        this.context = activity;
        this.listener = listener;
        this.columnCount = 4;
        this.widgetMetrics = Engine.getInstance().getWidgetManager().getCandidateLayout();
        this.languageIcons = new HashMap<>();
        languageIcons.put("chinese_pinyin", R.drawable.lang_icon_pinyin);
        languageIcons.put("chinese_handwrite", R.drawable.lang_icon_handwrite);
        languageIcons.put("chinese_wubi", R.drawable.lang_icon_wubi);
        languageIcons.put("chinese_stroke", R.drawable.lang_icon_bihua);
        languageIcons.put("chinese_cangjie", R.drawable.lang_icon_cangjie);
        languageIcons.put("chinese_zhuyin", R.drawable.lang_icon_zhuyin);
        languageIcons.put("chinese_simplecangjie", R.drawable.lang_icon_simplecangjie);
        initViews();
    }

    /**
     * Set by reload and cleared only after a successful showAt, so a show that stops to ask for
     * storage permission leaves it set and the next showAt skips the rebuild.
     */
    private boolean needsReload;

    /**
     * Rebuilds the whole content tree on every call (row, scroller, bottom bar, background), so
     * views from an earlier build are dropped rather than reused.
     */
    private void initViews() {
        this.themeResources = AppContext.getInstance().getThemeResources();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemRow.setLayoutParams(params);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.scrollView = new HorizontalScrollView(context);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(params1);
        scrollView.addView(itemRow);
        scrollView.setHorizontalScrollBarEnabled(false);
        // contentLayout was created just above, so this clear has no effect on a fresh layout.
        contentLayout.removeAllViews();
        contentLayout.addView(scrollView);
        bottomBar = new LanguageBottomBar(context);
        contentLayout.addView(bottomBar.getView());
        setContentView(contentLayout);

        int backColor = themeResources.getColor(R.color.language_selector_background_color);
        setBackgroundDrawable(new ColorDrawable(backColor));

        popupHeight = widgetMetrics.getPopupHeight();
        popupWidth = widgetMetrics.getPopupWidth();
        // Cell height is a fixed share of the popup height, while cell width is a quarter of the
        // popup width, so cells do not stay square across screens.
        itemHeight = (int) (popupHeight * KeyboardDimens.ITEM_HEIGHT_RATIO);
        itemWidth = popupWidth / columnCount;
        setOnDismissListener(new DismissHandler(this));
    }

    /**
     * Fresh views first, then fresh cells; populateItems relies on the sizes initViews has just
     * computed.
     */
    public void reload() {
        initViews();
        this.needsReload = true;
        populateItems();
    }

    /**
     * Arrange items in the pop up window.
     * <li> Put the installed and available languages at the beginning of the row.
     * <li> Then put the languages that are downloading, followed by the rest.
     * <li> The "More" item is added last.
     */
    public void populateItems() {
        // Clears the row so a repeat call does not stack a second set of cells after the first.
        itemRow.removeAllViews();
        itemViews = wrapItems(loadLanguages());
        // Must run before any getView call, since each cell reads itemCount and itemWidth while
        // laying itself out.
        updateLayoutSizes();

        // First add all installed and available language icons.
        for (LanguageItem item : itemViews) {
            if (item == null || item.language == null) {
                continue;
            } else if (AppContext.getInstance().getLanguageManager().isInstalled(item.language.id)
                    && item.language.isAvailable() && item.status != LngStatus.downloading) {
                itemRow.addView(item.getView());
                // Only the matching cell is checked here; other cells keep the unchecked state
                // they were created with.
                String keyboardId = Engine.getInstance().getCurrentLanguageId();
                if (TextUtils.equals(keyboardId, item.language.id)) {
                    item.setChecked(true);
                }
            }
        }

        // Then add the downloading languages, followed by the ones that are
        // not installed or not available. A downloading language goes in its own group only, so
        // no cell is added twice.
        for (LanguageItem item : itemViews) {
            if (item == null) {
                continue;
            } else if (item.status == LngStatus.downloading) {
                itemRow.addView(item.getView());
            }
        }
        for (LanguageItem item : itemViews) {
            if (item == null) {
                continue;
            } else if ((!AppContext.getInstance().getLanguageManager().isInstalled(item.language.id)
                    || !item.language.isAvailable()) && item.status != LngStatus.downloading) {
                itemRow.addView(item.getView());
            }
        }
        // A new "More" cell is made on each call; it is not part of itemViews, so itemCount and
        // showAt never count it.
        itemRow.addView(new LanguageItem().getView());  //"More" button to add language
        this.setWidth(popupWidth);
        this.setHeight(popupHeight);
    }

    /**
     * Keeps itemCount in step with the freshly built itemViews before the cells are laid out.
     */
    private void updateLayoutSizes() {
        itemCount = itemViews.length;
        this.itemWidth = popupWidth / columnCount;
    }

    /**
     * Normally rebuilds first; if storage write permission is missing it only asks for it and
     * shows nothing.
     */
    public void showAt(SoftKeyboardView anchor, int gravity) {
        if (!this.needsReload) reload();
        if (!AppContext.getInstance().getPermissionManager().hasPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppContext.getInstance().getPermissionManager().requestPermissions();
        } else {
            this.needsReload = false;
            int yOffset = widgetMetrics.getVerticalOffset();
            int xOffset = 0;
            // A horizontal shift is applied only when the requested gravity includes BOTTOM;
            // otherwise the popup sits at x offset 0.
            if ((gravity & Gravity.BOTTOM) != 0) xOffset = AnchorOffset.getAnchorOffset(anchor);
            PopupPositioner.position(this, anchor, gravity, yOffset, xOffset);
            for (int i = 0; i < itemViews.length; i++) {
                if (itemViews[i].language != null && itemViews[i].language.id.equals(Engine.getInstance().getCurrentLanguageId())) {
                    itemViews[i].setChecked(true);
                    Runnable task = new ScrollToItemTask(this, i);
                    // Posting the scroll to the scroll view's queue delays it until after the row
                    // has been laid out and has real positions; the task gets the cell's index in
                    // itemViews.
                    scrollView.post(task);
                }
            }
        }
    }

    /**
     * Keeps the same length and index as the input, leaving a null slot for any null entry.
     */
    private LanguageItem[] wrapItems(LanguageInfo[] languages) {
        LanguageItem[] items = new LanguageItem[languages.length];
        for (int i = 0; i < items.length; i++) {
            if (languages[i] == null)
                continue;
            items[i] = new LanguageItem(languages[i]);
        }
        return items;
    }

    /**
     * Skips empty ids and ids the manager has no info for, so the result may be shorter than the
     * id list or empty, in which case only the "More" cell is shown.
     */
    private LanguageInfo[] loadLanguages() {
        LanguageManager languageManager = AppContext.getInstance().getLanguageManager();
        String[] languageIds = languageManager.getLanguageIds();
        List<LanguageInfo> languages = new ArrayList<>();

        for (int i = 0; i < languageIds.length; i++) {
            if (TextUtils.isEmpty(languageIds[i]))
                continue;
            LanguageInfo languageInfo = languageManager.getLanguageInfo(languageIds[i]);
            if (languageInfo != null)
                languages.add(languageInfo);
        }
        return languages.toArray(new LanguageInfo[languages.size()]);
    }

    private static String getResourceString(Context context, int stringId) {
        return ResourceHelper.getString(context, stringId);
    }

    enum LngStatus {
        downloading,
        needToDownload,
    }

    /**
     * One cell of the row; it owns an inflated view and refreshes its size and status graphics
     * each time getView is called.
     */
    class LanguageItem {
        private TextView title;
        private ImageView icon;
        private ImageView statusIcon;
        private ImageView arrow;
        private View root;
        private View.OnClickListener clickListener;

        private String label;
        private int iconResId;
        LanguageInfo language;
        private LngStatus status;

        private int textWidth;
        private int textHeight;
        private int iconSize;
        private int statusSize;

        /**
         * The "More" cell has no language and no status, and a null statusIcon so getView skips
         * the status switch.
         */
        public LanguageItem() {//used to draw "more" button to add language
            initViews();
            this.label = getResourceString(context, R.string.more);
            this.iconResId = R.drawable.lang_icon_add;
            this.clickListener = new MoreClickListener(this, LanguageSelectorPopup.this);
            this.statusIcon = null;
        }

        public LanguageItem(LanguageInfo language) {
            initViews();
            this.language = language;
            this.label = this.language.displayName;
            // Ids missing from the icon map fall back to 0; getView only sets an image when the
            // theme returns a drawable.
            this.iconResId = languageIcons.containsKey(this.language.id) ? languageIcons.get(this.language.id) : 0;
            LanguageManager languageManager = AppContext.getInstance().getLanguageManager();
            // Status is chosen in this order: an active download wins, then missing or not-ready
            // installs need a download, and only a ready installed language gets no status and a
            // null statusIcon.
            if (languageManager.isDownloading(this.language.getDownloadName())) {
                status = LngStatus.downloading;
            } else if (!languageManager.isInstalled(this.language.id)
                    || !languageManager.isReady(this.language.id)) {
                status = LngStatus.needToDownload;
                this.clickListener = new DownloadClickListener(this, LanguageSelectorPopup.this);
            } else {
                statusIcon = null;
                this.clickListener = new DownloadingClickListener(this, LanguageSelectorPopup.this);
            }
        }

        private void initViews() {
            // Inflated with no parent, so the layout params it gets come from getView, not from
            // the layout file.
            root = inflater.inflate(R.layout.language_selector_item, null);
            root.setBackgroundColor(Color.TRANSPARENT);

            title = (TextView) root.findViewById(com.facebook.R.id.title);
            icon = (ImageView) root.findViewById(com.facebook.R.id.image);
            statusIcon = (ImageView) root.findViewById(R.id.image_status);
            arrow = (ImageView) root.findViewById(R.id.arrow);

            // The same theme drawable is asked for twice, once for the icon and once for the
            // status view.
            Drawable bg = themeResources.getDrawable(R.drawable.language_selector_item_bg_ctrl);
            if (bg != null) {
                //noinspection deprecation
                icon.setBackgroundDrawable(bg);
            }
            bg = themeResources.getDrawable(R.drawable.language_selector_item_bg_ctrl);
            if (bg != null) {
                //noinspection deprecation
                statusIcon.setBackgroundDrawable(bg);
            }

            int textColor = themeResources.getColor(R.color.language_selector_text_color);
            title.setTextColor(textColor);
        }

        /**
         * Draws an upward triangle: the points (50,50), (100,0), (150,50) in a 200 by 50 box span
         * the middle half of the width and the full height, and PathShape scales that box to the
         * arrow view's bounds.
         */
        private Drawable createArrowDrawable() {
            Path arrowPath = new Path();
            arrowPath.moveTo(50, 50);
            arrowPath.lineTo(100, 0);
            arrowPath.lineTo(150, 50);
            arrowPath.close();
            ShapeDrawable arrowDrawable = new ShapeDrawable(new PathShape(arrowPath, 200, 50));
            int color = themeResources.getColor(R.color.layout_selector_background_color);
            arrowDrawable.getPaint().setColor(color);
            return arrowDrawable;
        }

        /**
         * The arrow stays INVISIBLE rather than GONE when unchecked, so it still keeps its height
         * and the cell does not change size on selection.
         */
        public void setChecked(boolean value) {
            root.setSelected(value);
            if (icon != null) {
                icon.setSelected(value);
                icon.setPressed(value);
                //noinspection deprecation
                arrow.setBackgroundDrawable(createArrowDrawable());
                if(value){
                    arrow.setVisibility(View.VISIBLE);
                }else{
                    arrow.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Get the view of this item for the cell.
         */
        public View getView() {
            root.setOnClickListener(clickListener);
            int rtop = (int) (itemHeight * KeyboardDimens.PADDING_TOP_RATIO);
            int rleft = (int) (itemWidth * KeyboardDimens.PADDING_SIDE_RATIO);
            int rright = (int) (itemWidth * KeyboardDimens.PADDING_SIDE_RATIO);
            // Spreads the cells when there are fewer than columnCount including "More": at 800 px
            // width with two languages, column is 3 and outerSpace is (800 − 600) / 6 = 33 px on
            // each side; with no languages column is 1 and "More" gets 300 px margins, centring
            // it; three or more languages give column 4 and no margin.
            int column = itemCount + 1; //for the "More" button
            if (column > columnCount || column <= 0) {
                column = columnCount;
            }
            int outerSpace = (popupWidth - itemWidth * column) / (column * 2);
            textHeight = (int) (itemHeight * KeyboardDimens.TEXT_HEIGHT_RATIO);
            // Text and status widths are the cell width minus both side paddings, e.g. 200 − 2 ×
            // padding.
            textWidth = itemWidth - rleft - rright;
            iconSize = (int) (itemHeight * KeyboardDimens.ICON_SIZE_RATIO);
            statusSize = itemWidth - rleft - rright;

            if (title != null) {
                ViewGroup.LayoutParams params = title.getLayoutParams();
                params.height = textHeight;
                params.width = textWidth;
                title.setLayoutParams(params);
                title.setText(label);
            }

            if (icon != null) {
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.height = iconSize;
                icon.setLayoutParams(params);
                // The frame background replaces the item background that initViews gave the icon,
                // so only "More" shows it.
                if (iconResId == R.drawable.lang_icon_add) {    //draw a frame around the add icon
                    Drawable frame = themeResources.getDrawable(R.drawable.lang_icon_frame);
                    if (frame != null) {
                        //noinspection deprecation
                        icon.setBackgroundDrawable(frame);
                    }
                }
                Drawable drawable = themeResources.getDrawable(iconResId);
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                }
            }

            if (statusIcon != null) {
                // statusIcon is non-null only for downloading and needToDownload cells, so the
                // switch never sees a null status.
                switch (status) {
                    case downloading:
                        ViewGroup.LayoutParams params = statusIcon.getLayoutParams();
                        params.height = iconSize;
                        statusIcon.setLayoutParams(params);
                        Animation an = AnimationUtils.loadAnimation(context, R.anim.extract_progress);
                        statusIcon.startAnimation(an);
                        // While downloading, the status background is fully transparent and the
                        // language icon is dimmed to alpha 100 out of 255, so the spinning
                        // download image stands out.
                        statusIcon.getBackground().setAlpha(0);
                        icon.setAlpha(100);
                        Drawable drawable = themeResources.getDrawable(R.drawable.lang_icon_downloading);
                        if (drawable != null) {
                            statusIcon.setImageDrawable(drawable);
                        }
                        break;
                    case needToDownload:
                        params = statusIcon.getLayoutParams();
                        params.height = iconSize;
                        statusIcon.setLayoutParams(params);
                        // A cell that needs a download keeps its status background at alpha 200 of
                        // 255 behind the download image.
                        statusIcon.getBackground().setAlpha(200);
                        drawable = themeResources.getDrawable(R.drawable.lang_icon_need_download);
                        if (drawable != null) {
                            statusIcon.setImageDrawable(drawable);
                        }

                        break;

                }
            }

            if(arrow != null) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params1.width = itemWidth - rleft - rright;
                // The arrow takes whatever height is left below padding, icon and text, capped at
                // a quarter of its width; with width 160 and 60 px left it is 40 high with a 20 px
                // top margin, and with 30 px left it is 30 high with no margin.
                int rem = itemHeight - iconSize - textHeight - rtop;

                if (rem > (params1.width / 4)) {
                    params1.height = params1.width / 4;
                    params1.topMargin = rem - params1.height;
                } else {
                    params1.height = rem;
                    params1.topMargin = 0;
                }
                arrow.setLayoutParams(params1);
                // Every rebuilt cell starts with its arrow hidden; setChecked shows it for the
                // active language.
                arrow.setVisibility(View.INVISIBLE);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.height = itemHeight;
            params.width = itemWidth;
            // Equal margins on both sides of each cell centre the row when it has fewer than
            // columnCount cells.
            params.leftMargin = outerSpace;

            params.rightMargin = outerSpace;
            root.setLayoutParams(params);
            root.setPadding(rleft, rtop, rright, 0 );

            // The text size comes from fitting the label into the textWidth by textHeight box,
            // starting from the theme dimension, and is applied in pixels.
            int adjustedTextSize = CommonUtils.fitTextSize(
                    this.textWidth, this.textHeight, this.label, this.title, R.dimen.language_selector_text_size);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustedTextSize);
            return root;
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is caught and dropped, so dismissing never throws to
        // the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }
}
