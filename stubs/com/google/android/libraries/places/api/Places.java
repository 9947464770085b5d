// Stand-in for the Places SDK entry point (the Places library is not served): initialize keeps
// the API key, and createClient refuses to run before that, as the SDK does.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API key must not be empty");
        }
        apiKey = key;
    }

    /**
     * Returns nothing, where the SDK returns a PlacesClient. Only the initialize check is kept.
     */
    public static synchronized void createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
    }
}
