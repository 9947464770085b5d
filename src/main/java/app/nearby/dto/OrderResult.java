/*
 * Ints default to 0, so a missing status reads as not confirmed and a missing vipType as consume.
 */
package app.nearby.dto;

/**
 * Reply to the purchase confirmation: status 1 = confirmed; vipType 2 = acknowledge, else consume.
 */
public class OrderResult {

    public int status;

    public int vipType;

}
