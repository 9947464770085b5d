/*
 * Gives the server's base address: the system property when it is set, else a fixed local default.
 */
package com.app.core.base.data.config;

import app.base.net.ServiceFactory;

/**
 * Where the app's server is: the one setting named by ServiceFactory.BASE_URL_PROPERTY.
 */
public class ApiConfig {

    public static String getApiUrl() {
        return System.getProperty(ServiceFactory.BASE_URL_PROPERTY, "http://localhost:8080");
    }
}
