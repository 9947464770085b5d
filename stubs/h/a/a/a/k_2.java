// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

import java.util.List;

/** A purchase: a() its account identifiers, b() the purchase token, c() the product id. */
public class k_2 {
    /**
     * Carries no purchase state or acknowledged flag, unlike the library's Purchase.
     */
    private final h.a.a.a.a account;
    private final String token;
    private final String sku;
    final String type;

    k_2(h.a.a.a.a account, String token, String sku, String type) {
        this.account = account;
        this.token = token;
        this.sku = sku;
        this.type = type;
    }

    public h.a.a.a.a a() {
        return account;
    }

    public String b() {
        return token;
    }

    public String c() {
        return sku;
    }

    /** The owned purchases of one type (a) with the result of the query (b). */
    public static class a {
        public List<k_2> a;
        public h_2 b;

        a(List<k_2> purchases, h_2 result) {
            a = purchases;
            b = result;
        }
    }
}
