// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** ConsumeResponseListener. */
public interface j_2 {
    void a(h_2 result, String token);
}
