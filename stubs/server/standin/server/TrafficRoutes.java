// Stand-in server: traffic fines by plate, with a stand-in for the police lookup behind it (fines
// per plate as data, each with a bill id and payment id that service/bill/ accepts, as it accepts
// a lookup's combined bill for all its fines). A lookup first sends an SMS code to the owner's
// mobile (Store.sms); once verified, the next lookup is charged to the wallet and saved in the
// customer's recent lookups.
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

@SuppressWarnings("unchecked")
class TrafficRoutes {

    /** Police data: plate (car left+letter+middle+right, motor left+right), type, description, code,
     *  amount (toman), city, place, date, time, serial, officer code ("-" for a camera), has image. */
    private static final Object[][] FINES = {
            {"12ب34567", "سرعت غیرمجاز", "تجاوز از سرعت مجاز تا ۳۰ کیلومتر", "2056", 100_000L, "تهران", "بزرگراه همت",
                    "1403/05/12", "14:20", "7301245", "-", 1},
            {"12ب34567", "توقف ممنوع", "توقف در محل ممنوع", "2107", 50_000L, "تهران", "خیابان ولیعصر",
                    "1403/06/02", "09:45", "7301388", "48213", 0},
            {"12ب34567", "عبور از چراغ قرمز", "عبور از چراغ قرمز راهنمایی", "2002", 200_000L, "کرج", "میدان آزادی",
                    "1403/07/19", "21:05", "7301502", "-", 1},
            {"25د61211", "تخلف طرح ترافیک", "ورود به محدوده طرح ترافیک بدون مجوز", "2089", 65_000L, "تهران",
                    "خیابان جمهوری", "1403/08/01", "11:30", "7301617", "-", 1},
            {"25د61211", "سبقت غیرمجاز", "سبقت از سمت راست", "2031", 150_000L, "قم", "آزادراه تهران-قم",
                    "1403/08/20", "16:40", "7301644", "39022", 0},
            {"12345678", "نداشتن کلاه ایمنی", "رانندگی موتورسیکلت بدون کلاه ایمنی", "2118", 30_000L, "اصفهان",
                    "خیابان چهارباغ", "1403/04/23", "17:10", "7301729", "51790", 0},
    };

    private final StandInServer s;
    private final Store st;
    private final Random random = new Random();
    /** Per customer id: {customer/national code/mobile, mobile, code} of the SMS code sent last. */
    private final Map<Integer, String[]> pending = new HashMap<>();
    /** customer/national code/mobile pairs whose code was verified, good for one lookup. */
    private final Set<String> verified = new HashSet<>();
    /** Recent lookups: {id, customer_id, machine_type, plate, fines (row indexes), create_time}. */
    final List<Map<String, Object>> lookups = new ArrayList<>();
    private final String banner;

    private TrafficRoutes(StandInServer s) {
        this.s = s;
        this.st = s.store;
        banner = MainRoutes.png(s, "traffic-banner", 0x1565C0, 320, 120);
        for (Object[] f : FINES)
            if ((int) f[11] == 1) {
                MainRoutes.png(s, "traffic/" + unique(f) + "-plate", 0xECEFF1, 200, 48);
                MainRoutes.png(s, "traffic/" + unique(f) + "-vehicle", 0x6D4C41, 240, 160);
            }
        st.configTypes.put("traffic", obj("configs", List.of(
                obj("key", "traffic_fines_plate_desc", "value", st.settings.get("setting").get("traffic_fines_plate_desc")),
                obj("key", "traffic_fines_plate_price", "value", "5000"))));
    }

    static void install(StandInServer s) {
        TrafficRoutes m = new TrafficRoutes(s);
        s.v4("service/traffic/traffic-fines-plate/", m::lookup);
        s.v4("service/traffic/traffic-verify-otp/", m::verify);
        s.v4("service/traffic/traffic-fines-image/", m::image);
        s.v4("service/traffic/get-traffic-fines/", m::recent);
    }

