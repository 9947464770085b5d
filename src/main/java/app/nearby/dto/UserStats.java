/*
 * Three plain int counts, each 0 when a reply leaves it out.
 */
package app.nearby.dto;

/**
 * Counts shown on the Mine tab.
 */
public class UserStats {

    public int buddyCount;

    public int attentionCount;

    public int fansCount;

}
