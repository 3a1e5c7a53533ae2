// Stand-in server: the main shell's data (profile, balances, payment history, metal prices), the
// services page's banners and items (their clicks reach every screen and sheet the app routes to, but
// the challenge sheet, which only the challenges list opens), FAQs, provinces and cities, delivery
// addresses, and the small PNG images these pages show.
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Serves the main shell's data as JSON handlers that `install` registers on the server, so it
 * should run once per server. The services page is built once, in the constructor, which is why
 * `s` and `st` are assigned before `mainPage()` runs. That build goes through `item` and `group`,
 * and each call takes the next `colour` id and registers its own PNG route. `profile` counts the
 * customers invited by this customer's subset code and takes the photo from the customer's
 * uploads. Addresses are checked against the `PROVINCES` table and then appended to the store's
 * shared address list, with the list size plus one as the id. `png` encodes a solid image once and
 * serves those same bytes at `files/<name>.png`.
 */
class MainRoutes {

    /** Provinces as {id, name, {city id, city name}...}. */
    private static final Object[][] PROVINCES = {
            {1, "تهران", 101, "تهران", 102, "شهریار", 103, "ورامین"},
            {2, "اصفهان", 201, "اصفهان", 202, "کاشان", 203, "نجف‌آباد"},
            {3, "فارس", 301, "شیراز", 302, "مرودشت", 303, "جهرم"},
            {4, "خراسان رضوی", 401, "مشهد", 402, "نیشابور", 403, "سبزوار"},
            {5, "آذربایجان شرقی", 501, "تبریز", 502, "مراغه", 503, "مرند"},
    };

    private static final String[][] FAQS = {
            {"طلای خریداری شده کجا نگهداری می‌شود؟", "طلای شما به صورت فیزیکی در خزانه نگهداری و به نام شما ثبت می‌شود."},
            {"کمترین مقدار خرید چقدر است؟", "از یک میلی‌گرم طلا یا نقره می‌توانید خرید کنید."},
            {"چگونه موجودی کیف پول را افزایش دهم؟", "از بخش کیف پول، افزایش موجودی را بزنید و از درگاه یا کارت به کارت پرداخت کنید."},
            {"برداشت وجه چقدر طول می‌کشد؟", "درخواست برداشت حداکثر تا دو روز کاری به کارت شما واریز می‌شود."},
            {"چگونه طلا را تحویل بگیرم؟", "از بخش دریافت فیزیکی، آدرس خود را ثبت کنید تا طلا برایتان ارسال شود."},
    };

    private final StandInServer s;
    private final Store st;
    private final Map<String, Object> mainPage;

    private MainRoutes(StandInServer s) {
        this.s = s;
        this.st = s.store;
        this.mainPage = mainPage();
    }

    static void install(StandInServer s) {
        MainRoutes m = new MainRoutes(s);
        png(s, "avatar", 0x8D6E63, 96, 96);
        s.v4("main/customer/my-profile/", r -> r.customer == null ? Reply.fail("ابتدا وارد شوید")
                : Reply.ok(profile(m.st, r.customer)));
        s.v4("main/customer/min-data/", m::minData);
        s.v4("accounting/payment/payments/", m::payments);
        s.v4("service/metal/calculate-metal-price/", r -> m.st.metalPrice.containsKey(r.get("metal"))
                ? Reply.ok(obj("metal_price", String.valueOf(m.st.metalPrice.get(r.get("metal")))))
                : Reply.fail("فلز نامعتبر است"));
        s.v4("pages/main/main-page/", r -> Reply.ok(m.mainPage));
        s.v4("ui/pages/faqs/", r -> {
            List<Object> faqs = new ArrayList<>();
            for (int i = 0; i < FAQS.length; i++) faqs.add(obj("id", i + 1, "question", FAQS[i][0], "answer", FAQS[i][1]));
            return Reply.ok(obj("faqs", faqs));
        });
        s.v4("systems/locations/provinces/", r -> {
            List<Object> list = new ArrayList<>();
            for (Object[] p : PROVINCES) list.add(obj("id", p[0], "name", p[1]));
            return Reply.ok(obj("provinces", list));
        });
        s.v4("systems/locations/cities/", r -> {
            Object[] p = province((int) r.num("province_id"));
            if (p == null) return Reply.fail("استان یافت نشد");
            List<Object> list = new ArrayList<>();
            for (int i = 2; i < p.length; i += 2) list.add(obj("id", p[i], "name", p[i + 1]));
            return Reply.ok(obj("cities", list));
        });
        s.v4("main/address/address/", m::address);
    }

    /** 1 once the basic identity (name and national code) is in. */
    static int canUse(Store.Customer c) {
        return c.fname.isEmpty() || c.lname.isEmpty() || c.nationalCode.isEmpty() ? 0 : 1;
    }

