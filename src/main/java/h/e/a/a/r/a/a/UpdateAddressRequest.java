package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.updateAddress. No caller builds or reads one yet.
 */
public class UpdateAddressRequest {
}
