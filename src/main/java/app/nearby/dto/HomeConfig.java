package app.nearby.dto;

/**
 * Payload of OrderApi.getHomeConfig. No caller reads a field of it.
 */
public class HomeConfig {
}
