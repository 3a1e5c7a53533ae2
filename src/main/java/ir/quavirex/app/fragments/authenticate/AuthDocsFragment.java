/*
 * Shows the three identity document images (front of card, back of card, certificate) and lets the
 * user pick a new image for each through a picker dialog before submitting them. The Auth record
 * comes from the arguments bundle in onCreate and is read by onCreateView, so the fragment must be
 * built with newInstance. The host activity handles the pickers' results and calls back into
 * loadSec to preview a picked image and afterUpload to store the uploaded file's id and image
 * string in auth. The submit button hands auth to AuthenticateActivity with level "address" only
 * once all three image strings are filled.
 */
package ir.quavirex.app.fragments.authenticate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentAuthenticateDocsBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.ConfigFile;

public class AuthDocsFragment extends Fragment {

    MainFunctions functions;
    private Context context;

    /**
     * One picker per image slot, created on the first tap and reused afterward, so each dialog
     * keeps its own pair of request codes.
     */
    Dialog dialogPicker;
    Dialog dialogPicker2;
    Dialog dialogPicker3;

    Auth auth;

    FragmentAuthenticateDocsBinding binding;

    Dialogs dialogs;
    /**
     * Request codes given to the picker dialog, one camera code and one gallery code per slot;
     * they differ from the DOCS_TYPE values, which are what loadSec and afterUpload take.
     */
    public static final int RESULT_CAMERA_FRONT_OF_ID_CARD = 1000;
    public static final int RESULT_GALLERY_FRONT_OF_ID_CARD = 1001;
    public static final int RESULT_CAMERA_BEHIND_OF_ID_CARD = 1002;
    public static final int RESULT_GALLERY_BEHIND_OF_ID_CARD = 1003;
    public static final int RESULT_CAMERA_CERTIFICATE = 1004;
    public static final int RESULT_GALLERY_CERTIFICATE = 1005;

    public static final int DOCS_TYPE_FRONT_OF_CARD = 1;
    public static final int DOCS_TYPE_BEHIND_OF_CARD = 2;
    public static final int DOCS_TYPE_CERTIFICATE = 3;


    Toast toast;

