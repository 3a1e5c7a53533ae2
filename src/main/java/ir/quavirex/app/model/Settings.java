/*
 * Holds app-wide settings decoded by Gson, from support contacts and app status to payment limits
 * and gift rules. Several fields take names unlike their keys (socialPhone1 reads support_phone1,
 * clubGiftGold reads subset_gift_gold), so search by the annotation string when tracing a key.
 * getActiveMetals is the only method and turns one comma-joined field into an array.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Settings implements Serializable {

    @SerializedName("support_phone1")
    public String socialPhone1;

    @SerializedName("support_phone2")
    public String socialPhone2;

    @SerializedName("support_mobile")
    public String socialMobile;

    @SerializedName("support_site")
    public String socialSite;

    @SerializedName("support_email")
    public String socialEmail;

    @SerializedName("support_instagram")
    public String socialInstagram;

    @SerializedName("app_desc")
    public String appDesc;

    @SerializedName("support_telegram")
    public String socialTelegram;

    @SerializedName("support_whatsapp")
    public String socialWhatsApp;

    @SerializedName("app_status")
    public int appStatus;

    @SerializedName("chance_status")
    public int chanceStatus;

    @SerializedName("app_version")
    public String version;

    @SerializedName("app_website")
    public String appWebsite;

    /**
     * Payment limits are longs rather than ints, so amounts past about 2.1 billion fit; authPrice
     * and the gift fields below stay int.
     */
    @SerializedName("min_payment_price")
    public long minPaymentPrice;

    @SerializedName("update_from_market_enabled")
    public int updateFromMarket;

    @SerializedName("min_payment_increase_price")
    public long minPaymentIncreasePrice;

    @SerializedName("max_payment_increase_price")
    public long maxPaymentIncreasePrice;

    @SerializedName("min_payment_request")
    public long minPaymentRequest;

    @SerializedName("payment_ways")
    public String paymentWays;

    /**
     * These four have initializers; because the class keeps its implicit no-argument constructor,
     * Gson runs them, so a missing key leaves 0, 0, false and true rather than the plain type
     * defaults.
     */
    @SerializedName("payment_link_min_price")
    public long paymentLinkMinPrice = 0L;

    @SerializedName("payment_link_max_price")
    public long paymentLinkMaxPrice = 0L;

    @SerializedName("can_create_payment_link")
    public boolean canCreatePaymentLink = false;

    @SerializedName("payment_link_status")
    public boolean paymentLinkStatus = true;

    @SerializedName("max_payment_price")
    public long maxPaymentPrice;

    @SerializedName("down_link")
    public String downloadURL;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("img_toolbar")
    public String imgToolbar;

    @SerializedName("authenticate_price")
    public int authPrice;

    @SerializedName("login_sms_timeout")
    public int loginSmsTimeout;

    @SerializedName("active_metals")
    public String activeMetals;

    @SerializedName("min_gold_gift_card")
    public int minGoldGiftCard;

    @SerializedName("traffic_fines_plate_desc")
    public String trafficFinesPlateDesc;

    @SerializedName("subset_code_active")
    public int subsetCodeStatus;

    @SerializedName("subset_gift_gold")
    public int clubGiftGold;

    @SerializedName("subset_first_login_gift_gold")
    public int clubSignUpGiftGold;

    @SerializedName("exchange_gold_gift_to_gold_status")
    public int clubConvertGoldStatus;

    @SerializedName("exchange_gold_gift_to_gold_desc")
    public String exchangeGoldGiftToGoldDesc;

    @SerializedName("min_gold_conversion")
    public int clubConvertGoldMin;

    /**
     * Splits on each comma with String.split, which keeps spaces and drops trailing empty parts:
     * "gold, silver," gives ["gold", " silver"]. It throws NullPointerException when activeMetals
     * was never set or came as null.
     */
    public String[] getActiveMetals() {
        return activeMetals.split(",");
    }

}
