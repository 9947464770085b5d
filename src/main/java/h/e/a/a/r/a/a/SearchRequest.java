/*
 * The only constructor stores page and pageSize as given and does not check them; both fields stay
 * public and writable.
 */
package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getPhotos: one page of the signed-in user's photos.
 */
public class SearchRequest {
    public int page;
    public int pageSize;

    public SearchRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
