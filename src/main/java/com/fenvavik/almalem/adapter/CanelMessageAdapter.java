/*
 * Lists cancellation reasons with a radio button each, allowing one checked row at a time. Tapping
 * a button records its position and reason in CancelAppoinmentActivity's static fields, shows that
 * activity's submit layout, and redraws every row so only the chosen button stays checked.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.CancelAppoinmentActivity;
import com.fenvavik.almalem.model.GetAllReasonModel;

import java.util.List;

public class CanelMessageAdapter extends RecyclerView.Adapter<CanelMessageAdapter.DayViewHolder> {

    private Context context;
    private List<GetAllReasonModel.Result> list;
    /**
     * Set to -1 when no reason is chosen, so no row matches and every button starts unchecked.
     */
    private int selectedPosition = -1;

    public CanelMessageAdapter(Context context, List<GetAllReasonModel.Result> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.reason_item, viewGroup, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder dayViewHolder, final int i) {
        dayViewHolder.mReason.setText(list.get(i).getReason());

        // The checked state is set explicitly for every row, because a recycled row could
        // otherwise keep another row's check.
        if (selectedPosition == i) {
            dayViewHolder.radioButton.setChecked(true);
        } else {
            dayViewHolder.radioButton.setChecked(false);
        }

        // The listener captures the position at bind time. That stays correct because each
        // selection redraws all rows and rebinds every listener.
        dayViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(i);
                CancelAppoinmentActivity.selectedReasonModel=list.get(i);
            }
        });

        if (selectedPosition == i) {
            dayViewHolder.radioButton.setChecked(true);
        } else {
            dayViewHolder.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The submit layout stays visible once any reason is picked. notifyDataSetChanged redraws all
     * rows, which clears the previously checked one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        CancelAppoinmentActivity.submitLayout.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }


    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView mReason;
        RadioButton radioButton;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            mReason = itemView.findViewById(R.id.reason);
            radioButton = itemView.findViewById(R.id.radio);
        }
    }
}
