/*
 * Holds the server's answer for a coach's reviews: a success code, a message and a list of review
 * entries, each exposing its fields through getters only.
 */
package com.fenvavik.almalem.model;

import java.util.List;

/**
 * A coach's reviews, newest first, each with its author's name and picture.
 */
public class CoachReviewsResponseModel {

    String success;
    String message;
    /**
     * May be null when the answer carries no list, and nothing here substitutes an empty one.
     */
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
     * One review.
     */
    public class Result {

        /**
         * All values are kept as raw Strings, including createdAt, so any date formatting or id
         * comparison is left to the caller.
         */
        String id;
        String userId;
        String userName;
        String userProfileImageURL;
        String review;
        String createdAt;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfileImageURL() {
            return userProfileImageURL;
        }

        public String getReview() {
            return review;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
