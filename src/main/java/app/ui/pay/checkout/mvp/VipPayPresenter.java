/*
 * VipPayPresenterImpl meets both through PayPresenter: createGooglePayOrder calls
 * createGoogleOrder with null, and createOrder calls the four-argument createOrder.
 */
package app.ui.pay.checkout.mvp;

import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The checkout's two server calls: a Google Play order, or an order paid on the web. */
public interface VipPayPresenter {

    void createGooglePayOrder(GooglePayRequest request);

    void createOrder(CreateOrderRequest request);
}
