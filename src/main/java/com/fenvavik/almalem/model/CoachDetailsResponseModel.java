/*
 * Holds one coach-details response: a success text, a message text and a single Result with the
 * coach's profile. Result keeps nearly every value as a string, but stores the appointment marker
 * as an int and the rating as a double. It nests two element types: Speciality for the coach's
 * specialities and Gallery for image entries. Result and both nested types are non-static inner
 * classes, so each object needs an instance of its enclosing type. Getters return stored values or
 * references as they are, with no defaults beyond Java's null and zero.
 */
package com.fenvavik.almalem.model;

import java.util.List;

public class CoachDetailsResponseModel {

    /**
     * Success is text, not a boolean, so callers must compare its string value.
     */
    String success;
    String message;
    /**
     * A single object rather than a list; it is null until set, so callers should check it before
     * reading profile fields.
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
     * Not static, so it is built with response.new Result() and keeps a reference to that
     * enclosing response.
     */
    public class Result {

        String Id;
        String Sex;
        String Name;
        String Email;
        String Skiles;
        String Active;
        String Location;
        String Education;
        String Bio;
        String Experience;
        String WebSite;
        /**
         * Latitude and longitude are kept as strings, so converting them to numbers is left to the
         * caller, which must handle values that do not parse.
         */
        String Lat;
        String Lng;
        String imgURL;
        String View;
        String DistinctView;
        String RegDate;
        String Birthday;
        String Telephone;
        /**
         * Stored as an int, so an unset value reads as 0, and a caller cannot tell it apart from a
         * value explicitly set to 0.
         */
        int u_hasAppointment;

        /**
         * The field and its element type share the name Speciality; Java keeps field names and
         * type names apart, so both resolve correctly, and setSpeciality assigns this field.
         */
        List<Speciality> Speciality;
        /**
         * A double here, while CoachesListResponseModel keeps its rating as a string, so code that
         * moves values between the two must convert them.
         */
        double Rating;

        /**
         * The field and its element type are both named Gallery; when unset it is null, not an
         * empty list.
         */
        List<Gallery> Gallery;

        public int getU_hasAppointment() {
            return u_hasAppointment;
        }

        public void setU_hasAppointment(int u_hasAppointment) {
            this.u_hasAppointment = u_hasAppointment;
        }

        public List<Gallery> getGallery() {
            return Gallery;
        }

        public void setGallery(List<Gallery> gallery) {
            Gallery = gallery;
        }

        public String getImgURL() {
            return imgURL;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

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

        public String getLng() {
            return Lng;
        }

        public void setLng(String lng) {
            Lng = lng;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String lat) {
            Lat = lat;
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

        public String getSkiles() {
            return Skiles;
        }

        public void setSkiles(String skiles) {
            Skiles = skiles;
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

        public String getEducation() {
            return Education;
        }

        public void setEducation(String education) {
            Education = education;
        }

        public String getBio() {
            return Bio;
        }

        public void setBio(String bio) {
            Bio = bio;
        }

        public String getExperience() {
            return Experience;
        }

        public void setExperience(String experience) {
            Experience = experience;
        }

        public String getWebSite() {
            return WebSite;
        }

        public void setWebSite(String webSite) {
            WebSite = webSite;
        }

        public String getView() {
            return View;
        }

        public void setView(String view) {
            View = view;
        }

        public String getDistinctView() {
            return DistinctView;
        }

        public void setDistinctView(String distinctView) {
            DistinctView = distinctView;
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

        public List<Speciality> getSpeciality() {
            return Speciality;
        }

        public void setSpeciality(List<Speciality> speciality) {
            Speciality = speciality;
        }

        public double getRating() {
            return Rating;
        }

        public void setRating(double rating) {
            Rating = rating;
        }

        /**
         * Each entry carries two speciality strings and two top-level speciality strings; because
         * it is nested in Result, it needs a Result instance to be created.
         */
        public class Speciality {
            String speciality;
            String Aspeciality;
            String topSpeciality;
            String ArTopSpeciality;

            public String getTopSpeciality() {
                return topSpeciality;
            }

            public void setTopSpeciality(String topSpeciality) {
                this.topSpeciality = topSpeciality;
            }

            public String getArTopSpeciality() {
                return ArTopSpeciality;
            }

            public void setArTopSpeciality(String arTopSpeciality) {
                ArTopSpeciality = arTopSpeciality;
            }

            public String getSpeciality() {
                return speciality;
            }

            public void setSpeciality(String speciality) {
                this.speciality = speciality;
            }

            public String getAspeciality() {
                return Aspeciality;
            }

            public void setAspeciality(String aspeciality) {
                Aspeciality = aspeciality;
            }
        }

        /**
         * One gallery item, holding its id and link as strings.
         */
        public class Gallery {
            String url;
            String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

    }

}
