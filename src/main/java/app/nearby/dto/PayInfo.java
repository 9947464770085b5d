/*
 * Because the four int fields feed the product-type parameter, a value of 2 selects a
 * subscription. Any field missing from the reply reads as 0.
 */
package app.nearby.dto;

/**
 * Reply of the Google order call. payType, payload, extra and requestCode go into the int
 * product-type parameter of the billing helpers (1 = in-app, 2 = subscription).
 */
public class PayInfo {

    public String productId;

    public String sku;

    public String orderId;

    public String orderNo;

    public String channel;

    public int payType;

    public int payload;

    public int extra;

    public int requestCode;

}
