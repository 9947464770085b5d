package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.updateUser. No caller builds or reads one yet.
 */
public class UpdateUserRequest {
}
