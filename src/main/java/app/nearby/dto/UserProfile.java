/*
 * Holds a user profile that Gson fills from JSON, reading each field from the key in its
 * annotation. Several keys also appear in AnchorInfo and UserSettings, so one JSON object can fill
 * matching fields in any of these types. Missing numeric keys leave 0, and missing flags leave
 * false.
 */
package app.nearby.dto;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("vxitdcetokUlrql")
    public String city;

    @SerializedName("crorvbefrlUdrjl")
    public String region;

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String address;

    @SerializedName("ipmzgmUlrrl")
    public String nickname;

    @SerializedName("maaftvcghxianfgwAicjcxikd")
    public String avatarUrl;

    @SerializedName("mratttczhxianwgpSmtdraiqnzgtIbd")
    public String signature;

    @SerializedName("hoeqizgfhqt")
    public int height;

    @SerializedName("wweqirgshft")
    public int weight;

    @SerializedName("aqgpe")
    public int age;

    /**
     * Same key as tag in AnchorInfo and UserSettings.
     */
    @SerializedName("mjimdaddlvetIccsofn")
    public String tag;

    @SerializedName("vbirddedoxHtemifgihht")
    public int rank;

    @SerializedName("vgiadjepouWoivddthh")
    public int score;

    @SerializedName("ciowuunnthrey")
    public String hobby;

    @SerializedName("tsygpfe")
    public int level;

    @SerializedName("voizphIunjtjexcfexplt")
    public boolean enabled;

    @SerializedName("ggelnmddedr")
    public String birthday;

    @SerializedName("njilcxkpnvasmxe")
    public String title;

    @SerializedName("iscioxn")
    public String coverUrl;

    /**
     * This key fills photoUrl in AnchorInfo but subtitle here and in UserSettings.
     */
    @SerializedName("sgmqamlslpIecwonn")
    public String subtitle;

    @SerializedName("skihgwn")
    public String remark;

    /**
     * Kept as a long, so values beyond the int range still decode.
     */
    @SerializedName("mmaztjcihkimnjgyUmsmeereIqd")
    public long updateTime;

    @SerializedName("mxaltvcuhdienegbIhd")
    public long referenceId;

    /** No fixed key: Gson maps it by field name. */
    public long lastActiveTime;

}
