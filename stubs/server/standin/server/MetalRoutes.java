// Stand-in server: gold and silver deals priced from Store.metalPrice (toman per gram, amounts in
// mg), physical delivery requests with their fee, transfers of metal or money to another customer,
// the gold wallet's chart, and the trading-signals subscription.
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Prices and settles gold and silver deals, delivery requests, transfers and the signals
 * subscription, reading prices from `Store.metalPrice` (toman per gram) and counting metal in mg.
 * A wallet payment changes the balances at once and records a receipt with the next `code()`. A
 * gateway payment instead creates a `Store.Invoice`, whose callback makes the same change and
 * records the receipt with the invoice's `payCode`. For delivery, that callback first checks the
 * balance again. The delivery `requests` list, the `signals` set and `signalPrice` live on the
 * single instance that `install` creates, while the receipt counter is static and shared.
 */
class MetalRoutes {

    /** Deal commission, percent of the metal's value: buying, and selling (also the payment sheet's sale, kind ""). */
    static final double BUY_RATE = 1.5, SELL_RATE = 1;
    /** Delivery fee in whole percent of the metal's value, and the least that can be delivered (mg). */
    static final int RECEIVE_RATE = 2;
    static final long RECEIVE_MIN = 1000;
    static final String SIGNAL_CHANNEL = "https://telegram.example/signals";
    private static long codes;

    private final StandInServer s;
    private final Store st;
    /** Delivery requests: {customer_id, status, metal, value, create_time, address_id}, oldest first. */
    final List<Map<String, Object>> requests = new ArrayList<>();
    /** Customers subscribed to signals, and the subscription's price. */
    final Set<Integer> signals = new HashSet<>();
    long signalPrice;
    private final Map<String, String> images = new HashMap<>();

    private MetalRoutes(StandInServer s) {
        this.s = s;
        this.st = s.store;
        images.put("gold", MainRoutes.png(s, "signal-gold", 0xFFC107, 64, 64));
        images.put("silver", MainRoutes.png(s, "signal-silver", 0x90A4AE, 64, 64));
    }

    static void install(StandInServer s) {
        MetalRoutes m = new MetalRoutes(s);
        s.v4("service/metal/chart/chart-element/", m::chart);
        s.on("chart/", r -> {
            Long p = m.st.metalPrice.get(r.get("metal"));
            return p == null ? "<p>نمودار یافت نشد</p>" : "<p>قیمت هر گرم " + name(r.get("metal")) + ": "
                    + String.format("%,d", p) + " تومان</p>";
        });
        s.v4("service/metal/calculate-metal-deal/", m::calculateDeal);
        s.v4("service/metal/deal/buy-metal/", m::buy);
        s.v4("service/metal/deal/sell-metal/", m::sell);
        s.v4("service/metal/calculate-metal-request/", m::calculateRequest);
        s.v4("service/metal/receive-request/receive-metal-request/", m::receive);
        s.v4("service/metal/receive-request/receive-metal-requests/", m::requests);
        s.v4("accounting/transfer/check-receiver/", m::checkReceiver);
        s.v4("accounting/transfer/transfer/", m::transfer);
        s.v4("service/signal/signal-config/", m::signalConfig);
        s.v4("service/signal/signal-activate/", m::signalActivate);
    }

    /** A receipt code for a payment made from the wallet. */
    static String code() {
        return String.valueOf(6_000_000_000L + ++codes * 7919);
    }

    static String name(String metal) {
        return metal.equals("gold") ? "طلا" : "نقره";
    }

    static String grams(long mg, String metal) {
        return BigDecimal.valueOf(mg, 3).stripTrailingZeros().toPlainString() + " گرم " + name(metal);
    }

    /** Toman for mg at p toman per gram, rounded. */
    static long value(long mg, long p) {
        return (mg * p + 500) / 1000;
    }

    static long commission(long price, double rate) {
        return Math.round(price * rate / 100);
    }

