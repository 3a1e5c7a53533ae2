/*
 * Shows the user's profile screen: stored profile data fills the header, a list of menu rows opens
 * screens, bottom sheets and dialogs, and tapping the photo starts an album picker. onAttach keeps
 * the context, and onCreateView builds the helper objects before it wires the rows through
 * itemConfig and fills the views through onView, since both use those helpers. onView can be
 * called again to refresh the screen, and onResult shows an auth dialog. Both run their work on
 * the UI thread through the host activity.
 */
package ir.quavirex.app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.sangcomz.fishbun.FishBunCreator;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.FaqsActivity;
import ir.quavirex.app.activity.HtmlViewerActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.PasswordActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.CreditBottomFragment;
import ir.quavirex.app.bottom.SocialBSFragment;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentProfileBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.builder.States;

public class ProfileFragment extends Fragment implements States {

    /**
     * Set in onCreateView, and every view access goes through it, so itemConfig and onView must
     * not run before inflation.
     */
    private FragmentProfileBinding binding;

    /**
     * Kept from onAttach and cast to Activity, FragmentActivity and MainActivity in listeners, so
     * the host must be a MainActivity or those casts throw.
     */
    private Context context;

    /**
     * Replaced by a new dialog each time onResult handles code 100.
     */
    public AuthDialogFragment authDialogFragment;

    Toast toast;
    private Dialogs dialogs;
    private MainFunctions functions;
    PrefSharedManager sharedManager;

    /**
     * Overwritten on every onView call with the profile read from preferences.
     */
    private Profile profile;
    /**
     * Built once in onCreateView and shown again on each tap of the exit row.
     */
    private MaterialAlertDialogBuilder exitDialog;

    private FishBunCreator imageSelector;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView runs, because every helper created there is built from this
        // context.
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is not attached to the container here; the fragment manager adds the returned
        // view itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false);

        // These helpers must exist before itemConfig and onView below, which call them.
        dialogs = new Dialogs(context);
        functions = new MainFunctions(context);
        sharedManager = new PrefSharedManager(context);
        toast = new Toast(context);

        imageSelector = functions.selectPhotoLibConfig();
        exitDialog = dialogs.dialog_exit_account();

        binding.btnQrCode.setOnClickListener(v -> {
            // The profile is read from preferences at click time, not from the cached field, so
            // the QR dialog uses the latest stored subset code.
            Profile profile = sharedManager.getProfile();
            ((MainActivity) context).dialog.myQrcodeDL(profile.getSubsetCode());
        });

        binding.consPoint.setOnClickListener(v -> {

        });

        binding.imgProfile.setOnClickListener(v -> {
            imageSelector.startAlbum();
        });

        // Each row is an included layout with the same inner ids, such as consItem, imgIcon and
        // tvTitle, so itemConfig looks those up inside the given row.
        itemConfig(R.id.itemEdit);
        itemConfig(R.id.itemPass);
        itemConfig(R.id.itemFaqs);
        itemConfig(R.id.itemContact);
        itemConfig(R.id.itemTerms);
        itemConfig(R.id.itemAbout);
        itemConfig(R.id.itemExit);

        onView();

