/*
 * Drives the identity check wizard from start to finish under Robolectric and checks the server's
 * customer record after each step. The helpers set up the state that login leaves (customer) and
 * open the wizard the way the main page's item does (wizard, open). Others fill each step's form
 * (personal, photo, personalAndPhotos, address, video), and onPage waits until a step's title and
 * fragment frame both show. Each step moves the stored level on, so tests that start part-way set
 * authLevel directly and then reopen the wizard.
 */
package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.TimeZone;

import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.model.Click;
import ir.quavirex.app.model.ConfigFile;
import standin.server.StandInServer;
import standin.server.Store;

/** Job 34: the identity check wizard, from the main page's item to the waiting page. */
public class AuthTest extends AppTest {

    /** A national code with a right check digit, and a card number that passes the Luhn check. */
    private static final String CODE = "0012345679", CARD = "6037991234567893";

    /** A customer as login leaves them (zero-auth's level "zero"), with Splash's settings stored. */
    private Store.Customer customer(long authPrice) {
        Store.Customer c = loggedIn("09121234567", "1234");
        c.authLevel = "zero";
        // The fee goes into the server's payment settings before Splash runs, so the settings
        // Splash fetches and stores carry it. A price of 0 makes the check free in the last test.
        server.store.settings.get("payment").put("authenticate_price", authPrice);
        // Splash is opened only so that it stores those settings; the activity it then starts is
        // taken off the queue and never opened.
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        shadowOf(splash).getNextStartedActivity();
        return c;
    }

    /** The wizard as the main page's item opens it (MainFunctions.clickJson). */
    private ActivityController<AuthenticateActivity> wizard(Activity from) {
        // A click with event "activity" and this option is what the main page's item sends;
        // clickJson turns it into a start of AuthenticateActivity, which is read back as from's
        // next started intent.
        Click click = new Click();
        click.setEvent("activity");
        click.setEventOption("authenticate_act_android");
        click.setOptions(new HashMap<>());
        new MainFunctions(from).clickJson(click);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Built and set up here rather than through open(), so the controller stays out of the
        // base class's list and the caller keeps it; the first test pauses and resumes it.
        return Robolectric.buildActivity(AuthenticateActivity.class, intent).setup();
    }

    private AuthenticateActivity open() {
        // Each call starts from a fresh Splash, so one test can open several wizards one after
        // another.
        return wizard(open(SplashActivity.class, new Intent(Intent.ACTION_MAIN))).get();
    }

