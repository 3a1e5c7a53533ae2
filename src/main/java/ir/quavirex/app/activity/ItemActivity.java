/*
 * Opens a web page inside the app. onCreate reads the title and link from the intent extras, shows
 * the title, and loads the link with JavaScript on. The progress view is hidden once a page
 * finishes loading. Back, from either the system or the on-screen button, steps back through the
 * page history while there is any, and only then closes the screen through onBack.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.databinding.ActivityItemBinding;

/**
 * Shows the page of the "link" extra in a WebView under the "title" extra. Back goes back inside
 * the page first.
 */
public class ItemActivity extends AppCompatActivity {

    ActivityItemBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The caller must put extras on the intent, because with none getExtras gives null and the
        // next line throws.
        Bundle b = getIntent().getExtras();
        binding.tvTitle.setText(b.getString("title"));
        binding.btnBack.setOnClickListener(v -> onBack());

        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progress.setVisibility(View.INVISIBLE);
            }
        });
        binding.web.loadUrl(b.getString("link"));

        // Tied to this activity's lifecycle, so the callback goes away with the screen; true makes
        // it active from the start.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.web.canGoBack()) binding.web.goBack();
                else onBack();
            }
        });
    }

    public void onBack() {
        finish();
        // Runs after finish() so the closing uses these slide animations instead of the default
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