    long balance(Store.Customer c, String metal) {
        return metal.equals("gold") ? c.gold : c.silver;
    }

    void add(Store.Customer c, String metal, long mg) {
        if (metal.equals("gold")) c.gold += mg;
        else c.silver += mg;
    }

    /** Records a payment with its commission, price and gateway (0 wallet, 1 gateway). */
    Map<String, Object> receipt(Store.Customer c, String type, String title, long amount, long commission, long price,
                                int gateway, String code) {
        Map<String, Object> p = st.payment(c, type, title, amount, 100, code);
        p.put("commission", commission);
        p.put("price", price);
        p.put("gateway_id", gateway);
        return p;
    }

    private Object chart(StandInServer.Req r) {
        if (!st.metalPrice.containsKey(r.get("metal"))) return Reply.fail("فلز نامعتبر است");
        return Reply.ok(obj("chart_enabled", 1, "source_site", s.root() + "chart/?metal=" + r.get("metal"),
                "element", "document.body.style.margin='8px';"));
    }

    /**
     * Prices a deal: type "gold" gives the mg (value), type "price" the money (price). Rounding of
     * mg from money follows price_ceil; buying "down" (the whole wallet) keeps value plus commission
     * within the money; kind "" (selling silver to pay for something) sells enough to receive it.
     */
    private Object calculateDeal(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        Long p = st.metalPrice.get(r.get("metal"));
        if (p == null) return Reply.fail("فلز نامعتبر است");
        String kind = r.get("kind");
        double rate = kind.equals("buy") ? BUY_RATE : SELL_RATE;
        long v;
        if (r.get("type").equals("gold")) {
            v = r.num("value");
        } else {
            long x = r.num("price");
            if (x <= 0) return Reply.fail("مبلغ را وارد کنید");
            if (kind.isEmpty()) {
                v = (long) (x * 1000 / (p * (1 - rate / 100))) - 1;
                while (value(v, p) - commission(value(v, p), rate) < x) v++;
            } else if (kind.equals("buy") && r.get("price_ceil").equals("down")) {
                v = (long) (x * 1000 / (p * (1 + rate / 100))) + 1;
                while (v > 0 && value(v, p) + commission(value(v, p), rate) > x) v--;
            } else {
                v = r.get("price_ceil").equals("down") ? x * 1000 / p : (x * 1000 + p - 1) / p;
            }
        }
        if (v <= 0) return Reply.fail("مقدار را وارد کنید");
        long price = value(v, p);
        return Reply.ok(obj("final_value", v, "final_price", price, "commission", commission(price, rate),
                "commission_type", "percent", "commission_val", BigDecimal.valueOf(rate).stripTrailingZeros().toPlainString()));
    }

    private Object buy(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        String metal = r.get("metal");
        Long p = st.metalPrice.get(metal);
        long v = r.num("value");
        if (p == null) return Reply.fail("فلز نامعتبر است");
        if (v <= 0) return Reply.fail("مقدار را وارد کنید");
        long price = value(v, p), fee = commission(price, BUY_RATE), cost = price + fee;
        String title = "خرید " + grams(v, metal);
        if (r.num("gateway_id") == 0) {
            if (c.wallet < cost) return Reply.fail("موجودی کیف پول کافی نیست");
            c.wallet -= cost;
            add(c, metal, v);
            return Reply.status(1, 1, "خرید انجام شد",
                    obj("payment", receipt(c, "buy-" + metal, title, cost, fee, price, 0, code())));
        }
        Store.Invoice[] i = new Store.Invoice[1];
        i[0] = st.invoice(c, cost, title, () -> {
            add(c, metal, v);
            receipt(c, "buy-" + metal, title, cost, fee, price, 1, i[0].payCode);
        });
        i[0].commission = fee;
        return Reply.ok(obj("url", s.gatewayUrl(i[0])));
    }

