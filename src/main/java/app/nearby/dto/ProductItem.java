package app.nearby.dto;

/**
 * Payload of an item of OrderApi.getProductList. No caller reads a field of it.
 */
public class ProductItem {
}
