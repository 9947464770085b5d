/*
 * Reads the id from a private preferences file. On first use it makes a random UUID and writes it
 * back with apply, which saves in the background while the value is returned at once.
 */
package com.app.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneto.app.android.base.App;

import java.util.UUID;

/**
 * This install's client id, sent with orders: made once and kept in the app's preferences.
 */
public class ClientInfo {

    public static String getClientId() {
        SharedPreferences preferences = App.context.getSharedPreferences("client", Context.MODE_PRIVATE);
        String id = preferences.getString("clientId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("clientId", id).apply();
        }
        return id;
    }
}
