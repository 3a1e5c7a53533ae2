/*
 * Binds a list of Challenge records to RecyclerView rows that show the title, the action button
 * label, the reward, the deadline, an image and a done or active status. Each row is filled from
 * the list entry at its position, and the list is kept as the same reference the caller passed in.
 * Pressing a row's button stores that challenge on the hosting ChallengesActivity. It may then ask
 * the activity to run the "new-record-challenge" request, and finally hands the challenge's click
 * data to MainFunctions.clickJson. The context must therefore be a ChallengesActivity, or the cast
 * in the click handler fails.
 */
package ir.quavirex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.ChallengesActivity;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ItemChallengeBinding;
import ir.quavirex.app.model.Challenge;

import java.util.List;

public class ChallengesAdapter extends RecyclerView.Adapter<ChallengesAdapter.ViewHolder> {

    Context context;
    List<Challenge> challenges;
    MainFunctions functions;


    public ChallengesAdapter(Context context, List<Challenge> challenges) {
        this.challenges = challenges;
        this.context = context;
        functions = new MainFunctions(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChallengeBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows map one-to-one onto list indexes, so the list must not shrink between getItemCount
        // and binding.
        final Challenge challenge = challenges.get(position);
        ItemChallengeBinding binding = holder.binding;

        binding.tvTitle.setText(challenge.title);
        binding.btnAction.setText(challenge.button);

        // Reward
        if (challenge.rewardType.equals("nothing")) {
            // INVISIBLE rather than GONE keeps the reward views' space, so rows with and without a
            // reward keep the same layout. The else branch sets VISIBLE again because a recycled
            // row may have been hidden before.
            binding.tvRewardTitle.setVisibility(View.INVISIBLE);
            binding.tvGift.setVisibility(View.INVISIBLE);
        } else {
            binding.tvRewardTitle.setVisibility(View.VISIBLE);
            binding.tvGift.setVisibility(View.VISIBLE);
            // Shows the amount followed by the label for the reward type; for example, reward 50
            // becomes "50 " plus that label.
            binding.tvGift.setText(challenge.reward + " " + functions.rewardTypeToText(challenge.rewardType));
        }

        // Deadline
        if (challenge.deadlineKind.equals("unlimited")) {
            // If the deadline kind is neither "unlimited" nor "timed", no text is set on
            // tvDeadline at all.
            binding.tvDeadline.setText(R.string.no_restrinct);
        } else if (challenge.deadlineKind.equals("timed")) {
            PersianCalendar persianCalendar = new PersianCalendar();
            // deadlineTime holds seconds. Multiplying by 1000L turns it into milliseconds in long
            // arithmetic; in int arithmetic, a value such as 1,700,000,000 times 1000 would
            // overflow.
            persianCalendar.setTimeInMillis(challenge.deadlineTime * 1000L);
            // The date is built by joining plain ints, so parts have no zero padding:
            // year/month/day.
            binding.tvDeadline.setText(persianCalendar.getPersianYear() + "/" + persianCalendar.getPersianMonth() + "/" + persianCalendar.getPersianDay());
        }

        // Image
        if (challenge.img.contains(".gif")) {
            // A URL that contains ".gif" anywhere, not only at the end, goes to the GIF loader,
            // which also needs the context.
            ImageService.loadGif(context, challenge.img, binding.img);
        } else {
            ImageService.loadImg(challenge.img, binding.img);
        }

        // Status
        if (functions.bool(challenge.done)) {
            // Both branches set text and colour, so a recycled row never keeps the previous row's
            // status.
            binding.tvStatus.setText(context.getString(R.string.done));
            binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorSuccess));
        } else {
            binding.tvStatus.setText(context.getString(R.string.active));
            binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        // Listeners
        binding.btnAction.setOnClickListener(view -> {
            ((ChallengesActivity) context).challenge = challenge;

            // The challenge is stored on the activity first, so API_Runner can read it. The record
            // request is skipped when the click opens a dialog or when the reward waits for
            // confirmation. In every other case it is sent before clickJson runs.
            if ((!challenge.click.getEvent().equals("dialog") && !challenge.rewardType.equals("after-confirm"))) {
                ((ChallengesActivity) context).API_Runner("new-record-challenge");
            }
            functions.clickJson(challenge.click);
        });
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemChallengeBinding binding;

        public ViewHolder(ItemChallengeBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
