package com.fenvavik.almalem.model;

/**
 * Answer to a gallery photo deletion: success and message only.
 */
public class DeleteImageResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
