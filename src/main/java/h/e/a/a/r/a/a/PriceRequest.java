/*
 * Four public String fields, all null until set; nothing here checks or fills them.
 */
package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getPrice: a Google Play purchase sent to the server for confirmation.
 */
public class PriceRequest {
    public String purchaseToken;
    public String goodsId;
    public String orderId;
    public String aaId;
}
