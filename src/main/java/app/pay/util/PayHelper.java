/*
 * Eager singleton: INSTANCE is built when the class loads, so getInstance always returns that same
 * object.
 */
package app.pay.util;

/**
 * The pay screens' shared helper; the copies only fetch it before they build an order request.
 */
public class PayHelper {

    private static final PayHelper INSTANCE = new PayHelper();

    public static PayHelper getInstance() {
        return INSTANCE;
    }
}
