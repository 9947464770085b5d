package app.nearby.dto;

/**
 * Payload of an item of the page list that app.list.request.PagePresenter loads. No caller reads a field of it.
 */
public class PageItem {
}
