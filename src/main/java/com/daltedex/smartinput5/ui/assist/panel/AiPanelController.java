/*
 * Fills the AI panel's views and routes taps on them to TaliaHelper. One adapter backs the list on
 * both pages: refreshCards and refreshGif replace its items with a fresh list and record the page
 * in gifPage, while textOf and onItemClick tell items apart by their type. The loading state is
 * read back from the spinner's visibility, so no separate flag has to be kept in step. Bubble taps
 * read, and doCardClickTrans sets, the shared TaliaHelper.currentRequestCode.
 */
package com.daltedex.smartinput5.ui.assist.panel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.ui.assist.gif.GifManager;
import com.daltedex.smartinput5.ui.assist.helper.TaliaHelper;
import com.daltedex.touchpal.ai.model.AiCard;
import com.daltedex.touchpal.ai.model.DisplayShortCut;
import com.daltedex.touchpal.ai.model.MessageCard;
import com.daltedex.touchpal.ai.model.PermissionCard;
import com.riffsy.android.sdk.models.Gif;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the AI panel's content on its views: the opening line, the loading spinner, the bubbles
 * and the list (cards, or GIFs on the GIF page), and turns taps into the assistant's requests.
 */
public class AiPanelController {
    private final TextView opening;
    private final ProgressBar loading;
    private final LinearLayout bubbles;
    private final ListAdapter adapter = new ListAdapter();
    /**
     * Set only by the two refresh methods; it reports which kind of items the adapter last
     * received.
     */
    private boolean gifPage;

    AiPanelController(TextView opening, ProgressBar loading, LinearLayout bubbles, RecyclerView list) {
        this.opening = opening;
        this.loading = loading;
        this.bubbles = bubbles;
        list.setAdapter(adapter);
    }

    public void refreshCards(List<? extends AiCard> cards) {
        gifPage = false;
        // The cards are copied into a new list, so the adapter holds its own list; unlike
        // refreshGif, cards must not be null here because the copy constructor reads it.
        adapter.setItems(new ArrayList<Object>(cards));
    }

    public void refreshGif(List<? extends Gif> gifs) {
        gifPage = true;
        // A null GIF list becomes an empty page, and the page flag is still set, so isGifPage
        // reports true with no items.
        adapter.setItems(new ArrayList<Object>(gifs == null ? new ArrayList<Gif>() : gifs));
    }

    public boolean isGifPage() {
        return gifPage;
    }

    public void setLoadingStatus(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public boolean isLoading() {
        // Only VISIBLE counts as loading; GONE and INVISIBLE both read as not loading.
        return loading.getVisibility() == View.VISIBLE;
    }

    public void updateOpening(String text) {
        opening.setText(text);
    }

    /** One bubble per shortcut: a GIF bubble searches GIFs, a search or game bubble searches its label, the rest run their action. */
    public void refreshBubbles(ArrayList<DisplayShortCut> shortCuts) {
        // Old bubbles are dropped first so each call shows exactly the given shortcuts.
        bubbles.removeAllViews();
        // The loop variable is final and captured, so each bubble's listener acts on its own
        // shortcut.
        for (final DisplayShortCut shortCut : shortCuts) {
            TextView bubble = new TextView(bubbles.getContext());
            bubble.setText(shortCut.getTitle());
            // The padding values are pixels, as setPadding takes them.
            bubble.setPadding(16, 8, 16, 8);
            bubble.setBackgroundResource(com.emoji.keyboard.touchpal.oppo.R.color.ai_bubble_background);
            bubble.setTextColor(0xFFFFFFFF);
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // GIF shortcuts use their title as the search keyword; SEARCH and GAME are
                    // sent as searches; every other action is a plain shortcut request. Both of
                    // the last two use whatever TaliaHelper.currentRequestCode holds at tap time.
                    switch (shortCut.getAction()) {
                        case GIF:
                            TaliaHelper.showGifByKeyword(shortCut.getTitle());
                            break;
                        case SEARCH:
                        case GAME:
                            TaliaHelper.sendShortCutSearch(shortCut, TaliaHelper.currentRequestCode);
                            break;
                        default:
                            TaliaHelper.sendShortCutRequest(shortCut, TaliaHelper.currentRequestCode);
                    }
                }
            });
            bubbles.addView(bubble);
        }
    }

    /** Switches the panel between half (12323) and full (12324) height. */
    public void doCardClickTrans(int requestCode) {
        // Any other code is ignored, and neither the shared code nor the panel's scale changes;
        // the shared code is set before scaling so that later bubble taps reuse it.
        if (requestCode == TaliaHelper.REQUEST_CODE_SEARCH || requestCode == TaliaHelper.REQUEST_CODE_SEARCH_ALT) {
            TaliaHelper.currentRequestCode = requestCode;
            Engine.getInstance().getWidgetManager().getAiPanelManager().doScaleTrans(requestCode);
        }
    }

    /** Text the assistant was asked to search (a business action). */
    public void handleBusinessSend(String data, int requestCode) {
        TaliaHelper.searchQuery(data, requestCode);
    }

    /**
     * Tests Gif, MessageCard and PermissionCard first and casts anything else to AiCard, so the
     * list must hold only these types.
     */
    private static String textOf(Object item) {
        if (item instanceof Gif) {
            Gif gif = (Gif) item;
            return gif.getTitle() != null ? gif.getTitle() : gif.getUrl();
        }
        if (item instanceof MessageCard) {
            return ((MessageCard) item).getMessage();
        }
        if (item instanceof PermissionCard) {
            int permission = ((PermissionCard) item).getPermission();
            return TaliaHelper.getPermissionTitle(permission) + "\n" + TaliaHelper.getPermissionDesc(permission);
        }
        AiCard card = (AiCard) item;
        // The title stands alone when there is no content; otherwise title and content go on two
        // lines, e.g. "Weather" and "Sunny" give "Weather\nSunny".
        return card.getContent() == null ? card.getTitle() : card.getTitle() + "\n" + card.getContent();
    }

    /** A tap on a permission card opens the accessibility settings; on a GIF, sends its link. */
    private static void onItemClick(Object item) {
        // Only a permission value of 1 reacts; other permission cards, message cards and plain
        // cards do nothing on tap.
        if (item instanceof PermissionCard && ((PermissionCard) item).getPermission() == 1) {
            TaliaHelper.openAccessibilitySettings("permission_card", 0);
        } else if (item instanceof Gif) {
            // The GIF is recorded as recent before its URL is committed into the editor; cursor
            // position 1 puts the cursor after the inserted text.
            GifManager.getInstance().addRecentGif((Gif) item);
            Engine.getInstance().getIms().getAdvancedInputConnection().commitText(((Gif) item).getUrl(), 1);
        }
    }

    private static class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * setItems replaces this list whole; it is not edited in place.
         */
        private List<Object> items = new ArrayList<>();

        void setItems(List<Object> items) {
            this.items = items;
            // This is a full refresh with no per-item change events, so every visible row binds
            // again.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(24, 16, 24, 16);
            row.setTextColor(0xFF000000);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row
            // is its only view.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object item = items.get(position);
            ((TextView) holder.itemView).setText(textOf(item));
            // A new listener on each bind captures this position's item, so a recycled row acts on
            // the item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
