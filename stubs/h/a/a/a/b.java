// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** Acknowledge parameters: the purchase token (a). */
public class b {
    final String token;

    b(String token) {
        this.token = token;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        public String a;

        /**
         * Unlike the library, builds without a token.
         */
        public b a() {
            return new b(a);
        }
    }
}
