/*
 * Tests the club's conversions, the points history, both lucky wheels, challenges, products bought
 * with points and plan purchases, reading balances straight from the server's customer record.
 * Each test first builds a logged-in customer with chosen balances, then runs Splash and fetches
 * the profile, so the app holds settings and profile as after a real start. Screens are then
 * opened directly. Helpers find a showing bottom sheet (sheet), bind list rows (row), open the
 * activity a screen started (started) and pick a payment way (pay). spinUntil differs from waitFor
 * by moving the device clock forward, which the wheel animations need.
 */
package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ir.quavirex.app.activity.CasinoActivity;
import ir.quavirex.app.activity.ChallengesActivity;
import ir.quavirex.app.activity.ClubActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.GiftsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.ManagePointActivity;
import ir.quavirex.app.activity.PlansActivity;
import ir.quavirex.app.activity.PointsActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.PrefSharedManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.StandInServer;
import standin.server.Store;

/** Jobs 26–32: the club, points, the lucky wheel, the game tab, challenges, game products and plans. */
public class ClubTest extends AppTest {


    /** The customer logged in, with Splash's settings and the profile stored as the app stores them. */
    private Store.Customer customer(int point, long goldGift) {
        // Sets only coins (point) and gift gold; other balances keep the store's defaults.
        return customer(c -> {
            c.point = point;
            c.goldGift = goldGift;
        });
    }

