// Stand-in server: wallet top-up through the gateway stand-in, card-to-card reports to the company's
// receiving accounts, uploads, withdrawal requests, the customer's bank cards and payment links.
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

class MoneyRoutes {

    /** Card number prefix (BIN), bank code, bank name, logo colour. */
    private static final Object[][] BANKS = {
            {"603799", "melli", "بانک ملی", 0x1565C0}, {"589210", "sepah", "بانک سپه", 0x283593},
            {"627353", "tejarat", "بانک تجارت", 0x0277BD}, {"610433", "mellat", "بانک ملت", 0xC62828},
            {"603769", "saderat", "بانک صادرات", 0x1A237E}, {"621986", "saman", "بانک سامان", 0x0288D1},
            {"627412", "eghtesad", "بانک اقتصاد نوین", 0x6A1B9A}, {"502229", "pasargad", "بانک پاسارگاد", 0xF9A825},
            {"622106", "parsian", "بانک پارسیان", 0xAD1457}, {"589463", "refah", "بانک رفاه", 0x2E7D32},
    };

    /** The company's receiving accounts: bank index, owner, card number (without its check digit), account, sheba. */
    private static final Object[][] ACCOUNTS = {
            {0, "شرکت طلای کوآویرکس", "603799112233445", "0112233445001", "IR120170000000112233445001"},
            {3, "شرکت طلای کوآویرکس", "610433556677889", "5566778899", "IR450120000000005566778899"},
    };

    private final StandInServer s;
    private final Store st;
    private final Map<Integer, List<Map<String, Object>>> cards = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> requests = new HashMap<>();
    private final List<Map<String, Object>> links = new ArrayList<>();
    private int cardSeq, requestSeq;
    private final Random random = new Random();

