package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.deleteItem and OrderApi.removeItem. No caller builds or reads one yet.
 */
public class ItemRequest {
}
