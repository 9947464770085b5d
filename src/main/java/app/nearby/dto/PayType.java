/*
 * The duplicate fields are independent, so a reader must null-check the name its screen uses. id
 * and payTypeId default to 0 when absent.
 */
package app.nearby.dto;

/**
 * Payment channel. The copied screens read the channel code ("googlepay" for Google Play) as channel,
 * payCode, type, payTypeCode or code, and the server id as id or payTypeId.
 */
public class PayType {

    public long id;

    public long payTypeId;

    public String iconUrl;

    public String channel;

    public String payCode;

    public String type;

    public String payTypeCode;

    public String code;

    /** Where the web pay page opens: 2 in the browser, else in the app. */
    public int openMode;

}
