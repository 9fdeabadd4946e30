package com.fenvavik.almalem.model;

import java.util.List;

/**
 * One work day of a coach's plan: its display name, its number ("0" Saturday to "6" Friday) and
 * its time ranges.
 */
public class WorkTimeDayModel {

    String day;
    String dayNo;
    List<WorkTimeHoursModel> timeList;

    public WorkTimeDayModel(String day, String dayNo) {
        this.day = day;
        this.dayNo = dayNo;
    }

    public String getDay() {
        return day;
    }

    public String getDayNo() {
        return dayNo;
    }

    public List<WorkTimeHoursModel> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<WorkTimeHoursModel> timeList) {
        this.timeList = timeList;
    }
}
