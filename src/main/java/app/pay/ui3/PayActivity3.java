/*
 * Shows a checkout screen for one product. start() packs the product, its product id list, the
 * payment methods and a type flag into the intent as JSON strings, and initData() parses them back
 * to fill the title, price and method list. Pressing pay sends a Google Pay choice to the base
 * presenter's requestGooglePay and any other method to createOrder. The replies come back through
 * the BaseView callbacks, which either open WebPayActivity with a pay URL or hand the order to the
 * InPayUtils processor. A PayEvent on the EventBus closes the screen, and a purchase result of 1
 * from PayViewModel opens a Google Play update popup.
 */
package app.pay.ui3;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseActivity;
import com.app.core.base.databinding.ActivityPayBinding;
import app.databinding.GooglePayUpdateBinding;
import app.main.module.core.manager.global.window.WindowAlphaHelper;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PayType;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.pay.google2.PayViewModel;
import app.pay.google2.InPayUtils;
import com.app.core.base.event.PayEvent;
import app.pay.presenter.BaseView;
import app.pay.presenter.PayPresenterBase;
import app.pay.presenter.PayPresenterImpl;
import app.pay.util.PayHelper;
import app.base.log.util.AppLogger;
import app.util.text.TextViewHelper;
import app.vip.adapter4.PayTypeAdapter;

/**
 * Two presenters work here. basePresenter, cast to PayPresenterBase, places orders, while the
 * presenter field holds the InPayUtils processor that carries out a Google payment after
 * onPaymentRequest.
 */
public class PayActivity3 extends BaseActivity implements BaseView<PayPresenterBase>
{
    /**
     * Holds the pay methods and the selectedIndex that the pay button reads; an index at or past
     * the end of the list means nothing is chosen.
     */
    public PayTypeAdapter payTypeAdapter;

    /**
     * Parsed from the selectedProductJson extra in initData. It supplies productId to both request
     * kinds and the name, price, unit and priceMode shown on screen.
     */
    public DiamondItem orderInfo;
    public ArrayList<String> productIds;
    /**
     * Passed through start(). "1" launches the screen for a result, and "2" lets the Google Pay
     * hint show when Google Pay is selected.
     */
    public String vipOrDiamondType;
    /**
     * Set in initViews from PayViewModel. initData calls it, so initViews must run first or
     * initData would hit a null.
     */
    public InPayUtils presenter;

    /**
     * For example, vipOrDiamondType "1" gives the caller onActivityResult with request code 1,
     * while any other value, null included, starts the screen with no result. The three data
     * strings are stored unparsed and decoded later by initData.
     */
    public static void start(Activity context, String selectedDiamondJson, String productIds, String payTypeList, String vipOrDiamondType)
    {
        Intent intent = new Intent(context, PayActivity3.class);
        intent.putExtra("selectedProductJson", selectedDiamondJson);
        intent.putExtra("productIds", productIds);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        if("1".equals(vipOrDiamondType)) {
            context.startActivityForResult(intent, 1);
        }else {
            context.startActivity(intent);
        }
        // Zero for both animations makes the screen appear with no transition; finish() does the
        // same on the way out.
        context.overridePendingTransition(0, 0);
    }