    private MoneyRoutes(StandInServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void install(StandInServer s) {
        MoneyRoutes m = new MoneyRoutes(s);
        for (Object[] b : BANKS) MainRoutes.png(s, "bank/" + b[1], (int) b[3], 64, 64);
        s.v4("accounting/payment/increase-wallet-price/", m::increase);
        s.v4("accounting/offline-payment/offline-payment-ways/", m::offlineWays);
        s.v4("accounting/offline-payment/offline-payment/", m::offlinePayment);
        s.v4("base/upload/", m::upload);
        s.v4("accounting/payment-request/new-request/", m::newRequest);
        s.v4("accounting/payment-request/requests/", r -> r.customer == null ? Reply.fail("ابتدا وارد شوید")
                : Reply.ok(obj("requests", newestFirst(m.requests.getOrDefault(r.customer.id, List.of())))));
        s.v4("accounting/bank-account/bank-accounts/", r -> r.customer == null ? Reply.fail("ابتدا وارد شوید")
                : Reply.ok(obj("accounts", m.cards(r.customer))));
        s.v4("accounting/bank-account/bank-account/", m::saveCard);
        s.v4("accounting/bank-account/remove-bank-account/", m::removeCard);
        s.v4("accounting/payment-link/new-payment-link/", m::newLink);
        s.v4("accounting/payment-link/payment-links/", m::listLinks);
        s.v4("accounting/payment-link/cancel-payment-link/", m::cancelLink);
    }

    /** A receiving account as model/BankCard's keys. */
    static Map<String, Object> companyCard(StandInServer s, int i) {
        Object[] a = ACCOUNTS[i], bank = BANKS[(int) a[0]];
        return obj("id", i + 1, "name", a[1], "bank_name", bank[2], "card_number", withCheckDigit((String) a[2]),
                "account_number", a[3], "shaba_number", a[4], "bank_logo", s.root() + "files/bank/" + bank[1] + ".png",
                "status", 1);
    }

    private static long setting(Store st, String group, String key) {
        return ((Number) st.settings.get(group).get(key)).longValue();
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> l = new ArrayList<>(list);
        java.util.Collections.reverse(l);
        return l;
    }

    private static String digits(String v) {
        StringBuilder b = new StringBuilder();
        for (char ch : v.toCharArray()) {
            if (ch >= '۰' && ch <= '۹') b.append((char) ('0' + ch - '۰'));
            else if (ch >= '٠' && ch <= '٩') b.append((char) ('0' + ch - '٠'));
            else if (ch >= '0' && ch <= '9') b.append(ch);
        }
        return b.toString();
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String withCheckDigit(String fifteen) {
        for (int d = 0; d < 10; d++) if (luhn(fifteen + d)) return fifteen + d;
        throw new IllegalStateException();
    }

    private static Object[] bank(String cardNumber) {
        for (Object[] b : BANKS) if (cardNumber.startsWith((String) b[0])) return b;
        return null;
    }

    private List<Map<String, Object>> cards(Store.Customer c) {
        return cards.computeIfAbsent(c.id, k -> new ArrayList<>());
    }

    private Map<String, Object> card(Store.Customer c, long id) {
        for (Map<String, Object> card : cards(c)) if (((Number) card.get("id")).longValue() == id) return card;
        return null;
    }

    private Object increase(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        long price = r.num("price");
        if (price < setting(st, "payment", "min_payment_increase_price")) return Reply.fail("مبلغ کمتر از حد مجاز است");
        if (price > setting(st, "payment", "max_payment_increase_price")) return Reply.fail("مبلغ بیشتر از حد مجاز است");
        Store.Invoice[] inv = new Store.Invoice[1];
        inv[0] = st.invoice(c, price, "افزایش موجودی کیف پول", () -> {
            c.wallet += price;
            Map<String, Object> p = st.payment(c, "wallet-increase", inv[0].title, price, 100, inv[0].payCode);
            p.put("gateway_id", 1);
            p.put("gateway", obj("title", "درگاه پرداخت"));
        });
        return Reply.ok(obj("url", s.gatewayUrl(inv[0]), "invoice_id", inv[0].id));
    }

    /** The receiving account for a card-to-card transfer: one of the same bank as the customer's card, if any. */
    private Object offlineWays(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        Map<String, Object> from = card(r.customer, r.num("account_id"));
        if (from == null) return Reply.fail("کارت بانکی یافت نشد");
        for (int i = 0; i < ACCOUNTS.length; i++)
            if (BANKS[(int) ACCOUNTS[i][0]][2].equals(from.get("bank_name"))) return Reply.ok(obj("card", companyCard(s, i)));
        return Reply.ok(obj("card", companyCard(s, 0)));
    }

    /** A reported card-to-card transfer: kept in the history as unconfirmed (status 0) until reviewed. */
    private Object offlinePayment(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        long account = r.num("receiver_account_id");
        if (account < 1 || account > ACCOUNTS.length) return Reply.fail("حساب مقصد نامعتبر است");
        long price;
        try {
            price = Long.parseLong(r.get("price"));
        } catch (NumberFormatException e) {
            return Reply.fail("مبلغ نامعتبر است");
        }
        if (price <= 0) return Reply.fail("مبلغ را وارد کنید");
        if (r.get("refer_code").isBlank()) return Reply.fail("کد پیگیری را وارد کنید");
        String fileId = r.get("file_id");
        if (!fileId.isEmpty() && !st.uploads.containsKey(fileId)) return Reply.fail("رسید بارگذاری نشده است");
        Map<String, Object> p = st.payment(c, "wallet-increase", "واریز کارت به کارت", price, 0, r.get("refer_code"));
        for (String k : new String[]{"transfer_type", "card_number", "receiver_account_id", "refer_code", "date", "time",
                "desc", "file_id"}) p.put(k, r.get(k));
        p.put("gateway", obj("title", "کارت به کارت"));
        return Reply.status(1, 1, "واریز شما ثبت شد و پس از بررسی به موجودی افزوده می‌شود", null);
    }

    private Object upload(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) return Reply.fail("فایلی ارسال نشد");
        String format = r.get("format");
        String ext = format.equals("video") ? "mp4" : bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? "png" : "jpg";
        Store.Upload u = new Store.Upload();
        u.id = String.valueOf(st.uploads.size() + 1);
        u.customer = r.customer;
        u.format = format;
        u.type = r.get("type");
        u.field = r.get("field");
        u.bytes = bytes;
        u.url = s.root() + "files/upload/" + u.id + "." + ext;
        st.uploads.put(u.id, u);
        s.on("files/upload/" + u.id + "." + ext, q -> bytes);
        return Reply.ok(obj("url", u.url, "file_id", u.id));
    }

    private Object newRequest(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (card(c, r.num("card_id")) == null) return Reply.fail("کارت بانکی یافت نشد");
        long amount = r.num("amount");
        if (amount < setting(st, "payment", "min_payment_request")) return Reply.fail("مبلغ کمتر از حداقل برداشت است");
        if (amount > c.wallet) return Reply.fail("موجودی کافی نیست");
        c.wallet -= amount;
        long now = System.currentTimeMillis() / 1000;
        requests.computeIfAbsent(c.id, k -> new ArrayList<>()).add(obj("id", ++requestSeq, "status", 0,
                "create_time", now, "amount", amount, "pay_code", "", "card_id", r.num("card_id")));
        st.payment(c, "wallet-decrease", "درخواست برداشت", amount, 1, String.valueOf(900000 + requestSeq));
        return Reply.status(1, 1, "درخواست برداشت ثبت شد", null);
    }

    /** Adds a card, or edits one when item_id is given. */
    private Object saveCard(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        String number = digits(r.get("card_number"));
        if (number.length() != 16 || !luhn(number)) return Reply.fail("شماره کارت نامعتبر است");
        Map<String, Object> card = r.form.containsKey("item_id") ? card(c, r.num("item_id")) : null;
        if (r.form.containsKey("item_id") && card == null) return Reply.fail("کارت بانکی یافت نشد");
        for (Map<String, Object> o : cards(c))
            if (o != card && number.equals(o.get("card_number"))) return Reply.fail("این کارت قبلا ثبت شده است");
        Object[] bank = bank(number);
        long now = System.currentTimeMillis() / 1000;
        if (card == null) {
            card = obj("id", ++cardSeq, "create_time", now, "status", 1, "reject_time", 0, "confirm_time", now);
            cards(c).add(card);
        }
        String name = (c.fname + " " + c.lname).trim();
        card.put("name", name.isEmpty() ? c.mobile : name);
        card.put("card_number", number);
        card.put("bank_name", bank == null ? r.get("bank") : bank[2]);
        card.put("bank_logo", bank == null ? "" : s.root() + "files/bank/" + bank[1] + ".png");
        card.put("account_number", "");
        card.put("shaba_number", "");
        card.put("edit_time", now);
        return Reply.status(1, 1, "کارت بانکی ثبت شد", card);
    }

    private Object removeCard(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        Map<String, Object> card = card(r.customer, r.num("id"));
        if (card == null) return Reply.fail("کارت بانکی یافت نشد");
        cards(r.customer).remove(card);
        return Reply.status(1, 1, "کارت بانکی حذف شد", null);
    }

    private Object newLink(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Map<String, Object> set = st.settings.get("payment_link");
        if (!Boolean.TRUE.equals(set.get("status")) || !Boolean.TRUE.equals(set.get("can_create_payment_link")))
            return Reply.fail("ساخت لینک پرداخت فعال نیست");
        if (r.get("title").isBlank()) return Reply.fail("عنوان لینک را وارد کنید");
        long amount = r.num("amount");
        long min = setting(st, "payment_link", "min_price"), max = setting(st, "payment_link", "max_price");
        if (amount <= 0 || min > 0 && amount < min) return Reply.fail("مبلغ کمتر از حد مجاز است");
        if (max > 0 && amount > max) return Reply.fail("مبلغ بیشتر از حد مجاز است");
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> link = obj("id", links.size() + 1, "owner", c.id, "title", r.get("title"), "desc", r.get("desc"),
                "amount", amount, "status", 1, "is_paid", false, "create_time", now, "expire_time", now + 7 * 86400,
                "pay_time", 0L, "cancel_time", 0L, "edit_time", now, "code", code(), "token",
                UUID.randomUUID().toString().replace("-", "").substring(0, 16), "is_single_use", true,
                "unit", "toman", "type", "payment_link");
        Store.Invoice inv = st.invoice(c, amount, r.get("title").isEmpty() ? "لینک پرداخت" : r.get("title"), () -> {
            if ((int) link.get("status") == 0 || (boolean) link.get("is_paid")) return;
            link.put("is_paid", true);
            link.put("pay_time", System.currentTimeMillis() / 1000);
            c.wallet += amount;
            st.payment(c, "wallet-increase", "دریافت از لینک پرداخت", amount, 100, (String) link.get("code"));
        });
        link.put("url", s.gatewayUrl(inv));
        links.add(link);
        return Reply.status(1, 1, "لینک پرداخت ساخته شد", obj("payment_link", view(link)));
    }

    private String code() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 8; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    /** The link as model/PaymentLink's keys, with its derived state as of now. */
    private static Map<String, Object> view(Map<String, Object> link) {
        Map<String, Object> v = new java.util.LinkedHashMap<>(link);
        v.remove("owner");
        boolean paid = (boolean) link.get("is_paid"), canceled = (int) link.get("status") == 0;
        boolean expired = !paid && !canceled && System.currentTimeMillis() / 1000 > (long) link.get("expire_time");
        v.put("is_expired", expired);
        v.put("can_cancel", !paid && !canceled && !expired);
        v.put("status_title", paid ? "پرداخت شده" : canceled ? "لغو شده" : expired ? "منقضی شده" : "در انتظار پرداخت");
        for (String k : new String[]{"create_time", "expire_time", "pay_time", "cancel_time", "edit_time"}) {
            long t = ((Number) link.get(k)).longValue();
            v.put(k + "_fa", t == 0 ? "" : persianDate(t));
        }
        return v;
    }

    private static String state(Map<String, Object> v) {
        return (boolean) v.get("is_paid") ? "paid" : (int) v.get("status") == 0 ? "canceled"
                : (boolean) v.get("is_expired") ? "expired" : "unpaid";
    }

    private Object listLinks(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        String status = r.get("status"), search = r.get("search");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> link : newestFirst(links)) {
            if ((int) link.get("owner") != c.id) continue;
            Map<String, Object> v = view(link);
            if (!status.isEmpty() && !status.equals("all") && !status.equals(state(v))) continue;
            if (!search.isEmpty() && !(v.get("title") + " " + v.get("desc") + " " + v.get("code")).contains(search)) continue;
            found.add(v);
        }
        int limit = (int) Math.max(1, r.num("limit") == 0 ? 20 : r.num("limit")), page = (int) Math.max(1, r.num("page"));
        int from = Math.min(found.size(), (page - 1) * limit);
        return Reply.ok(obj("payment_links", found.subList(from, Math.min(found.size(), from + limit)),
                "page", page, "total", found.size()));
    }

    private Object cancelLink(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        for (Map<String, Object> link : links) {
            if ((int) link.get("id") != r.num("id") || (int) link.get("owner") != c.id) continue;
            if (!(boolean) view(link).get("can_cancel")) return Reply.fail("این لینک قابل لغو نیست");
            link.put("status", 0);
            link.put("cancel_time", System.currentTimeMillis() / 1000);
            return Reply.status(1, 1, "لینک پرداخت لغو شد", null);
        }
        return Reply.fail("لینک پرداخت یافت نشد");
    }

    /** Unix seconds as a Jalali date and time in Tehran, in Persian digits, e.g. ۱۴۰۳/۰۵/۰۷ ۱۴:۳۰. */
    static String persianDate(long seconds) {
        PersianCalendar t = new PersianCalendar();
        t.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        t.setTimeInMillis(seconds * 1000);
        String text = t.getPersianShortDateTime();
        StringBuilder b = new StringBuilder();
        for (char ch : text.toCharArray()) b.append(ch >= '0' && ch <= '9' ? (char) ('۰' + ch - '0') : ch);
        return b.toString();
    }
}
