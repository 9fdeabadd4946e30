package com.applandeo.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;

import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the Material-Calendar-View library, which no registry serves: hands on to
 * android.widget.CalendarView and reports a tapped day as an EventDay, disabled when it is one
 * of the disabled days.
 */
public class CalendarView extends android.widget.CalendarView {

    private List<Calendar> disabledDays = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDayClickListener(final OnDayClickListener listener) {
        setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                EventDay eventDay = new EventDay(calendar);
                for (Calendar disabled : disabledDays) {
                    if (disabled.get(Calendar.DAY_OF_MONTH) == day) {
                        eventDay.enabled = false;
                    }
                }
                listener.onDayClick(eventDay);
            }
        });
    }

    public void setDate(Calendar date) throws OutOfDateRangeException {
        if (date.getTimeInMillis() < getMinDate() || date.getTimeInMillis() > getMaxDate()) {
            throw new OutOfDateRangeException("date out of range");
        }
        setDate(date.getTimeInMillis());
    }

    /** The platform calendar marks no days, so selections and events are not drawn. */
    public void setSelectedDates(List<Calendar> selectedDates) {
    }

    public void setDisabledDays(List<Calendar> disabledDays) {
        this.disabledDays = disabledDays;
    }

    public void setEvents(List<EventDay> events) {
    }

    public void setMinimumDate(Calendar calendar) {
        setMinDate(calendar.getTimeInMillis());
    }

    public void setMaximumDate(Calendar calendar) {
        setMaxDate(calendar.getTimeInMillis());
    }
}
