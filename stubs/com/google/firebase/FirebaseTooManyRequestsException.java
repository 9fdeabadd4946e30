package com.google.firebase;

/**
 * Stand-in for Firebase's rate-limit exception.
 */
public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
