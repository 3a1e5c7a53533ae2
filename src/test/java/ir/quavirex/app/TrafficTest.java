/*
 * Walks the plate lookup for traffic fines and the recent-lookups screen through the taps a
 * customer makes, against the server's store, and checks screens, wallet balances, invoices and
 * paid bills. Each test starts with customer(), which logs in, sets the wallet and runs the splash
 * once so the settings are stored; openMain() then opens a screen through the same click intent
 * the main page builds. The screen's currentFrag names its step (fnp with the plate form, fnsp
 * with the owner form, fnre with the results), and the helpers plate, motor, owner, sakha and
 * typeCode move between these steps, waiting through waitFor.
 */
package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.RecentViolationActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.activity.TrafficItemsActivity;
import ir.quavirex.app.bottom.SelectCreditCardBSFragment;
import ir.quavirex.app.bottom.car.HelpBottomFragment;
import ir.quavirex.app.bottom.car.PlateAlphabetBottomFragment;
import ir.quavirex.app.bottom.car.TrafficCreditFragment;
import ir.quavirex.app.bottom.car.TrafficNotFoundFragment;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.model.Click;
import ir.quavirex.app.model.Token;
import ir.quavirex.app.api.Config;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Store;

/** Jobs 24–25: traffic fines by plate (SMS code, fines, images, paying, credit) and recent lookups. */
public class TrafficTest extends AppTest {
    /**
     * MELLI passes the screen's national-code check, while the refusal test uses 0012345678, which
     * differs only in the last digit, to get an error; MOBILE is where the store keeps the SMS
     * codes.
     */
    static final String MELLI = "0012345679", MOBILE = "09121234567";


