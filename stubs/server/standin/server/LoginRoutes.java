// Stand-in server: login by mobile number and SMS code (the SMS stand-in's outbox), referral codes,
// the PIN and fingerprint token, basic identity ("zero" level), the profile name and the texts and
// per-type data of systems/getAppConfig/.
package standin.server;

import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.obj;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class LoginRoutes {

    private final Store st;
    /** Login codes sent and not yet used: mobile → {code, expiry millis}. */
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Random random = new Random();

    private LoginRoutes(Store st) {
        this.st = st;
    }

    static void install(StandInServer s) {
        LoginRoutes l = new LoginRoutes(s.store);
        s.store.configTexts.put("term_html", "<h3>قوانین و مقررات</h3><p>با ورود به برنامه، این قوانین را می‌پذیرید."
                + " خرید و فروش طلا و نقره به قیمت روز انجام می‌شود و موجودی شما نزد ما محفوظ است.</p>");
        s.store.configTexts.put("app_about_default_html", "<h3>درباره ما</h3><p>کیف پول طلا و نقره برای خرید، فروش،"
                + " انتقال و دریافت فیزیکی فلزات گرانبها.</p>");
        s.store.configTexts.put("subsets_help_html", "<p>کد معرف خود را برای دوستانتان بفرستید. پس از ثبت نام و"
                + " احراز هویت آن‌ها، طلای هدیه دریافت می‌کنید.</p>");
        s.store.configTexts.put("withdraw_help_html", "<p>مبلغ درخواستی حداکثر تا دو روز کاری به کارت بانکی"
                + " انتخاب شده واریز می‌شود.</p>");
        // 1: a customer who came in without a referral code must enter one (SubsetActivity).
        s.store.settings.get("club").put("subset_code_required", 0);
        s.v4("systems/login/login-customer/", l::login);
        s.v4("systems/login/verify-customer/", l::verify);
        s.on("api/v3/checkSubsetCode/", r -> l.st.bySubsetCode(r.get("code")) == null
                ? Reply.fail("کد معرف نامعتبر است") : Reply.ok(null));
        s.v4("main/customer/check-confirm-subset-code/", l::confirmSubset);
        s.v4("systems/getAppConfig/", l::config);
        s.v4("main/authenticate/zero-auth/", l::zeroAuth);
        s.v4("main/customer/update-pin/", l::updatePin);
        s.v4("main/customer/verify-pin/", l::verifyPin);
        s.v4("main/customer/get-finger-print/", r -> r.customer == null ? Reply.fail("ابتدا وارد شوید")
                : Reply.ok(obj("finger_print", r.customer.fingerPrint)));
        s.v4("main/customer/forget-pin/", l::forgetPin);
        s.v4("main/customer/update-profile/", l::updateProfile);
    }

    private Object login(StandInServer.Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("09\\d{9}")) return Reply.fail("شماره موبایل نامعتبر است");
        String code = String.format("%05d", random.nextInt(100000));
        long timeout = ((Number) st.settings.get("setting").get("login_sms_timeout")).longValue();
        codes.put(mobile, new Object[]{code, System.currentTimeMillis() + timeout * 1000});
        st.sms.add(new String[]{mobile, "کد ورود شما: " + code});
        return Reply.ok(null);
    }

    private Object verify(StandInServer.Req r) {
        String mobile = r.get("mobile");
        Object[] sent = codes.get(mobile);
        if (sent == null || !sent[0].equals(r.get("login_code"))) return Reply.fail("کد وارد شده صحیح نیست");
        if (System.currentTimeMillis() > (long) sent[1]) return Reply.fail("کد منقضی شده است، دوباره ارسال کنید");
        Store.Customer presenter = null;
        Store.Customer c = st.byMobile(mobile);
        if (c == null && !r.get("subset_code").isEmpty()) {
            presenter = st.bySubsetCode(r.get("subset_code"));
            if (presenter == null) return Reply.fail("کد معرف نامعتبر است");
        }
        codes.remove(mobile);
        boolean isNew = c == null;
        if (isNew) {
            c = st.newCustomer(mobile);
            if (presenter != null) refer(c, presenter);
        } else {
            c.token = java.util.UUID.randomUUID().toString();
        }
        String next = mustEnterSubset(st, c) ? "subset" : "pin";
        // Status 2: an account with a PIN (unlock); 1: the PIN is yet to be made.
        return Reply.status(1, c.pin.isEmpty() ? 1 : 2, isNew ? "خوش آمدید" : "ورود انجام شد",
                obj("token", c.token, "next_page", next));
    }

    /** Whether check-have-pin's should_subset holds for this customer. */
    static boolean mustEnterSubset(Store st, Store.Customer c) {
        return ((Number) st.settings.get("club").get("subset_code_required")).intValue() == 1 && !c.subsetConfirmed;
    }

    /** The referred customer gets the first-login gift gold (mg); the presenter's comes at identity. */
    private void refer(Store.Customer c, Store.Customer presenter) {
        c.invitedBy = presenter.subsetCode;
        c.subsetConfirmed = true;
        c.goldGift += ((Number) st.settings.get("club").get("subset_first_login_gift_gold")).longValue();
    }

    private Object confirmSubset(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        Store.Customer presenter = st.bySubsetCode(r.get("code"));
        if (presenter == null || presenter == c) return Reply.fail("کد معرف نامعتبر است");
        if (c.subsetConfirmed) return Reply.fail("کد معرف قبلا ثبت شده است");
        refer(c, presenter);
        return Reply.ok(null);
    }

    private Object config(StandInServer.Req r) {
        if (r.form.containsKey("key")) {
            return Reply.ok(obj("config", st.configTexts.getOrDefault(r.get("key"), "")));
        }
        Map<String, Object> type = st.configTypes.get(r.get("type"));
        return type == null ? Reply.fail("تنظیمات یافت نشد") : Reply.ok(type);
    }

    private Object zeroAuth(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (r.get("fname").isBlank() || r.get("lname").isBlank()) return Reply.fail("نام و نام خانوادگی را وارد کنید");
        if (!r.get("code").matches("\\d{10}")) return Reply.fail("کد ملی باید ۱۰ رقم باشد");
        for (Store.Customer o : st.customers)
            if (o != c && r.get("code").equals(o.nationalCode)) return Reply.fail("این کد ملی قبلا ثبت شده است");
        boolean first = MainRoutes.canUse(c) == 0;
        c.fname = r.get("fname");
        c.lname = r.get("lname");
        c.nationalCode = r.get("code");
        c.birthDate = r.get("birth_date");
        c.gender = r.get("gender");
        if (c.authLevel.isEmpty()) c.authLevel = r.get("level");
        Store.Customer presenter = c.invitedBy.isEmpty() ? null : st.bySubsetCode(c.invitedBy);
        if (first && presenter != null)
            presenter.goldGift += ((Number) st.settings.get("club").get("subset_gift_gold")).longValue();
        return Reply.status(1, 1, "اطلاعات شما ثبت شد", auth(c));
    }

    /** The identity record as model/Auth's keys. */
    static Map<String, Object> auth(Store.Customer c) {
        return obj("melli_code", c.nationalCode, "fname", c.fname, "lname", c.lname, "gender", c.gender,
                "birth_date", c.birthDate, "level", c.authLevel, "status", 1, "payed", 0);
    }

    private Object updatePin(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (!r.get("new_pin").matches("\\d{4}")) return Reply.fail("رمز باید ۴ رقم باشد");
        c.pin = r.get("new_pin");
        if (r.form.containsKey("finger_print")) c.fingerPrint = r.get("finger_print");
        return Reply.status(1, 1, "رمز ثبت شد", MainRoutes.profile(st, c));
    }

    private Object verifyPin(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        String pin = r.get("pin");
        if (c.pin.isEmpty() || !(pin.equals(c.pin) || !c.fingerPrint.isEmpty() && pin.equals(c.fingerPrint)))
            return Reply.fail("رمز وارد شده صحیح نیست");
        return Reply.ok(MainRoutes.profile(st, c));
    }

    /** Sends a new PIN by SMS in place of the forgotten one. */
    private Object forgetPin(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        c.pin = String.format("%04d", random.nextInt(10000));
        st.sms.add(new String[]{c.mobile, "رمز جدید شما: " + c.pin});
        return Reply.status(1, 1, "رمز جدید برای شما پیامک شد", null);
    }

    private Object updateProfile(StandInServer.Req r) {
        Store.Customer c = r.customer;
        if (c == null) return Reply.fail("ابتدا وارد شوید");
        if (r.get("fname").isBlank() || r.get("lname").isBlank()) return Reply.fail("نام و نام خانوادگی را وارد کنید");
        c.fname = r.get("fname");
        c.lname = r.get("lname");
        return Reply.ok(MainRoutes.profile(st, c));
    }
}
