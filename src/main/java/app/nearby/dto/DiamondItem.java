/*
 * A plain value object. No logic ties the duplicate fields together, so setting one name leaves
 * its twins unchanged, and a reader must use the name its screen expects. The Integer flags can be
 * null, and unboxing a null flag throws a NullPointerException, so readers test for null before
 * comparing with 0 or 1.
 */
package app.nearby.dto;

/**
 * Product of the VIP and diamond lists, also handed to the checkout screen as Gson JSON. The copied
 * screens read the same values under different names, so most roles have several fields. Integer
 * flags may be null: null is treated like 1.
 */
public class DiamondItem {

    public String id;

    public String productId;

    public String goodsId;

    public String sku;

    public String skuId;

    public String title;

    public String name;

    /**
     * Kept as a String, so no numeric parsing or rounding happens here.
     */
    public String price;

    public String amount;

    public String priceValue;

    public String currency;

    public String unit;

    public String priceUnit;

    public String currencyUnit;

    public String description;

    public String desc;

    public String priceDesc;

    public String originalPrice;

    public String tag;

    public String badge;

    public String tip;

    /** Product kind (3 = subscription); some copied adapters use it as the display flag. */
    public Integer type;

    /** Product kind, as type. */
    public Integer goodsType;

    /** Display flag: 0 shows the pay-now text, null or 1 the price. */
    public Integer status;

    /** Display flag, as status. */
    public Integer priceType;

    /** Display flag, as status. */
    public Integer showType;

    /** Checkout price flag: null or 1 shows the price. */
    public Integer vipFree;

    /** Checkout price flag, as vipFree. */
    public Integer currencyType;

    /** Checkout price flag, as vipFree. */
    public Integer priceMode;

    /** Checkout price flag, as vipFree. */
    public Integer payMode;

    /** Passed on to the order calls of the checkout presenter. */
    public String source;

}
