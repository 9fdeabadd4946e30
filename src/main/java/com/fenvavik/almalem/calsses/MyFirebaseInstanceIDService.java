/*
 * Fetches the refreshed Firebase instance ID token and logs its arrival; the token is neither kept
 * nor sent anywhere.
 */
package com.fenvavik.almalem.calsses;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        FirebaseInstanceId.getInstance().getToken();
        Log.d("Constraints", "Refreshed token received");

    }
}
