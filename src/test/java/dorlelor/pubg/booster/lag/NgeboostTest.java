/*
 * Runs the boost activity under Robolectric and follows its progress with await, which idles the
 * main looper in a loop because the activity keeps working after setup returns. The tests cover a
 * full run with the game installed, the missing-game message, and stopping on back.
 * MainActivityTest.blockExit turns the final exit into a counted exception, and allowExit removes
 * that block after each test.
 */
package dorlelor.pubg.booster.lag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NgeboostTest {

    /**
     * The package of the game the activity opens; only the first test registers a launcher for it.
     */
    private static final String GAME = "com.tencent.ig";

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    /** Runs the main looper until the condition holds, for at most a minute. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // This is a wall-clock deadline. The 50 ms sleeps give work off the main thread time to
        // advance between idles.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test if the minute ran out before the condition held.
        assertTrue(condition.getAsBoolean());
    }

    private ngeboost boost() {
        // setup takes the activity through create, start and resume, so its run is under way when
        // the tests start waiting.
        return Robolectric.buildActivity(ngeboost.class).setup().get();
    }

    private String lastPackage() {
        List<ApplicationInfo> apps = app.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        return apps.get(apps.size() - 1).packageName;
    }

    @Test
    public void fillsTheBarKillingEveryPackageThenOpensTheGame() throws Exception {
        // Registering a MAIN/LAUNCHER activity gives the game package a launch intent.
        ComponentName launcher = new ComponentName(GAME, GAME + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        AtomicInteger exits = MainActivityTest.blockExit();
        ngeboost boost = boost();
        ProgressBar bar = boost.findViewById(R.id.progress_bar);
        // The bar ends at 60 in this run, and the exit comes after that.
        await(() -> bar.getProgress() == 60);
        await(() -> exits.get() == 1);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow keeps only the latest package passed to killBackgroundProcesses. A match with
        // the last installed package shows the kills reached the end of the list.
        assertEquals(lastPackage(), shadowOf(am).getBackgroundPackage());
        assertEquals(boost.getString(R.string.bukapubg), MainActivityTest.text(boost, R.id.membuka));
        assertEquals(launcher, shadowOf(boost).getNextStartedActivity().getComponent());
    }

    @Test
    public void saysWhenTheGameIsMissing() throws Exception {
        ngeboost boost = boost();
        // With no launcher for the game, the status text turns to the not-installed message, a
        // toast follows, and no activity starts.
        await(() -> boost.getString(R.string.tidakinsall).equals(MainActivityTest.text(boost, R.id.membuka)));
        assertEquals(boost.getString(R.string.tidakada), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(boost).getNextStartedActivity());
    }

    @Test
    public void backStopsTheBarAndFinishes() throws Exception {
        ngeboost boost = boost();
        ProgressBar bar = boost.findViewById(R.id.progress_bar);
        await(() -> bar.getProgress() > 1);
        boost.onBackPressed();
        assertTrue(boost.isFinishing());
        // Progress is sampled right after back; a second later it must be unchanged, showing the
        // updates stopped with the activity.
        int progress = bar.getProgress();
        Thread.sleep(1000);
        assertEquals(progress, bar.getProgress());
    }
}
