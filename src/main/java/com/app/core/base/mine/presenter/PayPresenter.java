/*
 * The checkout's order calls: one for a Google Play order and one for a web-paid order, with
 * results coming back through PayView.
 */
package com.app.core.base.mine.presenter;

import app.nearby.dto.DiamondItem;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

public interface PayPresenter {

    /** Creates a server order to be paid through Google Play. */
    void createGoogleOrder(GooglePayRequest request, String source);

    /** Creates a server order to be paid on a web page; openMode says where the page opens. */
    void createOrder(DiamondItem item, CreateOrderRequest request, String source, int openMode);
}
