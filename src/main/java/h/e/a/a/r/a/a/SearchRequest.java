package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.searchProducts. No caller builds or reads one yet.
 */
public class SearchRequest {
}
