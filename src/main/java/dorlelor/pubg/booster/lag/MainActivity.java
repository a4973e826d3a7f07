/*
 * The main screen shows how much memory is in use, the battery temperature and the battery level,
 * and hosts a banner ad that appears only once an ad has loaded. onCreate initializes the ads SDK,
 * wires the buttons and calls updateDeviceStatus once. Each refresh tap repeats
 * updateDeviceStatus, which also stores the battery temperature in batteryTemperature. The boost
 * button reads that field and opens the ngeboost screen only when the battery is not too hot.
 * Pressing back asks for confirmation before ending the whole process.
 */
package dorlelor.pubg.booster.lag;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.aai;
import com.google.android.gms.internal.ads.bqv;
import com.google.android.gms.internal.ads.bqy;
import com.google.android.gms.internal.ads.bth;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.ads.kl;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    AdView adBanner;

    /**
     * Set only by the battery receiver, in degrees Celsius. It is 0 until the first battery
     * broadcast arrives, so the boost check passes before then.
     */
    float batteryTemperature;

    /**
     * Converts availMem from bytes to MiB by dividing by 1,048,576, truncating. For example,
     * 2,147,483,648 bytes gives 2048. It returns 0 when the activity service is unavailable.
     */
    private int getAvailableMemoryMb() {
        ActivityManager systemService = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        if (systemService != null) {
            systemService.getMemoryInfo(memInfo);
            return (int) (memInfo.availMem / 0x100000L);
        }
        return 0;
    }

    /**
     * totalMem is read only on API 16 and above. Older devices, or a missing service, return 0,
     * which updateDeviceStatus treats as an unknown total.
     */
    private int getTotalMemoryMb() {
        ActivityManager systemService = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        if (systemService != null) {
            systemService.getMemoryInfo(memInfo);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) return (int) (memInfo.totalMem / 0x100000L);
        }
        return 0;
    }

    final void updateDeviceStatus() {
        int totalMemoryMb = this.getTotalMemoryMb();
        int availableMemoryMb = this.getAvailableMemoryMb();
        // This is the share of memory in use, with integer arithmetic truncating the result. With
        // a total of 4000 MB and 1000 MB available, 3000 * 100 / 4000 gives 75. An unknown total of
        // 0 shows 0.
        int usedMemoryPercent = totalMemoryMb == 0 ? 0 : (totalMemoryMb - availableMemoryMb) * 100 / totalMemoryMb;
        ((TextView) findViewById(R.id.rampersen)).setText(usedMemoryPercent + "%");

        // These views are captured as final locals so the anonymous receiver below can write to
        // them later.
        final TextView tempView = findViewById(R.id.suhu);
        final TextView batteryView = findViewById(R.id.bat);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the last battery state is delivered
        // soon after registering. The receiver unregisters itself on its first delivery, so each
        // call reads the battery once.
        this.registerReceiver(new BroadcastReceiver() {
            @Override
            @SuppressLint("SetTextI18n")
            public final void onReceive(Context context, Intent intent) {
                context.unregisterReceiver(this);
                int batteryLevel = intent.getIntExtra("level", -1);
                int batteryScale = intent.getIntExtra("scale", -1);
                // The level is divided as a float before scaling, so it is not truncated to 0. A
                // level of 45 with a scale of 100 gives 0.45 * 100 = 45.
                int batteryPercentage = (int) ((batteryLevel / (float) batteryScale) * 100);
                int temperature = intent.getIntExtra("temperature", 0);
                // The extra is in tenths of a degree, so 312 becomes 31.2°C.
                float temperatureInCelsius = temperature / 10f;
                tempView.setText(String.valueOf(temperatureInCelsius) + "\u00b0C");
                batteryView.setText(String.valueOf(batteryPercentage) + "%");
                batteryTemperature = temperatureInCelsius;
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only opens this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog exitDialog = builder.create();
        exitDialog.setTitle(this.getApplicationContext().getString(R.string.titledialog));
        String message = this.getApplicationContext().getString(R.string.inginkeluar);
        exitDialog.setMessage(message);
        exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getApplicationContext().getString(R.string.keluar), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // finish() closes the activity, and System.exit then ends the whole process.
                MainActivity.this.finish();
                System.exit(0);
            }
        });
        exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getApplicationContext().getString(R.string.batal), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initializes the mobile ads SDK once, with measurement disabled
        final bth instance = bth.a();
        // The shared lock and the null check on instance.b let only the first caller in the
        // process run this setup. Later onCreate calls skip it.
        synchronized (bth.a) {
            if (instance.b == null) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("measurementEnabled", false);
                    jr.a(this, "ca-app-pub-0000000000000000~0000000000", bundle);
                    instance.b = new bqv(bqy.b(), this).a(this, false);
                    instance.b.a();
                    instance.b.a(new kl());
                    // The runnable passed here calls instance.a with this activity when the SDK
                    // invokes it.
                    instance.b.a("ca-app-pub-0000000000000000~0000000000", com.google.android.gms.b.b.a((Runnable) () -> instance.a(MainActivity.this)));
                } catch (RemoteException e) {
                    // A RemoteException is only logged. instance.b may already be assigned at that
                    // point, so the block is not retried.
                    aai.c("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        adBanner = findViewById(R.id.adView);
        // The banner stays hidden until an ad loads. The listener's onAdLoaded shows it, and a
        // failed load hides it again.
        adBanner.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);
        adBanner.setAdListener(new AdListener() {

            @Override
            public final void onAdLoaded() {
                adBanner.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public final void onAdFailedToLoad(int i) {
                adBanner.setVisibility(View.GONE);
                super.onAdFailedToLoad(i);
            }
        });

        TextView promo = findViewById(R.id.promo);
        // getDisplayLanguage names the language in the default locale's own language. For example,
        // a default locale whose language displays as "English" or "Indonesia" shows the promo,
        // and any other name hides it.
        String currentLang = Locale.getDefault().getDisplayLanguage();
        if (!currentLang.equals("English") && !currentLang.equals("Indonesia"))
            promo.setVisibility(View.GONE);
        else
            promo.setVisibility(View.VISIBLE);


        LinearLayout segar = findViewById(R.id.segar);
        // Each tap reruns updateDeviceStatus, which registers a fresh one-shot battery receiver.
        segar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                updateDeviceStatus();
            }
        });

        updateDeviceStatus();

        Button boost = findViewById(R.id.boost);
        boost.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The check is strictly greater than, so 39.5°C shows the warning and blocks,
                // while 39.0°C opens the boost screen.
                if (batteryTemperature > 39) {
                    Toast.makeText(MainActivity.this, getString(R.string.terlalupanas), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, ngeboost.class);
                startActivity(intent);
            }
        });
    }
}