    /**
     * Bundle key under which newInstance stores the Auth and onCreate reads it back.
     */
    public static final String BIND_AUTH = "ba";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the helpers and for the cast to AuthenticateActivity in the click handlers; it
        // is set here, before onCreateView runs.
        this.context = context;
    }

    public AuthDocsFragment() {
        // Required empty public constructor
    }

    public static AuthDocsFragment newInstance(Auth auth) {
        AuthDocsFragment fragment = new AuthDocsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BIND_AUTH , auth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // auth stays null without arguments, while onCreateView reads its fields directly, so the
        // fragment needs to be created through newInstance.
        if (getArguments() != null) {
            auth = (Auth) getArguments().getSerializable(BIND_AUTH);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAuthenticateDocsBinding.inflate(inflater , container , false);
        functions = new MainFunctions(context);
        toast = new Toast(context);
        dialogs = new Dialogs(context);

        binding.imgDocsFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.imgDocsBehind.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.imgDocsCertificate.setScaleType(ImageView.ScaleType.FIT_CENTER);


        // An empty image string shows the placeholder; otherwise the stored image is loaded into
        // the slot by ImageService.
        if(auth.idCardFrontImg.isEmpty()) {
            binding.imgDocsFront.setImageResource(R.drawable.image_placeholder);
        }else {
            ImageService.loadImgSize(auth.idCardFrontImg , binding.imgDocsFront);
        }
        if(auth.idCardBackImg.isEmpty()) {
            binding.imgDocsBehind.setImageResource(R.drawable.image_placeholder);
        }else {
            ImageService.loadImgSize(auth.idCardBackImg , binding.imgDocsBehind);
        }
        if(auth.certificateImg.isEmpty()) {
            binding.imgDocsCertificate.setImageResource(R.drawable.image_placeholder);
        }else {
            ImageService.loadImgSize(auth.certificateImg , binding.imgDocsCertificate);
        }



        binding.imgDocsFront.setOnClickListener(view -> {
            // The dialog is built only on the first tap, so later taps show the same dialog again
            // instead of creating a new one each time.
            if(dialogPicker == null){
                dialogPicker = dialogs.dialog_image_picker(RESULT_CAMERA_FRONT_OF_ID_CARD , RESULT_GALLERY_FRONT_OF_ID_CARD);
            }
            dialogPicker.show();
        });

        binding.imgDocsBehind.setOnClickListener(view -> {
            if(dialogPicker2 == null){
                dialogPicker2 = dialogs.dialog_image_picker(RESULT_CAMERA_BEHIND_OF_ID_CARD , RESULT_GALLERY_BEHIND_OF_ID_CARD);
            }
            dialogPicker2.show();
        });

        binding.imgDocsCertificate.setOnClickListener(view -> {
            if(dialogPicker3 == null){
                dialogPicker3 = dialogs.dialog_image_picker(RESULT_CAMERA_CERTIFICATE , RESULT_GALLERY_CERTIFICATE);
            }
            dialogPicker3.show();
        });

        binding.btnPay.setOnClickListener(view -> {
            // All three image strings must be non-empty, and afterUpload is what fills them; for
            // example, with only the front uploaded, the back check still fails and the toast is
            // shown.
            if(functions.text(auth.idCardFrontImg).isEmpty() || functions.text(auth.idCardBackImg).isEmpty() || functions.text(auth.certificateImg).isEmpty()){
                toast.toastError(context.getString(R.string.toast_not_uploaded));

            }else{
                // Marks the next step as address before the record is handed over; the cast
                // requires the host to be AuthenticateActivity, and object is assigned before
                // API_Runner is called with do-auth.
                auth.level = "address";
                ((AuthenticateActivity)context).object = auth;
                ((AuthenticateActivity)context).API_Runner("do-auth");
            }
        });

        return binding.getRoot();
    }


    /**
     * Previews a picked image: decodes the Base64 string to a bitmap and shows it in the slot
     * chosen by type, which is a DOCS_TYPE value and not a request code. auth is not changed, and
     * any other type leaves all three images as they are.
     */
    public void loadSec(String imgBase64 , int type){
        switch (type){
            case DOCS_TYPE_FRONT_OF_CARD:
                binding.imgDocsFront.setImageBitmap(functions.decodeBase64ToBitmap(imgBase64));
                break;
            case DOCS_TYPE_BEHIND_OF_CARD:
                binding.imgDocsBehind.setImageBitmap(functions.decodeBase64ToBitmap(imgBase64));
                break;
            case DOCS_TYPE_CERTIFICATE:
                binding.imgDocsCertificate.setImageBitmap(functions.decodeBase64ToBitmap(imgBase64));
                break;
        }

    }

    /**
     * Stores the outcome of one upload. The result is cast to a String array whose first entry
     * becomes the slot's file id and whose second becomes its image string. The input is cast to
     * ConfigFile, and its bitmap is shown. Filling the image string here is what lets the submit
     * check pass for that slot.
     */
    public void afterUpload(ApiJS apiJS , int type){
        String[] result = (String[]) apiJS.getResult();
        ConfigFile configFile = (ConfigFile) apiJS.getInput();
        switch (type){
            case DOCS_TYPE_FRONT_OF_CARD:
                auth.idCardFrontFileId = result[0];
                auth.idCardFrontImg = result[1];
                binding.imgDocsFront.setImageBitmap(configFile.getBitmap());
                break;
            case DOCS_TYPE_BEHIND_OF_CARD:
                auth.idCardBackFileId = result[0];
                auth.idCardBackImg = result[1];
                binding.imgDocsBehind.setImageBitmap(configFile.getBitmap());
                break;
            case DOCS_TYPE_CERTIFICATE:
                auth.certificateFileId = result[0];
                auth.certificateImg = result[1];
                binding.imgDocsCertificate.setImageBitmap(configFile.getBitmap());
                break;
        }
    }
}
