/*
 * Shows the first three characters of each weekday name as the header row of a seven-column
 * calendar grid. Each model supplies one name, and the adapter binds them in list order.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.model.CalenderNameModel;

import java.util.List;

public class CalenderDayNameAdapter extends RecyclerView.Adapter<CalenderDayNameAdapter.CalenderDayNameViewHolder> {

    private Context context;
    List<CalenderNameModel> list;

    public CalenderDayNameAdapter(Context context, List<CalenderNameModel> list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public CalenderDayNameViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.calender_day_name_item, viewGroup, false);
        return new CalenderDayNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CalenderDayNameViewHolder calenderDayNameViewHolder, final int i) {
        bind(calenderDayNameViewHolder, i);

    }

    private void bind(CalenderDayNameViewHolder calenderDayNameViewHolder, final int position) {
        // Each name needs at least three characters, because substring(0,3) throws on a shorter
        // one. For example, "Sunday" is shown as "Sun".
        calenderDayNameViewHolder.mDayName.setText(list.get(position).getmName().substring(0,3));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CalenderDayNameViewHolder extends RecyclerView.ViewHolder {
        TextView mDayName;
        public CalenderDayNameViewHolder(@NonNull View itemView) {
            super(itemView);
            mDayName = itemView.findViewById(R.id.day_name);
        }
    }
}
