package com.velvatra.fileexplorer.free.all_activities;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor and main-thread handler, created once when the class loads.
 */
public final class AppExecutors {
    private static final Executor executor;
    private static final Handler mainHandler;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final Executor getExecutor() {
            return AppExecutors.getExecutor$cp();
        }

        public final Handler getHandler() {
            return AppExecutors.getMainHandler$cp();
        }
    }

    public static final Executor getExecutor$cp() {
        return executor;
    }

    public static final Handler getMainHandler$cp() {
        return mainHandler;
    }

    static {
        // Single thread, so submitted tasks run one at a time in submission order.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        executor = newSingleThreadExecutor;
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

}
