// Stand-in for FishBun's own album screens (library not served by the registry). Declared in the
// app manifest as <activity android:name="com.sangcomz.fishbun.PickerActivity"
// android:theme="@android:style/Theme.Translucent.NoTitleBar" android:exported="false"/>.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * A screen without a view of its own: it opens the system image picker (ACTION_GET_CONTENT,
 * image/*) and hands the chosen images back to the activity that started it as FishBun does: an
 * ArrayList of Uri under FishBun.INTENT_PATH with RESULT_OK, or RESULT_CANCELED when nothing was
 * chosen.
 */
public class PickerActivity extends Activity {

    static final String EXTRA_MAX_COUNT = "fishbun_max_count";
    static final String EXTRA_EXCEPT_GIF = "fishbun_except_gif";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (getIntent().getBooleanExtra(EXTRA_EXCEPT_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> paths = new ArrayList<>();
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                    paths.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                paths.add(data.getData());
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(FishBun.INTENT_PATH, paths);
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
