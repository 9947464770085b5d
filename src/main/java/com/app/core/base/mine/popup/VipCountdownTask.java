/*
 * Posts PayEvent and then CloseEvent on the default EventBus, in that order, once the VIP popup
 * has closed on the main thread.
 */
package com.app.core.base.mine.popup;

import com.app.core.base.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import app.main.module.core.event.CloseEvent;

/** Once the VIP success popup closed, the checkout and the VIP page close too. */
public class VipCountdownTask extends CountdownTask {

    public VipCountdownTask(VipSuccessPopup popup) {
        super(popup);
    }

    @Override
    public void onFinished() {
        EventBus.getDefault().post(new PayEvent());
        EventBus.getDefault().post(new CloseEvent());
    }
}
