/*
 * Pages through two months: page 0 holds the current month and page 1 the next. Each bind builds
 * weekday-name and day-number lists from the matching DateModel list and attaches new seven-column
 * child grids using CalenderDayNameAdapter and CalenderDayNumberAdapter. The mode string is passed
 * through unchanged to the day-number adapter.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.model.CalenderNameModel;
import com.fenvavik.almalem.model.CalenderNumberModel;
import com.fenvavik.almalem.model.DateModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalenderMainAdapter extends RecyclerView.Adapter<CalenderMainAdapter.CalenderMainViewHolder> {

    private Context context;
    /**
     * Each bind fills new lists, so each page's child adapters keep the days of their own month.
     */
    List<CalenderNameModel> dayNameList=new ArrayList<>();
    List<CalenderNumberModel> dayNumberList=new ArrayList<>();
    /**
     * Both lists must have at least seven entries, because the first seven give the header names.
     * The header therefore assumes each list starts on the weekday of the first grid column.
     */
    List<DateModel> currentDateModelList,nextDateModelList;

    private String activityCase;

    public CalenderMainAdapter(Context context, List<DateModel> currentDateModelList, List<DateModel> nextDateModelList,String activityCase) {
        this.context = context;
        this.currentDateModelList=currentDateModelList;
        this.nextDateModelList=nextDateModelList;
        this.activityCase=activityCase;
    }

    @NonNull
    @Override
    public CalenderMainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.calender_day_name_and_number_item, viewGroup, false);
        return new CalenderMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CalenderMainViewHolder calenderMainViewHolder, final int i) {


        bind(calenderMainViewHolder, i);
    }

    private void bind(CalenderMainViewHolder calenderMainViewHolder, final int position) {

        // Today's month is zero-based, so the headers add one to show it as 1 to 12.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        if (position == 0) {
            calenderMainViewHolder.mCurrentYear.setText(String.valueOf(year));
            calenderMainViewHolder.mCurrentMonth.setText(String.valueOf(month+1));

            dayNameList = new ArrayList<>();
            // The header row is taken from the first seven day entries rather than from a fixed
            // weekday list.
            for (int x = 0; x < 7; x++) {
                dayNameList.add(new CalenderNameModel(currentDateModelList.get(x).getDayName()));
            }

            dayNumberList = new ArrayList<>();
            // Each DateModel is copied field by field into a CalenderNumberModel, keeping its
            // selected flag, today flag, month and year.
            for (int x = 0; x < currentDateModelList.size(); x++) {
                dayNumberList.add(new CalenderNumberModel(currentDateModelList.get(x).getDayNumber(),currentDateModelList.get(x).getDayName(),currentDateModelList.get(x).isSelected(),currentDateModelList.get(x).isThisDay(),currentDateModelList.get(x).getMonth(),currentDateModelList.get(x).getYear()));
            }

        }
        else if(position==1){
            // the month after December is January of the following year
            int nextMonth = month + 1;
            int nextYear = year;
            // For example, in December the month is 11, so nextMonth is 12, which is greater than
            // Calendar.DECEMBER. It wraps to 0 and the year goes up by one, and the header then
            // shows 1.
            if (nextMonth > Calendar.DECEMBER) {
                nextMonth = Calendar.JANUARY;
                nextYear++;
            }
            calenderMainViewHolder.mCurrentYear.setText(String.valueOf(nextYear));
            calenderMainViewHolder.mCurrentMonth.setText(String.valueOf(nextMonth+1));
            dayNameList = new ArrayList<>();
            for (int x = 0; x < 7; x++) {
                dayNameList.add(new CalenderNameModel(nextDateModelList.get(x).getDayName()));
            }

            dayNumberList = new ArrayList<>();
            for (int x = 0; x < nextDateModelList.size(); x++) {
                dayNumberList.add(new CalenderNumberModel(nextDateModelList.get(x).getDayNumber(),nextDateModelList.get(x).getDayName(),nextDateModelList.get(x).isSelected(),nextDateModelList.get(x).isThisDay(),nextDateModelList.get(x).getMonth(),nextDateModelList.get(x).getYear()));
            }
        }


        // A new layout manager and adapter are created on every bind, so a recycled page never
        // shows the other month's days. Turning off nested scrolling leaves scrolling to the
        // enclosing view.
        calenderMainViewHolder.mDayNameRC.setLayoutManager(new GridLayoutManager(context, 7));
        CalenderDayNameAdapter dayNameAdapter = new CalenderDayNameAdapter(context, dayNameList);
        calenderMainViewHolder.mDayNameRC.setAdapter(dayNameAdapter);
        calenderMainViewHolder.mDayNameRC.setNestedScrollingEnabled(false);

        calenderMainViewHolder.mDayNoRC.setLayoutManager(new GridLayoutManager(context, 7));
        CalenderDayNumberAdapter dayNumberAdapter = new CalenderDayNumberAdapter(context, dayNumberList,activityCase);
        calenderMainViewHolder.mDayNoRC.setAdapter(dayNumberAdapter);
        calenderMainViewHolder.mDayNoRC.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemCount() {
        // The count is fixed at two, so positions other than 0 and 1 never reach bind.
        return 2;
    }

    public class CalenderMainViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mDayNameRC, mDayNoRC;
        TextView  mCurrentYear,mCurrentMonth;

        public CalenderMainViewHolder(@NonNull View itemView) {
            super(itemView);
            mCurrentMonth = itemView.findViewById(R.id.month);
            mCurrentYear = itemView.findViewById(R.id.year);
            mDayNameRC = itemView.findViewById(R.id.day_name_rc);
            mDayNoRC = itemView.findViewById(R.id.day_number_rc);
        }
    }
}
