/*
 * Shows a vertical list of internet packages from an InternetModel through Internet_Adapter,
 * created with mode 2. The model and context arrive only through the two-argument constructor.
 * With the no-arg constructor the model is null and the list is left as the layout defines it. The
 * host activity is cast to BuyInternetActivity, so it must be one.
 */
package ir.quavirex.app.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.adapter.Internet_Adapter;
import ir.quavirex.app.model.InternetModel;

@SuppressLint("ValidFragment")
public class Internet_HamrahAval extends Fragment {

    private RecyclerView recyclerView;
    private BuyInternetActivity activity;
    private InternetModel model;
    private Context contxt;

    public Internet_HamrahAval() {
    }

    public Internet_HamrahAval(Context contxt, InternetModel model) {
        this.contxt = contxt;
        this.model = model;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internet, container, false);
        recyclerView = view.findViewById(R.id.recyclerview_all_internet);
        // Throws a ClassCastException if the host is not a BuyInternetActivity.
        activity = (BuyInternetActivity) getActivity();

        // onCreateView runs on the main thread, so runOnUiThread runs this block at once, before
        // the view is returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No model means no adapter; the list keeps the layout's default visibility and
                // there is no error view.
                if (model == null) {
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(contxt, RecyclerView.VERTICAL, false));
                Internet_Adapter adapter = new Internet_Adapter(contxt, model, 2);
                recyclerView.setAdapter(adapter);
            }
        });


        return view;
    }

}
