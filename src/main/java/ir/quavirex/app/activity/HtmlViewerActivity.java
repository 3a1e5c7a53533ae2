/*
 * Shows an HTML page from the server, with its title and config key taken from the launching
 * Intent. onCreate reads the "name" and "config" extras, then asks the API for that config through
 * API_Runner. On the UI thread, onResult takes the "config" string from the returned JSON object.
 * It wraps that string in a page styled with app colors, a bundled font and right-to-left
 * justified text, then loads it into the WebView. formRunner switches between the progress,
 * WebView, error and not-found views, and retry repeats the same request with the key kept in the
 * config field.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityHtmlViewerBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;

import org.json.JSONObject;
import ir.quavirex.app.builder.States;

public class HtmlViewerActivity extends AppCompatActivity implements States {

    Context context = this;
    ActivityHtmlViewerBinding binding;
    API api;
    MainFunctions functions;
    /**
     * Holds the key sent to api.config, not page content; it is set once from the Intent and
     * reused on each retry.
     */
    String config = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHtmlViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context);
        functions = new MainFunctions(context);

        // The activity must be started with extras; without them b is null and the next line
        // throws. LoginActivity supplies both "name" and "config".
        Bundle b = getIntent().getExtras();

        binding.tvTitle.setText(b.getString("name"));
        config = b.getString("config");

        binding.btnBack.setOnClickListener(v -> onBack());

        API_Runner("getAppConfig");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    public void API_Runner(String method) {
        switch (method) {
            case "getAppConfig":
                // Sends the key from the Intent, for example "term_html" when opened from the
                // terms link on the login screen.
                api.config(config);
                break;
        }
    }

    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_ERROR:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.web.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);

                // Set again each time the error state shows; it switches to the progress view
                // before sending the request again.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("getAppConfig");
                });
                break;
            case PAGE_NOT_FOUND:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.web.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;
            case PAGE_LOADING:
                binding.progress.setVisibility(View.VISIBLE);
                binding.web.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_OK:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.web.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void onResult(int code, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            if (code == 100) {
                try {
                    switch (apiJS.getMethod()) {
                        case "getAppConfig":
                            try {
                                // This local shadows the field, so the key in the field is kept
                                // for retries. getString throws if "config" is missing, and the
                                // catch below reports that with code -100.
                                String config = ((JSONObject) apiJS.getResult()).getString("config");
                                // An empty page body is reported with -10000 instead of loading a
                                // blank page.
                                if (config.isEmpty()) {
                                    formRunner(functions.apiCodeToClient(-10000));
                                } else {
                                    // One color string serves for both links and body text; the
                                    // background color is read separately inside the body style.
                                    String color = functions.getColorHex(R.color.colorTextSecondary);
                                    // The page CSS loads a font from app assets and draws links
                                    // without underline. It limits images and tables to the view's
                                    // width, rounds image corners, and justifies body text
                                    // right-to-left with line height 2. The server HTML is placed
                                    // as it is inside body.
                                    String myData = "<html><head><style type='text/css'>" +
                                            "@font-face { font-family: MyFont;src: " +
                                            "url('file:///android_asset/fonts/font_primary_medium.ttf')}" +
                                            "body{font-family: MyFont; }" +
                                            "a{ color: " + color + "; text-decoration: none; } " +
                                            "img, table { max-width: 100% !important; height: auto !important;} img {border-radius: 15px; }" +
                                            "</style></head>" +
                                            "<body style='background: " + functions.getColorHex(R.color.colorBackground) + ";text-align: justify; text-justify: inter-word ;" +
                                            "direction: rtl ;overflow-x: hidden;" +
                                            "max-width: 100% !important;word-wrap: break-word; line-height: 2; color: " + color + "'>" + config + "</body></html>";
                                    // Loads the built string as text/html in UTF-8 with no base
                                    // URL and no history URL.
                                    binding.web.loadDataWithBaseURL(null, myData, "text/html", "utf-8", null);
                                    // The listener hands insets back unchanged instead of letting
                                    // the WebView apply them itself. It is set again on every
                                    // successful load, replacing the previous one.
                                    ViewCompat.setOnApplyWindowInsetsListener(binding.web, (v, insets) -> {
                                        return insets;
                                    });
                                    formRunner(functions.apiCodeToClient(100));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                formRunner(functions.apiCodeToClient(-100));
                            }
                            break;
                    }
                } catch (Exception e) {
                    // This outer handler catches what the inner try does not, such as a null
                    // method string in the switch, and reports it with -100.
                    e.printStackTrace();
                    formRunner(functions.apiCodeToClient(-100));
                }
            } else {
                formRunner(functions.apiCodeToClient(code));
            }
        });
    }

    /**
     * Calling overridePendingTransition right after finish makes the close use the slide-left
     * animations.
     */
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

}
