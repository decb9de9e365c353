package com.daltedex.smartinput5.ui.skinappshop;

import com.daltedex.smartinput5.ui.BaseStoreActivity;
import com.daltedex.smartinput5.ui.settings.StoreTabFragment;
import com.emoji.keyboard.touchpal.oppo.R;

/** A screen that shows one store tab's page, in the store session's web view -1, which it releases when it closes. */
public class StoreTabActivity extends BaseStoreActivity {
    protected void showTab(String tab) {
        setContentView(R.layout.store_init_layout);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.store_init_content, StoreTabFragment.newInstance(tab, -1))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StoreSession.getInstance().releaseWebView(-1);
    }
}
