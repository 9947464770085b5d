package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getContacts. No caller builds or reads one yet.
 */
public class ContactListRequest {
}
