package com.fenvavik.almalem.model;

/**
 * One work time range of a day, with the id the server deletes it by.
 */
public class WorkTimeHoursModel {

    String startTime;
    String endTime;
    String id;

    public WorkTimeHoursModel(String startTime, String endTime, String id) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }
}
