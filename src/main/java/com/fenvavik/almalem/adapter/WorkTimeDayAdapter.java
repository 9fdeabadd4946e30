/*
 * Lists working days, each row showing the day name above a nested vertical list of that day's
 * time ranges. The inner list gets its own WorkTimeHoursAdapter built from the day's time list, so
 * long-press deletes are handled inside the nested list rather than here.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.model.WorkTimeDayModel;

import java.util.List;

public class WorkTimeDayAdapter extends RecyclerView.Adapter<WorkTimeDayAdapter.WorkTimeDayViewHolder> {
    private Context context;
    private List<WorkTimeDayModel> list;

    public WorkTimeDayAdapter(Context context, List<WorkTimeDayModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WorkTimeDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.work_time_layout, parent, false);
        return new WorkTimeDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkTimeDayViewHolder holder, int position) {
        bind(holder, position);
    }

    private void bind(WorkTimeDayViewHolder holder, int position) {
        holder.day.setText(list.get(position).getDay());
        // A new layout manager and inner adapter are set on every bind, so a recycled row shows
        // only the current day's ranges and none from the day it showed before.
        holder.hoursRc.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.hoursRc.setAdapter(new WorkTimeHoursAdapter(context, list.get(position).getTimeList()));
        // With nested scrolling turned off, the inner list does not claim scroll gestures, and
        // scrolling moves the outer list as a whole.
        holder.hoursRc.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class WorkTimeDayViewHolder extends RecyclerView.ViewHolder {
        TextView day;
        RecyclerView hoursRc;

        public WorkTimeDayViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            hoursRc = itemView.findViewById(R.id.times_rc);
        }
    }
}
