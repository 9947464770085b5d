/*
 * Every method here is a synonym with no logic of its own. Each forwards to one of five inherited
 * operations: setPageRequest, the no-argument loadGoods, loadBubbles, the two-argument
 * createGoogleOrder, or the four-argument createOrder. Names that reach the same operation
 * therefore behave identically.
 */
package app.pay.presenter;

import app.main.module.core.mine.presenter.DiamondsPresenterImpl;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.request.PageRequest;

/**
 * The Mine tab's diamond presenter under the names the copied diamond lists and checkout call: a page
 * request, then the goods with the balance, the bubbles, and the orders.
 */
public class PayPresenter extends DiamondsPresenterImpl implements IPayPresenter, PayPresenterBase {

    public PayPresenter(PayView view) {
        super(view);
    }

    @Override
    public void loadGoods(PageRequest request) {
        // This overload takes a request and only hands it to setPageRequest. getGoodsList,
        // loadGoodList, loadGoodsList and requestPage do exactly the same.
        setPageRequest(request);
    }

    public void getGoodsList(PageRequest request) {
        setPageRequest(request);
    }

    public void loadGoodList(PageRequest request) {
        setPageRequest(request);
    }

    public void loadGoodsList(PageRequest request) {
        setPageRequest(request);
    }

    public void reload() {
        // Calls the inherited no-argument loadGoods. loadData, loadBalance and getBalance reach
        // the same call.
        loadGoods();
    }

    public void loadMore(boolean first) {
        // This class declares no loadBubbles(boolean), so this call and IPayPresenter.loadBubbles
        // both resolve to the inherited method.
        loadBubbles(first);
    }

    public void requestPage(PageRequest request) {
        setPageRequest(request);
    }

    public void loadData() {
        loadGoods();
    }

    public void setHasMore(boolean first) {
        loadBubbles(first);
    }

    public void createGooglePayOrder(GooglePayRequest request) {
        // Every Google Play name here passes null as the second argument of the inherited
        // createGoogleOrder.
        createGoogleOrder(request, null);
    }

    public void createGoogleOrder(GooglePayRequest request) {
        // Arity selects the inherited two-argument method, so this overload never calls itself.
        createGoogleOrder(request, null);
    }

    public void requestPayUrl(CreateOrderRequest request) {
        createOrder(null, request, null, 0);
    }

    public void loadPayInfo(GooglePayRequest request) {
        createGoogleOrder(request, null);
    }

    public void googlePay(GooglePayRequest request) {
        createGoogleOrder(request, null);
    }

    @Override
    public void loadBalance() {
        loadGoods();
    }

    public void getBalance() {
        loadGoods();
    }

    public void getBubbles(boolean first) {
        loadBubbles(first);
    }

    public void loadTags(boolean first) {
        loadBubbles(first);
    }

    @Override
    public void requestGooglePay(GooglePayRequest request) {
        createGoogleOrder(request, null);
    }

    @Override
    public void createOrder(CreateOrderRequest request) {
        // Arity selects the inherited four-argument createOrder, not this override, so there is no
        // recursion.
        createOrder(null, request, null, 0);
    }
}
