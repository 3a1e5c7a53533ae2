/*
 * Robolectric tests for the mobile top-up, internet package and bill screens, each run from form
 * to receipt against a server store the tests seed and read. customer seeds a logged-in wallet and
 * runs the splash screen; profile makes the app store the balance that the payment sheet reads. A
 * typical test fills the form, opens the invoice dialog, accepts it, picks a way in the payment
 * bottom sheet and confirms. It then checks the FactorActivity receipt and the store's wallet.
 * Dialog helpers search shown dialogs from the newest, because a loading spinner can sit on top of
 * the one being looked for.
 */
package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.BuyChargeActivity;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.ScanActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.model.CreditCard;
import standin.server.Store;

/** Jobs 21–23: mobile top-up, internet packages and utility bills, each ending on its receipt. */
public class ServicesTest extends AppTest {

    /** An electricity bill of 12,500 toman (ids with valid check digits) and a water bill of 4,800. */
    private static final String BILL_ID = "123456710225", PAY_ID = "12530185";
    /**
     * The scan test expects the invoice's bill id and the 4,800 amount to come from this barcode.
     */
    private static final String WATER_BARCODE = "0765432110512" + "0000004830285";

    /** A logged-in customer with this wallet, and the settings the launcher stores. */
    private Store.Customer customer(long wallet) {
        Store.Customer c = loggedIn("09121234567", "1234");
        // The balance is set before the splash run, so the app's first profile load already sees
        // it.
        c.wallet = wallet;
        // The launch is used only for the settings it stores.
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        shadowOf(splash).getNextStartedActivity(); // its route (the PIN screen) isn't this job's
        return c;
    }

    /** The profile (the payment sheet reads its balance), stored by the app's own call. */
    private void profile(Activity screen, long wallet) {
        // The profile request is made straight through the app's API with the screen as context.
        // Waiting until the stored price equals the seeded wallet keeps the payment sheet from
        // reading a stale balance.
        new API(screen).profile();
        waitFor(() -> new PrefSharedManager(screen).getProfile().getPrice() == wallet);
    }

