/*
 * Shows a row of level icons and, on tap, fills a details panel held in static fields of
 * QuestionLevelsActivity. Each bind loads the row's icon with Glide and attaches a click listener.
 * The listener records the tapped index in QuestionLevelsActivity.selectedPosition, animates the
 * panel in and writes the level's name and description. The text is Arabic or English, chosen from
 * the stored language preference. The activity's static detailsLayout, levelName and
 * levelDescription views must already be set before any row is tapped, since the listener reaches
 * them directly.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.QuestionLevelsActivity;
import com.fenvavik.almalem.model.LevelsResponseModel;

import java.util.List;
import java.util.Locale;

public class LevelsImageAdapter extends RecyclerView.Adapter<LevelsImageAdapter.UserCategoryViewHolder> {
    private List<LevelsResponseModel.Result> list;
    private Context context;
    /**
     * Language store, fetched again on every bind. The click listener reads it only at tap time,
     * so the language in effect when the user taps decides the text.
     */
    private SharedPreferences languageSP;


    public LevelsImageAdapter(Context context, List<LevelsResponseModel.Result> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public UserCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.level_images_item, parent, false);
        return new UserCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserCategoryViewHolder holder, final int position) {
        languageSP = context.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        // Only non-empty URLs are passed to Glide. getIcon() must not return null, because
        // isEmpty() is called on it directly.
        if (!list.get(position).getIcon().isEmpty()) {
            Glide.with(context).load(list.get(position).getIcon()).into(holder.mCategoryIcon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionLevelsActivity.selectedPosition = position;
                // A hidden panel zooms in for 300 ms on its first reveal. An already visible panel
                // fades for 200 ms instead, so switching between levels still shows a visible
                // change.
                if (QuestionLevelsActivity.detailsLayout.getVisibility() == View.GONE) {
                    YoYo.with(Techniques.ZoomIn)
                            .duration(300)
                            .repeat(0)
                            .playOn(QuestionLevelsActivity.detailsLayout);
                }else {
                    YoYo.with(Techniques.FadeIn)
                            .duration(200)
                            .repeat(0)
                            .playOn(QuestionLevelsActivity.detailsLayout);
                }
                QuestionLevelsActivity.detailsLayout.setVisibility(View.VISIBLE);
                // The stored language falls back to the device locale's language code. Only "ar"
                // selects the Arabic fields; any other value, for example "fr", shows the English
                // ones.
                if (languageSP.getString("language", Locale.getDefault().getLanguage()).equals("ar")) {
                    QuestionLevelsActivity.levelDescription.setText(list.get(position).getArDescription());
                    QuestionLevelsActivity.levelName.setText(list.get(position).getArName());
                } else {
                    QuestionLevelsActivity.levelDescription.setText(list.get(position).getEnDescription());
                    QuestionLevelsActivity.levelName.setText(list.get(position).getEnName());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class UserCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView mCategoryIcon;

        public UserCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mCategoryIcon = itemView.findViewById(R.id.level_img);
        }
    }
}
