/*
 * Holds a JSON reply whose isAuthenticated flag decides whether a tapped nearby entry opens the
 * profile or the VIP screen.
 */
package app.nearby.dto;

import com.google.gson.annotations.SerializedName;

public class AuthStatus {

    @SerializedName("ojuateTfismle")
    public long expireTime;

    @SerializedName("icszMqeimabyeor")
    public boolean isAuthenticated;

}
