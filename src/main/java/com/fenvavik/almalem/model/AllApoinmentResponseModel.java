/*
 * Holds one response listing appointments: a success text, a message text and a list of Result
 * entries. Each entry describes one appointment with its provider and user references, day, start
 * and end time, note, title, client name, status, reminder setting and image links. Every field is
 * a string except the image list, so callers must parse any dates, times or status codes
 * themselves. Nothing here checks values, and each getter returns whatever was last stored, or
 * null if it was never set.
 */
package com.fenvavik.almalem.model;

import java.util.List;

public class AllApoinmentResponseModel {

    /**
     * Kept as text rather than a boolean, so callers compare its string value instead of testing a
     * flag.
     */
    String success;
    String message;
    /**
     * Null until set, and callers must handle an absent list as well as an empty one.
     */
    List<Result> result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Declared as a non-static inner class, so an entry can only be created through an enclosing
     * AllApoinmentResponseModel instance, as in response.new Result().
     */
    public class Result {

        String id;
        String FK_ServiceProvider_id;
        String FK_Users_id;
        String a_day;
        String a_s_time;
        String a_e_time;
        String a_note;
        String a_title;
        String a_client_name;
        String a_status;
        String a_send_reminder;
        String UserimgUrl;
        String SPname;
        String SPimgUrl;
        /**
         * The only collection in an entry; the getter returns the stored list itself, so any
         * change a caller makes to it shows up in this entry.
         */
        List<String> appImgList;

        public List<String> getAppImgList() {
            return appImgList;
        }

        public void setAppImgList(List<String> appImgList) {
            this.appImgList = appImgList;
        }

        public String getUserimgUrl() {
            return UserimgUrl;
        }

        /**
         * Assigns the capitalised field UserimgUrl; the parameter differs from it only in case, so
         * the assignment needs no this prefix.
         */
        public void setUserimgUrl(String userimgUrl) {
            UserimgUrl = userimgUrl;
        }

        public String getSPname() {
            return SPname;
        }

        public void setSPname(String SPname) {
            this.SPname = SPname;
        }

        public String getSPimgUrl() {
            return SPimgUrl;
        }

        public void setSPimgUrl(String SPimgUrl) {
            this.SPimgUrl = SPimgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFK_ServiceProvider_id() {
            return FK_ServiceProvider_id;
        }

        public void setFK_ServiceProvider_id(String FK_ServiceProvider_id) {
            this.FK_ServiceProvider_id = FK_ServiceProvider_id;
        }

        public String getFK_Users_id() {
            return FK_Users_id;
        }

        public void setFK_Users_id(String FK_Users_id) {
            this.FK_Users_id = FK_Users_id;
        }

        public String getA_day() {
            return a_day;
        }

        public void setA_day(String a_day) {
            this.a_day = a_day;
        }

        public String getA_s_time() {
            return a_s_time;
        }

        public void setA_s_time(String a_s_time) {
            this.a_s_time = a_s_time;
        }

        public String getA_e_time() {
            return a_e_time;
        }

        public void setA_e_time(String a_e_time) {
            this.a_e_time = a_e_time;
        }

        public String getA_note() {
            return a_note;
        }

        public void setA_note(String a_note) {
            this.a_note = a_note;
        }

        public String getA_title() {
            return a_title;
        }

        public void setA_title(String a_title) {
            this.a_title = a_title;
        }

        public String getA_client_name() {
            return a_client_name;
        }

        public void setA_client_name(String a_client_name) {
            this.a_client_name = a_client_name;
        }

        public String getA_status() {
            return a_status;
        }

        public void setA_status(String a_status) {
            this.a_status = a_status;
        }

        public String getA_send_reminder() {
            return a_send_reminder;
        }

        public void setA_send_reminder(String a_send_reminder) {
            this.a_send_reminder = a_send_reminder;
        }
    }

}
