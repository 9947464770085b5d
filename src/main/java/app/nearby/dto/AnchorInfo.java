/*
 * Holds one nearby entry that Gson fills from JSON using the annotated keys; renderAnchors shows
 * photoUrl in a slot and opens a profile by anchorName.
 */
package app.nearby.dto;

import com.google.gson.annotations.SerializedName;

public class AnchorInfo {

    @SerializedName("njilcxkpnvasmxe")
    public String title;

    @SerializedName("iscioxn")
    public String coverUrl;

    @SerializedName("sgmqamlslpIecwonn")
    public String photoUrl;

    @SerializedName("uasgehrfImd")
    public int anchorId;

    @SerializedName("umsuekrySqturxidnigiIfd")
    public String anchorName;

    @SerializedName("iymtImd")
    public String avatarId;

    @SerializedName("mjimdaddlvetIccsofn")
    public String tag;

}
