package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getGifts. No caller builds or reads one yet.
 */
public class GiftListRequest {
}
