package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    private Activity activity;
    /**
     * Collects each flag that the manager passes to its close callback, in order.
     */
    private final List<String> closed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // adShowCount is static, so a count left by an earlier test is cleared through reflection
        // before each run.
        Field count = InterstitialAdManager.class.getDeclaredField("adShowCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void everyThirdShowAdShowsTheLoadedAdAndHandsOnTheFlag() {
        InterstitialAdManager manager = new InterstitialAdManager(activity, activity, closed::add);
        // The stub posts onAdLoaded to the main looper, so the ad is only loaded once this idle
        // runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(manager.showAd("one"));
        assertFalse(manager.showAd("two"));
        assertTrue(manager.showAd("click"));
        // Runs anything posted with a delay of up to 900 ms, then idle drains what those tasks
        // posted, such as the stub's shown and dismissed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("click"), closed);
        // dismissal starts the next load
        assertTrue(manager.getInterstitialAd() != null);
    }

    @Test
    public void noAdIsLoadedWhileThePreferenceFlagIsSet() {
        // commit() writes synchronously, so the flag is stored before the manager below is
        // constructed.
        activity.getSharedPreferences(activity.getString(R.string.prefsName), 0).edit()
                .putBoolean(activity.getString(R.string.prefKey), true).commit();
        InterstitialAdManager manager = new InterstitialAdManager(activity, activity, closed::add);
        shadowOf(Looper.getMainLooper()).idle();

        manager.showAd("one");
        manager.showAd("two");
        assertFalse(manager.showAd("three"));
        assertEquals(null, manager.getInterstitialAd());
    }
}
