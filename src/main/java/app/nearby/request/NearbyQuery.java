/*
 * count is the number of anchors asked for, set by the constructor.
 */
package app.nearby.request;

/**
 * Nearby anchors query; NearbyFragment asks for 9.
 */
public class NearbyQuery {

    public int count;

    public NearbyQuery(int count) {
        this.count = count;
    }

}
