package ir.quavirex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.model.Token;
import standin.server.StandInServer;
import standin.server.Store;

/** Runs the app under Robolectric against a fresh stand-in server, pointed at by Config. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start();
        Config.setServer(server.root());
        server.store.inaxUsername = Config.INAX_USERNAME;
        server.store.inaxPassword = Config.INAX_PASSWORD;
        // what a device has and Robolectric leaves out: an ANDROID_ID, the manifest's PicassoProvider
        // (which hands Picasso its context) and a player that knows the wheels' win sound
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5f3a9c21d07e4b18");
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://ir.quavirex.app/" + R.raw.win),
                new ShadowMediaPlayer.MediaInfo());
        // a process holds FileProvider's roots once; each test here has a data folder of its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void stopServer() {
        // closes what the test opened, so no screen's timer calls a later test's server
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by the app
            }
        }
        server.stop();
    }

    /** Runs the main looper until cond holds: OkHttp answers on its own threads. */
    protected void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.onSpinWait();
        }
    }

    /** The view with this id in a shown dialog: the app's loading dialog may show after the one wanted. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T inDialog(int id) {
        View[] found = new View[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d.findViewById(id);
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** A customer on the server who is logged in on this device, as the login leaves it. */
    protected Store.Customer loggedIn(String mobile, String pin) {
        Store.Customer c;
        synchronized (server.store) {
            c = server.store.newCustomer(mobile);
            c.pin = pin;
        }
        Token t = new Token();
        t.setLogin(true);
        t.setToken(c.token);
        t.setUser(mobile);
        new PrefSharedManager(RuntimeEnvironment.getApplication()).setToken(t);
        return c;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Recreates an opened activity as a rotation does, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T rotate(T a) {
        for (ActivityController<?> c : opened) if (c.get() == a) return (T) c.recreate().get();
        throw new AssertionError("not opened: " + a);
    }

    /** Waits for the activity from started to start the next one, and opens it. */
    protected Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return open(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a person sees on the activity. */
    protected static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
