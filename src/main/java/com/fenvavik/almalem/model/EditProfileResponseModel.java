package com.fenvavik.almalem.model;

/**
 * Answer to an update (profile, rating, review, cancellation): success and message only.
 */
public class EditProfileResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
