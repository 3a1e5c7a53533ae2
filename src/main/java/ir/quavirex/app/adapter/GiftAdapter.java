/*
 * Binds Gift items to rows showing a title, a description and an image, and opens the gift's link
 * when a row is tapped. The title and description both go through PersianDigitConverter with the
 * direction flag fixed to true. The adapter keeps the caller's list by reference and never changes
 * it.
 */
package ir.quavirex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PersianDigitConverter;
import ir.quavirex.app.model.Gift;

import java.util.List;

public class GiftAdapter  extends RecyclerView.Adapter<GiftAdapter.GiftHolder> {

    private final Context context;
    /**
     * Same list object the caller passed; the adapter only reads from it.
     */
    private final List<Gift> gifts;
    PersianDigitConverter converter;
    MainFunctions functions;

    public GiftAdapter(Context context , List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
        converter = new PersianDigitConverter();
        functions = new MainFunctions(context);
    }

    @NonNull
    @Override
    public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        return new GiftHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftHolder holder, int position) {

        Gift gift = gifts.get(position);

        holder.tvTitle.setText(converter.PersianDigit(gift.getTitle(), true));
        holder.tvDesc.setText(converter.PersianDigit(gift.getDesc(), true));
        // Uses loadImgSize for the gift picture, with no placeholder argument.
        ImageService.loadImgSize(gift.getImg(), holder.imgGift);

        // On Click
        holder.consItem.setOnClickListener(view -> {
            // The link is opened only when the URL is neither empty nor the literal text "null";
            // otherwise the tap does nothing.
            if (!gift.getUrl().isEmpty() && !gift.getUrl().equals("null"))
            functions.openLink(gift.getUrl());
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public static class GiftHolder extends RecyclerView.ViewHolder {

        ConstraintLayout consItem;
        TextView tvTitle;
        TextView tvDesc;
        ImageView imgGift;

        /**
         * Looks up the row views once here, so binding does not repeat findViewById for each row.
         */
        public GiftHolder(@NonNull View itemView) {
            super(itemView);
            consItem = itemView.findViewById(R.id.cons);
            tvTitle = itemView.findViewById(R.id.tvTitle3);
            tvDesc = itemView.findViewById(R.id.tvDesc3);
            imgGift = itemView.findViewById(R.id.img3);
        }
    }
}
