/*
 * Shared billing state for the pay screens. Holder gives the one instance, and its constructor
 * registers it as the view model's callback, so billing results land in the three LiveData fields.
 * Screens call getPurchaseHelper first and then observe those fields.
 */
package com.app.core.base.mine.billing;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.app.core.base.model.remote.response.PaySuccessInfo;

import app.billing.helper.InAppPurchaseHelper;
import app.billing.helper.PaymentHelper;
import app.billing.helper.PurchaseViewModel;
import app.nearby.dto.PayResult;

/**
 * Holds the billing helper of the pay screens and the purchase listener they share, and turns
 * purchase results into the LiveData the checkout observes.
 */
public class PurchaseManager implements PurchaseViewModel.Callback {

    public final PurchaseViewModel viewModel = new PurchaseViewModel();
    public final PaymentHelper.PurchaseHandler purchaseListener = new PaymentHelper.PurchaseHandler(viewModel);
    public InAppPurchaseHelper purchaseHelper;
    public MutableLiveData<PaySuccessInfo> paySuccessData = new MutableLiveData<>();
    public MutableLiveData<Integer> payFailData = new MutableLiveData<>();
    /** 1: Google Play must be updated to subscribe. */
    public MutableLiveData<Integer> updateGoogleData = new MutableLiveData<>();

    private PurchaseManager() {
        viewModel.callback = this;
    }

    /** Each call starts a fresh update state, so an earlier screen's state is not shown again. */
    public InAppPurchaseHelper getPurchaseHelper(Activity activity) {
        // Replaced on every call, so an observer must read updateGoogleData after this call, not
        // before.
        updateGoogleData = new MutableLiveData<>();
        // The helper is made once, with the first activity passed in; activities passed on later
        // calls are not used.
        if (purchaseHelper == null) {
            purchaseHelper = new InAppPurchaseHelper(activity, purchaseListener);
        }
        return purchaseHelper;
    }

    /** A subscription confirmed by the server is the VIP membership. */
    @Override
    public void onPurchaseConfirmed(PayResult result) {
        PaySuccessInfo info = new PaySuccessInfo();
        // A server type of 2 becomes type 1 (VIP), and any other value becomes 2; for example, 1
        // gives 2.
        info.type = result.type == 2 ? 1 : 2;
        info.count = result.count;
        info.total = result.total;
        // setValue must run on the main thread; LiveData throws when it is called from another
        // thread.
        paySuccessData.setValue(info);
    }

    @Override
    public void onPurchaseFailed(int code) {
        payFailData.setValue(code);
    }

    @Override
    public void onUpdateNeeded() {
        updateGoogleData.setValue(1);
    }

    public static class Holder {
        /**
         * Created when Holder is first used, and class initialization makes that happen only once.
         */
        public static final PurchaseManager INSTANCE = new PurchaseManager();
    }
}
