// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** Consume parameters: the purchase token (a). */
public class i_2 {
    final String token;

    i_2(String token) {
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
        public i_2 a() {
            return new i_2(a);
        }
    }
}