        return binding.getRoot();
    }

    /**
     * Finds the row by id, sets its title and icon through socialButtonCreator, then attaches the
     * click action for that id. An id that matches no branch gets only the two lookups.
     */
    private void itemConfig(int id) {
        View view = binding.getRoot().findViewById(id);
        ConstraintLayout consItem = view.findViewById(R.id.consItem);

        if (id == R.id.itemEdit) {
            functions.socialButtonCreator(view,
                    context.getString(R.string.edit_profile),
                    R.drawable.ic_edit_profile);
            consItem.setOnClickListener(v -> {
                dialogs.dialog_name_edit();
            });
        }

        else if (id == R.id.itemPass) {
            functions.socialButtonCreator(view,
                    context.getString(R.string.edit_password),
                    R.drawable.ic_lock_edit);
            consItem.setOnClickListener(v -> {
                Intent intent = new Intent(context, PasswordActivity.class);
                // These flags tell PasswordActivity to open in change-password mode from the
                // profile rather than as a new password.
                intent.putExtra("isNew", false);
                intent.putExtra("isProfile", true);
                context.startActivity(intent);
                ((MainActivity)context).overridePendingTransition(
                        R.anim.slide_in_right, R.anim.slide_out_right);
            });
        }

        else if (id == R.id.itemFaqs) {
            functions.socialButtonCreator(view,
                    context.getString(R.string.faqs),
                    R.drawable.ic_help);
            consItem.setOnClickListener(v -> {
                Intent intent = new Intent(context, FaqsActivity.class);
                context.startActivity(intent);
                ((MainActivity)context).overridePendingTransition(
                        R.anim.slide_in_right, R.anim.slide_out_right);
            });
        }

        else if (id == R.id.itemContact) {
            functions.socialButtonCreator(view,
                    context.getString(R.string.contact),
                    R.drawable.ic_video_edit);
            consItem.setOnClickListener(v -> {
                SocialBSFragment bottomSheetFragment = SocialBSFragment.newInstance();
                bottomSheetFragment.setArguments(context);
                // The sheet is shown with the activity's fragment manager, not this fragment's
                // child manager.
                bottomSheetFragment.show((
                                (FragmentActivity)context).getSupportFragmentManager(),
                        "Fragment_Bottom_Dialog");
            });
        }

        else if (id == R.id.itemTerms) {
            functions.socialButtonCreator(view,
                    context.getString(R.string.terms),
                    R.drawable.ic_bank);
            consItem.setOnClickListener(v -> {
                Intent intent = new Intent(context, HtmlViewerActivity.class);
                intent.putExtra("name", context.getString(R.string.terms));
                // The Terms and About rows open the same viewer and differ only in the title and
                // in this config key.
                intent.putExtra("config", "term_html");
                context.startActivity(intent);
                ((MainActivity)context).overridePendingTransition(
                        R.anim.slide_in_right, R.anim.slide_out_right);
            });
        }

        else if (id == R.id.itemAbout) {
            functions.socialButtonCreator(view,
                    context.getString(R.string.about),
                    R.drawable.ic_name_edit);
            consItem.setOnClickListener(v -> {
                Intent intent = new Intent(context, HtmlViewerActivity.class);
                intent.putExtra("name", context.getString(R.string.about));
                intent.putExtra("config", "app_about_default_html");
                context.startActivity(intent);
                ((MainActivity)context).overridePendingTransition(
                        R.anim.slide_in_right, R.anim.slide_out_right);
            });
        }

        else if (id == R.id.itemExit) {
            ImageView imgIcon = view.findViewById(R.id.imgIcon);
            TextView tvTitle = view.findViewById(R.id.tvTitle);

            // The exit row alone gets the error color on its icon, icon background and title,
            // which marks it apart from the other rows.
            imgIcon.setImageTintList(ColorStateList.valueOf(
                    context.getResources().getColor(R.color.colorError)));
            imgIcon.setBackgroundTintList(ColorStateList.valueOf(
                    context.getResources().getColor(R.color.colorError)));
            tvTitle.setTextColor(context.getResources().getColor(R.color.colorError));

            functions.socialButtonCreator(view,
                    context.getString(R.string.exit_account),
                    R.drawable.ic_exit_profiile);
            consItem.setOnClickListener(v -> {
                exitDialog.show();
            });
        }

    }

    public void onView() {
        ((Activity)context).runOnUiThread(() -> {
            profile = new PrefSharedManager(context).getProfile();

            binding.tvMobile.setText(profile.getMobile());
            binding.tvWallet.setText(profile.getPrice()+" "+
                    context.getString(R.string.vahed_mali));
            binding.tvPoint.setText(profile.getPoint()+" "+
                    context.getString(R.string.point));

            // When both counts are 0 the label shows "0" plus the person word; with 2 confirmed of
            // 5 subsets it shows "2", the of word, "5", then the person word.
            if (profile.subsets == 0 && profile.subsetsConfirmedCount == 0) {
                binding.tvSubset.setText(profile.subsets + " " +
                        context.getString(R.string.person_counter));
            }
            else {
                binding.tvSubset.setText(profile.subsetsConfirmedCount + " " +
                        context.getString(R.string.of) + " " +
                        profile.subsets + " " + context.getString(R.string.person_counter));
            }

            // The name goes through functions.text before isEmpty, and a fixed label is shown when
            // the result is empty.
            if (functions.text(profile.getName()).isEmpty()) {
                binding.tvName.setText("بدون نام");
            }
            else {
                binding.tvName.setText(profile.getName());
            }

            // The image URL is the image base URL followed by the stored path. With no path, the
            // view keeps whatever the layout already shows.
            if (profile.getImg() != null) {
                ImageService.loadImgPrev(Config.BASE_API_URL_IMAGE + profile.getImg(),
                        binding.imgProfile, R.drawable.user);
            }

            // This listener is set again on each onView call. The sheet is built with the context
            // and the flag true.
            binding.consWallet.setOnClickListener(v -> {
                CreditBottomFragment bottomSheetFragment =
                        new CreditBottomFragment(context, true);
                bottomSheetFragment.show(((FragmentActivity)context).getSupportFragmentManager(),
                        "Add_Inventory_Bottom_Sheet_Fragmnet");
            });

        });
    }

    /**
     * Only code 100 is handled; any other code does nothing. For 100 the result is cast to Auth,
     * so it must hold an Auth.
     */
    public void onResult(int code, ApiJS apiJS ) {
        ((Activity)context).runOnUiThread(() -> {
            if (code == 100) {
                Auth auth = (Auth) apiJS.getResult();

                // A new dialog is created and shown on every call, under the same tag used by the
                // contact sheet.
                authDialogFragment = AuthDialogFragment.newInstance(auth);
                authDialogFragment.show(
                        ((FragmentActivity)context).getSupportFragmentManager(),
                        "Fragment_Bottom_Dialog");
            }
        });
    }

}
