/*
 * Robolectric tests that drive the app's wallet, bank-card, payment-link and receipt screens
 * against a server whose store the tests seed and read directly. Each test first makes a logged-in
 * customer through the splash screen. Helpers then open screens, wait for dialog fragments, force
 * RecyclerView layout and catch browser intents. Each test chains these steps in the order a user
 * would: amount sheet, payment way, card pick, then a gateway link or a transfer report.
 * Assertions check both on-screen text and the store's balances, payments and invoices, and most
 * use waitFor because server answers arrive asynchronously.
 */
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

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import ir.quavirex.app.activity.AddInventoryBottomSheetFragmnet;
import ir.quavirex.app.activity.CreditCardActivity;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.ManageBankingActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.PaymentLinkActivity;
import ir.quavirex.app.activity.PaymentReqsActivity;
import ir.quavirex.app.activity.PaymentsLinkActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.bottom.CreditBottomFragment;
import ir.quavirex.app.bottom.OfflineCardBottomFragment;
import ir.quavirex.app.bottom.OfflinePayBottomFragment;
import ir.quavirex.app.bottom.PaymentWayFragment;
import ir.quavirex.app.bottom.SelectCreditCardBSFragment;
import ir.quavirex.app.adapter.RequestsPayAdapter;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.model.PayRequest;
import standin.server.Store;

/** Jobs 10–14: wallet top-up and card-to-card report, withdrawal, bank cards, payment links, history and receipt. */
public class MoneyTest extends AppTest {

    /**
     * Every test logs in with this one number, so me() always finds the customer the current test
     * made.
     */
    private static final String MOBILE = "09123334444";
    /** A card number that passes the card check (Melli's prefix). */
    private static final String CARD = "6037991234567893";


    /**
     * The customer is looked up again on each call, so a balance read after an asynchronous
     * request sees the server-side value at that moment.
     */
    private Store.Customer me() {
        return server.store.byMobile(MOBILE);
    }

    /** A logged-in customer with a balance and one bank card, the settings stored as Splash leaves them. */
    private void customer(long wallet) {
        // The balance is written while holding the store's monitor, the same object other tests
        // lock to hold back server answers, so the write does not interleave with a request being
        // handled.
        Store.Customer c = loggedIn(MOBILE, "1234");
        synchronized (server.store) {
            c.wallet = wallet;
        }
        // The launcher intent runs the splash screen's startup. Waiting until it starts its next
        // activity marks its settings as stored, and that next activity is never opened here.
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
    }

    /** The customer on the main screen's wallet tab once min-data has filled the profile. */
    private MainActivity wallet(long balance) {
        // The balance is passed on so walletTab can wait for the profile to report the same value;
        // a mismatch leaves the wait unsatisfied.
        customer(balance);
        return walletTab(balance);
    }

