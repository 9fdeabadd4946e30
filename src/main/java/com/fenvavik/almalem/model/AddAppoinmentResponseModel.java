package com.fenvavik.almalem.model;

/**
 * Answer to an appointment sent with a time range: success and message only.
 */
public class AddAppoinmentResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
