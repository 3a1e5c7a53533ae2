package ir.quavirex.app.builder;

import android.content.Context;

// Opens the url in the browser as soon as it is made (through MainFunctions.openLink).
public class WebViewURL {

    public WebViewURL(Context context, String url) {
        new MainFunctions(context).openLink(url);
    }
}
