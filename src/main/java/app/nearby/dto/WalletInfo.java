package app.nearby.dto;

/**
 * Payload of OrderApi.getWallet. No caller reads a field of it.
 */
public class WalletInfo {
}