    private Object sell(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        String metal = r.get("metal");
        Long p = st.metalPrice.get(metal);
        long v = r.num("value");
        if (p == null) return Reply.fail("فلز نامعتبر است");
        if (v <= 0) return Reply.fail("مقدار را وارد کنید");
        if (balance(c, metal) < v) return Reply.fail("موجودی " + name(metal) + " کافی نیست");
        long price = value(v, p), fee = commission(price, SELL_RATE);
        add(c, metal, -v);
        c.wallet += price - fee;
        return Reply.status(1, 1, "فروش انجام شد", obj("payment",
                receipt(c, "sell-" + metal, "فروش " + grams(v, metal), price - fee, fee, price, 0, code())));
    }

    private Object calculateRequest(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        Long p = st.metalPrice.get(r.get("metal"));
        long v = r.num("value");
        if (p == null) return Reply.fail("فلز نامعتبر است");
        if (v <= 0) return Reply.fail("مقدار را وارد کنید");
        return Reply.ok(obj("final_value", v, "commission", commission(value(v, p), RECEIVE_RATE), "metal_price", p,
                "commission_type", "percent", "commission_val", RECEIVE_RATE, "receive_min_milli", RECEIVE_MIN));
    }

    /** Delivery to one of the customer's addresses: the fee is paid, then the metal leaves the balance. */
    private Object receive(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        String metal = r.get("metal");
        Long p = st.metalPrice.get(metal);
        long v = r.num("value");
        if (p == null) return Reply.fail("فلز نامعتبر است");
        if (v < RECEIVE_MIN) return Reply.fail("کمترین مقدار قابل دریافت " + grams(RECEIVE_MIN, metal) + " است");
        if (balance(c, metal) < v) return Reply.fail("موجودی " + name(metal) + " کافی نیست");
        Map<String, Object> address = null;
        for (Map<String, Object> a : st.addresses)
            if (a.get("id").equals((int) r.num("address_id")) && a.get("customer_id").equals(c.id)) address = a;
        if (address == null) return Reply.fail("آدرس تحویل را ثبت کنید");
        long fee = commission(value(v, p), RECEIVE_RATE);
        String title = "هزینه ارسال " + grams(v, metal);
        Object addressId = address.get("id");
        Runnable done = () -> {
            add(c, metal, -v);
            requests.add(obj("customer_id", c.id, "status", 0, "metal", metal, "value", v,
                    "create_time", System.currentTimeMillis() / 1000, "address_id", addressId));
        };
        if (r.num("gateway_id") == 0) {
            if (c.wallet < fee) return Reply.fail("موجودی کیف پول کافی نیست");
            c.wallet -= fee;
            done.run();
            return Reply.status(1, 1, "درخواست دریافت ثبت شد",
                    obj("payment", receipt(c, "receive-" + metal + "-commission", title, fee, 0, fee, 0, code())));
        }
        Store.Invoice[] i = new Store.Invoice[1];
        i[0] = st.invoice(c, fee, title, () -> {
            if (balance(c, metal) < v) return;
            done.run();
            receipt(c, "receive-" + metal + "-commission", title, fee, 0, fee, 1, i[0].payCode);
        });
        return Reply.ok(obj("url", s.gatewayUrl(i[0])));
    }

