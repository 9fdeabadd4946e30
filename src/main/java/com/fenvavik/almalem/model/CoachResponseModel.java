/*
 * Holds a success text, a message and one coach Result but declares no accessors, so its
 * package-private fields can be reached only from this package.
 */
package com.fenvavik.almalem.model;

public class CoachResponseModel {

    String success;
    String message;
    Result result;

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
        String Lat;
        String Lng;

    }

}
