/*
 * Holds a category tree response: a success text, a message text and a list of top-level
 * categories. Each category (type result) carries an id, two top speciality names, an icon link
 * and a list of sub-specialities (type supSpeciality). Each sub-speciality holds its id, name,
 * image link, a checked flag and a list of provider entries (type SPData). Each provider reuses
 * CoachesListResponseModel's Speciality type for its specialities. Every nested type is a
 * non-static inner class, so each level can only be created through an instance of the level above
 * it.
 */
package com.fenvavik.almalem.model;

import java.util.List;

public class GetCategoryResponseModel {

    /**
     * Text, not a boolean, so callers compare its string value.
     */
    String success;
    String message;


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


    /**
     * The field and its element type are both named result; Java keeps the two names apart, so
     * getResult returns this list of result objects.
     */
    List<result> result;

    public List<result> getResult() {
        return result;
    }

    public void setResult(List<result> result) {
        this.result = result;
    }


    /**
     * A lower-case type name, distinct from the result field; because it is an inner class, it is
     * created as response.new result().
     */
    public class result {
        String id;
        String topSpeciality;
        String ArTopSpeciality;
        String iconUrl;


        /**
         * The field and its element type share the name supSpeciality; the list is null until set,
         * not empty.
         */
        List<supSpeciality> supSpeciality;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public List<supSpeciality> getSupSpeciality() {
            return supSpeciality;
        }

        public void setSupSpeciality(List<supSpeciality> supSpeciality) {
            this.supSpeciality = supSpeciality;
        }

        /**
         * Nested inside result, so creating one needs a result instance, which in turn needs a
         * response instance.
         */
        public class supSpeciality {

            String SpecialityId;
            String Speciality;
            String ImageURL;
            /**
             * The field and its element type share the name SPData; the list is null until set.
             */
            List<SPData> SPData;

            public List<SPData> getSPData() {
                return SPData;
            }

            public void setSPData(List<SPData> SPData) {
                this.SPData = SPData;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            /**
             * Starts false on every new instance, so a sub-speciality stays unchecked until
             * setChecked(true) is called or the field is written directly.
             */
            boolean isChecked;

            public String getSpecialityId() {
                return SpecialityId;
            }

            public void setSpecialityId(String specialityId) {
                SpecialityId = specialityId;
            }

            public String getSpeciality() {
                return Speciality;
            }

            public void setSpeciality(String speciality) {
                Speciality = speciality;
            }

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String imageURL) {
                ImageURL = imageURL;
            }


            /**
             * One provider entry, nested three inner-class levels deep; all its values are
             * strings, rating and view included.
             */
            public class SPData {

                String Id;
                String Sex;
                String Name;
                String Active;
                String Education;
                String Bio;
                String Experience;
                String imgURL;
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

                /**
                 * Returns the stored list itself, typed to the coach list's Speciality, so callers
                 * must import or qualify that type.
                 */
                public List<CoachesListResponseModel.Result.Speciality> getSpeciality() {
                    return Speciality;
                }

                public void setSpeciality(List<CoachesListResponseModel.Result.Speciality> speciality) {
                    Speciality = speciality;
                }

                /**
                 * Holds CoachesListResponseModel.Result.Speciality items rather than the
                 * Speciality type declared just below. Its entries therefore share type and
                 * accessors with the coach list model and can be passed to code written for it.
                 */
                List<CoachesListResponseModel.Result.Speciality> Speciality;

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


    }

}
