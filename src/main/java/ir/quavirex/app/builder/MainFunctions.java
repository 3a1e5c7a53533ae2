/*
 * Collects the app's shared helpers on top of Functions and binds them to the Context given at
 * construction, which is kept together with a Toast wrapper for messages. Server-sent Click
 * objects go through clickJsonIntent, which either shows a bottom-sheet dialog at once or returns
 * an Intent carrying the click options as string extras; clickJson then starts that Intent only
 * when something resolves it. Other methods build chained GuideView tutorials, format dates,
 * weights, card numbers, shaba numbers and plates for display, and convert between JSON and models
 * with Gson. Plate lists are kept de-duplicated in PrefSharedManager. Many methods cast the
 * context to Activity, FragmentActivity or MainActivity, so callers must pass a context of that
 * kind.
 */
package ir.quavirex.app.builder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.santalu.maskedittext.MaskEditText;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.AddressActivity;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.BuyChargeActivity;
import ir.quavirex.app.activity.BuyGiftCardActivity;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.activity.CasinoActivity;
import ir.quavirex.app.activity.ChallengesActivity;
import ir.quavirex.app.activity.ClubActivity;
import ir.quavirex.app.activity.CreditCardActivity;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.FaqsActivity;
import ir.quavirex.app.activity.GiftCardsActivity;
import ir.quavirex.app.activity.GiftsActivity;
import ir.quavirex.app.activity.HtmlViewerActivity;
import ir.quavirex.app.activity.ItemActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.ManageBankingActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.MetalReceiveReqsActivity;
import ir.quavirex.app.activity.PaymentLinkActivity;
import ir.quavirex.app.activity.PaymentReqsActivity;
import ir.quavirex.app.activity.PaymentsLinkActivity;
import ir.quavirex.app.activity.PlansActivity;
import ir.quavirex.app.activity.PointsActivity;
import ir.quavirex.app.activity.ReceivePhysicalActivity;
import ir.quavirex.app.activity.RecentViolationActivity;
import ir.quavirex.app.activity.ScanActivity;
import ir.quavirex.app.activity.SignalActivity;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.activity.TransferActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.ChallengeStartDoBSFragment;
import ir.quavirex.app.bottom.CreditBottomFragment;
import ir.quavirex.app.bottom.GiftCardMenuBSFragment;
import ir.quavirex.app.bottom.GiftCardUseBSFragment;
import ir.quavirex.app.bottom.MySubsetCodeBSFragment;
import ir.quavirex.app.bottom.OfflineCardBSFragment;
import ir.quavirex.app.bottom.SocialBSFragment;
import ir.quavirex.app.databinding.ItemGiftCardBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.enums.PageType;
import ir.quavirex.app.model.Click;
import ir.quavirex.app.model.Customer;
import ir.quavirex.app.model.GiftCard;
import ir.quavirex.app.model.Paging;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.Save;
import ir.quavirex.app.model.TrafficFine;
import ir.quavirex.app.model.Violation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;

/**
 * Helpers called here without a definition in this class, such as text(), isURL(), isNumeric(),
 * isPackageInstalled() and copy(), come from Functions.
 */
public class MainFunctions extends Functions {

    /**
     * Set only by the one-argument constructor. Most methods read resources from it, start
     * activities with it or cast it to an Activity subtype, so the Context passed decides which
     * methods can run.
     */
    private Context context;
    /**
     * Shared message helper built from the same context. Every error, warning and success message
     * in this class goes through it except clipboard(), which creates its own instance.
     */
    Toast toast;

    public MainFunctions(Context context) {
        super(context);
        this.context = context;
        this.toast = new Toast(context);
    }

    /**
     * Leaves context and toast null. An instance built this way can only use methods that touch
     * neither field, for example extractSuffix, creditCardFormat or validationNationalCode.
     */
    public MainFunctions() {

    }


    /**
     * Returns the trailing run of ASCII letters and digits, or the whole text when the text does
     * not end in one. For example "PAY-ab12" gives "ab12", while "abc-" has no such run at its end
     * and is returned unchanged. Persian or other non-ASCII characters never count as part of the
     * suffix.
     */
    public static String extractSuffix(String text) {
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]+$");
        Matcher matcher = pattern.matcher(text);

