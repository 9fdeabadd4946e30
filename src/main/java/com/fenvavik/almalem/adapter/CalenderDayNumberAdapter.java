/*
 * Binds one month's day cells, marks each day as available, today or passed, and handles taps
 * according to the mode string given to the constructor. In "user" mode, tapping a selected future
 * day returns its name and date to the calling activity and closes it. In "coachDisplay" mode, a
 * tap opens the appointment list fragment for that date. In every mode, tapping a dash cell shows
 * a "day passed" message.
 */
package com.fenvavik.almalem.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.fragment.CoachAppoinmentListFragment;
import com.fenvavik.almalem.model.CalenderNumberModel;

import java.util.Calendar;
import java.util.List;

public class CalenderDayNumberAdapter extends RecyclerView.Adapter<CalenderDayNumberAdapter.CalenderDayNumberViewHolder> {

    private Context context;
    List<CalenderNumberModel> list;

    /**
     * Must be non-null, because the click handler calls equals on it. Values other than "user" and
     * "coachDisplay" make day taps do nothing.
     */
    private String activityCase;
    public CalenderDayNumberAdapter(Context context, List<CalenderNumberModel> list,String activityCase) {
        this.context = context;
        this.list=list;
        this.activityCase=activityCase;
    }

    @NonNull
    @Override
    public CalenderDayNumberViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.calender_day_number_item, viewGroup, false);
        return new CalenderDayNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CalenderDayNumberViewHolder calenderDayNumberViewHolder, final int i) {
        bind(calenderDayNumberViewHolder, i);
    }


    private void bind(final CalenderDayNumberViewHolder calenderDayNumberViewHolder, final int position) {

        // Today is read again on each bind. Calendar.MONTH is zero-based, so the code compares
        // month+1 with the model's month.
        Calendar calendar=Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);

        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        calenderDayNumberViewHolder.mDayNumber.setText(String.valueOf(list.get(position).getmDayNumber()));

        // Each branch sets both views' visibility, and the circle is cleared first, because
        // recycled holders would otherwise keep a previous day's state.
        calenderDayNumberViewHolder.mDayLayout.setBackgroundResource(0);
        // Selected days show the number cell. After this block, the check below can still replace
        // a selected day before today with a dash.
        if (list.get(position).isSelected()){
            calenderDayNumberViewHolder.dashText.setVisibility(View.GONE);
            calenderDayNumberViewHolder.mDayLayout.setVisibility(View.VISIBLE);
        }else {

            // An unselected later day in the current month is shown as a dash. For example, if
            // today is the 15th, the 20th becomes a dash.
            if (list.get(position).getmDayNumber()>day && month+1==list.get(position).getMonth()){
                calenderDayNumberViewHolder.mDayLayout.setVisibility(View.GONE);
                calenderDayNumberViewHolder.dashText.setVisibility(View.VISIBLE);
            }
            else if (month+1==list.get(position).getMonth()){
                calenderDayNumberViewHolder.mDayLayout.setBackgroundResource(R.drawable.black_circle);
                calenderDayNumberViewHolder.dashText.setVisibility(View.GONE);
                calenderDayNumberViewHolder.mDayLayout.setVisibility(View.VISIBLE);
            }
            else {
                calenderDayNumberViewHolder.dashText.setVisibility(View.GONE);
                calenderDayNumberViewHolder.mDayLayout.setVisibility(View.VISIBLE);
            }
        }



        // This runs after the branches above and overrides them, so every earlier day of the
        // current month becomes a dash, even a selected one. For example, if today is the 15th,
        // the 10th is hidden this way.
        if (list.get(position).getmDayNumber()<day && month+1==list.get(position).getMonth()){
            calenderDayNumberViewHolder.mDayLayout.setVisibility(View.GONE);
            calenderDayNumberViewHolder.dashText.setVisibility(View.VISIBLE);
        }

        calenderDayNumberViewHolder.mDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (activityCase.equals("user")){
                    // The whole date is compared with today, so any selected day after today is
                    // taken, in this month or a later one.
                    if (list.get(position).isSelected() && list.get(position).getYer()*10000+list.get(position).getMonth()*100+list.get(position).getmDayNumber()>year*10000+(month+1)*100+day){
                        Intent intent=new Intent();
                        intent.putExtra("dayName",""+list.get(position).getDayName());
                        // The date is built as year-month-day without zero padding, for example
                        // "Y-3-5". The context must be an Activity for the result to be set and
                        // the activity finished.
                        intent.putExtra("date",list.get(position).getYer()+"-"+list.get(position).getMonth()+"-"+list.get(position).getmDayNumber());
                        ((Activity)context).setResult(Activity.RESULT_OK,intent);
                        ((Activity)context).finish();
                    }
                    else {
                        Toast.makeText(context, "this date is not available for the selected coach", Toast.LENGTH_SHORT).show();
                    }

                }
                else if (activityCase.equals("coachDisplay")){
                    FragmentActivity activity = (FragmentActivity) view.getContext();
                    Fragment myFragment;
                    // A day opens its appointment list when it is selected or when its month is
                    // before the current one. Unselected days of the current or a later month show
                    // the toast instead.
                    if (list.get(position).isSelected() || month+1>list.get(position).getMonth()){
                    myFragment = new CoachAppoinmentListFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("date",list.get(position).getYear()+"-"+list.get(position).getMonth()+"-"+list.get(position).getmDayNumber());
                    myFragment.setArguments(bundle);
                    // The fragment replaces coach_main_frame and is added to the back stack, so
                    // pressing back returns to the calendar. The cast at the start of this block
                    // requires the view's context to be a FragmentActivity.
                    activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right).replace(R.id.coach_main_frame, myFragment).addToBackStack(null).commit();
                }
                    else {
                        Toast.makeText(context, "this date has passed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Only dash cells get this listener, and those cells are shown only for days that cannot
        // be chosen.
        calenderDayNumberViewHolder.dashText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, R.string.day_passed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CalenderDayNumberViewHolder extends RecyclerView.ViewHolder {
        TextView mDayNumber,dashText;
        LinearLayout mDayLayout;
        public CalenderDayNumberViewHolder(@NonNull View itemView) {
            super(itemView);
            mDayNumber = itemView.findViewById(R.id.day_no);
            mDayLayout = itemView.findViewById(R.id.day_no_layout);
            dashText=itemView.findViewById(R.id.dash_text);
        }
    }
}
