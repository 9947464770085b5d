// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** Purchase-flow parameters: the product and the obfuscated account id (a). */
public class g_2 {
    final m_2 product;
    final String accountId;

    g_2(m_2 product, String accountId) {
        this.product = product;
        this.accountId = accountId;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        public String a;
        private m_2 product;

        public a b(m_2 details) {
            product = details;
            return this;
        }

        /**
         * Builds with no product set; the library throws then.
         */
        public g_2 a() {
            return new g_2(product, a);
        }
    }
}
