/*
 * Filled by PurchaseManager from a server-confirmed purchase and delivered through its LiveData.
 */
package com.app.core.base.model.remote.response;

/**
 * A completed purchase as the checkout shows it: type 1 is VIP (count = days), else diamonds
 * (count bought, total = balance after).
 */
public class PaySuccessInfo {
    public int type;
    public int count;
    public int total;
}
