package app.nearby.dto;

/**
 * Payload of OrderApi.getAccountInfo. No caller reads a field of it.
 */
public class AccountInfo {
}
