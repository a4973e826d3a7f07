/*
 * Checks the launcher activity under Robolectric: the memory, temperature and battery readings it
 * shows, how they refresh, the boost button's temperature limit, the exit dialog, the
 * locale-dependent promo and the hidden ad banner. Each test starts from the device set in
 * setDevice and launches through Start.launch. Tests that change the device call Start.setDevice
 * again, then click the refresh view so the activity rereads it. The security manager and default
 * Locale are global to the JVM, so restore undoes both after every test.
 */
package dorlelor.pubg.booster.lag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Captured when each test instance is built, before a test changes the default, so restore can
     * put it back.
     */
    private final Locale locale = Locale.getDefault();

    /** Makes System.exit throw instead of ending the test JVM; the count tells how often it was called. */
    static AtomicInteger blockExit() {
        AtomicInteger exits = new AtomicInteger();
        // The empty checkPermission lets every other action through, including restore's removal
        // of this manager, so only exit is stopped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.incrementAndGet();
                // The exception surfaces from whatever looper run made the exit call, which
                // backAsksBeforeExit relies on.
                throw new SecurityException("exit " + status);
            }
        });
        return exits;
    }

    @After
    public void restore() {
        System.setSecurityManager(null);
        Locale.setDefault(locale);
    }

    @Before
    public void setDevice() {
        // With 4000 MB total and 1000 MB free, 75% is in use; 352 tenths is 35.2 °C; 45 of 50 is
        // 90%.
        Start.setDevice(RuntimeEnvironment.getApplication(), 4000, 1000, 45, 50, 352);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMemoryTemperatureAndCharge() throws Exception {
        Activity main = Start.launch();
        assertEquals("75%", text(main, R.id.rampersen));
        assertEquals("35.2\u00b0C", text(main, R.id.suhu));
        assertEquals("90%", text(main, R.id.bat));
    }

    @Test
    public void tapOnReadingsRefreshesThem() throws Exception {
        Activity main = Start.launch();
        // The new readings are (2000 − 1500) / 2000 = 25% in use, 300 tenths = 30.0 °C and 1 of 4
        // = 25% charge; the test expects them only after the click and a looper idle.
        Start.setDevice(main, 2000, 1500, 1, 4, 300);
        main.findViewById(R.id.segar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25%", text(main, R.id.rampersen));
        assertEquals("30.0\u00b0C", text(main, R.id.suhu));
        assertEquals("25%", text(main, R.id.bat));

        // With zero total memory the memory reading is expected to be 0%.
        Start.setDevice(main, 0, 0, 1, 4, 300);
        main.findViewById(R.id.segar).performClick();
        assertEquals("0%", text(main, R.id.rampersen));
    }

    @Test
    public void boostOpensTheBoostScreenUpTo39Degrees() throws Exception {
        // 390 tenths is 39.0 °C, the highest temperature at which boost still starts ngeboost.
        Start.setDevice(RuntimeEnvironment.getApplication(), 4000, 1000, 45, 50, 390);
        Activity main = Start.launch();
        main.findViewById(R.id.boost).performClick();
        assertEquals(ngeboost.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // One tenth more, 39.1 °C. The refresh and idle let the activity read it before boost is
        // clicked, after which only the too-hot toast appears.
        Start.setDevice(main, 4000, 1000, 45, 50, 391);
        main.findViewById(R.id.segar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.boost).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.terlalupanas), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        Activity main = Start.launch();
        // The first press shows the dialog, and its negative button must dismiss it and leave the
        // activity running.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(main.getString(R.string.titledialog), shadowOf(dialog).getTitle().toString());
        assertEquals(main.getString(R.string.inginkeluar), shadowOf(dialog).getMessage().toString());
        assertEquals(main.getString(R.string.batal), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(main.getString(R.string.keluar), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // With exit blocked, the positive button's exit throws out of the looper run instead of
        // ending the JVM. The activity must still be finishing, with exactly one exit call.
        AtomicInteger exits = blockExit();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertTrue(main.isFinishing());
        assertEquals(1, exits.get());
    }

    @Test
    public void promoShowsOnlyInEnglishAndIndonesian() throws Exception {
        // "fr" covers any other language, for which the promo is hidden. The language is the
        // assertion message, so a failure names its case.
        for (String language : new String[] {"en", "id", "fr"}) {
            Locale.setDefault(new Locale(language));
            int expected = language.equals("fr") ? View.GONE : View.VISIBLE;
            assertEquals(language, expected, Start.launch().findViewById(R.id.promo).getVisibility());
        }
    }

    @Test
    public void adBannerStaysHiddenWhenItsLoadFails() throws Exception {
        Activity main = Start.launch();
        // The stub AdView posts its load failure to the main looper, and idling delivers it; after
        // that the banner must be gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }
}
