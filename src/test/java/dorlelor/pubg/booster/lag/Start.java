package dorlelor.pubg.booster.lag;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

/** Starts the app as its launcher would, on a device with 4000 MB of memory (1000 MB free) and a battery at 35.2 °C and 45 of 50, and prints the main screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Sets the device's memory in megabytes and sends the sticky battery broadcast. */
    static void setDevice(Context context, long totalMb, long freeMb, int level, int scale, int temperature) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting by 20 turns megabytes into bytes: 4000 MB is 4,194,304,000 bytes.
        memory.totalMem = totalMb << 20;
        memory.availMem = freeMb << 20;
        ShadowActivityManager am = Shadow.extract(context.getSystemService(Context.ACTIVITY_SERVICE));
        am.setMemoryInfo(memory);
        // Sticky, so a receiver registered later still gets this battery state; temperature is in
        // tenths of a degree.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", scale).putExtra("temperature", temperature));
    }

    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity declared for the app; null if none, which fails on the next line.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        setDevice(RuntimeEnvironment.getApplication(), 4000, 1000, 45, 50, 352);
        Activity main = launch();
        for (int id : new int[] {R.id.rampersen, R.id.suhu, R.id.bat}) {
            System.out.println(main.getResources().getResourceEntryName(id) + ": " + ((TextView) main.findViewById(id)).getText());
        }
    }
}
