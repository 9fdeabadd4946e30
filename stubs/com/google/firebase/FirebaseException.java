package com.google.firebase;

/**
 * Stand-in for Firebase's base exception (Google's sign-in service can't be had here).
 */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
