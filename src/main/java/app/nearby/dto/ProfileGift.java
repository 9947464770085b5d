package app.nearby.dto;

/**
 * Payload of an item of ProfileApi.fetchProfileGifts. No caller reads a field of it.
 */
public class ProfileGift {
}
