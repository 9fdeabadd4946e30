/*
 * Shows a day's time slots and lets the user pick up to two available, back-to-back slots. The
 * combined range is published in the static START_TIME and END_TIME strings for code outside the
 * adapter to read. The number of picks and their list indexes are kept in adapter fields, while
 * each slot's selected flag lives in its model item. Every click ends with notifyDataSetChanged(),
 * so rebinding recolours all rows from those flags. Unavailable slots, a third pick and a
 * non-adjacent second pick each open MessageDialogActivity with a message string instead of
 * changing the selection.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.MessageDialogActivity;
import com.fenvavik.almalem.model.AvailableCoachDayRespomnseModel;

import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeViewHolder> {
    private Context context;
    /**
     * Static, so the values are shared by all instances and outlive this adapter. START_TIME
     * starts as null and END_TIME as "". Once set, both hold "HH:mm" text.
     */
    public static String START_TIME, END_TIME = "";
    /**
     * Number of currently selected slots, kept between 0 and 2.
     */
    private int selected_item = 0;
    /**
     * Index of the first selected slot, or -1 when nothing is selected.
     */
    private int first_position = -1;
    /**
     * Index of the second selected slot, or -1.
     */
    private int second_position = -1;
    List<AvailableCoachDayRespomnseModel.Result> list;
    /**
     * Index recorded when the first pick starts from an empty selection; it is used on deselect to
     * tell whether the removed slot was the first one.
     */
    int first_pos;

    public TimeAdapter(Context context, List<AvailableCoachDayRespomnseModel.Result> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.time_item, viewGroup, false);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder timeViewHolder, int i) {

        // Keeps the first five characters, so "09:00:00" shows as "09:00". A time string shorter
        // than five characters would throw here.
        String start = list.get(i).getWork_s_t().substring(0, 5);
        String end = list.get(i).getWork_e_t().substring(0, 5);

        timeViewHolder.mStartTime.setText(start + " - ");
        timeViewHolder.mEndTime.setText(end);

        timeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unavailable slots skip all selection logic and only show the time_no_available
                // message at the bottom.
                if (list.get(i).isAvailable()) {

                    // Clicking an already selected slot deselects it.
                    if (list.get(i).isSelected()) {

                        selected_item = selected_item - 1;

                        // One slot remains. If the removed slot was the first, the second one is
                        // promoted. Example: picks 3 then 4 give first_pos 3 and second_position
                        // 4; deselecting 3 sets first_position to 4. The range then shrinks back
                        // to that single slot's start and end.
                        if (selected_item == 1) {
                            if (first_pos == i) {
                                first_position = second_position;
                                first_pos = second_position;
                            }
                            second_position = -1;
                            START_TIME = list.get(first_position).getWork_s_t().substring(0, 5);
                            END_TIME = list.get(first_position).getWork_e_t().substring(0, 5);
                        } else if (selected_item == 0) {
                            // Nothing is selected any more, so the published range is cleared to
                            // empty strings.
                            first_position = -1;
                            START_TIME = "";
                            END_TIME = "";
                        }
                        list.get(i).setSelected(false);
                        // Rebinding every row recolours them from their selected flags; the two
                        // colour calls below only affect this holder immediately.
                        notifyDataSetChanged();
                        timeViewHolder.mEndTime.setTextColor(ContextCompat.getColor(context, R.color.app_color));
                        timeViewHolder.mStartTime.setTextColor(ContextCompat.getColor(context, R.color.app_color));

                    } else if (!list.get(i).isSelected()) {

                        // The first pick publishes its own range and records first_pos before the
                        // count is increased.
                        if (selected_item == 0) {
                            first_pos = i;
                            START_TIME = list.get(i).getWork_s_t().substring(0, 5);
                            END_TIME = list.get(i).getWork_e_t().substring(0, 5);
                        }
                        selected_item = selected_item + 1;
                        // A third pick is undone: the count goes back to 2, the slot stays
                        // unselected and the can_not_more_2_hours message is shown.
                        if (selected_item > 2) {
                            selected_item -= 1;
                            context.startActivity(new Intent(context, MessageDialogActivity.class).
                                    putExtra("message", context.getString(R.string.can_not_more_2_hours)).
                                    putExtra("case", " "));
                        } else if (selected_item <= 2) {

                            if (selected_item == 1) {
                                // The first slot is recorded and marked selected, and its text
                                // turns green.
                                first_position = i;
                                list.get(i).setSelected(true);
                                notifyDataSetChanged();
                                timeViewHolder.mEndTime.setTextColor(ContextCompat.getColor(context, R.color.green));
                                timeViewHolder.mStartTime.setTextColor(ContextCompat.getColor(context, R.color.green));
                            } else if (selected_item == 2) {
                                // Without a recorded first slot the second pick is not accepted,
                                // and the count is rolled back below.
                                if (first_position != -1) {
                                    second_position = i;

                                    // the second slot must directly follow or precede the first one (also across a 12-hour offset)
                                    if ((Integer.parseInt(list.get(first_position).getWork_e_t().substring(0, 2)

                                    ) == Integer.parseInt(list.get(second_position).getWork_s_t().substring(0, 2)

                                    ) - 12 && list.get(first_position).getWork_e_t().substring(3, 5).equals(list.get(second_position).getWork_s_t().substring(3, 5))) ||

                                            (Integer.parseInt(list.get(first_position).getWork_e_t().substring(0, 2)
                                            ) == Integer.parseInt(list.get(second_position).getWork_s_t().substring(0, 2)
                                            ) && list.get(first_position).getWork_e_t().substring(3, 5).equals(list.get(second_position).getWork_s_t().substring(3, 5)))
                                            ||

                                            (Integer.parseInt(list.get(first_position).getWork_s_t().substring(0, 2)
                                            ) == Integer.parseInt(list.get(second_position).getWork_e_t().substring(0, 2)
                                            ) && list.get(first_position).getWork_s_t().substring(3, 5).equals(list.get(second_position).getWork_e_t().substring(3, 5)))) {

                                        // The second slot ends where the first begins, so it comes
                                        // before it. Example: first 10:00-11:00 and second
                                        // 09:00-10:00 publish 09:00 to 11:00. Hours are compared
                                        // as numbers and minutes as the text at positions 3-5, so
                                        // times must use "HH:mm".
                                        if ((Integer.parseInt(list.get(first_position).getWork_s_t().substring(0, 2))
                                        ) == (Integer.parseInt(list.get(second_position).getWork_e_t().substring(0, 2))) && list.get(first_position).getWork_s_t().substring(3, 5).equals(list.get(second_position).getWork_e_t().substring(3, 5))) {

                                            START_TIME = list.get(second_position).getWork_s_t().substring(0, 5);
                                            END_TIME = list.get(first_position).getWork_e_t().substring(0, 5);

                                        }
                                        // The second slot starts where the first ends. Example:
                                        // first 09:00-10:00 and second 10:00-11:00 publish 09:00
                                        // to 11:00. If only the 12-hour-offset clause matched,
                                        // neither block runs and the first slot's range stays
                                        // published.
                                        if ((Integer.parseInt(list.get(first_position).getWork_e_t().substring(0, 2))
                                        ) == (Integer.parseInt(list.get(second_position).getWork_s_t().substring(0, 2))) && list.get(first_position).getWork_e_t().substring(3, 5).equals(list.get(second_position).getWork_s_t().substring(3, 5))) {

                                            START_TIME = list.get(first_position).getWork_s_t().substring(0, 5);
                                            END_TIME = list.get(second_position).getWork_e_t().substring(0, 5);

                                        }

                                        // Logs the hour values behind the three adjacency clauses,
                                        // paired as COND1x, COND2x and COND3x.
                                        Log.d("COND11", "onClick: " + Integer.parseInt(list.get(first_position).getWork_e_t().substring(0, 2)));
                                        Log.d("COND12", "onClick: " + (Integer.parseInt(list.get(second_position).getWork_s_t().substring(0, 2)) - 12));

                                        Log.d("COND21", "onClick: " + Integer.parseInt(list.get(first_position).getWork_e_t().substring(0, 2)));
                                        Log.d("COND22", "onClick: " + Integer.parseInt(list.get(second_position).getWork_s_t().substring(0, 2)));


                                        Log.d("COND31", "onClick: " + Integer.parseInt(list.get(first_position).getWork_s_t().substring(0, 2)));
                                        Log.d("COND32", "onClick: " + Integer.parseInt(list.get(second_position).getWork_e_t().substring(0, 2)));

                                        // Only after the adjacency check passes does the second
                                        // slot get its selected flag.
                                        list.get(i).setSelected(true);
                                        notifyDataSetChanged();
                                        timeViewHolder.mEndTime.setTextColor(ContextCompat.getColor(context, R.color.green));
                                        timeViewHolder.mStartTime.setTextColor(ContextCompat.getColor(context, R.color.green));
                                    } else {
                                        // A non-adjacent second pick is rejected: the count drops
                                        // back to 1, the slot stays unselected and the
                                        // hours_mustsequenced message is shown.
                                        selected_item = selected_item - 1;
                                        context.startActivity(new Intent(context, MessageDialogActivity.class).putExtra("message", context.getString(R.string.hours_mustsequenced)).putExtra("case", " "));
                                        Log.d("COND11", "onClick: " + Integer.parseInt(list.get(first_position).getWork_e_t().substring(0, 2)));
                                        Log.d("COND12", "onClick: " + (Integer.parseInt(list.get(second_position).getWork_s_t().substring(0, 2)) - 12));

                                        Log.d("COND21", "onClick: " + Integer.parseInt(list.get(first_position).getWork_e_t().substring(0, 2)));
                                        Log.d("COND22", "onClick: " + Integer.parseInt(list.get(second_position).getWork_s_t().substring(0, 2)));


                                        Log.d("COND31", "onClick: " + Integer.parseInt(list.get(first_position).getWork_s_t().substring(0, 2)));
                                        Log.d("COND32", "onClick: " + Integer.parseInt(list.get(second_position).getWork_e_t().substring(0, 2)));
                                    }

                                } else {
                                    selected_item = selected_item - 1;
                                }
                            }
                        }
                    }
                } else {
                    // The message extra carries the text to show, and "case" is passed as a single
                    // space as in the other dialogs here.
                    context.startActivity(new Intent(context, MessageDialogActivity.class).
                            putExtra("message", context.getString(R.string.time_no_available)).
                            putExtra("case", " "));
                }
            }
        });

        // Unavailable slots are dark red; available ones are green when selected and app_color
        // otherwise. Each of these colours is set explicitly on every bind so a recycled row never
        // keeps an old colour.
        if (list.get(i).isAvailable()) {
            timeViewHolder.mEndTime.setTextColor(ContextCompat.getColor(context, R.color.app_color));
            timeViewHolder.mStartTime.setTextColor(ContextCompat.getColor(context, R.color.app_color));
            if (list.get(i).isSelected()) {
                timeViewHolder.mEndTime.setTextColor(ContextCompat.getColor(context, R.color.green));
                timeViewHolder.mStartTime.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else {
                timeViewHolder.mEndTime.setTextColor(ContextCompat.getColor(context, R.color.app_color));
                timeViewHolder.mStartTime.setTextColor(ContextCompat.getColor(context, R.color.app_color));
            }
        } else {
            timeViewHolder.mEndTime.setTextColor(ContextCompat.getColor(context, R.color.dark_red));
            timeViewHolder.mStartTime.setTextColor(ContextCompat.getColor(context, R.color.dark_red));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mItemLayout;
        TextView mStartTime, mEndTime;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            mStartTime = itemView.findViewById(R.id.start_time);
            mEndTime = itemView.findViewById(R.id.end_time);
            mItemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
