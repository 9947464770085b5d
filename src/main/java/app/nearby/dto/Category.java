package app.nearby.dto;

/**
 * Payload of an item of OrderApi.getCategories. No caller reads a field of it.
 */
public class Category {
}
