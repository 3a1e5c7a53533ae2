// Stand-in server: mobile top-up and internet packages (and, at "inax/", a stand-in for the INAX
// top-up provider with its package catalogue as data), and utility bills whose company and amount
// come from the bill id and payment id themselves, checked by their mod-11 check digits.
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ServiceRoutes {

    static final String[] OPERATORS = {"MCI", "MTN", "RTL"};
    static final String[] SIM_TYPES = {"credit", "permanent"};
    /** Period, Persian label, package sizes in GB, price per GB. */
    static final Object[][] PERIODS = {
            {"daily", "روزانه", new int[]{1, 2}, 40_000},
            {"weekly", "هفتگی", new int[]{3, 7}, 30_000},
            {"monthly", "ماهانه", new int[]{10, 30}, 20_000},
    };
    static final long[] CHARGE_AMOUNTS = {10000, 20000, 50000, 100000, 200000};
    static final String[] CHARGE_TYPES = {"normal", "amazing", "permanent"};
    /** Bill type digit (second to last of the bill id) → company. */
    static final String[] BILL_TYPES = {"", "آب", "برق", "گاز", "تلفن ثابت", "تلفن همراه", "عوارض شهرداری", "",
            "سازمان امور مالیاتی", "جرائم راهنمایی و رانندگی"};

    private final StandInServer s;
    private final Store st;
    /** Purchases sent to the provider: {customer_id, kind, operator, mobile, amount, product_id, charge_type}. */
    final List<Map<String, Object>> purchases = new ArrayList<>();

    private ServiceRoutes(StandInServer s) {
        this.s = s;
        this.st = s.store;
        Map<String, Map<String, Object>> packages = st.inaxPackages;
        for (String op : OPERATORS)
            for (String sim : SIM_TYPES)
                for (Object[] p : PERIODS)
                    for (int gb : (int[]) p[2]) {
                        String id = op + "-" + sim + "-" + p[0] + "-" + gb;
                        packages.put(id, obj("id", id, "sim_type", sim, "name", gb + " گیگابایت " + p[1],
                                "amount", String.valueOf(gb * (int) p[3] * (sim.equals("permanent") ? 12 : 10) / 10),
                                "internet_type", p[0], "operator", op));
                    }
    }

    static void install(StandInServer s) {
        ServiceRoutes m = new ServiceRoutes(s);
        s.on("inax/", m::inax);
        s.v4("service/mobile/buy-charge/", m::buyCharge);
        s.v4("service/mobile/buy-internet/", m::buyInternet);
        s.v4("service/bill/check-bill/", m::checkBill);
        s.v4("service/bill/pay-bill/", m::payBill);
    }

    /** The INAX provider: its own envelope {code, msg, ...}; code 1 is success. */
    private Object inax(StandInServer.Req r) {
        if (st.inaxUsername == null || !st.inaxUsername.equals(r.get("username"))
                || !st.inaxPassword.equals(r.get("password")))
            return obj("code", -2, "msg", "نام کاربری یا رمز عبور نادرست است");
        if (!r.get("method").equals("get_products")) return obj("code", -11, "msg", "اطلاعات ارسال شده ناقص است");
        Map<String, Object> internet = new LinkedHashMap<>();
        for (String op : OPERATORS)
            for (String sim : SIM_TYPES)
                for (Object[] p : PERIODS) child(child(internet, op), sim).put((String) p[0], new LinkedHashMap<String, Object>());
        for (Map<String, Object> p : st.inaxPackages.values())
            child(child(child(internet, p.get("operator")), p.get("sim_type")), p.get("internet_type")).put((String) p.get("id"), p);
        return obj("code", 1, "msg", "انجام شد", "products", obj("internet", internet));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> child(Map<String, Object> m, Object key) {
        return (Map<String, Object>) m.computeIfAbsent((String) key, k -> new LinkedHashMap<String, Object>());
    }

    private Object buyCharge(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        String op = r.get("operator"), mobile = r.get("mobile_charge");
        long price = r.num("price");
        if (!List.of(OPERATORS).contains(op)) return Reply.fail("اپراتور را انتخاب کنید");
        if (!List.of(CHARGE_TYPES).contains(r.get("charge_type"))) return Reply.fail("نوع شارژ نامعتبر است");
        if (!mobile.matches("09\\d{9}")) return Reply.fail("شماره موبایل نامعتبر است");
        boolean known = false;
        for (long a : CHARGE_AMOUNTS) known |= a == price;
        if (!known) return Reply.fail("مبلغ شارژ نامعتبر است");
        Map<String, Object> purchase = obj("customer_id", r.customer.id, "kind", "charge", "operator", op,
                "mobile", mobile, "amount", price, "charge_type", r.get("charge_type"));
        return pay(r, price, "خرید شارژ " + mobile, () -> purchases.add(purchase));
    }

    private Object buyInternet(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        Map<String, Object> p = st.inaxPackages.get(r.get("product_id"));
        String mobile = r.get("mobile_net");
        if (p == null || !p.get("operator").equals(r.get("operator")) || !p.get("amount").equals(r.get("amount")))
            return Reply.fail("بسته اینترنت یافت نشد");
        if (!mobile.matches("09\\d{9}")) return Reply.fail("شماره موبایل نامعتبر است");
        long amount = Long.parseLong((String) p.get("amount"));
        Map<String, Object> purchase = obj("customer_id", r.customer.id, "kind", "internet", "operator", p.get("operator"),
                "mobile", mobile, "amount", amount, "product_id", p.get("id"));
        return pay(r, amount, "بسته اینترنت " + p.get("name") + " " + mobile, () -> purchases.add(purchase));
    }

    private Object checkBill(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        String[] bill = bill(r.get("bill_id"), r.get("pay_id"));
        if (bill.length == 1) return Reply.fail(bill[0]);
        if (paid(bill[0] + "/" + bill[1])) return Reply.fail("این قبض قبلا پرداخت شده است");
        if (!r.get("mobile").matches("09\\d{9}")) return Reply.fail("شماره موبایل نامعتبر است");
        return Reply.ok(obj("bill_id", bill[0], "pay_id", bill[1], "type_fa", bill[2], "amount", bill[3],
                "wallet_pay", "1"));
    }

    private Object payBill(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        String[] bill = bill(r.get("bill_id"), r.get("pay_id"));
        if (bill.length == 1) return Reply.fail(bill[0]);
        String key = bill[0] + "/" + bill[1];
        if (paid(key)) return Reply.fail("این قبض قبلا پرداخت شده است");
        return pay(r, Long.parseLong(bill[3]), "پرداخت قبض " + bill[2], () -> {
            st.paidBills.add(key);
            st.paidBills.addAll(st.billParts.getOrDefault(key, List.of()));
        });
    }

    /** Whether the bill, or one of the bills it pays together, is paid. */
    private boolean paid(String key) {
        for (String part : st.billParts.getOrDefault(key, List.of())) if (st.paidBills.contains(part)) return true;
        return st.paidBills.contains(key);
    }

    /**
     * Pays from the wallet (wallet_pay=1: the receipt as result.factor) or opens a gateway invoice
     * (result.url); done runs once the money is in, and the payment is recorded then.
     */
    private Object pay(StandInServer.Req r, long amount, String title, Runnable done) {
        Store.Customer c = r.customer;
        if (r.get("wallet_pay").equals("1")) {
            if (c.wallet < amount) return Reply.fail("موجودی کیف پول کافی نیست");
            c.wallet -= amount;
            done.run();
            Map<String, Object> p = st.payment(c, "services", title, amount, 100, MetalRoutes.code());
            p.put("pay_code", p.get("code"));
            return Reply.ok(obj("factor", p));
        }
        Store.Invoice[] i = new Store.Invoice[1];
        i[0] = st.invoice(c, amount, title, () -> {
            done.run();
            Map<String, Object> p = st.payment(c, "services", title, amount, 100, i[0].payCode);
            p.put("gateway_id", 1);
        });
        return Reply.ok(obj("url", s.gatewayUrl(i[0])));
    }

    /**
     * {bill id, payment id (both without leading zeros), company, amount in toman}, or {refusal}.
     * The bill id's last digit checks the rest; its second to last is the type. The payment id is
     * the amount in thousands of rials (toman/100), year digit, two period digits, a check digit
     * over itself and one over both ids.
     */
    static String[] bill(String billId, String payId) {
        billId = billId.replaceFirst("^0+", "");
        payId = payId.replaceFirst("^0+", "");
        if (!billId.matches("\\d{6,13}") || check(billId.substring(0, billId.length() - 1)) != last(billId))
            return new String[]{"شناسه قبض نامعتبر است"};
        String type = BILL_TYPES[billId.charAt(billId.length() - 2) - '0'];
        if (type.isEmpty()) return new String[]{"شناسه قبض نامعتبر است"};
        if (!payId.matches("\\d{6,18}") || check(payId.substring(0, payId.length() - 2)) != payId.charAt(payId.length() - 2) - '0'
                || check(billId + payId.substring(0, payId.length() - 1)) != last(payId))
            return new String[]{"شناسه پرداخت نامعتبر است"};
        long amount = Long.parseLong(payId.substring(0, payId.length() - 5)) * 1000 / 10;
        return new String[]{billId, payId, type, String.valueOf(amount)};
    }

    /** Payment id for an amount in toman (a multiple of 100) of a bill, with year and period digits. */
    static String payId(String billId, long amount, String yearPeriod) {
        String p = amount * 10 / 1000 + yearPeriod;
        p += check(p);
        return p + check(billId + p);
    }

    /** Bill id from a file number, a 3-digit company code and the type digit. */
    static String billId(String file, String company, int type) {
        String b = file + company + type;
        return b + check(b);
    }

    /** Mod-11 check digit: weights 2..7 from the right, remainder 0 or 1 gives 0, else 11 - r. */
    static int check(String digits) {
        int sum = 0, w = 2;
        for (int i = digits.length() - 1; i >= 0; i--) {
            sum += (digits.charAt(i) - '0') * w;
            w = w == 7 ? 2 : w + 1;
        }
        int r = sum % 11;
        return r < 2 ? 0 : 11 - r;
    }

    private static int last(String digits) {
        return digits.charAt(digits.length() - 1) - '0';
    }
}
