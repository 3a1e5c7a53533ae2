/*
 * Runs once when the app process starts: it keeps the UI in light mode, initializes Firebase and,
 * on Android 8.0 and later, registers a "news" channel at minimum importance and an "updates"
 * channel at default importance. createNotificationChannel gives each channel lights, vibration,
 * the default notification sound and a badge, and leaves Do Not Disturb in force.
 */
package ir.quavirex.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {

    private static String TAG = "Application";

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        FirebaseApp.initializeApp(this);
        // NotificationChannel exists only from API 26, so both calls must stay behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("news", "News", NotificationManager.IMPORTANCE_MIN);
            // IMPORTANCE_DEFAULT shows notifications posted to this channel and lets them play sound.
            createNotificationChannel("updates", "Updates", NotificationManager.IMPORTANCE_DEFAULT);
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
    public void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);

        channel.enableLights(true);

        channel.enableVibration(true);
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),null);
        channel.setShowBadge(true);
        channel.setBypassDnd(false);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering an id that already exists is allowed on every launch, but the existing
        // channel keeps its sound, lights and vibration settings, so changes here reach only new
        // installs.
        notificationManager.createNotificationChannel(channel);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
