/*
 * Shows a vertical list of internet packages from an InternetModel through Internet_Adapter,
 * created with mode 1. When no model was given it shows the error form instead. It works with
 * either constructor, because a missing context falls back to the host activity, which must be a
 * BuyInternetActivity.
 */
package ir.quavirex.app.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.adapter.Internet_Adapter;
import ir.quavirex.app.model.InternetModel;

@SuppressLint("ValidFragment")
public class Internet_Irancell extends Fragment {

    private RecyclerView recyclerView;
    private BuyInternetActivity activity;
    private InternetModel model;
    private Context contxt;
    private RelativeLayout errform;

    public Internet_Irancell() {
    }

    public Internet_Irancell(Context contxt, InternetModel model) {
        this.contxt = contxt;
        this.model = model;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internet, container, false);
        recyclerView = view.findViewById(R.id.recyclerview_all_internet);
        errform = view.findViewById(R.id.frmerror);
        activity = (BuyInternetActivity) getActivity();
        // After re-creation through the no-arg constructor contxt is null, so the host activity is
        // used for the layout manager and adapter.
        if (contxt == null) contxt = activity;

        // Already on the main thread here, so this block runs right away, before onCreateView
        // returns.
        activity.runOnUiThread(() -> {
            // A null model, as after the no-arg constructor, shows the error form and hides the
            // list.
            if (model == null) {
                errform.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
            errform.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(contxt, RecyclerView.VERTICAL, false));
            Internet_Adapter adapter = new Internet_Adapter(contxt, model, 1);
            recyclerView.setAdapter(adapter);
        });


        return view;
    }

}
