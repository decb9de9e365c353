/*
 * Feeds a RecyclerView with square icons built in code, one per index of the parallel NAMES and
 * ICONS arrays. Each bind compares that index's key with string setting 644 to set the selected
 * state. A click writes the key back to that setting, rebinds every item so that the old selection
 * clears, and then passes the key on to the listener.
 */
package com.daltedex.smartinput5.func.smileypanel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltedex.smartinput5.engine.Settings;
import com.emoji.keyboard.touchpal.oppo.R;

/**
 * The AR emoji characters, one icon each; the current one (string setting 644) is selected. A tap
 * makes the character current and tells the listener.
 */
public class SmileyCategoryAdapter extends RecyclerView.Adapter<SmileyCategoryAdapter.Holder> {
    /** The characters with a model in the app (raw resources). */
    private static final String[] NAMES = {"bear", "gorilla", "gingerbread", "capsule"};
    /**
     * Parallel to NAMES: position i uses NAMES[i] and ICONS[i], so both arrays must keep the same
     * length and order.
     */
    private static final int[] ICONS = {R.drawable.tp_aremoji_category_icon_bear, R.drawable.tp_aremoji_category_icon_gorilla,
            R.drawable.tp_aremoji_category_icon_gingerman, R.drawable.tp_aremoji_category_icon_capsule};
    /**
     * Prefixed to a name to form the stored key; for example, position 0 gives
     * "keyboard_aremoji_bear".
     */
    private static final String KEY_PREFIX = "keyboard_aremoji_";

    private final Context context;
    private AremojiActionListener listener;

    public interface AremojiActionListener {
        void selectCategory(String emoji);
    }

    public SmileyCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setActionListener(AremojiActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(context);
        // Width and height use the same dimension, so each cell is square.
        int size = context.getResources().getDimensionPixelSize(R.dimen.tp_sticker_category_item_width);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(icon);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final String key = KEY_PREFIX + NAMES[position];
        holder.icon.setImageResource(ICONS[position]);
        holder.icon.setSelected(key.equals(Settings.getInstance().getStringSetting(644)));
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.getInstance().setStringSetting(644, key);
                // Rebinds all items so that the previously selected icon loses its state; only the
                // clicked key now matches setting 644.
                notifyDataSetChanged();
                // With no listener set, the setting still changes.
                if (listener != null) {
                    listener.selectCategory(key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
