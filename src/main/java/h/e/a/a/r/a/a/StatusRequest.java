package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.checkStatus. No caller builds or reads one yet.
 */
public class StatusRequest {
}
