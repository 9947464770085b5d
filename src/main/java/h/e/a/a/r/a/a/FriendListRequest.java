/*
 * A plain holder whose two int fields start at 0 until the caller sets them.
 */
package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getPaymentHistory: one page (from 1) of the payment history.
 */
public class FriendListRequest {
    public int page;
    public int pageSize;
}
