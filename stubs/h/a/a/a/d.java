// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The billing client. Nothing here reaches a store: every product asked for is offered, and a
 * purchase flow ends as not paid (code 1, cancelled) unless a test's own call to payNext() set the
 * next one paid. The purchases listener is read from the builder when a flow ends.
 */
public class d {
    private static boolean payNext;
    /** The tokens of the purchases paid flows made (what the server stand-in verifies). */
    private static final Set<String> issued = Collections.synchronizedSet(new HashSet<>());

    private final a builder;
    private boolean ready;
    private final List<k_2> owned = new ArrayList<>();

    d(a builder) {
        this.builder = builder;
    }

    /** For tests only: the next purchase flow ends paid. */
    public static void payNext() {
        payNext = true;
    }

    /** Whether a paid purchase flow made this purchase token. */
    public static boolean paid(String token) {
        return issued.contains(token);
    }

    public static a f(Context context) {
        return new a();
    }

    /** isReady */
    public boolean d() {
        return ready;
    }

    /** startConnection */
    public void i(f_2 listener) {
        // Setup always succeeds at once, on the caller's thread; the library reports setup later
        // and can fail.
        ready = true;
        listener.a(new h_2(0));
    }

    /** isFeatureSupported */
    public h_2 c(String feature) {
        return new h_2(0);
    }

    /** querySkuDetailsAsync */
    public void h(n_2 params, o_2 listener) {
        List<m_2> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new m_2(sku, params.type));
        }
        listener.a(new h_2(ready ? 0 : -1), ready ? details : null);
    }

    /** queryPurchases */
    public k_2.a g(String type) {
        List<k_2> list = new ArrayList<>();
        for (k_2 purchase : owned) {
            if (purchase.type.equals(type)) {
                list.add(purchase);
            }
        }
        return new k_2.a(list, new h_2(ready ? 0 : -1));
    }

    /** launchBillingFlow */
    public h_2 e(Activity activity, g_2 params) {
        // The purchases listener hears the outcome before this returns, and the returned code is
        // that outcome; the library returns 0 on launch and reports the purchase later.
        boolean paid = payNext;
        payNext = false;
        List<k_2> purchases = null;
        if (paid) {
            k_2 purchase = new k_2(new h.a.a.a.a(params.accountId), UUID.randomUUID().toString(), params.product.a(), params.product.b());
            owned.add(purchase);
            issued.add(purchase.b());
            purchases = Collections.singletonList(purchase);
        }
        h_2 result = new h_2(paid ? 0 : 1);
        if (builder.c != null) {
            builder.c.a(result, purchases);
        }
        return result;
    }

    /** acknowledgePurchase: a subscription stays owned; code 8 when it is not owned. */
    public void a(b params, c listener) {
        listener.a(new h_2(owned.stream().anyMatch(purchase -> purchase.b().equals(params.token)) ? 0 : 8));
    }

    /** consumeAsync: the purchase is no longer owned; code 8 when it was not. */
    public void b(i_2 params, j_2 listener) {
        listener.a(new h_2(owned.removeIf(purchase -> purchase.b().equals(params.token)) ? 0 : 8), params.token);
    }

    public static class a {
        /** enablePendingPurchases */
        public boolean a;
        /** the purchases listener */
        public l_2 c;

        /**
         * build() checks neither field, whereas the library throws without a purchases listener or
         * with pending purchases not enabled.
         */
        public d a() {
            return new d(this);
        }
    }
}
