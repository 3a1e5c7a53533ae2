/*
 * Walks the login flow from the launcher through Splash, the SMS code, the PIN and the identity
 * form to the main screen, plus the profile actions that change the PIN, name or session. After
 * the steps it checks the customer records in server.store. splashToNext() is the usual start:
 * Splash picks the next screen from the stored login state and the server settings, and next()
 * follows it. SMS codes and new PINs are read back from server.store.lastSms. Customer lookups and
 * new customers go through the Store's lock.
 */
package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;

import ir.quavirex.app.activity.HtmlViewerActivity;
import ir.quavirex.app.activity.LoginActivity;
import ir.quavirex.app.activity.LoginInfoActivity;
import ir.quavirex.app.activity.LoginVerifyActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.PasswordActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.activity.SubsetActivity;
import ir.quavirex.app.builder.PrefSharedManager;
import standin.server.Store;

/** Jobs 2–4: login with the SMS code, referral code, terms, identity, PIN. */
public class LoginTest extends AppTest {


    /**
     * Opens Splash as the launcher would and returns whichever activity it starts.
     */
    private Activity splashToNext() {
        return next(open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The 5-digit code in the last SMS the server sent to mobile. */
    private String smsCode(String mobile) {
        waitFor(() -> server.store.lastSms(mobile) != null);
        // Keeps only the digits of the message, so "code: 12345" gives "12345"; any other digits
        // in the text would be joined in too.
        return server.store.lastSms(mobile).replaceAll("\\D", "");
    }

    private void waitForToast(String text) {
        // Compares with the expected text first, so a missing toast gives false instead of
        // throwing.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Presses the PIN keypad's digit buttons. */
    private static void pressPin(Activity a, String pin) {
        // keys is indexed by digit value: '7' - '0' = 7 picks R.id.btn7. A non-digit character
        // would index outside the array.
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
                R.id.btn8, R.id.btn9};
        for (char c : pin.toCharArray()) click(a, keys[c - '0']);
    }

    private Store.Customer customer(String mobile) {
        // Reads under the Store's lock like the other Store changes here; returns null when no
        // customer has this mobile, which the wrong-code test relies on.
        synchronized (server.store) {
            return server.store.byMobile(mobile);
        }
    }

    @Test
    public void newCustomerLogsInWithReferralCodeCreatesPinAndFillsIdentity() {
        Store.Customer presenter;
        // The referrer is created on the server before login, so their subsetCode is valid.
        synchronized (server.store) {
            presenter = server.store.newCustomer("09350000000");
        }
        Activity login = splashToNext();
        // linearSubset opens the referral sheet; after a valid code btnClose becomes visible, and
        // the wait uses that as the sign the code was accepted.
        click(login, R.id.linearSubset);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etCode)).setText(presenter.subsetCode);
        sheet.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> login.findViewById(R.id.btnClose).isShown());

        // Nine digits are typed, but the SMS is looked up under "09" plus those digits, so the
        // screen is expected to add that prefix.
        type(login, R.id.etMobile, "123456789");
        // checkBox is the terms tick; without it btnLogin only toasts, as the refusal test shows.
        click(login, R.id.checkBox);
        click(login, R.id.btnLogin);
        Activity verify = next(login);
        assertTrue(verify instanceof LoginVerifyActivity);
        // After 54 seconds of looper time the countdown must read 1:04 or 1:05; allowing two
        // values absorbs tick timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(54));
        assertTrue(((TextView) verify.findViewById(R.id.tvTimer)).getText().toString().matches("1:0[45]"));
        // Typing the full code into pinView submits it with no button press.
        type(verify, R.id.pinView, smsCode("09123456789"));

        Activity pin = next(verify);
        // A new customer is asked for a new PIN, unlike a returning one.
        assertEquals("رمز عبور جدید را وارد نمایید.", ((TextView) pin.findViewById(R.id.tvPass)).getText().toString());
        pressPin(pin, "2580");
        Activity info = next(pin);
        assertTrue(info instanceof LoginInfoActivity);
        // The login and verify screens are finished once the PIN is set, so back does not return
        // to them.
        assertTrue(login.isFinishing());
        assertTrue(verify.isFinishing());

