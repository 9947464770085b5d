/*
 * A plain pair of ints; the class keeps no ordering of the table.
 */
package app.nearby.dto;

/**
 * Row of the level table: level number and the points it needs.
 */
public class LevelItem {

    public int level;

    public int levelNum;

}
