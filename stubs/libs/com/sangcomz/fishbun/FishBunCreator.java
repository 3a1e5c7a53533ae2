// Stand-in for com.sangcomz.fishbun.FishBunCreator (library not served by the registry).
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

/**
 * Picker options and startAlbum(). The picking is done by the system's image picker, so only the
 * options that picker has are used: the most images to return and whether GIFs may be chosen.
 * The colours, titles, messages, grid spans, camera tile and album buttons belong to an album
 * screen of its own that the system picker replaces; they are accepted and have no effect.
 */
public class FishBunCreator {

    private final Activity activity;
    private int maxCount = 1;
    private boolean exceptGif;

    FishBunCreator(Activity activity) {
        this.activity = activity;
    }

    public FishBunCreator setMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public FishBunCreator exceptGif(boolean exceptGif) {
        this.exceptGif = exceptGif;
        return this;
    }

    public FishBunCreator setPickerSpanCount(int spanCount) {
        return this;
    }

    public FishBunCreator setActionBarColor(int actionBarColor, int statusBarColor, boolean isStatusBarLight) {
        return this;
    }

    public FishBunCreator setActionBarTitleColor(int actionBarTitleColor) {
        return this;
    }

    public FishBunCreator setAlbumSpanCount(int portraitSpanCount, int landscapeSpanCount) {
        return this;
    }

    public FishBunCreator setButtonInAlbumActivity(boolean isButton) {
        return this;
    }

    public FishBunCreator setCamera(boolean isCamera) {
        return this;
    }

    public FishBunCreator setReachLimitAutomaticClose(boolean isAutomaticClose) {
        return this;
    }

    public FishBunCreator setAllViewTitle(String allViewTitle) {
        return this;
    }

    public FishBunCreator setActionBarTitle(String actionBarTitle) {
        return this;
    }

    public FishBunCreator textOnImagesSelectionLimitReached(String message) {
        return this;
    }

    public FishBunCreator textOnNothingSelected(String message) {
        return this;
    }

    /**
     * Opens the picker; the result reaches the activity with FishBun.FISHBUN_REQUEST_CODE.
     */
    public void startAlbum() {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(PickerActivity.EXTRA_EXCEPT_GIF, exceptGif);
        activity.startActivityForResult(intent, FishBun.FISHBUN_REQUEST_CODE);
    }
}
