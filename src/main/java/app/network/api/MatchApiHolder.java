/*
 * Holds a MatchApi proxy built once from ServiceFactory.RETROFIT when INSTANCE is created at class
 * load.
 */
package app.network.api;

import app.base.net.ServiceFactory;

public class MatchApiHolder {
    public static final MatchApiHolder INSTANCE = new MatchApiHolder();

    public final MatchApi api;

    public MatchApiHolder() {
        this.api = ServiceFactory.RETROFIT.create(MatchApi.class);
    }
}
