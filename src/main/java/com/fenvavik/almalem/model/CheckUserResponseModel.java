package com.fenvavik.almalem.model;

/**
 * Answer to checkuser: success "1" with message "Found" or "not Found".
 */
public class CheckUserResponseModel {

    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
