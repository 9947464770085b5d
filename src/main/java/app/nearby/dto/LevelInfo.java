package app.nearby.dto;

/**
 * Payload of OrderApi.getLevelInfo, also sent as the body of OrderApi.reportUser. No caller
 * reads a field of it.
 */
public class LevelInfo {
}
