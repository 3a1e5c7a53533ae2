/*
 * Exercises the main screen and the pages reached from it against the server: balances and tabs,
 * every services item, the profile tab, text pages, FAQs, addresses and the scanner. main() stores
 * Splash's settings first and builds MainActivity through a controller kept in opened.
 * closeActivities() then stops it after each test, along with any screen tapAll() opens. List rows
 * are driven by tap(), which binds a row off screen and clicks it through the adapter's own
 * listeners. browserInstalled() registers an https viewer so link items have somewhere to go.
 */
package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ir.quavirex.app.activity.AddressActivity;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.FaqsActivity;
import ir.quavirex.app.activity.HtmlViewerActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.PasswordActivity;
import ir.quavirex.app.activity.ScanActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.activity.TransferActivity;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.bottom.ChallengeStartDoBSFragment;
import ir.quavirex.app.bottom.SocialBSFragment;
import standin.server.Store;

/** Jobs 5–9: the main shell, the services page, the profile tab, text pages, FAQ, address, scanner. */
public class MainTest extends AppTest {

    /**
     * Controllers of activities built here through Robolectric; each is paused, stopped and
     * destroyed after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeActivities() {
        // stops MainActivity's refresh timers before the server goes
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** A logged-in customer with Splash's settings stored, on the main screen. */
    private MainActivity main(Store.Customer c) {
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Splash runs until it starts its next screen. That intent is taken off the queue and not
        // followed, and the main screen is built separately below.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        shadowOf(splash).getNextStartedActivity();
        // setup() creates, starts, resumes and shows the activity, so its views and refresh timers
        // are live.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    private Store.Customer customer() {
        Store.Customer c = loggedIn("09121234567", "1234");
        c.fname = "علی";
        c.lname = "رضایی";
        // The wallet of 250000 is the balance the shell is expected to show.
        c.wallet = 250000;
        return c;
    }

