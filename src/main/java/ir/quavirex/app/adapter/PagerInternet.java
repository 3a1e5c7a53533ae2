package ir.quavirex.app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.quavirex.app.fragments.Internet_HamrahAval;
import ir.quavirex.app.fragments.Internet_Irancell;
import ir.quavirex.app.fragments.Internet_Rightel;
import ir.quavirex.app.model.InternetModel;

/**
 * Adapter for the internet tabs. The tab order is fixed by getItem, and every page gets the same
 * context and model.
 */
public class PagerInternet extends FragmentPagerAdapter {

    private int tabCount;
    private InternetModel model;
    private Context context;

    public PagerInternet(FragmentManager fm, Context context, int tabCount, InternetModel model) {
        super(fm);
        this.context = context;
        this.tabCount = tabCount;
        this.model = model;
    }

    /**
     * Positions 0 to 2 map to Rightel (the custom form), Irancell and HamrahAval, as the tab cards
     * of BuyInternetActivity do. Any other position returns null, so tabCount must stay at most 3.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Internet_Rightel(context,model);
            case 1:
                return new Internet_Irancell(context,model);
            case 2:
                return new Internet_HamrahAval(context,model);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
