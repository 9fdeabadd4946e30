/*
 * Carries a speciality's levels from the server: a success code, a message and, for each level,
 * its id, Arabic and English names and descriptions, an icon value and its questions. Question
 * adds a client-side checked flag next to the server's userAnswer. Nothing in these classes links
 * the two, so a caller that shows ticks from userAnswer must copy the value into checked itself.
 */
package com.fenvavik.almalem.model;

import java.util.List;

/**
 * A speciality's levels, each with its questions and the user's stored answers.
 */
public class LevelsResponseModel {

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
     * One level, named and described in Arabic and English.
     */
    public class Result {

        String specialityLevelsId;
        String arName;
        String enName;
        String arDescription;
        String enDescription;
        /**
         * A raw String; turning it into an image is left to the caller.
         */
        String icon;
        List<Question> question;

        public String getSpecialityLevelsId() {
            return specialityLevelsId;
        }

        public String getArName() {
            return arName;
        }

        public String getEnName() {
            return enName;
        }

        public String getArDescription() {
            return arDescription;
        }

        public String getEnDescription() {
            return enDescription;
        }

        public String getIcon() {
            return icon;
        }

        public List<Question> getQuestion() {
            return question;
        }

        /**
         * One question; userAnswer is "1" when the user ticked it. checked is set on the client only.
         */
        public class Question {

            String id;
            String question;
            String userAnswer;
            /**
             * Within this class, only setChecked changes it.
             */
            boolean checked;

            public String getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
