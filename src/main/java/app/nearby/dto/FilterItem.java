package app.nearby.dto;

/**
 * Entry of the match filter list. The constructor is called with (label, "", "") for the leading
 * "All" entry. The filter popups select by name; the copied screens read the key as value, id,
 * code, userId or tag instead.
 */
public class FilterItem {

    public String label;

    public String name;

    public String value;

    public String id;

    public String code;

    public String userId;

    public String tag;

    public FilterItem(String label, String name, String value) {
        this.label = label;
        this.name = name;
        this.value = value;
    }

}
