/*
 * Mutable static strings: user name, password and the API base URL.
 */
package com.fenvavik.almalem.calsses;

public class Constants {

    public static String USER_NAME = "admin";
    public static String PASSWORD = "YOUR_API_PASSWORD";
    public static String BASE_REGISTER_URL = "https://api.example/app/api/";
}
