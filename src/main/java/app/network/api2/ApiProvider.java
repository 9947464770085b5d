package app.network.api2;

import h.e.a.a.g.m.ApiClient;

public class ApiProvider {

    /**
     * One shared instance; the api is built once, when this class initialises.
     */
    public static final ApiProvider INSTANCE = new ApiProvider();

    public final OrderApi api = ApiClient.client.a(OrderApi.class);
}
