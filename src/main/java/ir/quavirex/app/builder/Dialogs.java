/*
 * Builds the app's dialogs for QR code display and sharing, two-button confirmations, loading,
 * network errors, name editing, updates, logout, province and city search, image-source picking,
 * withdrawal confirmation, violation images and traffic fine payment. Most methods create a
 * platform Dialog with no title bar and a transparent window background, sized to full screen
 * width and content height, then bind views from a layout and attach click listeners. Most methods
 * return the dialog unshown so the caller decides when to show it, while myQrcodeDL,
 * dialog_name_edit and dialog_update show theirs directly. Actions that need the hosting screen
 * cast the Context to a specific activity after an instanceof check, so from any other context
 * those actions do nothing beyond closing the dialog. The bitmap field is state shared between
 * myQrcodeDL, which fills it, and shareQRcode, which reads it.
 */
package ir.quavirex.app.builder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.SplashActivity;
import ir.quavirex.app.adapter.CitiesAdapter;
import ir.quavirex.app.adapter.ProvincesAdapter;
import ir.quavirex.app.api.API_Helper;
import ir.quavirex.app.databinding.DialogImagePickerBinding;
import ir.quavirex.app.model.City;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Province;
import ir.quavirex.app.model.ViolationImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Every dialog, toast and helper made by one instance uses the single Context given to the
 * constructor, so the instanceof checks below depend on which activity created it.
 */
public class Dialogs {

    private final Context context;
    /**
     * Supplies QR encoding, sharing, clipboard copying, photo selection, image-file creation and
     * gallery saving to the dialogs below.
     */
    private final MainFunctions functions;
    private final PermissionManager permissionManager;

    /**
     * Package-private wrapper used for error, info and success messages. It is created once in the
     * constructor and reused by most methods here.
     */
    Toast toast;
    /**
     * Holds the last QR image made by myQrcodeDL. shareQRcode compresses this field, so a
     * successful myQrcodeDL call must come before it.
     */
    private Bitmap bitmap;

    /**
     * Creates the helpers once, all bound to the same context, so later dialogs reuse them instead
     * of building their own.
     */
    public Dialogs(Context context) {
        this.context = context;
        permissionManager = new PermissionManager(context);
        functions = new MainFunctions(context);
        toast = new Toast(context);
    }

