package com.applandeo.materialcalendarview;

import java.util.Calendar;

/**
 * Stand-in for the Material-Calendar-View library, which no registry serves: a day of the
 * calendar, with an optional icon, enabled unless the CalendarView disabled it.
 */
public class EventDay {

    private final Calendar calendar;
    private int imageResource;
    boolean enabled = true;

    public EventDay(Calendar day) {
        calendar = day;
    }

    public EventDay(Calendar day, int imageResource) {
        calendar = day;
        this.imageResource = imageResource;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public int getImageResource() {
        return imageResource;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
