/*
 * All three values are set once in the constructor. payTypeId is a long to match PayType.id and
 * PayType.payTypeId.
 */
package app.nearby.request;

/**
 * Creates a (web) pay order for a product and pay type.
 */
public class CreateOrderRequest {

    public String productId;

    public long payTypeId;

    public String clientId;

    public CreateOrderRequest(String productId, long payTypeId, String clientId) {
        this.productId = productId;
        this.payTypeId = payTypeId;
        this.clientId = clientId;
    }

}
