/*
 * Lists sub-specialities, each with a name and a checkbox, and writes every checkbox change back
 * into the matching model item's checked flag. Because the checked state lives in the list items
 * rather than in the views, it survives row recycling and can be read back from the same list by
 * whoever supplied it. Binding first installs the listener and then restores the box from the
 * model.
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

public class SubSpecialityAdapter extends RecyclerView.Adapter<SubSpecialityAdapter.DayViewHolder> {
    private Context context;
    private List<GetCategoryResponseModel.result.supSpeciality> list;

    public SubSpecialityAdapter(Context context, List<GetCategoryResponseModel.result.supSpeciality> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the days_item layout; its day_name and day_check_box views hold the speciality
        // name and checkbox.
        View view = LayoutInflater.from(context).inflate(R.layout.days_item, viewGroup, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder dayViewHolder, int i) {

        dayViewHolder.mSpeciality.setText(list.get(i).getSpeciality());
        // The listener is replaced before setChecked runs below. A recycled holder's old listener
        // would otherwise fire on that call and overwrite the checked flag of the item the row
        // showed before.
        dayViewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Uses the position captured at bind time, so the flag lands on the item this
                    // row was bound to.
                    list.get(i).setChecked(true);
                } else {
                    list.get(i).setChecked(false);
                }
            }
        });

        // Restores the box from the model because a reused holder still shows whatever state its
        // previous item had.
        if (list.get(i).isChecked()) {
            dayViewHolder.mCheckBox.setChecked(true);
        } else {
            dayViewHolder.mCheckBox.setChecked(false);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        TextView mSpeciality;
        CheckBox mCheckBox;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            mSpeciality = itemView.findViewById(R.id.day_name);
            mCheckBox = itemView.findViewById(R.id.day_check_box);
        }
    }
}
