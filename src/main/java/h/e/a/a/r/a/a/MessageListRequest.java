package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getMessages. No caller builds or reads one yet.
 */
public class MessageListRequest {
}
