/*
 * Hosts a GiftFragment, created with both the context and this activity, in the fragment_holder
 * frame, and gives the screen a back button. Back, from the button or the system, finishes with
 * the left slide animation.
 */
package ir.quavirex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ir.quavirex.app.R;
import ir.quavirex.app.fragments.GiftFragment;

public class GetGiftActivity extends AppCompatActivity {

    Context context = this;
    FrameLayout frame;
    FragmentTransaction frTransaction;

    ImageButton btnback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_gift);


        btnback = findViewById(R.id.imgBack);
        btnback.setOnClickListener(view -> onBackPressed());

        GiftFragment giftFragment = new GiftFragment(context, this);
        frTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the holder before this one is added.
        frTransaction.replace(R.id.fragment_holder, giftFragment);
        frTransaction.commit();


    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }


}
