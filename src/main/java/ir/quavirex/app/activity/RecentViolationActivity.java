/*
 * Shows the user's recent traffic fines in a vertical list. onCreate requests them at once, and
 * the reply arrives in onResult. onResult fills the adapter and picks one of four display states.
 * formRunner shows that state by toggling the progress bar, data, error and not-found views. The
 * back button and system back both finish with a slide animation.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.RecentViolationAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityRecentViolationBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;

import java.util.List;
import ir.quavirex.app.builder.States;

public class RecentViolationActivity extends AppCompatActivity implements States, View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only if it still refers to this screen.
     */
    public static RecentViolationActivity instance;
    API api;
    ActivityRecentViolationBinding binding;
    Context context = this;
    MainFunctions functions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecentViolationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = RecentViolationActivity.this;
        api = new API(context);
        functions = new MainFunctions(context);

        binding.btnBack.setOnClickListener(RecentViolationActivity.this);

        // The list's own size does not depend on its contents, which lets RecyclerView skip a
        // layout pass when items change.
        binding.recItem.setHasFixedSize(true);
        binding.recItem.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        API_Runner("get-traffic-fines");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Only get-traffic-fines starts a call; any other name is ignored.
     */
    public void API_Runner(String name) {
        if (name.equals("get-traffic-fines")) {
            api.getTrafficFines();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            onBack();
        }
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Each state leaves exactly one of the four views visible; default leaves everything as it is.
     */
    public void formRunner(ClientDisplay clientDisplayElm) {
        switch (clientDisplayElm) {
            case PAGE_LOADING -> {
                binding.progress.setVisibility(View.VISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
            }
            case PAGE_ERROR -> {
                binding.progress.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // Retry shows the loader and reloads; setting the listener on every error replaces
                // the previous one instead of adding another.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("get-traffic-fines");
                });
            }
            case PAGE_OK -> {
                binding.progress.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
            }
            case PAGE_NOT_FOUND -> {
                binding.progress.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
            }

            default -> {}
        }
    }

    public void onResult(int code, ApiJS res){
        ((Activity) context).runOnUiThread(() -> {
                // Code 100 carries the fine list. An empty list is reported as code -10000, and
                // any failure reading it, such as a null or non-list result, as -100.
                // apiCodeToClient turns each code into a display state.
                if (code == 100) {
                    try {
                        List parkingFines = (List) res.getResult();
                        if(parkingFines.size() == 0) {
                            formRunner(functions.apiCodeToClient(-10000));
                            return;
                        }

                        RecentViolationAdapter adapter = new RecentViolationAdapter(context, parkingFines);
                        binding.recItem.setAdapter(adapter);

                        formRunner(functions.apiCodeToClient(100));
                    } catch (Exception e) {
                        e.printStackTrace();
                        formRunner(functions.apiCodeToClient(-100));
                    }
                } else {
                    // Other codes are turned into a display state directly.
                    formRunner(functions.apiCodeToClient(code));
                }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
