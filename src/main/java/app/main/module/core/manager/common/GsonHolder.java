/*
 * Offers one Gson instance with default settings for shared use.
 */
package app.main.module.core.manager.common;

import com.google.gson.Gson;

public class GsonHolder {

    public static final Gson GSON = new Gson();
}
