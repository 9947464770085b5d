// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** Connection listener: a(result) when setup finished, b() when the service disconnected. */
public interface f_2 {
    void a(h_2 result);

    void b();
}
