/*
 * A plain holder read by the payment history presenter; both fields default to 0.
 */
package com.app.core.base.model.remote.request;

/**
 * One page of the payment history: its number (from 1) and size.
 */
public class PageRequest {
    public int page;
    public int pageSize;
}
