/*
 * The leading "All" entry has name "", so selecting by name with an empty string picks it.
 */
package app.nearby.dto;

/**
 * Entry of the match filter list. The constructor is called with (label, "", "") for the leading
 * "All" entry. The filter popups select by name.
 */
public class FilterItem {

    public String label;

    public String name;

    public String value;

    public FilterItem(String label, String name, String value) {
        this.label = label;
        this.name = name;
        this.value = value;
    }

}