    /** Picks a row of the list dialog just opened. */
    private static void pick(int index) {
        // performItemClick needs the row view, so it is built from the adapter. Position and id
        // are both the index.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /** The showing dialog that holds the view (a loading spinner may have shown over it). */
    private static Dialog showing(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searching from the newest dialog finds the front one holding the view. Returning null
        // lets callers also assert that no such dialog is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The payment sheet the invoice's accept opens (after the price step): chooses a way and pays. */
    private void payWay(AppCompatActivity screen, int way) {
        // The payment sheet is found by its fragment tag, and waiting for its dialog avoids
        // clicking before it is created. way is the id of the option row to choose.
        waitFor(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
            return f != null && ((DialogFragment) f).getDialog() != null;
        });
        Dialog sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog")).getDialog();
        sheet.findViewById(way).performClick();
        sheet.findViewById(R.id.btnPay).performClick();
    }

    private void payFromWallet(AppCompatActivity screen) {
        payWay(screen, R.id.consWallet);
        // Choosing the wallet asks for confirmation, and showing() finds that confirm dialog even
        // if a spinner is above it.
        showing(R.id.btnPositive).findViewById(R.id.btnPositive).performClick();
    }

    /** The top-up form, filled in with the amount at index 1 (20,000) and kind "amazing". */
    private BuyChargeActivity chargeForm() {
        BuyChargeActivity a = open(BuyChargeActivity.class, new Intent());
        // editfield1 and editfield4 each open a list dialog, and pick(1) chooses the second row in
        // each.
        a.findViewById(R.id.editfield1).performClick();
        pick(1);
        a.findViewById(R.id.editfield4).performClick();
        pick(1);
        return a;
    }

    @Test
    public void topUpEachOperatorFromTheWallet() {
        Store.Customer c = customer(1_000_000);
        BuyChargeActivity a = chargeForm();
        profile(a, 1_000_000);
        ((EditText) a.findViewById(R.id.editfield2)).setText("09351234567");
        int[] cards = {R.id.img_hamrah_card, R.id.img_rightel_card, R.id.img_irancell_card};
        String[] names = {"همراه اول", "رایتل", "ایرانسل"};
        Dialog invoice = null;
        // Each pass cancels the previous invoice before choosing the next operator. The invoice
        // must name the operator chosen last and the fixed kind text.
        for (int i = 0; i < cards.length; i++) {
            if (invoice != null) invoice.findViewById(R.id.btn_cancel).performClick();
            a.findViewById(cards[i]).performClick();
            a.findViewById(R.id.btnproduct_topup).performClick();
            invoice = ShadowDialog.getLatestDialog();
            assertEquals(names[i], text(invoice, R.id.tvDescBillPay));
            assertEquals("مستقیم - شگفت انگیز", text(invoice, R.id.desk1));
        }
        invoice.findViewById(R.id.btn_accept).performClick();
        payFromWallet(a);

        Activity receipt = next(a);
        assertEquals(FactorActivity.class, receipt.getClass());
        assertTrue(texts(receipt).contains("خرید شارژ 09351234567"));
        // Only the last invoice is paid: 1,000,000 minus the 20,000 charge leaves 980,000.
        assertEquals(980_000, c.wallet);
    }

    @Test
    public void wrongNumbersAndMissingChoicesAreRefusedBeforeTheInvoice() {
        customer(0);
        BuyChargeActivity a = open(BuyChargeActivity.class, new Intent());
        // The checks run in order. Operator comes first, then amount, then the number: empty, no
        // leading 0, 10 digits, and a space inside.
        a.findViewById(R.id.btnproduct_topup).performClick();
        assertEquals("اپراتور خود را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.img_hamrah_card).performClick();
        a.findViewById(R.id.btnproduct_topup).performClick();
        assertEquals("مبلغ شارژ را انتخاب نمایید", ShadowToast.getTextOfLatestToast());

        a = chargeForm();
        a.findViewById(R.id.img_irancell_card).performClick();
        String[][] refused = {
                {"", "لطفا شماره موبایل خود را وارد کنید"},
                {"9351234567", "لطفا شماره خود را همراه با 0 وارد کنید"},
                {"0935123456", "شماره موبایل شما باید 11 رقم باشد"},
                {"0935 1234567", "فرمت شماره موبایل صحیح نمی باشد"}};
        for (String[] r : refused) {
            ((EditText) a.findViewById(R.id.editfield2)).setText(r[0]);
            a.findViewById(R.id.btnproduct_topup).performClick();
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused inputs may get as far as the invoice dialog.
        assertNull(showing(R.id.btn_accept));
    }

    @Test
    public void walletAndGatewayPaysTheTopUpThroughTheGateway() {
        Store.Customer c = customer(5_000);
        BuyChargeActivity a = chargeForm();
        CreditCard card = new CreditCard();
        card.cardNumber = "6037991234567893";
        card.bankEn = "melli";
        // The card is saved through the API directly so the card sheet has a row to pick.
        new API(a).newCreditCard(card);
        profile(a, 5_000);
        a.findViewById(R.id.img_rightel_card).performClick();
        ((EditText) a.findViewById(R.id.editfield2)).setText("09211234567");
        a.findViewById(R.id.btnproduct_topup).performClick();
        inDialog(R.id.btn_accept).performClick();
        // 5,000 does not cover the 20,000 charge, so the wallet way goes on to a card sheet for
        // the rest instead of paying.
        payWay(a, R.id.consWallet);

        // the card sheet: pick the card, which runs the payment
        waitFor(() -> {
            // That card sheet is the fragment tagged with the empty string. The wait also needs
            // its first row laid out with a consCart view before clicking.
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("");
            if (f == null || ((DialogFragment) f).getDialog() == null) return false;
            RecyclerView list = ((DialogFragment) f).getDialog().findViewById(R.id.recItems);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.consCart) != null;
        });
        RecyclerView list = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.recItems);
        list.getChildAt(0).findViewById(R.id.consCart).performClick();

        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Uri gateway = shadowOf(a).getNextStartedActivity().getData();
        assertTrue(gateway.toString().startsWith(server.root() + "gateway/"));
        // The wallet stays at 5,000 until the gateway payment completes. The return link from
        // server.pay then opens the receipt, and exactly one payment is recorded.
        assertEquals(5_000, c.wallet);
        String back = server.pay(gateway.getQueryParameter("id"));
        Activity receipt = open(FactorActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        assertTrue(texts(receipt).contains("خرید شارژ 09211234567"));
        assertEquals(1, server.store.payments.get(c.id).size());
    }

    /** Opens the internet screen and waits for the catalogue to fill its pages. */
    private BuyInternetActivity internet() {
        BuyInternetActivity a = open(BuyInternetActivity.class, new Intent());
        // The ViewPager gets its adapter once the catalogue has loaded, which is when the pages
        // can be searched.
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.pager)).getAdapter() != null);
        return a;
    }

    /** The rows of the package list on the current page. */
    private static RecyclerView packages(Activity a) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            // The ViewPager keeps neighbouring pages alive, so the page also needs its
            // user-visible hint set, not just a view that is visible.
            if (f.getView() != null && f.isVisible() && f.getUserVisibleHint()) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerview_all_internet);
                if (list != null) return list;
            }
        }
        return null;
    }

    @Test
    public void buyAnIrancellPackageFromItsTab() {
        Store.Customer c = customer(1_000_000);
        BuyInternetActivity a = internet();
        profile(a, 1_000_000);
        // This tab's first package row must be the expected operator's. Its pay button asks for a
        // number, then opens the invoice.
        a.findViewById(R.id.cardView10).performClick();
        waitFor(() -> packages(a) != null && packages(a).getChildCount() > 0);
        View row = packages(a).getChildAt(0);
        assertEquals("اینترنت ایرانسل", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.form2_pay).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.input_mobile)).setText("09351234567");
        phone.findViewById(R.id.btn_accept).performClick();
        Dialog invoice = ShadowDialog.getLatestDialog();
        assertEquals("ایرانسل", text(invoice, R.id.desk5));
        invoice.findViewById(R.id.btn_accept).performClick();
        payFromWallet(a);

        Activity receipt = next(a);
        assertEquals(FactorActivity.class, receipt.getClass());
        Map<String, Object> pack = server.store.inaxPackages.get("MTN-credit-daily-1");
        assertTrue(texts(receipt).contains("بسته اینترنت " + pack.get("name") + " 09351234567"));
        // The wallet drops by the package's amount, which the store keeps as a string and is
        // parsed here.
        assertEquals(1_000_000 - Long.parseLong((String) pack.get("amount")), c.wallet);
    }

    @Test
    public void customFormBuysARightelPackageAndKeepsTheNumber() {
        Store.Customer c = customer(1_000_000);
        BuyInternetActivity a = internet();
        profile(a, 1_000_000);
        a.findViewById(R.id.img_rightel_card).performClick();
        a.findViewById(R.id.spinner1).performClick();
        pick(1);
        a.findViewById(R.id.spinner2).performClick();
        // The three spinners choose operator options by index. The third opens a dialog with two
        // box rows, and the second row is taken.
        pick(2);
        a.findViewById(R.id.spinner3).performClick();
        RecyclerView box = inDialog(R.id.rec_box);
        waitFor(() -> box.getChildCount() == 2);
        box.getChildAt(1).findViewById(R.id.cons).performClick();
        ((EditText) a.findViewById(R.id.editfield2)).setText("09201234567");
        a.findViewById(R.id.btnproduct_topup).performClick();
        inDialog(R.id.btn_accept).performClick();
        payFromWallet(a);

        Activity receipt = next(a);
        Map<String, Object> pack = server.store.inaxPackages.get("RTL-permanent-monthly-30");
        assertTrue(texts(receipt).contains("بسته اینترنت " + pack.get("name") + " 09201234567"));
        assertEquals(1_000_000 - Long.parseLong((String) pack.get("amount")), c.wallet);
        // The number typed on the custom form must be saved for the next visit.
        assertEquals("09201234567", new DataModel(a, false).getInternet_Save_Mobile());
    }

    @Test
    public void catalogueWithAnEmptyCategoryStillListsAndProviderRefusalEndsTheLoading() {
        customer(0);
        // A whole category is removed from the store, and the catalogue must still fill and list
        // the other category's packages.
        server.store.inaxPackages.keySet().removeIf(id -> id.startsWith("MCI-permanent-weekly"));
        BuyInternetActivity a = internet();
        a.findViewById(R.id.cardView11).performClick();
        waitFor(() -> packages(a) != null && packages(a).getChildCount() > 0);
        assertEquals("اینترنت همراه اول", ((TextView) packages(a).getChildAt(0).findViewById(R.id.title)).getText().toString());

        // the provider refuses wrong credentials; its answer waits until the spinner shows
        server.store.inaxPassword = "wrong";
        Dialog loading;
        // Holding the store's monitor keeps the server's refusal from being handled while the
        // screen opens. Running the looper 50 ms shows the loading dialog, and it is asserted
        // inside the lock.
        synchronized (server.store) {
            open(BuyInternetActivity.class, new Intent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
        }
        waitFor(() -> showing(R.id.btnRetry) != null);
        assertEquals("نام کاربری یا رمز عبور نادرست است", text(showing(R.id.btnRetry), R.id.tvDesc));
        // Once the lock is released, the refusal must dismiss the spinner and show the retry
        // dialog with the provider's message.
        assertFalse(loading.isShowing());
    }

    /** Checks the bill typed in or scanned, and pays it from the wallet once the invoice shows. */
    private Dialog checkBill(BillActivity a) {
        // The invoice is found by its tvDescBillPay view, waiting because the check answer arrives
        // asynchronously.
        a.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> showing(R.id.tvDescBillPay) != null);
        return showing(R.id.tvDescBillPay);
    }

    @Test
    public void checkAndPayATypedBill() {
        Store.Customer c = customer(1_000_000);
        BillActivity a = open(BillActivity.class, new Intent());
        profile(a, 1_000_000);
        ((EditText) a.findViewById(R.id.etBillKey)).setText(BILL_ID);
        ((EditText) a.findViewById(R.id.etBillPay)).setText(PAY_ID);
        ((EditText) a.findViewById(R.id.etMobile)).setText("09351234567");
        Dialog invoice = checkBill(a);
        assertEquals("برق", text(invoice, R.id.tvMobileDesc));
        assertTrue(text(invoice, R.id.desk7).startsWith("12500 "));
        invoice.findViewById(R.id.btn_accept).performClick();
        payFromWallet(a);

        Activity receipt = next(a);
        assertTrue(texts(receipt).contains("پرداخت قبض برق"));
        // 1,000,000 minus the 12,500 bill leaves 987,500. The store then records the bill id and
        // payment id as paid, joined by a slash.
        assertEquals(987_500, c.wallet);
        assertTrue(server.store.paidBills.contains(BILL_ID + "/" + PAY_ID));
        assertEquals("09351234567", new DataModel(a, false).getBill_Save_Mobile());
        // Checking the same bill again must be refused with the already-paid toast.
        a.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "این قبض قبلا پرداخت شده است".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scannedBillOpensTheBillScreenAndIsChecked() {
        customer(0);
        // Camera permission is granted so ScanActivity can open. handleResult is then called
        // directly with the barcode, and the extra "witch" is set to 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = open(ScanActivity.class, new Intent().putExtra("witch", 1));
        scan.handleResult(new Result(WATER_BARCODE, null, null, BarcodeFormat.CODE_128));
        BillActivity a = (BillActivity) next(scan);
        ((EditText) a.findViewById(R.id.etMobile)).setText("09351234567");
        Dialog invoice = checkBill(a);
        assertEquals("آب", text(invoice, R.id.tvMobileDesc));
        assertEquals("765432110512", text(invoice, R.id.desk1));
        assertTrue(text(invoice, R.id.desk7).startsWith("4800 "));
    }

    @Test
    public void wrongCheckDigitsAreRefused() {
        customer(1_000_000);
        BillActivity a = open(BillActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.etMobile)).setText("09351234567");
        ((EditText) a.findViewById(R.id.etBillKey)).setText("123456710226");
        ((EditText) a.findViewById(R.id.etBillPay)).setText(PAY_ID);
        a.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "شناسه قبض نامعتبر است".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.etBillKey)).setText(BILL_ID);
        ((EditText) a.findViewById(R.id.etBillPay)).setText("12530186");
        a.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "شناسه پرداخت نامعتبر است".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal may leave an invoice dialog among those shown.
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvDescBillPay) != null).count());
    }
}
