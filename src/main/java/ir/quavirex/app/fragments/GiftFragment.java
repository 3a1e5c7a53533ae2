/*
 * Shows the user's referral code and a list of gifts, and lets the user copy or share the code.
 * The code is read from DataModel when the view is built and shown with Persian digits. The copy
 * button puts the raw code on the clipboard, and the share button hands the app's share text to
 * the Functions helper. The gift rows come from Config.GIFTS through GiftAdapter. The helpers are
 * built either by the two-argument constructor or, if that was not used, by onAttach.
 */
package ir.quavirex.app.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.adapter.GiftAdapter;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.Functions;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PersianDigitConverter;
import ir.quavirex.app.builder.Toast;

public class GiftFragment extends Fragment {
    private Context context;
    private Activity activity;
    private MainFunctions mainFunctions;
    private Functions functions;
    Toast toast;
    private Button btnCopy, btnShare;
    private TextView tvCode;
    private String USER_ID, REF_CODE;
    private RecyclerView recItem;

    public GiftFragment() {
    }

    /**
     * Builds the helpers right away from the given context, so the later onAttach sees a non-null
     * context and skips its own setup.
     */
    public GiftFragment(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        mainFunctions = new MainFunctions(context);
        functions = new Functions(context);
        toast = new Toast(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With the no-arg constructor, which the framework uses when it re-creates a fragment,
        // context and all helpers are still null here, so they are taken from the attached
        // context.
        if (this.context == null) {
            this.context = context;
            this.activity = getActivity();
            mainFunctions = new MainFunctions(context);
            functions = new Functions(context);
            toast = new Toast(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_gift, container, false);
        btnCopy = root.findViewById(R.id.btncopy);
        tvCode = root.findViewById(R.id.tvCode);
        btnShare = root.findViewById(R.id.btnShare);
        recItem = root.findViewById(R.id.recItem);

        // Read again on every view creation; the copy lambda reads the field, so it copies the
        // same value that tvCode shows.
        REF_CODE = new DataModel(context, false).getREFCODE();
        btnCopy.setOnClickListener(view -> {
            CopytoClipboard(REF_CODE);
        });
        btnShare.setOnClickListener(view -> {
            functions.shareIntent(mainFunctions.shareAppString(), getString(R.string.share));
        });
        recItem.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        GiftAdapter adapter = new GiftAdapter(context, Config.GIFTS);
        recItem.setAdapter(adapter);
        // Only the displayed text is converted to Persian digits; the clipboard still gets
        // REF_CODE unchanged.
        tvCode.setText(new PersianDigitConverter().PersianDigit(REF_CODE, true));
        return root;
    }

    /**
     * Wraps the code in a plain-text clip with a fixed label, makes it the primary clip, then
     * shows a success toast; needs context and toast, which are set by the constructor or
     * onAttach.
     */
    private void CopytoClipboard(String code) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("کدبازاریابی", code);
        clipboard.setPrimaryClip(clip);
        toast.toastSuccess("کد بازاریابی با موفقیت کپی شد");
    }
}
