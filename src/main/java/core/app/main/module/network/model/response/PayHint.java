package core.app.main.module.network.model.response;

/**
 * A hint the VIP screen may be shown; the screen reads none of its fields.
 */
public class PayHint {
}
