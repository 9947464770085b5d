package app.nearby.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper; detail stays null when the JSON omits its key.
 */
public class SearchResult {

    @SerializedName("mmaitlcuheSouxcdcmersts")
    public boolean success;

    @SerializedName("meamtkcphxIcnefcodBuoetqhePsazritbimebs")
    public UserSettings detail;

    /** Read instead of detail by one copied match screen; mapped by field name. */
    public UserSettings data;

}
