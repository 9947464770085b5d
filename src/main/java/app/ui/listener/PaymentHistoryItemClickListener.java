package app.ui.listener;

import android.view.View;

import com.alneto.app.android.mine.activity.PaymentHistoryActivity;

import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

/**
 * Item clicks reach this handler and change nothing.
 */
public class PaymentHistoryItemClickListener implements c {

    public PaymentHistoryItemClickListener(PaymentHistoryActivity activity) {
    }


    @Override
    public void K0(d<?, ?> baseQuickAdapter, View view, int i) {

    }
}
