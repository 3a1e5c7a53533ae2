/*
 * Shows a prize wheel. On create it draws a ten-slice placeholder wheel, hides it and requests the
 * real prize list. onSuccess(List) then rebuilds the slices and reveals the content. The spin
 * button requests a spin, and formRunner(-3) swaps the button for a small spinner.
 * onSuccess(Chance) turns the wheel to the returned slot, credits the static balances in
 * MainActivity and writes the prize text once the wheel stops, while onError puts the button back.
 * Every public callback posts its view work through runOnUiThread, so it can be called from any
 * thread.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.WheelItem;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.Functions;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcherForThousand;
import ir.quavirex.app.builder.PersianDigitConverter;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.model.Chance;

import java.util.ArrayList;
import java.util.List;

public class CasinoActivity extends AppCompatActivity {

    LuckyWheel luckyWheel;
    API api;
    /**
     * The activity itself, kept as a Context for resource lookups and helper constructors.
     */
    Context context = this;
    MainFunctions functions;
    Toast toast;

    //-----> variable
    List<Chance> chances = new ArrayList<>();
    /**
     * Slot from the latest spin result; onSuccess(Chance) overwrites it before rotating the wheel.
     */
    int luckyPosition = 1;
    ProgressBar progressBar;
    ProgressBar progressLucky;
    ImageButton imgBack;
    Button btnCasino;

    TextView tvError, tvNotFind;
    ConstraintLayout consData;
    TextView tvGift, tvLucky;
    /**
     * Result of the latest spin, null until the first onSuccess(Chance); the wheel-stop listener
     * reads it when it fires, so it must be set before the wheel turns.
     */
    Chance luckyChance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casino);

        api = new API(context, CasinoActivity.this);
        toast = new Toast(context);
        functions = new MainFunctions(context);
        initViews();
        imgBack.setOnClickListener(view -> onBackPressed());

        // Ten blank slices give the wheel something to draw before the prize list arrives; the
        // wheel stays invisible until onSuccess(List) shows it.
        List<WheelItem> items = new ArrayList<WheelItem>();
        for (int i=0; i<10; i++) {
            items.add(new WheelItem(color(i),
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_empty),
                    "."));
        }
        luckyWheel.addWheelItems(items);
        luckyWheel.setVisibility(View.INVISIBLE);
        // Code 1 requests the prize list shown later by onSuccess(List).
        API_Runner(1);

        // Each tap requests a spin; formRunner(-3) hides the button while it is pending, and
        // onError or the wheel-stop listener brings it back.
        btnCasino.setOnClickListener(view -> API_Runner(2));
    }

    /**
     * Maps a numeric code to a request: 1 loads the prizes and 2 starts a spin; any other value
     * does nothing.
     */
    public void API_Runner(int what) {

        switch (what) {
            case 1:
                api.lackyWheel();
                break;
            case 2:
                api.startLackyWheel();
                break;
        }
    }

    private void initViews() {

        luckyWheel = findViewById(R.id.lwv);
        imgBack = findViewById(R.id.imgBack);
        btnCasino = findViewById(R.id.btnCasino);

        progressBar = findViewById(R.id.progressBar);
        tvError = findViewById(R.id.tvError);
        tvNotFind = findViewById(R.id.tvNotFound);
        consData = findViewById(R.id.consData);

        tvGift = findViewById(R.id.tvGift);
        tvLucky = findViewById(R.id.tvLucky);

        progressLucky = findViewById(R.id.progressLucky);
    }

    /**
     * Switches page state by visibility on the UI thread: -3 spin pending, -2 error text, -1
     * not-found text, 0 main progress bar, 1 content. Case -3 touches only the spin controls and
     * leaves the page views as they were; unknown values change nothing.
     */
    public void formRunner(int type) {

        runOnUiThread(() -> {

            switch (type) {
                case -3:
                    btnCasino.setVisibility(View.INVISIBLE);
                    progressLucky.setVisibility(View.VISIBLE);
                    break;
                case -2:
                    consData.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    tvError.setVisibility(View.VISIBLE);
                    tvNotFind.setVisibility(View.INVISIBLE);
                    break;
                case -1:
                    consData.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    tvError.setVisibility(View.INVISIBLE);
                    tvNotFind.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    consData.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.INVISIBLE);
                    tvNotFind.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    consData.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    tvError.setVisibility(View.INVISIBLE);
                    tvNotFind.setVisibility(View.INVISIBLE);
                    break;
            }
        });
    }

    /**
     * Returns a fixed slice color for indexes 0 to 13; any other index gets the default color, so
     * from the fifteenth slice on every slice shares that one color.
     */
    private int color(int position) {

        switch (position) {
            case 0:
                return Color.parseColor("#7CB342");
            case 1:
                return Color.parseColor("#F57C00");
            case 2:
                return Color.parseColor("#D81B60");
            case 3:
                return Color.parseColor("#00ACC1");
            case 4:
                return Color.parseColor("#512DA8");
            case 5:
                return Color.parseColor("#e53935");
            case 6:
                return Color.parseColor("#43A047");
            case 7:
                return Color.parseColor("#F9A825");
            case 8:
                return Color.parseColor("#AD1457");
            case 9:
                return Color.parseColor("#0D47A1");
            case 10:
                return Color.parseColor("#d50000");
            case 11:
                return Color.parseColor("#304FFE");
            case 12:
                return Color.parseColor("#00BFA5");
            case 13: return Color.parseColor("#6200EA");
            default:
                return Color.parseColor("#b71c1c");
        }
    }

    /**
     * Builds one slice per prize in list order, so slice index equals list index, then shows the
     * wheel and switches to the content state.
     */
    public void onSuccess(final List<Chance> chances) {

        runOnUiThread(() -> {

            this.chances = chances;
            List<WheelItem> items = new ArrayList<WheelItem>();
            for (int i=0; i<chances.size(); i++) {

                int drawable = R.drawable.ic_empty;
                // Only "point" and "price" have their own icons and every other kind gets the
                // empty icon; a null kind would throw inside the String switch.
                switch (chances.get(i).getKind()) {
                    case "point":
                        drawable = R.drawable.ic_point;
                        break;
                    case "price":
                        drawable = R.drawable.ic_toman;
                        break;
                    default:
                        drawable = R.drawable.ic_empty;
                }

                items.add(new WheelItem(color(i),
                        BitmapFactory.decodeResource(getResources(), drawable),
                        chances.get(i).getName()));
            }

            luckyWheel.addWheelItems(items);
            luckyWheel.setVisibility(View.VISIBLE);
            formRunner(1);
        });
    }

    /**
     * Handles a spin result. The wheel turns at once and the balance is credited at once, but the
     * prize text appears only when the wheel reports that it reached its target.
     */
    @SuppressLint("SetTextI18n")
    public void onSuccess(Chance chance) {

        runOnUiThread(() -> {
            this.luckyChance = chance;
            luckyPosition = luckyChance.getPosition();
            // Adds one to the server position, so a chance at position 3 turns the wheel to target
            // 4.
            luckyWheel.rotateWheelTo(luckyPosition + 1);
            tvGift.setVisibility(View.INVISIBLE);
            tvLucky.setVisibility(View.VISIBLE);

            // A new listener is registered on every spin; it reads luckyChance when it fires, so
            // it reports the newest result.
            luckyWheel.setLuckyWheelReachTheTarget(() -> {
                // A new player is created for each win and releases itself when playback ends.
                MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.win);
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
                String unit = "";
                // Unlike the icon choice, this switch also knows "gold"; unknown kinds fall back
                // to the generic unit string.
                switch (luckyChance.getKind()) {
                    case "point":
                        unit = context.getString(R.string.point);
                        break;
                    case "gold":
                        unit = context.getString(R.string.millig);
                        break;
                    case "price":
                        unit = context.getString(R.string.toman);
                        break;
                    default:
                        unit = context.getString(R.string.unit);
                        break;
                }

                // The value is turned into Persian digits and placed in a fixed Persian sentence
                // followed by the unit.
                tvGift.setText("تبریک ، شما " + new PersianDigitConverter()
                        .PersianDigit(String.valueOf(luckyChance.getValue()), true) + " " + unit
                        + " " + "برنده شدید");
                progressLucky.setVisibility(View.INVISIBLE);
                btnCasino.setVisibility(View.VISIBLE);
                tvGift.setVisibility(View.VISIBLE);
                tvLucky.setVisibility(View.INVISIBLE);
            });

            // Credits the balance before the animation ends; only point and price kinds change a
            // balance, and the value is cast to long before adding.
            switch (luckyChance.getKind()) {
                case "point":
                    MainActivity.USER_POINT += (long) luckyChance.getValue();
                    break;
                case "price":
                    MainActivity.USER_PRICE += (long) luckyChance.getValue();
                    break;
                default:
                    break;
            }

            // Asks MainActivity to refresh its summary data; MainActivity.instance must be set
            // here.
            MainActivity.instance.API_Runner("min-data");
            Functions fn = new Functions(context);
            // If the point-management screen is running, its inventory text is rewritten directly:
            // the point balance is passed through the thousands formatter, turned into Persian
            // digits and followed by the point label.
            if (fn.isActivityRunning(ManagePointActivity.instance)) {
                PersianDigitConverter converter = new PersianDigitConverter();
                NumberTextWatcherForThousand watcherForThousand = new NumberTextWatcherForThousand(null);

                String rel = MainActivity.USER_POINT + "";
                rel = watcherForThousand.getDecimalFormattedString(rel);
                rel = converter.PersianDigit(rel, true) + " " +
                        context.getString(R.string.point);

                ManagePointActivity.instance.tvInven.setText(rel);
            }
        });
    }

    /**
     * Ends a failed spin: hides the spin spinner, brings back the button and the idle text, and
     * hides any earlier prize text.
     */
    public void onError() {

        runOnUiThread(() -> {
            progressLucky.setVisibility(View.INVISIBLE);
            btnCasino.setVisibility(View.VISIBLE);
            tvLucky.setVisibility(View.VISIBLE);
            tvGift.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
