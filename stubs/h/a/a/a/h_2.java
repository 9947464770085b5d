// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** A billing result: response code a (0 = OK, 1 = user cancelled, other = error). */
public class h_2 {
    public int a;

    public h_2(int code) {
        a = code;
    }
}
