package app.nearby.dto;

/**
 * Payload of OrderApi.getRecharge. No caller reads a field of it.
 */
public class RechargeInfo {
}