    @Override
    public ViewBinding createViewBinding()
    {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isCancelable()
    {
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        // Registration lets onMessageEvent receive PayEvent. onDestroy unregisters it, so the two
        // calls must stay paired or the bus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        ((ActivityPayBinding) binding).backButton.setOnClickListener(v -> finish());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((ActivityPayBinding) binding).payTypeRecycler.setLayoutManager(manager);
        PayTypeAdapter adapter = payTypeAdapter = new PayTypeAdapter(this);
        ((ActivityPayBinding) binding).payTypeRecycler.setAdapter(adapter);
        payTypeAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position)
            {
                // The selection lives in the adapter, so the whole list is redrawn to move the
                // highlight. Example: tapping a Google Pay row while vipOrDiamondType is "2" shows
                // the hint, and any other row or type hides it with INVISIBLE, which keeps its
                // space in the layout.
                payTypeAdapter.selectedIndex = position;
                payTypeAdapter.notifyDataSetChanged();
                PayType payType = payTypeAdapter.getData().get(position);
                if (payType.code.equalsIgnoreCase("googlepay") && "2".equals(vipOrDiamondType)) {
                    ((ActivityPayBinding) binding).googlePayHint.setVisibility(View.VISIBLE);
                }else {
                    ((ActivityPayBinding) binding).googlePayHint.setVisibility(View.INVISIBLE);
                }
            }
        });

        PayViewModel payViewModel = PayViewModel.Holder.INSTANCE;
        // The processor is rebuilt for each screen so that it holds this activity, and the same
        // shared PayViewModel singleton then supplies the presenter field.
        payViewModel.processor = new InPayUtils(this, payViewModel.payListener);
        presenter = PayViewModel.Holder.INSTANCE.createProcessor(this);
        // Observing with this activity as owner ties the subscription to its lifecycle. The value
        // is cast to Integer; only 1 opens the update popup, and any other value is ignored.
        PayViewModel.Holder.INSTANCE.purchaseResult.observe(this, new Observer()
        {
            @Override
            public void onChanged(Object result)
            {
                Integer googlePayError = (Integer) result;
                if (googlePayError == 1)
                {
                    showUpdateGooglePopup(PayActivity3.this);
                }
            }
        });

        ((ActivityPayBinding) binding).payButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PayType selectedType;
                // An index equal to or beyond the list size means no selection, so the tap does
                // nothing and no loading view appears.
                if (payTypeAdapter.selectedIndex < payTypeAdapter.getData().size())
                {
                    selectedType = (PayType) payTypeAdapter.getItem(payTypeAdapter.selectedIndex);
                } else
                {
                    selectedType = null;
                }
                if (selectedType == null)
                {
                    return;
                }

                // The loading view stays up until one of the BaseView callbacks below hides it.
                showLoading();
                // Method codes are compared ignoring case, so "GooglePay" and "googlepay" both
                // take the Google path. Every other method goes through createOrder with the
                // method's id and an empty third argument.
                if (selectedType.code.equalsIgnoreCase("googlepay"))
                {
                    GooglePayRequest request = new GooglePayRequest();
                    request.productId = orderInfo.productId;
                    request.payCode = selectedType.code;
                    ((PayPresenterBase) basePresenter).requestGooglePay(request);

                } else
                {

                    PayPresenterBase presenter = (PayPresenterBase) basePresenter;
                    PayHelper.getInstance();
                    presenter.createOrder(new CreateOrderRequest(orderInfo.productId, selectedType.id, ""));
                }
            }
        });
    }

    @Override
    public void initData()
    {
        String payTypes = getIntent().getStringExtra("payTypeList");
        Gson gson = new Gson();
        // orderInfo must parse to an object, since the lines after it read its fields without a
        // null check.
        orderInfo = gson.fromJson(getIntent().getStringExtra("selectedProductJson"), DiamondItem.class);
        productIds = gson.fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>()
        {
        }.getType());
        // Trace: an orderInfo.type of 3 passes 2 to bindProducts, and any other type passes 1.
        presenter.bindProducts(productIds, orderInfo.type == 3 ? 2 :1);
        vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");
        // With no payTypeList extra the adapter stays empty, so the pay button never finds a
        // selection.
        if(!TextUtils.isEmpty(payTypes)) {
            List<PayType> list = gson.fromJson(payTypes, new TypeToken<List<PayType>>() {}.getType());
            payTypeAdapter.setList(list);
            // A list of exactly one Google Pay entry is preselected so the user can pay at once.
            // The hint then follows the same "2" rule as a tap, but hides with GONE. A single
            // entry that is not Google Pay is not preselected.
            if(list != null && list.size() == 1) {
                if(list.get(0).code.equalsIgnoreCase("googlepay")) {
                    payTypeAdapter.selectedIndex = 0;
                    payTypeAdapter.notifyDataSetChanged();
                    if("2".equals(vipOrDiamondType)) {
                        ((ActivityPayBinding) binding).googlePayHint.setVisibility(View.VISIBLE);
                    }else {
                        ((ActivityPayBinding) binding).googlePayHint.setVisibility(View.GONE);
                    }
                }else {
                    ((ActivityPayBinding) binding).googlePayHint.setVisibility(View.GONE);
                }
            }
        }

        new PayPresenterImpl(this);
        ((ActivityPayBinding) binding).titleText.setText(orderInfo.name);
        // A null priceMode counts as mode 1. Example: priceMode 1 with price 100 shows 100
        // followed by the unit and keeps extraInfo visible, while any other mode blanks the price
        // and hides extraInfo and bubbleView.
        if (orderInfo.priceMode == null || orderInfo.priceMode == 1)
        {
            TextViewHelper.appendAndSetTextView(new StringBuilder().append(orderInfo.price), orderInfo.unit, ((ActivityPayBinding) binding).priceText);
            ((ActivityPayBinding) binding).payButton.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).extraInfo.setVisibility(View.VISIBLE);
        } else
        {
            ((ActivityPayBinding) binding).priceText.setText("");
            ((ActivityPayBinding) binding).payButton.setText(getString(R.string.paynow));
            ((ActivityPayBinding) binding).extraInfo.setVisibility(View.GONE);
            ((ActivityPayBinding) binding).bubbleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Closes this screen once a payment has succeeded.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event)
    {
        finish();
    }

    @Override
    public void showTags(BubbleData bubbleData, boolean firstCharge)
    {
    }

    @Override
    public void onPayUrlLoaded(PayResult result, CreateOrderRequest bundle)
    {
        // The web page opens over this screen. When payment succeeds there, it posts a PayEvent
        // that closes this screen as well.
        hideLoading();
        WebPayActivity.openWebUrl(this, result.url);
    }

    @Override
    public void onPayUrlFailed(int errorCode)
    {
        // The failure callbacks only hide the loading view and show a toast, so the selection
        // stays in place for a retry.
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onRefresh()
    {
    }

    @Override
    public void onCreateOrderFailed(int errorCode)
    {
        hideLoading();
        AppLogger.AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onPaymentRequest(PayInfo payInfo, GooglePayRequest bundle)
    {

        // Google orders go to the InPayUtils processor, not to basePresenter, with the order
        // number, channel and extra taken from the server reply.
        hideLoading();
        presenter.handlePayment(payInfo.orderNo, payInfo.channel, payInfo.extra);
    }

    @Override
    public void showLoading()
    {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        ((ActivityPayBinding) binding).loadingView.setVisibility(View.GONE);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Every exit path goes through here, including the PayEvent handler, so closing is never
        // animated.
        overridePendingTransition(0, 0);
    }

    public static void showUpdateGooglePopup(PayActivity3 activity)
    {
        // 268 dp is converted to pixels for the popup width, and the height wraps the content.
        int width = AppLogger.AppUtils.dp2px(activity, 268.0f);
        final Activity context = activity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_update_google, null);
        PopupWindow popWindow = TextViewHelper.createPopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.pop_anim_alpha, true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Undoes the 0.7 dimming applied below, whatever way the popup is dismissed.
                WindowAlphaHelper.restore(context);
            }
        });
        GooglePayUpdateBinding updateBinding = GooglePayUpdateBinding.bind(contentView);
        updateBinding.closeView.setOnClickListener(new PopupCloseClickListener(popWindow));
        updateBinding.hideView.setOnClickListener(new PopupHideClickListener(popWindow));
        RelativeLayout parent = ((ActivityPayBinding) activity.binding).root;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window before the popup shows; the dismiss listener above is the
        // only place that restores it.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        // A transparent drawable gives the popup no visible backdrop of its own.
        ColorDrawable dw = new ColorDrawable(0);
        popWindow.setBackgroundDrawable(dw);
        // Anchoring on the root layout centers the popup in the window.
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
