package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getWallet. No caller builds or reads one yet.
 */
public class WalletRequest {
}
