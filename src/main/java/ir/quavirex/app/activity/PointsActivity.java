/*
 * Shows a paged list of point entries, sizing each page to the number of rows that fit in the list
 * view. onCreate waits for layout, computes that row count and requests the first page, and
 * onSelectPage changes the page and requests again. Replies arrive through onResult on the UI
 * thread, which fills the list and pager adapters, while formRunner shows one of the loading,
 * data, error or not-found panes.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.adapter.PaginationAdapter;
import ir.quavirex.app.adapter.PointsAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.CenterLayoutManager;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityPointsBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Point;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import ir.quavirex.app.builder.States;

public class PointsActivity extends AppCompatActivity implements States {
    public API api;
    ActivityPointsBinding binding;
    Context context = this;
    MainFunctions functions;
    /**
     * count stays -1 until the list has been measured; page is 1-based and starts at the first
     * page.
     */
    int count = -1, page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPointsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        api = new API(context);
        functions = new MainFunctions(context);
        binding.recItems.setHasFixedSize(true);
        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.btnBack.setOnClickListener(v -> onBack());
        // Posting defers the measurement until the list has been laid out and its measured height
        // is known.
        binding.recItems.post(() -> {
            //Measure rec height for found total view
            int heightRec = binding.recItems.getMeasuredHeight();
            float heightOneItem = context.getResources().getDimension(in.nouri.dynamicsizeslib.R.dimen._40mdp);
            //find count can add on screen
            double doubleServices = heightRec / heightOneItem;
            count = (int) doubleServices;
            // The first request is sent only from here, so it always carries the measured count.
            API_Runner("points");
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * The new page is stored before the request because onResult reads it to build the pager.
     */
    public void onSelectPage(int page) {
        this.page = page;
        API_Runner("points");
    }

    public void API_Runner(String type) {
        switch (type) {
            // Sends the current page and page size; other names are ignored.
            case "points" -> api.getPoints(page, count);
        }
    }

    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_LOADING -> {
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
            }
            case PAGE_ERROR -> {
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // Retry reloads the same page with the same count.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("points");
                });
            }
            case PAGE_OK -> {
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
            }
            case PAGE_NOT_FOUND -> {
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    public void onResult(int resultClient, ApiJS js) {
        ((Activity) context).runOnUiThread(() -> {
            if (resultClient == 100) {
                try {
                    switch (js.getMethod()) {
                        case "points" -> {
                            try {
                                JSONObject jsonObject = (JSONObject) js.getResult();
                                // The result must carry total_page, start_from and a result array;
                                // a missing key throws into the catch and shows the -100 display.
                                int totalPages = jsonObject.getInt("total_page");
                                int startFrom = jsonObject.getInt("start_from");
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                List<Point> pointList = (List<Point>) GenericTypeAdapter.jsonToModel(jsonArray.toString(), Point.class, new TypeToken<List<Point>>() {
                                }.getType());
                                if (pointList != null && pointList.size() != 0) {
                                    PointsAdapter pointsAdapter = new PointsAdapter(context, pointList, startFrom);
                                    binding.recItems.setAdapter(pointsAdapter);
                                    // The pager is rebuilt on every successful reply from
                                    // totalPages and the stored page.
                                    binding.recPaging.setLayoutManager(new CenterLayoutManager(context));
                                    binding.recPaging.setAdapter(new PaginationAdapter(context, functions.pagingList(totalPages, page), page));
                                    formRunner(functions.apiCodeToClient(100));
                                } else {
                                    // A null or empty list maps -10000, a code distinct from both
                                    // success and the -100 parse failure.
                                    formRunner(functions.apiCodeToClient(-10000));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                formRunner(functions.apiCodeToClient(-100));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    formRunner(functions.apiCodeToClient(-100));
                }
            } else {
                // Non-success codes go straight to the display mapping without touching page or
                // the adapters.
                formRunner(functions.apiCodeToClient(resultClient));
            }
        });
    }
}