    private Store.Customer customer(java.util.function.Consumer<Store.Customer> balances) {
        Store.Customer c = loggedIn("09121112233", "1234");
        // Balances are set before Splash and the profile call, so the stored profile reflects
        // them.
        balances.accept(c);
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Calling getNextStartedActivity inside the condition also takes Splash's next intent off
        // the queue; that activity is never opened.
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null);
        // The profile is fetched explicitly, and the wait holds until the stored profile carries
        // this customer's mobile, so screens opened afterwards read it.
        new API(splash).profile();
        PrefSharedManager prefs = new PrefSharedManager(RuntimeEnvironment.getApplication());
        waitFor(() -> c.mobile.equals(prefs.getProfile().getMobile()));
        return c;
    }

    /** Like waitFor, but lets the device's clock run, for the wheels' animations. */
    private static void spinUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            // idleFor moves the looper's clock forward 200 ms per round, so timed animations and
            // delayed posts run; waitFor's idle runs only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
        }
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The views of the sheet of that type the activity shows, or null. */
    private static View sheet(FragmentActivity a, Class<? extends DialogFragment> type) {
        // Idling first lets pending fragment transactions and dialog shows take effect.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of that type whose dialog is showing, so a dismissed sheet of
        // the same type is passed over.
        for (var f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        return null;
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView r = a.findViewById(list);
        r.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling, idling and laying out again within the list's own bounds makes the adapter
        // bind the row, so a holder exists for that position.
        r.layout(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private Activity started(Activity from, Class<?> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return open(type.asSubclass(Activity.class), i);
    }

    private long balances(Store.Customer c) {
        // Sums five balances of different units; the tests use it only to see whether any balance
        // changed.
        return c.point + c.wallet + c.gold + c.goldGift + c.silver;
    }

    @Test
    public void clubConvertsCoinsToMoneyAndGiftGoldToGold() {
        // the minimum of 10 coins is enough
        Store.Customer c = customer(10, 150);
        ClubActivity club = open(ClubActivity.class, new Intent());
        waitFor(() -> club.findViewById(R.id.scroll).isShown());
        assertTrue(texts(club).contains("10 " + club.getString(R.string.point)));

        club.findViewById(R.id.btnConvCoin).performClick();
        // The conversion asks for confirmation in a sheet; any showing DialogFragment is taken.
        sheet(club, DialogFragment.class).findViewById(R.id.btnConfirm).performClick();
        started(club, FactorActivity.class);
        // All 10 coins go and the wallet gets 1000, 100 per coin; on the legacy screen, 40 coins
        // giving 4000 follows the same rate.
        assertEquals(0, c.point);
        assertEquals(1000, c.wallet);

        // A fresh ClubActivity reads the new balances; the gift gold conversion then finishes it.
        ClubActivity again = open(ClubActivity.class, new Intent());
        waitFor(() -> again.findViewById(R.id.scroll).isShown());
        again.findViewById(R.id.btnConvGold).performClick();
        sheet(again, DialogFragment.class).findViewById(R.id.btnConfirm).performClick();
        waitFor(again::isFinishing);
        // All 150 of gift gold moves into gold.
        assertEquals(150, c.gold);
        assertEquals(0, c.goldGift);
    }

    @Test
    public void legacyPointsScreenConvertsCoins() {
        Store.Customer c = customer(40, 0);
        MainActivity main = open(MainActivity.class, new Intent());
        // The wait ends once the main screen has loaded the 40 coins into the static USER_POINT.
        waitFor(() -> MainActivity.USER_POINT == 40);
        main.findViewById(R.id.consPoint).performClick();
        Activity points = started(main, ManagePointActivity.class);
        // The legacy screen prints the balance in Persian digits, so 40 appears as ۴۰.
        assertTrue(((TextView) points.findViewById(R.id.textView54)).getText().toString().startsWith("۴۰"));

        points.findViewById(R.id.cons_2).performClick();
        // The legacy screen confirms in a plain dialog rather than a sheet.
        inDialog(R.id.btn1).performClick();
        started(points, FactorActivity.class);
        assertEquals(0, c.point);
        assertEquals(4000, c.wallet);
    }

    @Test
    public void pointsHistoryIsPaged() {
        Store.Customer c = customer(0, 0);
        List<Map<String, Object>> lines = new java.util.ArrayList<>();
        // Forty history entries whose id, point and type_name are numbered 1 to 40.
        for (int i = 1; i <= 40; i++)
            lines.add(StandInServer.obj("id", i, "point", i, "date", "1403/01/01", "hour", "10:00", "type_name", "خط " + i,
                    "create_time", 0, "pay_time", 0, "status", 1, "kind", 1));
        // Stored under the customer's id, so the history call returns them.
        server.store.points.put(c.id, lines);
        PointsActivity a = open(PointsActivity.class, new Intent());
        waitFor(() -> a.findViewById(R.id.consData).isShown());
        // The entry numbered 40 is on the first page, so the highest ids come first.
        assertTrue(texts(a).contains("خط 40"));
        RecyclerView pages = a.findViewById(R.id.recPaging);
        assertTrue(pages.getAdapter().getItemCount() > 1);

        // perPage is the number of rows on the first page; page 2 must then start at entry 40 −
        // perPage, for example 20 when a page holds 20. The text perPage + 1, 21 in that case,
        // must also show.
        int perPage = ((RecyclerView) a.findViewById(R.id.recItems)).getAdapter().getItemCount();
        // Clicks the pager button labelled 2; only bound children are searched.
        for (int i = 0; i < pages.getChildCount(); i++)
            if (((TextView) pages.getChildAt(i).findViewById(R.id.tvPage)).getText().toString().equals("2"))
                pages.getChildAt(i).findViewById(R.id.consItem).performClick();
        waitFor(() -> texts(a).contains("خط " + (40 - perPage)));
        assertTrue(texts(a).contains(String.valueOf(perPage + 1)));
    }

    @Test
    public void luckyWheelGivesItsPrizeOncePerRepetition() {
        Store.Customer c = customer(0, 0);
        open(MainActivity.class, new Intent());
        CasinoActivity a = open(CasinoActivity.class, new Intent());
        waitFor(() -> a.findViewById(R.id.consData).isShown());
        // The balances are summed before the spin so the prize can be seen landing on the server.
        long before = balances(c);

        a.findViewById(R.id.btnCasino).performClick();
        TextView gift = a.findViewById(R.id.tvGift);
        // The gift text shows only after the spin animation, hence spinUntil rather than waitFor.
        spinUntil(gift::isShown);
        assertTrue(gift.getText().toString().startsWith("تبریک"));
        assertTrue(balances(c) > before);

        long after = balances(c);
        // A second spin is refused with a toast naming 24 hours, and no balance changes.
        a.findViewById(R.id.btnCasino).performClick();
        waitFor(() -> toast().contains("24 ساعت"));
        assertEquals(after, balances(c));
    }

    @Test
    public void gameTabWheelSpinsAndCountsDown() {
        Store.Customer me = customer(c -> {
            // A plan that expires in three days (3 × 86400 seconds) is active while the game tab's
            // wheel is tested.
            c.planId = 1;
            c.planExpire = System.currentTimeMillis() / 1000 + 3 * 86400;
        });
        MainActivity main = open(MainActivity.class, new Intent());
        // gameFragment is set once the main screen builds its game tab; the wait also needs that
        // fragment's view and a shown wheel button.
        waitFor(() -> main.gameFragment != null && main.gameFragment.getView() != null
                && main.gameFragment.getView().findViewById(R.id.btnCasino).isShown());
        long before = balances(me);
        View game = main.gameFragment.getView();
        game.findViewById(R.id.btnCasino).performClick();
        spinUntil(() -> toast().startsWith("تبریک"));
        assertTrue(balances(me) > before);
        // After the prize, the tab's countdown view shows.
        assertTrue(game.findViewById(R.id.consCount).isShown());
    }

    @Test
    public void challengeCodeIsCheckedAndGivenOnce() {
        Store.Customer c = customer(0, 0);
        ChallengesActivity a = open(ChallengesActivity.class, new Intent());
        waitFor(() -> a.findViewById(R.id.recItems).isShown());
        // 1: a code typed in its sheet (100 points); 2: a link (20 points); 3: a link (5 mg gift gold)
        record(a, "WRONG");
        // The wrong code gave nothing; row 1's link then gives 20 points.
        row(a, R.id.recItems, 1).findViewById(R.id.btnAction).performClick();
        waitFor(() -> c.point == 20);

        // The right code adds 100, bringing points to 120.
        record(a, "gold1403");
        waitFor(() -> c.point == 120);
        // The same code typed again in upper case leaves points at 120.
        record(a, "GOLD1403");
        row(a, R.id.recItems, 2).findViewById(R.id.btnAction).performClick();
        // Row 2's link gives 5 of gift gold, and points stay at 120.
        waitFor(() -> c.goldGift == 5);
        assertEquals(120, c.point);
    }

    private void record(ChallengesActivity a, String code) {
        // Row 0 opens the challenge's code sheet.
        row(a, R.id.recItems, 0).findViewById(R.id.btnAction).performClick();
        View sheet = sheet(a, ir.quavirex.app.bottom.ChallengeStartDoBSFragment.class);
        ((EditText) sheet.findViewById(R.id.etCode)).setText(code);
        sheet.findViewById(R.id.btnConfirm).performClick();
        // Idles so that what the confirm posted to the main looper runs before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameProductIsBoughtWithPointsAndRefusedWhenTooFew() {
        // 300 coins: the first product takes 200 and gives 10 of gift gold, leaving 100.
        Store.Customer c = customer(300, 0);
        GiftsActivity a = open(GiftsActivity.class, new Intent());
        waitFor(() -> a.findViewById(R.id.recItems).isShown());
        row(a, R.id.recItems, 0).findViewById(R.id.btnAction).performClick();
        inDialog(R.id.btnPositive).performClick();
        waitFor(a::isFinishing);
        assertEquals(100, c.point);
        assertEquals(10, c.goldGift);

        GiftsActivity again = open(GiftsActivity.class, new Intent());
        waitFor(() -> again.findViewById(R.id.recItems).isShown());
        row(again, R.id.recItems, 1).findViewById(R.id.btnAction).performClick();
        inDialog(R.id.btnPositive).performClick();
        // The second product is refused with the too-few-points toast, and points stay at 100.
        waitFor(() -> toast().equals("امتیاز شما کافی نیست"));
        assertEquals(100, c.point);
    }

    @Test
    public void planIsBoughtFromTheWalletAndWithSilverAndTheCurrentOneLabelled() {
        // Silver is enabled as a payment way before Splash stores the settings.
        server.store.settings.get("payment").put("payment_ways", "wallet,gateway,silver");
        Store.Customer c = customer(me -> {
            me.planId = 1;
            me.planExpire = System.currentTimeMillis() / 1000 + 86400;
            me.wallet = 2_000_000;
            me.silver = 10_000_000;
        });
        PlansActivity a = open(PlansActivity.class, new Intent());
        waitFor(() -> a.findViewById(R.id.consData).isShown());
        // Because plan 1 is current, the confirm button reads renew.
        assertEquals(a.getString(R.string.renew), ((TextView) a.findViewById(R.id.btnConfirm)).getText().toString());

        // Row 1 is plan 2; paid from the wallet, it takes 1,000,000 of the 2,000,000.
        row(a, R.id.recPlan, 1).findViewById(R.id.consItem).performClick();
        a.findViewById(R.id.btnConfirm).performClick();
        pay(a, R.id.consWallet);
        inDialog(R.id.btnPositive).performClick();
        started(a, FactorActivity.class);
        assertEquals(2, c.planId);
        assertEquals(1_000_000, c.wallet);

        PlansActivity again = open(PlansActivity.class, new Intent());
        waitFor(() -> again.findViewById(R.id.consData).isShown());
        // Row 2 is plan 3, paid with silver; the test checks only that silver fell.
        row(again, R.id.recPlan, 2).findViewById(R.id.consItem).performClick();
        again.findViewById(R.id.btnConfirm).performClick();
        pay(again, R.id.consSilver);
        started(again, FactorActivity.class);
        assertEquals(3, c.planId);
        assertTrue(c.silver < 10_000_000);
    }

    @Test
    public void planIsBoughtThroughTheGatewayOnceItIsPaid() throws Exception {
        Store.Customer c = customer(me -> me.wallet = 1_000);
        // a bank card the customer added earlier
        Request card = new Request.Builder().url(server.root() + "api/v4/accounting/bank-account/bank-account/")
                .header("Authorization", "Bearer " + c.token)
                .post(new FormBody.Builder().add("card_number", "6037991234567893").add("bank", "").build()).build();
        // The card is added with a direct HTTP call using the customer's bearer token, so the card
        // sheet has a row to pick.
        new OkHttpClient().newCall(card).execute().close();
        PlansActivity a = open(PlansActivity.class, new Intent());
        waitFor(() -> a.findViewById(R.id.consData).isShown());
        row(a, R.id.recPlan, 0).findViewById(R.id.consItem).performClick();
        a.findViewById(R.id.btnConfirm).performClick();
        // the wallet's 1,000 falls short: "wallet and gateway" buys at the gateway
        pay(a, R.id.consWallet);
        // Waits until the card sheet shows and has bound at least one card row.
        waitFor(() -> {
            View cards = sheet(a, ir.quavirex.app.bottom.SelectCreditCardBSFragment.class);
            return cards != null && ((RecyclerView) cards.findViewById(R.id.recItems)).getChildCount() > 0;
        });
        RecyclerView list = sheet(a, ir.quavirex.app.bottom.SelectCreditCardBSFragment.class).findViewById(R.id.recItems);
        list.getChildAt(0).findViewById(R.id.consCart).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        // Opening the gateway changes nothing yet: the plan is still 0.
        assertEquals(0, c.planId);

        // Paying invoice 1 on the server applies the plan straight away, with no further step in
        // the app.
        server.pay("1");
        assertEquals(1, c.planId);
    }

    /** Waits for the pay sheet, picks a way and pays. */
    private void pay(FragmentActivity a, int way) {
        // Waits for the payment-way sheet, taps the chosen way and pay, then idles so what the
        // taps posted runs.
        waitFor(() -> sheet(a, ir.quavirex.app.bottom.PaymentWayFragment.class) != null);
        View sheet = sheet(a, ir.quavirex.app.bottom.PaymentWayFragment.class);
        sheet.findViewById(way).performClick();
        sheet.findViewById(R.id.btnPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clubRefusals() {
        Store.Customer c = customer(5, 40);
        ClubActivity club = open(ClubActivity.class, new Intent());
        waitFor(() -> club.findViewById(R.id.scroll).isShown());
        // 5 of the 10 coins needed
        assertEquals(50, ((android.widget.ProgressBar) club.findViewById(R.id.percentCoin)).getProgress());
        club.findViewById(R.id.btnConvGold).performClick();
        sheet(club, DialogFragment.class).findViewById(R.id.btnConfirm).performClick();
        // 40 of gift gold is refused with a toast naming a 100 minimum, and nothing moves.
        waitFor(() -> toast().contains("100 میلی‌گرم"));
        assertEquals(40, c.goldGift);
        assertEquals(0, c.gold);

        MainActivity main = open(MainActivity.class, new Intent());
        waitFor(() -> MainActivity.USER_POINT == 5);
        main.findViewById(R.id.consPoint).performClick();
        Activity points = started(main, ManagePointActivity.class);
        points.findViewById(R.id.cons_2).performClick();
        // The legacy screen's refusal toast shows as soon as the click happens, since this check
        // runs without waiting.
        assertEquals("برای تبدیل حداقل 10 سکّه باید داشته باشید", toast());
        assertEquals(5, c.point);
    }
}
