package app.client.android.core.ui.pay.checkout.contract;

import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The checkout's two order calls as this copy makes them. */
public interface PayPresenter {

    void createGoogleOrder(GooglePayRequest request);

    void requestPayUrl(CreateOrderRequest request);
}
