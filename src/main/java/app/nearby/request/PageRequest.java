/*
 * The int page is stored as a String, so PageRequest(2, 20) sends page "2". The no-argument form
 * leaves page null and pageSize 0.
 */
package app.nearby.request;

/**
 * One page of a list. The copied screens set the list kind as type or pageType.
 */
public class PageRequest {

    public String page;

    public int pageSize;

    public String type;

    public String pageType;

    public PageRequest() {
    }

    public PageRequest(int page, int pageSize) {
        this.page = String.valueOf(page);
        this.pageSize = pageSize;
    }

}
