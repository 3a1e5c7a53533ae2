package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import ir.quavirex.app.activity.CreditCardActivity;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.ManageBankingActivity;
import ir.quavirex.app.activity.PaymentLinkActivity;
import ir.quavirex.app.activity.PaymentReqsActivity;
import ir.quavirex.app.activity.PaymentsLinkActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.bottom.CreditBottomFragment;
import ir.quavirex.app.bottom.OfflineCardBottomFragment;
import ir.quavirex.app.bottom.OfflinePayBottomFragment;
import ir.quavirex.app.bottom.PaymentWayFragment;
import ir.quavirex.app.bottom.SelectCreditCardBSFragment;
import ir.quavirex.app.builder.PrefSharedManager;
import standin.server.Store;

/** Jobs 10–14: wallet top-up and card-to-card report, withdrawal, bank cards, payment links, history and receipt. */
public class MoneyTest extends AppTest {

    private static final String MOBILE = "09123334444";
    /** A card number that passes the card check (Melli's prefix). */
    private static final String CARD = "6037991234567893";

    /** Android creates the manifest's content providers at start; Robolectric leaves Picasso's to the test. */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private Store.Customer me() {
        return server.store.byMobile(MOBILE);
    }

    /** A logged-in customer with a balance and one bank card, the settings stored as Splash leaves them. */
    private void customer(long wallet) {
        Store.Customer c = loggedIn(MOBILE, "1234");
        synchronized (server.store) {
            c.wallet = wallet;
        }
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
    }

    /** The customer on the main screen's wallet tab once min-data has filled the profile. */
    private MainActivity wallet(long balance) {
        customer(balance);
        MainActivity main = open(MainActivity.class, new Intent());
        PrefSharedManager prefs = new PrefSharedManager(main);
        waitFor(() -> prefs.getProfile().getPrice() == balance);
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_WALLET);
        return main;
    }

    /** Adds a bank card through the app's add-card screen. */
    private void addCard(String number) {
        CreditCardActivity add = open(CreditCardActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.etCardNumber)).setText(number);
        add.findViewById(R.id.btnPay).performClick();
        waitFor(add::isFinishing);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a shown dialog fragment of the type and returns its dialog. */
    private Dialog sheet(Activity a, Class<? extends DialogFragment> type) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = (DialogFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0].getDialog();
    }

    private boolean shown(Activity a, Class<? extends DialogFragment> type) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return true;
        return false;
    }

    /** Clicks the view with the id in the list's row at position, once the list has rows. */
    private void clickRow(RecyclerView list, int position, int id) {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Picks the first card in the card-selection sheet. */
    private void pickCard(Activity a) {
        Dialog cards = sheet(a, SelectCreditCardBSFragment.class);
        clickRow(cards.findViewById(R.id.recItems), 0, R.id.consCart);
    }

    /** Waits for the activity to open a link in the browser and returns it. */
    private String openedLink(Activity a) {
        waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    /** The bank's return link, opened as the browser would: through the manifest's deep link. */
    private FactorActivity openReturnLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + link, info);
        return open(FactorActivity.class, view.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @Test
    public void topUpThroughGatewayShowsTheReceiptFromTheReturnLink() {
        MainActivity main = wallet(0);
        addCard(CARD);
        main.findViewById(R.id.frmDeposit).performClick();
        Dialog amount = sheet(main, CreditBottomFragment.class);
        amount.findViewById(R.id.tv50).performClick();
        amount.findViewById(R.id.btnConfirm).performClick();
        pickCard(main);

        String url = openedLink(main);
        assertTrue(url, url.startsWith(server.root() + "gateway/"));
        assertEquals(0, me().wallet);
        String link = server.pay(Uri.parse(url).getQueryParameter("id"));
        assertEquals(100_000, me().wallet);

        List<String> receipt = texts(openReturnLink(link));
        assertTrue(receipt.toString(), receipt.contains(main.getString(R.string.title_factor_success)));
        assertTrue(receipt.toString(), receipt.contains(Uri.parse(link).getQueryParameter("pay_code")));
    }

    @Test
    public void topUpByCardToCardReportWithReceiptPhoto() throws Exception {
        server.store.settings.get("payment").put("payment_ways", "gateway,offline");
        MainActivity main = wallet(0);
        addCard(CARD);
        main.findViewById(R.id.frmDeposit).performClick();
        Dialog amount = sheet(main, CreditBottomFragment.class);
        ((EditText) amount.findViewById(R.id.etCustomPrice)).setText("1250000");
        amount.findViewById(R.id.btnConfirm).performClick();

        Dialog ways = sheet(main, PaymentWayFragment.class);
        ways.findViewById(R.id.consOffline).performClick();
        ways.findViewById(R.id.btnPay).performClick();
        pickCard(main);

        // the company's account of the same bank as the customer's card
        Dialog account = sheet(main, OfflineCardBottomFragment.class);
        waitFor(() -> account.findViewById(R.id.consData).getVisibility() == View.VISIBLE);
        String shown = ((TextView) account.findViewById(R.id.tvCardNum)).getText().toString().replace(" ", "");
        assertTrue(shown, shown.startsWith("603799112233445"));
        account.findViewById(R.id.btnPay).performClick();
        idle(600);

        Dialog report = sheet(main, OfflinePayBottomFragment.class);
        ((EditText) report.findViewById(R.id.etCode)).setText("445566");
        report.findViewById(R.id.consImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.consGallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = new File(main.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> report.findViewById(R.id.imgDocFile).getVisibility() == View.VISIBLE);
        report.findViewById(R.id.btnPay).performClick();
        waitFor(() -> !report.isShowing());

        Map<String, Object> paid = server.store.payments.get(me().id).get(0);
        assertEquals(1_250_000L, paid.get("amount"));
        assertEquals("445566", paid.get("refer_code"));
        assertTrue(server.store.uploads.containsKey((String) paid.get("file_id")));
        assertEquals(0, paid.get("status"));
    }
}