    @Test
    public void carPlateFromLetterSheetWithSmsCodeShowsFinesAndTotal() throws Exception {
        Store.Customer c = customer(100_000);
        TrafficFinesPlateActivity a = openMain("traffic_fines_plate_act_android");
        // the letter from the alphabet sheet: drag the wheel from its preselected "ب" down five rows to "د"
        click(a, R.id.tvAlphabet);
        Dialog sheet = sheet(a, PlateAlphabetBottomFragment.class);
        WheelPicker wheel = sheet.findViewById(R.id.wheelPicker);
        // One wheel row is taken as 40sp in pixels for this display; the touch starts five rows
        // below y=10 and moves up to y=10, with the events spaced a second apart.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10 + 5 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        // the wheel settles on the frames the screen draws
        waitFor(() -> {
            // Each round advances the main looper by 50 ms and lets the wheel compute its next
            // scroll step, until the letter view shows the target letter.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
            return text(a, R.id.tvAlphabet).equals("د");
        });
        plate(a, "25", "612", "11");
        sakha(a, MELLI, MOBILE);
        // the SMS arrives as Play services delivers it; the code sheet fills itself and verifies
        deliverSms(server.store.lastSms(MOBILE));
        waitFor(() -> "fnre".equals(a.currentFrag) && a.findViewById(R.id.tvPrice) != null);
        waitFor(() -> shows(a, "سبقت غیرمجاز"));
        assertTrue(shows(a, "تخلف طرح ترافیک"));
        // The two fines are expected to add up to 215,000, formatted by the app's
        // NumberTextWatcher and followed by the toman unit.
        assertEquals(new NumberTextWatcher(a).format(215_000L) + " تومان", text(a, R.id.tvPrice));
        assertTrue(texts(a).contains("2 " + a.getString(R.string.number)));
        // From 100,000 to 95,000: a completed lookup takes 5,000 from the wallet.
        assertEquals(95_000, c.wallet);
        // "pay all": one bill for both fines, which the bill screen checks and whose payment settles both
        click(a, R.id.btnCart);
        dialogWith(R.id.tvBill).findViewById(R.id.btnPay).performClick();
        BillActivity bill = (BillActivity) next(a);
        ((EditText) bill.findViewById(R.id.etMobile)).setText(MOBILE);
        bill.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> dialogWith(R.id.desk7) != null);
        TextView amount = dialogWith(R.id.desk7).findViewById(R.id.desk7);
        // The bill screen shows the same total unformatted, followed by the currency unit.
        assertEquals("215000 " + a.getString(R.string.vahed_mali), amount.getText().toString());
        // Pays through the API with the bill and pay ids the bill screen filled in and no wallet
        // share, then settles the payment by passing the invoice count as the id.
        post("service/bill/pay-bill/", new FormBody.Builder().add("bill_id", text(bill, R.id.etBillKey))
                .add("pay_id", text(bill, R.id.etBillPay)).add("wallet_pay", "0").build());
        server.pay(String.valueOf(server.store.invoices.size()));
        assertEquals(3, server.store.paidBills.size());
    }

    @Test
    public void fineImagesAndPayingThroughTheBillScreen() {
        customer(100_000);
        // "34567" gives the plate 12 / 345 / 67 through lookUpCar.
        TrafficFinesPlateActivity a = lookUpCar("34567");
        View row = rows(a, R.id.recTraffic).get(0);
        row.findViewById(R.id.btnImage).performClick();
        // The image button must bring up a dialog holding imgVehicle; it is dismissed before the
        // pay button is tried.
        waitFor(() -> dialogWith(R.id.imgVehicle) != null);
        dialogWith(R.id.imgVehicle).dismiss();

        row.findViewById(R.id.btnPay).performClick();
        Dialog pay = dialogWith(R.id.tvBill);
        String bill = ((TextView) pay.findViewById(R.id.tvBill)).getText().toString();
        String payId = ((TextView) pay.findViewById(R.id.tvPay)).getText().toString();
        pay.findViewById(R.id.btnPay).performClick();
        // The pay dialog's button must hand the shown bill id and pay id to BillActivity as
        // bill_token and bill_product.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bill, next.getStringExtra("bill_token"));
        assertEquals(payId, next.getStringExtra("bill_product"));
        // Guards against both ids being empty, which would let the equality checks above pass
        // without meaning anything.
        assertFalse(bill.isEmpty() || payId.isEmpty());
    }

    @Test
    public void cleanMotorPlateShowsNothingFound() {
        Store.Customer c = customer(100_000);
        TrafficFinesPlateActivity a = openMain("traffic_fines_plate_act_android");
        motor(a, "999", "88888");
        sakha(a, MELLI, MOBILE);
        typeCode(a, code());
        // A motor plate with no fines ends on the not-found sheet under the tag
        // Fragment_Bottom_Dialog.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") instanceof TrafficNotFoundFragment);
        // The lookup is still charged 5,000 when nothing is found.
        assertEquals(95_000, c.wallet);
    }

    @Test
    public void letterAndHelpSheetsComeBackAfterRotation() {
        customer(100_000);
        TrafficFinesPlateActivity a = openMain("traffic_fines_plate_act_android");
        click(a, R.id.tvAlphabet);
        sheet(a, PlateAlphabetBottomFragment.class);
        // rotate returns the recreated activity, and the letter sheet must come back with its
        // wheel.
        TrafficFinesPlateActivity turned = rotate(a);
        assertNotNull(sheet(turned, PlateAlphabetBottomFragment.class).findViewById(R.id.wheelPicker));
        click(turned, R.id.btnQues);
        sheet(turned, HelpBottomFragment.class);
        TrafficFinesPlateActivity again = rotate(turned);
        TextView help = sheet(again, HelpBottomFragment.class).findViewById(R.id.tvHelp);
        // After a second rotation the help sheet must still hold MainFunctions' help text for
        // traffic_plate.
        assertEquals(new MainFunctions(again).getHelpText("traffic_plate"), help.getText().toString());
    }

    @Test
    public void savedPlateAndOwnerAreOfferedAgain() {
        customer(100_000);
        TrafficFinesPlateActivity first = lookUpCar("34567");
        // Finishing the first screen makes the next open start fresh, so the saved list comes from
        // what the first lookup stored.
        first.finish();
        TrafficFinesPlateActivity a = openMain("traffic_fines_plate_act_android");
        List<View> saves = rows(a, R.id.recSaves);
        assertEquals(1, saves.size());
        // Tapping the saved row fills the middle and right parts, 345 and 67 from "34567".
        saves.get(0).findViewById(R.id.consHolder).performClick();
        assertEquals("345", text(a, R.id.etMiddle));
        assertEquals("67", text(a, R.id.etRight));
        click(a, R.id.btnTraffic);
        // Moving on shows the owner form already filled with the saved national code and mobile.
        waitFor(() -> "fnsp".equals(a.currentFrag) && a.findViewById(R.id.etMelliCode) != null);
        assertEquals(MELLI, text(a, R.id.etMelliCode));
        assertEquals(MOBILE, text(a, R.id.etMobile));
    }

    @Test
    public void creditTopUpFromTheTrafficScreen() throws Exception {
        // The wallet starts at zero; a bank card is added through the API so the card sheet has a
        // row to pick.
        Store.Customer c = customer(0);
        TrafficFinesPlateActivity a = openMain("traffic_fines_plate_act_android");
        post("accounting/bank-account/bank-account/", new FormBody.Builder().add("card_number", "6037991234567893").build());
        click(a, R.id.btnIncrease);
        sheet(a, TrafficCreditFragment.class).findViewById(R.id.btnConfirm).performClick();
        Dialog cards = sheet(a, SelectCreditCardBSFragment.class);
        waitFor(() -> cards.findViewById(R.id.consCart) != null);
        cards.findViewById(R.id.consCart).performClick();
        waitFor(() -> !server.store.invoices.isEmpty());
        Store.Invoice invoice = server.store.invoices.values().iterator().next();
        // The top-up invoice must be for 10,000 and belong to this customer.
        assertEquals(10_000, invoice.amount);
        assertEquals(c, invoice.customer);
        // After the invoice is made, an ACTION_VIEW intent is started from the application
        // context.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void recentLookupsListMotorPlateAndOpenOne() {
        customer(100_000);
        TrafficFinesPlateActivity t = openMain("traffic_fines_plate_act_android");
        motor(t, "123", "45678");
        sakha(t, MELLI, MOBILE);
        typeCode(t, code());
        // Reaching fnre means the lookup completed; the screen is finished before the recent list
        // is opened.
        waitFor(() -> "fnre".equals(t.currentFrag));
        t.finish();

        RecentViolationActivity a = openMain("recent_violation_act_android");
        List<View> rows = rows(a, R.id.recItem);
        assertEquals(1, rows.size());
        // The row tag puts the right part before the left, "45678 - 123", passed through
        // DigitConverter.
        assertEquals(new DigitConverter().convert("45678 - 123"), ((TextView) rows.get(0).findViewById(R.id.tvTag)).getText().toString());
        rows.get(0).findViewById(R.id.btnViolate).performClick();
        Activity one = next(a);
        assertTrue(one instanceof TrafficItemsActivity);
        // The opened TrafficItemsActivity must list the motor plate's fine.
        waitFor(() -> shows(one, "نداشتن کلاه ایمنی"));
    }

    @Test
    public void refusalsInvalidNationalCodeAndWrongSmsCode() {
        Store.Customer c = customer(100_000);
        TrafficFinesPlateActivity a = openMain("traffic_fines_plate_act_android");
        // an SMS before any code sheet exists is ignored
        deliverSms("کد تایید استعلام خلافی: 12345");
        plate(a, "12", "345", "67");
        owner(a, "0012345678", MOBILE);
        // The invalid code is rejected on the device: the field gets an error, the form stays on
        // fnsp and no SMS is sent.
        assertNotNull(((EditText) a.findViewById(R.id.etMelliCode)).getError());
        assertEquals("fnsp", a.currentFrag);
        assertTrue(server.store.sms.isEmpty());

        sakha(a, MELLI, MOBILE);
        String good = code();
        // Picks a code other than the right one, whichever that is, so the confirmation always
        // fails.
        typeCode(a, good.equals("11111") ? "22222" : "11111");
        waitFor(() -> "کد تایید نادرست است".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After a wrong code the code sheet stays open for another try and the wallet is
        // untouched.
        assertTrue(a.otpFragment.getDialog().isShowing());
        assertEquals(100_000, c.wallet);
    }

    @Test
    public void tooLittleCreditOpensTheCreditSheet() {
        Store.Customer c = customer(1_000);
        TrafficFinesPlateActivity a = openMain("traffic_fines_plate_act_android");
        plate(a, "12", "345", "67");
        owner(a, MELLI, MOBILE);
        sheet(a, TrafficCreditFragment.class);
        // With 1,000 in the wallet, submitting the owner form opens the credit sheet instead of
        // sending a code, returns to fnp and charges nothing.
        waitFor(() -> "fnp".equals(a.currentFrag));
        assertTrue(server.store.sms.isEmpty());
        assertEquals(1_000, c.wallet);
    }

    // --- the steps a person takes ---

    private Store.Customer customer(long wallet) {
        // Logs in with PIN "1234" so the splash finds a logged-in customer, then sets the wallet
        // on the store's record.
        Store.Customer c = loggedIn(MOBILE, "1234");
        c.wallet = wallet;
        // the settings are stored by the start, as when the app is launched
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        shadowOf(splash).getNextStartedActivity();
        return c;
    }

    /** Opens a screen as the main page's item with that click option does. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openMain(String option) {
        // Event "activity" with the option is what clickJsonIntent turns into the screen's intent;
        // an empty options map is passed.
        Click click = new Click();
        click.setEvent("activity");
        click.setEventOption(option);
        click.setOptions(new HashMap<>());
        Intent intent = new MainFunctions(RuntimeEnvironment.getApplication()).clickJsonIntent(click);
        T a;
        try {
            // Loads and opens the class named in the intent's component; an unknown class name
            // fails the test.
            a = (T) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The plate screen counts as ready only when fnp is current and its left plate field
        // exists.
        if (a instanceof TrafficFinesPlateActivity)
            waitFor(() -> "fnp".equals(((TrafficFinesPlateActivity) a).currentFrag) && a.findViewById(R.id.etLeft) != null);
        return a;
    }

    private TrafficFinesPlateActivity lookUpCar(String midRight) {
        TrafficFinesPlateActivity a = openMain("traffic_fines_plate_act_android");
        // Splits the five digits as three and two: "34567" gives "345" and "67".
        plate(a, "12", midRight.substring(0, 3), midRight.substring(3));
        sakha(a, MELLI, MOBILE);
        typeCode(a, code());
        waitFor(() -> "fnre".equals(a.currentFrag) && !rows(a, R.id.recTraffic).isEmpty());
        return a;
    }

    private void plate(TrafficFinesPlateActivity a, String left, String mid, String right) {
        ((EditText) a.findViewById(R.id.etLeft)).setText(left);
        ((EditText) a.findViewById(R.id.etMiddle)).setText(mid);
        ((EditText) a.findViewById(R.id.etRight)).setText(right);
    }

    private void motor(TrafficFinesPlateActivity a, String left, String right) {
        // Switching to motor mode shows the two motor fields filled below.
        click(a, R.id.imgMotor);
        ((EditText) a.findViewById(R.id.etLeftMotor)).setText(left);
        ((EditText) a.findViewById(R.id.etRightMotor)).setText(right);
    }

    /** From the plate form: the owner's national code and mobile, then look up. */
    private void owner(TrafficFinesPlateActivity a, String melli, String mobile) {
        // From fnp the first click moves to the owner form; if the screen is already on fnsp, as
        // after a rejected national code, the fields are only filled and submitted.
        if ("fnp".equals(a.currentFrag)) {
            click(a, R.id.btnTraffic);
            waitFor(() -> "fnsp".equals(a.currentFrag) && a.findViewById(R.id.etMelliCode) != null);
        }
        ((EditText) a.findViewById(R.id.etMelliCode)).setText(melli);
        ((EditText) a.findViewById(R.id.etMobile)).setText(mobile);
        // This second click submits the lookup.
        click(a, R.id.btnTraffic);
    }

    /** The owner, then the lookup's answer: the SMS code sheet. */
    private void sakha(TrafficFinesPlateActivity a, String melli, String mobile) {
        owner(a, melli, mobile);
        // Ready once the code sheet's dialog is showing, which happens only after the lookup is
        // accepted.
        waitFor(() -> a.otpFragment != null && a.otpFragment.getDialog() != null && a.otpFragment.getDialog().isShowing());
    }

    private void typeCode(TrafficFinesPlateActivity a, String code) {
        Dialog d = a.otpFragment.getDialog();
        ((EditText) d.findViewById(R.id.etOTP)).setText(code);
        d.findViewById(R.id.btnConfirm).performClick();
    }

    private String code() {
        String sms = server.store.lastSms(MOBILE);
        // The code is the last five characters of the latest SMS to MOBILE: a message ending ":
        // 48213" gives "48213".
        return sms.substring(sms.length() - 5);
    }

    /** The SMS Retriever's broadcast, as Play services sends it to the app. */
    private void deliverSms(String sms) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        intent.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms);
        // Only receivers holding SEND_PERMISSION get the broadcast; idling the main looper then
        // runs them before the caller goes on.
        RuntimeEnvironment.getApplication().sendBroadcast(intent, SmsRetriever.SEND_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call to the server as this device makes it (a bank card as the bank-card screen adds it, a bill paid). */
    private void post(String path, FormBody form) throws Exception {
        // Sends the device's saved token as a bearer header to the V4 base URL; the response is
        // closed unread, so a failing status does not stop the test here.
        Token token = new PrefSharedManager(RuntimeEnvironment.getApplication()).getToken();
        Request request = new Request.Builder().url(Config.BASE_API_URL_V4 + path)
                .header("Authorization", "Bearer " + token.getToken()).post(form).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    private Dialog sheet(TrafficFinesPlateActivity a, Class<? extends DialogFragment> type) {
        // A one-element array because the lambda cannot assign a local; the loop keeps the last
        // showing fragment of the wanted type.
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    found[0] = (DialogFragment) f;
            return found[0] != null;
        });
        return found[0].getDialog();
    }

    /** The showing dialog that holds the view. */
    private static Dialog dialogWith(int id) {
        // Returns the first showing dialog that contains the view, or null, so it also serves as a
        // waitFor condition.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private List<View> rows(Activity a, int list) {
        List<View> out = new ArrayList<>();
        // Only the RecyclerView's attached children are returned, the rows laid out on screen, not
        // every item of the adapter.
        waitFor(() -> a.findViewById(list) != null && ((RecyclerView) a.findViewById(list)).getChildCount() > 0);
        RecyclerView r = a.findViewById(list);
        for (int i = 0; i < r.getChildCount(); i++) out.add(r.getChildAt(i));
        return out;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the caller checks its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Activity a, String part) {
        // A substring match over all of the screen's texts, so part of a longer line is enough.
        for (String s : texts(a)) if (s.contains(part)) return true;
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
