/*
 * Lists coaches with name, average rating, view count and photo, and falls back to a placeholder
 * image when there is no photo URL. Tapping a row opens CoachDetailsFragment with the coach id as
 * the "coachId" argument. The "type" value in the "LOGIN" preferences picks the host. For
 * "serviceProvider" the fragment replaces coach_main_frame in a FragmentActivity, and otherwise it
 * replaces main_frame in an AppCompatActivity. Both paths add slide animations and a back stack
 * entry.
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
import com.fenvavik.almalem.model.GetCategoryResponseModel;

import java.util.List;

public class CoachesListAdapter extends RecyclerView.Adapter<CoachesListAdapter.CoachesViewHolder> {
    private Context context;
    private List<GetCategoryResponseModel.result.supSpeciality.SPData> list;
    private SharedPreferences languageSP,loginSp;

    public CoachesListAdapter(Context context, List<GetCategoryResponseModel.result.supSpeciality.SPData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CoachesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.coach_item,parent,false);
        return new CoachesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CoachesViewHolder holder, final int position) {
        // Both preference files are fetched on each bind into shared fields; the click listener
        // reads loginSp when tapped.
        loginSp = context.getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
        languageSP = context.getSharedPreferences("LANGUAGE",Context.MODE_PRIVATE);

        // Both small icons are tinted with the app color.
        holder.ratingIcon.setColorFilter(ContextCompat.getColor(context,R.color.app_color));
        holder.viewIcon.setColorFilter(ContextCompat.getColor(context,R.color.app_color));

        // The rating below must parse as a float, so null or non-numeric text throws; e.g. "4.236"
        // gives 423.6, which rounds to 424, then 424/100F = 4.24.
        holder.mCoachName.setText(list.get(position).getName());

        // rating rounded to two decimal places
        holder.rating.setText(String.valueOf(Math.round(Float.parseFloat(list.get(position).getRating())*100)/100F));
        holder.viewNo.setText(list.get(position).getView());

        // A null or empty URL shows the profile_image placeholder, which also clears any photo
        // left from a recycled row.
        if (list.get(position).getImgURL() !=null) {

            if (!list.get(position).getImgURL().isEmpty()) {
                Glide.with(context).load(list.get(position).getImgURL()).into(holder.mCoachImage);
            } else {
                holder.mCoachImage.setImageResource(R.drawable.profile_image);
            }
        } else {
            holder.mCoachImage.setImageResource(R.drawable.profile_image);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A missing type gives "", which takes the else branch.
                if(loginSp.getString("type","").equals("serviceProvider")){
                    // The row's context must be a FragmentActivity here, or the cast throws
                    // ClassCastException.
                    FragmentActivity activity = (FragmentActivity) view.getContext();
                    Bundle bundle = new Bundle();
                    bundle.putString("coachId",list.get(position).getId());

                    Fragment fragment = new CoachDetailsFragment();
                    fragment.setArguments(bundle);
                    // The four animations are enter, exit, pop enter and pop exit; addToBackStack
                    // lets Back return to the list.
                    activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right)
                            .replace(R.id.coach_main_frame,fragment)
                            .addToBackStack(null)
                            .commit();

                }else {

                    // In this branch the context must be an AppCompatActivity that holds a
                    // main_frame container.
                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    Bundle bundle = new Bundle();
                    bundle.putString("coachId",list.get(position).getId());


                    Fragment fragment = new CoachDetailsFragment();
                    fragment.setArguments(bundle);
                    activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right)
                            .replace(R.id.main_frame, fragment)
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

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public class CoachesViewHolder extends RecyclerView.ViewHolder {
        ImageView mCoachImage,ratingIcon,viewIcon;
        TextView mCoachName,viewNo,rating;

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
