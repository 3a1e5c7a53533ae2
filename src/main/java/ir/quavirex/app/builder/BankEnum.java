/*
 * Maps a card number to its bank. getBankEnumByCardNumber tries each constant's prefixes in
 * declaration order, returns the first match and otherwise falls back to UNKNOWN.
 * getBankNameByBankEnum gives the Persian display name stored on the constant.
 */
package ir.quavirex.app.builder;

/**
 * Iranian banks by the first six digits of their card numbers (the issuer prefix). The constant's
 * name is the bank's code; UNKNOWN is for any other prefix.
 */
public enum BankEnum {
    MELLI("بانک ملی", "603799"),
    SEPAH("بانک سپه", "589210"),
    SADERAT("بانک صادرات", "603769"),
    MELLAT("بانک ملت", "610433", "991975"),
    TEJARAT("بانک تجارت", "627353", "585983"),
    KESHAVARZI("بانک کشاورزی", "603770", "639217"),
    MASKAN("بانک مسکن", "628023"),
    REFAH("بانک رفاه", "589463"),
    POST("پست بانک", "627760"),
    TOSEE_SADERAT("بانک توسعه صادرات", "627648", "207177"),
    SANAT_MADAN("بانک صنعت و معدن", "627961"),
    TOSEE_TAAVON("بانک توسعه تعاون", "502908"),
    EGHTESAD_NOVIN("بانک اقتصاد نوین", "627412"),
    PARSIAN("بانک پارسیان", "622106", "639194", "627884"),
    PASARGAD("بانک پاسارگاد", "502229", "639347"),
    KARAFARIN("بانک کارآفرین", "627488", "502910"),
    SAMAN("بانک سامان", "621986"),
    SINA("بانک سینا", "639346"),
    SARMAYEH("بانک سرمایه", "639607"),
    AYANDEH("بانک آینده", "636214"),
    SHAHR("بانک شهر", "502806", "504706"),
    DEY("بانک دی", "502938"),
    GARDESHGARI("بانک گردشگری", "505416"),
    IRAN_ZAMIN("بانک ایران زمین", "505785"),
    KHAVARMIANEH("بانک خاورمیانه", "585947"),
    RESALAT("بانک رسالت", "504172"),
    MEHR_IRAN("بانک مهر ایران", "606373"),
    MARKAZI("بانک مرکزی", "636795"),
    /**
     * Has no prefixes, so the loop never matches it; it is only reached through the fallback
     * return.
     */
    UNKNOWN("بانک نامشخص");

    private final String name;
    private final String[] prefixes;

    BankEnum(String name, String... prefixes) {
        this.name = name;
        this.prefixes = prefixes;
    }

    /**
     * The card number must not be null. It is matched as raw text, so "6104331234567890" gives
     * MELLAT, while "6104 33..." or a number with Persian digits gives UNKNOWN.
     */
    public static BankEnum getBankEnumByCardNumber(String cardNumber) {
        for (BankEnum bank : values()) {
            for (String prefix : bank.prefixes) {
                if (cardNumber.startsWith(prefix)) return bank;
            }
        }
        return UNKNOWN;
    }

    public static String getBankNameByBankEnum(BankEnum bank) {
        return bank.name;
    }
}
