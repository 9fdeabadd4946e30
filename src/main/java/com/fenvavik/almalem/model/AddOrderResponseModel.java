package com.fenvavik.almalem.model;

/**
 * Answer to a booking sent with photos: success and message only.
 */
public class AddOrderResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
