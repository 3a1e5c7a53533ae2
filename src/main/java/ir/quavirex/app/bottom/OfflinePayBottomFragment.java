/*
 * Shows a dialog anchored at the bottom of the screen where the user reports an offline
 * card-to-card payment, with its amount, reference code, date, optional time, description and a
 * receipt image. newInstance packs the cards, amount and description into arguments, and onCreate
 * reads them back. onCreateDialog builds the views, the price watcher, the image launchers and the
 * date picker. A picked or captured image is resized and uploaded first, and the upload callback
 * stores its id in fileId; the pay button then validates the fields and sends them, with that id,
 * through API_Runner. While started, the fragment listens on the EventBus and closes itself on an
 * update event of type 2.
 */
package ir.quavirex.app.bottom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.builder.UploadInterface;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.databinding.BottomFragmentOfflinePayBinding;
import ir.quavirex.app.model.BankCard;
import ir.quavirex.app.model.ConfigFile;
import ir.quavirex.app.model.CreditCard;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflinePayBottomFragment extends BottomSheetDialogFragment {

    /**
     * Argument keys for the bundle built in newInstance and read in onCreate; both sides must use
     * the same key for each value.
     */
    private static final String PARAM_PRICE = "pc";
    private static final String PARAM_DESC = "pd";
    private static final String PARAM_CARD = "pca";
    private static final String PARAM_CARD2 = "pca2";

    /**
     * Whole-number amount, parsed from the price field by the text watcher and sent by the pay
     * button; it is 0 whenever the field text cannot be used.
     */
    private long price;
    private String desc;
    private CreditCard userCard;
    private BankCard receiverCard;

    /**
     * Set in onAttach, which runs before onCreate, so every helper built in onCreate gets a
     * non-null context.
     */
    private Context context;
    private MainFunctions functions;
    private Toast toast;
    Dialogs dialogs;
    private API api;
    private PrefSharedManager sharedManager;
    /**
     * Id returned by the image upload; it stays empty until an upload succeeds, and the pay body
     * sends it either way.
     */
    private String fileId = "";

    /**
     * Built on first use and then reused, so cameraUri stays the same for every later opening.
     */
    Dialog dialogPicker;

    public static final int RESULT_CAMERA_DOC = 1006;
    public static final int RESULT_GALLERY_DOC = 1007;

    private ActivityResultLauncher cameraLauncher;
    private ActivityResultLauncher galleryLauncher;
    /**
     * Target the camera writes its photo to; it is created together with dialogPicker.
     */
    public Uri cameraUri;

    public OfflinePayBottomFragment() {
    }

    /**
     * The values travel in the arguments bundle rather than in constructor parameters, because
     * arguments survive fragment recreation.
     */
    public static OfflinePayBottomFragment newInstance(CreditCard userCard, BankCard receiverCard, long price , String desc) {
        OfflinePayBottomFragment fragment = new OfflinePayBottomFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_CARD, userCard);
        args.putSerializable(PARAM_CARD2, receiverCard);
        args.putLong(PARAM_PRICE, price);
        args.putString(PARAM_DESC, desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedManager = new PrefSharedManager(context);
        functions = new MainFunctions(context);
        api = new API(context);
        toast = new Toast(context);
        dialogs = new Dialogs(context);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Without arguments the four fields keep their defaults: null cards, price 0 and a null
        // description.
        if (getArguments() != null) {
            userCard = (CreditCard) getArguments().getSerializable(PARAM_CARD);
            receiverCard = (BankCard) getArguments().getSerializable(PARAM_CARD2);
            price = getArguments().getLong(PARAM_PRICE);
            desc = getArguments().getString(PARAM_DESC);
        }
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a plain Dialog, not a bottom sheet dialog, and places it at the bottom itself
        // through the window gravity and a full-width, wrap-height layout.
        BottomFragmentOfflinePayBinding binding = BottomFragmentOfflinePayBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        functions.material_edittext_error_clear_config(binding.cardField,binding.etCard);
        functions.material_edittext_error_clear_config(binding.priceField,binding.etPrice);
        functions.material_edittext_error_clear_config(binding.codeField,binding.etCode);
        functions.material_edittext_error_clear_config(binding.hourField,binding.etHour);
        functions.material_edittext_error_clear_config(binding.minusField,binding.etMinus);
        functions.material_edittext_error_clear_config(binding.descField,binding.etDesc);

        // Keeps the price field formatted with separators while typing
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Separators are stripped first, so a field that already holds formatted text such
                // as 1,234 parses back to 1234.
                if (text.contains(",")) {
                    text = text.replaceAll(",","");
                }
                if (text.contains(" ")) {
                    text = text.replaceAll(" ","");
                }
                // Text of three characters or fewer counts as invalid: typing 500 leaves price at
                // 0 and shows the error, while 5000 parses to 5000.
                if (!text.isEmpty() && text.length() > 3) {
                    try {
                        price = Long.parseLong(text);
                        // This local String shadows the field, so the field has to be reached
                        // through OfflinePayBottomFragment.this.
                        String price = functions.format(OfflinePayBottomFragment.this.price);
                        // The watcher is removed before setText and added back afterwards;
                        // otherwise setText would call afterTextChanged again and loop on its own
                        // output.
                        binding.etPrice.removeTextChangedListener(this);
                        binding.etPrice.setText(price);
                        binding.etPrice.setSelection(price.length());
                        binding.etPrice.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        price = 0;
                        binding.priceField.setError(context.getString(R.string.edittext_error_price_unformal));
                        binding.priceField.setErrorEnabled(true);
                    }
                } else {
                    price = 0;
                    binding.priceField.setError(context.getString(R.string.edittext_error_price_unformal));
                    binding.priceField.setErrorEnabled(true);
                }
            }
        };
        // The watcher is added before the initial setText further down, so that setText also runs
        // through it and re-parses the given amount into price.
        binding.etPrice.addTextChangedListener(textWatcher);

        // The upload callback stores the returned id in fileId, which the payment body sends. It
        // runs on OkHttp's thread, so the view changes are posted to the view's message queue.
        anInterface = (url, id) -> {
            fileId = id;
            binding.imgDocFile.post(() -> {
                binding.imgDoc.setVisibility(View.INVISIBLE);
                binding.imgDocFile.setVisibility(View.VISIBLE);
                ImageService.loadImg(url, binding.imgDocFile);
            });
        };

        // Both launchers are registered here, before the fragment reaches STARTED, which the
        // activity result API requires; they are then passed to dialog_image_picker.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Log.i("Debug <CodeCom.../>", "result : " + result.getResultCode());
            if (result.getResultCode() == Activity.RESULT_OK) {
                try {
                    // cameraUri was set when the picker was built, and the camera wrote its photo
                    // there. The resized image gets its own uri.
                    Uri resizedUri = functions.resizeImage(cameraUri);

                    // Each ConfigFile carries the resized image as bitmap, file, uri and
                    // extension, plus fixed type, format and field values, and is handed to
                    // api.uploadSec.
                    ConfigFile configFile = new ConfigFile();
                    configFile.setBitmap(functions.getBitmapFromUri(resizedUri));
                    configFile.setFile(functions.getFileFromUri(resizedUri));
                    configFile.setUri(resizedUri);
                    configFile.setExtension(functions.getFileExtension(resizedUri));
                    configFile.setType("payment_offline");
                    configFile.setFormat("image");
                    configFile.setField("img");

                    API_Runner("upload", configFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast.toastWarning(context.getString(R.string.toast_warning_bitmap));
                }
            }
        });

        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick returns another result code and is ignored.
            if (result.getResultCode() == Activity.RESULT_OK) {
                try {
                    // The content uri of the picked image is resized before it is read, so the
                    // bitmap, file and extension all come from the resized copy.
                    Uri uri = result.getData().getData();
                    uri = functions.resizeImage(uri);
                    Bitmap bitmap= MediaStore.Images.Media.getBitmap(context.getContentResolver(),uri);
                    Log.i("Debug <CodeCom.../>", "ext : " + functions.getFileExtension(uri));

                    ConfigFile configFile = new ConfigFile();
                    configFile.setBitmap(bitmap);
                    configFile.setFile(functions.getFileFromUri(uri));
                    configFile.setUri(uri);
                    configFile.setExtension(functions.getFileExtension(uri));
                    configFile.setType("payment_offline");
                    configFile.setFormat("image");
                    configFile.setField("img");

                    API_Runner("upload", configFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast.toastWarning(context.getString(R.string.toast_warning_bitmap));
                }
            }
        });

        // Today's date in the Persian calendar sets the picker's minimum year and, further down,
        // the default text of the date field.
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(System.currentTimeMillis());
        PersianDatePickerDialog picker = new PersianDatePickerDialog(context)
                .setPositiveButtonString("تایید")
                .setNegativeButton("بیخیال")
                .setTodayButtonVisible(false)
                .setMinYear(persianCalendar.getPersianYear())
                .setPickerBackgroundColor(context.getResources().getColor(R.color.colorDialog))
                .setBackgroundColor(context.getResources().getColor(R.color.colorDialog))
                .setActionTextColor(context.getResources().getColor(R.color.colorTextPrimary))
                .setTypeFace(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/font_primary_regular.ttf"))
                .setTitleType(2)
                .setShowInBottomSheet(true)
                .setListener(new PersianPickerListener() {
                    @Override
                    public void onDateSelected(PersianPickerDate persianPickerDate) {
                        // Year, month and day are joined with slashes and left unpadded; the pay
                        // button sends this text as the date.
                        binding.tvDate.setText(persianPickerDate.getPersianYear() + "/" + persianPickerDate.getPersianMonth() + "/" + persianPickerDate.getPersianDay());
                        binding.tvDate.setError(null);
                    }

                    public void onDismissed() {
                    }
                });


        // Fills the fields from the arguments; userCard must be non-null at this point.
        binding.etCard.setText(userCard.cardNumber);
        binding.etPrice.setText(functions.format(price));
        binding.etDesc.setText(desc);

        // Both the date text and the end icon of its field open the same picker instance.
        View.OnClickListener openDatePicker = v -> picker.show();
        binding.tvDate.setOnClickListener(openDatePicker);
        binding.dateField.setEndIconOnClickListener(openDatePicker);

        View.OnClickListener openImagePicker = v -> {
            // Only the first click creates the camera uri and the dialog; later clicks show that
            // same dialog.
            if (dialogPicker == null) {
                cameraUri = functions.createImageFileUri();
                dialogPicker = dialogs.dialog_image_picker(cameraUri, cameraLauncher, galleryLauncher);
            }
            dialogPicker.show();
        };
        binding.consImg.setOnClickListener(openImagePicker);
        binding.imgDoc.setOnClickListener(openImagePicker);
        binding.tvDate.setText(persianCalendar.getPersianShortDate());

        binding.btnBack.setOnClickListener(v -> dismiss());

        binding.btnPay.setOnClickListener(v -> {
            String card = binding.etCard.getText().toString();
            String price = binding.etPrice.getText().toString();
            String code = binding.etCode.getText().toString();
            String date = binding.tvDate.getText().toString();
            String hour = binding.etHour.getText().toString();
            String minus = binding.etMinus.getText().toString();
            String desc = binding.etDesc.getText().toString();
            String time = "";
            boolean state = true;

            // An empty card number passes, but a non-empty one needs at least 16 characters.
            if (!card.isEmpty() && card.length() < 16) {
                state = false;
                binding.cardField.setError(context.getString(R.string.et_card_length));
            }

            // The text and the parsed amount are checked separately, so non-empty text that the
            // watcher rejected still has price 0 and fails here.
            if (price.isEmpty()) {
                state = false;
                binding.priceField.setError(context.getString(R.string.et_error_null));
            } else if (OfflinePayBottomFragment.this.price == 0) {
                state = false;
                binding.priceField.setError(context.getString(R.string.edittext_error_price_unformal));
            }

            if (date.isEmpty()) {
                state = false;
                binding.dateField.setError(context.getString(R.string.et_error_null));
            }

            // Hour and minute must both be given or both be left out; when both are empty, time
            // stays empty and is sent that way.
            if (!hour.isEmpty() && minus.isEmpty() || hour.isEmpty() && !minus.isEmpty()) {
                state = false;
                toast.toastWarning(context.getString(R.string.toast_hour_minuse_empty));
            } else {
                if (!hour.isEmpty() && !minus.isEmpty()) {
                    // Hour must be 0 to 23 and minute 0 to 59, and each failing check shows its
                    // own warning.
                    int newHour = Integer.parseInt(hour);
                    if (newHour < 0 || newHour > 23) {
                        state = false;
                        toast.toastWarning(context.getString(R.string.toast_hour_incorrect));
                    }
                    int newMinus = Integer.parseInt(minus);
                    if (newMinus < 0 || newMinus > 59) {
                        state = false;
                        toast.toastWarning(context.getString(R.string.toast_minus_incorrect));
                    }
                    // The parts are joined without padding: hour 9 and minute 5 give 9:5.
                    time = newHour + ":" + newMinus;
                }
            }

            // Every check has already run by this point, so all errors show at once, and the
            // request is sent only if none of them failed.
            if (state) {
                Map<String, Object> body = new ArrayMap<>();
                body.put("transfer_type", "card-to-card");
                body.put("card_number", card);
                body.put("receiver_account_id", receiverCard.id);
                body.put("refer_code", code);
                // The amount parsed from the field, without its separators.
                body.put("price", OfflinePayBottomFragment.this.price);
                body.put("date", date);
                body.put("time", time);
                body.put("desc", desc);
                body.put("file_id", fileId);
                API_Runner("offline-payment", body);
            }
        });

        return dialog;
    }

    /**
     * Delivered on the main thread, so dismiss runs there; events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        if (event.type == 2) {
            dismiss();
        }
    }

    /**
     * Routes by name to the matching API call. The object must be a Map for offline-payment and a
     * ConfigFile for upload, and any other name does nothing.
     */
    public void API_Runner(String state, Object object) {
        switch (state) {
            case "offline-payment":
                api.offlinePayment((Map) object);
                break;
            case "upload":
                api.uploadSec((ConfigFile) object, anInterface);
                break;
        }
    }

    /**
     * Assigned in onCreateDialog, before either launcher can deliver a result, and passed to every
     * upload.
     */
    UploadInterface anInterface;

    /**
     * Unregistering here pairs with registering in onStart, so bus events reach the fragment only
     * while it is started.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
}
