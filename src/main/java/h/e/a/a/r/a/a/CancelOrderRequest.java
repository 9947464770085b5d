package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.cancelOrder. No caller builds or reads one yet.
 */
public class CancelOrderRequest {
}
