// Stand-in server: the customers' club and games: the club page's settings, points (the app's coins)
// to wallet money, gift gold to gold, the points history, the lucky wheel and the game tab's daily
// wheel (the server draws the prize and adds it), challenges whose code or link is recorded once,
// game products paid in points, and membership plans paid from the wallet or at the gateway.
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class ClubRoutes {

    /** Lucky wheel slices: id, kind, value, title, draw weight. */
    static final Object[][] CASINO = {
            {1, "point", 10, "۱۰ امتیاز", 30}, {2, "point", 20, "۲۰ امتیاز", 20}, {3, "point", 50, "۵۰ امتیاز", 15},
            {4, "price", 20000, "۲۰,۰۰۰ تومان", 10}, {5, "gold", 5, "۵ میلی‌گرم طلا", 5},
            {6, "point", 100, "۱۰۰ امتیاز", 10}, {7, "gold", 10, "۱۰ میلی‌گرم طلا", 5}, {8, "price", 50000, "۵۰,۰۰۰ تومان", 5},
    };
    /** The game tab's daily wheel, in the same shape. */
    static final Object[][] GAME = {
            {1, "point", 20, "۲۰ امتیاز", 30}, {2, "silver", 100, "۱۰۰ میلی‌گرم نقره", 15},
            {3, "price", 10000, "۱۰,۰۰۰ تومان", 15}, {4, "point", 10, "۱۰ امتیاز", 15}, {5, "gold", 2, "۲ میلی‌گرم طلا", 5},
            {6, "point", 50, "۵۰ امتیاز", 10}, {7, "silver", 500, "۵۰۰ میلی‌گرم نقره", 5},
            {8, "price", 30000, "۳۰,۰۰۰ تومان", 5},
    };
    static final long GAME_HOURS = 24;
    /** Challenges: id, title, desc, reward type, reward, button, click event, option, and the code to type
     *  (a dialog) or the social setting whose link it opens. */
    static final Object[][] CHALLENGES = {
            {1, "کد چالش هفته", "کد این هفته را از صفحه اینستاگرام ما پیدا کنید و وارد کنید", "point", 100,
                    "وارد کردن کد", "dialog", "challenge_starter_dialog_android", "GOLD1403"},
            {2, "بازدید از وب‌سایت", "از وب‌سایت ما دیدن کنید", "point", 20, "بازدید", "intent",
                    "weburl_int_android", "support_site"},
            {3, "دنبال کردن در تلگرام", "کانال تلگرام ما را دنبال کنید", "gold_gift", 5, "عضویت", "intent",
                    "weburl_int_android", "support_telegram"},
    };
    /** Game products: id, name, price in points, what it gives (kind, value), available. */
    static final Object[][] PRODUCTS = {
            {1, "۱۰ میلی‌گرم طلای هدیه", 200, "gold_gift", 10, 1}, {2, "۵۰,۰۰۰ تومان اعتبار کیف پول", 500, "price", 50000, 1},
            {3, "۵ میلی‌گرم طلا", 400, "gold", 5, 1}, {4, "سکه بهار آزادی", 100000, "nothing", 0, 0},
    };
    /** Plans: id, title, price, discounted price (0: none), badge, point gift, days. */
    static final Object[][] PLANS = {
            {1, "طرح برنزی", 500_000, 0, "", 50, 30}, {2, "طرح نقره‌ای", 1_200_000, 1_000_000, "پرفروش", 200, 90},
            {3, "طرح طلایی", 4_000_000, 3_200_000, "ویژه", 1000, 365},
    };

    private final StandInServer s;
    private final Store st;
    private final Random random = new Random();
    /** Last lucky wheel and daily game spins, unix seconds per customer id. */
    final Map<Integer, Long> lastCasino = new HashMap<>(), lastGame = new HashMap<>();
    /** Challenges recorded, as "customer/challenge". */
    final Set<String> done = new HashSet<>();
    private final List<String> challengeImages = new ArrayList<>(), productImages = new ArrayList<>();
    private int pointSeq;

    private ClubRoutes(StandInServer s) {
        this.s = s;
        this.st = s.store;
        for (Object[] ch : CHALLENGES)
            challengeImages.add(MainRoutes.png(s, "club/challenge" + ch[0], 0x5E35B1 + 0x151515 * (int) ch[0], 160, 90));
        for (Object[] p : PRODUCTS)
            productImages.add(MainRoutes.png(s, "club/product" + p[0], 0xF9A825 - 0x102030 * (int) p[0], 96, 96));
    }

    static void install(StandInServer s) {
        ClubRoutes m = new ClubRoutes(s);
        Object gift = s.store.settings.get("club").get("subset_gift_gold");
        s.store.configTypes.put("club", obj("control_room_club", 1, "club_gift_gold_active", 1, "club_point_active", 1,
                "club_convert_gold_active", 1, "club_convert_point_active", 1,
                "club_page_refer_card_text", "دوستانتان را دعوت کنید و طلای هدیه بگیرید",
                "club_page_refer_title", "طلای هدیه برای هر دعوت",
                "club_page_refer_desc", "برای هر دوستی که با کد شما ثبت نام و احراز هویت کند " + gift
                        + " میلی‌گرم طلای هدیه می‌گیرید"));
        s.v4("service/club/point/exchange-point/", m::exchange);
        s.v4("service/club/gold/convert-gift-gold/", m::convertGold);
        s.v4("service/game/point/points/", m::history);
        s.v4("service/club/chance-wheel/chances-wheel/", r -> r.customer == null ? Reply.fail("ابتدا وارد شوید")
                : Reply.ok(obj("items", wheel(CASINO, "title"))));
        s.v4("service/club/chance-wheel/start-chance-wheel/", m::casino);
        s.v4("pages/main/game-page/", m::gamePage);
        s.v4("service/game/start-game/", m::startGame);
        s.v4("service/game/challenge/challenges/", m::challenges);
        s.v4("service/game/challenge/new-record-challenge/", m::record);
        s.v4("service/game/product/game-products/", m::products);
        s.v4("service/game/product/buy-product/", m::buyProduct);
        s.v4("service/game/plan/plans/", r -> {
            List<Object> list = new ArrayList<>();
            for (Object[] p : PLANS) list.add(plan(p));
            return Reply.ok(obj("items", list));
        });
        s.v4("service/game/plan/buy-plan/", m::buyPlan);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private double chance(String key) {
        return ((Number) st.settings.get("chance").get(key)).doubleValue();
    }

    /** Adds (or with a negative delta takes) points and writes the history line. */
    void points(Store.Customer c, long delta, String typeName) {
        c.point += (int) delta;
        String[] date = MoneyRoutes.persianDate(now()).split(" ");
        st.points.computeIfAbsent(c.id, k -> new ArrayList<>()).add(obj("id", ++pointSeq, "point", Math.abs(delta),
                "date", date[0], "hour", date[1], "type_name", typeName, "create_time", now(), "pay_time", now(),
                "status", 1, "kind", delta < 0 ? 0 : 1));
    }

    /** Gives a prize or reward of a kind: point, price (wallet), gold, gold_gift, silver; "nothing" gives nothing. */
    void give(Store.Customer c, String kind, long value, String title) {
        switch (kind) {
            case "point" -> points(c, value, title);
            case "price" -> {
                c.wallet += value;
                st.payment(c, "wallet-increase", title, value, 100, MetalRoutes.code());
            }
            case "gold" -> c.gold += value;
            case "gold_gift" -> c.goldGift += value;
            case "silver" -> c.silver += value;
            default -> { }
        }
    }

    /** A wheel's slices with the label under the key the call reads. */
    static List<Object> wheel(Object[][] slices, String label) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < slices.length; i++) list.add(slice(slices, i, label));
        return list;
    }

    private static Map<String, Object> slice(Object[][] slices, int i, String label) {
        return obj("id", slices[i][0], label, slices[i][3], "kind", slices[i][1], "value", slices[i][2],
                "position", i, "create_time", 0);
    }

    /** Draws a slice by weight, gives its prize and returns it (label "name"). */
    private Map<String, Object> draw(Store.Customer c, Object[][] slices, String why) {
        int total = 0;
        for (Object[] x : slices) total += (int) x[4];
        int n = random.nextInt(total), i = 0;
        while ((n -= (int) slices[i][4]) >= 0) i++;
        give(c, (String) slices[i][1], (int) slices[i][2], why + ": " + slices[i][3]);
        Map<String, Object> item = slice(slices, i, "name");
        item.put("create_time", now());
        return item;
    }

    private Object exchange(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (chance("exchange_coin_to_price_status") != 1) return Reply.fail("تبدیل امتیاز فعال نیست");
        int min = (int) chance("min_coin_conversion");
        if (c.point < min || c.point <= 0) return Reply.fail("برای تبدیل دست کم " + min + " امتیاز لازم است");
        long amount = (long) (c.point * chance("coin_price_conversion"));
        int spent = c.point;
        points(c, -spent, "تبدیل امتیاز به اعتبار");
        c.wallet += amount;
        Map<String, Object> p = st.payment(c, "wallet-increase", "تبدیل " + spent + " امتیاز به اعتبار", amount, 100,
                MetalRoutes.code());
        return Reply.status(1, 1, "امتیازها به اعتبار کیف پول تبدیل شد", obj("payment", p));
    }

    private Object convertGold(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Map<String, Object> club = st.settings.get("club");
        if (((Number) club.get("exchange_gold_gift_to_gold_status")).intValue() != 1)
            return Reply.fail("تبدیل طلای هدیه فعال نیست");
        long min = ((Number) club.get("min_gold_conversion")).longValue();
        if (c.goldGift < min || c.goldGift <= 0)
            return Reply.fail("برای تبدیل دست کم " + min + " میلی‌گرم طلای هدیه لازم است");
        c.gold += c.goldGift;
        c.goldGift = 0;
        return Reply.status(1, 1, "طلای هدیه به طلا تبدیل شد", null);
    }

    private Object history(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        List<Map<String, Object>> all = new ArrayList<>(st.points.getOrDefault(r.customer.id, List.of()));
        java.util.Collections.reverse(all);
        int per = (int) (r.num("num_per_page") > 0 ? r.num("num_per_page") : 10);
        int page = (int) Math.max(1, r.num("page")), from = Math.min(all.size(), (page - 1) * per);
        return Reply.ok(obj("total_page", Math.max(1, (all.size() + per - 1) / per), "start_from", from,
                "result", all.subList(from, Math.min(all.size(), from + per))));
    }

    private Object casino(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (chance("chance_status") != 1) return Reply.fail("گردونه شانس فعال نیست");
        long hours = (long) chance("chance_repetition_hour");
        Long last = lastCasino.get(c.id);
        if (last != null && now() - last < hours * 3600)
            return Reply.fail("هر " + hours + " ساعت یک بار می‌توانید گردونه را بچرخانید");
        lastCasino.put(c.id, now());
        Map<String, Object> item = draw(c, CASINO, "گردونه شانس");
        return Reply.status(1, 1, "تبریک!", obj("item", item));
    }

    private boolean gameRunning(Store.Customer c) {
        Long last = lastGame.get(c.id);
        return last != null && now() - last < GAME_HOURS * 3600;
    }

    private Object gamePage(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        boolean running = gameRunning(c);
        return Reply.ok(obj("wheels", wheel(GAME, "name"), "game_running", running, "can_start", !running,
                "start_game_condition", "هر " + GAME_HOURS + " ساعت یک بار می‌توانید گردونه را بچرخانید"));
    }

    private Object startGame(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (gameRunning(c)) return Reply.fail("هر " + GAME_HOURS + " ساعت یک بار می‌توانید گردونه را بچرخانید");
        lastGame.put(c.id, now());
        return Reply.ok(obj("item", draw(c, GAME, "گردونه روزانه")));
    }

    private Object challenges(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Map<String, Object> social = st.settings.get("social");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < CHALLENGES.length; i++) {
            Object[] ch = CHALLENGES[i];
            Map<String, Object> json = ch[6].equals("dialog")
                    ? obj("title", ch[1], "desc", ch[2], "hint", "کد چالش", "button", "ثبت کد", "url", "")
                    : obj("url", social.get(ch[8]));
            list.add(obj("id", ch[0], "title", ch[1], "desc", ch[2], "img_mobile", challengeImages.get(i),
                    "img2_mobile", challengeImages.get(i), "deadline_time", 0, "deadline_kind", "unlimited",
                    "reward_type", ch[3], "reward_value", String.valueOf(ch[4]),
                    "click_json", obj("event", ch[6], "event_option", ch[7], "json", json), "button", ch[5],
                    "status", 1, "done", done.contains(c.id + "/" + ch[0]) ? 1 : 0, "receive_type", "auto"));
        }
        return Reply.ok(obj("items", list));
    }

    /** Records a challenge once: its code must match when it has one; its reward is given then. */
    private Object record(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Object[] ch = null;
        for (Object[] x : CHALLENGES) if ((int) x[0] == r.num("item_id")) ch = x;
        if (ch == null) return Reply.fail("چالش یافت نشد");
        if (done.contains(c.id + "/" + ch[0])) return Reply.fail("این چالش را قبلا انجام داده‌اید");
        if (ch[6].equals("dialog") && !((String) ch[8]).equalsIgnoreCase(r.get("extra").trim()))
            return Reply.fail("کد وارد شده صحیح نیست");
        done.add(c.id + "/" + ch[0]);
        give(c, (String) ch[3], (int) ch[4], "چالش: " + ch[1]);
        return Reply.status(1, 1, "چالش ثبت شد و جایزه آن به حساب شما افزوده شد",
                obj("item_id", ch[0], "reward_type", ch[3], "reward_value", String.valueOf(ch[4])));
    }

    private Object products(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < PRODUCTS.length; i++)
            list.add(obj("id", PRODUCTS[i][0], "name", PRODUCTS[i][1], "price", PRODUCTS[i][2], "price_type", "point",
                    "available", PRODUCTS[i][5], "img", productImages.get(i)));
        return Reply.ok(obj("items", list));
    }

    private Object buyProduct(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Object[] p = null;
        for (Object[] x : PRODUCTS) if ((int) x[0] == r.num("product_id")) p = x;
        if (p == null) return Reply.fail("جایزه یافت نشد");
        if ((int) p[5] != 1) return Reply.fail("این جایزه موجود نیست");
        if (c.point < (int) p[2]) return Reply.fail("امتیاز شما کافی نیست");
        points(c, -(int) p[2], "خرید " + p[1]);
        give(c, (String) p[3], (int) p[4], "جایزه: " + p[1]);
        return Reply.status(1, 1, p[1] + " دریافت شد", obj("product_id", p[0], "point", c.point));
    }

    /** A plan as model/Plan's keys. */
    static Map<String, Object> plan(Object[] p) {
        return obj("id", p[0], "title", p[1], "price", p[2], "price_discount", p[3], "have_discount",
                (int) p[3] > 0 ? 1 : 0, "badge", p[4], "point_gift", p[5], "have_point_gift", (int) p[5] > 0 ? 1 : 0);
    }

    private static Object[] planRow(long id) {
        for (Object[] p : PLANS) if ((int) p[0] == id) return p;
        return null;
    }

    /** The profile's plan keys: the plan is current until its expiry. */
    static Map<String, Object> profilePlan(Store.Customer c) {
        Object[] p = c.planExpire > now() ? planRow(c.planId) : null;
        return obj("have_plan", p != null, "plan", p == null ? null : plan(p), "plan_id", p == null ? 0 : c.planId,
                "plan_expire_time", p == null ? 0 : c.planExpire);
    }

    private Object buyPlan(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Object[] p = planRow(r.num("plan_id"));
        if (p == null) return Reply.fail("طرح یافت نشد");
        long price = (int) p[3] > 0 ? (int) p[3] : (int) p[2];
        String title = "خرید " + p[1];
        Runnable apply = () -> {
            // The same plan while current is renewed from its expiry; another starts now.
            long from = c.planId == (int) p[0] && c.planExpire > now() ? c.planExpire : now();
            c.planId = (int) p[0];
            c.planExpire = from + (int) p[6] * 86400L;
            if ((int) p[5] > 0) points(c, (int) p[5], "هدیه " + p[1]);
        };
        if (r.num("gateway_id") == 0) {
            if (c.wallet < price) return Reply.fail("موجودی کیف پول کافی نیست");
            c.wallet -= price;
            apply.run();
            Map<String, Object> pay = st.payment(c, "services", title, price, 100, MetalRoutes.code());
            pay.put("pay_code", pay.get("code"));
            return Reply.status(1, 1, p[1] + " فعال شد", obj("payment", pay));
        }
        Store.Invoice[] i = new Store.Invoice[1];
        i[0] = st.invoice(c, price, title, () -> {
            apply.run();
            Map<String, Object> pay = st.payment(c, "services", title, price, 100, i[0].payCode);
            pay.put("pay_code", i[0].payCode);
            pay.put("gateway_id", 1);
        });
        return Reply.ok(obj("url", s.gatewayUrl(i[0])));
    }
}
