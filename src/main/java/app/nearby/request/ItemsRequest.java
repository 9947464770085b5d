/*
 * start and end are ints set together by the constructor; neither is checked against the other.
 */
package app.nearby.request;

/**
 * Asks for the items from start to end.
 */
public class ItemsRequest {

    public int start;

    public int end;

    public ItemsRequest(int start, int end) {
        this.start = start;
        this.end = end;
    }

}
