package com.daltedex.rnstore.mybox;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The user's own items (skins, fonts, emoji, stickers, boomtexts, cells), opened at the page
 * given by START_UP_PAGE: 0 theme, 1 boomtext, 2 sticker, 3 emoji, 4 font, 5 cell.
 */
public class StoreMyBoxActivity extends Activity {
    public static final String EXTRA_START_UP_PAGE = "START_UP_PAGE";
    private static final String[] PAGES = {"theme", "boomtext", "sticker", "emoji", "font", "cell"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int page = getIntent().getIntExtra(EXTRA_START_UP_PAGE, 0);
        TextView view = new TextView(this);
        view.setText(PAGES[page >= 0 && page < PAGES.length ? page : 0]);
        setContentView(view);
    }
}
