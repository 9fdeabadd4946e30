package com.applandeo.materialcalendarview.exceptions;

/**
 * Stand-in for the Material-Calendar-View library: thrown when a date lies outside the
 * calendar's minimum and maximum.
 */
public class OutOfDateRangeException extends Exception {
    public OutOfDateRangeException(String message) {
        super(message);
    }
}
