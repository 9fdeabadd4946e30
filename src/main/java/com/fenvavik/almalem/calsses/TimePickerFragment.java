/*
 * Shows a time picker and writes the chosen time back into static fields and views of
 * AddCoachWorkPlanActivity and BookAppoinmentFragment. The static status strings of both classes
 * must be non-null before a time is set, because onTimeSet compares them to decide which slot gets
 * the time. The dialog opens on the current time and uses 24-hour mode when the device does.
 */
package com.fenvavik.almalem.calsses;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import com.fenvavik.almalem.activity.AddCoachWorkPlanActivity;
import com.fenvavik.almalem.fragment.BookAppoinmentFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
    /**
     * These fields are set when the fragment object is constructed, so the picker starts at the
     * hour and minute of that moment, not of when the dialog is shown.
     */
    Calendar calendar = Calendar.getInstance();
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        return new TimePickerDialog(getActivity(),TimePickerDialog.THEME_HOLO_LIGHT,this,hour,minute, DateFormat.is24HourFormat(getActivity()));
    }
    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
        if (AddCoachWorkPlanActivity.status.equals("firstStartTime")) {
            // Minutes under 10 get a leading zero, so 8 and 5 give 8:05. Hours are never padded,
            // so 7 stays 7 rather than becoming 07.
            if (String.valueOf(minuteOfHour).length() == 1) {
                AddCoachWorkPlanActivity.firstStartTime = hourOfDay + ":" + "0" + minuteOfHour;
                AddCoachWorkPlanActivity.startTime1.setText(AddCoachWorkPlanActivity.firstStartTime);
            } else {
                AddCoachWorkPlanActivity.firstStartTime = (hourOfDay + ":" + minuteOfHour);
                AddCoachWorkPlanActivity.startTime1.setText(AddCoachWorkPlanActivity.firstStartTime);


            }
        } else  if (AddCoachWorkPlanActivity.status.equals("firstEndTime")){
                // Choosing the first end time also makes secondDurationLaout visible, whichever
                // padding branch runs.
                if (String.valueOf(minuteOfHour).length() == 1) {
                    AddCoachWorkPlanActivity.firstEndTime = hourOfDay + ":" + "0" + minuteOfHour;
                    AddCoachWorkPlanActivity.endTime1.setText(AddCoachWorkPlanActivity.firstEndTime);
                    AddCoachWorkPlanActivity.secondDurationLaout.setVisibility(View.VISIBLE);

                } else {
                    AddCoachWorkPlanActivity.firstEndTime = (hourOfDay + ":" + minuteOfHour);
                    AddCoachWorkPlanActivity.endTime1.setText(AddCoachWorkPlanActivity.firstEndTime);
                    AddCoachWorkPlanActivity.secondDurationLaout.setVisibility(View.VISIBLE);

                }
            }

        // This starts a separate if rather than an else-if, but status holds one value at a time,
        // so at most one of the four work-plan branches runs.
        if (AddCoachWorkPlanActivity.status.equals("secondStartTime")) {
            if (String.valueOf(minuteOfHour).length() == 1) {
                AddCoachWorkPlanActivity.secondStartTime = hourOfDay + ":" + "0" + minuteOfHour;
                AddCoachWorkPlanActivity.startTime2.setText(AddCoachWorkPlanActivity.secondStartTime);


            } else {
                AddCoachWorkPlanActivity.secondStartTime = (hourOfDay + ":" + minuteOfHour);
                AddCoachWorkPlanActivity.startTime2.setText(AddCoachWorkPlanActivity.secondStartTime);


            }
        } else  if (AddCoachWorkPlanActivity.status.equals("secondEndTime")){
            if (String.valueOf(minuteOfHour).length() == 1) {
                AddCoachWorkPlanActivity.secondEndTime = hourOfDay + ":" + "0" + minuteOfHour;
                AddCoachWorkPlanActivity.endTime2.setText(AddCoachWorkPlanActivity.secondEndTime);

            } else {
                AddCoachWorkPlanActivity.secondEndTime = hourOfDay + ":" + minuteOfHour;
                AddCoachWorkPlanActivity.endTime2.setText(AddCoachWorkPlanActivity.secondEndTime);

            }
        }

        // This is checked apart from the work-plan status. Minutes are padded to two digits and
        // seconds are appended, e.g. 9 and 5 give "9:05:00".
        if(BookAppoinmentFragment.status.equals("booking")){
            BookAppoinmentFragment.TIME=hourOfDay+":"+(minuteOfHour<10?"0":"")+minuteOfHour+":00";
            BookAppoinmentFragment.timeEditText.setText(BookAppoinmentFragment.TIME);
        }

    }
}
