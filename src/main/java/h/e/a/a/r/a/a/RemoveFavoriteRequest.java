package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.removeFavorite. No caller builds or reads one yet.
 */
public class RemoveFavoriteRequest {
}
