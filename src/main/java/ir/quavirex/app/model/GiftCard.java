/*
 * Gson-mapped gift card holding a code, value and message plus the type, design, color and pattern
 * that set its look.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftCard implements Serializable {
    /**
     * Package-private, so only code in this package can read the id.
     */
    @SerializedName("id")
    int id;
    @SerializedName("code")
    public String code;
    @SerializedName("value")
    public String value;
    @SerializedName("message")
    public String message;
    @SerializedName("type")
    public String type;
    @SerializedName("design")
    public String design;
    @SerializedName("color")
    public String color;
    @SerializedName("pattern")
    public String pattern;

    /**
     * Known values for the pattern, design and color fields; compare them with equals, since those
     * fields hold strings parsed from JSON.
     */
    public static String GIFT_CARD_PATTERN_NORMAL="normal";
    public static String GIFT_CARD_PATTERN_DOTS="dots";
    public static String GIFT_CARD_PATTERN_MODERN="modern";

    public static String GIFT_CARD_DESIGN_BALLOONS_BLACK_GOLD ="balloons_black_gold";
    public static String GIFT_CARD_DESIGN_RIBBON_GOLDEN ="ribbon_golden";

    public static String GIFT_CARD_COLOR_LIGHT ="light";
    public static String GIFT_CARD_COLOR_GOLD ="gold";
    public static String GIFT_CARD_COLOR_BLACK ="black";
}
