/*
 * Lists bank cards followed by one extra "add card" row. It reacts to a card tap according to the
 * mode fixed at construction: TYPE_WITHDRAW, TYPE_DEFAULT or TYPE_SELECT. The withdraw
 * confirmation dialog and the remove-card dialog are each built once in the constructor and reused
 * for every row. In withdraw and default modes, the tapped card is stored on a CreditCardsActivity
 * host before the dialog shows, so the host's follow-up request acts on that card. Select mode
 * posts the card on the default EventBus instead. The add row opens CreditCardActivity.
 */
package ir.quavirex.app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.CreditCardActivity;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.databinding.ItemCreditCardAddBinding;
import ir.quavirex.app.databinding.ItemCreditCardBinding;
import ir.quavirex.app.model.CreditCard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreditCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<CreditCard> creditCards;
    /**
     * Mode values compared against type; they are static but not final.
     */
    public static int TYPE_WITHDRAW = 1;
    public static int TYPE_DEFAULT = 2;
    public static int TYPE_SELECT = 3;
    int type;
    private MainFunctions functions;
    Dialogs dialogs;
    Dialog dlWithdraw;
    Dialog dialogRemove;

    public CreditCardsAdapter(Context context, List<CreditCard> creditCards, int type) {
        this.context = context;
        this.creditCards = creditCards;
        this.type = type;

        functions = new MainFunctions(context);
        dialogs = new Dialogs(context);
        // Created once and shown from the withdraw branch of every card row.
        dlWithdraw = dialogs.dialog_confirm_withdraw();

        // The confirm button dismisses the dialog and then asks CreditCardsActivity to run
        // "remove-bank-account". That request depends on the creditCard stored when the card was
        // tapped in default mode. The context must be a CreditCardsActivity for this cast.
        dialogRemove = dialogs.dialogTwo_IOS_Init(context.getString(R.string.dl_remove_card_title), context.getString(R.string.dl_desc_remove_card),
                context.getString(R.string.dl_ok_remove_card), context.getString(R.string.dl_no_remove_card),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Referring to dialogRemove inside its own listener works because the
                        // click can only happen after the field has been assigned.
                        dialogRemove.dismiss();
                        ((CreditCardsActivity) context).API_Runner("remove-bank-account");
                    }
                },
                null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 marks the trailing add row, as returned by getItemViewType; every other
        // position is a card.
        if (viewType == 1) {
            return new AddViewHolder(ItemCreditCardAddBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            return new ViewHolder(ItemCreditCardBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The card branch never sees the last position, so creditCards.get(position) stays within
        // the list.
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).binding.linearAdd.setOnClickListener(view -> {
                // overridePendingTransition requires the context to be an Activity.
                context.startActivity(new Intent(context, CreditCardActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            });
        } else if (holder instanceof ViewHolder){
            final CreditCard card = creditCards.get(position);
            final ViewHolder colorHolder = ((ViewHolder) holder);

            colorHolder.binding.tvName.setText(card.name);
            colorHolder.binding.tvBankName.setText(card.bankName);

            ImageService.loadImgPrev(card.bankImage, colorHolder.binding.imgBank, R.drawable.ic_image);
            colorHolder.binding.tvCardNum.setText(functions.creditCardModernNumber(card.cardNumber));

            // The help text tells the user what a tap will do in the current mode.
            if (type == TYPE_WITHDRAW) {
                colorHolder.binding.tvHelp.setText(context.getString(R.string.help_modern_card_click_get));
            } else if (type == TYPE_DEFAULT) {
                colorHolder.binding.tvHelp.setText(context.getString(R.string.help_modern_card_click));
            } else if (type == TYPE_SELECT) {
                colorHolder.binding.tvHelp.setText(context.getString(R.string.help_select_modern_card_click));

            }

            colorHolder.binding.consCart.setOnClickListener(view -> {
                if (type == TYPE_WITHDRAW) {
                    if (context instanceof CreditCardsActivity) {
                        ((CreditCardsActivity) context).creditCard = card;
                    }
                    // The card is also written to the static Config.SELECTED_CARD, even when the
                    // host is not a CreditCardsActivity.
                    Config.SELECTED_CARD = card;
                    dlWithdraw.show();
                } else if (type == TYPE_DEFAULT) {
                    if (context instanceof CreditCardsActivity) {
                        ((CreditCardsActivity) context).creditCard = card;
                    }
                    dialogRemove.show();
                } else if (type == TYPE_SELECT) {
                    // In select mode the card goes out as an UpdateEvent with code 3, posted on
                    // the default EventBus for any registered subscriber.
                    UpdateEvent updateEvent = new UpdateEvent(3);
                    updateEvent.postObj(card);
                    EventBus.getDefault().post(updateEvent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the card count is the one after the last card. For example, with 3
        // cards, positions 0 to 2 are cards and position 3 is the add row.
        if (position == creditCards.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add row, so an empty card list still shows one row.
        return creditCards.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemCreditCardBinding binding;

        public ViewHolder(ItemCreditCardBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        ItemCreditCardAddBinding binding;

        public AddViewHolder(ItemCreditCardAddBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
