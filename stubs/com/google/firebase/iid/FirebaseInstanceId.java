/*
 * Stand-in for Firebase's instance-id service, which can't be had here: one random instance id
 * per process, and a push token made from it. Only the members that the app calls.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    /**
     * This stub never returns null here, unlike Firebase's getToken(), which returns null until a
     * token has been generated.
     */
    public String getToken() {
        return id + ":" + Integer.toHexString(id.hashCode());
    }
}
