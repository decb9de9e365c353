package com.daltedex.rnstore;

/** The store screen's start on its init thread: the blocking work, then the UI or the fallback. */
class InitRunnable implements Runnable {
    private final StoreEntryActivity activity;

    InitRunnable(StoreEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean ready = activity.doInitNonUIWork();
        activity.activityHandler.sendEmptyMessage(ready ? StoreEntryActivity.ActivityMessageHandler.MSG_INIT_UI
                : StoreEntryActivity.ActivityMessageHandler.MSG_LAUNCH_FALLBACK);
    }
}