        // Submitting with an empty first name and a five-digit national code shows both field
        // errors at once.
        type(info, R.id.etCode, "00123");
        click(info, R.id.btnConfirm);
        assertEquals(info.getString(R.string.et_error_null), ((EditText) info.findViewById(R.id.etFName)).getError().toString());
        assertEquals(info.getString(R.string.et_code_length_error),
                ((EditText) info.findViewById(R.id.etCode)).getError().toString());
        type(info, R.id.etFName, "سارا");
        type(info, R.id.etLName, "احمدی");
        type(info, R.id.etCode, "0012345678");
        ((AutoCompleteTextView) info.findViewById(R.id.tvGender)).setText(info.getString(R.string.gender_woman), false);
        // tvDate opens a date picker; its first Button is taken as confirm and accepts the date it
        // starts on.
        click(info, R.id.tvDate);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        firstButton(picker.getWindow().getDecorView()).performClick(); // the picker's confirm
        click(info, R.id.btnConfirm);
        // Saving is asynchronous, so the test waits for a started activity before checking that it
        // is the main screen.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        Store.Customer c = customer("09123456789");
        assertEquals("2580", c.pin);
        assertEquals("سارا", c.fname);
        assertEquals("woman", c.gender);
        // The date is stored as year/month/day, with a four-digit year starting 13 or 14.
        assertTrue(c.birthDate.matches("1[34]\\d\\d/\\d+/\\d+"));
        // invitedBy records the referrer's code entered in the sheet at the start.
        assertEquals(presenter.subsetCode, c.invitedBy);
    }

    private static View firstButton(View v) {
        // Depth-first: returns the view itself if it is a Button, else the first Button among its
        // descendants in child order, else null.
        if (v instanceof Button) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View b = firstButton(g.getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void termsLinkShowsTheServersTerms() {
        Activity login = splashToNext();
        TextView faq = login.findViewById(R.id.tvCheckFaq);
        ((Spanned) faq.getText()).getSpans(0, faq.getText().length(), ClickableSpan.class)[0].onClick(faq);
        Activity terms = next(login);
        assertTrue(terms instanceof HtmlViewerActivity);
        WebView web = terms.findViewById(R.id.web);
        // The HTML comes from the server, so the load is polled for before its data is checked.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("قوانین و مقررات"));
    }

    @Test
    public void loginRefusesBadNumberUntickedTermsWrongReferralAndWrongCode() {
        LoginActivity login = (LoginActivity) splashToNext();
        EditText mobile = login.findViewById(R.id.etMobile);
        // Each press checks one rule in turn: empty number, too short (five digits), then unticked
        // terms.
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.et_error_null), mobile.getError().toString());
        type(login, R.id.etMobile, "12345");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.et_error_phone), mobile.getError().toString());
        type(login, R.id.etMobile, "123456789");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.toast_confirm_terms), ShadowToast.getTextOfLatestToast());

        click(login, R.id.linearSubset);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etCode)).setText("NOPE");
        sheet.findViewById(R.id.btnConfirm).performClick();
        waitForToast("کد معرف نامعتبر است");
        assertTrue(sheet.isShowing());
        assertFalse(login.findViewById(R.id.btnClose).isShown());
        assertTrue(server.store.sms.isEmpty());

        click(login, R.id.checkBox);
        click(login, R.id.btnLogin);
        Activity verify = next(login);
        String code = smsCode("09123456789");
        // A code sure to differ from the real one: "11111" when the real one is "00000", else
        // "00000".
        type(verify, R.id.pinView, code.equals("00000") ? "11111" : "00000");
        waitForToast("کد وارد شده صحیح نیست");
        assertNull(shadowOf(verify).peekNextStartedActivity());
        // A wrong code creates no customer on the server.
        assertNull(customer("09123456789"));

        // Resend shows once the two-minute countdown ends; the new code logs in.
        assertFalse(verify.findViewById(R.id.btnResend).isShown());
        // Running the looper 120 s ends the countdown so btnResend can be pressed; the second SMS
        // holds a code that logs in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        click(verify, R.id.btnResend);
        waitFor(() -> server.store.sms.size() == 2);
        type(verify, R.id.pinView, smsCode("09123456789"));
        assertTrue(next(verify) instanceof PasswordActivity);

        // btnEditMobile finishes the verify screen, going back to number entry.
        click(verify, R.id.btnEditMobile);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void referralCodeRequiredAfterLogin() {
        Store.Customer presenter;
        synchronized (server.store) {
            // With subset_code_required set, a logged-in customer without a confirmed referral is
            // sent by Splash to SubsetActivity.
            server.store.settings.get("club").put("subset_code_required", 1);
            presenter = server.store.newCustomer("09350000000");
        }
        // The empty PIN leads, once the referral is done, to PasswordActivity.
        Store.Customer c = loggedIn("09121111111", "");
        Activity subset = splashToNext();
        assertTrue(subset instanceof SubsetActivity);

        // A single space counts as empty and shows the empty-field error.
        type(subset, R.id.etCode, " ");
        click(subset, R.id.btnConfirm);
        assertEquals(subset.getString(R.string.et_error_null),
                ((EditText) subset.findViewById(R.id.etCode)).getError().toString());
        type(subset, R.id.etCode, "QX9999");
        click(subset, R.id.btnConfirm);
        waitForToast("کد معرف نامعتبر است");
        assertFalse(c.subsetConfirmed);

        type(subset, R.id.etCode, presenter.subsetCode);
        click(subset, R.id.btnConfirm);
        // A valid code finishes SubsetActivity and restarts Splash, which now goes on to the PIN
        // screen.
        Activity splash = next(subset);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(subset.isFinishing());
        assertEquals(presenter.subsetCode, c.invitedBy);
        Activity pin = next(splash);
        assertTrue(pin instanceof PasswordActivity);
    }

    private Store.Customer named(String mobile, String pin) {
        // With a name and national code filled in, the tests expect Splash to lead to the PIN
        // screen rather than the identity form.
        Store.Customer c = loggedIn(mobile, pin);
        c.fname = "علی";
        c.lname = "رضایی";
        c.nationalCode = "0012345679";
        return c;
    }

    @Test
    public void returningCustomerUnlocksWithPinAndWrongPinIsRefused() {
        named("09121111111", "1234");
        Activity pin = splashToNext();
        assertEquals("رمز عبور خود را وارد نمایید.", ((TextView) pin.findViewById(R.id.tvPass)).getText().toString());
        pressPin(pin, "4321");
        // A wrong PIN toasts and starts nothing; consRemove is pressed before the right PIN is
        // typed.
        waitForToast("رمز وارد شده صحیح نیست");
        assertNull(shadowOf(pin).peekNextStartedActivity());
        click(pin, R.id.consRemove);
        pressPin(pin, "1234");
        assertTrue(next(pin) instanceof MainActivity);
    }

    @Test
    public void forgotPinSendsANewPinThatUnlocks() {
        Store.Customer c = named("09121111111", "1234");
        Activity pin = splashToNext();
        click(pin, R.id.tvForget);
        waitForToast("رمز جدید برای شما پیامک شد");
        // The new PIN is the digits of the SMS and must equal the PIN the server now stores for
        // the customer.
        String newPin = server.store.lastSms(c.mobile).replaceAll("\\D", "");
        assertEquals(c.pin, newPin);
        pressPin(pin, newPin);
        assertTrue(next(pin) instanceof MainActivity);
    }

    /** The main screen after unlocking with the PIN (the settings stored by the splash on the way). */
    private MainActivity unlocked(Store.Customer c) {
        Activity pin = splashToNext();
        // The started activity is cast to MainActivity, so any other screen fails the cast.
        pressPin(pin, c.pin);
        return (MainActivity) next(pin);
    }

    private static void profileItem(MainActivity main, int item) {
        // Each profile row wraps a consItem that takes the click; idling lets the resulting dialog
        // or intent be posted.
        main.findViewById(item).findViewById(R.id.consItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinChangedFromProfileWithFingerprintThatThenUnlocks() {
        // Robolectric's biometric manager reports strong biometrics as available, so the app
        // offers the fingerprint option.
        ShadowBiometricManager bio = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        bio.setCanAuthenticate(true);
        bio.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        Store.Customer c = named("09121111111", "1234");
        MainActivity main = unlocked(c);
        profileItem(main, R.id.itemPass);
        Activity change = next(main);
        // The fingerprint is confirmed before the new PIN is typed; afterwards the server must
        // hold both the new PIN and a non-empty fingerprint value.
        click(change, R.id.imgFingerPrint);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        pressPin(change, "9876");
        waitFor(change::isFinishing);   // back to the profile, with no second main screen
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals("9876", c.pin);
        assertFalse(c.fingerPrint.isEmpty());

        // On the next start the PIN screen shows the fingerprint button, and a successful prompt
        // alone opens the main screen.
        Activity unlock = splashToNext();
        assertTrue(unlock.findViewById(R.id.imgFingerPrint).isShown());
        click(unlock, R.id.imgFingerPrint);
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(next(unlock) instanceof MainActivity);
    }

    @Test
    public void nameIsEditedFromProfile() {
        Store.Customer c = named("09121111111", "1234");
        MainActivity main = unlocked(c);
        profileItem(main, R.id.itemEdit);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etFName)).setText("مریم");
        // Accepting with an empty last name shows the error; the second accept saves both names
        // and toasts.
        d.findViewById(R.id.btn_accept).performClick();
        assertEquals("این فیلد نمی تواند خالی باشد", ((EditText) d.findViewById(R.id.etLName)).getError().toString());
        ((EditText) d.findViewById(R.id.etLName)).setText("کریمی");
        d.findViewById(R.id.btn_accept).performClick();
        waitForToast(main.getString(R.string.toast_profile_updated));
        assertEquals("مریم", c.fname);
        assertEquals("کریمی", c.lname);
    }

    @Test
    public void logOutReturnsToLogin() {
        Store.Customer c = named("09121111111", "1234");
        MainActivity main = unlocked(c);
        profileItem(main, R.id.itemExit);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login flag is cleared and main finishes. Exactly one activity, Splash, is started,
        // and following it leads to LoginActivity.
        assertFalse(new PrefSharedManager(main).isLogin());
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(next(open(SplashActivity.class, restart)) instanceof LoginActivity);
    }
}
