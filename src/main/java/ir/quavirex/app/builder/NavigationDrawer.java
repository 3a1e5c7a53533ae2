/*
 * Builds the side menu once, in the constructor, and turns a tapped row into an action. A tap
 * first closes the drawer, then open gets the row's index with the header left out. Rows 0, 1 and
 * 4 build an Intent that is started with a slide animation, while rows 2, 3 and 5 act at once. The
 * context must be a FragmentActivity, since open casts it for the sheet, the back press and the
 * animation.
 */
package ir.quavirex.app.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.FaqsActivity;
import ir.quavirex.app.activity.HtmlViewerActivity;
import ir.quavirex.app.activity.PasswordActivity;
import ir.quavirex.app.adapter.NavbarAdapter;
import ir.quavirex.app.bottom.SocialBSFragment;

/**
 * The main screen's side menu: the header and one row per title of R.array.navmenu_items_string
 * (about, FAQ, contact, rate, change PIN, exit, in that order), each opening what the profile tab
 * opens for it.
 */
public class NavigationDrawer {

    /**
     * Icons in row order, index 0 to 5, matching the cases of open; adding a row means adding an
     * icon, a title and a case together.
     */
    private static final int[] ICONS = {R.mipmap.ic_about, R.mipmap.ic_help, R.mipmap.ic_contact,
            R.mipmap.ic_star_unfill, R.mipmap.ic_lock, R.mipmap.ic_exit};

    private final Context context;
    private final DrawerLayout drawerLayout;

    public NavigationDrawer(Context context, ListView listView, ViewGroup header, DrawerLayout drawerLayout) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        // Not selectable, so tapping the header fires no click, but it still takes list position
        // 0.
        listView.addHeaderView(header, null, false);
        listView.setAdapter(new NavbarAdapter(context, ICONS, context.getResources().getStringArray(R.array.navmenu_items_string)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            // Positions count the header, so the first menu row, at position 1, becomes item 0.
            open(position - listView.getHeaderViewsCount());
        });
    }

    public void OpenDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private void open(int item) {
        // Stays null for rows that act without starting a screen, and for any index outside 0 to
        // 5, so the block at the end does nothing for them.
        Intent intent = null;
        switch (item) {
            case 0:
                intent = new Intent(context, HtmlViewerActivity.class);
                intent.putExtra("name", context.getString(R.string.about));
                intent.putExtra("config", "app_about_default_html");
                break;
            case 1:
                intent = new Intent(context, FaqsActivity.class);
                break;
            case 2:
                SocialBSFragment sheet = SocialBSFragment.newInstance();
                sheet.setArguments(context);
                sheet.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                break;
            case 3:
                new MainFunctions(context).rateMarketIntent();
                break;
            case 4:
                intent = new Intent(context, PasswordActivity.class);
                intent.putExtra("isNew", false);
                intent.putExtra("isProfile", true);
                break;
            case 5:
                ((Activity) context).onBackPressed();
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }
}
