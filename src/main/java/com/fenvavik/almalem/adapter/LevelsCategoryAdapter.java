/*
 * Shows top-level specialities as tiles, each with a name and a white-tinted icon loaded from a
 * URL. Tapping a tile starts QuestionLevelsActivity with "specialityId" and "specialityName"
 * extras taken from that item.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.QuestionLevelsActivity;
import com.fenvavik.almalem.model.GetCategoryResponseModel;

import java.util.List;

public class LevelsCategoryAdapter extends RecyclerView.Adapter<LevelsCategoryAdapter.UserCategoryViewHolder> {
    private Context context;
    private List<GetCategoryResponseModel.result> list;
    private SharedPreferences loginSP, coachIdSp,loginSp;
    private SharedPreferences.Editor coachEditor;

    public LevelsCategoryAdapter(Context context, List<GetCategoryResponseModel.result> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public UserCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.level_speciality_item, parent, false);
        return new UserCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserCategoryViewHolder holder, final int position) {
        // Preferences and the editor are fetched again on each bind and stored in fields.
        loginSp = context.getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        coachIdSp = context.getSharedPreferences("COACH_ID", Context.MODE_PRIVATE);
        coachEditor = coachIdSp.edit();
        loginSp = context.getSharedPreferences("LOGIN", Context.MODE_PRIVATE);

        holder.mCategryName.setText(list.get(position).getTopSpeciality());

        // The tint is set before the load, so the loaded icon is drawn white.
        holder.mCategoryIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
        // The icon URL must be non-null or this throws; an empty URL keeps whatever image the view
        // already holds.
        if (!list.get(position).getIconUrl().isEmpty()) {
            Glide.with(context).load(list.get(position).getIconUrl()).into(holder.mCategoryIcon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras are read from the list at tap time using the position captured at
                // bind.
                context.startActivity(new Intent(context, QuestionLevelsActivity.class)
                        .putExtra("specialityId",list.get(position).getId())
                        .putExtra("specialityName",list.get(position).getTopSpeciality()));

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the tile's name text and icon, found once per inflated row.
     */
    public class UserCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView mCategryName;
        ImageView mCategoryIcon;

        public UserCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mCategryName = itemView.findViewById(R.id.speciality_text);
            mCategoryIcon = itemView.findViewById(R.id.speciality_image);
        }
    }
}
