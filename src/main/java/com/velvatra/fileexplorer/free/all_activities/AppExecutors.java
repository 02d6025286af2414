/*
 * Keeps one process-wide single-thread executor and one Handler bound to the main looper, both
 * reached through the Companion instance, so background tasks run one at a time and their results
 * can be posted back to the UI thread.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Executor getExecutor() {
            return executor;
        }

        public final Handler getHandler() {
            return mainHandler;
        }
    }
}
