/*
 * Lists day names with checkboxes and writes each checkbox change back into its DayModel. Callers
 * can read the chosen days from the list they passed in.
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
import com.fenvavik.almalem.model.DayModel;

import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
    private Context context;
    private List<DayModel> list;

    public DayAdapter(Context context, List<DayModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.days_item,parent,false);
        return new DayViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, final int position) {
        holder.mDay.setText(list.get(position).getDayName());

        // The listener is set before the checked state is restored below. A recycled holder's old
        // listener would otherwise write the restored value into the previous row's model when
        // setChecked fires.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Mirrors the box state into the model at the position captured at bind time.
                if (isChecked){
                    list.get(position).setChecked(true);
                }else {
                    list.get(position).setChecked(false);
                }
            }
        });

        // Restores the box from the model; with the new listener in place this only writes the
        // same value back.
        if (list.get(position).isChecked()){
            holder.mCheckBox.setChecked(true);
        }else {
            holder.mCheckBox.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView mDay;
        CheckBox mCheckBox;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);

            mDay = itemView.findViewById(R.id.day_name);
            mCheckBox = itemView.findViewById(R.id.day_check_box);
        }
    }
}