    /** The customer as model/Profile's keys. */
    static Map<String, Object> profile(Store st, Store.Customer c) {
        int subsets = 0, confirmed = 0;
        for (Store.Customer o : st.customers) {
            if (!c.subsetCode.equals(o.invitedBy)) continue;
            subsets++;
            confirmed += canUse(o);
        }
        // the photo is the customer's last upload of type "profile", under the image base (files/)
        String img = "avatar.png";
        for (Store.Upload u : st.uploads.values())
            if (u.customer == c && "profile".equals(u.type)) img = u.url.substring(u.url.indexOf("/files/") + 7);
        Map<String, Object> club = st.settings.get("club");
        Map<String, Object> p = obj("name", (c.fname + " " + c.lname).trim(), "fname", c.fname, "lname", c.lname, "mobile", c.mobile,
                "img", img, "subset_code", c.subsetCode, "can_use", canUse(c), "price", c.wallet,
                "point", c.point, "gold", c.gold, "gold_gift", c.goldGift, "silver", c.silver,
                "silver_gift", c.silverGift, "subsets", subsets, "subsets_confirmed_count", confirmed,
                "subset_presenter_gold", club.get("subset_gift_gold"),
                "subset_presented_gold", club.get("subset_first_login_gift_gold"), "status", "1");
        p.putAll(ClubRoutes.profilePlan(c));
        return p;
    }

    private Object minData(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        long gold = st.metalPrice.get("gold"), silver = st.metalPrice.get("silver");
        return Reply.ok(obj("gold", c.gold, "gold_gift", c.goldGift, "silver", c.silver, "silver_gift", c.silverGift,
                "price", c.wallet, "point", c.point, "gold_price", gold, "silver_price", silver,
                "gold_equivalent_price", c.gold * gold / 1000, "silver_equivalent_price", c.silver * silver / 1000));
    }

    private Object payments(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        List<Map<String, Object>> list = new ArrayList<>(st.payments.getOrDefault(r.customer.id, List.of()));
        Collections.reverse(list);
        return Reply.ok(obj("payments", list));
    }

    static Object[] province(int id) {
        for (Object[] p : PROVINCES) if ((int) p[0] == id) return p;
        return null;
    }

    private Object address(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        Object[] p = province((int) r.num("province_id"));
        if (p == null || !Arrays.asList(p).subList(2, p.length).contains((int) r.num("city_id")))
            return Reply.fail("استان و شهر را انتخاب کنید");
        if (r.get("address").isBlank()) return Reply.fail("آدرس را وارد کنید");
        if (!r.get("postal_code").matches("\\d{10}")) return Reply.fail("کد پستی باید ۱۰ رقم باشد");
        if (!r.get("receiver_mobile").matches("09\\d{9}")) return Reply.fail("شماره موبایل گیرنده نامعتبر است");
        Map<String, Object> a = obj("id", st.addresses.size() + 1, "customer_id", r.customer.id);
        for (String k : new String[]{"province_id", "city_id", "lat", "lng", "name", "address", "postal_code", "unit",
                "floor", "plate", "receiver_full_name", "receiver_mobile"}) a.put(k, r.get(k));
        st.addresses.add(a);
        return Reply.status(1, 1, "آدرس ثبت شد", obj("item_id", a.get("id")));
    }

