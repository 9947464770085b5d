/*
 * Because the product and the channel code each have two fields, a sender must fill the names its
 * screen uses. Unset fields stay null.
 */
package app.nearby.request;

/**
 * Creates a Google Play order. The copied screens set the product as productId or diamondId.
 */
public class GooglePayRequest {

    public String productId;

    public String diamondId;

    /** Pay channel code, "googlepay". */
    public String payCode;
    public String payType;
    /** Pay channel code, as payCode. */
    public String channel;
    public String clientId;

}
