package app.nearby.dto;

/**
 * Payload of MatchApi.fetchSetting. No caller reads a field of it.
 */
public class Setting {
}
