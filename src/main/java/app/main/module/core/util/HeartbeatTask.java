/*
 * One run sends an online-status update to the server, on the Timer's thread.
 */
package app.main.module.core.util;

import java.util.TimerTask;

import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.network.api2.ApiProvider;
import h.e.a.a.r.a.a.UpdateStatusRequest;

/** One beat of the heartbeat: tells the server that the signed-in user is still online. */
public class HeartbeatTask extends TimerTask {

    /**
     * The manager argument is not stored.
     */
    public HeartbeatTask(HeartbeatManager manager) {
    }

    @Override
    public void run() {
        // Each run builds a new request; the result is ignored and the subscription not kept, so a
        // failed beat is neither retried nor reported.
        ApiProvider.INSTANCE.api.updateStatus(new UpdateStatusRequest()).subscribeWith(new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult data) {
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }
}
