/*
 * Wraps a list of CalenderTwoListModel pages; the constructor and setter store the given reference
 * without copying it or checking for null.
 */
package com.fenvavik.almalem.model;

import java.util.List;

public class CalenderListModel {
    private List<CalenderTwoListModel> list;

    public List<CalenderTwoListModel> getList() {
        return list;
    }

    public void setList(List<CalenderTwoListModel> list) {
        this.list = list;
    }

    public CalenderListModel(List<CalenderTwoListModel> list) {
        this.list = list;
    }
}
