/*
 * Item-click listener for the payment history list. Taps are received and nothing is done with
 * them, and the activity argument is not stored.
 */
package app.ui.listener;

import android.view.View;

import com.alneto.app.android.mine.activity.PaymentHistoryActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PaymentHistoryItemClickListener implements OnItemClickListener {

    public PaymentHistoryItemClickListener(PaymentHistoryActivity activity) {
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

    }
}
