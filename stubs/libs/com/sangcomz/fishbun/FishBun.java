// Stand-in for com.sangcomz.fishbun.FishBun (library not served by the registry).
package com.sangcomz.fishbun;

import android.app.Activity;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

/**
 * Entry of the image-picker builder. The chosen images come back to the activity given to with()
 * in onActivityResult, with request code FISHBUN_REQUEST_CODE and an ArrayList of Uri under
 * INTENT_PATH (see PickerActivity).
 */
public class FishBun {

    public static final int FISHBUN_REQUEST_CODE = 27;
    public static final String INTENT_PATH = "intent_path";

    private final Activity activity;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBunCreator setImageAdapter(GlideAdapter imageAdapter) {
        return new FishBunCreator(activity);
    }
}
