/*
 * Pairs a list of day labels with a list of day cells for one calendar view. The two lists are set
 * independently, and nothing here keeps their lengths or order in step.
 */
package com.fenvavik.almalem.model;

import java.util.List;

public class CalenderTwoListModel {
    List<CalenderNameModel> dayNameList;

    public List<CalenderNameModel> getDayNameList() {
        return dayNameList;
    }

    public void setDayNameList(List<CalenderNameModel> dayNameList) {
        this.dayNameList = dayNameList;
    }

    public List<CalenderNumberModel> getDayNumberList() {
        return dayNumberList;
    }

    public void setDayNumberList(List<CalenderNumberModel> dayNumberList) {
        this.dayNumberList = dayNumberList;
    }

    List<CalenderNumberModel> dayNumberList;

    public CalenderTwoListModel(List<CalenderNameModel> dayNameList, List<CalenderNumberModel> dayNumberList) {
        this.dayNameList = dayNameList;
        this.dayNumberList = dayNumberList;
    }
}
