/*
 * Adds nothing; it builds a PayPresenter on the given PayView.
 */
package app.pay.presenter;

/** The presenter the copied screens construct. */
public class PayPresenterImpl extends PayPresenter {

    public PayPresenterImpl(PayView view) {
        super(view);
    }
}
