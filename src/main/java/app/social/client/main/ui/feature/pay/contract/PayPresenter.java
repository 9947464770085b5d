/*
 * PayPresenterImpl meets these: requestGooglePay passes null to createGoogleOrder, and createOrder
 * goes through the four-argument form.
 */
package app.social.client.main.ui.feature.pay.contract;

import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The checkout's two order calls as this copy makes them. */
public interface PayPresenter {

    void requestGooglePay(GooglePayRequest request);

    void createOrder(CreateOrderRequest request);
}