    /** Serves a solid PNG at files/<name>.png and returns its address. */
    static String png(StandInServer s, String name, int rgb, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, rgb);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] bytes = out.toByteArray();
        s.on("files/" + name + ".png", r -> bytes);
        return s.root() + "files/" + name + ".png";
    }

    private int colour;

    /** A main-page item: name, image and a click {event, event_option, json of strings}. */
    private Map<String, Object> item(String name, String event, String option, String... json) {
        Map<String, Object> opts = obj();
        for (int i = 0; i < json.length; i += 2) opts.put(json[i], json[i + 1]);
        int id = ++colour;
        String img = png(s, "main/item" + id, java.awt.Color.HSBtoRGB(id * 0.137f % 1, 0.6f, 0.85f) & 0xFFFFFF, 96, 96);
        return obj("id", id, "name", name, "img", img, "img2", img, "main_item", 1,
                "click_json", obj("event", event, "event_option", option, "json", opts));
    }

    @SafeVarargs
    private Map<String, Object> group(String name, Map<String, Object>... subs) {
        int id = ++colour;
        String img = png(s, "main/item" + id, java.awt.Color.HSBtoRGB(id * 0.137f % 1, 0.5f, 0.7f) & 0xFFFFFF, 96, 96);
        return obj("id", id, "name", name, "img", img, "img2", img, "main_item", 1, "subs", List.of(subs));
    }

    private Map<String, Object> mainPage() {
        String site = (String) st.settings.get("social").get("support_site");
        Map<String, Object> card = MoneyRoutes.companyCard(s, 0);
        List<Object> banners = List.of(
                obj("img", png(s, "main/banner1", 0xC9A227, 320, 120), "desc", "خرید طلا از یک میلی‌گرم",
                        "click_json", obj("event", "activity", "event_option", "metal_act_android",
                                "json", obj("type", "buy", "metal", "gold"))),
                obj("img", png(s, "main/banner2", 0x3F51B5, 320, 120), "desc", "باشگاه مشتریان",
                        "click_json", obj("event", "activity", "event_option", "club_act_android", "json", obj())),
                obj("img", png(s, "main/banner3", 0x009688, 320, 120), "desc", "وب‌سایت ما",
                        "click_json", obj("event", "intent", "event_option", "weburl_int_android", "json", obj("url", site))));
        List<Object> items = List.of(
                item("خرید طلا", "activity", "metal_act_android", "type", "buy", "metal", "gold"),
                item("فروش طلا", "activity", "metal_act_android", "type", "sell", "metal", "gold"),
                item("خرید نقره", "activity", "metal_act_android", "type", "buy", "metal", "silver"),
                item("فروش نقره", "activity", "metal_act_android", "type", "sell", "metal", "silver"),
                item("انتقال طلا", "activity", "transfer_act_android", "type", "metal", "metal", "gold"),
                item("انتقال نقره", "activity", "transfer_act_android", "type", "metal", "metal", "silver"),
                item("دریافت طلا", "activity", "receive_physical_act_android", "metal", "gold"),
                item("دریافت نقره", "activity", "receive_physical_act_android", "metal", "silver"),
                item("افزایش موجودی", "dialog", "deposit_wallet_dialog_android"),
                item("برداشت", "dialog", "withdraw_wallet_dialog_android"),
                group("خدمات",
                        item("شارژ موبایل", "activity", "buy_charge_act_android"),
                        item("بسته اینترنت", "activity", "buy_internet_act_android"),
                        item("قبض", "activity", "bill_act_android"),
                        item("خلافی خودرو", "activity", "traffic_fines_plate_act_android"),
                        item("استعلام‌های اخیر", "activity", "recent_violation_act_android"),
                        item("سیگنال", "activity", "signal_act_android")),
                group("باشگاه و بازی",
                        item("باشگاه", "activity", "club_act_android"),
                        item("گردونه شانس", "activity", "casino_act_android"),
                        item("چالش‌ها", "activity", "challenges_act_android"),
                        item("جوایز", "activity", "gifts_act_android"),
                        item("طرح‌ها", "activity", "plans_act_android"),
                        item("امتیازها", "activity", "points_act_android")),
                group("کارت هدیه",
                        item("منوی کارت هدیه", "dialog", "gift_card_menu_dialog_android"),
                        item("استفاده از کارت هدیه", "dialog", "gift_card_use_dialog_android"),
                        item("ساخت کارت هدیه", "activity", "buy_gift_card_act_android"),
                        item("کارت‌های من", "activity", "gift_cards_act_android")),
                group("حساب من",
                        item("مدیریت حساب", "activity", "manage_account_act_android"),
                        item("کارت‌های بانکی", "activity", "credit_cards_act_android"),
                        item("افزودن کارت", "activity", "credit_card_act_android"),
                        item("درخواست‌های برداشت", "activity", "payment_reqs_act_android"),
                        item("درخواست‌های دریافت", "activity", "metal_receive_reqs_act_android"),
                        item("آدرس جدید", "activity", "address_act_android"),
                        item("احراز هویت", "activity", "authenticate_act_android"),
                        item("کارت به کارت", "dialog", "offline_card_dialog_android", "title", "واریز کارت به کارت",
                                "desc", "مبلغ را به این کارت واریز کنید", "button", "متوجه شدم",
                                "card_bank_name", (String) card.get("bank_name"),
                                "card_bank_img", (String) card.get("bank_logo"),
                                "card_owner", (String) card.get("name"), "card_sheba", (String) card.get("shaba_number"),
                                "card_number", (String) card.get("card_number"), "is_challenge", "false")),
                group("لینک پرداخت",
                        item("لینک پرداخت جدید", "activity", "payment_link_act_android"),
                        item("لینک‌های پرداخت", "activity", "payments_link_act_android")),
                group("پشتیبانی",
                        item("سوالات متداول", "activity", "faq_act_android"),
                        item("درباره ما", "activity", "about_act_android", "name", "درباره ما",
                                "config", "app_about_default_html"),
                        item("قوانین", "activity", "term_act_android", "name", "قوانین", "config", "term_html"),
                        item("تماس با ما", "dialog", "social_dialog_android"),
                        item("کد معرف من", "dialog", "my_subset_code_dialog_android"),
                        item("اسکن", "activity", "scan_act_android"),
                        item("اخبار", "activity", "webview_act_android", "title", "اخبار", "link", site),
                        item("وب‌سایت", "intent", "weburl_int_android", "url", site)));
        return obj("banners", banners, "main_items", items);
    }
}
