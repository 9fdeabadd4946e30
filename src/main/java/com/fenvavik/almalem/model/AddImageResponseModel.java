package com.fenvavik.almalem.model;

/**
 * Answer to a gallery upload: success and message only.
 */
public class AddImageResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
