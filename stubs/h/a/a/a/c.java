// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** AcknowledgePurchaseResponseListener. */
public interface c {
    void a(h_2 result);
}
