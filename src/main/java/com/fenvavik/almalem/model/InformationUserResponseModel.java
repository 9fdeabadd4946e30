/*
 * Holds a user information response: a success text, a message text and one Result with the user's
 * profile values, all stored as strings. Getters return what was stored, or null, and nothing here
 * parses dates or checks values.
 */
package com.fenvavik.almalem.model;

public class InformationUserResponseModel {

    String success;
    String message;
    /**
     * A single object, null until set, so callers should check it before reading user values.
     */
    Result result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so it is created as response.new Result() and keeps a reference to
     * that response.
     */
    public class Result {

        String Id;
        String Sex;
        String Location;
        String Name;
        String ProfilePicture;
        /**
         * The registration date and birthday are plain strings in whatever format the setter was
         * given, and any date handling is left to callers.
         */
        String RegDate;
        String Birthday;
        String Email;
        String Active;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getActive() {
            return Active;
        }

        public void setActive(String active) {
            Active = active;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getProfilePicture() {
            return ProfilePicture;
        }

        public void setProfilePicture(String profilePicture) {
            ProfilePicture = profilePicture;
        }

        public String getRegDate() {
            return RegDate;
        }

        public void setRegDate(String regDate) {
            RegDate = regDate;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }
    }

}
