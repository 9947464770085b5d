/*
 * Runs the purchase screens end to end against the BackendRule server. seed fills the backend
 * store with three VIP subscriptions, one diamond pack and two pay channels, and signs "me" in by
 * writing its id into the session preferences. vipCheckout goes from the VIP page to the checkout
 * screen, and pay picks a channel row and taps Pay: position 0 leads to Google Play and position 1
 * to the web page. The tests then read the store's orders and the account's VIP and diamonds to
 * tell a paid purchase from one that was only started.
 */
package com.alneto.app.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneto.app.android.R;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.alneto.app.android.common.view.MiloRefreshLayout;
import app.databinding.ActivityWebBinding;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;
import h.a.a.a.d;

/** Buy VIP, buy diamonds, checkout by Google Play or web pay, payment history. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The backend's own store, so tests can change goods, orders and accounts directly between
     * taps.
     */
    Store store;
    Store.Account me;

    /** A device with Google Play services (the check the billing helper makes first). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // 0 is the library's success result, so the billing helper goes on as if Play services
            // were installed.
            return 0;
        }
    }

    @Before
    public void seed() {
        store = server.backend.store;
        me = store.newAccount("me");
        // Does the same as SettingTest.signIn, because the app reads the signed-in user from this
        // preference.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();
        goods("v1", "vip.week", "2", 7, true);
        goods("v2", "vip.month", "2", 30, true);
        goods("v3", "vip.year", "2", 365, true);
        goods("d1", "diamonds.100", "1", 100, false);
        channel(1, "googlepay");
        channel(2, "paypal");
    }

    /**
     * Every product costs 9.99 USD. count is the number of VIP days or diamonds as the tests read
     * them, for example 30 for vip.month and 100 for diamonds.100.
     */
    void goods(String id, String productId, String kind, int count, boolean subscription) {
        Store.Goods goods = new Store.Goods();
        goods.id = id;
        goods.productId = productId;
        goods.kind = kind;
        goods.name = productId;
        goods.price = "9.99";
        goods.currency = "USD";
        goods.count = count;
        goods.subscription = subscription;
        store.goods.add(goods);
    }

    void channel(long id, String code) {
        Store.Channel channel = new Store.Channel();
        channel.id = id;
        channel.code = code;
        store.channels.add(channel);
    }

    static RecyclerView.Adapter<?> adapter(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter();
    }

    /** VIP page from its caller's intent, Continue, and the checkout it opens. */
    PayActivity vipCheckout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class).putExtra("fromType", "3");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        // Both the goods list and the pay types must have arrived before Continue is tapped.
        BackendRule.await(() -> vip.vipAdapter.getItemCount() == 3 && vip.payTypeJson != null);
        // The second of the three plans, vip.month, starts selected.
        assertEquals(1, vip.vipAdapter.selectedIndex);
        vip.findViewById(R.id.bt_Continue).performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the intent is replayed
        // into a new PayActivity.
        return Robolectric.buildActivity(PayActivity.class, next).setup().get();
    }

    /** Chooses a pay channel and pays. */
    static void pay(PayActivity checkout, int position) {
        RecyclerView types = checkout.findViewById(R.id.pay_type_recycler);
        // Without a measure and a layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        checkout.findViewById(R.id.pay_button).performClick();
    }

    @Test
    public void vipWebPayCreatesAnOrderAndOpensItsPage() throws Exception {
        PayActivity checkout = vipCheckout();
        assertEquals("vip.month", ((TextView) checkout.findViewById(R.id.product_name)).getText().toString());
        pay(checkout, 1);
        BackendRule.await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent page = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), page.getComponent().getClassName());
        // The store holds only the order that this checkout created.
        Store.Order order = store.orders.values().iterator().next();
        assertEquals("v2", order.goods.id);
        // The page URL is the backend's address, then /pay/, then the order id.
        assertEquals(server.backend.url() + "/pay/" + order.id, page.getStringExtra("weburl"));
        // Completing the order on its page grants VIP only once the payment went through.
        followPayLink(page);
        assertFalse(me.vip);
        store.payWebNext = true;
        followPayLink(page);
        assertTrue(me.vip);
        // A fresh PayH5Activity is built from the same intent to test its link handling and how it
        // goes back.
        ActivityController<PayH5Activity> web = Robolectric.buildActivity(PayH5Activity.class, page).setup();
        // A link of the pay page's own site loads in it; one to another site opens outside the app.
        WebView view = ((ActivityWebBinding) web.get().binding).webView;
        // Called directly on the client the activity installed, so no real page load is needed.
        web.get().webViewClient.shouldOverrideUrlLoading(view, page.getStringExtra("weburl") + "/done");
        web.get().webViewClient.shouldOverrideUrlLoading(view, "https://example.org/help");
        assertEquals(page.getStringExtra("weburl") + "/done", shadowOf(view).getLastLoadedUrl());
        assertEquals("https://example.org/help", shadowOf(web.get()).getNextStartedActivity().getDataString());
        web.get().backWithPayStatus("1");
        // Idling the main looper runs the work that backWithPayStatus posted, after which the page
        // is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.get().isFinishing());
        web.pause().stop().destroy();
        // By the time the web page is destroyed, the checkout has finished as well.
        assertTrue(checkout.isFinishing());
    }

    static void followPayLink(Intent page) throws Exception {
        // Requests the order page's /done address from the backend over HTTP. Reading the body to
        // the end lets the call complete before the caller checks VIP.
        try (java.io.InputStream in = new java.net.URL(page.getStringExtra("weburl") + "/done").openStream()) {
            in.readAllBytes();
        }
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the main looper and its delayed messages until the condition holds. */
    static void awaitDelayed(java.util.function.BooleanSupplier condition) {
        BackendRule.await(() -> {
            // Each poll advances the paused main looper by 300 ms, so messages posted with a delay
            // get to run, which a plain idle would not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.getAsBoolean();
        });
    }

    @Test
    @Config(shadows = PlayServices.class)
    public void googlePlayGrantsOnlyAPaidPurchase() {
        PayActivity checkout = vipCheckout();
        pay(checkout, 0);
        // The first Google Play attempt fails: an order exists but is unpaid, there is no VIP, and
        // the failure toast shows.
        awaitDelayed(() -> latestPopup() != null);
        assertEquals(1, store.orders.size());
        assertFalse(store.orders.values().iterator().next().paid);
        assertFalse(me.vip);
        assertEquals(checkout.getString(R.string.google_inapp_failed), ShadowToast.getTextOfLatestToast());

        d.payNext();
        pay(checkout, 0);
        // The success popup names the 30 days of vip.month, and the test waits for it in the same
        // delayed loop.
        awaitDelayed(() -> latestPopup().getContentView() != null
                && ((TextView) latestPopup().getContentView()
                .findViewById(R.id.message_text)).getText().toString().contains("30"));
        assertTrue(me.vip);
        // 29*24*3600 fits in an int, and the long last factor keeps the product, 2,505,600,000 ms,
        // from overflowing. The day short of 30 allows for time spent in the test.
        assertTrue(me.vipExpire > System.currentTimeMillis() + 29 * 24 * 3600 * 1000L);
        assertEquals(checkout.getString(R.string.google_inapp_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void diamondPackOpensCheckoutAndThePopupPaysOnTheWeb() {
        me.diamonds = 40;
        Store.Order earlier = new Store.Order();
        earlier.buyer = me;
        // Index 3 is d1, the diamond pack, so this earlier paid order supplies the page's bubble
        // message.
        earlier.goods = store.goods.get(3);
        earlier.paid = true;
        store.orders.put("o0", earlier);
        DiamondsActivity page = Robolectric.buildActivity(DiamondsActivity.class).setup().get();
        // The page is ready once the single pack is listed, the balance shows 40 and the bubbles
        // have arrived.
        BackendRule.await(() -> page.adapter.getItemCount() == 1
                && "40".equals(((TextView) page.findViewById(R.id.tv_status)).getText().toString()) && !page.bubbleMessages.isEmpty());
        // A bubble is the buyer's nickname, "bought" and the goods name.
        assertEquals("me bought diamonds.100", page.bubbleMessages.get(0));

        RecyclerView packs = page.findViewById(R.id.rv_product);
        // Laid out so that the pack row has a view holder to click.
        packs.layout(0, 0, 1000, 1000);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent checkout = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout receives the pack's product id as a JSON array.
        assertEquals("[\"diamonds.100\"]", checkout.getStringExtra("productIds"));

        // Back from checkout, the pay-type popup pays the pack on the web.
        shadowOf(page).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        PopupWindow popup = latestPopup();
        RecyclerView types = popup.getContentView().findViewById(R.id.recycler_view);
        types.layout(0, 0, 1000, 1000);
        // Row 1 of the popup is the web channel, which leads to PayH5Activity.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        BackendRule.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("weburl").endsWith("/pay/o2"));
        // The new order is for the tapped pack, d1.
        assertEquals("d1", store.orders.get("o2").goods.id);
    }

    /** A tall screen shows 13 rows, so a refresh and a scroll recycle rows through the view pool. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void historyShowsItsFirstPageAndLoadMoreAppends() {
        // 25 paid orders make one full page of 20 rows plus 5 more.
        for (int i = 0; i < 25; i++) {
            Store.Order order = new Store.Order();
            order.buyer = me;
            // i % 4 cycles through all four goods, so o0 and o24 both get index 0, vip.week.
            order.goods = store.goods.get(i % 4);
            order.channel = "paypal";
            order.paid = true;
            store.orders.put("o" + i, order);
        }
        PaymentHistoryActivity page = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        BackendRule.await(() -> page.historyAdapter.getItemCount() == 20);
        ((MiloRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore();
        BackendRule.await(() -> page.historyAdapter.getItemCount() == 25);
        assertEquals("vip.week", page.historyAdapter.getItem(24).groupName);
        ((MiloRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        // A refresh replaces the list with the first page, back to 20 rows.
        BackendRule.await(() -> page.historyAdapter.getItemCount() == 20);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Row 19 is past the 13 visible rows, so reaching it reuses recycled holders. Idling the
        // looper lets the scroll lay out.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.findViewHolderForAdapterPosition(19));
    }

    @Test
    public void failedAndEmptyLoadsShowTheirPageState() {
        // With no orders the history shows the empty state, not an error.
        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class).setup().get();
        BackendRule.await(() -> history.pageStateView.stateText.getText().toString()
                .equals(history.getString(R.string.page_state_empty)));

        // Signed out, the loads fail: the VIP page offers a retry, the diamond page no pay types.
        store.accounts.clear();
        DiamondsActivity diamonds = Robolectric.buildActivity(DiamondsActivity.class).setup().get();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        BackendRule.await(() -> vip.pageStateView.stateText.getText().toString().equals(vip.getString(R.string.page_state_error))
                && diamonds.pageStateView.stateText.getText().toString().equals(vip.getString(R.string.page_state_error)));
        // In the diamond test a return from checkout opens the pay-type popup, but here none
        // appears.
        diamonds.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(latestPopup());
        // Putting the account back lets the retry succeed.
        store.accounts.put(me.id, me);
        // Tapping the error state retries the load, and once the three plans arrive the state view
        // hides.
        vip.pageStateView.performClick();
        BackendRule.await(() -> vip.vipAdapter.getItemCount() == 3);
        assertEquals(View.GONE, vip.pageStateView.getVisibility());
    }
}
