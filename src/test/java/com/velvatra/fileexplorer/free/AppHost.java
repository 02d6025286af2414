package com.velvatra.fileexplorer.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.providers.media.MediaProvider;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The part of the host that Robolectric leaves out: it starts the manifest's providers, and finds
 * and starts the launcher activity as the launcher does.
 */
public final class AppHost {

    private AppHost() {
    }

    public static void startProviders() {
        // Robolectric does not start manifest providers, so the process lifecycle initializer is
        // set up under its manifest authority.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.velvatra.fileexplorer.free.lifecycle-process");
        startMediaStore();
    }

    /** The platform's media provider, which the MediaStore queries go to (a stand-in in stubs/). */
    public static void startMediaStore() {
        // Registered under "media", the authority MediaStore URIs use.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        startProviders();
        // The launcher screen is resolved from the manifest, so changing it needs no change here.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup() runs create, start, postCreate, resume and makes the screen visible.
        return (ActivityController<Activity>) Robolectric.buildActivity(screen, main).setup();
    }

    /**
     * Closes the screen and lets the process lifecycle reach ON_STOP, as it does when the app
     * leaves the foreground: its state outlives the test, and the next Application would be handed
     * ON_START while it is still being created.
     */
    public static void close(ActivityController<?> controller) {
        controller.pause().stop().destroy();
        // The process lifecycle sends ON_STOP after a delay. One second of looper time lets it
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts a person sees on the screen, in layout order, one a line. */
    public static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree. Empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
