/*
 * Holds a success text, a message and a list of post Result entries. The outer type has getters
 * only for success and result and no accessor for message, while each Result has both getters and
 * setters.
 */
package com.fenvavik.almalem.model;

import java.util.List;

/**
 * The community posts, each with its time, text and media links.
 */
public class CommunityListResponseMode {

    String success;
    String message;
    List<Result> result;

    public String getSuccess() {
        return success;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * A non-static inner class, so an entry needs an enclosing response instance; all its values
     * are strings, the add time included.
     */
    public class Result {

        String Id;
        String AddTime;
        String Post;
        String VideoUrl;
        String ImagesURL;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getPost() {
            return Post;
        }

        public void setPost(String post) {
            Post = post;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            VideoUrl = videoUrl;
        }

        public String getImagesURL() {
            return ImagesURL;
        }

        public void setImagesURL(String imagesURL) {
            ImagesURL = imagesURL;
        }
    }
}
