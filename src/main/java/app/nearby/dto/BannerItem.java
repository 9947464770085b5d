/*
 * Only data: title, type and imageUrl are read directly, with no parsing or checks.
 */
package app.nearby.dto;

/**
 * Banner of the VIP and diamond screens. type is compared with the screen's fromType string.
 */
public class BannerItem {

    public String title;

    public String type;

    public String imageUrl;

}
