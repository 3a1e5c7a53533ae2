/*
 * Shows internet package rows from four parallel string lists, where index i of the name, price,
 * operator and ID lists describes one package. A tapped row is forwarded to the Internet_Rightel
 * fragment. The row count comes from the ID list, so the other three lists must be at least that
 * long.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.PersianDigitConverter;
import ir.quavirex.app.fragments.Internet_Rightel;

import java.util.ArrayList;

public class InternetDLAdapter extends RecyclerView.Adapter<InternetDLAdapter.PostsViewHolder> {
    private Context context;
    private ArrayList<String> arrName;
    private ArrayList<String> arrPrice;
    private ArrayList<String> arrID;
    private ArrayList<String> arrOperator;
    private Internet_Rightel internet_rightel;

    /**
     * The constructor takes the operator list before the ID list, an order that differs from the
     * field declarations. Callers must pass the lists in the parameter order.
     */
    public InternetDLAdapter(Context context, ArrayList<String> arrName, ArrayList<String> arrPrice, ArrayList<String> arrOperator, ArrayList<String> arrID, Internet_Rightel internet_rightel) {
        this.context = context;
        this.arrName = arrName;
        this.arrPrice = arrPrice;
        this.arrID = arrID;
        this.arrOperator = arrOperator;
        this.internet_rightel = internet_rightel;
    }

    @Override
    public PostsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.internet_dl_item, parent, false);
        return new PostsViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PostsViewHolder holder, int position) {
        // Both texts pass through PersianDigitConverter before display. The price also gets a
        // fixed unit suffix after a space.
        holder.tvDesc.setText(new PersianDigitConverter().PersianDigit(arrName.get(position), true));
        holder.tvPrice.setText(new PersianDigitConverter().PersianDigit(arrPrice.get(position), true)+ " تومان");

        holder.consHolder.setOnClickListener(view -> {
            // The fragment gets the raw ID, price and operator from the lists. The description,
            // though, is read back from the view as shown on screen, after digit conversion.
            internet_rightel.getInternetItemDl(arrID.get(position),arrPrice.get(position),holder.tvDesc.getText().toString(),arrOperator.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return arrID.size();
    }


    public class PostsViewHolder extends RecyclerView.ViewHolder {

        TextView tvDesc, tvPrice;
        ConstraintLayout consHolder;

        public PostsViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.title7);
            tvDesc = itemView.findViewById(R.id.title2);
            consHolder = itemView.findViewById(R.id.cons);
        }
    }


}
