/*
 * Runs a task's doInBackground on a shared cached thread pool, then hands its result to
 * onPostExecute through a main-looper Handler, so the callback always runs on the main thread.
 */
package com.daltedex.touchpal.ai.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work of the AI layer off the main thread: doInBackground on a pool, then onPostExecute on the main thread. */
public abstract class BaseAsyncTask {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    protected abstract Object doInBackground(Object[] params);

    protected void onPostExecute(Object result) {
    }

    public final void executeInParallel(final Object... params) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // cancel only suppresses this delivery: doInBackground still runs to its
                        // end, and a cancel that lands after the post but before it runs still
                        // stops onPostExecute.
                        if (!cancelled) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