    /**
     * Encodes Code as a 600 by 600 pixel QR bitmap and shows it in a dialog that closes on an
     * outside tap. If encoding returns null, only an error toast appears and the dialog is never
     * shown.
     */
    public void myQrcodeDL(String Code) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_barcode);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // is drawn and the default window frame disappears.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // MATCH_PARENT width with WRAP_CONTENT height makes the window span the screen width and
        // grow only as tall as its content. The same pair is used by every Dialog in this class.
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);

        AppCompatButton btn_share = dialog.findViewById(R.id.btn1);
        AppCompatButton btn_close = dialog.findViewById(R.id.btn4);

        final ImageView qr = dialog.findViewById(R.id.imageView22);
        // hide runs before dismiss, and dismiss is what removes the window for good.
        btn_close.setOnClickListener(v -> {
            dialog.hide();
            dialog.dismiss();
        });
        // The result is stored in the field rather than a local so that the share lambda and
        // shareQRcode can reach it later.
        bitmap = functions.encodeAsBitmap(Code, 600, 600);
        if (bitmap == null) {
            toast.toastError("متاسفانه خطایی در ساخت QRCODE شما وجود دارد");
        } else {
            qr.setImageBitmap(bitmap);
            // The lambda reads the field at click time, so a later myQrcodeDL call on the same
            // instance changes which image this button shares.
            btn_share.setOnClickListener(view -> functions.shareQRcode(bitmap));
            dialog.show();
        }

    }


    /**
     * Writes the stored QR bitmap as a PNG to images/image.png under the app cache directory,
     * overwriting any earlier file. It then offers that file to other apps through a FileProvider
     * content URI and a system chooser.
     */
    public void shareQRcode() {
        File imagePath = null;
        try {
            imagePath = new File(context.getCacheDir(), "images");
            // mkdirs returns false when the folder already exists, and that result is ignored. If
            // the folder cannot be made, opening the stream throws an IOException and the catch
            // below handles it.
            imagePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(imagePath + "/image.png");
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

            // Rebuilds the same cache path that was just written, so the URI points at the freshly
            // saved file.
            final File newFile = new File(context.getCacheDir(), "images");
            final File _newFile = new File(newFile, "image.png");
            // The authority must match a provider declared in the manifest whose paths cover the
            // cache images folder. Otherwise getUriForFile throws an IllegalArgumentException,
            // which propagates because only IOException is caught here.
            final Uri contentUri = FileProvider.getUriForFile(context, "ir.quavirex.app.fileprovider", _newFile);
            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Without this flag the receiving app could not open the content URI, because the
                // file sits in private cache storage.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                // The MIME type comes from the provider, which derives it from the .png extension.
                shareIntent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                context.startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری از طریق ..."));
            }

        } catch (IOException e) {
            // On a write failure the user sees an error toast and no chooser opens.
            e.printStackTrace();
            toast.toastError("متاسفانه خطایی در به اشتراک گذاشتن کد وجود دارد. می توانید از کد اسکرین شات گرفته و به اشتراک بگذارید");
        }

    }


    /**
     * Builds an unshown two-button dialog from caller-supplied texts. Because outside taps do not
     * close it, the caller's positive listener must dismiss it if that is wanted.
     */
    public Dialog dialogTwo_IOS_Init(String title, String desc, String positive, String negative, View.OnClickListener positiveOnClickListener, View.OnClickListener negativeOnClickListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sample_two);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);

        TextView _title = dialog.findViewById(R.id.tvTitle);
        TextView _desc = dialog.findViewById(R.id.tvDescAccName);
        TextView _negative = dialog.findViewById(R.id.btnNegative);
        TextView _positive = dialog.findViewById(R.id.btnPositive);

        _title.setText(title);
        _desc.setText(desc);
        _positive.setText(positive);
        _negative.setText(negative);

        // The listener is attached as given. A null listener makes taps on the positive button do
        // nothing and leaves the dialog open.
        _positive.setOnClickListener(positiveOnClickListener);


        // When no negative listener is supplied, the negative button falls back to plain dismissal
        // so the user always has a way out.
        if (negativeOnClickListener == null) {
            _negative.setOnClickListener(view -> dialog.dismiss());

        } else {
            _negative.setOnClickListener(negativeOnClickListener);
        }

        return dialog;
    }


    /**
     * Returns an unshown ACProgressFlower spinner with a white theme and background and a dark
     * gray fade. The caller is responsible for showing and dismissing it.
     */
    public ACProgressFlower dialog_Loading_Init() {
        return new ACProgressFlower.Builder(context).direction(100).themeColor(Color.WHITE).bgColor(Color.WHITE).fadeColor(Color.DKGRAY).build();
    }


    /**
     * Builds an unshown network-error panel. Which buttons appear depends on the two title
     * strings: both empty leaves only the close button; empty moreinf_title shows a retry button
     * wired through API_Helper; anything else shows the more-info and try-again buttons.
     */
    public Dialog dialog_Net_Sample_Init(String title, String desc, int color, String moreInfo, String moreinf_title, String snake_title, View.OnClickListener positiveListener, View.OnClickListener negativeListener, View.OnClickListener closeListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_network_error);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);

        TextView btn_close = dialog.findViewById(R.id.btnClose);

        ImageView img = dialog.findViewById(R.id.imgCloud);
        TextView Desc = dialog.findViewById(R.id.tvDesc);
        TextView Title = dialog.findViewById(R.id.tvTitle);
        AppCompatButton snk = dialog.findViewById(R.id.btnRetry);
        AppCompatButton mre = dialog.findViewById(R.id.btnPositiveNet);
        AppCompatButton try_again = dialog.findViewById(R.id.btnNegativeNet);
        Title.setText(title);
        Desc.setText(desc);
        // color goes to setBackgroundResource, so it must be a resource id, not an ARGB color
        // value.
        img.setBackgroundResource(color);
        mre.setText(moreinf_title);
        snk.setText(snake_title);
        // snake_title labels both the retry button and the try-again button, and only one of the
        // two is ever visible.
        try_again.setText(snake_title);

        // This first assignment is replaced later by the positiveListener branch below.
        mre.setOnClickListener(positiveListener);


        // Both titles must be non-null, because calling equals on null throws. An empty string is
        // the signal to hide a button.
        if (moreinf_title.equals("") && snake_title.equals("")) {
            mre.setVisibility(View.GONE);
            try_again.setVisibility(View.GONE);
            snk.setVisibility(View.GONE);


        } else if (moreinf_title.equals("")) {
            // Example: moreinf_title "" and snake_title "Retry" show only the retry button.
            // Tapping it runs API_Helper's listener, built from moreInfo and this dialog.
            snk.setVisibility(View.VISIBLE);
            mre.setVisibility(View.GONE);
            try_again.setVisibility(View.GONE);
            snk.setOnClickListener(new API_Helper(context).onRetryOnClickListener(moreInfo, dialog));
        } else {

            // Any non-empty moreinf_title lands here, even when snake_title is empty, in which
            // case the try-again button shows with blank text.
            mre.setVisibility(View.VISIBLE);
            try_again.setVisibility(View.VISIBLE);
            snk.setVisibility(View.GONE);
        }


        // A null listener makes the close button cancel the dialog. A supplied listener replaces
        // that and must close the dialog itself.
        if (closeListener == null) {
            btn_close.setOnClickListener(view -> dialog.cancel());

        } else {
            dialog.cancel();
            btn_close.setOnClickListener(closeListener);
        }


        // The try-again button follows the same rule as the close button: cancel when no listener
        // is supplied, otherwise the caller's listener.
        if (negativeListener == null) {
            try_again.setOnClickListener(view -> dialog.cancel());

        } else {
            dialog.cancel();
            try_again.setOnClickListener(negativeListener);
        }

        // This branch decides the more-info button's final listener, falling back to cancel when
        // positiveListener is null.
        if (positiveListener == null) {
            mre.setOnClickListener(view -> dialog.cancel());

        } else {
            dialog.cancel();
            mre.setOnClickListener(positiveListener);
        }

        return dialog;
    }


    /**
     * Shows a name editor at once, closable by an outside tap, for the profile stored in shared
     * preferences. On accept it rebuilds the full name and, only when hosted by MainActivity,
     * sends the profile for update.
     */
    public void dialog_name_edit() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_editname);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);
        // The dialog is shown before the fields are looked up; findViewById on a Dialog works once
        // setContentView has run.
        dialog.show();

        final TextInputEditText fname_txt = dialog.findViewById(R.id.etFName);
        final TextInputEditText lname_txt = dialog.findViewById(R.id.etLName);
        final Button btn_accept = dialog.findViewById(R.id.btn_accept);

        PrefSharedManager prefSharedManager = new PrefSharedManager(context);
        // Only this in-memory Profile object is changed by the dialog. From any context other than
        // MainActivity the edits are not sent anywhere by this code.
        final Profile profile = prefSharedManager.getProfile();


        // The first-name field is prefilled from getName, which this method itself sets to the
        // combined full name. The last-name field starts empty.
        fname_txt.setText(profile.getName());

        btn_accept.setOnClickListener(view -> {
            // Only empty input is rejected; text made of spaces passes. The first failing field
            // gets the error and the handler returns with the dialog still open.
            if (fname_txt.getText().toString().isEmpty()) {
                fname_txt.setError("این فیلد نمی تواند خالی باشد");
                return;
            }
            if (lname_txt.getText().toString().isEmpty()) {
                lname_txt.setError("این فیلد نمی تواند خالی باشد");
                return;
            }
            // Example: first name X and last name Y become name "X Y", while fNAme and lNAme keep
            // X and Y separately.
            profile.setName(fname_txt.getText().toString() + " " + lname_txt.getText().toString());
            profile.setfNAme(fname_txt.getText().toString());
            profile.setlNAme(lname_txt.getText().toString());
            // The dialog closes before the update request starts, so it is gone even if the
            // request later fails.
            dialog.dismiss();

            if (context instanceof MainActivity) {
                ((MainActivity) context).API_Runner("update-profile", profile);
            }
        });

    }

    /**
     * Shows an update prompt at once; outside taps do not close it, and it offers a store page
     * button and a direct download button.
     */
    public void dialog_update() {


        // Provides the direct download link, read later when the web button is tapped.
        final DataModel dataModel = new DataModel(context, false);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);
        ImageButton btn_cancel = dialog.findViewById(R.id.btnClose);
        Button btn_cafebazaar = dialog.findViewById(R.id.btnRetry);
        Button btn_web = dialog.findViewById(R.id.btn_retry2);
        TextView des = dialog.findViewById(R.id.tvDesc);
        TextView tit = dialog.findViewById(R.id.tvTitle);
        tit.setText(R.string.up_title_item);
        des.setText(R.string.up_desc_item);


        // Used to put the store icon on the side where text starts: right in right-to-left
        // layouts, left otherwise.
        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;


        dialog.setOnCancelListener(dialogInterface -> {
            dialog.cancel();
            dialog.hide();
        });

        btn_cafebazaar.setBackgroundResource(R.drawable.btn_cafebazzar);
        btn_cafebazaar.setText(R.string.update_cafebazzar);
        Drawable bazzar_icon = context.getResources().getDrawable(R.drawable.icon_bazzar);
        final String packid = context.getPackageName();
        // The store page URL is built from this app's own package name, so it follows the
        // installed package without extra configuration.
        final String cafelink = "https://cafebazaar.ir/app/" + packid;

        if (isRtl) {
            btn_cafebazaar.setCompoundDrawablesWithIntrinsicBounds(null, null, bazzar_icon, null);
        } else {
            btn_cafebazaar.setCompoundDrawablesWithIntrinsicBounds(bazzar_icon, null, null, null);
        }

        // Shown before the button listeners are attached. That is harmless, because no tap can be
        // handled until this method returns to the main thread's event loop.
        dialog.show();

        btn_cancel.setOnClickListener(view -> {
            dialog.cancel();
            dialog.hide();
        });

        // Each tap hands the store URL to a new WebViewURL instance.
        btn_cafebazaar.setOnClickListener(view -> new WebViewURL(context, cafelink));

        // The download link is read from the data model at tap time, not when the dialog is built.
        btn_web.setOnClickListener(view -> new WebViewURL(context, dataModel.getDownloadLink()));


    }

    /**
     * Returns a configured builder; the caller must call show. The positive action clears login
     * state and stored data, then finishes MainActivity and SplashActivity if their static
     * instances are running. The negative button has a null listener, so it only closes the
     * dialog.
     */
    public MaterialAlertDialogBuilder dialog_exit_account() {
        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context)
                .setTitle("پیام تایید")
                .setMessage("آیا می خواهید از حساب کاربری خود خارج شوید ؟ \n" + "(تمامی داده ها در سرور ما محفوظ می باشد)")
                .setPositiveButton("خروج از حساب", (dialogInterface, i) -> {

                    // Clearing runs in this order: login flag off, all data-model data removed,
                    // then shared preferences reset. This happens before any activity is finished,
                    // so no screen stays open while still holding the old session state.
                    final DataModel dataModel = new DataModel(context, true);
                    dataModel.setISLOGINED(false);
                    dataModel.removeAllData();
                    new PrefSharedManager(context).resetData();


                    // Each finish is guarded by isActivityRunning on the static instance, so a
                    // missing or already finished screen is skipped.
                    if (functions.isActivityRunning(MainActivity.instance)) {
                        MainActivity.instance.finish();
                    }
                    if (functions.isActivityRunning(SplashActivity.instance)) {
                        SplashActivity.instance.finish();
                    }


                })
                .setNegativeButton("بازگشت", null);

        return alertDialogBuilder;
    }


    /**
     * Builds an unshown searchable list of provinces in the shared dialog_items layout. Each edit
     * of the search field sends the whole current text to the adapter's filter, and the back
     * button cancels.
     */
    public Dialog dialog_provinces_init(List<Province> list) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_items);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);

        ImageButton back = dialog.findViewById(R.id.btnBack);
        EditText search = dialog.findViewById(R.id.etSearch);
        RecyclerView recItems = dialog.findViewById(R.id.recItems);
        // Declares that adapter content changes do not alter the RecyclerView's own size, which
        // lets it skip a full relayout on updates.
        recItems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recItems.setLayoutManager(layoutManager);

        final ProvincesAdapter provincesAdapter = new ProvincesAdapter(context, list);

        recItems.setAdapter(provincesAdapter);

        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every keystroke with the complete text, so clearing the field sends
                // an empty string to the filter.
                provincesAdapter.getFilter().filter(editable.toString());
            }
        });

        back.setOnClickListener(view -> dialog.cancel());

        return dialog;
    }

    /**
     * Same layout and flow as dialog_provinces_init, but backed by CitiesAdapter for a list of
     * cities.
     */
    public Dialog dialog_cities_init(List<City> list) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_items);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);

        ImageButton back = dialog.findViewById(R.id.btnBack);
        EditText search = dialog.findViewById(R.id.etSearch);
        RecyclerView recItems = dialog.findViewById(R.id.recItems);
        recItems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recItems.setLayoutManager(layoutManager);

        final CitiesAdapter citiesAdapter = new CitiesAdapter(context, list);

        recItems.setAdapter(citiesAdapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same full-text filtering as the province list, applied to the cities adapter.
                citiesAdapter.getFilter().filter(editable.toString());
            }
        });

        back.setOnClickListener(view -> dialog.cancel());

        return dialog;
    }

    /**
     * Builds an unshown camera-or-gallery chooser that starts photo selection with the given
     * request codes. Both options dismiss the dialog first, and only the camera path checks a
     * permission.
     */
    public Dialog dialog_image_picker(int myRequestCodeCamera,int myRequestCodeGallery) {
        //Initialize binding
        final DialogImagePickerBinding imageDialog = DialogImagePickerBinding.inflate(LayoutInflater.from(context));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(imageDialog.getRoot());

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

        imageDialog.consCamera.setOnClickListener(view -> {
            dialog.dismiss();
            PermissionManager permissionManager = new PermissionManager(context);
            // When the camera permission is not granted, only an info toast appears and no camera
            // starts.
            if (permissionManager.checkPermission(Manifest.permission.CAMERA, PermissionManager.MY_PERMISSIONS_REQUEST_CAMERA)) {
                // For AuthenticateActivity a new image-file Uri is created and stored on the
                // activity before the camera starts. This lets the activity still reach the file
                // when the result returns.
                if(context instanceof AuthenticateActivity){
                    ((AuthenticateActivity)context).cameraUri = functions.createImageFileUri();
                    functions.selectPhotoFromCamera(myRequestCodeCamera,((AuthenticateActivity)context).cameraUri);
                }else {
                    // Every other context uses the overload that takes no file Uri.
                    functions.selectPhotoFromCamera(myRequestCodeCamera);
                }
            } else {
                toast.toastInfo(context.getString(R.string.permission_camera));
            }
        });
        // Gallery selection starts without any permission check here.
        imageDialog.consGallery.setOnClickListener(view -> {
            dialog.dismiss();
            functions.selectPhotoFromGallery(myRequestCodeGallery);
        });
        return dialog;
    }

    /**
     * Builds the same chooser as the request-code version, but drives selection through
     * ActivityResultLaunchers. A non-null fileUri is passed to the camera, and a null one uses the
     * launcher-only overload.
     */
    public Dialog dialog_image_picker(Uri fileUri, ActivityResultLauncher launcher, ActivityResultLauncher galleryLauncher) {
        //Initialize binding
        final DialogImagePickerBinding imageDialog = DialogImagePickerBinding.inflate(LayoutInflater.from(context));
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(imageDialog.getRoot());

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
        imageDialog.consCamera.setOnClickListener(view -> {
            dialog.dismiss();
            PermissionManager permissionManager = new PermissionManager(context);
            if (permissionManager.checkPermission(Manifest.permission.CAMERA, PermissionManager.MY_PERMISSIONS_REQUEST_CAMERA)) {
                if(fileUri !=null){
                    functions.selectPhotoFromCamera(fileUri,launcher);
                }else {
                    functions.selectPhotoFromCamera(launcher);
                }
            } else {
                toast.toastInfo(context.getString(R.string.permission_camera));
            }
        });
        imageDialog.consGallery.setOnClickListener(view -> {
            dialog.dismiss();
            functions.selectPhotoFromGallery(galleryLauncher);
        });

        return dialog;
    }

    /**
     * Builds an unshown withdrawal confirmation using the same layout as dialogTwo_IOS_Init, with
     * fixed string resources. Outside taps do not close it.
     */
    public Dialog dialog_confirm_withdraw() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sample_two);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);

        TextView _title = dialog.findViewById(R.id.tvTitle);
        TextView _desc = dialog.findViewById(R.id.tvDescAccName);
        TextView _negative = dialog.findViewById(R.id.btnNegative);
        TextView _positive = dialog.findViewById(R.id.btnPositive);

        _title.setText(context.getString(R.string.dl_withdraw_card_title));
        _desc.setText(context.getString(R.string.dl_withdraw_card_desc));
        _positive.setText(context.getString(R.string.dl_withdraw_card_ok));
        _negative.setText(context.getString(R.string.dl_withdraw_btn_negative));

        // Sends "new-request" to CreditCardsActivity or MainActivity, whichever hosts the dialog.
        // From other contexts nothing is sent.
        _positive.setOnClickListener(view -> {
            if (context instanceof CreditCardsActivity) {
                ((CreditCardsActivity) context).API_Runner("new-request");
            } else if (context instanceof MainActivity) {
                ((MainActivity) context).API_Runner("new-request");
            }
            // The cancel runs after the request call in every case, so the dialog closes whichever
            // branch ran.
            dialog.cancel();

        });

        _negative.setOnClickListener(view -> dialog.dismiss());


        return dialog;
    }

    /**
     * Builds an unshown dialog for up to two violation images, plate and vehicle, that neither
     * back nor outside taps can close; only the cancel button closes it. A card is shown only for
     * an image whose text is non-empty, and saving requires every shown image to have loaded.
     */
    public Dialog dialog_violation_image(ViolationImage violationImage) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_violation_image);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
        AppCompatButton btnProccess = dialog.findViewById(R.id.btnProccess);
        AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);

        CardView cardPlate = dialog.findViewById(R.id.cardPlate);
        CardView cardVehicle = dialog.findViewById(R.id.cardVehicle);


        ImageView imgPlate = dialog.findViewById(R.id.imgPlate);
        ImageView imgVehicle = dialog.findViewById(R.id.imgVehicle);

        // Index 0 is the plate and index 1 the vehicle. One-element slots in final arrays let the
        // anonymous Targets and the lambda write and read shared values.
        final Bitmap[] bitmaps = new Bitmap[2];
        final boolean[] isShow = new boolean[2];

        // The URL is first passed through functions.text and compared with an empty string. An
        // empty result keeps the plate card hidden and isShow[0] false.
        if (!functions.text(violationImage.getPlateImg()).equals("")) {
            isShow[0] = true;
            cardPlate.setVisibility(View.VISIBLE);
            // onPrepareLoad shows a loading image, onBitmapLoaded records the bitmap for saving,
            // and onBitmapFailed shows an error image.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    bitmaps[0] = bitmap;
                    imgPlate.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // On failure bitmaps[0] stays null, so the save button will refuse to save.
                    imgPlate.setImageResource(R.drawable.img_load_error);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    imgPlate.setImageResource(R.drawable.img_loading);

                }
            };

            // Picasso keeps Targets only through weak references. Storing the target as the view's
            // tag keeps it reachable until loading finishes.
            imgPlate.setTag(target);
            ImageService.loadImg(violationImage.getPlateImg(), target);


        } else {
            cardPlate.setVisibility(View.GONE);
        }


        // The vehicle image follows the same rules as the plate, using slot 1.
        if (!functions.text(violationImage.getVehicleImg()).equals("")) {
            isShow[1] = true;
            cardVehicle.setVisibility(View.VISIBLE);
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    bitmaps[1] = bitmap;
                    imgVehicle.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    imgVehicle.setImageResource(R.drawable.img_load_error);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    imgVehicle.setImageResource(R.drawable.img_loading);

                }
            };

            imgVehicle.setTag(target);
            ImageService.loadImg(violationImage.getVehicleImg(), target);


        } else {
            cardVehicle.setVisibility(View.GONE);
        }


        btnProccess.setOnClickListener(view -> {
            // Saving is all or nothing. Example: plate shown and loaded, vehicle shown but still
            // loading or failed, gives an error toast and saves neither image.
            if ((isShow[0] && bitmaps[0] == null) || (isShow[1] && bitmaps[1] == null)) {
                new Toast(context).toastErrorLong(context.getString(R.string.toast_error_save_gallery));
                return;
            }
            // Shown images are saved in order, plate then vehicle. The dialog stays open after the
            // success toast.
            if (isShow[0] && bitmaps[0] != null)
                functions.saveImageToExternalStorage(bitmaps[0]);
            if (isShow[1] && bitmaps[1] != null)
                functions.saveImageToExternalStorage(bitmaps[1]);
            new Toast(context).toastSuccess(context.getString(R.string.toast_success_save_gallery));


        });
        // The cancel button is the only way to close this dialog, since back and outside taps are
        // disabled above.
        btnCancel.setOnClickListener(view -> dialog.cancel());


        return dialog;
    }

    /**
     * Builds an unshown payment dialog showing two IDs, each with its own copy button. The pay
     * button closes the dialog and opens BillActivity with both IDs. Outside taps close it.
     */
    public Dialog dialog_traffic_pay(String productID, String payID) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_traffic_pay);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

        dialog.setCanceledOnTouchOutside(true);

        TextView tvPay = dialog.findViewById(R.id.tvPay);
        TextView tvBill = dialog.findViewById(R.id.tvBill);
        AppCompatButton btnPay = dialog.findViewById(R.id.btnPay);
        AppCompatButton btnCopyPay = dialog.findViewById(R.id.btnCopyProduct);
        AppCompatButton btnCopyBill = dialog.findViewById(R.id.btnCopyBill);

        // productID appears in tvPay and payID in tvBill. Each copy button copies the value shown
        // beside it.
        tvPay.setText(productID);
        tvBill.setText(payID);

        btnCopyPay.setOnClickListener(view -> functions.clipboard(productID));
        btnCopyBill.setOnClickListener(view -> functions.clipboard(payID));
        // The dialog is cancelled before BillActivity starts.
        btnPay.setOnClickListener(view -> {

            dialog.cancel();
            Intent intent = new Intent(context, BillActivity.class);
            // BillActivity receives payID under "bill_token" and productID under "bill_product".
            intent.putExtra("bill_token", payID);
            intent.putExtra("bill_product", productID);
            // The cast on the next line requires the context to be an Activity. The slide
            // animation takes effect because it is set right after startActivity.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        });


        return dialog;
    }


}
