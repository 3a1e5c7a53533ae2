/*
 * Feeds a navigation list whose rows pair an image resource and a title taken from two parallel
 * arrays at the same position.
 */
package ir.quavirex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quavirex.app.R;

public class NavbarAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater mInflaer;
    private int images[];
    private String titles[];

    public NavbarAdapter(Context apcontext, int myImages[], String myTitles[]) {
        mInflaer = LayoutInflater.from(apcontext);
        context = apcontext;
        images = myImages;
        titles = myTitles;
    }

    @Override
    public int getCount() {
        // The row count follows titles, so images must have at least as many entries for every row
        // to bind.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the title or the image.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text and image are reset. A new row is inflated
        // without a parent.
        if (convertView==null)
            convertView= mInflaer.inflate(R.layout.list_items, null);
        TextView textView = convertView.findViewById(R.id.list_text);
        ImageView imageView = convertView.findViewById(R.id.list_image);
        textView.setText(titles[position]);
        imageView.setImageResource(images[position]);
        return convertView;
    }
}
