package com.fenvavik.almalem.model;

import java.util.List;

/**
 * The reasons a user or coach can give for cancelling an appointment.
 */
public class GetAllReasonModel {

    String success;
    String message;
    List<Result> result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One cancellation reason.
     */
    public class Result {

        String id;
        String reason;

        public String getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }
    }
}
