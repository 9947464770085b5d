/*
 * Request body carrying one int id, which is 0 until set.
 */
package app.nearby.request;

public class DetailRequest {

    public int id;

}
