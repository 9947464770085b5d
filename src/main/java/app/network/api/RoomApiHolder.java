/*
 * Holds a RoomApi proxy built from ServiceFactory.RETROFIT when INSTANCE is created at class load.
 */
package app.network.api;

import app.base.net.ServiceFactory;

public class RoomApiHolder {

    public static final RoomApiHolder INSTANCE = new RoomApiHolder();

    public final RoomApi api;

    public RoomApiHolder() {
        this.api = ServiceFactory.RETROFIT.create(RoomApi.class);
    }
}
