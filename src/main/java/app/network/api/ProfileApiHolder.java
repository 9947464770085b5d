/*
 * Holds a ProfileApi proxy built once from ServiceFactory.RETROFIT when INSTANCE is created at
 * class load.
 */
package app.network.api;

import app.base.net.ServiceFactory;

public class ProfileApiHolder {

    public static final ProfileApiHolder INSTANCE = new ProfileApiHolder();

    public final ProfileApi api;

    public ProfileApiHolder() {
        this.api = ServiceFactory.RETROFIT.create(ProfileApi.class);
    }
}