    private void onPage(Activity a, int title) {
        // Waits for both the title text and a visible fragment frame; title is a string resource
        // id.
        waitFor(() -> a.getString(title).equals(((TextView) a.findViewById(R.id.tvTitle)).getText().toString())
                && a.findViewById(R.id.frmFrag).getVisibility() == View.VISIBLE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so the equals checks against it never
        // throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private void personal(AuthenticateActivity a, String code) {
        // Fills the personal step and submits it with btnPay, which every step here uses as its
        // next button; the national code is a parameter so a bad one can be tried.
        type(a, R.id.etFName, "علی");
        type(a, R.id.etLName, "رضایی");
        type(a, R.id.etCode, code);
        type(a, R.id.etCodeReceipt, "12345");
        type(a, R.id.etCertificate, "678");
        type(a, R.id.etCity, "001");
        // The birth date is chosen through the picker dialog that the date field opens, confirmed
        // by clicking the button with that label.
        a.findViewById(R.id.tvDate).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (View v : picker.getWindow().getDecorView().getTouchables())
            if (v instanceof Button && ((Button) v).getText().toString().equals("باشه")) v.performClick();
        ((AutoCompleteTextView) a.findViewById(R.id.tvGender)).setText(a.getString(R.string.gender_man), false);
        a.findViewById(R.id.btnPay).performClick();
    }

    private static File jpeg(File f) throws IOException {
        try (OutputStream out = new FileOutputStream(f)) {
            // Writes a real 40 by 30 JPEG, so whatever reads the picked image gets valid data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps the image, then the picker's camera or gallery, and answers the request with a photo. */
    private void photo(AuthenticateActivity a, int image, boolean camera) throws IOException {
        a.findViewById(image).performClick();
        inDialog(camera ? R.id.consCamera : R.id.consGallery).performClick();
        // The picker's choice starts an activity for result; its intent is the request that the
        // result below answers.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            // The camera path writes the photo to a.cameraUri, the location the activity handed to
            // the camera, and returns no data intent, as a camera app does when given an output
            // URI.
            try (OutputStream out = a.getContentResolver().openOutputStream(a.cameraUri)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        } else {
            // The gallery path answers with the file's URI as the result data instead.
            File f = jpeg(new File(a.getCacheDir(), "picked.jpg"));
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }
    }

    /** The first two steps: personal details, then the ID card's sides and the certificate. */
    private void personalAndPhotos(AuthenticateActivity a, boolean camera) throws IOException {
        personal(a, CODE);
        onPage(a, R.string.auth_page_card_photo_title);
        // Only the front side may use the camera; the back and the certificate always take the
        // gallery path.
        photo(a, R.id.imgDocsFront, camera);
        // Each wait holds until the activity's record has the image, because the upload answers on
        // OkHttp's threads.
        waitFor(() -> !a.auth.idCardFrontImg.isEmpty());
        photo(a, R.id.imgDocsBehind, false);
        waitFor(() -> !a.auth.idCardBackImg.isEmpty());
        photo(a, R.id.imgDocsCertificate, false);
        waitFor(() -> !a.auth.certificateImg.isEmpty());

        a.findViewById(R.id.btnPay).performClick();
        onPage(a, R.string.auth_page_address_title);
    }

    /** Picks the first row of the province or city list the address step opened. */
    private void pickFirst(AuthenticateActivity a, Dialog[] which) {
        // which is an array so the caller can fill it from inside a waitFor lambda; this wait
        // holds until that dialog exists and is showing.
        waitFor(() -> which[0] != null && which[0].isShowing());
        RecyclerView rec = which[0].findViewById(R.id.recItems);
        // The list is measured and laid out by hand at 800 by at most 1600 pixels, so it binds its
        // rows and getChildAt(0) returns the first one.
        rec.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        rec.layout(0, 0, 800, 1600);
        rec.getChildAt(0).findViewById(R.id.consCity).performClick();
    }

    private void address(AuthenticateActivity a) {
        a.findViewById(R.id.tvProvince).performClick();
        Dialog[] d = new Dialog[1];
        // The activity holds the province dialog in a field once it exists; picking a province
        // then opens the cities dialog, which is read the same way.
        waitFor(() -> (d[0] = a.dialogProvince) != null);
        pickFirst(a, d);
        waitFor(() -> (d[0] = a.dialogCities) != null);
        pickFirst(a, d);
        // The text fields are filled after the city is picked; with no province picked, the step
        // is refused, as wrongCodesAndEmptyAddressAreRefused shows.
        type(a, R.id.etPostalAddress, "خیابان آزادی پلاک ۱۲");
        type(a, R.id.etPostalCode, "1234567890");
        a.findViewById(R.id.btnPay).performClick();
    }

    /**
     * The recognition step's upload as its Submit sends it once CameraX has finalised a take (here no
     * camera records: see the report); the activity's own runner then moves the record to "pay".
     */
    private void video(AuthenticateActivity a) throws IOException {
        File f = new File(a.getFilesDir(), "video.mp4");
        try (OutputStream out = new FileOutputStream(f)) {
            // Writes eight bytes that begin an MP4 ftyp box: the size field 24, then the type.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The ConfigFile carries what the upload sends: the file, its URI, format video, type auth
        // and field auth_video, which the first test counts on the server.
        ConfigFile file = new ConfigFile();
        file.setFile(f);
        file.setUri(Uri.fromFile(f));
        file.setFormat("video");
        file.setType("auth");
        file.setField("auth_video");
        file.setExtension("mp4");
        // Setting object and calling API_Runner("upload") runs the request path that the step's
        // Submit uses.
        a.object = file;
        a.API_Runner("upload");
    }

    @Test
    public void walkTheWizardFromLoginsZeroLevelToTheWaitingPage() throws IOException {
        // Price and wallet are both 50000, so the wallet could cover the fee; the wallet is later
        // checked to be untouched.
        Store.Customer c = customer(50000);
        c.wallet = 50000;
        // Camera permission is granted up front, so the front photo can take the camera path.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<AuthenticateActivity> ctl = wizard(open(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        AuthenticateActivity a = ctl.get();
        onPage(a, R.string.auth_page_personal_title);

        personalAndPhotos(a, true);
        // The national code is already on the server when the photo step shows, so the personal
        // step stored it.
        assertEquals(CODE, c.nationalCode);
        address(a);
        onPage(a, R.string.auth_page_card_bank_title);
        type(a, R.id.etCard, CARD);
        a.findViewById(R.id.btnPay).performClick();

        onPage(a, R.string.auth_page_recognize_title);
        video(a);
        onPage(a, R.string.auth_page_pay_title);
        a.findViewById(R.id.btnConfirm).performClick();
        // Confirming the pay page before paying only shows this toast.
        assertEquals(a.getString(R.string.toast_first_pay), toast());
        // the fee is paid at the gateway even with enough in the wallet
        a.findViewById(R.id.btnPayment).performClick();
        Intent[] gate = new Intent[1];
        // Other started activities are skipped; the wait ends on the first ACTION_VIEW intent,
        // which is the gateway page.
        waitFor(() -> (gate[0] = shadowOf(a).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(gate[0].getAction()));
        // The fee is the store's first invoice, id "1", and its gateway URL must match the one the
        // app opened.
        Store.Invoice fee = server.store.invoices.get("1");
        assertEquals(server.gatewayUrl(fee), gate[0].getDataString());
        // Marks the invoice paid on the server, as the gateway would.
        server.pay(fee.id);
        ctl.pause().resume(); // back from the gateway: the pay page reads the record again
        // payed turns positive once the pay page has read the paid record again; the wallet still
        // holds 50000, so the fee did not come from it.
        waitFor(() -> a.auth.payed > 0 && a.findViewById(R.id.btnConfirm) != null);
        assertEquals(50000, c.wallet);
        a.findViewById(R.id.btnConfirm).performClick();

        onPage(a, R.string.auth_page_waiting_title);
        assertEquals(a.getString(R.string.status_auth_check), ((TextView) a.findViewById(R.id.tvLevel)).getText().toString());
        assertTrue(texts(a).stream().anyMatch(t -> t.startsWith("ارسال شده در ")));
        // The server record ends at waiting, with exactly one auth_video upload.
        assertEquals("waiting", c.authLevel);
        assertEquals(1, server.store.uploads.values().stream().filter(u -> u.field.equals("auth_video")).count());
    }

    @Test
    public void theWaitingPageShowsTheSendTimeWithTwoDigitMinutes() {
        customer(50000).authLevel = "waiting";
        // 1_699_999_440 seconds after the epoch is 22:04:00 UTC. Subtracting the default zone's
        // offset (milliseconds divided by 1000) gives the instant that reads 22:04 locally. At
        // UTC+3:30, for example, the offset is 12600 seconds; without the subtraction the page
        // would show 01:34.
        long sent = 1_699_999_440L - TimeZone.getDefault().getOffset(1_699_999_440_000L) / 1000;   // 22:04 here
        // The get-auth answer is replaced so the waiting page gets this send time; the minute 04
        // must keep its leading zero.
        server.v4("main/authenticate/get-auth/", r -> StandInServer.Reply.ok(
                StandInServer.obj("level", "waiting", "status", 1, "send_time", sent)));
        AuthenticateActivity a = open();
        onPage(a, R.string.auth_page_waiting_title);
        assertTrue(texts(a).toString(), texts(a).stream().anyMatch(t -> t.startsWith("ارسال شده در ") && t.endsWith(" , 22:04")));
    }

    @Test
    public void reopenResumesAtTheStoredLevel() {
        customer(50000);
        AuthenticateActivity a = open();
        onPage(a, R.string.auth_page_personal_title);
        personal(a, CODE);
        onPage(a, R.string.auth_page_card_photo_title);
        // Finishing after the personal step leaves the server at the photo step's level.
        a.finish();

        AuthenticateActivity again = open();
        // The reopened wizard starts at the stored step, shown as level 2 of 6.
        onPage(again, R.string.auth_page_card_photo_title);
        assertTrue(texts(again).contains(again.getString(R.string.level) + " 2 " + again.getString(R.string.of) + " 6"));
        // Going back shows the personal step filled from what was already sent, here the last
        // name.
        again.findViewById(R.id.btnBack).performClick();
        onPage(again, R.string.auth_page_personal_title);
        assertEquals("رضایی", ((EditText) again.findViewById(R.id.etLName)).getText().toString());
    }

    @Test
    public void wrongCodesAndEmptyAddressAreRefused() {
        Store.Customer c = customer(50000);
        AuthenticateActivity a = open();
        onPage(a, R.string.auth_page_personal_title);
        // Under the national code's check digit rule, the first nine digits weighted 10 down to 2
        // sum to 112. 112 mod 11 is 2, so the check digit must be 11 − 2 = 9. A code ending in 8
        // gets the refusal toast and the level stays zero.
        personal(a, "0012345678");
        waitFor(() -> toast().equals("کد ملی نامعتبر است"));
        assertEquals("zero", c.authLevel);
        personal(a, CODE);
        onPage(a, R.string.auth_page_card_photo_title);

        c.authLevel = "address"; // as the photo step leaves it
        AuthenticateActivity b = open();
        onPage(b, R.string.auth_page_address_title);
        type(b, R.id.etPostalAddress, "خیابان آزادی");
        type(b, R.id.etPostalCode, "1234567890");
        b.findViewById(R.id.btnPay).performClick();
        // No province was picked, so its field shows the empty-field error and the level stays at
        // address.
        assertEquals(b.getString(R.string.et_error_null),
                String.valueOf(((TextInputLayout) b.findViewById(R.id.provinceField)).getError()));
        assertEquals("address", c.authLevel);

        c.authLevel = "card_bank";
        AuthenticateActivity d = open();
        onPage(d, R.string.auth_page_card_bank_title);
        // Luhn: doubling every second digit from the right (summing the digits of products over 9)
        // makes the first fifteen digits add up to 77. Only a last digit of 3 reaches a multiple
        // of 10, so this number ending in 0 is refused.
        type(d, R.id.etCard, "6037991234567890");
        d.findViewById(R.id.btnPay).performClick();
        waitFor(() -> toast().equals("شماره کارت نامعتبر است"));
        assertEquals("card_bank", c.authLevel);
    }

    @Test
    public void aFreeCheckSkipsTheBankCardStepAndNeedsNoPayment() throws IOException {
        // A price of 0 makes the check free.
        Store.Customer c = customer(0);
        AuthenticateActivity a = open();
        onPage(a, R.string.auth_page_personal_title);
        personalAndPhotos(a, false);
        address(a);
        onPage(a, R.string.auth_page_recognize_title);
        assertEquals("recognize", c.authLevel);
        // With no bank card step, recognize is level 4 of 5, where the paid wizard counts 6 steps.
        assertTrue(texts(a).contains(a.getString(R.string.level) + " 4 " + a.getString(R.string.of) + " 5"));
    }
}
