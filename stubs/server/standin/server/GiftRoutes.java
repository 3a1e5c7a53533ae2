// Stand-in server: gold gift cards: a card is made of gold taken off its maker's gold and carries a
// code; whoever redeems a valid unused code gets the card's gold, once, with a receipt.
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class GiftRoutes {

    static final Set<String> COLORS = Set.of("light", "gold", "black"), DESIGNS = Set.of("ribbon_golden",
            "balloons_black_gold"), PATTERNS = Set.of("normal", "dots", "modern");

    private final Store st;
    private final Random random = new Random();
    /** Cards made, oldest first: model/GiftCard's keys plus owner, used_by (customer ids, 0 unused), create_time. */
    final List<Map<String, Object>> cards = new ArrayList<>();

    private GiftRoutes(Store st) {
        this.st = st;
    }

    static void install(StandInServer s) {
        GiftRoutes m = new GiftRoutes(s.store);
        s.v4("service/gift-card/gift-card/", m::create);
        s.v4("service/gift-card/gift-cards/", m::list);
        s.v4("service/gift-card/use-gift-card/", m::use);
    }

    /** The card as model/GiftCard's keys. */
    private static Map<String, Object> view(Map<String, Object> card) {
        Map<String, Object> v = obj();
        for (String k : new String[]{"id", "code", "value", "message", "type", "design", "color", "pattern"})
            v.put(k, card.get(k));
        return v;
    }

    private String code() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 10; i++) b.append(chars.charAt(random.nextInt(chars.length())));
            if (card(b.toString()) == null) return b.toString();
        }
    }

    private Map<String, Object> card(String code) {
        for (Map<String, Object> c : cards) if (code.equalsIgnoreCase((String) c.get("code"))) return c;
        return null;
    }

    private Object create(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (!r.get("type").equals("gold")) return Reply.fail("نوع کارت هدیه نامعتبر است");
        if (r.get("message").isBlank()) return Reply.fail("متن پیام را وارد کنید");
        if (!COLORS.contains(r.get("color")) || !DESIGNS.contains(r.get("design")) || !PATTERNS.contains(r.get("pattern")))
            return Reply.fail("طرح کارت را انتخاب کنید");
        long mg;
        try {
            mg = (long) Double.parseDouble(r.get("value"));
        } catch (NumberFormatException e) {
            return Reply.fail("مقدار طلا را وارد کنید");
        }
        long min = ((Number) st.settings.get("payment").get("min_gold_gift_card")).longValue();
        if (mg <= 0 || mg < min) return Reply.fail("حداقل مقدار کارت هدیه " + min + " میلی‌گرم طلا است");
        if (mg > c.gold) return Reply.fail("موجودی طلای شما کافی نیست");
        c.gold -= mg;
        Map<String, Object> card = obj("id", cards.size() + 1, "code", code(), "value", String.valueOf(mg),
                "message", r.get("message"), "type", "gold", "design", r.get("design"), "color", r.get("color"),
                "pattern", r.get("pattern"), "owner", c.id, "used_by", 0, "create_time", System.currentTimeMillis() / 1000);
        cards.add(card);
        return Reply.status(1, 1, "کارت هدیه ساخته شد", view(card));
    }

    private Object list(StandInServer.Req r) {
        if (r.customer == null) return Reply.fail("ابتدا وارد شوید");
        List<Object> mine = new ArrayList<>();
        for (int i = cards.size() - 1; i >= 0; i--)
            if ((int) cards.get(i).get("owner") == r.customer.id) mine.add(view(cards.get(i)));
        return Reply.ok(obj("items", mine));
    }

    private Object use(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Map<String, Object> card = card(r.get("code").trim());
        if (card == null) return Reply.fail("کد کارت هدیه نامعتبر است");
        if ((int) card.get("used_by") != 0) return Reply.fail("این کارت هدیه قبلا استفاده شده است");
        card.put("used_by", c.id);
        long mg = Long.parseLong((String) card.get("value"));
        c.gold += mg;
        st.payment(c, "gift-card", "کارت هدیه " + card.get("code"), mg * st.metalPrice.get("gold") / 1000, 100,
                (String) card.get("code"));
        return Reply.status(1, 1, "طلای کارت هدیه به حساب شما افزوده شد", view(card));
    }
}
