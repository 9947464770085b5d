package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.ChatRecord;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PayType;
import app.network.api2.OrderApi;

/**
 * Part of the server stand-in: goods and pay channels, orders paid through Google Play (confirmed
 * with the purchase) or on the web pay page (its pay link pays only when a test's own call let it), the
 * grants they make, the balance, the purchase bubbles and the payment history.
 */
class PayRoutes {

    static final String PAY_PAGE = "/pay/";
    static final long DAY = 24L * 60 * 60 * 1000;

    static void register(Backend b) {
        Store store = b.store;
        // The list kind ("1" diamonds, "2" VIP) comes as type or, on the diamond page, as page.
        b.on(OrderApi.class, "getGoodsList", request -> {
            store.caller(request);
            String kind = request.text("type") != null ? request.text("type") : request.text("page");
            GoodsListResult result = new GoodsListResult();
            result.goods = new ArrayList<>();
            for (Store.Goods goods : store.goods) {
                if (goods.kind.equals(kind)) {
                    result.goods.add(item(goods));
                }
            }
            result.items = result.goods;
            result.payTypes = new ArrayList<>();
            for (Store.Channel channel : store.channels) {
                PayType type = new PayType();
                type.id = channel.id;
                type.channel = channel.code;
                type.payCode = channel.code;
                type.iconUrl = channel.iconUrl;
                type.openMode = channel.openMode;
                result.payTypes.add(type);
            }
            return result;
        });
        b.on(OrderApi.class, "getPayBanners", request -> {
            List<BannerItem> banners = new ArrayList<>();
            for (Store.PayBanner banner : store.payBanners) {
                BannerItem item = new BannerItem();
                item.title = banner.title;
                item.type = banner.type;
                item.imageUrl = banner.imageUrl;
                banners.add(item);
            }
            return banners;
        });
        // Bubbles: the latest purchases of everyone.
        b.on(OrderApi.class, "getBubbles", request -> {
            BubbleData data = new BubbleData();
            data.messages = new ArrayList<>();
            for (Store.Order order : store.orders.values()) {
                if (order.paid) {
                    data.messages.add(0, order.buyer.nickname + " bought " + order.goods.name);
                }
            }
            data.bubbles = data.messages;
            return data;
        });
        b.on(OrderApi.class, "getBalance", request -> {
            PayError balance = new PayError();
            balance.code = store.caller(request).diamonds;
            return balance;
        });
        // A Google Play order: paid when its purchase is confirmed (getPrice).
        b.on(OrderApi.class, "getOrderDetail", request -> {
            String goodsId = request.text("productId") != null ? request.text("productId") : request.text("diamondId");
            Store.Order order = newOrder(store, store.caller(request), goodsId, "googlepay");
            PayInfo info = new PayInfo();
            info.orderId = order.id;
            info.productId = order.goods.productId;
            info.sku = order.goods.productId;
            info.payType = order.goods.subscription ? 2 : 1;
            info.payload = info.payType;
            return info;
        });
        // A web order: paid on its pay page.
        b.on(OrderApi.class, "createOrder", request -> {
            Store.Channel channel = null;
            for (Store.Channel c : store.channels) {
                if (c.id == request.number("payTypeId", -1)) {
                    channel = c;
                }
            }
            if (channel == null) {
                throw new Backend.Failure(Backend.NOT_FOUND, "no such pay type");
            }
            Store.Order order = newOrder(store, store.caller(request), request.text("productId"), channel.code);
            PayResult result = new PayResult();
            result.payUrl = b.url() + PAY_PAGE + order.id;
            result.url = result.payUrl;
            return result;
        });
        // Confirms a Google Play purchase of an order (its token one a paid flow of the billing
        // stand-in made): the first confirmation pays it (status 1), later ones find it paid (status 2).
        b.on(OrderApi.class, "getPrice", request -> {
            Store.Order order = store.orders.get(request.text("orderId"));
            if (order == null || order.buyer != store.caller(request) || !order.goods.productId.equals(request.text("goodsId"))
                    || !h.a.a.a.d.paid(request.text("purchaseToken"))) {
                throw new Backend.Failure(Backend.NOT_FOUND, "no such order");
            }
            PayResult result = new PayResult();
            result.status = order.paid ? 2 : 1;
            pay(order);
            result.type = order.goods.subscription ? 2 : 1;
            result.revenue = order.goods.price;
            result.contentType = order.goods.kind;
            result.contentId = order.goods.productId;
            result.count = order.goods.count;
            result.total = order.buyer.diamonds;
            return result;
        });
        b.on(OrderApi.class, "getPaymentHistory", request -> {
            Store.Account me = store.caller(request);
            List<ChatRecord> history = new ArrayList<>();
            for (Store.Order order : store.orders.values()) {
                if (order.paid && order.buyer == me) {
                    ChatRecord record = new ChatRecord();
                    record.groupName = order.goods.name;
                    record.text = order.goods.kind.equals("2") ? "1" : "0";
                    record.remark = order.goods.price + " " + order.goods.currency + " ";
                    record.phoneNumber = order.channel;
                    record.timestamp = order.paidAt;
                    history.add(record);
                }
            }
            Collections.reverse(history);
            int size = request.number("pageSize", 20);
            int from = Math.min(history.size(), (request.number("page", 1) - 1) * size);
            return history.subList(from, Math.min(history.size(), from + size));
        });
        // The web pay page of an order, and its pay link, which pays it and reports back to the app.
        b.page(PAY_PAGE, path -> {
            String[] parts = path.substring(PAY_PAGE.length()).split("/");
            Store.Order order = store.orders.get(parts[0]);
            if (order == null) {
                throw new Backend.Failure(Backend.NOT_FOUND, "no such order");
            }
            if (parts.length > 1 && parts[1].equals("done")) {
                // No payment provider stands behind this page: it pays only when a test's own call said so.
                if (!store.payWebNext) {
                    return "<html><body>Not paid<script>nativeApi.backWithPayStatus('0')</script></body></html>";
                }
                store.payWebNext = false;
                pay(order);
                return "<html><body>Paid<script>nativeApi.backWithPayStatus('1')</script></body></html>";
            }
            return "<html><body><p>" + order.goods.name + ": " + order.goods.price + " " + order.goods.currency
                    + "</p><a href=\"" + PAY_PAGE + order.id + "/done\">Pay</a></body></html>";
        });
    }

