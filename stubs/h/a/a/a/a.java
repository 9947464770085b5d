// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** The account identifiers of a purchase: a is the obfuscated account id set in the flow params. */
public class a {
    public String a;

    public a(String accountId) {
        a = accountId;
    }
}
