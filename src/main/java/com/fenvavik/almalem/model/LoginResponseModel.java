package com.fenvavik.almalem.model;

/**
 * Answer to loginUser: the user's or coach's record, found by telephone.
 */
public class LoginResponseModel {

    String success;
    String message;
    Result result;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    /**
     * One stored user or coach; every value is a raw String.
     */
    public class Result {

        String Id;
        String Name;
        String ProfilePicture;
        String Birthday;
        String Telephone;
        String Email;
        String Sex;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getProfilePicture() {
            return ProfilePicture;
        }

        public String getBirthday() {
            return Birthday;
        }

        public String getTelephone() {
            return Telephone;
        }

        public String getEmail() {
            return Email;
        }

        public String getSex() {
            return Sex;
        }
    }
}
