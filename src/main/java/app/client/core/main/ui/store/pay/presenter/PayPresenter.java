package app.client.core.main.ui.store.pay.presenter;

import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The checkout's two order calls as this copy makes them. */
public interface PayPresenter {

    void loadPayInfo(GooglePayRequest request);

    void createOrder(CreateOrderRequest request);
}
