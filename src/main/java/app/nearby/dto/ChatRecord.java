/*
 * Holds one chat entry that Gson fills from JSON under the annotated keys; a missing timestamp key
 * leaves it at 0.
 */
package app.nearby.dto;

import com.google.gson.annotations.SerializedName;

public class ChatRecord {

    @SerializedName("gqooogdvsdNaavmfe")
    public String groupName;

    @SerializedName("gsoxosdcsrPhrqilcte")
    public String phoneNumber;

    @SerializedName("ghoroxdtsnTxyypce")
    public String text;

    @SerializedName("oarsdyejrnThiimce")
    public long timestamp;

    @SerializedName("sfyfmfbdohl")
    public String remark;

}
