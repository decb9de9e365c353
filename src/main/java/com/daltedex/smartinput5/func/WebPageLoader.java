package com.daltedex.smartinput5.func;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the web page of the extra "webpageUrl" where no browser can. */
public class WebPageLoader extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("webpageUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
