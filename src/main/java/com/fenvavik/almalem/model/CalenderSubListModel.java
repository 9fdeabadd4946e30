/*
 * Wraps a list of DateModel items; the constructor and setter store the given reference as it is,
 * without copying it.
 */
package com.fenvavik.almalem.model;

import java.util.List;

public class CalenderSubListModel {
    private List<DateModel> list;

    public List<DateModel> getList() {
        return list;
    }

    public void setList(List<DateModel> list) {
        this.list = list;
    }

    public CalenderSubListModel(List<DateModel> list) {
        this.list = list;
    }
}
