/*
 * Drives the app's launch screen against the server's stored settings and checks where it goes:
 * the notification channels the app sets up, the route to login or to the PIN screen, and the
 * dialogs that stop the start. Each test first changes the server's store, the logged-in customer
 * or the device's network, then opens the splash and waits for either a started activity or a
 * dialog. The splash must not start another screen while a blocking dialog is up.
 */
package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ir.quavirex.app.activity.LoginActivity;
import ir.quavirex.app.activity.PasswordActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.api.Config;

/** Job 1: the start from the launcher, its routes and its blocking dialogs. */
public class StartTest extends AppTest {

    /**
     * Uses the same main/launcher intent the home screen sends, so the splash starts as on a real
     * launch.
     */
    private SplashActivity splash() {
        return open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A dialog shown over the splash (the splash has none of its own). */
    private Dialog dialogShown() {
        // Only a showing dialog that has a tvTitle view counts, so a dialog without that view is
        // passed over; the latest dialog is read again after the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newInstallShowsVersionAndOpensLogin() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both channels must exist once the app has started: news at minimum importance, updates
        // at default.
        assertEquals(NotificationManager.IMPORTANCE_MIN, nm.getNotificationChannel("news").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel("updates").getImportance());

        SplashActivity splash = splash();
        // The build's version name must be among the splash's texts before it moves on.
        assertTrue(texts(splash).contains(Config.VERSION_NAME));
        Activity login = next(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInCustomerGoesToPinUnlockOrCreation() {
        // A customer with PIN "1234" is sent to PasswordActivity with no extras, the unlock case;
        // one with an empty PIN gets the creation case.
        loggedIn("09121111111", "1234");
        SplashActivity splash = splash();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent unlock = shadowOf(splash).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), unlock.getComponent().getClassName());
        assertNull(unlock.getExtras());

        loggedIn("09122222222", "");
        SplashActivity splash2 = splash();
        waitFor(() -> shadowOf(splash2).peekNextStartedActivity() != null);
        Intent create = shadowOf(splash2).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), create.getComponent().getClassName());
        // The defaults are the opposite of the expected values (isNew false, isProfile true), so
        // each assert passes only if the splash put that extra explicitly.
        assertTrue(create.getBooleanExtra("isNew", false));
        assertFalse(create.getBooleanExtra("isProfile", true));
    }

    @Test
    public void disabledSystemShowsDisabledDialog() {
        // A system_status of 0 in the base settings turns the service off.
        server.store.settings.get("base").put("system_status", 0);
        SplashActivity splash = splash();
        Dialog d = dialogShown();
        assertEquals(splash.getString(R.string.dialog_service_disable_title), text(d, R.id.tvTitle));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void newerVersionWithForcedUpdateShowsUpdateDialog() {
        // One above the build's version code makes the server's version newer, and update_type 2
        // is the forced case this test checks.
        server.store.settings.get("version").put("version_code", Config.VERSION_CODE + 1);
        server.store.settings.get("version").put("update_type", 2);
        SplashActivity splash = splash();
        Dialog d = dialogShown();
        assertTrue(d.findViewById(R.id.btn_retry2).isShown());
        // Without a store, the only way on is the download link: the other button closes the app.
        assertEquals(splash.getString(R.string.close), text(d, R.id.btnRetry));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void offlineShowsNetworkDialogAndRetryGoesOnOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that it can be restored later in the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        Dialog d = dialogShown();
        assertEquals(splash.getString(R.string.server_err), text(d, R.id.tvTitle));

        // A retry while still offline must leave the dialog up; only after the network is back
        // does the second retry close it and let the splash go on to login.
        d.findViewById(R.id.btnRetry).performClick();
        assertTrue(d.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        d.findViewById(R.id.btnRetry).performClick();
        assertFalse(d.isShowing());
        assertTrue(next(splash) instanceof LoginActivity);
    }
}
