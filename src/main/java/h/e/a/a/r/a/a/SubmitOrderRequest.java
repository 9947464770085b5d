package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.submitOrder. No caller builds or reads one yet.
 */
public class SubmitOrderRequest {
}
