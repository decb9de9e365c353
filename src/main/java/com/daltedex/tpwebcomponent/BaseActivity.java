/*
 * Gives the web screens a shared frame: onCreate installs the base layout with its toolbar as the
 * action bar, and the overridden setContentView then fills only the content area beneath it, so
 * subclasses call setContentView after super.onCreate.
 */
package com.daltedex.tpwebcomponent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The web component's screens: a toolbar (title, reload button, Back as navigation) over the
 * screen's content, which setContentView puts below the toolbar.
 */
public class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    private ViewGroup content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The super call is needed here because this class's setContentView inflates into content,
        // which does not exist until this layout is set.
        super.setContentView(R.layout.tp_web_base_layout);
        toolbar = findViewById(R.id.tp_web_toolbar);
        content = findViewById(R.id.tp_web_content);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content);
    }

    public void setActionBarTitle(String title) {
        ((TextView) toolbar.findViewById(R.id.webview_title)).setText(title);
    }

    public void setOnClickNavigateListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }
}