    static DiamondItem item(Store.Goods goods) {
        DiamondItem item = new DiamondItem();
        item.id = goods.id;
        item.productId = goods.productId;
        item.name = goods.name;
        item.title = goods.name;
        item.price = goods.price;
        item.currency = goods.currency;
        item.unit = goods.currency;
        item.type = goods.subscription ? 3 : 1;
        return item;
    }

    static Store.Order newOrder(Store store, Store.Account buyer, String goodsId, String channel) {
        for (Store.Goods goods : store.goods) {
            if (goods.id.equals(goodsId)) {
                Store.Order order = new Store.Order();
                order.id = "o" + (store.orders.size() + 1);
                order.buyer = buyer;
                order.goods = goods;
                order.channel = channel;
                store.orders.put(order.id, order);
                return order;
            }
        }
        throw new Backend.Failure(Backend.NOT_FOUND, "no such goods");
    }

    /** Pays an order once: VIP days run on from the current end, diamonds add to the balance. */
    static void pay(Store.Order order) {
        if (order.paid) {
            return;
        }
        order.paid = true;
        order.paidAt = System.currentTimeMillis();
        Store.Account buyer = order.buyer;
        if (order.goods.kind.equals("2")) {
            buyer.vipExpire = Math.max(buyer.vipExpire, order.paidAt) + order.goods.count * DAY;
            buyer.vip = true;
        } else {
            buyer.diamonds += order.goods.count;
        }
    }
}
