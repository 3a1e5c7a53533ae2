/*
 * Builds the services home screen: a grid of main items, an auto-advancing banner slider, and a
 * bottom sheet whose dragging resizes the app bar and can launch ScanActivity. onCreateView asks
 * the hosting MainActivity to run the "main-page" call. onResult turns a request code and ApiJS
 * result into the grid, the slides and one of four page states through formRunner. Sub-groups
 * opened with setSubList are kept on previousLists, so the back label steps out one level at a
 * time. The slider's direction lives in the shared runnable field, which runner_config replaces
 * and handler reposts after each page change.
 */
package ir.quavirex.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.ScanActivity;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.adapter.MainItemAdapter;
import ir.quavirex.app.adapter.SlidesAdapter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.FragmentServicesBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.MainItem;
import ir.quavirex.app.model.Slide;

import java.util.List;
import java.util.Stack;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import ir.quavirex.app.builder.States;

public class ServicesFragment extends Fragment implements States {
    //---Params---//
    private static final int INTRO_SLIDER_DELAY_SECOND = 7;
    private Context context;
    //---Vars---//
    Handler handler;
    /**
     * Current auto-advance step for the slider; runner_config swaps it between a forward and a
     * backward version, so the pending post must be removed from handler before it is replaced.
     */
    Runnable runnable;
    /**
     * Guards openCamera so the many onSlide calls past the threshold start ScanActivity only once;
     * it is reset three seconds after a launch.
     */
    boolean openCamera = false;
    /**
     * Each entry pairs a sub-group title with an item list; setSubList pushes and the back label
     * pops, so the depth equals the number of open sub levels.
     */
    private Stack<Pair> previousLists = new Stack<>();
    //---Layouts---//
    private FragmentServicesBinding binding;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    //---Class---//
    private MainFunctions functions;

    public static ServicesFragment newInstance() {
        ServicesFragment fragment = new ServicesFragment();
        return fragment;
    }

    /**
     * Stores only the context; the Bundle is ignored and the framework's setArguments(Bundle) is
     * not called.
     */
    public void setArguments(Context context, Bundle args) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentServicesBinding.inflate(inflater, container, false);
        // Must exist before onResult runs, since every branch there maps codes through it; the
        // call below also requires the host to be MainActivity.
        functions = new MainFunctions(context);
        ((MainActivity) context).API_Runner("main-page");

        // Sub-item grid with four columns; the main grid gets its own manager only when data
        // arrives in onResult.
        binding.recItems2.setLayoutManager(new GridLayoutManager(context, 4));
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setFitToContents(false);

        bottomSheetBehavior.setHideable(false);

        // Heights are zero before the first layout pass, so the peek height is set here once and
        // the listener then removes itself. Example: a 1600 px parent and a 300 px app bar give a
        // 1300 px peek, so the collapsed sheet fills everything under the app bar.
        binding.coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //gets the height of the appbar layout
                int appBarLayoutHeight = binding.appBarLayout.getHeight();
                //gets the parent height
                int coordinatorLayoutHeight = binding.coordinatorLayout.getHeight();

                //the bottom sheet peeks over the space left below the app bar layout
                BottomSheetBehavior from = BottomSheetBehavior.from(binding.bottomSheet);
                from.setPeekHeight(coordinatorLayoutHeight - appBarLayoutHeight);
                // Hiding is enabled only now that the peek is known; dragging below the collapsed
                // state then gives negative slide offsets in onSlide.
                from.setHideable(true);
                from.setState(BottomSheetBehavior.STATE_COLLAPSED);

