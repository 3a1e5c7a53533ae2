/*
 * Holds the personal details, document image references and state of one Auth record as Gson maps
 * it from JSON. Several fields are renamed from their keys: melli_code to code, melli_code_receipt
 * to codeReceipt, operator_desc to operationDesc, and the melli_card image keys to idCardFrontImg
 * and idCardBackImg. Status, payed and the city and province ids arrive as ints, and send_time
 * arrives as a long.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Auth implements Serializable {
    @SerializedName("melli_code")
    public String code;
    @SerializedName("fname")
    public String fname;
    @SerializedName("lname")
    public String lname;
    @SerializedName("gender")
    public String gender;
    @SerializedName("card_number")
    public String cardNumber;
    @SerializedName("melli_code_receipt")
    public String codeReceipt;
    @SerializedName("birth_date")
    public String birthDate;
    @SerializedName("certificate_number")
    public String certificateNumber;
    @SerializedName("address")
    public String address;
    @SerializedName("certificate_img")
    public String certificateImg;
    @SerializedName("melli_card_front_img")
    public String idCardFrontImg;
    @SerializedName("melli_card_back_img")
    public String idCardBackImg;
    @SerializedName("postal_code")
    public String postalCode;
    @SerializedName("city_id")
    public int cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("province_id")
    public int provinceId;
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("payed")
    public int payed;
    @SerializedName("status")
    public int status;
    @SerializedName("operator_desc")
    public String operationDesc;
    @SerializedName("send_time")
    public long sendTime;
    @SerializedName("level")
    public String level;
    @SerializedName("auth_video_avail")
    public boolean authVideoAvail;
    @SerializedName("city_code")
    public String cityCode;
    @SerializedName("auth_video")
    public String authVideo;

    /**
     * These four fields have no SerializedName, so Gson uses the Java field names as their JSON
     * keys.
     */
    public String idCardFrontFileId;
    public String idCardBackFileId;
    public String certificateFileId;
    public String authVideoFileId;
}
