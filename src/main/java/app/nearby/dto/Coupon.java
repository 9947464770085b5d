package app.nearby.dto;

/**
 * Payload of an item of OrderApi.getCoupons. No caller reads a field of it.
 */
public class Coupon {
}
