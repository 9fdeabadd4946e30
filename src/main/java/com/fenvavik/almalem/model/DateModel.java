package com.fenvavik.almalem.model;

/**
 * One day of a calendar page: day of month, English weekday name, whether it is selected or today, and its month and year.
 */
public class DateModel {

    int dayNumber;
    String dayName;
    boolean selected;
    boolean thisDay;
    int month;
    int year;

    public DateModel(int dayNumber, String dayName, boolean selected, boolean thisDay, int month, int year) {
        this.dayNumber = dayNumber;
        this.dayName = dayName;
        this.selected = selected;
        this.thisDay = thisDay;
        this.month = month;
        this.year = year;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public String getDayName() {
        return dayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isThisDay() {
        return thisDay;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