        if (matcher.find()) {
            return matcher.group();
        } else {
            return text;
        }
    }


    /**
     * Builds the share message in four parts: the configured share text, the direct download link
     * from DataModel, a store link chosen by Config.APP_MARKET, and the referral code from the
     * saved profile. The profile must be present in PrefSharedManager, because getSubsetCode is
     * called on it directly.
     */
    public String shareAppString() {
        DataModel dataModel = new DataModel(context, false);

        PrefSharedManager prefSharedManager = new PrefSharedManager(context);
        String code = prefSharedManager.getProfile().getSubsetCode();
        String downLink = dataModel.getDownloadLink();

        String localList = "";


        // Each market code maps to that store's public app page for Config.PACKAGE_NAME. Any other
        // value leaves localList empty, so the message still has its blank-line separators but no
        // store section.
        switch (Config.APP_MARKET) {
            case 1: // google play
                localList = "دانلود از گوگل پلی :\n" + "https://play.google.com/store/apps/details?id=" + Config.PACKAGE_NAME;
                break;
            case 2: // bazzar
                localList = "دانلود از کافه بازار :\nhttps://cafebazaar.ir/app/" + Config.PACKAGE_NAME;
                break;
            case 3: // myket
                localList = "دانلود از مایکت :\nhttps://myket.ir/app/" + Config.PACKAGE_NAME;
                break;
            case 4: // iranapps
                localList = "دانلود از ایران اپس :\n" + "https://iranapps.ir/app/" + Config.PACKAGE_NAME;
                break;
        }

        // The result is laid out as share text, a blank line, the download label and link, a blank
        // line, the store section, a blank line, and the referral label followed by the code.
        return Config.SHARE_APP + "\n\n" +
                "دانلود مستقیم :" + "\n" + downLink + "\n\n" + localList + "\n\n" +
                "کد معرف :" + code;
    }


    /**
     * Sends the user to the configured store's rating page. Only market 1 has a browser fallback.
     * Markets 2 to 4 check that the store app is installed and show an error toast otherwise. Any
     * other market value does nothing.
     */
    public void rateMarketIntent() {
        switch (Config.APP_MARKET) {
            case 1:
                try {
                    // The market: scheme needs an installed store app. When no activity handles
                    // it, ActivityNotFoundException is caught and the same page opens through the
                    // https URL instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Config.PACKAGE_NAME)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Config.PACKAGE_NAME)));
                }

                break;
            case 2:
                // The intent is pinned to the store's package with setPackage, so it can only be
                // delivered when that package exists. The install check comes first so the user
                // gets a message instead of a failed launch.
                if (isPackageInstalled("com.farsitel.bazaar")) {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(Uri.parse("bazaar://details?id=" + Config.PACKAGE_NAME));
                    intent.setPackage("com.farsitel.bazaar");
                    context.startActivity(intent);
                } else {
                    toast.toastError(context.getString(R.string.bazaar_installation));
                }

                break;
            case 3:
                if (isPackageInstalled("ir.mservices.market")) {
                    String uri = "myket://comment?id=" + Config.PACKAGE_NAME;
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(uri));
                    context.startActivity(i);

                } else {
                    toast.toastError(context.getString(R.string.myket_installation));
                }
                break;
            case 4:
                if (isPackageInstalled("ir.tgbs.android.iranapp")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setPackage("ir.tgbs.android.iranapp");
                    i.setData(Uri.parse("http://iranapps.ir/app/" + Config.PACKAGE_NAME + "?a=comment&r=5"));
                    context.startActivity(i);
                } else {
                    toast.toastError(context.getString(R.string.iranapps_installation));
                }

                break;
        }
    }


    /**
     * Writes the bitmap as a PNG into the app cache and offers it through the system share
     * chooser. A FileProvider content URI is used so the receiving app can read a file that lives
     * in private storage.
     */
    public void shareQRcode(Bitmap bitmap) {
        try {
            // Every call writes to the same cache path images/image.png, so each share overwrites
            // the previous image. mkdirs simply returns false when the folder already exists.
            File file = new File(context.getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream stream = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            File imagePath = new File(context.getCacheDir(), "images");
            File newFile = new File(imagePath, "image.png");
            // The authority must match a FileProvider declared for this package, and the file must
            // sit under a path that provider exposes. Otherwise getUriForFile throws
            // IllegalArgumentException, which the IOException handler below does not catch.
            Uri uri = FileProvider.getUriForFile(context, Config.PACKAGE_NAME + ".fileprovider", newFile);

            if (uri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Grants the receiving app temporary read access to the content URI. Without this
                // flag the target could not open the shared image.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(uri, context.getContentResolver().getType(uri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری از طریق ..."));
            }

        } catch (IOException e) {
            e.printStackTrace();
            toast.toastError("متاسفانه خطایی در به اشتراک گذاشتن کد وجود دارد. می توانید از کد اسکرین شات گرفته و به اشتراک بگذارید");
        }

    }


    /**
     * Fills the !index! and !id! placeholders in a JSON template. Because replaceAll treats '$'
     * and '\' in the replacement text as group references and escapes, index and id must not
     * contain those characters.
     */
    public String elementReplacement(String jsonString, String index, String id) {
        return jsonString.replaceAll("!index!", index).replaceAll("!id!", id);
    }


    /**
     * Returns fixed demo data for a plate with three violations. The amounts add up to 612000 +
     * 612000 + 500000 = 1724000, which becomes totalPrice. Nothing here is read from the network
     * or from preferences.
     */
    public TrafficFine getSampleViolations() {

        int totalPrice = 0, total = 3;

        TrafficFine trafficFine = new TrafficFine();

        trafficFine.setPlate(" \u0627\u064a\u0631\u0627\u0646 15 \u0640\u0640  300\u064830");
        trafficFine.setPlateIR("15");
        trafficFine.setPlateOther("300\u064830");


        List<Violation> list = new ArrayList<>();
        // Each value of i selects one hard-coded record, so total must stay at 3. A larger total
        // would add empty Violation objects that have no amount.
        for (int i = 0; i < total; i++) {
            Violation violation = new Violation();
            if (i == 0) {

                totalPrice = totalPrice + 612000;


                violation.setAmount(612000);
                violation.setBillId("4084069300212");
                violation.setPaymentId("0000061210009");
                violation.setSerial("1500040203");

                violation.setCity("بجستان");
                violation.setDate("1399/7/25");
                violation.setDesc("تجاوز از سرعت مجاز (تا سی کیلومتر در ساعت)");
                violation.setPlace("محوربجستان");
                violation.setTime("14:49:00");
                violation.setType("تسلیمی");
                violation.setUnit("ریال");
            } else if (i == 1) {

                totalPrice = totalPrice + 612000;

                violation.setAmount(612000);
                violation.setBillId("4085062100202");
                violation.setPaymentId("0000071310003");
                violation.setSerial("1600050589");

                violation.setCity("نیشابور");
                violation.setDate("1399/10/17");
                violation.setDesc("عدم استفاده از کمربند ایمنی توسط راننده ");
                violation.setPlace("\u0645\u062d\u0648\u0631 \u0641\u064a\u0631\u0648\u0632\u0647");
                violation.setTime("19:34:00");
                violation.setType("دوبرگی");
                violation.setUnit("ریال");
            } else if (i == 2) {
                totalPrice = totalPrice + 500000;


                violation.setAmount(500000);
                violation.setBillId("4085969300212");
                violation.setPaymentId("0000063210109");
                violation.setSerial("1500060293");

                violation.setCity("مشهد");
                violation.setDate("1399/7/20");
                violation.setDesc("استفاده از شیشته دودی به نحوی که راننده ");
                violation.setPlace("محوراتوبان");
                violation.setTime("11:50:00");
                violation.setType("دوبرگی");
                violation.setUnit("ریال");
            }

            list.add(violation);
        }

        // The count and sum are set after the loop, so they always match the list that was built
        // above.
        trafficFine.setViolations(list);
        trafficFine.setTotalNum(total);
        trafficFine.setTotalPrice(totalPrice);
        trafficFine.setBarcode("70100043");

        return trafficFine;
    }

    //open link in default browser
    public void openLink(String link) {
        ((Activity) context).runOnUiThread(() -> {
            // The body runs on the UI thread, so this can be called from background callbacks, but
            // the context must be an Activity. An empty link shows an error, "{coming_soon}" shows
            // a warning, and anything else is opened with ACTION_VIEW. Exceptions such as a
            // missing handler are caught and reported with a toast.
            if (text(link).isEmpty()) {
                toast.toastError(context.getString(R.string.toast_error_url));
            } else {

                if (text(link).equals("{coming_soon}")) {
                    toast.toastWarning(context.getString(R.string.toast_warm_coming));
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast.toastError(context.getString(R.string.toast_error_url_2));
                    }

                }
            }
        });
    }

    /**
     * Converts a TrafficFine into an object with a "detail" object for the plate and totals, and a
     * "violations" array with one object per violation. A null argument gives an empty JSONObject
     * rather than null.
     */
    public JSONObject trafficToJson(TrafficFine trf) {
        JSONObject finalOBJ=new JSONObject();
        if (trf != null) {

            try {
                JSONObject jsonObjectDetail = new JSONObject();
                jsonObjectDetail.put("plate_number", trf.getPlate());
                jsonObjectDetail.put("plate_iran", trf.getPlateIR());
                jsonObjectDetail.put("plate_other", trf.getPlateOther());

                jsonObjectDetail.put("violations_number", trf.getTotalNum());
                jsonObjectDetail.put("total_amount", trf.getTotalPrice());
                jsonObjectDetail.put("barcode", trf.getBarcode());
                jsonObjectDetail.put("createtime", trf.getCreateTime());

                List<Violation> violationList = trf.getViolations();
                JSONArray jsonArrayViolations = new JSONArray();

                // The keys written here, such as date_jalali, payment_id and bill_id, are the
                // names consumers read. Renaming them changes the produced JSON.
                for (int i = 0; i < violationList.size(); i++) {
                    Violation violation = violationList.get(i);
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("amount", violation.getAmount());
                    jsonObject.put("date_jalali", violation.getDate());
                    jsonObject.put("time", violation.getTime());
                    jsonObject.put("type", violation.getType());
                    jsonObject.put("city", violation.getCity());
                    jsonObject.put("place", violation.getPlace());
                    jsonObject.put("desc", violation.getDesc());
                    jsonObject.put("serial", violation.getSerial());
                    jsonObject.put("payment_id", violation.getPaymentId());
                    jsonObject.put("bill_id", violation.getBillId());
                    jsonObject.put("unit", violation.getUnit());

                    jsonArrayViolations.put(jsonObject);

                }

                // Both parts are attached only after everything is built. If a JSONException is
                // thrown midway, the method still returns an empty object instead of a half-filled
                // one.
                finalOBJ.putOpt("detail",jsonObjectDetail);
                finalOBJ.putOpt("violations",jsonArrayViolations);

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        return  finalOBJ;

    }


    /**
     * Expects a Unix time in seconds; it is multiplied by 1000 for the calendar. The output is the
     * Persian short date, a separator, and hour:minute, converted by DigitConverter. For example,
     * minute 5 prints as "05", while the hour is not padded. Zero returns " - ".
     */
    public String getPersianDate(long time) {
        if (time != 0) {
            DigitConverter digitConverter = new DigitConverter();
            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setTimeInMillis(time * 1000);
            Calendar c = Calendar.getInstance();
            c.setTime(persianCalendar.getTime());
            int minute = c.get(Calendar.MINUTE);
            // Only the minute gets a leading zero. The hour comes from HOUR_OF_DAY, so the time
            // reads as 24-hour, for example 9:05 or 21:30.
            String date = persianCalendar.getPersianShortDate() + " ، " + c.get(Calendar.HOUR_OF_DAY) + ":" + (minute < 10 ? "0" + minute : minute);
            return digitConverter.convert(date);
        } else {
            return " - ";
        }
    }

    /**
     * Same seconds-based input and zero handling as getPersianDate, but returns only the converted
     * short date without a time.
     */
    public String getPersianDateSmall(long time) {
        if (time != 0) {
            DigitConverter digitConverter = new DigitConverter();
            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setTimeInMillis(time * 1000);
            Calendar c = Calendar.getInstance();
            c.setTime(persianCalendar.getTime());
            String date = persianCalendar.getPersianShortDate();
            return digitConverter.convert(date);
        } else {
            return " - ";
        }
    }

    /**
     * "0" means no code and returns defaultValue. For status key 1 or any key of 100 and above,
     * the trailing alphanumeric suffix of code is shown. Every other key shows " - ", whatever the
     * code is.
     */
    public String payCodeConfig(String code, String defaultValue, int key) {
        if (code.equals("0")) {
            return defaultValue;
        } else {
            if (key == 1 || key >= 100) {
                try {
                    return extractSuffix(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    return " - ";
                }

            } else {
                return " - ";
            }
        }

    }

    /**
     * Same rule as the three-argument overload, except that an empty code, not "0", gives " - ",
     * and there is no caller-supplied default.
     */
    public String payCodeConfig(String code, int key) {
        if (code.isEmpty()) {
            return " - ";
        } else {
            if (key == 1 || key >= 100) {
                try {

                    return extractSuffix(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    return " - ";
                }
            } else {
                return " - ";
            }

        }

    }


    /**
     * Opens the dialer with the number already filled in. ACTION_DIAL does not place the call, so
     * no call permission is needed.
     */
    public Intent callIntent(String mobileNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobileNumber, null));
    }


    /**
     * Status 1 or any status of 100 and above counts as success and gets the normal credit shape.
     * Every other value, including 0 and negatives, gets the danger shape.
     */
    public int getPaymentStatusColor(int status) {
        if (status == 1 || status >= 100) {
            return R.drawable.credit_shape;
        } else {
            if (status == 0) {
                return R.drawable.credit_shape_danger;
            }
        }

        return R.drawable.credit_shape_danger;
    }

    /**
     * Turns customers into an array of {full_name, mobile} objects in list order. If a put fails,
     * the possibly partial object is still appended, so the array length always equals the list
     * size.
     */
    public JSONArray getContactJSON(List<Customer> customers) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < customers.size(); i++) {
            Customer customer = customers.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("full_name", customer.getFullName());
                object.put("mobile", customer.getMobile());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Returns the first letter of the first word and of the last word, joined by a space. A single
     * word gives one letter. An empty string, a leading space or null makes charAt or split throw,
     * and that is caught and returned as "".
     */
    public String getInitials(String fullname) {
        try {
            String[] words = fullname.split(" ");
            char firstLetter1 = words[0].charAt(0);

            // Trace for "foo bar baz": split gives three words, so the result is 'f' + " " + 'b' =
            // "f b". Middle words are ignored.
            if (words.length > 1) {
                char firstLetter2 = words[words.length - 1].charAt(0);
                return firstLetter1 + " " + firstLetter2;
            } else {
                return String.valueOf(firstLetter1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
    }

    /**
     * Opens an SMS composer with the body prefilled through the sms_body extra. If that launch
     * throws, a plain sms: view intent is tried without the body, and an exception from that
     * second launch is not caught.
     */
    public void sendSMS(String number, String body) {

        try {
            Uri smsUri = Uri.parse("smsto:" + number);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
            intent.putExtra("sms_body", body);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)));
        }

    }


    /**
     * Maps the single characters "1" to "9" to randColor1 to randColor9 and "0" to randColor10.
     * Any other string, including longer numbers, falls to the secondary text color.
     */
    public int getRandColor(String color) {
        switch (color) {
            default:
                return R.color.colorTextSecondary;
            case "1":
                return R.color.randColor1;
            case "2":
                return R.color.randColor2;
            case "3":
                return R.color.randColor3;
            case "4":
                return R.color.randColor4;
            case "5":
                return R.color.randColor5;
            case "6":
                return R.color.randColor6;
            case "7":
                return R.color.randColor7;
            case "8":
                return R.color.randColor8;
            case "9":
                return R.color.randColor9;
            case "0":
                return R.color.randColor10;

        }
    }


    /**
     * Builds the money-transfer walkthrough as GuideViews linked through their listeners. When one
     * tip is dismissed, its listener shows the next. The views are built in reverse order so that
     * each lambda can refer to a successor that already exists. The context must be an Activity
     * whose layout contains every target id used below.
     */
    @SuppressLint("ResourceType")
    public List<GuideView> getTransMoneyHelp() {
        // Titles use FaceMedium, which is loaded from the bold font file. Content uses FaceLight,
        // which is loaded from the medium font file.
        Typeface FaceMedium = Typeface.createFromAsset(context.getAssets(), "fonts/font_primary_bold.ttf");
        Typeface FaceLight = Typeface.createFromAsset(context.getAssets(), "fonts/font_primary_medium.ttf");

        // Masking with 0xffffff drops the alpha byte, so the hex string holds only the RGB part
        // that an HTML font color attribute accepts.
        @ColorInt int textColor = ContextCompat.getColor(context, R.color.colorTextSecondary) & 0xffffff; // Cache the color int outside the span
        // This hex string is wrapped around each tip's text with a font tag. The "-n" markers in
        // the string resources are turned into double line breaks before Html.fromHtml parses
        // them.
        String textColorHex = "#" + Integer.toHexString(textColor);


        // 6 - price
        GuideView guideViewPrice = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.trans_money_helper_title_6))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.trans_money_helper_desc_6)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.cardPrice))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .build();

        // 5- scanner
        GuideView guideViewScanner = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.trans_money_helper_title_5))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.trans_money_helper_desc_5)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.btnScanner))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // The scanner tip hands off to the price tip. The price tip is built without a
                    // listener, so the chain stops there.
                    guideViewPrice.show();
                }).build();

        // 4- contact
        GuideView guideViewContact = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.trans_money_helper_title_4))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.trans_money_helper_desc_4)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.btnContact))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // The contact button tip is followed by the scanner tip.
                    guideViewScanner.show();
                }).build();

        // 3- receiver input
        GuideView guideViewReceiver = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.trans_money_helper_title_3))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.trans_money_helper_desc_3)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.etReceiverField))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // The receiver field tip is followed by the contact button tip.
                    guideViewContact.show();
                }).build();


        // 2.1- contact listing
        GuideView guideViewConsContactListing = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.trans_money_helper_title_7))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.trans_money_helper_desc_7)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.consContact))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // The contact listing tip jumps straight to the price tip, skipping the
                    // receiver, contact and scanner steps.
                    guideViewPrice.show();
                }).build();

        // 2- wallet to wallet
        GuideView guideViewWalletToWallet = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.trans_money_helper_title_2))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.trans_money_helper_desc_2)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.consWalletToWallet))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {

                    // Branches on layout state at dismissal time. When the contact list is
                    // visible, its tip comes next; otherwise the receiver field tip does.
                    if (((Activity) context).findViewById(R.id.consContact).getVisibility() == View.VISIBLE) {
                        guideViewConsContactListing.show();
                    } else {
                        guideViewReceiver.show();
                    }

                }).build();

        // 1- card to wallet
        GuideView guideViewCartToWallet = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.trans_money_helper_title_1))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.trans_money_helper_desc_1)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.consCartToWallet))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {

                    // The first tip, for card to wallet, leads to the wallet-to-wallet tip.
                    guideViewWalletToWallet.show();
                }).build();


        // The list holds all seven views with the entry tip first, so callers can start the chain
        // and check or hide any of them later.
        List<GuideView> guideViews = new ArrayList<>();
        guideViews.add(guideViewCartToWallet);
        guideViews.add(guideViewWalletToWallet);
        guideViews.add(guideViewConsContactListing);
        guideViews.add(guideViewReceiver);
        guideViews.add(guideViewContact);
        guideViews.add(guideViewScanner);
        guideViews.add(guideViewPrice);


        return guideViews;
    }

    /**
     * Builds the request-money walkthrough in the same reverse, listener-chained way. The order is
     * receiver, then cardDesc, then cardPrice, then the view that targets btnConfirm, then the
     * view that targets btnTransfer, which has an empty listener and ends the chain.
     */
    @SuppressLint("ResourceType")
    public List<GuideView> getRequestMoneyHelp() {
        Typeface FaceMedium = Typeface.createFromAsset(context.getAssets(), "fonts/font_primary_bold.ttf");
        Typeface FaceLight = Typeface.createFromAsset(context.getAssets(), "fonts/font_primary_medium.ttf");

        @ColorInt int textColor = ContextCompat.getColor(context, R.color.colorTextSecondary) & 0xffffff; // Cache the color int outside the span
        String textColorHex = "#" + Integer.toHexString(textColor);

        // 5 - transfer

        GuideView guideViewConfirm = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.request_money_helper_title_5))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.request_money_helper_desc_5)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.btnTransfer))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {

                }).build();

        // 4 - confirm
        GuideView guideViewTransfer = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.request_money_helper_title_4))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.request_money_helper_desc_4)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.btnConfirm))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // Hands off to the last tip, which targets btnTransfer.
                    guideViewConfirm.show();
                }).build();

        // 3 - card price
        GuideView guideViewCardPrice = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.request_money_helper_title_2))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.request_money_helper_desc_2)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.cardPrice))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // The card price tip is followed by the tip on btnConfirm.
                    guideViewTransfer.show();
                }).build();

        // 2 - card desc
        GuideView guideViewCardDesc = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.request_money_helper_title_3))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.request_money_helper_desc_3)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.cardDesc))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // The description tip is followed by the card price tip.
                    guideViewCardPrice.show();

                }).build();


        // 1 - receiver
        GuideView guideViewReceiver = new GuideView.Builder(context)
                .setTitle(context.getString(R.string.request_money_helper_title_1))
                .setContentSpan((Spannable) Html.fromHtml("<font color='" + textColorHex + "' >" + (context.getString(R.string.request_money_helper_desc_1)).replaceAll("-n", "<br><br>") + "</font>"))
                .setTargetView(((Activity) context).findViewById(R.id.consReceiver))
                .setContentTypeFace(FaceLight)
                .setTitleTypeFace(FaceMedium)
                .setContentTextSize(14)
                .setTitleTextSize(15)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // The receiver tip starts the chain and leads to the description tip.
                    guideViewCardDesc.show();
                }).build();

        // Only three of the five views are put in the returned list, in the order receiver, card
        // price, card description.
        List<GuideView> guideViews = new ArrayList<>();
        guideViews.add(guideViewReceiver);
        guideViews.add(guideViewCardPrice);
        guideViews.add(guideViewCardDesc);

        return guideViews;
    }


    /**
     * Returns true as soon as any view in the list is showing. An empty list returns false.
     */
    public boolean checkGuideViewIsShowing(List<GuideView> guideViewList) {
        for (int i = 0; i < guideViewList.size(); i++) {
            if (guideViewList.get(i).isShowing()) {

                return true;
            }
        }
        return false;
    }

    /**
     * Removes each showing guide straight from the activity's decor view, which closes it without
     * running its listener, so the chain does not continue. The context must be an Activity.
     */
    public void hideAllGuideViews(List<GuideView> guideViewList) {
        for (int i = 0; i < guideViewList.size(); i++) {
            if (guideViewList.get(i).isShowing()) {

                ((ViewGroup) ((Activity) context).getWindow().getDecorView()).removeView(guideViewList.get(i));
            }
        }

    }


    /**
     * Maps a localized gender label, after passing it through text(), to the stable key "man",
     * "woman" or "other". An unrecognized label gives "".
     */
    public String genderKey(String gender) {

        String result = "";

        gender = text(gender);

        if (gender.equals(context.getString(R.string.gender_man))) {
            result = "man";
        } else if (gender.equals(context.getString(R.string.gender_woman))) {
            result = "woman";
        } else if (gender.equals(context.getString(R.string.gender_other))) {
            result = "other";

        }

        return result;
    }

    /**
     * The inverse of genderKey: it turns a stored key back into the localized label. Any other key
     * gives "".
     */
    public String genderKeyToString(String gender) {

        String result = "";

        gender = text(gender);

        switch (gender) {
            case "man":
                result = context.getString(R.string.gender_man);
                break;
            case "woman":
                result = context.getString(R.string.gender_woman);
                break;

            case "other":
                result = context.getString(R.string.gender_other);
                break;

        }

        return result;
    }


    /**
     * Hides the social row when url is null, empty or contains "}", which treats a template
     * placeholder as no link. Otherwise it shows the url as the title and sets the icon. The view
     * must contain tvTitle and imgIcon.
     */
    public void socialButtonCreator(View view, String url, int imageResourceId) {

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imgIcon = view.findViewById(R.id.imgIcon);

        if (url == null || url.isEmpty() || url.contains("}")) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            tvTitle.setText(url);
            imgIcon.setImageResource(imageResourceId);
        }
    }

    /**
     * Returns a configured FishBun picker for one image, with a camera option and GIFs allowed.
     * The caller must still start it. The context must be an Activity.
     */
    public FishBunCreator selectPhotoLibConfig() {
        return FishBun.with((Activity) context)
                .setImageAdapter(new GlideAdapter())
                .setMaxCount(1)
                .setPickerSpanCount(3)
                .setActionBarColor(context.getResources().getColor(R.color.colorPrimary),
                        context.getResources().getColor(R.color.colorPrimaryDark), true)
                .setActionBarTitleColor(context.getResources().getColor(R.color.colorTextPrimaryInverse))
                .setAlbumSpanCount(1, 1)
                .setButtonInAlbumActivity(true)
                .setCamera(true)
                .exceptGif(false)
                .setReachLimitAutomaticClose(false)
                .setAllViewTitle(context.getString(R.string.title_image_selector_allview))
                .setActionBarTitle(context.getString(R.string.title_image_selector))
                .textOnImagesSelectionLimitReached(context.getString(R.string.title_image_selector_onimage))
                .textOnNothingSelected(context.getString(R.string.title_image_selector_error));
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, which Android scopes per app signing key, user and
     * device.
     */
    public String deviceID() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    //generic method for convert json string to an object
    public Object jsonToModel(String jsonArray, Type type) {
        // Gson parses the string into the given Type. The caller casts the Object result back to
        // the model class. Malformed JSON makes Gson throw JsonSyntaxException.
        Gson gson = new Gson();

        return gson.fromJson(jsonArray, type);
    }

    /**
     * Overload for an already parsed Gson JsonArray, which avoids parsing the text again.
     */
    public Object jsonToModel(JsonArray jsonArray, Type type) {

        Gson gson = new Gson();

        return gson.fromJson(jsonArray, type);
    }


    /**
     * Overload for a Gson JsonObject tree.
     */
    public Object jsonToModel(JsonObject jsonObject, Type type) {
        Gson gson = new Gson();

        return gson.fromJson(jsonObject, type);
    }

    /**
     * Overload for an org.json JSONObject. It goes through toString() because Gson cannot read
     * org.json types directly.
     */
    public Object jsonToModel(JSONObject jsonObject, Type type) {

        Gson gson = new Gson();

        return gson.fromJson(jsonObject.toString(), type);
    }

    /**
     * The loop's results are discarded. The returned value comes only from the final Gson call,
     * which maps the whole array onto the given Type.
     */
    public Object jsonToListModel(JsonArray jsonArray, Type type) {

        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
            String text = jsonObject.toString();
            jsonToModel(text, type);
        }

        Gson gson = new Gson();

        return gson.fromJson(jsonArray, type);

    }


    //generic method for convert json array to list of an object
    public Object jsonToListModel(String jsonArray, Type type) {

        // An empty string returns null rather than an empty list, so callers must null-check the
        // result.
        if (jsonArray.isEmpty()) {
            return null;
        }

        // JsonParser throws when the text is not a JSON array, for example an object, which keeps
        // malformed input from being mapped silently.
        JsonArray cs = JsonParser.parseString(jsonArray).getAsJsonArray();
        Gson gson = new Gson();

        return gson.fromJson(cs, type);
    }

    /**
     * Serializes a collection to a Gson tree. getAsJsonArray throws IllegalStateException if the
     * object does not serialize to an array.
     */
    public JsonArray listModelToJson(Object object) {

        Gson gson = new GsonBuilder().create();
        return gson.toJsonTree(object).getAsJsonArray();
    }

    /**
     * Overload for an org.json JSONArray, converted through its string form.
     */
    public Object jsonToListModel(JSONArray jsonArray, Type type) {

        Gson gson = new Gson();

        return gson.fromJson(jsonArray.toString(), type);
    }

    /**
     * Clears stored preferences through PrefSharedManager.resetData.
     */
    public void reset() {
        PrefSharedManager pref = new PrefSharedManager(context);
        pref.resetData();
    }


    /**
     * Maps server result codes to a page state: -10000 is not found, five error codes give an
     * error page, 0 is loading and 100 is OK. Any other code returns null, so callers must handle
     * null.
     */
    public ClientDisplay apiCodeToClient(int code) {
        ClientDisplay clientDisplay = null;
        switch (code) {
            case -10000:
                clientDisplay = ClientDisplay.PAGE_NOT_FOUND;
                break;
            case -1000:
            case -100:
            case -12:
            case -1000000:
            case -100000:
                clientDisplay = ClientDisplay.PAGE_ERROR;
                break;
            case 0:
                clientDisplay = ClientDisplay.PAGE_LOADING;
                break;
            case 100:
                clientDisplay = ClientDisplay.PAGE_OK;
                break;
        }

        return clientDisplay;
    }

    //convert Hashmap<String,Object> to key/value intent
    public Intent mapToBundleIntent(Intent intent, HashMap<String, Object> data) {
        // Copies every entry into the intent as a String extra. Values must be Strings, or the
        // cast throws ClassCastException. A null map returns the intent unchanged.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Both arrays come from the same unmodified map, so index i pairs each key with
                // its own value. Both arrays are rebuilt on every pass.
                intent.putExtra(((String) data.keySet().toArray()[i]), ((String) data.values().toArray()[i]));
            }
        }
        return intent;
    }

    /**
     * Same String-only copy as mapToBundleIntent, but into a fresh Bundle used as fragment
     * arguments. A null map gives an empty Bundle.
     */
    public Bundle mapToBundle(HashMap<String, Object> data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                bundle.putString(((String) data.keySet().toArray()[i]), ((String) data.values().toArray()[i]));
            }
        }
        return bundle;
    }

    /**
     * Resolves a server-driven Click in two levels. The event picks the category, intent, dialog
     * or activity, and the event option picks the target. Dialogs are shown directly and leave the
     * result null. Intent and activity options return an Intent, or null when nothing matches.
     */
    public Intent clickJsonIntent(Click click) {
        Intent intent = null;

        // A null click or a null event returns null. getEventOption must be non-null once the
        // event matches, because switching on a null String throws NullPointerException.
        if (click != null && click.getEvent() != null) {
            switch (click.getEvent()) {
                case "intent":
                    // weburl_int_android is the only recognized intent option. Any other option
                    // falls through and returns null.
                    switch (click.getEventOption()) {

                        case "weburl_int_android":
                            if (click.getOptions().containsKey("url")) {
                                // openLinkIntent itself toasts and returns null for empty,
                                // placeholder or badly formed links, so null can also come from
                                // here.
                                intent = openLinkIntent((String) click.getOptions().get("url"));
                            } else {
                                Log.w("Debug <CodeCom.../>", "clickJsonIntent: url key not fount");
                                // The error toast is shown only when the context is an Activity.
                                // The warning is still logged either way.
                                if (context instanceof Activity) {
                                    toast.toastError(context.getString(R.string.toast_url_parse));
                                }

                            }

                            break;
                    }
                    break;

                // Every dialog option casts the context to FragmentActivity or AppCompatActivity
                // to reach the fragment manager. The intent stays null, so clickJson starts
                // nothing for these.
                case "dialog":
                    switch (click.getEventOption()) {

                        case "deposit_wallet_dialog_android":
                            // The boolean selects deposit (true) or withdraw (false) in the same
                            // credit sheet.
                            new CreditBottomFragment(context, true).show(((FragmentActivity) context).getSupportFragmentManager(), "");
                            break;
                        case "withdraw_wallet_dialog_android":
                            new CreditBottomFragment(context, false).show(((FragmentActivity) context).getSupportFragmentManager(), "");
                            break;

                        case "social_dialog_android":
                            SocialBSFragment.newInstance().show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                            break;

                        case "my_subset_code_dialog_android":
                            new MySubsetCodeBSFragment().show(((FragmentActivity) context).getSupportFragmentManager(), "");
                            break;

                        case "offline_card_dialog_android":
                            // The click options become the sheet's argument Bundle through
                            // mapToBundle, so they must all be String values.
                            OfflineCardBSFragment.newInstance(mapToBundle(click.getOptions())).show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");

                            break;

                        case "challenge_starter_dialog_android":
                            ChallengeStartDoBSFragment.newInstance(mapToBundle(click.getOptions())).show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                            break;
                        // The sheet is stored in MainActivity's field before it is shown, so that
                        // activity keeps a reference to the open sheet. This option throws
                        // ClassCastException unless the context is a MainActivity.
                        case "gift_card_use_dialog_android":
                            ((MainActivity) context).giftCardUseBottomFragment = new GiftCardUseBSFragment();
                            ((MainActivity) context).giftCardUseBottomFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                            break;

                        case "gift_card_menu_dialog_android":
                            new GiftCardMenuBSFragment().show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                            break;

                    }
                    break;


                // Each activity option maps to one activity class. All options are copied as
                // string extras by mapToBundleIntent. Two keys share HtmlViewerActivity, and the
                // option values are what tell it which page to show.
                case "activity":
                    switch (click.getEventOption()) {

                        case "about_act_android":
                        case "term_act_android":
                            intent = mapToBundleIntent(new Intent(context, HtmlViewerActivity.class), click.getOptions());
                            break;

                        case "address_act_android":
                            intent = mapToBundleIntent(new Intent(context, AddressActivity.class), click.getOptions());
                            break;

                        case "authenticate_act_android":
                            intent = mapToBundleIntent(new Intent(context, AuthenticateActivity.class), click.getOptions());
                            break;

                        case "bill_act_android":
                            intent = mapToBundleIntent(new Intent(context, BillActivity.class), click.getOptions());
                            break;

                        case "buy_charge_act_android":
                            intent = mapToBundleIntent(new Intent(context, BuyChargeActivity.class), click.getOptions());
                            break;
                        case "buy_gift_card_act_android":
                            intent = mapToBundleIntent(new Intent(context, BuyGiftCardActivity.class), click.getOptions());
                            break;

                        case "buy_internet_act_android":
                            intent = mapToBundleIntent(new Intent(context, BuyInternetActivity.class), click.getOptions());
                            break;


                        case "casino_act_android":
                            intent = mapToBundleIntent(new Intent(context, CasinoActivity.class), click.getOptions());
                            break;


                        case "challenges_act_android":
                            intent = mapToBundleIntent(new Intent(context, ChallengesActivity.class), click.getOptions());
                            break;

                        case "credit_card_act_android":
                            intent = mapToBundleIntent(new Intent(context, CreditCardActivity.class), click.getOptions());
                            break;

                        case "credit_cards_act_android":
                            intent = mapToBundleIntent(new Intent(context, CreditCardsActivity.class), click.getOptions());
                            break;

                        case "faq_act_android":
                            intent = mapToBundleIntent(new Intent(context, FaqsActivity.class), click.getOptions());
                            break;


                        case "gift_cards_act_android":
                            intent = mapToBundleIntent(new Intent(context, GiftCardsActivity.class), click.getOptions());
                            break;

                        case "gifts_act_android":
                            intent = mapToBundleIntent(new Intent(context, GiftsActivity.class), click.getOptions());
                            break;

                        case "manage_account_act_android":
                            intent = mapToBundleIntent(new Intent(context, ManageBankingActivity.class), click.getOptions());
                            break;

                        case "metal_act_android":
                            intent = mapToBundleIntent(new Intent(context, MetalActivity.class), click.getOptions());
                            break;


                        case "metal_receive_reqs_act_android":
                            intent = mapToBundleIntent(new Intent(context, MetalReceiveReqsActivity.class), click.getOptions());
                            break;

                        case "payment_link_act_android":
                            intent = mapToBundleIntent(new Intent(context, PaymentLinkActivity.class), click.getOptions());
                            break;
                        case "payment_reqs_act_android":
                            intent = mapToBundleIntent(new Intent(context, PaymentReqsActivity.class), click.getOptions());
                            break;

                        case "payments_link_act_android":
                            intent = mapToBundleIntent(new Intent(context, PaymentsLinkActivity.class), click.getOptions());
                            break;

                        case "plans_act_android":
                            intent = mapToBundleIntent(new Intent(context, PlansActivity.class), click.getOptions());
                            break;


                        case "points_act_android":
                            intent = mapToBundleIntent(new Intent(context, PointsActivity.class), click.getOptions());
                            break;

                        case "receive_physical_act_android":
                            intent = mapToBundleIntent(new Intent(context, ReceivePhysicalActivity.class), click.getOptions());
                            break;

                        case "recent_violation_act_android":
                            intent = mapToBundleIntent(new Intent(context, RecentViolationActivity.class), click.getOptions());
                            break;

                        case "scan_act_android":
                            intent = mapToBundleIntent(new Intent(context, ScanActivity.class), click.getOptions());
                            break;

                        case "signal_act_android":
                            intent = mapToBundleIntent(new Intent(context, SignalActivity.class), click.getOptions());
                            break;

                        case "transfer_act_android":
                            intent = mapToBundleIntent(new Intent(context, TransferActivity.class), click.getOptions());
                            break;


                        case "traffic_fines_plate_act_android":
                            intent = mapToBundleIntent(new Intent(context, TrafficFinesPlateActivity.class), click.getOptions());
                            break;
                        case "webview_act_android":
                            intent = mapToBundleIntent(new Intent(context, ItemActivity.class), click.getOptions());
                            break;
                        case "club_act_android":
                            intent = mapToBundleIntent(new Intent(context, ClubActivity.class), click.getOptions());
                            break;
                    }
                    break;
            }
        }

        // Null here means either no match or a dialog that was already shown. clickJson depends on
        // this null to skip starting an activity.
        return intent;
    }


    //open link in default browser by intent
    public Intent openLinkIntent(String link) {
        // Like openLink, but it returns the Intent instead of starting it and also rejects text
        // that fails isURL with a format error. Every rejected case toasts and returns null.
        if (text(link).isEmpty()) {
            toast.toastError(context.getString(R.string.toast_error_url));
        } else {
            if (text(link).equals("{coming_soon}")) {
                toast.toastWarning(context.getString(R.string.toast_warm_coming));
            } else {
                //check regex and if true then open link
                if (isURL(link)) {
                    // Uri.parse seldom throws, so the catch mostly guards unusual input. Whether
                    // any app can open the link is not checked here; clickJson checks that before
                    // starting.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        return intent;
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast.toastError(context.getString(R.string.toast_error_url_2));
                    }
                } else {
                    toast.toastError(context.getString(R.string.toast_error_url_format));
                }
            }
        }
        // Reached on every rejected path after its toast has been shown.
        return null;
    }


    /**
     * Handles both kinds of click. Dialogs already appear inside clickJsonIntent, and intents are
     * launched here.
     */
    public void clickJson(Click click) {
        Intent intent = clickJsonIntent(click);
        // Started only when some activity resolves the intent.
        if (intent != null && intent.resolveActivity(context.getPackageManager()) != null) {
            // overridePendingTransition must run right after startActivity to apply the slide
            // animation, and it needs the context to be an Activity.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }


    /**
     * Colors the mobile field green once at least 11 characters are entered. The reset to the
     * secondary color happens in onTextChanged, before afterTextChanged runs.
     */
    public void editTextMobileConfig(EditText etMobile) {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches set the same secondary color, so every edit first resets the
                // color, and afterTextChanged may then switch it to green.
                if (s.length() < 11) {
                    etMobile.setTextColor(context.getResources().getColor(R.color.colorTextSecondary));
                } else {
                    etMobile.setTextColor(context.getResources().getColor(R.color.colorTextSecondary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The 11-character threshold is counted on the raw Editable, so spaces or
                // separators in the field count toward it.
                if (!s.toString().isEmpty()) {
                    if (s.length() >= 11) {
                        etMobile.setTextColor(context.getResources().getColor(R.color.green));
                    }
                }
            }
        });
    }


    /**
     * Treats weight as milligrams and picks the largest unit that keeps the value at one or more.
     * DecimalFormat "#.###" shows up to three decimals: 1500 gives "1.5" grams, 2500000 gives
     * "2.5" kilograms, and 1234567 rounds to "1.235" kilograms.
     */
    public String goldText(long weight) {

        String result;
        DigitConverter digitConverter = new DigitConverter();

        NumberFormat formatter = new DecimalFormat("#.###");
        // Milligram values below 1000 are shown as whole numbers through String.valueOf with no
        // decimal formatting.
        if (weight >= 1000000) {
            // کیلوگرم
            result = digitConverter.convert(formatter.format(weight / 1000000.0)) + " " + context.getString(R.string.kilogram);
        } else if (weight >= 1000) {
            // گرم
            result = digitConverter.convert(formatter.format(weight / 1000.0)) + " " + context.getString(R.string.gram);
        } else {
            // میلی گرم
            result = digitConverter.convert(String.valueOf(weight)) + " " + context.getString(R.string.milli_gram);
        }

        return result;
    }


    /**
     * Same unit thresholds as goldText, but it returns the number, the unit label and the given
     * datetime as three separate strings for separate views. The kilo and milli unit strings
     * differ from those goldText uses.
     */
    public String[] goldValueText(long weight, String datetime) {
        DigitConverter digitConverter = new DigitConverter();

        NumberFormat formatter = new DecimalFormat("#.###");
        if (weight >= 1_000_000) {
            return new String[]{digitConverter.convert(formatter.format(weight / 1000000.0)), context.getString(R.string.kilo), datetime};
        } else if (weight >= 1_000) {
            return new String[]{digitConverter.convert(formatter.format(weight / 1000.0)), context.getString(R.string.gram), datetime};
        } else {
            return new String[]{digitConverter.convert(formatter.format(weight)), context.getString(R.string.milli), datetime};
        }

    }


    /**
     * Formats a code as 4-2-rest, for example "12345678" gives "1234-56-78". Non-empty input must
     * have at least 6 characters, or substring throws StringIndexOutOfBoundsException.
     */
    public String codeFormatter(String input) {

        input = text(input);

        if (input.isEmpty()) {
            return "";
        } else {
            return input.substring(0, 4) + "-" + input.substring(4, 6) + "-" + input.substring(6);
        }
    }


    /**
     * Refreshes the profile and gold wallet fragments on the UI thread. The context must be an
     * Activity for runOnUiThread, and nothing is refreshed unless it is a MainActivity.
     */
    public void updateConfig() {

        ((Activity) context).runOnUiThread(() -> {
            if (context instanceof MainActivity) {
                ((MainActivity) context).profileFragment.onView();
                ((MainActivity) context).goldWalletFragment.onView();
            }
        });
    }


    /**
     * Kills the current process at once. System.exit is only reached if killProcess has not ended
     * the process yet. No lifecycle callbacks or pending saves are run.
     */
    public void exitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }


    /**
     * Drops the fractional part by cutting the text at the dot, which truncates toward zero: 12.75
     * gives "12" and -3.9 gives "-3". Scientific notation is expanded first, so 1.0E10 gives
     * "10000000000" instead of "1".
     */
    public String removeFloat(double input) {
        String output = String.valueOf(input);
        if (output.contains("E")) {
            output = new BigDecimal(output).toPlainString();
        }

        if (output.contains(".")) {
            return output.split("\\.")[0];
        }

        return output;
    }

    /**
     * Clears the layout's error message after any edit, so an error stays visible only until the
     * user changes the field.
     */
    public void material_edittext_error_clear_config(TextInputLayout inputLayout, TextInputEditText textInputEditText) {
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputLayout.setError(null);
            }
        });
    }


    /**
     * Marks the text between "[" and "]" in str as a clickable, accent-colored span that calls
     * actionInterface. The string must contain one "[" before one "]". A missing bracket gives -1
     * from indexOf and makes setSpan throw.
     */
    public void clickablePartOfTV(TextView textView, String str, ActionInterface actionInterface) {

        // Positions are taken before the brackets are removed. For "Accept [terms] now", posStart
        // is 7 and posEnd is 13.
        int posStart = str.indexOf("[");
        int posEnd = str.indexOf("]");


        // Removing "[" shifts the closing position left by one. In that example "terms" then
        // covers 7 up to but not including 12, which is exactly posEnd - 1.
        str = str.replace("[", "").replace("]", "");

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText((str), TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) textView.getText();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                actionInterface.actionFunction();
            }
        };
        // LinkMovementMethod, set earlier, is what lets the span receive clicks. Without it the
        // text would be colored but not tappable.
        spans.setSpan(clickableSpan, posStart, posEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int color = context.getResources().getColor(R.color.colorAccent);
        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        spans.setSpan(fcs, posStart, posEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    /**
     * Styles a gift card binding from string constants on GiftCard for color, pattern and design,
     * then fills the chosen design's message, weight and code. A value that matches no constant
     * leaves that part of the binding as it was.
     */
    public void giftCardMaker(ItemGiftCardBinding binding, String design, String pattern, String color, String weight, String text, String code) {
        // A second instance is created so its copy() can be captured by the copy button lambdas
        // below.
        MainFunctions functions = new MainFunctions(context);

        //card color
        if (color.equals(GiftCard.GIFT_CARD_COLOR_LIGHT)) {
            // The ribbon and balloon layouts share this card background. The text color of the
            // code is chosen separately within each design.
            binding.card.setCardBackgroundColor(context.getResources().getColor(R.color.colorGiftCardLight));
        } else if (color.equals(GiftCard.GIFT_CARD_COLOR_BLACK)) {
            binding.card.setCardBackgroundColor(context.getResources().getColor(R.color.colorGiftCardDark));
        } else if (color.equals(GiftCard.GIFT_CARD_COLOR_GOLD)) {
            binding.card.setCardBackgroundColor(context.getResources().getColor(R.color.colorGiftCardGold));
        }

        //card pattern
        if (pattern.equals(GiftCard.GIFT_CARD_PATTERN_NORMAL)) {
            // The normal pattern is hidden with INVISIBLE rather than GONE, so the card keeps the
            // same layout size.
            binding.imgPattern.setVisibility(View.INVISIBLE);
        } else if (pattern.equals(GiftCard.GIFT_CARD_PATTERN_DOTS)) {
            binding.imgPattern.setVisibility(View.VISIBLE);
            binding.imgPattern.setImageResource(R.drawable.img_pattern_gold_circles);
        } else if (pattern.equals(GiftCard.GIFT_CARD_PATTERN_MODERN)) {
            binding.imgPattern.setVisibility(View.VISIBLE);
            binding.imgPattern.setImageResource(R.drawable.img_gold_pattern);
        }

        //design
        if (design.equals(GiftCard.GIFT_CARD_DESIGN_RIBBON_GOLDEN)) {
            // Only one design layout is visible at a time. The other is set INVISIBLE so both keep
            // their space in the card.
            binding.consDesignRibbon.setVisibility(View.VISIBLE);
            binding.consDesignBalloon.setVisibility(View.INVISIBLE);

            //filling ribbon layout (consDesignRibbon)
            binding.tvMessage2.setSelected(true);
            binding.tvMessage2.setText(text);
            binding.tvGold2.setText(weight + "G");
            // With no code, a placeholder text is shown and the copy button is hidden, so an empty
            // code cannot be copied.
            if (code.isEmpty()) {
                binding.tvCode2.setText(context.getString(R.string.gift_card_code_place));
                binding.btnCopy2.setVisibility(View.GONE);
            } else {
                binding.tvCode2.setText(code);
                binding.btnCopy2.setVisibility(View.VISIBLE);
            }
            // The listener captures code when this call runs, so a later call with a new code must
            // set the listener again.
            binding.btnCopy2.setOnClickListener(view -> {
                functions.copy(code, context.getString(R.string.gift_card_code));
                toast.toastSuccess(context.getString(R.string.toast_success_copy));
            });
            // White code text is used only on the black card; light and gold cards get black text
            // for contrast.
            if (color.equals(GiftCard.GIFT_CARD_COLOR_BLACK)) {
                binding.tvCode2.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                binding.tvCode2.setTextColor(context.getResources().getColor(R.color.colorBlack));

            }


        } else if (design.equals(GiftCard.GIFT_CARD_DESIGN_BALLOONS_BLACK_GOLD)) {
            binding.consDesignRibbon.setVisibility(View.INVISIBLE);
            binding.consDesignBalloon.setVisibility(View.VISIBLE);

            //filling balloon layout (consDesignBalloon)
            binding.tvMessage.setSelected(true);
            binding.tvMessage.setText(text);
            binding.tvGold.setText(weight + "G");
            if (code.isEmpty()) {
                binding.tvCode.setText(context.getString(R.string.gift_card_code_place));
                binding.btnCopy.setVisibility(View.GONE);
            } else {
                binding.tvCode.setText(code);
                binding.btnCopy.setVisibility(View.VISIBLE);
            }

            binding.btnCopy.setOnClickListener(view -> {
                functions.copy(code, context.getString(R.string.gift_card_code));
                toast.toastSuccess(context.getString(R.string.toast_success_copy));
            });
            if (color.equals(GiftCard.GIFT_CARD_COLOR_BLACK)) {
                binding.tvCode.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                binding.tvCode.setTextColor(context.getResources().getColor(R.color.colorBlack));

            }

        }


    }


    /**
     * Shows a chooser with ACTION_GET_CONTENT as the main option and a MediaStore ACTION_PICK
     * gallery intent as an extra choice. The result comes back to the Activity through
     * onActivityResult with requestCode.
     */
    public void selectPhotoFromGallery(int requestCode) {
        try {
            Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
            pickPhoto.setType("image/*");

            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");

            Intent chooser = Intent.createChooser(pickPhoto, context.getString(R.string.select_photo));
            Intent[] intentArray = {galleryIntent};
            // EXTRA_INITIAL_INTENTS adds the gallery picker to the chooser list next to the apps
            // that handle the content request.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            ((Activity) context).startActivityForResult(chooser, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            toast.toastErrorLong(context.getString(R.string.toast_exception_error));
        }

    }

    /**
     * Same chooser as the request-code overload, but the result goes to the given
     * ActivityResultLauncher, so no Activity cast is needed.
     */
    public void selectPhotoFromGallery(ActivityResultLauncher activityResultLauncher) {
        try {
            Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
            pickPhoto.setType("image/*");

            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");

            Intent chooser = Intent.createChooser(pickPhoto, context.getString(R.string.select_photo));
            Intent[] intentArray = {galleryIntent};
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            activityResultLauncher.launch(chooser);
        } catch (Exception e) {
            e.printStackTrace();
            toast.toastErrorLong(context.getString(R.string.toast_exception_error));
        }
    }

    /**
     * With EXTRA_OUTPUT, the camera app writes the full-size photo to photoURI, which the caller
     * must create and make writable. The result data then usually carries no image.
     */
    public void selectPhotoFromCamera(int requestCode, Uri photoURI) {
        try {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            ((Activity) context).startActivityForResult(takePicture, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            toast.toastErrorLong(context.getString(R.string.toast_exception_error));
        }
    }

    /**
     * Without EXTRA_OUTPUT, the camera returns only a small thumbnail bitmap in the result extras.
     */
    public void selectPhotoFromCamera(int requestCode) {

        try {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ((Activity) context).startActivityForResult(takePicture, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            toast.toastErrorLong(context.getString(R.string.toast_exception_error));
        }
    }

    /**
     * Full-size capture into photoURI, delivered through the launcher instead of onActivityResult.
     */
    public void selectPhotoFromCamera(Uri photoURI, ActivityResultLauncher activityResultLauncher) {
        try {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activityResultLauncher.launch(takePicture);
        } catch (Exception e) {
            e.printStackTrace();
            toast.toastErrorLong(context.getString(R.string.toast_exception_error));
        }
    }

    /**
     * Thumbnail-only capture delivered through the launcher.
     */
    public void selectPhotoFromCamera(ActivityResultLauncher activityResultLauncher) {

        try {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activityResultLauncher.launch(takePicture);
        } catch (Exception e) {
            e.printStackTrace();
            toast.toastErrorLong(context.getString(R.string.toast_exception_error));
        }
    }


    /**
     * Inserts a space before every fourth character after the first, so "1234567812345678" becomes
     * "1234 5678 1234 5678". Input is not checked for digits or length, and the builder is
     * returned unconverted.
     */
    public StringBuilder creditCardFormat(String input) {


        StringBuilder formattedInput = new StringBuilder();

        for (int i = 0; i < input.length(); i++) {

            if (i > 0 && i % 4 == 0) {
                formattedInput.append(" ");
            }
            formattedInput.append(input.charAt(i));

        }

        return formattedInput;
    }

    /**
     * Builds a horizontal mirror matrix about the view's centre, then locks and posts the surface
     * canvas with that matrix. The surface must be valid; otherwise nothing is done.
     */
    private void applyHorizontalFlip(SurfaceHolder getter, SurfaceView surfaceView) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1, surfaceView.getWidth() / 2f, surfaceView.getHeight() / 2f);
        Surface surface = getter.getSurface();
        if (surface.isValid()) {
            Canvas canvas = surface.lockCanvas(null);
            canvas.setMatrix(matrix);
            surface.unlockCanvasAndPost(canvas);
        }
    }


    /**
     * For exactly 16 characters, places one space between digits and two spaces between groups of
     * four, for example "1 2 3 4  5 6 7 8 ...". Any other length is returned unchanged.
     */
    public String creditCardModernNumber(String input) {
        if (input.length() == 16) {
            return "" + input.charAt(0) + " " + input.charAt(1) + " " + input.charAt(2) + " " + input.charAt(3) + "  " +
                    "" + input.charAt(4) + " " + input.charAt(5) + " " + input.charAt(6) + " " + input.charAt(7) + "  " +
                    "" + input.charAt(8) + " " + input.charAt(9) + " " + input.charAt(10) + " " + input.charAt(11) + "  " +
                    "" + input.charAt(12) + " " + input.charAt(13) + " " + input.charAt(14) + " " + input.charAt(15) + "";
        } else {
            return input;
        }

    }


    /**
     * Removes spaces, adds the "IR" prefix to a 24-character value, and then, for 26 characters
     * starting with "IR", prints "IR" followed by six space-separated groups of four. Any other
     * input is returned exactly as passed, spaces included.
     */
    public String formatShabaNumber(String input) {
        String shabaNumber = input.replace(" ", ""); // Remove any existing spaces
        // A 24-character value that already starts with "IR" gets no prefix, so it then fails the
        // 26-character check and is returned unformatted.
        if (shabaNumber.length() == 24 && !shabaNumber.startsWith("IR")) {
            shabaNumber = "IR" + shabaNumber;
        }

        if (shabaNumber.length() == 26 && shabaNumber.startsWith("IR")) {

            String sub1 = shabaNumber.substring(0, 2);
            String sub2 = shabaNumber.substring(2);

            StringBuilder formattedShabaNumber = new StringBuilder(sub1);
            // sub2 always has 24 characters here, so the Math.min guard never shortens a group and
            // the loop appends exactly six groups.
            for (int i = 0; i < sub2.length(); i += 4) {
                formattedShabaNumber.append(" ")
                        .append(sub2.substring(i, Math.min(i + 4, sub2.length())));
            }
            input = formattedShabaNumber.toString();

        }
        return input;
    }


    /**
     * Uses the system display height in raw pixels minus a fixed 200 px margin, not the window's
     * usable height.
     */
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels - 200;
    }

    /**
     * Makes the view visible first so the 0 to 1 alpha animation can be seen. The animation lasts
     * 500 ms.
     */
    public void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);
        view.startAnimation(fadeIn);
    }

    /**
     * Fades from 1 to 0 over 500 ms. An AlphaAnimation does not keep its final alpha, so the view
     * is set INVISIBLE at the end to keep it hidden.
     */
    public void fadeOut(View view) {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }


    /**
     * Starts from half opacity instead of zero, for a shorter visual change over the same 500 ms.
     */
    public void fadeIn5(View view) {
        view.setVisibility(View.VISIBLE);
        Animation fadeIn = new AlphaAnimation(0.5f, 1);
        fadeIn.setDuration(500);
        view.startAnimation(fadeIn);
    }

    /**
     * Fades only to half opacity, yet the view is still made INVISIBLE when the animation ends.
     */
    public void fadeOut5(View view) {
        Animation fadeOut = new AlphaAnimation(1, 0.5f);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }


    /**
     * Pulls a 5-digit code from an SMS by keeping only ASCII digits and taking the first five.
     * "Code: 12-345 ok" gives "12345". Fewer than five digits, or an empty message, gives "".
     */
    public String getCodeFromSMS(String message) {
        message = text(message);

        String temp = "";
        if (!message.equals("")) {
            // Every digit in the message counts, so other numbers that come before the code, such
            // as a date, would be taken first.
            String digits = message.replaceAll("[^0-9]", "");
            temp = digits.length() >= 5 ? digits.substring(0, 5) : digits;
        }

        if (isNumeric(temp) && temp.length() == 5) {
            return temp;
        } else {
            return "";
        }
    }

    /**
     * Joins plate parts on one line. A car plate reads right, mid, letter, left, so right 15, mid
     * 300, alp X and left 30 give "15 - 300 X 30". A motor plate gives "right - left". Any other
     * type gives "".
     */
    public String plateStringOneLine(String machineType, String left, String mid, String right, String alp) {
        String output = "";
        switch (machineType) {
            case "car":
                output = right + " - " + mid + " " + alp + " " + left;
                break;
            case "motor":
                output = right + " - " + left;
                break;

        }
        return output;
    }


    /**
     * Overrides the parent's serializer with a default Gson. Null fields are left out, as Gson
     * does by default.
     */
    @Override
    public String convertToJson(Object model) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(model);
    }

    /**
     * Puts plain text on the clipboard with the app name as its label and shows a success toast
     * through a separate Toast instance.
     */
    public void clipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), text);
        clipboard.setPrimaryClip(clip);
        new Toast(context).toastSuccess(context.getString(R.string.toast_success_clipboard));
    }


    /**
     * Inserts c before the characters at index 0, distance, 2 × distance and so on, so the output
     * always starts with c when the input is non-empty. Distance 3 with "abcdefg" and '-' gives
     * "-abc-def-g". A distance of 0 throws ArithmeticException.
     */
    public String insertCharacterForEveryNDistance(int distance, String original, @SuppressWarnings("SameParameterValue") char c) {
        StringBuilder result = new StringBuilder();

        char[] charArray = original.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (i % distance == 0) {
                result.append(c);
                result.append(charArray[i]);
            } else {
                result.append(charArray[i]);
            }
        }

        return result.toString();
    }

    /**
     * Colors a plate card from its serial letter code: background, title, the three text views'
     * text and hint colors, and the icon tint. It works on TextViews; plateDesign holds the same
     * mapping for MaskEditText fields, so a color change must be made in both.
     */
    public void plateDesignSave(String serial, CardView cardView, TextView tvTitle, ImageView imgIcon, TextView textView1, TextView textView2, TextView textView3) {
        TextView[] editTexts = {textView1, textView2, textView3};
        // Each case pairs a fixed background with either the dark or the light plate text color.
        // Unknown serials fall to default, which uses themed plate colors and the secondary color
        // for hints.
        switch (serial) {
            case "D":
            case "S":
                cardView.setCardBackgroundColor(Color.parseColor("#0da6d2"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));

                for (TextView et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }

                for (TextView et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateDark)));
                break;
            case "ث":

                cardView.setCardBackgroundColor(Color.parseColor("#10311e"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));

                for (TextView et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }

                for (TextView et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateLight)));
                break;
            case "ت":
            case "ع":
            case "ک":
                cardView.setCardBackgroundColor(Color.parseColor("#fec520"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));

                for (TextView et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }
                for (TextView et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateDark)));

                break;
            case "ش":
                cardView.setCardBackgroundColor(Color.parseColor("#d4b485"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));

                for (TextView et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }

                for (TextView et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateDark)));
                break;
            case "الف":
            case "تشریفات":
                cardView.setCardBackgroundColor(Color.parseColor("#f5162b"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                for (TextView et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }
                for (TextView et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateLight)));
                break;
            case "پ":
                cardView.setCardBackgroundColor(Color.parseColor("#025527"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                for (TextView et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }
                for (TextView et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateLight)));
                break;

            case "ز":
            case "ف":

                cardView.setCardBackgroundColor(Color.parseColor("#0f5baf"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));


                for (TextView et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }

                for (TextView et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }


                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateLight)));

                break;
            // The default branch is the only one that uses a different color for hints than for
            // text.
            default:
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPlate));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlate));
                for (TextView e : editTexts) {
                    e.setTextColor(context.getResources().getColor(R.color.colorTextPlate));
                }
                for (TextView et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextSecondary));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlate)));
                break;
        }

    }


    /**
     * Saves a model under a known preference key with the newest entry first and exact duplicates
     * removed. A null model or an unknown key does nothing. The model must be of the class the key
     * expects, or the cast throws ClassCastException.
     */
    public void doSave(Object model, String keyPref) {
        PrefSharedManager pref = new PrefSharedManager(context);
        if (model != null) {

            // "list_plate" expects a Plate and "list_sakha_plate" expects a Save. Other keys are
            // ignored.
            switch (keyPref) {
                case "list_plate":

                    Plate currentPlate = (Plate) model;

                    List<Plate> oldList = pref.getPlateList();
                    List<Plate> finalList = new ArrayList<>();
                    // The current plate goes first, so the stored list runs from newest to oldest.
                    // Old entries are appended only if they differ from it.
                    finalList.add(currentPlate);

                    for (int i = 0; i < oldList.size(); i++) {
                        Plate platePref = oldList.get(i);

                        // Compares on the current plate's machine type. A type other than car or
                        // motor matches no case, so every old entry is dropped and only the
                        // current plate is kept.
                        switch (currentPlate.getMachineType()) {
                            case "car":

                                // An old plate is kept if its type or any of the four car fields
                                // differ. Equals is called on the current plate's getters, so
                                // those must be non-null.
                                if (!currentPlate.getMachineType().equals(platePref.getMachineType()) ||
                                        !currentPlate.getLeftCar().equals(platePref.getLeftCar()) ||
                                        !currentPlate.getMiddleCar().equals(platePref.getMiddleCar()) ||
                                        !currentPlate.getRightCar().equals(platePref.getRightCar()) ||
                                        !currentPlate.getAlphabetCar().equals(platePref.getAlphabetCar())) {
                                    finalList.add(platePref);
                                }
                                break;

                            case "motor":

                                if (!currentPlate.getMachineType().equals(platePref.getMachineType()) ||
                                        !currentPlate.getLeftMotor().equals(platePref.getLeftMotor()) ||
                                        !currentPlate.getRightMotor().equals(platePref.getRightMotor())) {
                                    finalList.add(platePref);
                                }
                                break;
                        }


                    }

                    pref.setPlateList(finalList);

                    break;

                // Credentials are de-duplicated the same way: the new Save goes first, and an old
                // entry is kept only when its user or its pass differs.
                case "list_sakha_plate":
                    Save save = (Save) model;

                    List<Save> oldPlate = pref.getSakhaPlateList();
                    List<Save> results = new ArrayList<>();
                    results.add(save);
                    for (int i = 0; i < oldPlate.size(); i++) {
                        if (!save.getSekhaUser().equals(oldPlate.get(i).getSekhaUser()) ||
                                !save.getSekhaPass().equals(oldPlate.get(i).getSekhaPass())
                        ) {
                            results.add(oldPlate.get(i));
                        }
                    }
                    pref.setSakhaPlateList(results);

                    break;
            }
        }
    }


    /**
     * Builds the traffic-plate request from static fields of TrafficFinesPlateActivity plus the
     * OTP code. Those statics must already be filled by that screen before the call.
     */
    public TrafficFine trafficPlateModel(String code) {

        Plate plate = new Plate();
        String type = "";
        // The plate fields are filled only when called from that activity. From any other context,
        // type stays "", no plate fields are set, and the national code, mobile and machine type
        // are still copied from the statics.
        if (context instanceof TrafficFinesPlateActivity) {
            type = TrafficFinesPlateActivity.MACHINE_TYPE;
        }
        switch (type) {

            case "car":
                plate.setLeftCar(TrafficFinesPlateActivity.PLATE_LEFT);
                plate.setMiddleCar(TrafficFinesPlateActivity.PLATE_MID);
                plate.setRightCar(TrafficFinesPlateActivity.PLATE_RIGHT);
                plate.setAlphabetCar(TrafficFinesPlateActivity.PLATE_ALPHABET);
                break;

            case "motor":
                plate.setLeftMotor(TrafficFinesPlateActivity.PLATE_LEFT);
                plate.setRightMotor(TrafficFinesPlateActivity.PLATE_RIGHT);
                break;
        }

        plate.setMelliCode(TrafficFinesPlateActivity.SAKHA_MELLI_CODE);
        plate.setMobile(TrafficFinesPlateActivity.SAKHA_MOBILE);


        TrafficFine trafficFine = new TrafficFine();
        trafficFine.setMachineType(TrafficFinesPlateActivity.MACHINE_TYPE);
        trafficFine.setPlateObj(plate);
        trafficFine.setKind("traffic_plate");
        trafficFine.setOtpCode(code);

        return trafficFine;
    }

    /**
     * Checks a 10-digit national code with a mod-11 check digit. A length other than 10 returns
     * false. Ten characters that are not all digits make Long.parseLong throw
     * NumberFormatException, which reaches the caller.
     */
    public boolean validationNationalCode(String nationalCode) {
        if (nationalCode.length() != 10)
            return false;
        // Parsing as a number keeps leading zeros as zero digits, because the loop below always
        // extracts exactly ten digits.
        long num = Long.parseLong(nationalCode);
        byte[] code = new byte[10];
        // Digits are stored from the right, so code[0] is the last (check) digit and code[9] is
        // the first digit.
        for (int i = 0; i < 10; i++) {
            code[i] = (byte) (num % 10);
            num = num / 10;
        }
        int sum = 0;
        // The first digit is weighted 10 and the ninth weighted 2. For "1234567891": 1×10 + 2×9 +
        // 3×8 + 4×7 + 5×6 + 6×5 + 7×4 + 8×3 + 9×2 = 210.
        for (int i = 9; i > 0; i--)
            sum = sum + (i + 1) * code[i];
        int r = sum % 11;
        // 210 % 11 = 1, which is below 2, so the check digit must equal 1, and that example
        // passes. Remainders of 2 to 10 require a check digit of 11 - r.
        if (r < 2)
            return code[0] == r;
        else
            return code[0] == 11 - r;
    }

    /**
     * Same serial-to-color mapping as plateDesignSave, applied to MaskEditText input fields on the
     * plate entry screen.
     */
    public void plateDesign(String serial, CardView cardView, TextView tvTitle, ImageView imgIcon, MaskEditText editText1, MaskEditText editText2, MaskEditText editText3) {
        MaskEditText[] editTexts = {editText1, editText2, editText3};
        switch (serial) {
            case "D":
            case "S":
                cardView.setCardBackgroundColor(Color.parseColor("#0da6d2"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));

                for (MaskEditText et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }

                for (MaskEditText et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateDark)));
                break;
            case "ث":

                cardView.setCardBackgroundColor(Color.parseColor("#10311e"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));

                for (MaskEditText et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }

                for (MaskEditText et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateLight)));
                break;
            case "ت":
            case "ع":
            case "ک":
                cardView.setCardBackgroundColor(Color.parseColor("#fec520"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));

                for (MaskEditText et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }
                for (MaskEditText et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateDark));

                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateDark)));
                break;
            case "ش":
                cardView.setCardBackgroundColor(Color.parseColor("#d4b485"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));

                for (MaskEditText et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateDark));
                }

                for (MaskEditText et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateDark));

                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateDark)));
                break;
            case "الف":
            case "تشریفات":
                cardView.setCardBackgroundColor(Color.parseColor("#f5162b"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                for (MaskEditText et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }
                for (MaskEditText et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateLight));

                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateLight)));
                break;
            case "پ":
                cardView.setCardBackgroundColor(Color.parseColor("#025527"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                for (MaskEditText et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }
                for (MaskEditText et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateLight));

                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateLight)));
                break;

            case "ز":
            case "ف":

                cardView.setCardBackgroundColor(Color.parseColor("#0f5baf"));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));


                for (MaskEditText et : editTexts) {
                    et.setTextColor(context.getResources().getColor(R.color.colorTextPlateLight));
                }

                for (MaskEditText et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextPlateLight));

                }


                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlateLight)));

                break;
            default:
                cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPlate));
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextPlate));
                for (MaskEditText e : editTexts) {
                    e.setTextColor(context.getResources().getColor(R.color.colorTextPlate));
                }
                for (MaskEditText et : editTexts) {
                    et.setHintTextColor(context.getResources().getColor(R.color.colorTextSecondary));
                }
                imgIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorTextPlate)));
                break;
        }

    }


    /**
     * Moves focus after the left car plate field is full, using getMaxEms as the field's length.
     * Focus goes to mid unless mid is already full, and then to right unless right is full too.
     */
    public TextWatcher plateCarTextWatcher(MaskEditText left, MaskEditText mid, MaskEditText right) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s must be the text of left for this check to mean anything, so the watcher is
                // meant to be attached to the left field.
                if (s.length() == left.getMaxEms()) {
                    if (mid.getText().toString().length() != mid.getMaxEms()) {
                        mid.requestFocus();

                    } else {
                        if (right.getText().toString().length() != right.getMaxEms()) {
                            right.requestFocus();
                        }
                    }
                }
            }
        };
    }

    /**
     * Motor version with two fields: once left is full, focus moves to right unless right is
     * already full.
     */
    public TextWatcher plateMotorTextWatcher(MaskEditText left, MaskEditText right) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == left.getMaxEms()) {
                    if (right.getText().toString().length() != right.getMaxEms()) {
                        right.requestFocus();

                    }
                }
            }
        };
    }


    /**
     * Returns the help text for a request kind. "traffic_plate", the kind set by
     * trafficPlateModel, is the only one recognized; any other type gives "".
     */
    public String getHelpText(String type) {
        String output = "";
        switch (type) {
            case "traffic_plate":
                output = context.getString(R.string.help_text_traffic_fines_plate);
                break;
        }
        return output;
    }

    /**
     * Returns the index of the first element equal to collect, or -1 when none matches.
     */
    public int getPositionInArrString(String[] arr, String collect) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(collect)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Saves a JPEG at quality 90 into Pictures/traffic-fines in public storage. Writing there
     * needs storage permission on older Android versions, and on newer ones direct file paths may
     * be refused. Any exception is printed and otherwise ignored.
     */
    public void saveImageToExternalStorage(Bitmap image) {

        String storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();


        File createFolder = new File(storageDir + "/traffic-fines");
        createFolder.mkdirs();


        // The name uses a random number from 0 to 9999, so two saves can collide. An existing file
        // with that name is deleted and replaced.
        Random rand = new Random();
        int randomInt = rand.nextInt(10000);

        String fName = "Image-" + randomInt + ".jpg";

        File file = new File(createFolder, fName);

        if (file.exists())
            file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //true = app is light
    public boolean currentTheme() {

        // Any night mode other than UI_MODE_NIGHT_YES, including an undefined one, counts as
        // light.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
    }


    /**
     * Maps a reward type key to its localized label. Unknown keys give "".
     */
    public String rewardTypeToText(String rewardType) {
        String output = "";
        switch (rewardType) {
            case "point":
                output = context.getString(R.string.point);
                break;

            case "price":
                output = context.getString(R.string.toman);
                break;
            case "gold":
                output = context.getString(R.string.gold);
                break;
            case "gold_gift":
                output = context.getString(R.string.gold_gift);
                break;
        }
        return output;
    }

    //paging logic
    public List<Paging> pagingList(int pageCount, int currentPageNumber) {
        // Builds a pagination bar: BACK, page 1, a window of page numbers with ETC gaps, the last
        // page, and NEXT. For 20 pages with current page 10 it gives BACK 9, 1, ETC 7, 8 to 12,
        // ETC 13, 20, NEXT 11.
        List<Paging> list = new ArrayList<>();
        int number = 1;
        // With one page or fewer, only page 1 is returned. A pageCount of 0 or less still shows
        // page 1.
        if (pageCount > 1) {

            if (currentPageNumber > 1) {
                list.add(new Paging(PageType.BACK, currentPageNumber - 1));
            }

            list.add(new Paging(PageType.NUMBER, number));

            int startPageNumber, endPageNumber;
            // Up to seven pages are all listed. With 5 pages and current page 1 this gives 1, 2,
            // 3, 4, 5 and NEXT 2, with no BACK.
            if (pageCount <= 7) {
                startPageNumber = 2;
                endPageNumber = pageCount - 1;
            } else {
                // Near the start, pages 2 to 7 are fixed so the window does not shrink. With 20
                // pages and current page 3, the bar shows 1, 2 to 7, ETC 8, 20.
                if (currentPageNumber <= 6) {
                    startPageNumber = 2;
                    endPageNumber = 7;
                } else if (currentPageNumber >= pageCount - 5) {
                    startPageNumber = pageCount - 6;
                    endPageNumber = pageCount - 1;
                } else {
                    // In the middle, two pages are shown on each side of the current page.
                    startPageNumber = currentPageNumber - 2;
                    endPageNumber = currentPageNumber + 2;
                }
            }

            // An ETC entry carries the page just outside the window, so tapping the gap jumps one
            // page past the visible range.
            if (startPageNumber > 2) {
                list.add(new Paging(PageType.ETC, startPageNumber - 1));
            }

            for (int i = startPageNumber; i <= endPageNumber; i++) {
                list.add(new Paging(PageType.NUMBER, i));
            }

            // The trailing gap appears only when the window ends before the second-to-last page.
            if (endPageNumber < pageCount - 1) {
                list.add(new Paging(PageType.ETC, endPageNumber + 1));
            }

            list.add(new Paging(PageType.NUMBER, pageCount));

            // NEXT is added unless the current page is already the last one.
            if (currentPageNumber < pageCount) {
                list.add(new Paging(PageType.NEXT, currentPageNumber + 1));
            }

        } else {
            list.add(new Paging(PageType.NUMBER, number));
        }


        return list;
    }


    /**
     * Resolves a color resource and formats only its RGB part, zero-padded to six digits.
     * 0xFF00FF00 gives "#00FF00".
     */
    public String getColorHex(int color) {

        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, color));

    }


    /**
     * Exact, case-sensitive membership test on the array.
     */
    public boolean arrayHas(String[] cities, String city) {
        return Arrays.asList(cities).contains(city);
    }


    /**
     * Builds an OkHttp form body from the map in its iteration order, using toString on keys and
     * values. A null map gives an empty body.
     */
    public FormBody mapToFormBody(Map<Object, Object> map) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (map != null) {
            Set<Map.Entry<Object, Object>> entrySet = map.entrySet();
            for (Map.Entry<Object, Object> entry : entrySet) {


                // A null key or value is sent as an empty string instead of being skipped, so the
                // field name still appears in the form.
                String key = "", value = "";
                if (entry.getKey() != null) {
                    key = entry.getKey().toString();
                }

                if (entry.getValue() != null) {
                    value = entry.getValue().toString();
                }

                formBuilder.add(key, value);
            }
        }

        return formBuilder.build();
    }


}
