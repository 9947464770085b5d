/*
 * Ends the diamond countdown by posting one PayEvent on the default EventBus, which the checkout
 * screen listens for.
 */
package com.app.core.base.mine.popup;

import com.app.core.base.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/** Once the diamond success popup closed, the checkout closes; the diamond page stays. */
public class DiamondCountdownTask extends CountdownTask {

    public DiamondCountdownTask(DiamondSuccessPopup popup) {
        super(popup);
    }

    @Override
    public void onFinished() {
        EventBus.getDefault().post(new PayEvent());
    }
}
