package com.fenvavik.almalem.model;

/**
 * A weekday offered in SelectDaysActivity: its name, its number ("0" Saturday to "6" Friday) and whether it is ticked.
 */
public class DayModel {

    String dayName;
    String dayNumber;
    boolean checked;

    public DayModel(String dayName, String dayNumber, boolean checked) {
        this.dayName = dayName;
        this.dayNumber = dayNumber;
        this.checked = checked;
    }

    public String getDayName() {
        return dayName;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
