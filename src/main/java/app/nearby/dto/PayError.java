/*
 * Amounts are ints, 0 when absent; the three fields are not kept in step.
 */
package app.nearby.dto;

/**
 * Balance shown on the pay screens (read under three names).
 */
public class PayError {

    public int code;

    public int amount;

    public int balance;

}
