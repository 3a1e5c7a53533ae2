package ir.quavirex.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Token;

/**
 * The user's data by the names the screens ask for. Nothing writes the session here: the token and
 * mobile are read from the Token the login stores through PrefSharedManager (read raw, because
 * PrefSharedManager.getToken falls back to this class), the download link from the stored Settings
 * and the name, image and referral code from the stored Profile. Only the numbers and bill ids a
 * screen remembers for next time are kept under this class's own keys, in the same preferences
 * file. With edit true, setters collect into an editor that apply() writes.
 */
public class DataModel {

    private static final String PREFS = "shpre";
    private static final String TOKEN = "token";
    private static final String BILL_TOKEN = "dm_bill_token";
    private static final String BILL_PAY = "dm_bill_pay";
    private static final String BILL_MOBILE = "dm_bill_mobile";
    private static final String SHARJ_MOBILE = "dm_sharj_mobile";
    private static final String INTERNET_MOBILE = "dm_internet_mobile";

    private final Context context;
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public DataModel(Context context, boolean edit) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (edit) editor = preferences.edit();
    }

    private Token token() {
        Token token = new Gson().fromJson(preferences.getString(TOKEN, ""), Token.class);
        return token == null ? new Token() : token;
    }

    private Profile profile() {
        return new PrefSharedManager(context).getProfile();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public boolean getISLOGINED() {
        return token().isLogin();
    }

    public void setISLOGINED(boolean logined) {
        Token token = token();
        token.setLogin(logined);
        editor.putString(TOKEN, new Gson().toJson(token));
    }

    public String getMOBILE() {
        return text(token().getUser());
    }

    public String getTOKEN() {
        return text(token().getToken());
    }

    public String getDownloadLink() {
        return text(new PrefSharedManager(context).getSetting().downloadURL);
    }

    public String getREFCODE() {
        return text(profile().getSubsetCode());
    }

    public String getFULLNAME() {
        return text(profile().getName());
    }

    public String getIMAGE() {
        return text(profile().getImg());
    }

    // the app stores no password, user id, referral link or referral text
    public String getPASSWORD() {
        return "";
    }

    public String getID() {
        return "";
    }

    public String getREFLINK() {
        return "";
    }

    public String getREFTEXT() {
        return "";
    }

    public String getBillToken() {
        return preferences.getString(BILL_TOKEN, "");
    }

    public void setBillToken(String billToken) {
        editor.putString(BILL_TOKEN, billToken);
    }

    public String getBillPay() {
        return preferences.getString(BILL_PAY, "");
    }

    public void setBillPay(String billPay) {
        editor.putString(BILL_PAY, billPay);
    }

    public String getBill_Save_Mobile() {
        return preferences.getString(BILL_MOBILE, "");
    }

    public void setBill_Save_Mobile(String mobile) {
        editor.putString(BILL_MOBILE, mobile);
    }

    public String getSharj_Save_Mobile() {
        return preferences.getString(SHARJ_MOBILE, "");
    }

    public void setSharj_Save_Mobile(String mobile) {
        editor.putString(SHARJ_MOBILE, mobile);
    }

    public String getInternet_Save_Mobile() {
        return preferences.getString(INTERNET_MOBILE, "");
    }

    public void setInternet_Save_Mobile(String mobile) {
        editor.putString(INTERNET_MOBILE, mobile);
    }

    public void apply() {
        editor.apply();
    }

    /**
     * Removes this class's own keys, together with any changes still in the editor.
     */
    public void removeAllData() {
        SharedPreferences.Editor e = editor != null ? editor : preferences.edit();
        e.remove(BILL_TOKEN).remove(BILL_PAY).remove(BILL_MOBILE).remove(SHARJ_MOBILE).remove(INTERNET_MOBILE).apply();
    }
}
