package ir.quavirex.app.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Base64;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ir.quavirex.app.R;
import ir.quavirex.app.api.Config;

/**
 * Plain helpers: null-safe text, numbers, clipboard and share, QR codes and picked images. An
 * instance made with Functions() has no context, so only the helpers that need none work on it
 * (text, t, bool, price, format, isNumeric, isURL, checkIsFarsi, convertToJson, getGsonParser).
 */
public class Functions {

    private Context context;

    public Functions() {
    }

    public Functions(Context context) {
        this.context = context;
    }

    // null gives ""
    public String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    // null or empty gives "-"
    public String t(String value) {
        return text(value).trim().isEmpty() ? "-" : value;
    }

    public boolean bool(int value) {
        return value == 1;
    }

    public boolean bool(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    // the number in a text such as "20,000"; empty gives 0
    public int price(String value) {
        String digits = text(value).replaceAll("[^0-9-]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public boolean isNumeric(String value) {
        return value != null && value.matches("-?\\d+(\\.\\d+)?");
    }

    public boolean isURL(String value) {
        return value != null && Patterns.WEB_URL.matcher(value).matches();
    }

    // true when the text holds no Latin letters, i.e. its words are Persian
    public boolean checkIsFarsi(String value) {
        return !text(value).trim().isEmpty() && !value.matches("(?s).*[A-Za-z].*");
    }

    public String twoStringReturnFilled(String first, String second) {
        return text(first).isEmpty() ? second : first;
    }

    // thousands grouped with ","; a text that is no number comes back as it is
    public String format(long value) {
        return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public String format(int value) {
        return format((long) value);
    }

    public String format(String value) {
        try {
            return new DecimalFormat("#,###.###", DecimalFormatSymbols.getInstance(Locale.US)).format(new BigDecimal(text(value).replace(",", "")));
        } catch (NumberFormatException e) {
            return text(value);
        }
    }

    public Gson getGsonParser() {
        return new Gson();
    }

    public String convertToJson(Object model) {
        return getGsonParser().toJson(model);
    }

    // false for null and for an activity that is finishing or gone
    public boolean isActivityRunning(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // true while the active network goes through a VPN
    public boolean vpn() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public void copy(String text, String label) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    // copies and says so
    public void CopytoClipboard(String text, String label) {
        copy(text, label);
        new Toast(context).toastSuccess(context.getString(R.string.toast_success_clipboard));
    }

    public void shareIntent(String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    // a QR code of the text, or null when it cannot be made
    public Bitmap encodeAsBitmap(String text, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // a new file in the cache images folder (shared through the app's FileProvider), e.g. for the camera to write
    public Uri createImageFileUri() {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        return FileProvider.getUriForFile(context, Config.PACKAGE_NAME + ".fileprovider", file);
    }

    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    // a file:// uri is the file itself; any other is copied into the cache
    public File getFileFromUri(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + "." + getFileExtension(uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    // the extension without the dot, from the content type or else from the path
    public String getFileExtension(Uri uri) {
        String type = context.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return extension != null ? extension : getFileExtensionFromPath(uri);
    }

    public String getFileExtensionFromPath(Uri uri) {
        String path = text(uri.getPath());
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
    }

    // scales the image so its longer side is at most 1280 px and stores it as JPEG in the cache
    public Uri resizeImage(Uri uri) throws IOException {
        Bitmap bitmap = getBitmapFromUri(uri);
        float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        File file = new File(context.getCacheDir(), "resized_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        return Uri.fromFile(file);
    }

    // the largest centred square, scaled to size x size
    public Bitmap resizeAndCropCenter(Bitmap bitmap, int size) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, size, size, true);
    }

    // JPEG as Base64 text
    public String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // Base64 image text, with or without a "data:image/...;base64," prefix
    public Bitmap decodeBase64ToBitmap(String base64) {
        String data = text(base64);
        byte[] bytes = Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
