/*
 * PayPresenter meets both: requestGooglePay calls createGoogleOrder with null, and createOrder
 * calls the four-argument createOrder.
 */
package app.pay.presenter;

import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The two order calls as one checkout copy calls them. */
public interface PayPresenterBase {

    void requestGooglePay(GooglePayRequest request);

    void createOrder(CreateOrderRequest request);
}
