// Stand-in server: the identity check. Each do-auth stores the wizard's fields (files by the ids that
// base/upload/ gave, an empty id keeping the stored file) and moves the level on once the steps before
// it are complete; the fee is paid at the gateway; submit sends the record to review.
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AuthRoutes {

    /** The wizard's pages in order (AuthenticateActivity's PAGE_* names). */
    static final List<String> LEVELS = List.of("personal", "card_photo", "address", "card_bank", "recognize", "pay",
            "waiting");

    /** What the customer has sent beyond Store.Customer's name, national code, birth date and gender. */
    static class Rec {
        String receipt = "", certificate = "", cityCode = "", address = "", postalCode = "", card = "", operatorDesc = "";
        int provinceId, cityId, payed;
        /** 0 incomplete, 1 in review, 2 accepted, -1 to be corrected, -2 rejected. */
        int status;
        long sendTime;
        /** Upload ids. */
        String front = "", back = "", certificateImg = "", video = "";
    }

    private final StandInServer s;
    private final Store st;
    final Map<Integer, Rec> records = new HashMap<>();

    private AuthRoutes(StandInServer s) {
        this.s = s;
        this.st = s.store;
    }

    static void install(StandInServer s) {
        AuthRoutes m = new AuthRoutes(s);
        s.v4("main/authenticate/get-auth/", r -> r.customer == null ? Reply.fail("ابتدا وارد شوید")
                : Reply.ok(m.view(r.customer)));
        s.v4("main/authenticate/do-auth/", m::doAuth);
        s.v4("main/authenticate/pay-auth/", m::pay);
        s.v4("main/authenticate/submit-auth/", m::submit);
    }

    Rec rec(Store.Customer c) {
        return records.computeIfAbsent(c.id, k -> new Rec());
    }

    /** The page the wizard opens: the stored level (zero-auth's "zero" as stored), or its first page before any step. */
    static String level(Store.Customer c) {
        return LEVELS.contains(c.authLevel) || c.authLevel.equals("zero") ? c.authLevel : "personal";
    }

    /** Iranian national code: ten digits, not all alike, the last a mod-11 check of the nine before. */
    static boolean nationalCode(String code) {
        if (!code.matches("\\d{10}") || code.chars().distinct().count() == 1) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (code.charAt(i) - '0') * (10 - i);
        int r = sum % 11, check = code.charAt(9) - '0';
        return r < 2 ? check == r : check == 11 - r;
    }

    private String url(String uploadId) {
        Store.Upload u = st.uploads.get(uploadId);
        return u == null ? "" : u.url;
    }

    private static String place(Object[] province, int cityId) {
        if (province == null) return null;
        for (int i = 2; i < province.length; i += 2) if ((int) province[i] == cityId) return (String) province[i + 1];
        return null;
    }

    /** The record as model/Auth's keys, every text a string. */
    Map<String, Object> view(Store.Customer c) {
        Rec a = rec(c);
        Object[] p = MainRoutes.province(a.provinceId);
        String city = place(p, a.cityId);
        return obj("melli_code", c.nationalCode, "fname", c.fname, "lname", c.lname, "gender", c.gender,
                "card_number", a.card, "melli_code_receipt", a.receipt, "birth_date", c.birthDate,
                "certificate_number", a.certificate, "address", a.address, "certificate_img", url(a.certificateImg),
                "melli_card_front_img", url(a.front), "melli_card_back_img", url(a.back), "postal_code", a.postalCode,
                "city_id", a.cityId, "city_name", city == null ? "" : city, "province_id", a.provinceId,
                "province_name", p == null ? "" : p[1], "payed", a.payed, "status", a.status,
                "operator_desc", a.operatorDesc, "send_time", a.sendTime, "level", level(c),
                "auth_video_avail", !a.video.isEmpty(), "city_code", a.cityCode, "auth_video", url(a.video));
    }

    private long price() {
        return ((Number) st.settings.get("payment").get("authenticate_price")).longValue();
    }

    /** The file id a do-auth field leaves stored: the one sent, or the stored one when it sends "". */
    private String file(StandInServer.Req r, String field, String stored) {
        String id = r.get(field);
        return id.isEmpty() ? stored : id;
    }

    /** Why the record, with the form applied, cannot reach level n, or null. */
    private String refusal(StandInServer.Req r, Store.Customer c, Rec a, int n) {
        for (String f : new String[]{"melli_card_front_img", "melli_card_back_img", "certificate_img", "auth_video"}) {
            Store.Upload u = st.uploads.get(r.get(f));
            if (!r.get(f).isEmpty() && (u == null || u.customer != c)) return "فایل بارگذاری شده یافت نشد";
        }
        String card = r.get("card_number");
        if (!card.isEmpty() && !(card.matches("\\d{16}") && MoneyRoutes.luhn(card))) return "شماره کارت نامعتبر است";
        if (r.get("fname").isBlank() || r.get("lname").isBlank()) return "نام و نام خانوادگی را وارد کنید";
        if (!nationalCode(r.get("code"))) return "کد ملی نامعتبر است";
        for (Store.Customer o : st.customers)
            if (o != c && r.get("code").equals(o.nationalCode)) return "این کد ملی قبلا ثبت شده است";
        if (r.get("birth_date").isBlank() || !List.of("man", "woman", "other").contains(r.get("gender")))
            return "تاریخ تولد و جنسیت را وارد کنید";
        if (r.get("city_code").length() != 3 || r.get("code_receipt").isBlank() || r.get("certificate_number").isBlank())
            return "اطلاعات شناسنامه را کامل وارد کنید";
        if (n >= 2 && (file(r, "melli_card_front_img", a.front).isEmpty() || file(r, "melli_card_back_img", a.back).isEmpty()
                || file(r, "certificate_img", a.certificateImg).isEmpty()))
            return "تصاویر کارت ملی و شناسنامه را بارگذاری کنید";
        if (n >= 3 && place(MainRoutes.province((int) r.num("province_id")), (int) r.num("city_id")) == null)
            return "استان و شهر را انتخاب کنید";
        if (n >= 3 && (r.get("address").isBlank() || !r.get("postal_code").matches("\\d{10}")))
            return "آدرس و کد پستی ۱۰ رقمی را وارد کنید";
        if (n >= 4 && price() > 0 && card.isEmpty()) return "شماره کارت را وارد کنید";
        if (n >= 5 && file(r, "auth_video", a.video).isEmpty()) return "ویدیوی احراز هویت را بارگذاری کنید";
        return null;
    }

    private Object doAuth(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Rec a = rec(c);
        if (a.status == 1 || a.status == 2) return Reply.fail("اطلاعات شما ارسال شده و قابل تغییر نیست");
        int n = LEVELS.indexOf(r.get("level"));
        if (n < 1 || n > LEVELS.indexOf("pay")) return Reply.fail("مرحله نامعتبر است");
        String no = refusal(r, c, a, n);
        if (no != null) return Reply.fail(no);
        c.fname = r.get("fname");
        c.lname = r.get("lname");
        c.nationalCode = r.get("code");
        c.birthDate = r.get("birth_date");
        c.gender = r.get("gender");
        a.cityCode = r.get("city_code");
        a.receipt = r.get("code_receipt");
        a.certificate = r.get("certificate_number");
        a.address = r.get("address");
        a.postalCode = r.get("postal_code");
        a.provinceId = (int) r.num("province_id");
        a.cityId = (int) r.num("city_id");
        a.card = r.get("card_number");
        a.front = file(r, "melli_card_front_img", a.front);
        a.back = file(r, "melli_card_back_img", a.back);
        a.certificateImg = file(r, "certificate_img", a.certificateImg);
        a.video = file(r, "auth_video", a.video);
        // Going back a page and sending it again keeps the furthest level reached.
        if (n > LEVELS.indexOf(c.authLevel)) c.authLevel = LEVELS.get(n);
        return Reply.status(1, 1, "اطلاعات ثبت شد", view(c));
    }

    private Object pay(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Rec a = rec(c);
        long price = price();
        if (price <= 0) return Reply.fail("احراز هویت هزینه ندارد");
        if (a.payed > 0) return Reply.fail("هزینه احراز هویت قبلا پرداخت شده است");
        String title = "هزینه احراز هویت";
        Store.Invoice[] i = new Store.Invoice[1];
        i[0] = st.invoice(c, price, title, () -> {
            a.payed = 1;
            st.payment(c, "services", title, price, 100, i[0].payCode).put("gateway_id", 1);
        });
        return Reply.ok(obj("url", s.gatewayUrl(i[0])));
    }

    private Object submit(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Rec a = rec(c);
        if (a.status == 1 || a.status == 2) return Reply.fail("اطلاعات شما قبلا ارسال شده است");
        if (LEVELS.indexOf(c.authLevel) < LEVELS.indexOf("pay")) return Reply.fail("ابتدا همه مراحل را کامل کنید");
        if (price() > 0 && a.payed <= 0) return Reply.fail("ابتدا هزینه احراز هویت را پرداخت کنید");
        a.status = 1;
        a.sendTime = System.currentTimeMillis() / 1000;
        c.authLevel = "waiting";
        return Reply.status(1, 1, "اطلاعات شما برای بررسی ارسال شد", view(c));
    }
}
