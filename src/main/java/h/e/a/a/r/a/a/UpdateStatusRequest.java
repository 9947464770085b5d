package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.updateStatus. No caller builds or reads one yet.
 */
public class UpdateStatusRequest {
}
