/*
 * Robolectric tests that drive the gold and silver screens against the test server's store and
 * check both what the screens show and the balances the store ends with. Each test starts with
 * home, which writes a logged-in customer's balances into the store and waits until the main
 * screen's saved profile matches them. Metal balances are whole milligrams, so typing 1.005 g
 * moves 1005. A payment is driven by pay on the bottom sheet, then either confirm for the wallet,
 * or payByCard and openedLink for the gateway, after which server.pay settles the invoice.
 */
package ir.quavirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.util.List;

import ir.quavirex.app.activity.BuyGiftCardActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.MetalReceiveReqsActivity;
import ir.quavirex.app.activity.ReceivePhysicalActivity;
import ir.quavirex.app.activity.SignalActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.activity.TransferActivity;
import ir.quavirex.app.adapter.RequestsMetalAdapter;
import ir.quavirex.app.bottom.SelectCreditCardBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.model.MetalRequest;
import standin.server.Store;

/** Jobs 15–20: the gold wallet tab, buying, selling, physical delivery, metal transfer, signals. */
public class MetalTest extends AppTest {

    /**
     * Kept so closeMain can tear the main screen down; it stays null if home fails before building
     * it.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Stops the main screen's refresh timers. */
    @After
    public void closeMain() {
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    /** A customer with balances, logged in, on the main screen once min-data has filled the profile. */
    private MainActivity home(long wallet, long gold, long silver) {
        // Balances are written under the store's lock, the same object every other store write
        // here locks on.
        Store.Customer c = loggedIn("09121111111", "1234");
        synchronized (server.store) {
            c.wallet = wallet;
            c.gold = gold;
            c.silver = silver;
        }
        // MainActivity is built only after the splash has started its next screen, so the login
        // flow has finished first.
        Activity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        PrefSharedManager prefs = new PrefSharedManager(main);
        // Later screens read balances from these preferences, so the test cannot move on until
        // both values match what was written above.
        waitFor(() -> prefs.getProfile().getPrice() == wallet && prefs.getProfile().getGold() == gold);
        return main;
    }

    private Store.Customer me() {
        return server.store.byMobile("09121111111");
    }

    /** Lets the main looper's clock run on, for the screens' debounce delays. */
    private static void after(long ms) {
        // Advances the main looper's clock and runs every task posted to fire within that many
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown bottom sheet's view. */
    private static View sheet(Activity a) {
        // The cast fails if the sheet is not showing, so pay waits for the tag before calling
        // this.
        Fragment f = ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog");
        return ((DialogFragment) f).requireView();
    }

    /** Picks a way in the payment sheet and pays. */
    private void pay(Activity a, int way) {
        // The sheet is added asynchronously after the pay button, so it is polled by tag rather
        // than read at once.
        waitFor(() -> ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog") != null);
        View sheet = sheet(a);
        sheet.findViewById(way).performClick();
        sheet.findViewById(R.id.btnPay).performClick();
        // Gives handlers that the pay click posts with a short delay time to run.
        after(10);
    }

    /** A wallet payment is confirmed in a dialog. */
    private void confirm() {
        inDialog(R.id.btnPositive).performClick();
    }

    /** A gateway payment asks for the bank card to pay with: picks the first. */
    private void payByCard(Activity a) {
        // Waits for both the card sheet and its list to become visible, since the list only shows
        // once the cards have loaded.
        waitFor(() -> card(a) != null && card(a).findViewById(R.id.recItems).getVisibility() == View.VISIBLE);
        clickRow(card(a).findViewById(R.id.recItems), R.id.consCart);
    }

    private static Dialog card(Activity a) {
        // The first SelectCreditCardBSFragment found is used, and null is returned while none
        // exists, which payByCard polls for.
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof SelectCreditCardBSFragment) return ((DialogFragment) f).getDialog();
        return null;
    }

    /** Gives me a bank card on the server, as the add-card screen would. */
    private void bankCard() throws Exception {
        // Posts the card as a form with the customer's bearer token, so the server files it under
        // the customer that me returns.
        RequestBody form = new FormBody.Builder().add("card_number", "6037991234567893").build();
        Request add = new Request.Builder().url(server.root() + "api/v4/accounting/bank-account/bank-account/")
                .header("Authorization", "Bearer " + me().token).post(form).build();
        try (Response r = new OkHttpClient().newCall(add).execute()) {
            // The reply body must contain "request":1, or the test stops here before any gateway
            // payment is tried.
            assertTrue(r.body().string().contains("\"request\":1"));
        }
    }

    /** Waits for the activity to open a link in the browser and returns it. */
    private String openedLink(Activity a) {
        waitFor(() -> {
            // peek leaves the intent queued while polling, and getNextStartedActivity below then
            // removes it, so a later call sees only later starts.
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    private void waitForStart(Activity a, Class<?> type) {
        waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            // Matches by component class name, so implicit intents with no component never satisfy
            // the wait.
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        });
    }

    private MetalActivity metal(String type, String metal) {
        // The type extra chooses buying or selling and the metal extra chooses gold or silver, as
        // in the tests below.
        return open(MetalActivity.class, new Intent().putExtra("type", type).putExtra("metal", metal));
    }

    @Test
    public void goldTabShowsBalancesPriceAndChart() {
        MainActivity main = home(5_000_000, 2500, 12000);
        MainFunctions f = new MainFunctions(main);
        RecyclerView cards = main.findViewById(R.id.recWallet);
        click(main, MainActivity.ID_GOLD);
        // goldText(2500) is the same formatting the card applies, so the check does not depend on
        // the exact decimal layout.
        waitFor(() -> texts(main).contains(f.goldText(2500)));
        // the silver card is the next page of the pager
        cards.scrollToPosition(1);
        waitFor(() -> texts(main).contains(f.goldText(12000)));
        String chart = shadowOf((WebView) main.findViewById(R.id.webViewChart)).getLastLoadedUrl();
        // Only the prefix is checked, so any further query parameters on the chart URL are
        // allowed.
        assertTrue(chart, chart.startsWith(server.root() + "chart/?metal=gold"));

        // buy from the tab: two active metals, so the metal list sheet comes first
        click(main, R.id.consBuy);
        after(10);
        // the sheet comes back when the phone is turned
        MainActivity turned = mainScreen.recreate().get();
        after(10);
        View list = ((DialogFragment) turned.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof DialogFragment).findFirst().get()).requireView();
        assertEquals(turned.getString(R.string.title_metal_list_buy), ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        list.findViewById(R.id.consGold).performClick();
        Activity buy = next(turned);
        assertTrue(texts(buy).contains(buy.getString(R.string.title_buy_gold)));
        waitFor(() -> !text(buy, R.id.tvGoldPrice).isEmpty() && !text(buy, R.id.tvGoldPrice).equals("-"));
        // The buy screen shows the gold price per gram with thousands separators, 68,500,000, the
        // same price the buy and sell sums below use.
        assertEquals("68,500,000", text(buy, R.id.tvGoldPrice));
    }

    @Test
    public void buyGoldByWeightFromWallet() {
        home(100_000_000, 0, 0);
        MetalActivity buy = metal("buy", "gold");
        type(buy, R.id.etGold, "1.005");
        click(buy, R.id.btnPay);
        after(100);
        // 1,005 mg at 68,500,000 a gram plus 1.5 % commission
        waitFor(() -> text(buy, R.id.btnPay).contains(new NumberTextWatcher(buy).format(69_875_138L)));
        click(buy, R.id.btnPay);
        pay(buy, R.id.consWallet);
        confirm();
        waitForStart(buy, FactorActivity.class);
        assertEquals(1005, me().gold);
        // Only the total shown on the button leaves the wallet, commission included.
        assertEquals(100_000_000 - 69_875_138, me().wallet);
    }

    @Test
    public void buySilverByPriceBeyondWalletGoesThroughGateway() throws Exception {
        home(1_000, 0, 0);
        bankCard();
        MetalActivity buy = metal("buy", "silver");
        type(buy, R.id.etPrice, "850000");
        click(buy, R.id.btnPay);
        after(100);
        waitFor(() -> text(buy, R.id.btnPay).startsWith(buy.getString(R.string.pay)));
        click(buy, R.id.btnPay);
        // the wallet's 1,000 falls short: "wallet and gateway" buys at the gateway
        pay(buy, R.id.consWallet);
        payByCard(buy);
        String link = openedLink(buy);
        // Silver is not credited when the link opens, only after server.pay settles the invoice.
        assertEquals(0, me().silver);
        Store.Invoice invoice = server.store.invoices.values().iterator().next();
        assertEquals(server.gatewayUrl(invoice), link);
        String back = server.pay(invoice.id);
        // 850,000 buys 1 g of silver; the 1.5 % commission goes through the gateway too, and the receipt shows it
        assertEquals(1000, me().silver);
        // 850,000 at 850,000 a gram is 1,000 mg; 1.5 % of 850,000 is 12,750, so the invoice is
        // 862,750.
        assertEquals(850_000 + 12_750, invoice.amount);
        Activity receipt = open(FactorActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
        String commission = new NumberTextWatcher(receipt).format(12_750L) + " " + receipt.getString(R.string.vahed_mali);
        assertTrue(texts(receipt).contains(commission));
    }

    @Test
    public void buyRefusals() {
        // the profile says the wallet is full, but the server's wallet was spent meanwhile
        home(100_000_000, 0, 0);
        MetalActivity buy = metal("buy", "gold");
        // a failed calculation (0 g) leaves the calculator usable
        type(buy, R.id.etGold, "0");
        click(buy, R.id.btnPay);
        after(100);
        // Polled rather than asserted, because the calculation for 0 g answers asynchronously.
        waitFor(() -> "مقدار را وارد کنید".equals(toast()));
        type(buy, R.id.etGold, "1");
        click(buy, R.id.btnPay);
        after(100);
        waitFor(() -> text(buy, R.id.btnPay).startsWith(buy.getString(R.string.pay)));
        click(buy, R.id.btnPay);
        pay(buy, R.id.consWallet);
        View ok = inDialog(R.id.btnPositive);
        // The wallet is drained after the confirm dialog shows but before its positive button is
        // pressed, so only the server's check can refuse.
        synchronized (server.store) {
            me().wallet = 1_000_000;
        }
        ok.performClick();
        waitFor(() -> "موجودی کیف پول کافی نیست".equals(toast()));
        // A refused buy must leave both balances as the server had them.
        assertEquals(0, me().gold);
        assertEquals(1_000_000, me().wallet);
    }

    @Test
    public void sellGold() {
        home(0, 2500, 0);
        MetalActivity sell = metal("sell", "gold");
        type(sell, R.id.etGold, "1.001");
        click(sell, R.id.btnPay);
        after(100);
        waitFor(() -> text(sell, R.id.btnPay).startsWith(sell.getString(R.string.receive)));
        click(sell, R.id.btnPay);
        after(10);
        sheet(sell).findViewById(R.id.btnPay).performClick();
        waitForStart(sell, FactorActivity.class);
        // 1,001 mg at 68,500,000 a gram less 1 % commission
        assertEquals(1499, me().gold);
        // 1,001 mg × 68,500 = 68,568,500 gross, less 1 % (685,685), leaves 67,882,815 credited
        // from an empty wallet.
        assertEquals(68_568_500 - 685_685, me().wallet);
    }

    @Test
    public void sellMoreThanBalanceIsRefused() {
        home(0, 2500, 0);
        MetalActivity sell = metal("sell", "gold");
        type(sell, R.id.etGold, "3");
        click(sell, R.id.btnPay);
        after(100);
        waitFor(() -> text(sell, R.id.btnPay).startsWith(sell.getString(R.string.receive)));
        click(sell, R.id.btnPay);
        after(10);
        // Asserted right after a 10 ms idle, so 3 g against a 2.5 g balance is refused locally
        // before any sheet opens.
        assertEquals(sell.getString(R.string.toast_not_have_gold), toast());
        assertEquals(null, sell.getSupportFragmentManager().findFragmentByTag("Fragment_Bottom_Dialog"));
        assertEquals(2500, me().gold);
    }

    /** Types grams on the delivery screen and waits for the fee. */
    private ReceivePhysicalActivity receive(String grams) {
        ReceivePhysicalActivity r = open(ReceivePhysicalActivity.class, new Intent().putExtra("metal", "gold"));
        type(r, R.id.etMetal, grams);
        // Two seconds of looper time let the screen's typing delay pass before the fee is fetched.
        after(2000);
        waitFor(() -> r.findViewById(R.id.tvGrams).getVisibility() == View.VISIBLE);
        return r;
    }

    /** Adds a new address on the address screen the delivery screen opened. */
    private void newAddress(Activity receive) {
        click(receive, R.id.btnContinue);
        Activity address = next(receive);
        click(address, R.id.tvProvince);
        // The province list opens in a dialog; the city list is the next dialog holding the same
        // list id, so the wait below skips the province dialog.
        waitFor(() -> dialogWith(R.id.recItems) != null);
        Dialog provinces = dialogWith(R.id.recItems);
        clickRow(provinces.findViewById(R.id.recItems), R.id.consCity);
        waitFor(() -> dialogWith(R.id.recItems) != null && dialogWith(R.id.recItems) != provinces);
        clickRow(dialogWith(R.id.recItems).findViewById(R.id.recItems), R.id.consCity);
        type(address, R.id.etPostalAddress, "تهران خیابان آزادی");
        type(address, R.id.etPostalCode, "1234567890");
        type(address, R.id.etPlaque, "12");
        type(address, R.id.etRecipientName, "علی رضایی");
        type(address, R.id.etRecipientPhone, "09121111111");
        click(address, R.id.btnSubmit);
        // The address screen finishing signals the address was saved and control is back on the
        // delivery screen.
        waitFor(address::isFinishing);
    }

    /** The newest dialog on screen that holds the view id. */
    private static Dialog dialogWith(int id) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back and skips dismissed ones, so a closed province
        // list is not returned.
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) return all.get(i);
        return null;
    }

    /** Clicks the view id in the first row of a list. */
    private static void clickRow(RecyclerView list, int id) {
        // The list is measured and laid out at a fixed 480×800 so its adapter creates rows;
        // without this getChildAt(0) can be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(id).performClick();
    }

    @Test
    public void physicalDeliveryToNewAddressIsListed() {
        home(10_000_000, 5000, 0);
        ReceivePhysicalActivity r = receive("1.001");
        newAddress(r);
        // 2 % of 1,001 mg of gold's value
        pay(r, R.id.consWallet);
        confirm();
        waitForStart(r, FactorActivity.class);
        assertEquals(3999, me().gold);
        // The fee is 2 % of 68,568,500, which is 1,371,370, taken from the wallet while the 1,001
        // mg leave the gold balance.
        assertEquals(10_000_000 - 1_371_370, me().wallet);

        MetalReceiveReqsActivity list = open(MetalReceiveReqsActivity.class, new Intent());
        waitFor(() -> texts(list).contains(list.getString(R.string.status_gold_0)));
        // Any row whose text starts with the request title, with the gold name filled into
        // {metal}, passes.
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(t -> t.startsWith(list.getString(R.string.req_receive_title)
                .replace("{metal}", list.getString(R.string.gold)))));
    }

    @Test
    public void deliveryRefusalsAndWalletWithGateway() throws Exception {
        home(1_000_000, 5000, 0);
        bankCard();
        // 6 g is more than the 5,000 mg held, and 0.5 g below is under the 1.0 g minimum shown in
        // the toast.
        ReceivePhysicalActivity tooMuch = receive("6");
        click(tooMuch, R.id.btnContinue);
        assertEquals(tooMuch.getString(R.string.toast_not_enought_gold_to_receive), toast());
        ReceivePhysicalActivity tooLittle = receive("0.5");
        click(tooLittle, R.id.btnContinue);
        assertEquals(tooLittle.getString(R.string.toast_less_than_min_gold_to_receive).replace("{x}", "1.0"), toast());

        // a fee of 2,740,000 with 1,000,000 in the wallet: "wallet and gateway" pays the fee at the gateway
        ReceivePhysicalActivity r = receive("2");
        newAddress(r);
        pay(r, R.id.consWallet);
        payByCard(r);
        String link = openedLink(r);
        Store.Invoice invoice = server.store.invoices.values().iterator().next();
        assertEquals(server.gatewayUrl(invoice), link);
        // 2 g is 137,000,000 of gold, and 2 % of that is 2,740,000, all of it billed at the
        // gateway.
        assertEquals(2_740_000, invoice.amount);
        server.pay(invoice.id);
        // The wallet's 1,000,000 is untouched because the gateway paid the whole fee.
        assertEquals(1_000_000, me().wallet);
        assertEquals(3000, me().gold);
    }

    @Test
    public void requestStatusChipShowsAgainWhenRecycled() {
        home(0, 0, 0);
        MetalReceiveReqsActivity a = open(MetalReceiveReqsActivity.class, new Intent());
        // Status 9 is bound first and status 3 second on one holder, as happens when a row is
        // recycled.
        MetalRequest odd = new MetalRequest(), sent = new MetalRequest();
        odd.metal = sent.metal = "gold";
        odd.value = sent.value = 1000;
        odd.status = 9;
        sent.status = 3;
        RequestsMetalAdapter adapter = new RequestsMetalAdapter(a, List.of(odd, sent));
        RecyclerView parent = a.findViewById(R.id.recItems);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder((RequestsMetalAdapter.ViewHolder) holder, 0);
        adapter.onBindViewHolder((RequestsMetalAdapter.ViewHolder) holder, 1);
        TextView chip = holder.itemView.findViewById(R.id.tvStatus);
        // After the rebind the chip must be visible again and show status 3's text.
        assertEquals(View.VISIBLE, chip.getVisibility());
        assertEquals(a.getString(R.string.status_gold_3), chip.getText().toString());
    }

    @Test
    public void transferGoldToAnotherCustomer() {
        home(0, 3000, 0);
        Store.Customer to;
        synchronized (server.store) {
            // The receiver is created under the store lock, and the test keeps the reference to
            // check its balance directly.
            to = server.store.newCustomer("09122222222");
        }
        TransferActivity t = open(TransferActivity.class, new Intent().putExtra("type", "metal").putExtra("metal", "gold"));
        type(t, R.id.etReceiver, "09122222222");
        type(t, R.id.etGold, "1.5");
        click(t, R.id.btnContinue);
        // The confirm button appears only once the server accepts the receiver and amount, showing
        // the summary checked next.
        waitFor(() -> t.findViewById(R.id.btnConfirm).getVisibility() == View.VISIBLE);
        assertTrue(texts(t).contains("09122222222"));
        assertTrue(texts(t).contains("1.5 " + t.getString(R.string.gram)));
        click(t, R.id.btnConfirm);
        waitFor(t::isFinishing);
        assertEquals(1500, me().gold);
        // 1.5 g moves 1,500 mg, leaving 1,500 with the sender out of 3,000.
        assertEquals(1500, to.gold);
    }

    @Test
    public void transferRefusals() {
        home(0, 3000, 0);
        synchronized (server.store) {
            server.store.newCustomer("09122222222");
        }
        TransferActivity t = open(TransferActivity.class, new Intent().putExtra("type", "metal").putExtra("metal", "gold"));
        type(t, R.id.etReceiver, "09123333333");
        type(t, R.id.etGold, "1");
        click(t, R.id.btnContinue);
        // An unknown mobile is refused first; then 4 g against a 3 g balance is refused, and
        // confirm stays hidden.
        waitFor(() -> "کاربری با این مشخصات یافت نشد".equals(toast()));
        type(t, R.id.etReceiver, "09122222222");
        type(t, R.id.etGold, "4");
        click(t, R.id.btnContinue);
        waitFor(() -> "موجودی طلا کافی نیست".equals(toast()));
        assertEquals(View.GONE, t.findViewById(R.id.btnConfirm).getVisibility());
        assertEquals(3000, me().gold);
    }

    @Test
    public void activateFreeSignals() {
        home(0, 0, 0);
        SignalActivity s = open(SignalActivity.class, new Intent());
        waitFor(() -> texts(s).contains(s.getString(R.string.free)));
        assertTrue(texts(s).contains("طلا"));
        assertEquals(s.getString(R.string.enable_signal), text(s, R.id.btnActivate));
        click(s, R.id.btnActivate);
        // Activating a free signal opens the channel link in the browser, after which the button
        // text changes to the join label.
        assertEquals("https://telegram.example/signals", openedLink(s));
        waitFor(() -> text(s, R.id.btnActivate).equals(s.getString(R.string.login_to_channel)));
    }

    @Test
    public void giftCardScreenOpensGoldPurchase() {
        home(0, 0, 0);
        Activity gift = open(BuyGiftCardActivity.class, new Intent());
        click(gift, R.id.tvIncreaseWallet);
        Activity buy = next(gift);
        // The gift card screen's wallet link leads to the buy-gold screen, identified by its
        // title.
        assertEquals(buy.getString(R.string.title_buy_gold), text(buy, R.id.tvTitle));
    }
}
