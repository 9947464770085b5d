/*
 * Two listeners whose callbacks do nothing, implementing c and j_2 so they can be handed to any
 * call that needs one.
 */
package app.billing.helper;

import h.a.a.a.c;
import h.a.a.a.h_2;
import h.a.a.a.j_2;

/**
 * Listeners of the acknowledge and consume calls that settle a confirmed purchase; their results
 * need no handling.
 */
public class BillingHelper {

    public static class AcknowledgeListener implements c {
        @Override
        public void a(h_2 result) {
        }
    }

    public static class ConsumeListener implements j_2 {
        @Override
        public void a(h_2 result, String token) {
        }
    }
}
