/*
 * A boost screen that advances a progress bar on timer ticks and asks the system to kill
 * background processes on each tick. After 60 ticks it shows a message, waits one second, and
 * looks for the package com.tencent.ig. If the package is installed and has a launch intent, it
 * launches it and ends the process. Otherwise it shows a not-installed message and a toast.
 * onCreate starts the sequence with startProgress, and pressing back or closing the ad cancels the
 * current timer and finishes the screen.
 */
package dorlelor.pubg.booster.lag;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ngeboost extends AppCompatActivity {

    AdView adBanner;

    /**
     * Holds only the newest progress timer. The separate one-second launch timer is never stored
     * here, so cancelling this field does not stop it.
     */
    Timer progressTimer;

    /**
     * Each tick schedules a new one-shot Timer 333 ms later and raises progress by 1 until it
     * reaches 60. That is about 60 ticks, roughly 20 seconds. progressTimer always refers to the
     * most recently created timer; the one before it is cancelled, so its thread ends after its
     * tick. Once the screen is finishing, no tick or launch attempt does anything.
     */
    final void startProgress() {
        // The view is looked up again on every tick, because startProgress is called again for
        // each step.
        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        if (progressTimer != null) progressTimer.cancel();
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                if (isFinishing()) return;
                // The progress is raised before the next tick is scheduled, and killapps runs
                // after that. A slow kill pass therefore does not delay scheduling of the next
                // tick.
                if (progressBar.getProgress() < 60) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    startProgress();
                    killapps();
                } else {
                    // The tick runs on the Timer's own thread, so the text change is posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            TextView membuka = findViewById(R.id.membuka);
                            membuka.setText(getString(R.string.bukapubg));
                        }
                    });
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                                       @Override
                                       public final void run() {
                                           if (isFinishing()) return;
                                           final PackageManager pm = ngeboost.this.getPackageManager();
                                           boolean bPUBGIsInstalled = false;
                                           // The loop scans every installed package without
                                           // breaking, and the flag ends true if any package name
                                           // matches.
                                           for (ApplicationInfo ai : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
                                               if (ai.packageName.equals("com.tencent.ig"))
                                                   bPUBGIsInstalled = true;
                                           }
                                           if (bPUBGIsInstalled) {
                                               Intent intent = pm.getLaunchIntentForPackage("com.tencent.ig");
                                               // getLaunchIntentForPackage can return null, for
                                               // example when the package has no launcher activity.
                                               // In that case nothing is launched and the screen
                                               // stays as it is.
                                               if (intent != null) {
                                                   ngeboost.this.startActivity(intent);
                                                   // The process ends right after the launch request,
                                                   // so this screen does not remain behind the launched
                                                   // app.
                                                   System.exit(0);
                                               }
                                           } else {
                                               runOnUiThread(new Runnable() {
                                                   @Override
                                                   public final void run() {
                                                       TextView membuka = ngeboost.this.findViewById(R.id.membuka);
                                                       membuka.setText(ngeboost.this.getString(R.string.tidakinsall));
                                                       Toast.makeText(ngeboost.this, ngeboost.this.getString(R.string.tidakada), Toast.LENGTH_SHORT).show();
                                                   }
                                               });
                                           }
                                       }
                                   }, 1000
                    );
                }
            }
        }, 333);
    }

    // Asks the system to kill the background processes of every installed package
    private void killapps() {
        try {
            // All package names are collected first, and each name is then passed to
            // killBackgroundProcesses. The whole pass repeats on every tick.
            ArrayList<String> allApps = new ArrayList<>();
            for (ApplicationInfo packageInfo : getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
                allApps.add(packageInfo.packageName);
            }
            for (String appname : allApps) {
                ActivityManager mngr = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                mngr.killBackgroundProcesses(appname);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error in bg kill (" + e.getMessage() + ")", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A tick already running when progressTimer is cancelled may schedule one more; that one
        // sees the screen finishing and does nothing.
        progressTimer.cancel();
        progressTimer.purge();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ngeboost);

        adBanner = findViewById(R.id.adView2);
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

            @Override
            public final void onAdClosed() {
                // Closing the ad ends the screen the same way back does: it cancels and purges the
                // current timer, then finishes.
                progressTimer.cancel();
                progressTimer.purge();
                finish();
                super.onAdClosed();
            }
        });

        // The first tick fires 333 ms after creation, and each tick then schedules the next.
        startProgress();
    }
}
