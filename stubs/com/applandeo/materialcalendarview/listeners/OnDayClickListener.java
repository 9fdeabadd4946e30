package com.applandeo.materialcalendarview.listeners;

import com.applandeo.materialcalendarview.EventDay;

/**
 * Stand-in for the Material-Calendar-View library's day click callback.
 */
public interface OnDayClickListener {
    void onDayClick(EventDay eventDay);
}
