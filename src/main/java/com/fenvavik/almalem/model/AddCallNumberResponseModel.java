package com.fenvavik.almalem.model;

/**
 * Answer to counting a call: success and message only.
 */
public class AddCallNumberResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
