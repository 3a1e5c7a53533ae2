/*
 * Lists challenges. onCreate sets up the vertical list and requests the challenges. onResult takes
 * the API code and payload, parses a "challenges" array into Challenge models and shows them
 * through ChallengesAdapter, or maps the code to an error, not-found or loading display through
 * formRunner. A record request reads the public challenge and field members, so both must be set
 * before API_Runner("new-record-challenge"), which then clears field. The back button and system
 * back both go through onBack.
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
import ir.quavirex.app.adapter.ChallengesAdapter;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityChallengesBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Challenge;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import ir.quavirex.app.builder.States;

public class ChallengesActivity extends AppCompatActivity implements States {

    ActivityChallengesBinding binding;
    MainFunctions functions;
    public API api;
    Context context = this;

    /**
     * Target of the next record request; it must be non-null when "new-record-challenge" runs.
     */
    public Challenge challenge;
    /**
     * Input for that request, cast to String when sent and reset to null afterwards; a value of
     * any other type would fail the cast.
     */
    public Object field;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChallengesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context);
        functions = new MainFunctions(context);

        // A fixed size lets RecyclerView skip measuring itself again when the adapter's items
        // change.
        binding.recItems.setHasFixedSize(true);
        binding.recItems.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));

        binding.btnBack.setOnClickListener(view -> onBack());
        API_Runner("challenges");
        // Sends system back through onBack, so both back paths finish with the same transition.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    public void onBack() {
        this.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Unknown method names are ignored.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "new-record-challenge":
                api.recordChallenge(challenge.id, (String) field);
                field = null;
                break;
            case "challenges":
                api.getChallenges();
                break;
        }
    }

    /**
     * Shows exactly one of the shimmer, the list, the error view and the not-found view. It does
     * not post to the UI thread, so callers must already be on it, as onResult is.
     */
    public void formRunner(ClientDisplay state) {

        switch (state) {
            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);

                // The retry listener is set again each time the error state is shown; it returns
                // to loading and repeats the challenges request.
                binding.errorView.btnRetry.setOnClickListener(view -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("challenges");
                });
                break;
            case PAGE_NOT_FOUND:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;
            case PAGE_LOADING:
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.recItems.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_OK:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.recItems.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Code 100 means success; any other code is turned into a display state by apiCodeToClient.
     * The body runs on the UI thread because it touches views.
     */
    public void onResult(int code, ApiJS js) {

        ((Activity) context).runOnUiThread(() -> {
            switch (code) {
                case 100:

                    try {
                        // Only the "challenges" method is handled; a success for any other method
                        // leaves the display unchanged. The outer catch turns failures such as a
                        // null method name into the error state.
                        switch (js.getMethod()) {
                            case "challenges":

                                try {

                                    // The anonymous TypeToken keeps List<Challenge> as a runtime
                                    // Type, so the generic adapter can build a typed list.
                                    Type objectsListType = new TypeToken<List<Challenge>>() {
                                    }.getType();
                                    List<Challenge> objects = (List<Challenge>) GenericTypeAdapter.jsonToModel(
                                            ((JSONArray) js.getResult()).toString(),
                                            Challenge.class,
                                            objectsListType);
                                    // A null or empty list shows not-found through code -10000,
                                    // while a parse failure below maps to code -100.
                                    if (objects == null || objects.size() == 0) {
                                        formRunner(functions.apiCodeToClient(-10000));
                                    } else {
                                        ChallengesAdapter adapter = new ChallengesAdapter(context, objects);
                                        binding.recItems.setAdapter(adapter);
                                        formRunner(functions.apiCodeToClient(100));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    formRunner(functions.apiCodeToClient(-100));
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        formRunner(functions.apiCodeToClient(-100));
                    }

                    break;
                default:
                    formRunner(functions.apiCodeToClient(code));
                    break;
            }
        });
    }
}
