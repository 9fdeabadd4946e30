package com.fenvavik.almalem.model;

/**
 * Answer to adding or deleting a work time range: success and message only.
 */
public class NewWorkTimeResponse {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
