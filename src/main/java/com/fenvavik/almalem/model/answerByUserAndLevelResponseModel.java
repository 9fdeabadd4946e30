package com.fenvavik.almalem.model;

import java.util.List;

/**
 * The answers a user gave for one level.
 */
public class answerByUserAndLevelResponseModel {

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
     * One stored answer.
     */
    public class Result {

        String questionId;
        String answer;
    }
}
