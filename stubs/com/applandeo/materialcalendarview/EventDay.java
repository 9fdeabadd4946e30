package com.applandeo.materialcalendarview;

import java.util.Calendar;

/**
 * Stand-in for the Material-Calendar-View library, which no registry serves: a day of the
 * calendar (its icon is not drawn), enabled unless the CalendarView disabled it.
 */
public class EventDay {

    private final Calendar calendar;
    boolean enabled = true;

    public EventDay(Calendar day) {
        calendar = day;
    }

    public EventDay(Calendar day, int imageResource) {
        calendar = day;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
