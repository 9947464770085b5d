package app.nearby.dto;

/**
 * Payload of an item of ProfileApi.fetchMatchRecords and OrderApi.getOrderHistory. No caller reads a field of it.
 */
public class MatchRecord {
}
