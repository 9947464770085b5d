package h.m.a.o;

/**
 * Item of OrderApi.getMessages. No caller reads a field of it.
 */
public class MessageItem {
}
