/*
 * The only ring type, and the one CallActivity passes to playRing.
 */
package com.milo.michat.achat.ui.ui;

public enum RingerTypeEnum {
    RING
}