    private MainActivity walletTab(long balance) {
        // The main screen loads the profile itself. Polling the stored profile until its price
        // equals the seeded balance guarantees the wallet tab is selected only after that load has
        // landed.
        MainActivity main = open(MainActivity.class, new Intent());
        PrefSharedManager prefs = new PrefSharedManager(main);
        waitFor(() -> prefs.getProfile().getPrice() == balance);
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_WALLET);
        return main;
    }

    /** Adds a bank card through the app's add-card screen. */
    private void addCard(String number) {
        // Waiting for isFinishing confirms the card was accepted, because a refused number leaves
        // this screen open (see cardNumbersThatFailTheChecksAreRefused).
        CreditCardActivity add = open(CreditCardActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.etCardNumber)).setText(number);
        add.findViewById(R.id.btnPay).performClick();
        waitFor(add::isFinishing);
    }

    /**
     * The cast assumes the id belongs to a TextView; it is used only for labels.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * Advances the paused main looper by the given time, running posts delayed up to then, such as
     * dismiss transitions, without waiting on background threads.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns null when no toast has been shown yet, so equality checks simply fail until one
     * appears.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a shown dialog fragment of the type and returns its dialog. */
    private Dialog sheet(Activity a, Class<? extends DialogFragment> type) {
        // A one-element array lets the lambda hand back the fragment it found, since lambdas
        // cannot assign a local variable.
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
                // Only a fragment whose dialog exists and is showing counts, so a sheet still
                // being created or already dismissed is skipped rather than returned.
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = (DialogFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0].getDialog();
    }

    /**
     * Same test as sheet makes, done once without waiting, so it can prove a sheet did not open.
     */
    private boolean shown(Activity a, Class<? extends DialogFragment> type) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return true;
        return false;
    }

    /** The list's row at position, once the list has it laid out. */
    private View row(RecyclerView list, int position) {
        waitFor(() -> {
            // Robolectric does not lay views out by itself. Each poll measures the list 1080 px
            // wide and up to 1920 px high, then lays it out, so view holders exist for the rows
            // that fit; a position beyond that height would never be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    /** Picks the first card in the card-selection sheet. */
    private void pickCard(Activity a) {
        // The first row is clicked on its consCart view, the card's clickable area, and that click
        // picks the card.
        Dialog cards = sheet(a, SelectCreditCardBSFragment.class);
        clickRow(cards.findViewById(R.id.recItems), 0, R.id.consCart);
    }

    /** Waits for the activity to open a link in the browser and returns it. */
    private String openedLink(Activity a) {
        // peek leaves the queue untouched while polling. Once the next started intent is a VIEW,
        // getNextStartedActivity consumes that same intent and returns its data string.
        waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    /** The bank's return link, opened as the browser would: through the manifest's deep link. */
    private FactorActivity openReturnLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager proves the manifest has a browsable handler for
        // the link. The intent is then made explicit with the resolved class and opened as
        // FactorActivity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + link, info);
        return open(FactorActivity.class, view.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @Test
    public void topUpThroughGatewayShowsTheReceiptFromTheReturnLink() {
        // Without the payment_ways setting the deposit goes straight from the amount sheet to the
        // card pick, with no payment-way sheet in between.
        MainActivity main = wallet(0);
        addCard(CARD);
        main.findViewById(R.id.frmDeposit).performClick();
        Dialog amount = sheet(main, CreditBottomFragment.class);
        amount.findViewById(R.id.tv50).performClick();
        amount.findViewById(R.id.btnConfirm).performClick();
        pickCard(main);

        String url = openedLink(main);
        assertTrue(url, url.startsWith(server.root() + "gateway/"));
        // The wallet stays at 0 while the gateway is open; only server.pay, given the id query
        // parameter, credits it. The tv50 preset comes out as 100,000 in the wallet.
        assertEquals(0, me().wallet);
        String link = server.pay(Uri.parse(url).getQueryParameter("id"));
        assertEquals(100_000, me().wallet);

        List<String> receipt = texts(openReturnLink(link));
        assertTrue(receipt.toString(), receipt.contains(main.getString(R.string.title_factor_success)));
        // The return link that server.pay hands back carries pay_code, and the receipt must show
        // that same code along with the success title.
        assertTrue(receipt.toString(), receipt.contains(Uri.parse(link).getQueryParameter("pay_code")));
    }

    @Test
    public void topUpByCardToCardReportWithReceiptPhoto() throws Exception {
        // With both ways enabled, the payment-way sheet appears, and choosing consOffline leads to
        // the company account sheet instead of a gateway.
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
        // The account's card number loads after the sheet opens, so the test waits for consData
        // before reading it. Spaces are stripped because the number is shown grouped.
        waitFor(() -> account.findViewById(R.id.consData).getVisibility() == View.VISIBLE);
        String shown = ((TextView) account.findViewById(R.id.tvCardNum)).getText().toString().replace(" ", "");
        assertTrue(shown, shown.startsWith("603799112233445"));
        account.findViewById(R.id.btnPay).performClick();
        // Advances the looper 600 ms so the account sheet's delayed posts run before the report
        // sheet is looked up.
        idle(600);

        Dialog report = sheet(main, OfflinePayBottomFragment.class);
        ((EditText) report.findViewById(R.id.etCode)).setText("445566");
        report.findViewById(R.id.consImg).performClick();
        inDialog(R.id.consGallery).performClick();
        // The gallery pick is answered by hand: a 40x60 PNG is written to the cache directory and
        // its file Uri is returned as RESULT_OK.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = new File(main.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The preview becoming visible shows the app has read the returned file; paying before
        // that would send no image.
        waitFor(() -> report.findViewById(R.id.imgDocFile).getVisibility() == View.VISIBLE);
        report.findViewById(R.id.btnPay).performClick();
        waitFor(() -> !report.isShowing());

        // The customer's first payment record must hold the typed amount 1,250,000 as a Long, the
        // reference code, a file id already present in uploads, and status 0.
        Map<String, Object> paid = server.store.payments.get(me().id).get(0);
        assertEquals(1_250_000L, paid.get("amount"));
        assertEquals("445566", paid.get("refer_code"));
        assertTrue(server.store.uploads.containsKey((String) paid.get("file_id")));
        assertEquals(0, paid.get("status"));
    }

    @Test
    public void topUpFromTheMetalScreenGoesToTheGatewayNotToABuy() {
        server.store.settings.get("payment").put("payment_ways", "gateway,offline");
        wallet(0);
        addCard(CARD);
        // The metal screen is opened for a gold buy. Its wallet top-up must only credit the
        // wallet, so after paying, gold stays 0 while the wallet holds the 100,000 top-up.
        MetalActivity metal = open(MetalActivity.class, new Intent().putExtra("type", "buy").putExtra("metal", "gold"));
        metal.findViewById(R.id.tvIncreaseWallet).performClick();
        Dialog amount = sheet(metal, CreditBottomFragment.class);
        amount.findViewById(R.id.tv50).performClick();
        amount.findViewById(R.id.btnConfirm).performClick();
        Dialog ways = sheet(metal, PaymentWayFragment.class);
        ways.findViewById(R.id.consGateway).performClick();
        ways.findViewById(R.id.btnPay).performClick();
        pickCard(metal);

        String url = openedLink(metal);
        server.pay(Uri.parse(url).getQueryParameter("id"));
        assertEquals(100_000, me().wallet);
        assertEquals(0, me().gold);
    }

    @Test
    public void withdrawToACardAndSeeTheRequestListed() {
        MainActivity main = wallet(500_000);
        addCard(CARD);
        main.findViewById(R.id.frmWithdraw).performClick();
        Dialog amount = sheet(main, CreditBottomFragment.class);
        ((EditText) amount.findViewById(R.id.etCustomPrice)).setText("200000");
        amount.findViewById(R.id.btnConfirm).performClick();
        pickCard(main);
        inDialog(R.id.btnPositive).performClick();
        // 500,000 minus the 200,000 withdrawn leaves 300,000 once the confirm dialog's positive
        // button has sent the request.
        waitFor(() -> me().wallet == 300_000);

        main.findViewById(R.id.frmManage).performClick();
        Activity banking = next(main);
        banking.findViewById(R.id.cons_4).performClick();
        Activity requests = next(banking);
        // The expected row text is built with the app's own number formatter plus the currency
        // unit, so the grouping matches whatever the locale produces.
        String amountText = new NumberTextWatcher(requests).format(200_000L) + " " + requests.getString(R.string.vahed_mali);
        waitFor(() -> texts(requests).contains(amountText));
        assertTrue(texts(requests).contains(requests.getString(R.string.status_pay_req_0)));
    }

    @Test
    public void bankingMenuShowsTheBalanceAndWithdrawsThroughTheCardList() {
        customer(250_000);
        addCard(CARD);
        ManageBankingActivity banking = open(ManageBankingActivity.class, new Intent());
        waitFor(() -> text(banking, R.id.textView54).endsWith(banking.getString(R.string.toman)));
        // All but Latin and Persian digits are stripped, so the check holds whichever digit style
        // the locale renders.
        assertTrue(text(banking, R.id.textView54).replaceAll("[^0-9۰-۹]", "").matches("250000|۲۵۰۰۰۰"));

        banking.findViewById(R.id.cons_3).performClick();
        Dialog amount = sheet(banking, AddInventoryBottomSheetFragmnet.class);
        // a preset, then a short amount typed over it: the sheet refuses rather than send the preset
        amount.findViewById(R.id.textView17).performClick();
        ((EditText) amount.findViewById(R.id.textView20)).setText("9");
        amount.findViewById(R.id.button2).performClick();
        assertTrue(amount.isShowing());
        // This preset takes the balance from 250,000 to 150,000, which shows it stands for
        // 100,000. This path picks the card from CreditCardsActivity rather than from a sheet.
        amount.findViewById(R.id.textView19).performClick();
        amount.findViewById(R.id.button2).performClick();
        CreditCardsActivity cards = (CreditCardsActivity) next(banking);
        clickRow(cards.findViewById(R.id.recItems), 0, R.id.consCart);
        inDialog(R.id.btnPositive).performClick();
        waitFor(() -> me().wallet == 150_000 && "درخواست برداشت ثبت شد".equals(toast()));
    }

    @Test
    public void addListAndRemoveBankCards() {
        customer(0);
        // The controller is kept so pause().resume() can re-run the screen's resume step and
        // reload the list after the card is added on another screen.
        ActivityController<CreditCardsActivity> c = Robolectric.buildActivity(CreditCardsActivity.class, new Intent()).setup();
        CreditCardsActivity cards = c.get();
        waitFor(() -> visible(cards.findViewById(R.id.notFoundView)));

        cards.findViewById(R.id.btnAdd).performClick();
        CreditCardActivity add = (CreditCardActivity) next(cards);
        ((EditText) add.findViewById(R.id.etCardNumber)).setText(CARD);
        // The bank name is filled in from the typed number before confirming; the test passes the
        // expected name literally.
        assertEquals("بانک ملی", text(add, R.id.tvBankName));
        add.findViewById(R.id.btnPay).performClick();
        waitFor(add::isFinishing);

        c.pause().resume();
        waitFor(() -> visible(cards.findViewById(R.id.recItems)));
        clickRow(cards.findViewById(R.id.recItems), 0, R.id.consCart);
        // Tapping the card opens a delete confirmation that shows the number in
        // creditCardModernNumber format. Confirming it empties the list, and the not-found view
        // returns.
        assertTrue(texts(cards).toString(), texts(cards).contains(new MainFunctions(cards).creditCardModernNumber(CARD)));
        inDialog(R.id.btnPositive).performClick();
        waitFor(() -> visible(cards.findViewById(R.id.notFoundView)));
    }

    @Test
    public void paymentLinksCreateListSearchShareAndCancel() {
        customer(0);
        ActivityController<PaymentsLinkActivity> c = Robolectric.buildActivity(PaymentsLinkActivity.class, new Intent()).setup();
        PaymentsLinkActivity list = c.get();
        waitFor(() -> visible(list.findViewById(R.id.notFoundView)));

        list.findViewById(R.id.btnAdd).performClick();
        Activity create = next(list);
        // Two links are made in turn. Each wait matches the modal's description to the one just
        // typed, so the second pass cannot be satisfied by the first link's modal.
        for (String[] link : new String[][]{{"250000", "شهریه کلاس"}, {"300000", "اجاره"}}) {
            ((EditText) create.findViewById(R.id.etAmount)).setText(link[0]);
            ((EditText) create.findViewById(R.id.etDesc)).setText(link[1]);
            create.findViewById(R.id.btnConfirm).performClick();
            waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView desc = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvModalDesc);
                return desc != null && desc.getText().toString().equals(link[1]);
            });
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The URL is read from the last modal, which belongs to the second link; the share check
        // later relies on this.
        String url = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvModalUrl)).getText().toString();
        assertTrue(url, url.startsWith(server.root() + "gateway/"));

        c.pause().resume();
        RecyclerView rows = list.findViewById(R.id.recItems);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The search is called straight through the activity's api with the second link's
        // description, narrowing the list from 2 rows to 1.
        list.api.getPaymentLinks(1, 50, "all", "اجاره");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(rows, 0, R.id.btnItemShare);
        // Sharing starts a chooser, so the real share intent is the EXTRA_INTENT inside it, and
        // its text must carry the link URL.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains(url));

        clickRow(rows, 0, R.id.btnItemCancel);
        inDialog(R.id.btnPositive).performClick();
        // After the cancel is confirmed, the list reloads unfiltered back to 2 rows, and the
        // cancelled link sits in row 0 with the cancelled status.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(list.getString(R.string.status_canceled), ((TextView) row(rows, 0).findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void paymentHistoryAndReceiptShowPersianDates() {
        customer(0);
        synchronized (server.store) {
            // The payment is seeded directly in the store, under its lock, with separate creation
            // and pay times.
            Map<String, Object> p = server.store.payment(me(), "wallet-increase", "افزایش موجودی", 90_000, 100, "7788");
            // Subtracting the default zone's offset from the instant makes local formatting show
            // the same clock time UTC would show for the original value. The expected times
            // therefore hold in any time zone the tests run in.
            p.put("create_time", 1_699_999_380L - TimeZone.getDefault().getOffset(1_699_999_380_000L) / 1000);   // 22:03 here, 23 Aban 1402
            p.put("pay_time", 1_703_455_500L - TimeZone.getDefault().getOffset(1_703_455_500_000L) / 1000);   // 22:05 here, 3 Dey 1402
        }
        MainActivity main = walletTab(0);
        RecyclerView rows = main.walletFragment.requireView().findViewById(R.id.recItems);
        waitFor(() -> rows.getAdapter() != null);
        String when = ((TextView) row(rows, 0).findViewById(R.id.tvTime)).getText().toString();
        // The list row must show the pay time's month and clock, not the creation time's. The
        // receipt, checked below, shows the creation time in year/month/day form.
        assertTrue(when, when.contains("دی") && !when.contains("آبان") && when.endsWith("۲۲:۰۵"));
        clickRow(rows, 0, R.id.consItem);

        List<String> receipt = texts(next(main));
        assertTrue(receipt.toString(), receipt.contains("افزایش موجودی") && receipt.contains(main.getString(R.string.title_factor_success)));
        assertTrue(receipt.toString(), receipt.stream().anyMatch(t -> t.startsWith("۱۴۰۲/۰۸/") && t.endsWith("۲۲:۰۳")));
    }

    @Test
    public void withdrawalSheetsComeBackAfterRotation() {
        customer(250_000);
        ManageBankingActivity banking = open(ManageBankingActivity.class, new Intent());
        waitFor(() -> text(banking, R.id.textView54).endsWith(banking.getString(R.string.toman)));
        banking.findViewById(R.id.cons_3).performClick();
        sheet(banking, AddInventoryBottomSheetFragmnet.class);
        // rotate returns the recreated activity. The sheet must be restored on it with its title
        // and balance, not just reopened blank.
        ManageBankingActivity turned = rotate(banking);
        Dialog amount = sheet(turned, AddInventoryBottomSheetFragmnet.class);
        assertEquals(turned.getString(R.string.get_earn), ((TextView) amount.findViewById(R.id.textView13)).getText().toString());
        assertTrue(((TextView) amount.findViewById(R.id.textView15)).getText().toString().replaceAll("[^0-9۰-۹]", "").matches("250000|۲۵۰۰۰۰"));

        MainActivity main = walletTab(250_000);
        main.findViewById(R.id.frmWithdraw).performClick();
        sheet(main, CreditBottomFragment.class);
        MainActivity again = rotate(main);
        Dialog withdraw = sheet(again, CreditBottomFragment.class);
        // After rotation the restored sheet must still be in withdraw mode, which the get_earn
        // title shows.
        assertEquals(again.getString(R.string.get_earn), ((TextView) withdraw.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void amountsOutsideTheLimitsAreRefused() {
        MainActivity main = wallet(150_000);
        DigitConverter digits = new DigitConverter();
        main.findViewById(R.id.frmDeposit).performClick();
        Dialog deposit = sheet(main, CreditBottomFragment.class);
        ((EditText) deposit.findViewById(R.id.etCustomPrice)).setText("5000");
        deposit.findViewById(R.id.btnConfirm).performClick();
        // The deposit minimum is 10,000. The message fills the {price} placeholder with
        // DigitConverter output and appends the currency unit.
        assertEquals(main.getString(R.string.toast_error_min_payment).replace("{price}", digits.convert(10_000L)) + " "
                + main.getString(R.string.vahed_mali), toast());
        // an amount typed and then erased leaves nothing to pay
        ((EditText) deposit.findViewById(R.id.etCustomPrice)).setText("120000");
        ((EditText) deposit.findViewById(R.id.etCustomPrice)).setText("");
        // Clearing the field after typing must leave no amount behind, so confirming keeps the
        // sheet open instead of paying the old 120,000.
        deposit.findViewById(R.id.btnConfirm).performClick();
        assertTrue(deposit.isShowing());
        deposit.dismiss();
        // The sheet is dismissed and the looper run briefly so the next sheet() call does not
        // match this closing one.
        idle(10);

        main.findViewById(R.id.frmWithdraw).performClick();
        Dialog withdraw = sheet(main, CreditBottomFragment.class);
        ((EditText) withdraw.findViewById(R.id.etCustomPrice)).setText("60000");
        withdraw.findViewById(R.id.btnConfirm).performClick();
        // The withdrawal minimum is 100,000, so 60,000 is refused before any balance check.
        assertEquals(main.getString(R.string.withdraw_toast_error_min).replace("{min}", digits.convert(100_000L)), toast());
        ((EditText) withdraw.findViewById(R.id.etCustomPrice)).setText("200000");
        withdraw.findViewById(R.id.btnConfirm).performClick();
        // 200,000 passes the minimum but is more than the 150,000 balance. It is refused, no card
        // sheet opens and the wallet stays unchanged.
        assertEquals(main.getString(R.string.withdraw_toast_error_balance), toast());
        idle(10);
        assertTrue(withdraw.isShowing());
        assertFalse(shown(main, SelectCreditCardBSFragment.class));
        assertEquals(150_000, me().wallet);
    }

    @Test
    public void cardNumbersThatFailTheChecksAreRefused() {
        customer(0);
        CreditCardActivity add = open(CreditCardActivity.class, new Intent());
        EditText number = add.findViewById(R.id.etCardNumber);
        number.setText("603799123");
        add.findViewById(R.id.btnPay).performClick();
        // A 9-digit number fails the local format check, and the error is set on the field itself.
        assertEquals(add.getString(R.string.et_error_bank_format), number.getError().toString());

        // This number has the right length and differs from CARD only in its last digit. It gets
        // past the format check but is refused with a toast, and the screen stays open.
        number.setText("6037991234567890");
        add.findViewById(R.id.btnPay).performClick();
        waitFor(() -> "شماره کارت نامعتبر است".equals(toast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void paymentLinksWithoutAnAmountOrOutsideTheLimitsAreRefused() {
        customer(0);
        PaymentLinkActivity create = open(PaymentLinkActivity.class, new Intent());
        TextInputLayout field = create.findViewById(R.id.amountInputLayout);
        // Each case pairs an amount with the error expected on the TextInputLayout: empty, below
        // 10,000 and above 500,000,000, with limits shown in comma-grouped digits.
        String[][] cases = {{"", create.getString(R.string.payment_link_error_empty_amount)},
                {"5000", String.format(create.getString(R.string.payment_link_error_min_price), "10,000")},
                {"600000000", String.format(create.getString(R.string.payment_link_error_max_price), "500,000,000")}};
        for (String[] c : cases) {
            ((EditText) create.findViewById(R.id.etAmount)).setText(c[0]);
            create.findViewById(R.id.btnConfirm).performClick();
            assertEquals(c[1], String.valueOf(field.getError()));
        }
        // The looper runs 100 ms so any request sent by mistake would have reached the store
        // before checking that no invoice exists.
        idle(100);
        assertTrue(server.store.invoices.isEmpty());
    }

    @Test
    @Config(qualifiers = "fa")
    public void paymentLinkIsMadeOnAPersianPhone() {
        customer(0);
        PaymentLinkActivity create = open(PaymentLinkActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.etAmount)).setText("250000");
        ((EditText) create.findViewById(R.id.etDesc)).setText("اجاره");
        create.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> !server.store.invoices.isEmpty());
    }

    @Test
    public void aRecycledRequestRowShowsItsStateAgain() {
        customer(0);
        PaymentReqsActivity host = open(PaymentReqsActivity.class, new Intent());
        // Status 7 has no known label, while status 2 does.
        PayRequest unknown = new PayRequest(), paid = new PayRequest();
        unknown.status = 7;
        paid.status = 2;
        RequestsPayAdapter adapter = new RequestsPayAdapter(host, List.of(unknown, paid));
        RequestsPayAdapter.ViewHolder row = adapter.onCreateViewHolder(host.findViewById(R.id.recItems), 0);
        // The same holder is bound first to the unknown status and then to the known one. The
        // status view must be visible again and show status 2's text, so nothing left from the
        // first bind may stay.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        TextView status = row.itemView.findViewById(R.id.tvStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(host.getString(R.string.status_pay_req_2), status.getText().toString());
    }
}
