/*
 * Fills a payment method popup for PayActivity2 and turns a tap on a method into an order request.
 * initPopup wires the dismiss view and parses the activity's payConfigJson into PayType rows. On a
 * tap it reads selectedDiamond and basePresenter from the activity, so both must be set before the
 * popup opens.
 */
package app.pay.ui3;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.databinding.PayTypePopupBinding;
import app.manager.popup.PopupDialogs;
import app.nearby.dto.PayType;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.pay.presenter.PayPresenter;
import app.pay.presenter.PayPresenterBase;
import app.pay.util.PayHelper;
import app.vip.adapter4.PayTypePopAdapter;

import java.util.List;

public class PayTypeListBinder implements PopupDialogs.PopupInitListener
{
    public final PayActivity2 activity;

    public PayTypeListBinder(PayActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void initPopup(View contentView, PopupWindow popWindow)
    {
        PayTypePopupBinding binding = PayTypePopupBinding.bind(contentView);

        binding.dismissView.setOnClickListener(new PopupDismissClickListener(popWindow));

        Gson gson = new Gson();
        List<PayType> payTypes = gson.fromJson(activity.payConfigJson, new TypeToken<List<PayType>>()
        {
        }.getType());
        // A missing config parses to null and, like an empty list, returns early, which leaves the
        // dismiss view as the only working control.
        if (payTypes == null || payTypes.size() == 0)
        {
            return;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final PayTypePopAdapter adapter = new PayTypePopAdapter(activity);
        binding.recyclerView.setAdapter(adapter);
        adapter.setList(payTypes);

        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position)
            {

                PayType payType = adapter.getData().get(position);
                // Taps are ignored until a product is chosen. The loading view is shown here, and
                // nothing in this class hides it again.
                if (payType != null && activity.selectedDiamond != null)
                {

                    activity.showLoading();
                    // Google Pay, matched ignoring case, requests a Google payment by product id
                    // and code. Any other method creates an order with its own id and an empty
                    // third argument.
                    if (payType.code.equalsIgnoreCase("googlepay"))
                    {
                        GooglePayRequest request = new GooglePayRequest();
                        request.productId = activity.selectedDiamond.productId;
                        request.payCode = payType.code;
                        ((PayPresenter) activity.basePresenter).requestGooglePay(request);

                    } else
                    {
                        PayPresenterBase presenter = (PayPresenter) activity.basePresenter;
                        PayHelper.getInstance();
                        presenter.createOrder(new CreateOrderRequest(activity.selectedDiamond.productId, payType.id, ""));
                    }

                }
            }
        });
    }
}