    private Object requests(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> q : requests)
            if (q.get("customer_id").equals(r.customer.id)) items.add(0, q);
        return Reply.ok(obj("items", items));
    }

    /** The receiver by mobile number or referral code. */
    private Store.Customer receiver(String data) {
        Store.Customer to = st.byMobile(data);
        return to != null ? to : st.bySubsetCode(data);
    }

    /** What a transfer moves: mg of metal (value in g or mg) or money (unit IRT). */
    private static long amount(String type, String unit, String value) {
        double d;
        try {
            d = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
        return Math.round(type.equals("metal") && unit.equals("g") ? d * 1000 : d);
    }

    /** Why the customer cannot send this amount, or null. */
    private String refusal(Store.Customer c, String type, String metal, long amount) {
        if (!type.equals("money") && !type.equals("metal")) return "نوع انتقال نامعتبر است";
        if (amount <= 0) return "مقدار را وارد کنید";
        if (type.equals("money")) return c.wallet < amount ? "موجودی کیف پول کافی نیست" : null;
        if (!st.metalPrice.containsKey(metal)) return "فلز نامعتبر است";
        return balance(c, metal) < amount ? "موجودی " + name(metal) + " کافی نیست" : null;
    }

    private Object checkReceiver(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Store.Customer to = receiver(r.get("receiver_data"));
        if (to == null) return Reply.fail("کاربری با این مشخصات یافت نشد");
        if (to == c) return Reply.fail("انتقال به حساب خودتان ممکن نیست");
        String name = (to.fname + " " + to.lname).trim();
        Map<String, Object> res = obj("name", name.isEmpty() ? "کاربر" : name, "phone", to.mobile);
        String type = r.get("type"), metal = r.get("type_unit"), unit = r.get("unit");
        if (!unit.isEmpty()) {
            long amount = amount(type, unit, r.get("price"));
            String no = refusal(c, type, metal, amount);
            if (no != null) return Reply.fail(no);
            boolean metalType = type.equals("metal");
            res.putAll(obj("final_value", metalType && unit.equals("g") ? amount / 1000.0 : (double) amount,
                    "final_amount", metalType ? value(amount, st.metalPrice.get(metal)) : amount,
                    "commission", 0, "commission_type", "price", "commission_val", "0"));
        }
        return Reply.status(1, 1, "گیرنده: " + res.get("name"), res);
    }

    private Object transfer(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Store.Customer to = receiver(r.get("receiver_data"));
        if (to == null) return Reply.fail("کاربری با این مشخصات یافت نشد");
        if (to == c) return Reply.fail("انتقال به حساب خودتان ممکن نیست");
        String type = r.get("type"), metal = r.get("type_unit");
        long amount = type.equals("money") ? amount(type, "", r.get("price")) : amount(type, r.get("unit"), r.get("value"));
        String no = refusal(c, type, metal, amount);
        if (no != null) return Reply.fail(no);
        if (type.equals("money")) {
            c.wallet -= amount;
            to.wallet += amount;
            st.payment(c, "wallet-decrease", "انتقال وجه به " + to.mobile, amount, 100, code());
            st.payment(to, "wallet-increase", "دریافت وجه از " + c.mobile, amount, 100, code());
        } else {
            add(c, metal, -amount);
            add(to, metal, amount);
        }
        return Reply.status(1, 1, "انتقال انجام شد", null);
    }

    private Object signalConfig(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        List<Object> currencies = new ArrayList<>();
        for (String metal : new String[]{"gold", "silver"})
            currencies.add(obj("id", currencies.size() + 1, "name", name(metal), "price", st.metalPrice.get(metal),
                    "unit", "IRT", "unit_name", "تومان / گرم",
                    "img", images.get(metal)));
        return Reply.ok(obj("control_room_signal", 1, "signal_customer_status", signals.contains(r.customer.id) ? 1 : 0,
                "signal_price", signalPrice, "signal_telegram", SIGNAL_CHANNEL, "currencies", currencies));
    }

    private Object signalActivate(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (signals.contains(c.id)) return Reply.fail("اشتراک سیگنال شما فعال است");
        if (c.wallet < signalPrice) return Reply.fail("موجودی کیف پول کافی نیست");
        if (signalPrice > 0) {
            c.wallet -= signalPrice;
            st.payment(c, "services", "اشتراک سیگنال", signalPrice, 100, code());
        }
        signals.add(c.id);
        return Reply.status(1, 1, "اشتراک سیگنال فعال شد", obj("url", SIGNAL_CHANNEL));
    }
}
