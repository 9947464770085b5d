/*
 * Builds one shared OrderApi proxy from ServiceFactory's Retrofit instance when the class loads.
 */
package app.network.api2;

import app.base.net.ServiceFactory;

public class ApiProvider {

    public static final ApiProvider INSTANCE = new ApiProvider();

    public final OrderApi api = ServiceFactory.RETROFIT.create(OrderApi.class);
}
