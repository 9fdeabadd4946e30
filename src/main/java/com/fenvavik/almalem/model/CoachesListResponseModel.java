/*
 * Holds a coach list response: a success text, a message text and a list of Result entries, one
 * per coach. Each entry has profile strings, a view count, a rating and a list of specialities.
 * Every value is a string, the rating included, so any numeric use needs parsing by the caller.
 * Result and its Speciality are non-static inner classes, and each needs an enclosing instance to
 * be created.
 */
package com.fenvavik.almalem.model;

import java.util.List;

public class CoachesListResponseModel {

    String success;
    String message;



    /**
     * Null until set, which callers must tell apart from an empty list.
     */
    List<Result> result;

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

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }


    public class Result {

        String Id;
        String Sex;
        String Name;
        String Active;
        String Education;
        String Bio;
        String Experience;
        String imgURL;
        /**
         * A string here, unlike the double rating in CoachDetailsResponseModel, so the two models
         * cannot share rating values without conversion.
         */
        String Rating;

        public String getView() {
            return View;
        }

        public void setView(String view) {
            View = view;
        }

        String View;

        public String getRating() {
            return Rating;
        }

        public void setRating(String rating) {
            Rating = rating;
        }

        public String getImgURL() {
            return imgURL;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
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


        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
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

        public List<Speciality> getSpeciality() {
            return Speciality;
        }

        public void setSpeciality(List<Speciality> speciality) {
            Speciality = speciality;
        }

        /**
         * The field and its element type share the name Speciality. GetCategoryResponseModel also
         * uses this Speciality type for its provider entries, so changing its fields affects both
         * models.
         */
        List<Speciality> Speciality;

        public class Speciality {
            String speciality;
            String Aspeciality;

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


    }
}
