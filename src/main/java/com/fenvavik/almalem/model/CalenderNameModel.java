/*
 * Holds one calendar label string, set through the constructor or setter and returned unchanged by
 * getmName.
 */
package com.fenvavik.almalem.model;

public class CalenderNameModel {
    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    String mName;

    public CalenderNameModel(String mName) {
        this.mName = mName;
    }
}
