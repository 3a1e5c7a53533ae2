package ir.quavirex.app.api;

import java.util.ArrayList;
import java.util.List;

import ir.quavirex.app.BuildConfig;
import ir.quavirex.app.model.ConfigFile;
import ir.quavirex.app.model.CreditCard;
import ir.quavirex.app.model.Gift;

/**
 * App-wide settings. The server addresses are a setting: they default to the stand-in server on
 * this machine, and setServer points them all at the root the server got (e.g. its free port).
 * The fields the code assigns at run time (settings reply, selected card, amounts) are not final.
 */
public class Config {

    // server addresses
    public static String BASE_API_URL_V3 = "http://127.0.0.1:8080/api/v3/";
    public static String BASE_API_URL_V4 = "http://127.0.0.1:8080/api/v4/";
    public static String BASE_API_URL_IMAGE = "http://127.0.0.1:8080/files/";
    public static String BASE_API_URL_INAX = "http://127.0.0.1:8080/inax/";
    public static final String INAX_USERNAME = "app";
    public static final String INAX_PASSWORD = "app";

    /**
     * Points every server address at root, which ends with "/" (e.g. "http://127.0.0.1:41234/").
     */
    public static void setServer(String root) {
        BASE_API_URL_V3 = root + "api/v3/";
        BASE_API_URL_V4 = root + "api/v4/";
        BASE_API_URL_IMAGE = root + "files/";
        BASE_API_URL_INAX = root + "inax/";
    }

    // the app itself
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
    public static final String PACKAGE_NAME = BuildConfig.APPLICATION_ID;
    // true skips the kill switch and package checks of the settings reply
    public static final boolean TEST_MODE = false;
    // 0 no store (direct download), 1 Google Play, 2 Bazaar, 3 Myket, 4 IranApps
    public static final int APP_MARKET = 0;
    public static final String SHARE_APP = "کیف پول طلا و پرداخت؛ نصب کنید و با کد معرف من هدیه بگیرید.";
    public static final boolean GAME = true;
    public static final String USER_STATUS = "";
    public static final boolean RTL = true;
    public static final int CASINO_ACTIVE = 1;
    public static final String FESTIVAL_URL = "";
    public static final boolean AUTO_CALCULATE_METAL_PRICE = true;
    public static final String PHYSICAL_SAMPLE_GOLD_IMG = "";
    public static final String PHYSICAL_SAMPLE_SILVER_IMG = "";
    public static final List<Gift> GIFTS = new ArrayList<>();

    // from the settings reply (chance section)
    public static int CHANGE_REPETITION_HOUR;
    public static int EXCHANGE_COIN_TO_PRICE_STATUS;
    public static double COIN_PRICE_CONVERSION;
    public static int MIN_COIN_CONVERSION;

    // handed between screens
    public static long EDITMONEY;
    public static CreditCard SELECTED_CARD;
    public static ConfigFile SELECTED_BITMAP;
    public static String IMAGE_UNIQUE;
}
