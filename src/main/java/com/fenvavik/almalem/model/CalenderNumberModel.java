/*
 * Describes one day cell of a calendar: its day number, weekday name, month, year and two flags,
 * one for selection and one marking a particular day. Every value arrives through the single
 * constructor and can be changed later through setters, and nothing checks ranges.
 */
package com.fenvavik.almalem.model;

public class CalenderNumberModel {
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    int mDayNumber;
    boolean isSelected;
    boolean isThisDay;

    public boolean isSelected() {
        return isSelected;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    int month;

    /**
     * A second accessor pair for the same year field as getYear and setYear, so both pairs read or
     * write one shared value.
     */
    public int getYer() {
        return year;
    }

    public void setYer(int year) {
        this.year = year;
    }

    int year;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isThisDay() {
        return isThisDay;
    }

    public void setThisDay(boolean thisDay) {
        isThisDay = thisDay;
    }

    public int getmDayNumber() {
        return mDayNumber;
    }

    public void setmDayNumber(int mDayNumber) {
        this.mDayNumber = mDayNumber;
    }

    String dayName;

    /**
     * The argument order differs from the field order: day number, day name, the two flags, then
     * month and year.
     */
    public CalenderNumberModel(int mDayNumber, String dayName, boolean isSelected, boolean isThisDay, int month, int year) {
        this.mDayNumber = mDayNumber;
        this.isSelected = isSelected;
        this.isThisDay = isThisDay;
        this.month = month;
        this.year = year;
        this.dayName = dayName;
    }
}
