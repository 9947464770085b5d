// Stand-in for the Play Billing library (obfuscated name), which is not served: see README.
package h.a.a.a;

/** Product details: a() is the product id, b() the type ("inapp" or "subs"). */
public class m_2 {
    private final String sku;
    private final String type;

    /**
     * The library builds these from JSON instead.
     */
    public m_2(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return type;
    }
}
