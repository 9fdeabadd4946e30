/*
 * Shows one row per top-level category, with the category title and a nested vertical list of its
 * sub-specialities rendered by SelectSubSpecialityAdapter. The title language comes from the
 * "language" key in the "LANGUAGE" preferences, falling back to the device locale. Each bind
 * builds the inner list afresh from the category's getSupSpeciality() data.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.model.GetCategoryResponseModel;

import java.util.List;
import java.util.Locale;

public class SpecialityAdapter extends RecyclerView.Adapter<SpecialityAdapter.DayViewHolder> {
    private Context context;
    private List<GetCategoryResponseModel.result> list;
    private String activityCase;
    /**
     * Reassigned on every bind rather than once in the constructor.
     */
    private SharedPreferences languageSP;

    public SpecialityAdapter(Context context, List<GetCategoryResponseModel.result> list, String activityCase) {
        this.context = context;
        this.list = list;
        this.activityCase = activityCase;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.day_item, viewGroup, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder dayViewHolder, int i) {
        // The preferences are read again on each bind, so a language change shows up in rows bound
        // after it without recreating the adapter.
        languageSP = context.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        // Only the code "ar" selects the Arabic title. Any other stored or default language, for
        // example "en" or "fr", gets getTopSpeciality().
        if (languageSP.getString("language", Locale.getDefault().getLanguage()).equals("ar")) {
            dayViewHolder.mCategory.setText(list.get(i).getArTopSpeciality());
        } else {
            dayViewHolder.mCategory.setText(list.get(i).getTopSpeciality());
        }
        dayViewHolder.mSubListRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new inner adapter is created on every bind, so a recycled row never keeps the sub-list
        // of the category it showed before.
        dayViewHolder.mSubListRc.setAdapter(new SelectSubSpecialityAdapter(context,list.get(i).getSupSpeciality()," "));
        // Disables the inner list's own nested scrolling so that dragging over it moves the outer
        // list.
        dayViewHolder.mSubListRc.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mSubListRc;
        TextView mCategory;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            mCategory = itemView.findViewById(R.id.category);
            mSubListRc = itemView.findViewById(R.id.sub_list_rc);
        }
    }
}
