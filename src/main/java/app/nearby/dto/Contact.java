package app.nearby.dto;

/**
 * Payload of an item of OrderApi.getContacts. No caller reads a field of it.
 */
public class Contact {
}
