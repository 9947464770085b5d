package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getOrderHistory. No caller builds or reads one yet.
 */
public class OrderHistoryRequest {
}
