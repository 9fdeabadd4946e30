package com.fenvavik.almalem.model;

/**
 * Answer to a registration: success and message only.
 */
public class SignUpResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
