package com.fenvavik.almalem.model;

/**
 * Answer carrying only success and message (time checks, answers, review deletion).
 */
public class CheckAvailableResponseMode {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
