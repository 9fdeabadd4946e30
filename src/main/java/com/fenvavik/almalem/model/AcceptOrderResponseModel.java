package com.fenvavik.almalem.model;

/**
 * Answer to accepting an appointment: success and message only.
 */
public class AcceptOrderResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
