package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getProductList. No caller builds or reads one yet.
 */
public class ProductListRequest {
}
