/*
 * Shows sub-specialities as labelled checkboxes and mirrors every toggle into the item's checked
 * flag. As a result, the list passed in holds the current selection for the caller to read back.
 * Each bind replaces the checkbox listener before restoring the box from the model, so a recycled
 * row never writes into the item it showed before.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.model.GetCategoryResponseModel;

import java.util.List;

public class SelectSubSpecialityAdapter extends RecyclerView.Adapter<SelectSubSpecialityAdapter.DayViewHolder> {
    /**
     * Held by reference from the constructor, so flag changes made here are visible to whoever
     * passed the list in.
     */
    private List<GetCategoryResponseModel.result.supSpeciality>list;
    private Context context;
   private String activityCase;

    public SelectSubSpecialityAdapter(Context context, List<GetCategoryResponseModel.result.supSpeciality> list,String activityCase) {
        this.context = context;
        this.list = list;
        this.activityCase =activityCase;
    }


    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_sub_list_specialty, parent, false);
        return new DayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, final int position) {
        holder.mSubCategory.setText(list.get(position).getSpeciality());
        // Both branches store isChecked as is, and the next bind of this position reads it back
        // through isChecked(). The write goes to the position captured when the row was bound.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    list.get(position).setChecked(true);
                }else {
                    list.get(position).setChecked(false);

                }

            }
        });
        // Set after the listener, which then writes back the same value.
        holder.checkBox.setChecked(list.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView mSubCategory;
        CheckBox checkBox;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            mSubCategory = itemView.findViewById(R.id.sub_category);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