                //remove the global layout listener after done
                binding.coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        //shrinks the app bar while sliding and opens the scanner once it grows past 80% of the parent
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // BottomSheetBehavior reports slideOffset from -1 (hidden) through 0 (collapsed)
                // to 1 (expanded), so calValue runs from 2 down to 0 and the app bar scales from
                // twice its original height to nothing. Example: original 300 px, parent 500 px,
                // offset -0.5 gives 450 px, above the 400 px limit, so the scanner opens; offset
                // 0.5 gives 150 px and only shrinks the bar.
                int coordinatorLayoutHeight = binding.coordinatorLayout.getHeight();
                float calValue = 1 - slideOffset;
                int originalAppBar = getResources().getDimensionPixelSize(R.dimen.original_appbar_height);
                int newValue = (int) (originalAppBar * calValue);
                double closeValue = coordinatorLayoutHeight * 0.80;
                if (newValue > closeValue) {
                    openCamera();
                }
                // The new height is applied on every slide callback, including the one that opens
                // the camera.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
                layoutParams.height = newValue;

                binding.appBarLayout.setLayoutParams(layoutParams);
            }
        });

        binding.consBarcode.setOnClickListener(view -> openCamera());
        binding.tvSubBack.setOnClickListener(view -> {
            // Does nothing at top level; otherwise restores the last pushed title and list into
            // the sub grid.
            if (!previousLists.isEmpty()) {

                Pair<String, List<MainItem>> previousList = previousLists.pop();
                binding.tvSubGroup.setText(previousList.first);
                MainItemAdapter adapter = new MainItemAdapter(context, previousList.second);
                binding.recItems2.setAdapter(adapter);
                // Once the stack is empty, the sub view is hidden and the main grid is shown
                // again.
                if (previousLists.isEmpty()) {
                    binding.linearSubItems.setVisibility(View.GONE);
                    binding.recItems.setVisibility(View.VISIBLE);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending slider posts so they cannot touch the binding after the view is gone;
        // handler stays null if no slides were ever shown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void openCamera() {
        // Slide callbacks fire many times while the sheet is dragged; only the first passes this
        // check until the flag clears 3000 ms later.
        if (!openCamera) {
            openCamera = true;
            Intent intent = new Intent(context, ScanActivity.class);
            startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            // After one second the sheet is put back to collapsed, and the resulting onSlide calls
            // bring the app bar back toward its original height.
            new Handler().postDelayed(new TimerTask() {
                @Override
                public void run() {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }, 1000);
            new Handler().postDelayed(new TimerTask() {
                @Override
                public void run() {
                    openCamera = false;
                }
            }, 3000);
        }
    }

    public void setSubList(MainItem oldGroup, List<MainItem> newGroup, List<MainItem> subItems) {
        // Saves the title now shown together with newGroup so the back label can restore them; the
        // sub grid then shows subItems under oldGroup's name.
        previousLists.push(new Pair(binding.tvSubGroup.getText().toString(), newGroup));
        binding.tvSubGroup.setText(oldGroup.name);
        MainItemAdapter adapter = new MainItemAdapter(context, subItems);
        binding.recItems2.setAdapter(adapter);
        // Switches from the main grid to the sub view; the back label reverses this when the stack
        // empties.
        binding.linearSubItems.setVisibility(View.VISIBLE);
        binding.recItems.setVisibility(View.GONE);
    }

    public void onResult(int requestCode, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            // Runs on the UI thread so views can be updated whatever thread delivers the result;
            // every code except 100 is passed unchanged to apiCodeToClient.
            switch (requestCode) {
                case -100000:
                    formRunner(functions.apiCodeToClient(requestCode));
                    break;
                case 100:
                    try {
                        // Any cast, missing-key or conversion failure below lands in the catch and
                        // shows the state for code -100.
                        JSONObject object = (JSONObject) apiJS.getResult();
                        JSONArray slidesJS = object.getJSONArray("banners");
                        JSONArray itemJS = object.getJSONArray("main_items");
                        List<Slide> slides = (List<Slide>) GenericTypeAdapter.jsonToModel(
                                slidesJS.toString(),
                                Slide.class,
                                new TypeToken<List<Slide>>() {
                                }.getType()
                        );

                        List<MainItem> items = (List<MainItem>) GenericTypeAdapter.jsonToModel(
                                itemJS.toString(),
                                MainItem.class,
                                new TypeToken<List<MainItem>>() {
                                }.getType()
                        );
                        // Both lists must be non-empty; otherwise the page takes the state for
                        // code -10000, and the grid and slider stay unset.
                        if (slides.size() != 0 && items.size() != 0) {
                            binding.recItems.setLayoutManager(new GridLayoutManager(context, 4));
                            MainItemAdapter adapter = new MainItemAdapter(context, items);
                            binding.recItems.setAdapter(adapter);
                            // Starts the auto-advance before the page switches to its data state.
                            slidesConfig(slides);
                            formRunner(functions.apiCodeToClient(100));
                        } else {
                            formRunner(functions.apiCodeToClient(-10000));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        formRunner(functions.apiCodeToClient(-100));
                    }
                    break;
                default:
                    formRunner(functions.apiCodeToClient(requestCode));
            }
        });
    }

    public void slidesConfig(List<Slide> slidesLis) {
        // A null or empty list leaves handler null and the slider untouched.
        if (slidesLis != null && slidesLis.size() > 0) {
            handler = new Handler();
            SlidesAdapter adapter = new SlidesAdapter(context, slidesLis);
            binding.slider.setAdapter(adapter);
            binding.indicator.setViewPager(binding.slider);
            // An array, so the listener below can update the last selected page.
            int[] prevPos = {0};

            runner_config(true);
            // The first advance comes after seven seconds and moves forward.
            handler.postDelayed(runnable, INTRO_SLIDER_DELAY_SECOND * 1000);
            binding.slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Any page change, manual or automatic, cancels the pending step and restarts
                    // the seven-second wait, with a direction taken from the move.
                    handler.removeCallbacks(runnable);
                    //wrapped from the first page to the last: keep going backwards
                    if (prevPos[0] == 0 && i == binding.slider.getAdapter().getCount() - 1) {
                        // With 3 pages, a jump from 0 to 2 counts as a backward wrap, not as a
                        // forward move of two.
                        runner_config(false);
                    }
                    //wrapped from the last page to the first: keep going forwards
                    else if (prevPos[0] == binding.slider.getAdapter().getCount() - 1 && i == 0) {
                        runner_config(true);

                    } else {
                        // Otherwise the direction follows the move: with 5 pages, 2 to 3 keeps
                        // forward, and 3 to 2 switches to backward.
                        runner_config(i > prevPos[0]);
                    }
                    handler.postDelayed(runnable, INTRO_SLIDER_DELAY_SECOND * 1000);
                    // Stored after the checks, because they compare against the page before this
                    // one.
                    prevPos[0] = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    private void runner_config(boolean forward) {
        // Forward wraps from the last page to 0, and backward wraps from 0 to the last page; with
        // 4 pages, forward from 3 goes to 0 and backward from 0 goes to 3. Each step animates the
        // change, which fires onPageSelected and schedules the next step.
        if (forward) {
            runnable = () -> {
                int position = binding.slider.getCurrentItem();
                if (position == binding.slider.getAdapter().getCount() - 1) {
                    position = 0;
                } else {
                    position++;
                }
                binding.slider.setCurrentItem(position, true);
            };
        } else {
            runnable = () -> {
                int position = binding.slider.getCurrentItem();
                if (position == 0) {
                    position = binding.slider.getAdapter().getCount() - 1;
                } else {
                    position--;
                }
                binding.slider.setCurrentItem(position, true);
            };
        }
    }

    public void formRunner(ClientDisplay state) {
        // Shows exactly one of the shimmer, data, error and not-found views and makes the other
        // three invisible.
        switch (state) {
            case PAGE_OK:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_LOADING:
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_NOT_FOUND:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;
            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // Retry shows loading and reissues the same main-page call; the listener is
                // reassigned every time the error state is shown.
                binding.errorView.btnRetry.setOnClickListener(view -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    ((MainActivity) context).API_Runner("main-page");
                });
                break;
        }
    }
}