    private static String unique(Object[] f) {
        return "TF" + f[9];
    }

    private static String billId(Object[] f) {
        return ServiceRoutes.billId((String) f[9], "159", 9);
    }

    private static String payId(Object[] f) {
        return ServiceRoutes.payId(billId(f), (long) f[4], "301");
    }

    /** A lookup's combined bill, which pays all its fines. */
    private static String billId(Map<String, Object> lookup) {
        return ServiceRoutes.billId(String.valueOf(8_000_000 + (int) lookup.get("id")), "159", 9);
    }

    /** One lookup's price, as the traffic config tells the app. */
    private long price() {
        for (Object o : (List<?>) st.configTypes.get("traffic").get("configs")) {
            Map<?, ?> kv = (Map<?, ?>) o;
            if (kv.get("key").equals("traffic_fines_plate_price")) return Long.parseLong((String) kv.get("value"));
        }
        return 0;
    }

    /** The Iranian national code's check digit. */
    static boolean nationalCode(String code) {
        if (!code.matches("\\d{10}")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (code.charAt(i) - '0') * (10 - i);
        int r = sum % 11, last = code.charAt(9) - '0';
        return r < 2 ? last == r : last == 11 - r;
    }

    private Object lookup(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        String melli = r.get("username"), mobile = r.get("password"), machine = r.get("machine_type");
        if (!nationalCode(melli)) return Reply.status(0, -97, "کد ملی نامعتبر است", null);
        if (!mobile.matches("09\\d{9}")) return Reply.status(0, -98, "شماره موبایل نامعتبر است", null);
        Map<String, Object> plate;
        String key;
        if (machine.equals("car") && r.get("plate_left").matches("\\d{2}") && r.get("plate_mid").matches("\\d{3}")
                && r.get("plate_right").matches("\\d{2}") && !r.get("plate_alphabet").isEmpty()) {
            plate = obj("plate_left", r.get("plate_left"), "plate_middle", r.get("plate_mid"),
                    "plate_right", r.get("plate_right"), "plate_alphabet", r.get("plate_alphabet"));
            key = r.get("plate_left") + r.get("plate_alphabet") + r.get("plate_mid") + r.get("plate_right");
        } else if (machine.equals("motor") && r.get("plate_left").matches("\\d{3}") && r.get("plate_right").matches("\\d{5}")) {
            plate = obj("plate_left", r.get("plate_left"), "plate_right", r.get("plate_right"));
            key = r.get("plate_left") + r.get("plate_right");
        } else {
            return Reply.status(0, -102, "پلاک نامعتبر است", null);
        }
        long price = price();
        if (c.wallet < price) return Reply.status(0, -85, "اعتبار کیف پول برای استعلام کافی نیست", null);
        String who = c.id + "/" + melli + "/" + mobile;
        if (!verified.remove(who)) {
            String code = String.valueOf(10000 + random.nextInt(90000));
            pending.put(c.id, new String[]{who, mobile, code});
            st.sms.add(new String[]{mobile, "کد تایید استعلام خلافی: " + code});
            Map<String, Object> reply = obj("request", 1, "status", 100, "msg", "کد تایید پیامک شد");
            reply.put("banners", List.of(obj("img", banner, "desc", "کد پیامک شده به " + mobile + " را وارد کنید")));
            return reply;
        }
        c.wallet -= price;
        st.payment(c, "services", "استعلام خلافی پلاک " + key, price, 100, MetalRoutes.code());
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < FINES.length; i++)
            if (FINES[i][0].equals(key) && !st.paidBills.contains(billId(FINES[i]) + "/" + payId(FINES[i]))) found.add(i);
        Map<String, Object> saved = obj("id", lookups.size() + 1, "customer_id", c.id, "machine_type", machine,
                "plate", plate, "fines", found, "create_time", System.currentTimeMillis() / 1000);
        lookups.add(saved);
        if (found.isEmpty()) return Reply.status(1, 0, "خلافی برای این پلاک ثبت نشده است", null);
        List<Object> violations = new ArrayList<>();
        List<String> bills = new ArrayList<>();
        for (int i : found) {
            Object[] f = FINES[i];
            bills.add(billId(f) + "/" + payId(f));
            violations.add(obj("amount", f[4], "bill_id", billId(f), "payment_id", payId(f), "serial", f[9],
                    "city", f[5], "date_jalali", f[7], "desc", f[2], "place", f[6], "time", f[8], "type", f[1],
                    "code", f[3], "has_image", f[11], "unique_id", unique(f), "officer_code", f[10], "unit_text", "تومان"));
        }
        Map<String, Object> detail = (Map<String, Object>) fine(saved).get("detail");
        st.billParts.put(detail.get("bill_id") + "/" + detail.get("pay_id"), bills);
        return Reply.ok(obj("detail", obj("violations_number", detail.get("violations_number"),
                "total_amount", detail.get("total_amount"), "bill_id", detail.get("bill_id"),
                "pay_id", detail.get("pay_id"), "unit_text", "تومان"),
                "plate", plate, "violations", violations));
    }

