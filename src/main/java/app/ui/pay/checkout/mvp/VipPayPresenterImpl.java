package app.ui.pay.checkout.mvp;

import com.app.core.base.mine.presenter.PayPresenterImpl;

import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The job's checkout presenter under the names its copy calls. */
public class VipPayPresenterImpl extends PayPresenterImpl implements VipPayController {

    public VipPayPresenterImpl(PayView<VipPayPresenter> view) {
        super(view);
    }

    @Override
    public void createGooglePayOrder(GooglePayRequest request) {
        createGoogleOrder(request, null);
    }

    @Override
    public void createOrder(CreateOrderRequest request) {
        createOrder(null, request, null, 0);
    }
}