    /** Binds row pos of a list as the list would and taps the view id in it, through the row's own listener. */
    private static View tap(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made and bound off screen and never attached to the list, so the click
        // reaches whatever listener binding sets on the row for pos. The row's view is returned so
        // callers can read its texts.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        holder.itemView.findViewById(id).performClick();
        return holder.itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void browserInstalled() {
        // An https VIEW filter on a made-up activity, so link intents resolve to an installed
        // activity.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void shellShowsBalancesAndPriceSwitchesTabsAndAsksBeforeExit() {
        MainActivity main = main(customer());
        assertEquals(View.VISIBLE, main.findViewById(R.id.frmMain).getVisibility()); // the game tab first
        // the timer's first refresh brings the wallet balance, the price call the gold price
        waitFor(() -> text(main, R.id.tvPrice).equals("۲۵۰,۰۰۰"));
        waitFor(() -> text(main, R.id.tvMetalPrice).equals("68,500,000"));

        // Selecting a tab shows its frame and makes the game frame INVISIBLE; consWallet then
        // shows the wallet frame.
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_PROFILE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frmProfile).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.frmMain).getVisibility());
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_SERVICES);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frmServices).getVisibility());
        main.findViewById(R.id.consWallet).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.frmWallet).getVisibility());

        // Back asks before leaving; btn1 dismisses the dialog and the activity stays.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn1).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void everyServicesItemOpensItsScreenOrSheet() {
        MainActivity main = main(customer());
        browserInstalled();
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_SERVICES);
        RecyclerView items = main.findViewById(R.id.recItems);
        // The items come from the server, so the adapter is polled until it has rows.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        // The slider must hold 3 pages, and walking every group must reach 44 leaf items.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.slider)).getAdapter().getCount());
        int leaves = tapAll(main, items);
        assertEquals(44, leaves);
    }

    @Test
    public void webItemWithoutABrowserIsSkipped() {
        MainActivity main = main(customer());
        // With activity checks on, Robolectric resolves started intents against installed
        // activities, and this test installs no browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_SERVICES);
        RecyclerView items = main.findViewById(R.id.recItems);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        // The last services item opens its group; that group's last row is the website item, and
        // with no browser, tapping it starts nothing.
        tap(items, items.getAdapter().getItemCount() - 1, R.id.consItem);
        RecyclerView support = main.findViewById(R.id.recItems2);
        View site = tap(support, support.getAdapter().getItemCount() - 1, R.id.consItem);
        assertEquals("وب‌سایت", ((TextView) site.findViewById(R.id.tvItem)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps each item; a group opens its sub-list (tapped in turn, then back), a leaf its screen or sheet. */
    private int tapAll(MainActivity main, RecyclerView list) {
        int leaves = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The fragment count before the tap tells whether the item added a sheet.
            int sheetsBefore = main.getSupportFragmentManager().getFragments().size();
            View row = tap(list, i, R.id.consItem);
            String name = ((TextView) row.findViewById(R.id.tvItem)).getText().toString();
            shadowOf(Looper.getMainLooper()).idle();
            // An item counts as a group when the sub-items panel is visible and titled with the
            // tapped row's name. Its rows are walked recursively, then tvSubBack must hide the
            // panel and show the outer list again.
            if (main.findViewById(R.id.linearSubItems).getVisibility() == View.VISIBLE
                    && text(main, R.id.tvSubGroup).equals(name)) {
                leaves += tapAll(main, main.findViewById(R.id.recItems2));
                main.findViewById(R.id.tvSubBack).performClick();
                assertEquals(View.GONE, main.findViewById(R.id.linearSubItems).getVisibility());
                assertEquals(View.VISIBLE, list.getVisibility());
                continue;
            }
            leaves++;
            Intent started = shadowOf(main).getNextStartedActivity();
            List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
            // A leaf is checked by what it started. A VIEW intent must carry a URI, and an
            // explicit intent must build a screen that does not finish at once. Otherwise a new
            // fragment must have appeared.
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                assertNotNull(name, started.getData());
            } else if (started != null) {
                // Screens built here join opened, so closeActivities tears them down after the
                // test.
                ActivityController<?> screen = Robolectric.buildActivity(componentClass(started), started).setup();
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(name, screen.get().isFinishing());
                opened.add(screen);
            } else {
                assertTrue(name + " opened nothing", fragments.size() > sheetsBefore);
                // the challenge sheet works only inside the challenges list, which opens it
                assertFalse(name, fragments.get(fragments.size() - 1) instanceof ChallengeStartDoBSFragment);
                ((DialogFragment) fragments.get(fragments.size() - 1)).dismissNow();
            }
        }
        return leaves;
    }

    private static Class<? extends Activity> componentClass(Intent intent) {
        try {
            // Loads the class named in the explicit intent; a class that cannot be found fails the
            // test with an AssertionError.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void profileTabShowsCustomerAndOpensItsPages() {
        Store.Customer c = customer();
        MainActivity main = main(c);
        browserInstalled();
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_PROFILE);
        main.API_Runner("my-profile"); // what the refresh timer runs
        // Waiting on the mobile text confirms that the profile reply was shown; the name must then
        // read first name then last name.
        waitFor(() -> text(main, R.id.tvMobile).equals(c.mobile));
        assertEquals("علی رضایی", text(main, R.id.tvName));

        // btnQrCode shows a dialog, dismissed so that later lookups of the latest dialog find the
        // next one.
        main.findViewById(R.id.btnQrCode).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Each row starts its own screen: the PIN page with isProfile true, FAQs, and the text
        // page with its config key, term_html or app_about_default_html.
        row(main, R.id.itemPass);
        Intent pass = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), pass.getComponent().getClassName());
        assertTrue(pass.getBooleanExtra("isProfile", false));
        row(main, R.id.itemFaqs);
        assertEquals(FaqsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(main, R.id.itemTerms);
        assertEquals("term_html", shadowOf(main).getNextStartedActivity().getStringExtra("config"));
        row(main, R.id.itemAbout);
        assertEquals("app_about_default_html", shadowOf(main).getNextStartedActivity().getStringExtra("config"));

        row(main, R.id.itemContact);
        shadowOf(Looper.getMainLooper()).idle();
        // The contact sheet is looked up by its fragment tag; its Instagram row starts a VIEW
        // intent with the support link as data.
        SocialBSFragment contact = (SocialBSFragment) main.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
        contact.getView().findViewById(R.id.consInstagram).performClick();
        assertEquals("https://instagram.example/support", shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.btn_share).performClick();
        // Sharing starts a chooser; the inner send intent's text holds the direct download link.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("دانلود مستقیم :\nhttps://site.example/download\n"));
    }

    @Test
    public void nameIsEditedFromProfileAndAnEmptyNameRefused() {
        Store.Customer c = customer();
        MainActivity main = main(c);
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_PROFILE);
        main.API_Runner("my-profile");
        waitFor(() -> text(main, R.id.tvName).equals("علی رضایی"));
        row(main, R.id.itemEdit);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText fname = edit.findViewById(R.id.etFName), lname = edit.findViewById(R.id.etLName);
        fname.setText("سارا");
        // An empty last name sets an error and keeps the dialog open. A second accept with a name
        // updates both the header and the server record.
        lname.setText("");
        edit.findViewById(R.id.btn_accept).performClick();
        assertNotNull(lname.getError());
        assertTrue(edit.isShowing());

        lname.setText("کریمی");
        edit.findViewById(R.id.btn_accept).performClick();
        waitFor(() -> text(main, R.id.tvName).equals("سارا کریمی"));
        assertEquals("کریمی", c.lname);
    }

    @Test
    public void logOutClearsTheSessionAndRestarts() {
        MainActivity main = main(customer());
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_PROFILE);
        row(main, R.id.itemExit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming exit finishes main, starts Splash and clears the login flag in the stored
        // token.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new PrefSharedManager(main).getToken().isLogin());
    }

    private static void row(MainActivity main, int row) {
        // Rows are included layouts; the click goes to their inner consItem.
        main.findViewById(row).findViewById(R.id.consItem).performClick();
    }

    @Test
    public void profilePhotoIsUploadedAndShown() throws Exception {
        Store.Customer c = customer();
        MainActivity main = main(c);
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_PROFILE);
        // Tapping the photo starts the picker for a result; the result is fed back below as a list
        // of file URIs under intent_path.
        main.findViewById(R.id.imgProfile).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.sangcomz.fishbun.PickerActivity", picker.getComponent().getClassName());

        File photo = new File(main.getCacheDir(), "photo.png");
        // A 300×300 PNG is written to the cache directory and given back as the picked photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> paths = new ArrayList<>(List.of(Uri.fromFile(photo)));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", paths));

        // Polls the stored profile until its image path starts with upload/. The Store's first
        // upload must then be of type profile and belong to this very customer object.
        waitFor(() -> {
            String img = new PrefSharedManager(main).getProfile().getImg();
            return img != null && img.startsWith("upload/");
        });
        Store.Upload upload = server.store.uploads.values().iterator().next();
        assertEquals("profile", upload.type);
        assertTrue(upload.customer == c);
    }

    @Test
    public void textPageShowsItsTextOrNotFound() {
        main(customer());
        // The config extra names the server text to show. A known key loads its HTML, while an
        // unknown one shows notFoundView and loads nothing.
        Intent terms = new Intent(RuntimeEnvironment.getApplication(), HtmlViewerActivity.class)
                .putExtra("name", "قوانین").putExtra("config", "term_html");
        HtmlViewerActivity page = open(HtmlViewerActivity.class, terms);
        WebView web = page.findViewById(R.id.web);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(server.store.configTexts.get("term_html")));
        assertTrue(texts(page).contains("قوانین"));

        HtmlViewerActivity empty = open(HtmlViewerActivity.class, new Intent(terms).putExtra("config", "no_such_page"));
        waitFor(() -> empty.findViewById(R.id.notFoundView).isShown());
        assertNull(shadowOf((WebView) empty.findViewById(R.id.web)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void faqAnswerExpands() {
        main(customer());
        FaqsActivity faqs = open(FaqsActivity.class, new Intent());
        RecyclerView rec = faqs.findViewById(R.id.rec);
        // The FAQ list is loaded from the server and must hold 5 entries; tapping the first row
        // expands its answer.
        waitFor(() -> rec.getAdapter() != null && rec.getAdapter().getItemCount() == 5);
        View row = tap(rec, 0, R.id.consItem);
        assertEquals("طلای خریداری شده کجا نگهداری می‌شود؟", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((ExpandableLayout) row.findViewById(R.id.expandable_layout)).isExpanded());
    }

    @Test
    public void newAddressIsSavedFromTheMainPage() {
        main(customer());
        AddressActivity address = open(AddressActivity.class, new Intent());
        // Province and city come from list dialogs. Index 1 in each is expected to give the city
        // named below, saved with city_id 202.
        address.findViewById(R.id.tvProvince).performClick();
        Dialog provinces = listDialog(null);
        tap(provinces.findViewById(R.id.recItems), 1, R.id.consCity);
        tap(listDialog(provinces).findViewById(R.id.recItems), 1, R.id.consCity);
        assertEquals("کاشان", text(address, R.id.tvCity));

        // The arguments are postal address, postal code, plaque, recipient name and phone, in that
        // order.
        fill(address, "خیابان امام، کوچه ۵", "8715612345", "12", "مریم احمدی", "09131112233");
        address.findViewById(R.id.btnSubmit).performClick();
        waitFor(address::isFinishing);
        assertEquals(1, server.store.addresses.size());
        assertEquals("202", server.store.addresses.get(0).get("city_id"));
        assertEquals("8715612345", server.store.addresses.get(0).get("postal_code"));
    }

    /** Waits for a list dialog (province or city) other than shown to be showing; the loader may show after it. */
    private Dialog listDialog(Dialog shown) {
        // A one-element array lets the lambda hand the dialog back. Each poll scans all shown
        // dialogs and keeps the last match.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d != shown && d.isShowing() && d.findViewById(R.id.recItems) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void addressWithAnEmptyRequiredFieldIsRefused() {
        main(customer());
        AddressActivity address = open(AddressActivity.class, new Intent());
        // The plaque is empty and no province was picked, so both fields show errors. The filled
        // postal code has none, and nothing is saved.
        fill(address, "خیابان امام", "8715612345", "", "مریم احمدی", "09131112233");
        address.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(((TextInputLayout) address.findViewById(R.id.plaqueField)).getError());
        assertNotNull(((TextInputLayout) address.findViewById(R.id.provinceField)).getError());
        assertNull(((TextInputLayout) address.findViewById(R.id.postalCodeField)).getError());
        assertFalse(address.isFinishing());
        assertTrue(server.store.addresses.isEmpty());
    }

    private static void fill(Activity a, String postal, String code, String plaque, String name, String phone) {
        ((EditText) a.findViewById(R.id.etPostalAddress)).setText(postal);
        ((EditText) a.findViewById(R.id.etPostalCode)).setText(code);
        ((EditText) a.findViewById(R.id.etPlaque)).setText(plaque);
        ((EditText) a.findViewById(R.id.etRecipientName)).setText(name);
        ((EditText) a.findViewById(R.id.etRecipientPhone)).setText(phone);
    }

    @Test
    public void homeScannerHandsANumberToTransferAndALinkToTheBrowser() {
        MainActivity main = main(customer());
        browserInstalled();
        // Camera permission is granted so ScanActivity can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.bottomNavigation.setSelectedItemId(MainActivity.ID_SERVICES);
        main.findViewById(R.id.consBarcode).performClick();
        ScanActivity scan = (ScanActivity) next(main);
        // handleResult is called directly with a decoded result. A number goes to TransferActivity
        // with the code and gold as the metal, and the scanner finishes; a URL becomes a VIEW
        // intent.
        scan.handleResult(new Result("6037991234", null, null, BarcodeFormat.QR_CODE));
        Intent transfer = shadowOf(scan).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("6037991234", transfer.getStringExtra("code"));
        assertEquals("gold", transfer.getStringExtra("metal"));
        assertTrue(scan.isFinishing());

        ScanActivity link = open(ScanActivity.class, new Intent());
        link.handleResult(new Result("https://site.example/pay", null, null, BarcodeFormat.QR_CODE));
        assertEquals("https://site.example/pay", shadowOf(link).getNextStartedActivity().getDataString());
    }

    @Test
    public void billScanOpensTheBillScreenAndRefusesOtherCodes() {
        main(customer());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // witch set to 1 opens the scanner for bills.
        Intent fromBill = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class).putExtra("witch", 1);
        ScanActivity scan = open(ScanActivity.class, fromBill);
        // The test expects a 26-digit code to give its first 13 digits as bill_token and its last
        // 12 as bill_product. A 5-digit code starts nothing and shows a toast.
        scan.handleResult(new Result("12345678901230000123400160", null, null, BarcodeFormat.CODE_128));
        Intent bill = shadowOf(scan).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("1234567890123", bill.getStringExtra("bill_token"));
        assertEquals("000123400160", bill.getStringExtra("bill_product"));

        ScanActivity other = open(ScanActivity.class, fromBill);
        other.handleResult(new Result("12345", null, null, BarcodeFormat.CODE_128));
        assertNull(shadowOf(other).getNextStartedActivity());
        assertEquals("بارکد مورد نظر حاوی شناسه پرداخت و شناسه قبض نمی باشد", ShadowToast.getTextOfLatestToast());
    }
}
