package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getPrice. No caller builds or reads one yet.
 */
public class PriceRequest {
}
