package h.e.a.a.g.m;

import app.base.net.ServiceFactory;

/** The second name under which the app builds its API interfaces; ServiceFactory does the work. */
public class ApiClient {

    public static final ApiClient client = new ApiClient();

    public <T> T a(Class<T> api) {
        return ServiceFactory.RETROFIT.create(api);
    }
}
