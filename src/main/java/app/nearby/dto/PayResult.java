/*
 * Shared by two replies, so each reader uses only its own fields. The web pay link may come as
 * payUrl or url, and ints absent from a reply read as 0, so a status of 0 means not confirmed.
 */
package app.nearby.dto;

/**
 * Reply of the create-order call (web pay: payUrl or url, orderInfo) and of the purchase
 * confirmation (status 1 = confirmed; type 2 = acknowledge, else consume; revenue, contentType and
 * contentId go to the purchase event).
 */
public class PayResult {

    public String payUrl;

    public String url;

    public String orderInfo;

    public int status;

    public int type;

    public String revenue;

    public String contentType;

    public String contentId;
    /** Confirmation: VIP days or diamonds bought, and the diamond balance after it. */
    public int count;
    public int total;

}