    private Object verify(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        String[] p = pending.get(c.id);
        if (p == null || !p[1].equals(r.get("mobile")) || !p[2].equals(r.get("otp_code")))
            return Reply.fail("کد تایید نادرست است");
        pending.remove(c.id);
        verified.add(p[0]);
        return Reply.status(1, 1, "کد تایید شد", null);
    }

    /** A saved lookup in get-traffic-fines' keys. */
    private Map<String, Object> fine(Map<String, Object> lookup) {
        List<Object> violations = new ArrayList<>();
        long total = 0;
        for (int i : (List<Integer>) lookup.get("fines")) {
            Object[] f = FINES[i];
            total += (long) f[4];
            violations.add(obj("price", f[4], "unit_text", "تومان", "serial", f[9], "type", f[1],
                    "way", f[10].equals("-") ? "دوربین" : "مامور", "desc", f[2], "city", f[5], "place", f[6],
                    "code", f[3], "date", f[7], "time", f[8], "bill_id", billId(f), "pay_id", payId(f),
                    "has_image", f[11], "unique_id", unique(f), "officer_code", f[10]));
        }
        String bill = total > 0 ? billId(lookup) : "";
        return obj("detail", obj("vio_id", lookup.get("id"), "violations_number", violations.size(), "total_amount", total,
                "unit_text", "تومان", "kind", "traffic_plate", "barcode", "", "machine_type", lookup.get("machine_type"),
                "bill_id", bill, "pay_id", bill.isEmpty() ? "" : ServiceRoutes.payId(bill, total, "301"),
                "create_time", lookup.get("create_time")),
                "plate", lookup.get("plate"), "violations", violations);
    }

    private Object image(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        for (Map<String, Object> l : lookups)
            if (l.get("customer_id").equals(c.id))
                for (int i : (List<Integer>) l.get("fines"))
                    if (unique(FINES[i]).equals(r.get("unique_id")) && (int) FINES[i][11] == 1)
                        return Reply.ok(obj("plate_img", s.root() + "files/traffic/" + unique(FINES[i]) + "-plate.png",
                                "vehicle_img", s.root() + "files/traffic/" + unique(FINES[i]) + "-vehicle.png"));
        return Reply.fail("تصویری برای این تخلف ثبت نشده است");
    }

    private Object recent(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> l : lookups) {
            if (!l.get("customer_id").equals(c.id)) continue;
            if (l.get("id").equals((int) r.num("id"))) return Reply.ok(obj("traffic_fine", fine(l)));
            list.add(0, fine(l));
        }
        return r.num("id") > 0 ? Reply.fail("استعلام یافت نشد") : Reply.ok(obj("traffic_fines", list));
    }
}
