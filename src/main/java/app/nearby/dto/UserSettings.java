/*
 * Holds settings and room data that Gson fills from JSON. The annotated fields read fixed keys,
 * many shared with UserProfile, and the trailing fields are matched by their own names.
 * SearchResult carries this type in both its detail and data fields, under different keys.
 */
package app.nearby.dto;

import com.google.gson.annotations.SerializedName;

public class UserSettings {

    @SerializedName("aulxlfoow")
    public boolean isVip;

    @SerializedName("appbp")
    public String route;

    @SerializedName("eanyomucgth")
    public boolean isHost;

    @SerializedName("ajcbcsigd")
    public String token;

    @SerializedName("ipdvHbafsuh")
    public String secret;

    @SerializedName("mseimibhecr")
    public boolean isOnline;

    /**
     * Reads from the short key ind; a missing key leaves 0.
     */
    @SerializedName("ind")
    public int index;

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String address;

    @SerializedName("njilcxkpnvasmxe")
    public String title;

    @SerializedName("iscioxn")
    public String coverUrl;

    @SerializedName("sgmqamlslpIecwonn")
    public String subtitle;

    @SerializedName("mjimdaddlvetIccsofn")
    public String tag;

    @SerializedName("aqgpe")
    public int age;

    @SerializedName("skihgwn")
    public String remark;

    @SerializedName("ggelnmddedr")
    public String birthday;

    @SerializedName("ciowuunnthrey")
    public String hobby;

    @SerializedName("hoeqizgfhqt")
    public int height;

    @SerializedName("wweqirgshft")
    public int weight;

    /** The fields below have no fixed key: Gson maps them by field name. */
    public String avatar;

    /**
     * Stays false when the JSON has no accepted key.
     */
    public boolean accepted;

    public String roomId;

    public String roomToken;

    public String channelName;

    public String extra;

}
