/*
 * Contract for paging through the payment history, one requested page per call.
 */
package com.app.core.base.mine.presenter;

import com.app.core.base.model.remote.request.PageRequest;

public interface PaymentHistoryPresenter {

    /** Loads one page of the signed-in user's payments. */
    void loadPaymentHistory(PageRequest request);
}
