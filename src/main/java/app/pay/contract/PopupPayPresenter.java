/*
 * googlePay takes the Google Play order path, and createOrder takes the web pay order path.
 */
package app.pay.contract;

import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The two order calls as one pay-type popup makes them. */
public interface PopupPayPresenter {

    void googlePay(GooglePayRequest request);

    void createOrder(CreateOrderRequest request);
}
