// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

import java.util.ArrayList;
import java.util.List;

/** Product-details query parameters: the product ids and their type. */
public class n_2 {
    final List<String> skus;
    final String type;

    n_2(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        public String a;
        private List<String> skus = new ArrayList<>();

        public a b(List<String> list) {
            skus = new ArrayList<>(list);
            return this;
        }

        /**
         * Builds with no type set; the library throws then.
         */
        public n_2 a() {
            return new n_2(skus, a);
        }
    }
}
