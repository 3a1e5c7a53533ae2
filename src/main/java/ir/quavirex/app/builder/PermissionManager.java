package ir.quavirex.app.builder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/*
این کلاس مربوط به مدیریت درخواست مجوز دسترسی ها می باشد
 */

public class PermissionManager {
    /**
     * Request codes 100 to 105 come back to the Activity's onRequestPermissionsResult and also
     * pick the dialog text below. The camera has two codes (100 and 105), so one permission can be
     * explained in two ways.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 101;
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACT = 102;
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 103;
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 104;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA_VIDEO = 105;
    /**
     * This must be an Activity: checkPermission and the dialog button cast it, and any other
     * Context throws ClassCastException once a permission is missing.
     */
    private Context context;

    // Constructor
    public PermissionManager(Context context){
        this.context = context;
    }

    /**
     * این متد مسئولیت بررسی وضعیت مجوز دسترسی مورد نظر را برعهده دارد
     * @param permission مجوز دسترسی مورد نظر را مشخص می کند. 
     * @param requestCode کد مربوط به مجوز دسترسی را مشخص می کند.
     * @return لیست زیر را برمی گرداند:
     * TRUE: قبلا به کاربر دسترسی داده شده است
     * FALSE: به کاربر دسترسی داده نشده است
     */
    public Boolean checkPermission(String permission, int requestCode){
        // Returns false whenever the permission is not granted yet, even though a request or
        // dialog has just started. The user's answer arrives later through the Activity callback
        // with the same requestCode.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // This is true only after an earlier denial. The explanation dialog is shown first,
            // and the system request fires only from its positive button.
            if(ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)){
                this.showDialogPermission(context, permission, requestCode);
            }else{
                ActivityCompat.requestPermissions((Activity)context, new String[]{permission} , requestCode);
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * این متد وظیفه نمایش دیالوگ درخواست دسترسی به کاربر برای اطلاع رسانی به او و توضیح نحوه استفاده از درخواست دسترسی ها را دارد
     */
    private void showDialogPermission(Context mContext, String permission, int requestCode){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);

        // A requestCode with no case here leaves the dialog with no title or message, only the yes
        // button.
        switch(requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                builder.setTitle("دسترسی به حافظه");
                builder.setMessage("اپلیکیشن عکس مربوط به بارکد را در حافظه داخلی شما ذخیره کرده است و برای خواندن و به اشتراک گذاری آن نیاز به تایید دسترسی دارد.");
                break;
            case MY_PERMISSIONS_REQUEST_CAMERA:
                builder.setTitle("دسترسی به دوربین");
                builder.setMessage("برای خواندن بارکد اپلیکیشن نیاز به دسترسی به دوربین دارد. درصورت تایید خواندن بارکد قابل اجرا خواهد بود");
                break;
            case MY_PERMISSIONS_REQUEST_READ_CONTACT:
                builder.setTitle("دسترسی به مخاطبین");
                builder.setMessage("برای نمایش لیست مخاطبین شما طبق سیاست های امنیتی اندروید نیاز به تایید دسترسی از طرف شما داریم . در صورت تایید لیست نمایش داده خواهد شد");
                break;
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION:
                builder.setTitle("دسترسی به موقعیت مکانی");
                builder.setMessage("برای دریافت موقعیت مکانی و انتخاب ساده تر آن نیاز به تایید دسترسی به موقعیت مکانی می باشد.");
                break;
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
                builder.setTitle("دسترسی به میکروفون");
                builder.setMessage("برای ضبط ویدیو شناسایی هویت نیاز به ضبط صدای شما می باشد ، لطفا جهت ادامه فرآیند دسترسی را تایید کنید.");
                break;
            case MY_PERMISSIONS_REQUEST_CAMERA_VIDEO:
                builder.setTitle("دسترسی به دوربین");
                builder.setMessage("برای ضبط ویدیو شناسایی هویت نیاز به دسترسی دوربین می باشد ، لطفا جهت ادامه فرآیند دسترسی را تایید کنید.");
                break;

        }


        // The dialog is cancelable, so dismissing it sends no request, and the Activity gets no
        // callback at all.
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
            ActivityCompat.requestPermissions((Activity)mContext, new String[]{permission} , requestCode);
        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }


}
