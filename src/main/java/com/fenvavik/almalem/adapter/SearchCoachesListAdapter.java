/*
 * Lists coaches with name, picture, rating and view count, and opens CoachDetailsFragment for the
 * tapped coach. The target container depends on the "type" stored in the LOGIN preferences. For
 * "serviceProvider" the fragment replaces coach_main_frame; for any other value it replaces
 * main_frame. Both paths pass the coach id under "coachId", use the same slide animations and add
 * the swap to the back stack, so Back returns to the list.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.fragment.CoachDetailsFragment;
import com.fenvavik.almalem.model.CoachesListResponseModel;

import java.util.List;

public class SearchCoachesListAdapter extends RecyclerView.Adapter<SearchCoachesListAdapter.CoachesViewHolder> {
    private List<CoachesListResponseModel.Result> list;
    private Context context;
    /**
     * Both preference files are fetched again on each bind. The click listener reads loginSp only
     * when a row is tapped.
     */
    private SharedPreferences loginSp ,languageSP;


    public SearchCoachesListAdapter(Context context, List<CoachesListResponseModel.Result> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public CoachesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.coach_item, parent, false);
        return new CoachesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CoachesViewHolder holder, int i) {
        loginSp = context.getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        languageSP = context.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        final int position = i;
        // Both icons are tinted with the app colour on every bind, so recycled rows always carry
        // it.
        holder.ratingIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_color));
        holder.viewIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_color));

        holder.mCoachName.setText(list.get(i).getName());
        // Rounds the rating to two decimals. For example, "3.456" becomes 345.6, rounds to 346,
        // then divides back to 3.46. A rating string that isn't a number makes parseFloat throw.
        holder.rating.setText(String.valueOf(Math.round(Float.parseFloat(list.get(i).getRating()) * 100.0f) / 100.0f));
        holder.viewNo.setText(list.get(i).getView());
        // When there is no URL, Glide.clear cancels any request still aimed at this recycled
        // ImageView before the placeholder is set. This keeps a late load for a previous coach
        // from overwriting the placeholder.
        if (list.get(i).getImgURL() != null && !list.get(i).getImgURL().isEmpty()) {
            Glide.with(context).load(list.get(i).getImgURL()).into(holder.mCoachImage);
        } else {
            Glide.with(context).clear(holder.mCoachImage);
            holder.mCoachImage.setImageResource(R.drawable.profile_image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v.getContext() is cast to an activity type, so the list must be inflated with an
                // activity context, not the application context. The two branches differ only in
                // that cast and in the container id.
                if (loginSp.getString("type", "").equals("serviceProvider")) {
                    FragmentActivity activity = (FragmentActivity) v.getContext();
                    Bundle bundle = new Bundle();
                    bundle.putString("coachId", list.get(position).getId());
                    Fragment coachDetailsFragment = new CoachDetailsFragment();
                    coachDetailsFragment.setArguments(bundle);
                    // The four animations cover entering and exiting, plus the reverse pair played
                    // when the back stack pops.
                    activity.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                            .replace(R.id.coach_main_frame, coachDetailsFragment)
                            .addToBackStack(null)
                            .commit();
                } else {
                    AppCompatActivity activity = (AppCompatActivity) v.getContext();
                    Bundle bundle = new Bundle();
                    bundle.putString("coachId", list.get(position).getId());
                    Fragment coachDetailsFragment = new CoachDetailsFragment();
                    coachDetailsFragment.setArguments(bundle);
                    activity.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                            .replace(R.id.main_frame, coachDetailsFragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CoachesViewHolder extends RecyclerView.ViewHolder {
        TextView mCoachName, rating, viewNo;
        ImageView mCoachImage, ratingIcon, viewIcon;

        public CoachesViewHolder(@NonNull View itemView) {
            super(itemView);
            mCoachName = itemView.findViewById(R.id.coach_name);
            rating = itemView.findViewById(R.id.rating_avarage);
            viewNo = itemView.findViewById(R.id.view_no);
            mCoachImage = itemView.findViewById(R.id.coach_image);
            ratingIcon = itemView.findViewById(R.id.rating_icon);
            viewIcon = itemView.findViewById(R.id.view_icon);
        }


    }
}
