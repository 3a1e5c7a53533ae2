/*
 * Drives the gift-card screens end to end under Robolectric against the server whose state sits in
 * server.store, checking both what the app shows and what the server records. Each test first
 * calls customer(), so a logged-in profile and Splash's settings exist. It then either builds a
 * card through make() and the design and share sheets, or creates one directly through call() and
 * cardOf() as another device would. sheet() idles the main looper before searching the fragments,
 * so waitFor loops over it see bottom sheets committed since the last click.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import ir.quavirex.app.activity.BuyGiftCardActivity;
import ir.quavirex.app.activity.GiftCardsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.api.API;
import ir.quavirex.app.bottom.GiftCardCelebrateBSFragment;
import ir.quavirex.app.bottom.GiftCardDesignBSFragment;
import ir.quavirex.app.bottom.GiftCardMenuBSFragment;
import ir.quavirex.app.bottom.GiftCardShareBSFragment;
import ir.quavirex.app.bottom.GiftCardUseBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.model.Click;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.Store;

/** Job 33: gift cards: the menu, making a card, my cards, redeeming a code. */
public class GiftCardTest extends AppTest {


    /** The customer logged in with some gold, with Splash's settings and the profile stored. */
    private Store.Customer customer(String mobile, long gold) {
        // Sets the gold balance on the server-side record; the later assertions read c.gold
        // directly, so the server's deductions and credits show on this same object.
        Store.Customer c = loggedIn(mobile, "1234");
        c.gold = gold;
        // Waiting until Splash starts its next screen lets it store its settings first; the screen
        // it starts is never opened.
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null);
        // The wait ends only when the stored profile carries this mobile, so screens opened
        // afterwards can read it from preferences.
        new API(splash).profile();
        PrefSharedManager prefs = new PrefSharedManager(RuntimeEnvironment.getApplication());
        waitFor(() -> mobile.equals(prefs.getProfile().getMobile()));
        return c;
    }

    private static View sheet(FragmentActivity a, Class<? extends DialogFragment> type) {
        // Idling first commits pending fragment transactions and runs posted work, so a sheet
        // shown by the click just before is found. The method returns the first fragment of the
        // type that has a view, or null, which callers poll on.
        shadowOf(Looper.getMainLooper()).idle();
        for (var f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so equals checks on the
        // result never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** A call to the server as a customer's own device makes it. */
    private String call(String path, Store.Customer as, FormBody form) throws Exception {
        // Posts straight to the server's api/v4 path with the customer's bearer token, without the
        // app, so a second customer can act without a second app.
        Request r = new Request.Builder().url(server.root() + "api/v4/" + path)
                .header("Authorization", "Bearer " + as.token).post(form).build();
        // try-with-resources closes the response after its body has been read once.
        try (var response = new OkHttpClient().newCall(r).execute()) {
            return response.body().string();
        }
    }

    /** Another customer makes a card on their own device; returns its code. */
    private String cardOf(Store.Customer other, long mg) throws Exception {
        // The value is in milligrams, so 300 makes a 0.3-gram card. The design fields are fixed,
        // and only the code under result is returned.
        FormBody form = new FormBody.Builder().add("type", "gold").add("value", String.valueOf(mg)).add("message", "هدیه")
                .add("color", "gold").add("design", "ribbon_golden").add("pattern", "dots").build();
        return new JSONObject(call("service/gift-card/gift-card/", other, form)).getJSONObject("result").getString("code");
    }

    /** Fills the amount and message and opens the design sheet. */
    private BuyGiftCardActivity make(String grams) {
        // etGold takes grams as typed text, e.g. "1.5". btnPay opens the design sheet, and the
        // gold is taken only when that sheet is confirmed, as the balances in the tests show.
        BuyGiftCardActivity a = open(BuyGiftCardActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.etGold)).setText(grams);
        ((EditText) a.findViewById(R.id.etMessage)).setText("تولدت مبارک");
        a.findViewById(R.id.btnPay).performClick();
        return a;
    }

    @Test
    public void goldCardIsMadeWithItsDesignAndSharedWithItsCode() throws Exception {
        Store.Customer c = customer("09121112233", 5000);
        BuyGiftCardActivity a = make("1.5");
        View design = sheet(a, GiftCardDesignBSFragment.class);
        // Design 2, pattern 3 and the black colour are picked; the assertion below expects them
        // stored as balloons_black_gold, modern and black.
        design.findViewById(R.id.cardDesign2).performClick();
        design.findViewById(R.id.cardPattern3).performClick();
        design.findViewById(R.id.cardColorBlack).performClick();
        design.findViewById(R.id.btnConfirm).performClick();
        // The share sheet appears only after the card is made, so waiting for it also waits for
        // the deduction.
        waitFor(() -> sheet(a, GiftCardShareBSFragment.class) != null);
        // 5000 mg less 1.5 g (1500 mg) leaves 3500.
        assertEquals(3500, c.gold);
        sheet(a, GiftCardShareBSFragment.class).findViewById(R.id.btnConfirm).performClick();
        // Confirming the share sheet starts a chooser; the wrapped send intent sits in its
        // EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);

        // The card is read back from the server's list as this customer, taking item 0 since it is
        // the only card.
        JSONObject card = new JSONObject(call("service/gift-card/gift-cards/", c, new FormBody.Builder().build()))
                .getJSONObject("result").getJSONArray("items").getJSONObject(0);
        assertEquals("balloons_black_gold modern black 1500", card.getString("design") + " " + card.getString("pattern")
                + " " + card.getString("color") + " " + card.getString("value"));
        // The shared text must carry the card's code and end with the usage line and site link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(card.getString("code")));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("برای استفاده: https://site.example"));
    }

    @Test
    public void goldCardOfThreeDecimalsTakesExactlyThoseMilligrams() {
        Store.Customer c = customer("09121112233", 5000);
        BuyGiftCardActivity a = make("1.005");
        sheet(a, GiftCardDesignBSFragment.class).findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> sheet(a, GiftCardShareBSFragment.class) != null);
        // "1.005" must become exactly 1005 mg, not a rounded 1000 or 1010: 5000 − 1005 = 3995.
        assertEquals(3995, c.gold);
    }

    @Test
    public void myCardsAreListed() throws Exception {
        Store.Customer c = customer("09121112233", 1000);
        // The card is made through the API; the list screen must then show its code and message
        // once loaded.
        String code = cardOf(c, 300);
        GiftCardsActivity list = open(GiftCardsActivity.class, new Intent());
        waitFor(() -> texts(list).contains(code));
        assertTrue(texts(list).contains("هدیه"));
    }

    @Test
    public void codeOfAnotherCustomerIsRedeemedOnce() throws Exception {
        // The issuer has 1000 mg and makes a 400 mg card. The redeeming customer starts at 0, so
        // after redemption their balance equals the card value.
        Store.Customer other = loggedIn("09129998877", "1234");
        other.gold = 1000;
        String code = cardOf(other, 400);
        Store.Customer c = customer("09121112233", 0);
        MainActivity main = open(MainActivity.class, new Intent());
        // A Click with event "dialog" and this option name, passed through
        // MainFunctions.clickJson, opens the gift-card menu sheet. Its consGiftCard row then opens
        // the use sheet.
        Click menu = new Click();
        menu.setEvent("dialog");
        menu.setEventOption("gift_card_menu_dialog_android");
        menu.setOptions(new HashMap<>());
        new MainFunctions(main).clickJson(menu);
        sheet(main, GiftCardMenuBSFragment.class).findViewById(R.id.consGiftCard).performClick();

        // An unknown code must be refused with the invalid-code toast before the real code is
        // tried in the same sheet.
        redeem(main, "NOSUCHCODE");
        waitFor(() -> toast().equals("کد کارت هدیه نامعتبر است"));
        redeem(main, code);
        waitFor(() -> sheet(main, GiftCardCelebrateBSFragment.class) != null);
        // Redeeming credits exactly the card's 400 mg and records a single payment for this
        // customer.
        assertEquals(400, c.gold);
        assertEquals(1, server.store.payments.get(c.id).size());

        // The use sheet is shown again through the activity's own field, so the same code can be
        // tried a second time. That attempt must be refused and leave the balance at 400.
        main.giftCardUseBottomFragment.show(main.getSupportFragmentManager(), "");
        redeem(main, code);
        waitFor(() -> toast().equals("این کارت هدیه قبلا استفاده شده است"));
        assertEquals(400, c.gold);
    }

    private void redeem(MainActivity main, String code) {
        // Works only while the use sheet is showing; otherwise sheet() returns null and this line
        // throws.
        View use = sheet(main, GiftCardUseBSFragment.class);
        ((EditText) use.findViewById(R.id.etCode)).setText(code);
        use.findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void shortGoldIsRefusedAndOpensTheBuyScreen() {
        // 50 mg cannot cover a 1-gram card, so confirming the design must toast the shortage and
        // leave the balance untouched.
        Store.Customer c = customer("09121112233", 50);
        BuyGiftCardActivity a = make("1");
        sheet(a, GiftCardDesignBSFragment.class).findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.toast_not_enought_gold), toast());
        assertEquals(50, c.gold);

        // tvIncreaseWallet leads to MetalActivity, which must show the buy-gold title.
        a.findViewById(R.id.tvIncreaseWallet).performClick();
        MetalActivity buy = (MetalActivity) next(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(buy).contains(buy.getString(R.string.title_buy_gold)));
    }
}
