package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase instance id (the served firebase-iid needs the maker's Firebase project
 * and AndroidX): generates a token once and keeps it.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
