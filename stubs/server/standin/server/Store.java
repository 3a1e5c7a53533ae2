// Stand-in server's state, all in memory: customers with their balances, the app settings it serves,
// the SMS stand-in's outbox and the bank gateway stand-in's invoices.
package standin.server;

import static standin.server.StandInServer.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    public static class Customer {
        public int id;
        public String mobile, token, pin = "", fingerPrint = "";
        public String fname = "", lname = "", nationalCode = "", birthDate = "", gender = "";
        public String subsetCode, invitedBy = "";
        public boolean subsetConfirmed;
        /** Toman; metals in milligrams. */
        public long wallet, gold, goldGift, silver, silverGift;
        public int point, coin;
        public String authLevel = "";
        /** The plan bought (ClubRoutes.PLANS id) and its expiry in unix seconds. */
        public int planId;
        public long planExpire;
    }

    /** A payment waiting at the gateway stand-in: unpaid until a test pays it. */
    public static class Invoice {
        public String id;
        public Customer customer;
        public long amount;
        public String title;
        /** The commission within amount, which the return link carries to the receipt. */
        public long commission;
        public boolean paid;
        public Runnable onPaid;
        /** Set when paid: the receipt code and unix seconds the return link carries. */
        public String payCode = "";
        public long payTime;
    }

    /** A file sent to base/upload/, served at url. */
    public static class Upload {
        public String id, url, format, type, field;
        public Customer customer;
        public byte[] bytes;
    }

    public final List<Customer> customers = new ArrayList<>();
    /** SMS stand-in: each message "sent", as {mobile, text}. */
    public final List<String[]> sms = new ArrayList<>();
    public final Map<String, Invoice> invoices = new LinkedHashMap<>();
    /** What systems/getAppSetting/ answers; tests may change a value. */
    public final Map<String, Map<String, Object>> settings = new LinkedHashMap<>();
    /** Payment history per customer id, each with model/Payment's keys; add one with payment(...). */
    public final Map<Integer, List<Map<String, Object>>> payments = new HashMap<>();
    private int paymentSeq;
    /** Points history per customer id, oldest first, with model/Point's keys (ClubRoutes adds the lines). */
    public final Map<Integer, List<Map<String, Object>>> points = new HashMap<>();
    /** Metal prices in toman per gram. */
    public final Map<String, Long> metalPrice = new HashMap<>(Map.of("gold", 68_500_000L, "silver", 850_000L));
    /** Uploaded files by file_id. */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Delivery addresses (main/address/address/): the form's fields plus id and customer_id. */
    public final List<Map<String, Object>> addresses = new ArrayList<>();
    /** systems/getAppConfig/: texts by key, and each type's result object (e.g. "traffic", "club"). */
    public final Map<String, String> configTexts = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> configTypes = new LinkedHashMap<>();
    /** Bills paid (service/bill/pay-bill/), as "billId/payId"; traffic fines so paid are settled. */
    public final Set<String> paidBills = new HashSet<>();
    /** Bills that pay others together (a traffic lookup's fines), as "billId/payId" → the bills they pay. */
    public final Map<String, List<String>> billParts = new HashMap<>();
    /** The INAX stand-in's expected credentials; the start and the tests set them from Config. */
    public String inaxUsername, inaxPassword;
    /** The INAX stand-in's package catalogue by id (ServiceRoutes fills it); a test may take packages out. */
    public final Map<String, Map<String, Object>> inaxPackages = new LinkedHashMap<>();

    Store() {
        settings.put("setting", obj("app_version", "1.1", "app_website", "https://site.example",
                "package_name", "ir.quavirex.app", "login_sms_timeout", 120,
                "traffic_fines_plate_desc", "استعلام خلافی با پلاک خودرو", "app_about_default_html",
                "<p>کیف پول طلا و نقره</p>", "down_link", "https://site.example/download", "active_metals", "gold,silver"));
        settings.put("base", obj("system_status", 1, "update_from_market_enabled", 0, "img_toolbar", ""));
        settings.put("version", obj("version_code", 11, "update_type", 0, "version_name", "1.1", "branch", 0,
                "package", "ir.quavirex.app"));
        settings.put("club", obj("subset_code_active", 1, "exchange_gold_gift_to_gold_status", 1,
                "min_gold_conversion", 100, "subset_gift_gold", 10, "subset_first_login_gift_gold", 10,
                "exchange_gold_gift_to_gold_desc", "طلای هدیه را به طلا تبدیل کنید"));
        settings.put("chance", obj("chance_status", 1, "chance_repetition_hour", 24,
                "exchange_coin_to_price_status", 1, "coin_price_conversion", 100.0, "min_coin_conversion", 10));
        settings.put("social", obj("support_instagram", "https://instagram.example/support",
                "support_telegram", "https://telegram.example/support", "support_site", "https://site.example",
                "support_email", "support@site.example", "support_mobile", "09120000000",
                "support_whatsapp", "https://whatsapp.example/support", "support_phone2", "02100000002",
                "support_phone1", "02100000001"));
        settings.put("payment", obj("min_payment_request", 100000L, "min_payment_price", 10000L,
                "max_payment_price", 500000000L, "min_payment_increase_price", 10000L,
                "max_payment_increase_price", 500000000L, "min_gold_gift_card", 100, "authenticate_price", 50000,
                "payment_ways", "wallet,gateway"));
        settings.put("payment_link", obj("status", true, "min_price", 10000L, "max_price", 500000000L,
                "can_create_payment_link", true));
    }

    public Customer byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Customer c : customers) if (token.equals(c.token)) return c;
        return null;
    }

    public Customer byMobile(String mobile) {
        for (Customer c : customers) if (c.mobile.equals(mobile)) return c;
        return null;
    }

    public Customer bySubsetCode(String code) {
        for (Customer c : customers) if (code.equalsIgnoreCase(c.subsetCode)) return c;
        return null;
    }

    /** Creates a customer with a fresh token and referral code. */
    public Customer newCustomer(String mobile) {
        Customer c = new Customer();
        c.id = customers.size() + 1;
        c.mobile = mobile;
        c.token = UUID.randomUUID().toString();
        c.subsetCode = "QX" + (1000 + c.id);
        customers.add(c);
        return c;
    }

    /** The last SMS text "sent" to a mobile number, or null. */
    public String lastSms(String mobile) {
        for (int i = sms.size() - 1; i >= 0; i--) if (sms.get(i)[0].equals(mobile)) return sms.get(i)[1];
        return null;
    }

    /** Records a payment in the customer's history (newest last) and returns it for further keys. */
    public Map<String, Object> payment(Customer c, String type, String title, long amount, int status, String code) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> p = obj("id", ++paymentSeq, "title", title, "desc", "", "type", type, "amount", amount,
                "price", amount, "commission", 0, "status", status, "code", code, "authority", code, "gateway_id", 0,
                "payment_kind", 0, "create_time", now, "pay_time", now, "edittime", now);
        payments.computeIfAbsent(c.id, k -> new ArrayList<>()).add(p);
        return p;
    }

    /** Opens a gateway payment; its url leads to the gateway stand-in's page. */
    public Invoice invoice(Customer c, long amount, String title, Runnable onPaid) {
        Invoice i = new Invoice();
        i.id = String.valueOf(invoices.size() + 1);
        i.customer = c;
        i.amount = amount;
        i.title = title;
        i.onPaid = onPaid;
        invoices.put(i.id, i);
        return i;
    }
}
