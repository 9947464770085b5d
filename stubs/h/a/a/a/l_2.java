// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

import java.util.List;

/** PurchasesUpdatedListener. */
public interface l_2 {
    void a(h_2 result, List<k_2> list);
}
