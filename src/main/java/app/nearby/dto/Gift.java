package app.nearby.dto;

/**
 * Payload of an item of OrderApi.getGifts. No caller reads a field of it.
 */
public class Gift {
}
